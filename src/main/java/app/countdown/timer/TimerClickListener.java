/*
 * Handles the pause and reset buttons of the timer fragment, choosing the behaviour by the action
 * code and showing a short snackbar on the view passed at construction.
 */
package app.countdown.timer;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.welberio.ndcalculator.R;

public final class TimerClickListener implements View.OnClickListener {

    public final int action;
    public final TimerFragment fragment;
    public final View targetView;

    public TimerClickListener(TimerFragment fragment, View view, int action) {
        this.action = action;
        this.fragment = fragment;
        this.targetView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View targetView = this.targetView;
        TimerFragment fragment = this.fragment;
        switch (this.action) {
            // Кнопка паузы
            case 0: {
                TimerViewModel viewModel = fragment.viewModel;
                // Pause marks state 1 before cancelling, and remainingSeconds keeps the last
                // tick's value, which startTimer later reads to resume from the same point.
                viewModel.timerState.setValue(Integer.valueOf(1));
                viewModel.timer.cancel();
                viewModel.updateTimeFields();
                viewModel.saveState();
                Snackbar.make(targetView, targetView.getResources().getText(R.string.timer_paused), Snackbar.LENGTH_SHORT).show();
                return;
            }
            // Кнопка "Reset"
            default: {
                TimerViewModel viewModel = fragment.viewModel;
                // Any code other than 0 resets: the countdown is cancelled, the full length is
                // restored and the state is saved.
                viewModel.reset();
                Snackbar.make(targetView, targetView.getResources().getText(R.string.timer_reset), Snackbar.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
