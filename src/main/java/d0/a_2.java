package d0;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of splash.xml: the root and the logo. */
public final class a_2 {
    public final ConstraintLayout root;
    public final ImageView v;

    public a_2(ConstraintLayout root, ImageView logo) {
        this.root = root;
        this.v = logo;
    }
}
