/*
 * Captures a navigation event code and its extras so that the SessionStub's callback receives both
 * later, on whichever thread runs this runnable.
 */
package app.customtabs;

import android.os.Bundle;

/** Carries a transaction-2 call (navigation event) to the callback. */
public final class NavigationEventRunnable implements Runnable {
    public final int navigationEvent;
    public final Bundle extras;
    public final SessionStub owner;

    public NavigationEventRunnable(int navigationEvent, Bundle extras, SessionStub owner) {
        this.navigationEvent = navigationEvent;
        this.extras = extras;
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.callback.e(navigationEvent, extras);
    }
}
