/*
 * Toggles the start drawer of the DrawerToggleListener's layout when the toolbar's navigation
 * button is clicked, respecting the drawer's lock mode.
 */
package app.screens;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/** The toolbar's navigation click: opens the start drawer, or closes it when it shows. */
public final class DrawerNavigationClickListener implements View.OnClickListener {
    public final DrawerToggleListener toggle;
    public final int kind;

    public DrawerNavigationClickListener(DrawerToggleListener toggle, int kind) {
        this.toggle = toggle;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DrawerLayout drawer = toggle.drawerLayout;
        int lockMode = drawer.getDrawerLockMode(GravityCompat.START);
        // A visible drawer is closed unless it is locked open. Otherwise it is opened unless it is
        // locked closed, so a visible drawer that is locked open falls through to the second
        // branch.
        if (drawer.isDrawerVisible(GravityCompat.START) && lockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            drawer.openDrawer(GravityCompat.START);
        }
    }
}
