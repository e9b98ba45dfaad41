// Stand-in for Material's ScrimInsetsFrameLayout as NavigationView uses it: its insets, the
// foreground drawn into them, and the navigation menu presenter that pads the menu.
package inset;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class InsetFrameLayout extends FrameLayout {
    public Rect insets;
    /**
     * Nothing draws this foreground here, unlike Material's ScrimInsetsFrameLayout, which paints
     * it into the inset edges.
     */
    public Drawable insetForeground;
    public final Presenter presenter;

    public InsetFrameLayout(Context context) {
        super(context);
        presenter = new Presenter(context);
    }

    public static final class Presenter {
        public int topInset;
        public boolean padTopWhenEmpty = true;
        public final LinearLayout headerLayout;
        public final View menuView;

        Presenter(Context context) {
            headerLayout = new LinearLayout(context);
            menuView = new View(context);
        }
    }
}
