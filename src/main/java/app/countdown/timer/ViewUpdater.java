package app.countdown.timer;

import at.grabner.circleprogress.CircleProgressView;

import com.shawnlin.numberpicker.NumberPicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Observer на данные, используемые для обновления
// пользовательского интерфейса приложения
public final class ViewUpdater extends Lambda implements Function1 {
    /**
     * 0 is the maximum progress, 1 the current progress, 2 hours, 3 minutes, and any other value
     * the seconds picker.
     */
    public final int index;
    public final TimerFragment fragment;

    public ViewUpdater(TimerFragment timerFragment, int i) {
        super(1);
        this.index = i;
        this.fragment = timerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.index;
        TimerFragment timerFragment = this.fragment;
        switch (i) {
            case 0: {
                Long l = (Long) obj;
                // A null value cannot be unboxed here. Only the progress case maps null to 0.
                float f = l.longValue();
                ((CircleProgressView) timerFragment.binding.progressView).setMaxValue(f);
                return unit;
            }
            case 1: {
                Long l = (Long) obj;
                // A null remaining time shows as 0. The 1 ms animation makes the change appear
                // immediately.
                float f = l != null ? l.longValue() : 0L;
                ((CircleProgressView) timerFragment.binding.progressView).setValueAnimated(f, 1L);
                return unit;
            }
            case 2: {
                Integer integer = (Integer) obj;
                ((NumberPicker) timerFragment.binding.hoursPicker).setValue(integer.intValue());
                return unit;
            }
            case 3: {
                Integer integer = (Integer) obj;
                ((NumberPicker) timerFragment.binding.minutesPicker).setValue(integer.intValue());
                return unit;
            }
            default: {
                Integer integer = (Integer) obj;
                ((NumberPicker) timerFragment.binding.secondsPicker).setValue(integer.intValue());
                return unit;
            }
        }
    }
}
