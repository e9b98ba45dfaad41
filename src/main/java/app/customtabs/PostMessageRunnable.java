/*
 * Captures a message and its extras so that the owning SessionStub's callback receives them later,
 * on whichever thread runs this runnable.
 */
package app.customtabs;

import android.os.Bundle;

/** Carries a transaction-5 call (post message) to the callback. */
public final class PostMessageRunnable implements Runnable {
    public final SessionStub owner;
    public final String message;
    public final Bundle extras;

    public PostMessageRunnable(SessionStub owner, String message, Bundle extras) {
        this.owner = owner;
        this.message = message;
        this.extras = extras;
    }

    @Override
    public final void run() {
        this.owner.callback.f(message, extras);
    }
}
