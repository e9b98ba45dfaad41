package app.screens;

import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.welberio.ndcalculator.R;
import com.welberio.ndcalculator.ui.MainActivity;

public final class DrawerToggleListener implements DrawerLayout.DrawerListener {

    public boolean warnedForDisplayHomeAsUp;
    public final DrawerLayout drawerLayout;
    // content description resource used while the drawer is closed
    public final int openDescriptionRes;
    // content description resource used while the drawer is open
    public final int closeDescriptionRes;
    public final DrawerArrowDrawable arrowDrawable;
    public final ToolbarDelegate toolbarDelegate;

    public DrawerToggleListener(MainActivity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.warnedForDisplayHomeAsUp = false;
        ToolbarDelegate delegate = new ToolbarDelegate();
        delegate.toolbar = toolbar;
        toolbar.getNavigationIcon();
        delegate.defaultNavigationDescription = toolbar.getNavigationContentDescription();
        this.toolbarDelegate = delegate;
        toolbar.setNavigationOnClickListener(new DrawerNavigationClickListener(this, 3));
        this.drawerLayout = drawerLayout;
        this.openDescriptionRes = R.string.navigation_drawer_open;
        this.closeDescriptionRes = R.string.navigation_drawer_close;
        this.arrowDrawable = new DrawerArrowDrawable(this.toolbarDelegate.getActionBarThemedContext());
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        // Clamps to 0..1. For example, 1.2 becomes 1.0 and -0.1 becomes 0.0.
        this.setDrawerProgress(Math.min(1.0F, Math.max(0.0F, slideOffset)));
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        // Pinning progress to exactly 1.0 lets setDrawerProgress flip the arrow's vertical mirror,
        // which intermediate slide values never do.
        this.setDrawerProgress(1.0F);
        this.toolbarDelegate.setActionBarDescription(this.closeDescriptionRes);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        // The same applies to 0.0 on close.
        this.setDrawerProgress(0.0F);
        this.toolbarDelegate.setActionBarDescription(this.openDescriptionRes);
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    /**
     * The arrow's vertical mirror changes only at exactly 1.0 or 0.0, and invalidateSelf runs only
     * when it changes.
     * Any value in between keeps the last end state.
     */
    public final void setDrawerProgress(float progress) {
        DrawerArrowDrawable arrow = this.arrowDrawable;
        if (progress == 1.0F) {
            arrow.setVerticalMirror(true);
        } else if (progress == 0.0F) {
            arrow.setVerticalMirror(false);
        }

        arrow.setProgress(progress);
    }
}
