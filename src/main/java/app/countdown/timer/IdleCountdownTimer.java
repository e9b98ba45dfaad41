package app.countdown.timer;

import android.os.CountDownTimer;

// Пустой таймер, который нужен, чтобы инициализировать переменную для управления
// состоянием таймера обратного отсчёта
public final class IdleCountdownTimer extends CountDownTimer {

    /**
     * Does nothing on tick or finish, so pause and reset can call cancel() before any real timer
     * was started.
     */
    public IdleCountdownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }
}
