package app.countdown.timer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.z_2;

// Класс для поддержки информации о состоянии и данных таймера обратного отсчета
public final class TimerViewModel extends AndroidViewModel {

    public final z_2 hoursInput;
    public final z_2 minutesInput;
    public final z_2 secondsInput;
    public final z_2 timerState;
    public final z_2 remainingSeconds;
    public final z_2 timerLength;
    /**
     * Starts as an idle placeholder so cancel() always has an object. It is replaced on every
     * start.
     */
    public CountDownTimer timer;

    public TimerViewModel(Application application) {
        super(application);
        this.hoursInput = new z_2();
        this.minutesInput = new z_2();
        this.secondsInput = new z_2();
        this.timerState = new z_2();
        this.remainingSeconds = new z_2();
        this.timerLength = new z_2();
        this.timer = new IdleCountdownTimer(0L, 0L);
    }

    public final void applyInputTime() {
        z_2 mutableLiveData = this.hoursInput;
        // If any input is unset, the length falls back to the saved value, with a default of 10
        // seconds.
        if (mutableLiveData.d() == null || this.minutesInput.d() == null || this.secondsInput.d() == null) {
            this.timerLength.g(Long.valueOf(getTimerLength()));
            this.remainingSeconds.g(this.timerLength.d());
        } else {
            String valueOf = String.valueOf(mutableLiveData.d());
            String valueOf2 = String.valueOf(this.minutesInput.d());
            String valueOf3 = String.valueOf(this.secondsInput.d());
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
            z_2 mutableLiveData2 = this.timerLength;
            mutableLiveData2.g(Long.valueOf(parseDouble3));
            this.remainingSeconds.g(Long.valueOf(parseDouble3));
        }
        updateTimeFields();
    }

    public final long getTimerLength() {
        return getApplication().getSharedPreferences("SAVED_CT_STATE", 0).getLong("CT_TIMER_LENGTH", 10L);
    }

    public final void reset() {
        this.timerState.g(Integer.valueOf(0));
        this.timer.cancel();
        this.remainingSeconds.g(this.timerLength.d());
        updateTimeFields();
        saveState();
    }

    public final void saveState() {
        SharedPreferences.Editor edit = getApplication().getSharedPreferences("SAVED_CT_STATE", 0).edit();
        // The flag marks that a saved state exists. A null remaining time or state is saved as 0,
        // and a null length as the 10 s default.
        edit.putBoolean("SAVED_CT_STATE_FLAG", true);
        Long l = (Long) this.remainingSeconds.d();
        edit.putLong("CT_TIMER_REMAINING", l != null ? l.longValue() : 0L);
        Integer num = (Integer) this.timerState.d();
        edit.putInt("CT_TIMER_STATE", num != null ? num.intValue() : 0);
        Long l2 = (Long) this.timerLength.d();
        edit.putLong("CT_TIMER_LENGTH", l2 != null ? l2.longValue() : 10L);
        edit.apply();
    }

    public final void startTimer(Context context, boolean z) {
        z_2 mutableLiveData = this.remainingSeconds;
        AlarmCountdownTimer countDownTimer2;

        Number l = (Number) mutableLiveData.d();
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
        this.timerState.g(Integer.valueOf(2));
    }

    // Разбивка оставшихся секунд на часы, минуты и секунды
    public final void updateTimeFields() {
        z_2 mutableLiveData = this.remainingSeconds;
        Number l = (Number) mutableLiveData.d();
        long j2 = l.longValue();
        // Math.rint on a whole number changes nothing, and the int cast truncates. For example,
        // 3723 s gives 1 hour.
        this.hoursInput.g(Integer.valueOf((int) (Math.rint(j2) / 3600)));
        Number l2 = (Number) mutableLiveData.d();
        long j3 = l2.longValue();
        int rint3 = (int) (Math.rint(j3) / 3600);
        // i4 is the part below one hour. For example, 3723 s gives 123, which becomes 2 min and 3
        // s.
        int i4 = (int) (j3 - rint3 * 3600);
        z_2 minuteLiveData = this.minutesInput;
        minuteLiveData.g(Integer.valueOf(i4 / 60));
        z_2 secondLiveData = this.secondsInput;
        secondLiveData.g(Integer.valueOf(i4 - (i4 / 60) * 60));
    }
}
