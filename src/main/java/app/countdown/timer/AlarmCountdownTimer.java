package app.countdown.timer;

import android.content.Context;
import android.media.RingtoneManager;
import android.os.CountDownTimer;

// Таймер обратного отсчета, который инициируется при запуске таймера.
// Каждую секунду делает обновление данных о времени до сигнала и запускает
// звуковой сигнал при завершении обратного отсчета
public final class AlarmCountdownTimer extends CountDownTimer {

    public final TimerViewModel viewModel;
    public final Context context;

    public AlarmCountdownTimer(TimerViewModel viewModel, Context context, long millisInFuture) {
        // Ticks every 1000 ms. millisInFuture is the whole duration in milliseconds.
        super(millisInFuture, 1000L);
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        TimerViewModel viewModel = this.viewModel;
        // State 4 is set first so observers show the finished alert. The remaining time is then
        // refilled with the full length so the fields show the start value again.
        viewModel.timerState.setValue(Integer.valueOf(4));
        viewModel.remainingSeconds.setValue(viewModel.timerLength.getValue());
        try {
            // A playback failure is logged and does not stop the state from being saved.
            RingtoneManager.getRingtone(this.context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewModel.updateTimeFields();
        viewModel.saveState();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        TimerViewModel viewModel = this.viewModel;
        // Integer division truncates, so 59999 ms left shows 59 s. Ticks are not saved;
        // persistence happens on pause, reset and finish.
        viewModel.remainingSeconds.setValue(Long.valueOf(millisUntilFinished / 1000));
        viewModel.updateTimeFields();
    }
}
