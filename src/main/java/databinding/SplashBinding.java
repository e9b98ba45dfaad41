/*
 * Holds the splash screen's root layout and logo image, stored exactly as passed.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of splash.xml: the root and the logo. */
public final class SplashBinding {
    public final ConstraintLayout root;
    public final ImageView logo;

    public SplashBinding(ConstraintLayout root, ImageView logo) {
        this.root = root;
        this.logo = logo;
    }
}
