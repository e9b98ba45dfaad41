// Stand-in for androidx.core's ViewCompat.dispatchApplyWindowInsets; a plain view consumes nothing,
// so the insets come back unchanged.
package app.wrap;

import android.view.View;

public final class ViewInsets {
    public static WindowInsetsData dispatch(View view, WindowInsetsData insets) {
        return insets;
    }
}
