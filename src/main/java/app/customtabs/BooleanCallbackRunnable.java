/*
 * Carries an int id and a flag, decoded from a binder call, to the main thread, and passes both to
 * the owner's callback g() when run.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Bundle;

public final class BooleanCallbackRunnable implements Runnable {
    public final int type;
    public final boolean enabled;
    public final SessionStub owner;

    public BooleanCallbackRunnable(SessionStub owner, int id, Uri action, boolean ok, Bundle extras) {
        this.owner = owner;
        this.type = id;
        this.enabled = ok;

    }

    @Override
    public final void run() {
        this.owner.callback.g(type, enabled);
    }
}
