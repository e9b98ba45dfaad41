// Stand-in for androidx.core's SoftwareKeyboardControllerCompat impl: the view or the window's
// insets controller it works through.
package app.wrap;

import android.view.View;
import android.view.WindowInsetsController;

public final class ControllerHolder {
    public final int kind;
    public View hostView;
    public WindowInsetsController controller;

    public ControllerHolder(View view, int kind) {
        this.hostView = view;
        this.kind = kind;
    }
}
