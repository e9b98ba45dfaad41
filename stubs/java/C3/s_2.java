// Stand-in for the Crashlytics core: b is its data-collection arbiter.
package C3;

import android.content.Context;

public final class s_2 {
    public final v_2 b;

    public s_2(Context context) {
        b = new v_2(context);
    }
}
