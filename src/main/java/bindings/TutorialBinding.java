/*
 * Wraps a tutorial page's ScrollView root. The inflate method builds it from the tutorial layout
 * without attaching it to the parent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.welberio.ndcalculator.R;

/** A tutorial page: tutorial.xml (the ND tutorial) unless built around another layout's root. */
public final class TutorialBinding {
    public final ScrollView root;

    public TutorialBinding(ScrollView root) {
        this.root = root;
    }

    public ScrollView getRoot() {
        return root;
    }

    public static TutorialBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The cast fails unless the layout's root is a ScrollView. Because attach is false, parent
        // only supplies layout parameters.
        return new TutorialBinding((ScrollView) inflater.inflate(R.layout.tutorial, parent, false));
    }
}
