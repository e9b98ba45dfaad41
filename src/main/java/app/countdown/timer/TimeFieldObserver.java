/*
 * Turns a picker change into a new timer length: the edited field is written to the view model,
 * applyInputTime recomputes the total and redistributes it across all three fields, and saveState
 * persists the result.
 */
package app.countdown.timer;

import com.shawnlin.numberpicker.NumberPicker;

// Observer на изменение полей с временем обратного отсчета. Используется,
// чтобы при изменении времени вручную пересчитывать здачения во всех полях ввода
public final class TimeFieldObserver implements NumberPicker.OnValueChangeListener
{
    public final int fieldIndex;
    public final TimerFragment fragment;

    public TimeFieldObserver(TimerFragment timerFragment, int fieldIndex) {
        this.fieldIndex = fieldIndex;
        this.fragment = timerFragment;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        TimerFragment timerFragment = this.fragment;
        // 0 is hours, 1 minutes and any other index seconds. For example, minutes set to 90 with 0
        // hours and 0 seconds gives a total of 5400 s, and the fields come back as 1 h 30 min 0 s.
        switch (this.fieldIndex) {
            case 0: {
                TimerViewModel viewModel = timerFragment.viewModel;
                viewModel.hoursInput.setValue(Integer.valueOf(newVal));
                viewModel.applyInputTime();
                viewModel.saveState();
                return;
            }
            case 1: {
                TimerViewModel viewModel = timerFragment.viewModel;
                viewModel.minutesInput.setValue(Integer.valueOf(newVal));
                viewModel.applyInputTime();
                viewModel.saveState();
                return;
            }
            default: {
                TimerViewModel viewModel = timerFragment.viewModel;
                viewModel.secondsInput.setValue(Integer.valueOf(newVal));
                viewModel.applyInputTime();
                viewModel.saveState();
                return;
            }
        }
    }
}
