/*
 * Gives a drawer toggle what it needs from a Toolbar: its context, and setters for the navigation
 * icon and its content description.
 */
package app.screens;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

/** The drawer toggle's toolbar delegate: the toolbar and its default navigation description. */
public final class ToolbarDelegate {
    /**
     * Both fields must be set before any method is called, because every method uses toolbar.
     */
    public Toolbar toolbar;
    public CharSequence defaultNavigationDescription;

    /** The context that draws the toggle's arrow. */
    public Context getActionBarThemedContext() {
        return toolbar.getContext();
    }

    /** The navigation button is always shown by a toolbar. */
    public boolean isNavigationVisible() {
        return true;
    }

    public void setActionBarDescription(int descriptionRes) {
        // A resource id of 0 means no description, so the stored default text is restored instead.
        if (descriptionRes == 0) {
            toolbar.setNavigationContentDescription(defaultNavigationDescription);
        } else {
            toolbar.setNavigationContentDescription(descriptionRes);
        }
    }

    /**
     * Sets the icon first, then its matching description.
     */
    public void setActionBarUpIndicator(Drawable upIndicator, int descriptionRes) {
        toolbar.setNavigationIcon(upIndicator);
        setActionBarDescription(descriptionRes);
    }
}
