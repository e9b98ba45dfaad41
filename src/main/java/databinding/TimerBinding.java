/*
 * Holds the timer screen's views: the reset, pause and start buttons, a circular progress view,
 * and three number pickers for hours, minutes and seconds.
 */
package databinding;

import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import at.grabner.circleprogress.CircleProgressView;

import com.shawnlin.numberpicker.NumberPicker;

/** Views of timer.xml, looked up by TimerFragment. */
public final class TimerBinding {
    public final CoordinatorLayout root;
    public final Button resetButton;
    public final CircleProgressView progressView;
    public final NumberPicker hoursPicker;
    public final NumberPicker minutesPicker;
    public final NumberPicker secondsPicker;
    public final Button pauseButton;
    public final Button startButton;

    /**
     * The three pickers share one type, as do the three buttons. Passing them out of order
     * therefore compiles, but leaves a field pointing at the wrong view.
     */
    public TimerBinding(CoordinatorLayout root, Button resetButton, CircleProgressView progressView, NumberPicker hoursPicker,
                        NumberPicker minutesPicker, NumberPicker secondsPicker, Button pauseButton, Button startButton) {
        this.root = root;
        this.resetButton = resetButton;
        this.progressView = progressView;
        this.hoursPicker = hoursPicker;
        this.minutesPicker = minutesPicker;
        this.secondsPicker = secondsPicker;
        this.pauseButton = pauseButton;
        this.startButton = startButton;
    }
}
