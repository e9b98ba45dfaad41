package app.tasks;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.Sf;

import app.tasks.l_2;
import app.tasks.p_2;

/**
 * Task whose c, d and e methods all report into completionSource; a successful e completes it with
 * Boolean.FALSE.
 */
public final class ApiResultTask extends p_2 {

    public final H2.i_2 completionSource;

    public ApiResultTask(H2.i_2 source) {
        super(4);
        completionSource = source;
    }

    @Override
    public final boolean a(l_2 apiClient) {
        o0.a_2.n(apiClient.z.get(null));
        return false;
    }

    @Override
    public final l2.d_2[] b(l_2 apiClient) {
        o0.a_2.n(apiClient.z.get(null));
        return null;
    }

    @Override
    public final void f(Sf sf, boolean z) {
    }

    @Override
    public final void c(Status status) {
        m2.d_2 errorResult = new m2.d_2(status);
        completionSource.b(errorResult);
    }

    @Override
    public final void d(RuntimeException exception) {
        completionSource.b(exception);
    }

    /**
     * Only DeadObjectException is rethrown, after its status reaches completionSource through c;
     * other RemoteExceptions are reported the same way and then swallowed.
     */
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
            completionSource.b(e);
        }
    }

    public final void completeWithResult(l_2 client) {
        o0.a_2.n(client.z.remove(null));
        Boolean result = Boolean.FALSE;
        completionSource.c(result);
    }
}
