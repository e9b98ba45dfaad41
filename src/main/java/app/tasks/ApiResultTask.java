/*
 * Completes a TaskCompletionSource<Boolean> from the callbacks of its base class p_2. A Status
 * failure becomes an ApiException, a RuntimeException is passed on as is, and a successful run
 * through e sets the result to false. Every outcome uses a trySet method, so only the first one
 * takes effect and later ones are ignored.
 */
package app.tasks;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.internal.ads.Sf;

import app.tasks.l_2;
import app.tasks.p_2;

public final class ApiResultTask extends p_2 {

    public final TaskCompletionSource<Boolean> completionSource;

    public ApiResultTask(TaskCompletionSource<Boolean> source) {
        super(4);
        completionSource = source;
    }

    @Override
    public final boolean a(l_2 apiClient) {
        o0.a_2.n(apiClient.z.get(null));
        return false;
    }

    @Override
    public final Feature[] b(l_2 apiClient) {
        o0.a_2.n(apiClient.z.get(null));
        return null;
    }

    @Override
    public final void f(Sf sf, boolean z) {
    }

    @Override
    public final void c(Status status) {
        ApiException errorResult = new ApiException(status);
        completionSource.trySetException(errorResult);
    }

    @Override
    public final void d(RuntimeException exception) {
        completionSource.trySetException(exception);
    }

    @Override
    public final void e(l_2 client) throws DeadObjectException {
        try {
            completeWithResult(client);
        } catch (DeadObjectException e) {
            c(p_2.g(e));
            throw e;
        } catch (RemoteException e) {
            c(p_2.g(e));
        } catch (RuntimeException e) {
            completionSource.trySetException(e);
        }
    }

    public final void completeWithResult(l_2 client) throws RemoteException {
        // The result is always false here; the value taken from z is only handed to o0.a_2.n.
        o0.a_2.n(client.z.remove(null));
        Boolean result = Boolean.FALSE;
        completionSource.trySetResult(result);
    }
}
