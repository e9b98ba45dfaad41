/*
 * Opens a session against a bound service: newSession wraps the callback in a SessionStub and
 * registers it through S(). On success it returns an n_2 that holds the service, the stub and the
 * component name.
 */
package app.customtabs;

import S1.n_2;

import android.content.ComponentName;
import android.os.RemoteException;

import b.b_2;
import b.d_2;

import com.google.android.gms.internal.ads.E7;

public final class SessionLauncher {

    public final d_2 service;
    public final ComponentName componentName;

    public SessionLauncher(d_2 service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    public final n_2 newSession(E7 callback) {
        final SessionStub sessionStub = new SessionStub(callback);

        try {
            // service must be a b_2 at runtime, or the cast throws ClassCastException. A false
            // result or a RemoteException both yield null, so callers must check for null.
            if (((b_2) service).S(sessionStub)) return new n_2(service, sessionStub, this.componentName);
            return null;
        } catch (RemoteException e) {
            return null;
        }
    }
}
