package app.countdown.timer;

import android.content.Context;
import android.media.RingtoneManager;
import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

// Таймер обратного отсчета, который инициируется при запуске таймера.
// Каждую секунду делает обновление данных о времени до сигнала и запускает
// звуковой сигнал при завершении обратного отсчета
public final class AlarmCountdownTimer extends CountDownTimer {

    public final TimerViewModel viewModel;
    public final Context context;

    public AlarmCountdownTimer(TimerViewModel timerViewModel2, Context context2, long j) {
        // Ticks every 1000 ms. j is the whole duration in milliseconds.
        super(j, 1000L);
        this.viewModel = timerViewModel2;
        this.context = context2;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        Context context2 = this.context;
        TimerViewModel timerViewModel2 = this.viewModel;
        // State 4 is set first so observers show the finished alert. The remaining time is then
        // refilled with the full length so the fields show the start value again.
        timerViewModel2.timerState.setValue(Integer.valueOf(4));
        MutableLiveData<Long> mutableLiveData = timerViewModel2.timerLength;
        timerViewModel2.remainingSeconds.setValue(mutableLiveData.getValue());
        try {
            // Type 2 is RingtoneManager.TYPE_NOTIFICATION. A playback failure is logged and does
            // not stop the state from being saved.
            RingtoneManager.getRingtone(context2, RingtoneManager.getDefaultUri(2)).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        timerViewModel2.updateTimeFields();
        timerViewModel2.saveState();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        TimerViewModel timerViewModel2 = this.viewModel;
        // Integer division truncates, so 59999 ms left shows 59 s. Ticks are not saved;
        // persistence happens on pause, reset and finish.
        timerViewModel2.remainingSeconds.setValue(Long.valueOf(j / 1000));
        timerViewModel2.updateTimeFields();
    }
}
