// Stand-in for RecyclerView's FastScroller (package-private in androidx.recyclerview): the scroll
// state that ShutterSpeedsScrollListener's other kinds update. s is the list, r/q its height/width,
// a the minimum range, t/u whether each bar is needed, l/k and o/n the thumbs, v the state.
package v0;

import androidx.recyclerview.widget.RecyclerView;

public class i_2 {
    public final RecyclerView s;
    public int r, q, a, l, k, o, n, v;
    public boolean t, u;

    public i_2(RecyclerView recyclerView, int minimumRange) {
        this.s = recyclerView;
        this.a = minimumRange;
    }

    /** Sets the state: 0 hidden, 1 visible, 2 dragging. */
    public void f(int state) {
        v = state;
    }
}
