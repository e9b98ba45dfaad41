package com.welberio.ndcalculator.ui;

import theme.ThemeUtils;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screens.ShutterSpeedsAdapter;
import app.screens.ShutterSpeedsScrollListener;

import com.google.android.gms.internal.ads.xu;
import com.google.android.material.datepicker.k_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;

import model.CalcItem;
import data.ItemRegistry;

/**
 * Lists the registry's items, sorted by CalcItem.comparator, in a RecyclerView with a floating
 * action button.
 */
public final class ShutterSpeedsListActivity extends AppCompatActivity {
    public static final int $stable = 0;
    public static final int DEFAULT_INDEX = 0;
    public ShutterSpeedsAdapter adapter;
    public xu binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme must be set before inflation; views inflated earlier keep the previous theme.
        setTheme(ThemeUtils.resolveTheme(this));
        View root = getLayoutInflater().inflate(2131558536, null, false);
        // Tracks the view currently being looked up, so the exception below names the first one
        // missing.
        int missingId = 2131362023;
        FloatingActionButton button = (FloatingActionButton) ViewBindings.findChildViewById(root, 2131362023);
        if (button != null) {
            missingId = 2131362295;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, 2131362295);
            if (list != null) {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;
                this.binding = new xu(coordinatorLayout, button, list);
                Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "getRoot(...)");
                setContentView(coordinatorLayout);
                // Sorts the shared list in place, so every holder of ItemRegistry.items sees the
                // new order.
                Collections.sort(ItemRegistry.items, CalcItem.comparator);
                // The adapter is given the shared list itself, not a sorted copy.
                ArrayList<CalcItem> dataSet = ItemRegistry.items;
                this.adapter = new ShutterSpeedsAdapter(this, dataSet);
                xu layoutBinding = this.binding;
                if (layoutBinding != null) {
                    ((RecyclerView) layoutBinding.w).setLayoutManager(new LinearLayoutManager(this));
                    xu adapterBinding = this.binding;
                    if (adapterBinding != null) {
                        ((RecyclerView) adapterBinding.w).setAdapter(this.adapter);
                        xu fabBinding = this.binding;
                        if (fabBinding != null) {
                            ((FloatingActionButton) fabBinding.v).hide();
                            xu fabVisibleBinding = this.binding;
                            if (fabVisibleBinding != null) {
                                ((FloatingActionButton) fabVisibleBinding.v).show();
                                xu clickBinding = this.binding;
                                if (clickBinding != null) {
                                    ((FloatingActionButton) clickBinding.v).setOnClickListener(new k_2(this, 5));
                                    xu scrollBinding = this.binding;
                                    if (scrollBinding != null) {
                                        ((RecyclerView) scrollBinding.w).addOnScrollListener(new ShutterSpeedsScrollListener(this, 0));
                                    } else {
                                        // binding was assigned above, so these branches are not
                                        // reached in practice; throw null raises a
                                        // NullPointerException if one is.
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
        // Reached only when the layout lacks one of the two expected views.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-sorted on every resume so entries changed while this screen was hidden appear in
        // order.
        Collections.sort(ItemRegistry.items, CalcItem.comparator);
        ArrayList<CalcItem> dataSet = ItemRegistry.items;
        // onResume also runs right after onCreate, so on first launch the adapter is built twice
        // and this one replaces the first.
        ShutterSpeedsAdapter refreshedAdapter = new ShutterSpeedsAdapter(this, dataSet);
        this.adapter = refreshedAdapter;
        refreshedAdapter.notifyDataSetChanged();
        // Fixed size tells RecyclerView that adapter content changes never alter its own
        // dimensions.
        xu listBinding = this.binding;
        if (listBinding != null) {
            ((RecyclerView) listBinding.w).setHasFixedSize(true);
            xu adapterBinding = this.binding;
            if (adapterBinding != null) {
                ((RecyclerView) adapterBinding.w).setAdapter(this.adapter);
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
