/*
 * Handles clicks for two screens, chosen by kind. Kind 4 casts the owner to a TimerFragment and
 * starts its view model's countdown. Any other kind casts the owner to a ShutterSpeedsListActivity
 * and opens a dialog: its add button goes to a ClickDispatcher of kind 2, and its cancel button
 * cancels the dialog.
 */
package app.clicks;

import android.app.Dialog;
import android.view.View;

import app.countdown.timer.TimerFragment;

import com.welberio.ndcalculator.R;
import com.welberio.ndcalculator.ui.ShutterSpeedsListActivity;

/**
 * Click listener by kind: 4 starts the countdown of a TimerFragment, 5 opens the add-shutter-speed
 * dialog of a ShutterSpeedsListActivity.
 */
public final class StartOrAddClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public StartOrAddClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The cast below must match the kind given at construction. A wrong pairing throws
        // ClassCastException only when the view is clicked.
        if (kind == 4) {
            TimerFragment fragment = (TimerFragment) owner;
            fragment.viewModel.startTimer(fragment.requireContext(), false);
            return;
        }
        ShutterSpeedsListActivity activity = (ShutterSpeedsListActivity) owner;
        // A new dialog is built on every click, so the dialog's state never carries over from one
        // click to the next.
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.add_shutter_speed);
        dialog.findViewById(R.id.add_button).setOnClickListener(new ClickDispatcher(dialog, 2, activity));
        dialog.findViewById(R.id.cancel_button).setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }
}
