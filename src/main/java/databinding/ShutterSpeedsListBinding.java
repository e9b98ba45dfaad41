/*
 * Holds the shutter speed list screen's views: the coordinator root, the floating action button
 * and the recycler view, stored exactly as passed.
 */
package databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Views of shutter_speeds_list.xml (ShutterSpeedsListActivity's binding). */
public final class ShutterSpeedsListBinding {
    public final CoordinatorLayout root;
    public final FloatingActionButton fab;
    public final RecyclerView recyclerView;

    public ShutterSpeedsListBinding(CoordinatorLayout root, FloatingActionButton fab, RecyclerView recyclerView) {
        this.root = root;
        this.fab = fab;
        this.recyclerView = recyclerView;
    }
}
