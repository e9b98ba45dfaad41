/*
 * Carries two ints from a binder call to the main thread and hands them to the owner's callback
 * c(), id first and position second.
 */
package app.customtabs;

import android.os.Bundle;

public final class IntCallbackRunnable implements Runnable {
    public final int type;
    public final int value;
    public final SessionStub owner;

    public IntCallbackRunnable(SessionStub owner, int id, int position, Bundle extras) {
        this.owner = owner;
        this.type = id;
        this.value = position;
    }

    @Override
    public final void run() {
        this.owner.callback.c(type, value);
    }
}
