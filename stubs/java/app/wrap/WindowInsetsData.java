// Stand-in for androidx.core's WindowInsetsCompat: the system-window insets and their impl.
package app.wrap;

import geometry.InsetValues;

public final class WindowInsetsData {
    public final InsetValues values;
    public final Impl impl;

    public WindowInsetsData(InsetValues values) {
        this.values = values;
        this.impl = new Impl();
    }

    public int left() {
        return values.left;
    }

    public int top() {
        return values.top;
    }

    public int right() {
        return values.right;
    }

    public int bottom() {
        return values.bottom;
    }

    public final class Impl {
        public InsetValues insets() {
            return values;
        }

        /** The same insets with the system-window part consumed. */
        public WindowInsetsData consumed() {
            return new WindowInsetsData(InsetValues.EMPTY);
        }
    }
}
