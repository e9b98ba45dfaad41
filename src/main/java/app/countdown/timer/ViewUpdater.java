/*
 * Pushes one observed value into the fragment's views, chosen by index: 0 sets the progress view's
 * maximum, 1 animates its current value, and 2, 3 and any higher index set the hours, minutes and
 * seconds pickers.
 */
package app.countdown.timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Observer на данные, используемые для обновления
// пользовательского интерфейса приложения
public final class ViewUpdater extends Lambda implements Function1 {
    public final int index;
    public final TimerFragment fragment;

    public ViewUpdater(TimerFragment timerFragment, int index) {
        super(1);
        this.index = index;
        this.fragment = timerFragment;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        TimerFragment timerFragment = this.fragment;
        switch (this.index) {
            case 0: {
                // Unlike index 1, a null here would fail on unboxing, so the observed value must
                // be set.
                Long seconds = (Long) value;
                float maxValue = seconds.longValue();
                timerFragment.binding.progressView.setMaxValue(maxValue);
                return unit;
            }
            case 1: {
                Long seconds = (Long) value;
                // A null remaining value is shown as progress 0.
                float progress = seconds != null ? seconds.longValue() : 0L;
                timerFragment.binding.progressView.setValueAnimated(progress, 1L);
                return unit;
            }
            case 2: {
                Integer number = (Integer) value;
                // The picker values must also be non-null, for the same unboxing reason.
                timerFragment.binding.hoursPicker.setValue(number.intValue());
                return unit;
            }
            case 3: {
                Integer number = (Integer) value;
                timerFragment.binding.minutesPicker.setValue(number.intValue());
                return unit;
            }
            default: {
                Integer number = (Integer) value;
                timerFragment.binding.secondsPicker.setValue(number.intValue());
                return unit;
            }
        }
    }
}
