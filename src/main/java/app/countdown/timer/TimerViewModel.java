/*
 * Holds the countdown's input fields, state code, total length and remaining seconds as LiveData,
 * plus the running CountDownTimer. Picker edits flow into applyInputTime, which derives the length
 * in seconds, and updateTimeFields then splits the remaining seconds back into hours, minutes and
 * seconds; AlarmCountdownTimer writes remainingSeconds on each tick and uses the same split.
 * Pause, reset and finish call saveState, which writes remaining seconds, state and length to the
 * SAVED_CT_STATE preferences, and getTimerLength reads the length back.
 */
package app.countdown.timer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

// Класс для поддержки информации о состоянии и данных таймера обратного отсчета
public final class TimerViewModel extends AndroidViewModel {

    public final MutableLiveData<Integer> hoursInput;
    public final MutableLiveData<Integer> minutesInput;
    public final MutableLiveData<Integer> secondsInput;
    public final MutableLiveData<Integer> timerState;
    public final MutableLiveData<Long> remainingSeconds;
    public final MutableLiveData<Long> timerLength;
    /**
     * Starts as a zero-length IdleCountdownTimer so reset and pause can cancel it before any real
     * countdown exists; startTimer replaces it.
     */
    public CountDownTimer timer;

    public TimerViewModel(Application application) {
        super(application);
        this.hoursInput = new MutableLiveData<>();
        this.minutesInput = new MutableLiveData<>();
        this.secondsInput = new MutableLiveData<>();
        this.timerState = new MutableLiveData<>();
        this.remainingSeconds = new MutableLiveData<>();
        this.timerLength = new MutableLiveData<>();
        this.timer = new IdleCountdownTimer(0L, 0L);
    }

    public final void applyInputTime() {
        // With any field unset, the length falls back to the saved one, which is 10 seconds when
        // none was stored.
        if (this.hoursInput.getValue() == null || this.minutesInput.getValue() == null || this.secondsInput.getValue() == null) {
            this.timerLength.setValue(Long.valueOf(getTimerLength()));
            this.remainingSeconds.setValue(this.timerLength.getValue());
        } else {
            String hoursText = String.valueOf(this.hoursInput.getValue());
            String minutesText = String.valueOf(this.minutesInput.getValue());
            String secondsText = String.valueOf(this.secondsInput.getValue());
            if (hoursText.equals(".")) {
                hoursText = "0";
            }
            double hours = Double.parseDouble(hoursText);
            if (minutesText.equals(".")) {
                minutesText = "0";
            }
            double minutes = Double.parseDouble(minutesText);
            if (secondsText.equals(".")) {
                secondsText = "0";
            }
            // Hours and minutes are converted to seconds and summed, then truncated to long: 1 h,
            // 2 min and 3 s give 3723.
            long totalSeconds = (long) (Double.parseDouble(secondsText) + (60 * minutes) + ((hours * 60) * 60));
            this.timerLength.setValue(Long.valueOf(totalSeconds));
            this.remainingSeconds.setValue(Long.valueOf(totalSeconds));
        }
        updateTimeFields();
    }

    public final long getTimerLength() {
        return getApplication().getSharedPreferences("SAVED_CT_STATE", 0).getLong("CT_TIMER_LENGTH", 10L);
    }

    public final void reset() {
        this.timerState.setValue(Integer.valueOf(0));
        // The state becomes 0 before cancel, and remaining goes back to the whole length so the
        // next start runs the full duration.
        this.timer.cancel();
        this.remainingSeconds.setValue(this.timerLength.getValue());
        updateTimeFields();
        saveState();
    }

    public final void saveState() {
        SharedPreferences.Editor edit = getApplication().getSharedPreferences("SAVED_CT_STATE", 0).edit();
        edit.putBoolean("SAVED_CT_STATE_FLAG", true);
        Long remaining = this.remainingSeconds.getValue();
        edit.putLong("CT_TIMER_REMAINING", remaining != null ? remaining.longValue() : 0L);
        Integer state = this.timerState.getValue();
        edit.putInt("CT_TIMER_STATE", state != null ? state.intValue() : 0);
        Long length = this.timerLength.getValue();
        edit.putLong("CT_TIMER_LENGTH", length != null ? length.longValue() : 10L);
        // apply() writes in the background, unlike the commit() in startTimer; missing values are
        // stored as 0 remaining, state 0 and length 10.
        edit.apply();
    }

    public final void startTimer(Context context, boolean resuming) {
        AlarmCountdownTimer countDownTimer;

        // remainingSeconds must already be set, since it is unboxed here; 90 s become 90000 ms.
        long millis = this.remainingSeconds.getValue().longValue() * 1000;

        (countDownTimer = new AlarmCountdownTimer(this, context, millis)).start();
        this.timer = countDownTimer;
        // When resuming the stored start time is left unchanged. Otherwise it is written
        // synchronously with commit().
        if (!resuming) {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor edit = getApplication().getSharedPreferences("SAVED_CT_STATE", 0).edit();
            edit.putLong("CT_START_TIME", currentTimeMillis);
            edit.commit();
        }
        // State 2 is published only after the new timer has been started and stored in timer.
        this.timerState.setValue(Integer.valueOf(2));
    }

    // Разбивка оставшихся секунд на часы, минуты и секунды
    public final void updateTimeFields() {
        long seconds = this.remainingSeconds.getValue().longValue();
        // The division runs on a double and is truncated, so 7199 s give 1 hour.
        int hours = (int) (Math.rint(seconds) / 3600);
        this.hoursInput.setValue(Integer.valueOf(hours));
        // belowHour is the part below one hour. For example, 3723 s gives 123, which becomes 2 min
        // and 3 s.
        int belowHour = (int) (seconds - hours * 3600);
        this.minutesInput.setValue(Integer.valueOf(belowHour / 60));
        this.secondsInput.setValue(Integer.valueOf(belowHour - (belowHour / 60) * 60));
    }
}
