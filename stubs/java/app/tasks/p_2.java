// Stand-in for the Google Play services task-backed API call (an internal of play-services-base,
// which needs a Play services client): a/b/f/c/d/e are its hooks; g turns a RemoteException into a
// Status.
package app.tasks;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

public abstract class p_2 {
    public final int type;

    public p_2(int type) {
        this.type = type;
    }

    public abstract boolean a(l_2 apiClient);

    public abstract Feature[] b(l_2 apiClient);

    public abstract void f(com.google.android.gms.internal.ads.Sf sf, boolean z);

    public abstract void c(Status status);

    public abstract void d(RuntimeException exception);

    public abstract void e(l_2 client) throws DeadObjectException;

    public static Status g(RemoteException e) {
        return new Status(19, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }
}
