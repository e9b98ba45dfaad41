// Stand-in for FirebaseCrashlytics (needs a configured Firebase project): a is its core.
package y3;

import android.content.Context;

public final class c_2 {
    public final C3.s_2 a;

    /**
     * Built directly from a Context, unlike FirebaseCrashlytics, obtained through getInstance().
     */
    public c_2(Context context) {
        a = new C3.s_2(context);
    }
}
