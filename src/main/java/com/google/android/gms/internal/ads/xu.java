package com.google.android.gms.internal.ads;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Views of shutter_speeds_list.xml (ShutterSpeedsListActivity's binding). */
public final class xu {
    public final CoordinatorLayout root;
    public final FloatingActionButton v;
    public final RecyclerView w;

    public xu(CoordinatorLayout root, FloatingActionButton fab, RecyclerView recyclerView) {
        this.root = root;
        this.v = fab;
        this.w = recyclerView;
    }
}
