/*
 * Spinner that records in clickPending whether a click is still awaiting the window's return to
 * focus.
 */
package com.welberio.ndcalculator.misc;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public final class CustomSpinner extends AppCompatSpinner {
    // Set when the spinner is clicked, cleared once the window regains focus.
    public boolean clickPending;

    public CustomSpinner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Kotlin null checks make a null context or attribute set throw at construction.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus leaves the flag unchanged; only regaining focus while it is set clears it.
        if (this.clickPending && hasWindowFocus) {
            this.clickPending = false;
        }
    }

    @Override
    public final boolean performClick() {
        // The flag is set before the superclass handles the click, so it is already true while
        // that click is processed.
        this.clickPending = true;
        return super.performClick();
    }
}
