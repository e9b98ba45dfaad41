/*
 * Serves two roles, chosen by kind. With kind 0 the owner is the list activity, and scrolling
 * hides its floating action button until scrolling stops. With any other kind the owner is an i_2,
 * and its fields are recomputed from scroll offsets and ranges on each scroll.
 */
package app.screens;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welberio.ndcalculator.ui.ShutterSpeedsListActivity;

import v0.i_2;

/**
 * Kind 0 toggles the activity's floating action button, any other kind updates a fast scroller.
 */
public final class ShutterSpeedsScrollListener extends RecyclerView.OnScrollListener {
    public final Object owner;
    public final int kind;

    public ShutterSpeedsScrollListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 0:
                ShutterSpeedsListActivity activity = (ShutterSpeedsListActivity) owner;
                // && binds before ||, so any downward scroll hides the button, while an upward
                // scroll hides it only if it is shown; a dy of 0 changes nothing.
                if (dy > 0 || dy < 0 && activity.binding.fab.isShown()) {
                    activity.binding.fab.hide();
                    return;
                }

                return;
        }

        final i_2 fastScroller = (i_2) owner;
        final int offsetX = recyclerView.computeHorizontalScrollOffset();
        final int offsetY = recyclerView.computeVerticalScrollOffset();

        final int verticalContentLength = fastScroller.s.computeVerticalScrollRange();
        // t is set only when the vertical range exceeds r and r is at least a. u below applies the
        // same test horizontally using q.
        fastScroller.t = verticalContentLength - fastScroller.r > 0 && fastScroller.r >= fastScroller.a;
        final int horizontalContentLength = fastScroller.s.computeHorizontalScrollRange();
        fastScroller.u = horizontalContentLength - fastScroller.q > 0 && fastScroller.q >= fastScroller.a;

        final boolean scrollbarAbsent = !fastScroller.t && !fastScroller.u;
        if (scrollbarAbsent) {
            // With neither axis active, f(0) is called only if v is not already 0.
            if (fastScroller.v != 0) fastScroller.f(0);
            return;
        }

        if (fastScroller.t) {
            final float verticalRange = fastScroller.r;
            // Example: r 1000, range 4000 and offset 500 give l = (500 + 500) * 1000 / 4000 = 250
            // and k = min(1000, 1000000 / 4000) = 250.
            fastScroller.l = (int) ((verticalRange / 2F + offsetY) * verticalRange / verticalContentLength);
            fastScroller.k = Math.min(fastScroller.r, fastScroller.r * fastScroller.r / verticalContentLength);
        }

        if (fastScroller.u) {
            final float horizontalRange = fastScroller.q;
            fastScroller.o = (int) ((horizontalRange / 2F + offsetX) * horizontalRange / horizontalContentLength);
            fastScroller.n = Math.min(fastScroller.q, fastScroller.q * fastScroller.q / horizontalContentLength);
        }

        // f(1) runs only while v is 0 or 1, and other values of v are left as they are.
        if (fastScroller.v == 0 || fastScroller.v == 1) {
            fastScroller.f(1);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Other kinds ignore state changes, while kind 0 shows the button again once scrolling
        // settles to idle.
        switch (kind) {
            case 0:
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ((ShutterSpeedsListActivity) owner).binding.fab.show();
                }
        }
    }
}
