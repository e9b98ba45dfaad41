/*
 * Shows the shared ItemRegistry.items list, sorted by CalcItem.comparator, in a RecyclerView with
 * a floating action button. onCreate inflates the layout, checks that both required child views
 * exist, builds the binding, then attaches a layout manager, an adapter, the button's click
 * listener and a scroll listener. onResume re-sorts the same shared list and installs a fresh
 * adapter each time. Every method after onCreate depends on binding having been set there, which
 * the activity lifecycle ensures by calling onCreate before onResume.
 */
package com.welberio.ndcalculator.ui;

import theme.ThemeUtils;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.StartOrAddClickListener;
import app.screens.ShutterSpeedsAdapter;
import app.screens.ShutterSpeedsScrollListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welberio.ndcalculator.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;

import model.CalcItem;
import data.ItemRegistry;
import databinding.ShutterSpeedsListBinding;

public final class ShutterSpeedsListActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Replaced by a new adapter on every resume, so no adapter instance outlives one visible
     * period.
     */
    public ShutterSpeedsAdapter adapter;
    /**
     * Null until onCreate has found both required views; each later access checks it and throws an
     * uninitialized-property exception if it is still null.
     */
    public ShutterSpeedsListBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is applied before inflation so the inflated views are styled with it.
        setTheme(ThemeUtils.resolveTheme(this));
        View root = getLayoutInflater().inflate(R.layout.shutter_speeds_list, null, false);
        // missingId always names the view currently being looked up, so the exception at the end
        // names the first absent one. For example, if the button is found but the list is not, the
        // message names recycler_view.
        int missingId = R.id.fab;
        FloatingActionButton button = (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.fab);
        if (button != null) {
            missingId = R.id.recycler_view;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recycler_view);
            if (list != null) {
                // Assumes the layout's root is a CoordinatorLayout; any other root type fails with
                // a ClassCastException here.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;
                this.binding = new ShutterSpeedsListBinding(coordinatorLayout, button, list);
                Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "getRoot(...)");
                setContentView(coordinatorLayout);
                // Sorting happens in place on the shared static list, so every other holder of
                // ItemRegistry.items sees the new order, and the adapter receives that same list
                // reference.
                Collections.sort(ItemRegistry.items, CalcItem.comparator);
                ArrayList<CalcItem> dataSet = ItemRegistry.items;
                this.adapter = new ShutterSpeedsAdapter(this, dataSet);
                ShutterSpeedsListBinding layoutBinding = this.binding;
                if (layoutBinding != null) {
                    // A vertical linear layout manager is set before the adapter so the list can
                    // lay out rows as soon as it has data.
                    layoutBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    ShutterSpeedsListBinding adapterBinding = this.binding;
                    if (adapterBinding != null) {
                        adapterBinding.recyclerView.setAdapter(this.adapter);
                        ShutterSpeedsListBinding fabBinding = this.binding;
                        if (fabBinding != null) {
                            // The button is hidden and then shown right away, so it ends up
                            // visible.
                            fabBinding.fab.hide();
                            ShutterSpeedsListBinding fabVisibleBinding = this.binding;
                            if (fabVisibleBinding != null) {
                                fabVisibleBinding.fab.show();
                                ShutterSpeedsListBinding clickBinding = this.binding;
                                if (clickBinding != null) {
                                    clickBinding.fab.setOnClickListener(new StartOrAddClickListener(this, 5));
                                    ShutterSpeedsListBinding scrollBinding = this.binding;
                                    if (scrollBinding != null) {
                                        // Scrolling is reported to a listener that holds this
                                        // activity and the value 0.
                                        scrollBinding.recyclerView.addOnScrollListener(new ShutterSpeedsScrollListener(this, 0));
                                    } else {
                                        // The Intrinsics call always throws, so throw null is
                                        // never reached; it only marks the branch as ending. The
                                        // same pattern follows every null check below.
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
        }
        // Reached only when one of the two views is missing; getResourceName turns the numeric id
        // into its resource name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-sorting on each resume puts any entries added to the shared list since the last sort
        // into comparator order before they are shown.
        Collections.sort(ItemRegistry.items, CalcItem.comparator);
        ArrayList<CalcItem> dataSet = ItemRegistry.items;
        // On first launch this replaces the adapter onCreate built moments earlier, because
        // onResume runs right after onCreate.
        ShutterSpeedsAdapter refreshedAdapter = new ShutterSpeedsAdapter(this, dataSet);
        this.adapter = refreshedAdapter;
        refreshedAdapter.notifyDataSetChanged();
        ShutterSpeedsListBinding listBinding = this.binding;
        if (listBinding != null) {
            // Tells RecyclerView that adapter content changes do not alter the list's own size, so
            // it can skip full relayouts for them.
            listBinding.recyclerView.setHasFixedSize(true);
            ShutterSpeedsListBinding adapterBinding = this.binding;
            if (adapterBinding != null) {
                // Setting the adapter makes the list rebind every row from the freshly sorted
                // data.
                adapterBinding.recyclerView.setAdapter(this.adapter);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
