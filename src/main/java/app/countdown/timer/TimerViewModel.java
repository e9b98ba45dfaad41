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
     * Starts as an idle placeholder so cancel() always has an object. It is replaced on every
     * start.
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
        MutableLiveData<Integer> mutableLiveData = this.hoursInput;
        // If any input is unset, the length falls back to the saved value, with a default of 10
        // seconds.
        if (mutableLiveData.getValue() == null || this.minutesInput.getValue() == null || this.secondsInput.getValue() == null) {
            this.timerLength.setValue(Long.valueOf(getTimerLength()));
            this.remainingSeconds.setValue(this.timerLength.getValue());
        } else {
            String valueOf = String.valueOf(mutableLiveData.getValue());
            String valueOf2 = String.valueOf(this.minutesInput.getValue());
            String valueOf3 = String.valueOf(this.secondsInput.getValue());
            // A lone "." is parsed as 0.
            if (valueOf.equals(".")) {
                valueOf = "0";
            }
            double parseDouble = Double.parseDouble(valueOf);
            if (valueOf2.equals(".")) {
                valueOf2 = "0";
            }
            double parseDouble2 = Double.parseDouble(valueOf2);
            if (valueOf3.equals(".")) {
                valueOf3 = "0";
            }
            // The fraction is dropped. For example, 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723
            // seconds.
            long parseDouble3 = (long) (Double.parseDouble(valueOf3) + (60 * parseDouble2) + ((parseDouble * 60) * 60));
            MutableLiveData<Long> mutableLiveData2 = this.timerLength;
            mutableLiveData2.setValue(Long.valueOf(parseDouble3));
            this.remainingSeconds.setValue(Long.valueOf(parseDouble3));
        }
        updateTimeFields();
    }

    public final long getTimerLength() {
        return getApplication().getSharedPreferences("SAVED_CT_STATE", 0).getLong("CT_TIMER_LENGTH", 10L);
    }

    public final void reset() {
        this.timerState.setValue(Integer.valueOf(0));
        this.timer.cancel();
        this.remainingSeconds.setValue(this.timerLength.getValue());
        updateTimeFields();
        saveState();
    }

    public final void saveState() {
        SharedPreferences.Editor edit = getApplication().getSharedPreferences("SAVED_CT_STATE", 0).edit();
        // The flag marks that a saved state exists. A null remaining time or state is saved as 0,
        // and a null length as the 10 s default.
        edit.putBoolean("SAVED_CT_STATE_FLAG", true);
        Long l = (Long) this.remainingSeconds.getValue();
        edit.putLong("CT_TIMER_REMAINING", l != null ? l.longValue() : 0L);
        Integer num = (Integer) this.timerState.getValue();
        edit.putInt("CT_TIMER_STATE", num != null ? num.intValue() : 0);
        Long l2 = (Long) this.timerLength.getValue();
        edit.putLong("CT_TIMER_LENGTH", l2 != null ? l2.longValue() : 10L);
        edit.apply();
    }

    public final void startTimer(Context context, boolean z) {
        MutableLiveData<Long> mutableLiveData = this.remainingSeconds;
        AlarmCountdownTimer countDownTimer2;

        Number l = (Number) mutableLiveData.getValue();
        // remainingSeconds must be set before starting. It holds seconds and is converted to
        // milliseconds here.
        long j = l.longValue() * 1000;

        (countDownTimer2 = new AlarmCountdownTimer(this, context, j)).start();
        this.timer = countDownTimer2;
        // When z is true the stored start time is left unchanged. Otherwise it is written
        // synchronously with commit().
        if (!z) {
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor edit = getApplication().getSharedPreferences("SAVED_CT_STATE", 0).edit();
            edit.putLong("CT_START_TIME", currentTimeMillis);
            edit.commit();
        }
        // State 2 is set only after the timer has started, and observers then lock the pickers.
        this.timerState.setValue(Integer.valueOf(2));
    }

    // Разбивка оставшихся секунд на часы, минуты и секунды
    public final void updateTimeFields() {
        MutableLiveData<Long> mutableLiveData = this.remainingSeconds;
        Number l = (Number) mutableLiveData.getValue();
        long j2 = l.longValue();
        // Math.rint on a whole number changes nothing, and the int cast truncates. For example,
        // 3723 s gives 1 hour.
        this.hoursInput.setValue(Integer.valueOf((int) (Math.rint(j2) / 3600)));
        Number l2 = (Number) mutableLiveData.getValue();
        long j3 = l2.longValue();
        int rint3 = (int) (Math.rint(j3) / 3600);
        // i4 is the part below one hour. For example, 3723 s gives 123, which becomes 2 min and 3
        // s.
        int i4 = (int) (j3 - rint3 * 3600);
        MutableLiveData<Integer> minuteLiveData = this.minutesInput;
        minuteLiveData.setValue(Integer.valueOf(i4 / 60));
        MutableLiveData<Integer> secondLiveData = this.secondsInput;
        secondLiveData.setValue(Integer.valueOf(i4 - (i4 / 60) * 60));
    }
}
