/*
 * Defers one session event to the main thread: each constructor fixes a kind code and the owning
 * stub, and run switches on that kind to reach the owner's callback. Kind 1 calls a(), kind 2
 * calls d(), and kinds 0, 3, 4 and any other value only dereference the callback.
 */
package app.customtabs;

import android.os.Bundle;

public final class ActionRunnable implements Runnable {
    public final SessionStub owner;
    public final int kind;

    /**
     * Callers pass kinds 0, 2, 3 or 5 here, since kinds 1 and 4 have their own constructors.
     */
    public ActionRunnable(int kind, Bundle bundle, SessionStub owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Always kind 1, whatever name is given.
     */
    public ActionRunnable(SessionStub owner, String name, Bundle bundle) {
        this.kind = 1;
        this.owner = owner;

    }

    /**
     * Always kind 4.
     */
    public ActionRunnable(SessionStub owner, int visualState, int segmentCount, int segmentMax, int wrapLinePx, int bgColor, Bundle bundle) {
        this.kind = 4;
        this.owner = owner;

    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                this.owner.callback.getClass();
                return;
            }
            case 1: {
                this.owner.callback.a();
                return;
            }
            case 2: {
                this.owner.callback.d();
                return;
            }
            case 3: {
                this.owner.callback.getClass();
                return;
            }
            case 4: {
                this.owner.callback.getClass();
                return;
            }
            default: {
                this.owner.callback.getClass();
                return;
            }
        }
    }
}
