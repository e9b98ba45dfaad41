/*
 * Reacts to one observed value, with behaviour chosen by the kind fixed at construction. With kind
 * 0 it receives the timer state code and switches the fragment's start, pause and reset buttons
 * and the three time pickers between their running, paused and stopped layouts, adding a snackbar
 * and vibration when the code is 4. With any other kind it receives a completion cause and
 * forwards the outcome of a Deferred to a CallbackToFutureAdapter completer as cancellation,
 * failure or the completed value.
 */
package app.countdown.timer;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.welberio.ndcalculator.R;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Deferred;

// Observer на состояние таймера обратного отсчета
public final class StateObserver extends Lambda implements Function1 {
    /**
     * For kind 0 the owner is the TimerFragment and the argument is the View for the snackbar. For
     * other kinds the owner is the future's completer and the argument the Deferred that supplies
     * the success result.
     */
    public final Object owner;
    /**
     * Any value other than 0 selects the future-completion branch, so owner and argument must then
     * hold a completer and a Deferred or the casts in invoke fail.
     */
    public final int kind;
    public final Object argument;

    public StateObserver(Object owner, int kind, Object argument) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // 2 - таймер запущен, 1 - на паузе, 0 и 4 - остановлен или завершён
                Integer state = (Integer) value;
                TimerFragment fragment = (TimerFragment) this.owner;
                // A null state matches none of the branches and leaves every control as it was.
                if (state == null || state.intValue() != 2) {
                    if (state == null || state.intValue() != 1) {
                        if (state != null && state.intValue() == 0 || state != null && state.intValue() == 4) {
                            fragment.binding.resetButton.setEnabled(false);
                            fragment.binding.pauseButton.setEnabled(false);
                            fragment.binding.startButton.setEnabled(true);
                            fragment.binding.hoursPicker.setEnabled(true);
                            fragment.binding.minutesPicker.setEnabled(true);
                            fragment.binding.secondsPicker.setEnabled(true);
                            // Only the finished code 4 adds user feedback; code 0 just restores
                            // the idle layout.
                            if (state != null && state.intValue() == 4) {
                                View view = (View) this.argument;
                                Snackbar.make(view, view.getResources().getText(R.string.timer_finished), Snackbar.LENGTH_SHORT).show();
                                Context context = fragment.requireContext();
                                // Vibration failures are caught and printed so that the state
                                // below is still set back to 0.
                                try {
                                    FinishVibration.vibrate(context);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                // Dropping to 0 after the feedback means the finish is reported
                                // once, and AlarmCountdownTimer.onFinish has already restored
                                // remainingSeconds to the full length, so the idle layout shows
                                // the whole duration again.
                                fragment.viewModel.timerState.setValue(Integer.valueOf(0));
                            }
                        }
                    } else {
                        // Paused: start stays enabled to resume and reset is allowed, but pause is
                        // off and the pickers stay locked so the remaining time cannot be edited
                        // mid-countdown.
                        fragment.binding.resetButton.setEnabled(true);
                        fragment.binding.pauseButton.setEnabled(false);
                        fragment.binding.startButton.setEnabled(true);
                        fragment.binding.hoursPicker.setEnabled(false);
                        fragment.binding.minutesPicker.setEnabled(false);
                        fragment.binding.secondsPicker.setEnabled(false);
                    }
                } else {
                    // Running: only pause and reset are usable.
                    fragment.binding.startButton.setEnabled(false);
                    fragment.binding.resetButton.setEnabled(true);
                    fragment.binding.pauseButton.setEnabled(true);
                    fragment.binding.hoursPicker.setEnabled(false);
                    fragment.binding.minutesPicker.setEnabled(false);
                    fragment.binding.secondsPicker.setEnabled(false);
                }
                return unit;
            }
            default: {
                // Передача результата, ошибки или отмены в ожидающий future
                Throwable throwable = (Throwable) value;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.owner;
                // A null cause means the Deferred finished normally, so getCompleted can return
                // its value; a CancellationException is reported as cancellation rather than as an
                // error.
                if (throwable != null) {
                    if (throwable instanceof CancellationException) {
                        completer.setCancelled();
                    } else {
                        completer.setException(throwable);
                    }
                } else {
                    Object result = ((Deferred) this.argument).getCompleted();
                    completer.set(result);
                }
                return unit;
            }
        }
    }
}
