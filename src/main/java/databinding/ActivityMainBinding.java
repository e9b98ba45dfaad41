/*
 * Binds the main activity layout: the drawer root, the navigation view, and the toolbar and ad
 * container of the included content. The inflate method passes a null parent, so the root comes
 * back unattached.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.welberio.ndcalculator.R;

/** Views of activity_main.xml and its included content_main.xml. */
public final class ActivityMainBinding implements ViewBinding {
    public final DrawerLayout drawer;
    public final ContentMain contentMain;
    public final NavigationView navigationView;

    private ActivityMainBinding(View root) {
        // The cast requires the layout's root to be a DrawerLayout.
        drawer = (DrawerLayout) root;
        // Every view is looked up once, at construction. A missing id leaves its field null.
        contentMain = new ContentMain(root.findViewById(R.id.contentMain));
        navigationView = root.findViewById(R.id.navigationView);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public DrawerLayout getRoot() {
        return drawer;
    }

    public static final class ContentMain {
        public final Toolbar toolbar;
        public final FrameLayout adContainer;

        /**
         * Searches only beneath the included content view.
         */
        ContentMain(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            adContainer = root.findViewById(R.id.adContainer);
        }
    }
}
