package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

/** The drawer toggle's toolbar delegate: u the toolbar, v its default navigation description. */
public final class rp {
    public Toolbar u;
    public CharSequence v;

    /** The context that draws the toggle's arrow. */
    public Context f() {
        return u.getContext();
    }

    /** The navigation button is always shown by a toolbar. */
    public boolean g() {
        return true;
    }

    public void o(int descriptionRes) {
        if (descriptionRes == 0) {
            u.setNavigationContentDescription(v);
        } else {
            u.setNavigationContentDescription(descriptionRes);
        }
    }

    public void p(Drawable upIndicator, int descriptionRes) {
        u.setNavigationIcon(upIndicator);
        o(descriptionRes);
    }
}
