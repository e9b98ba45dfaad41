/*
 * Vibrates the device for 500 milliseconds through the system Vibrator service.
 */
package app.countdown.timer;

import android.content.Context;
import android.os.Vibrator;

/**
 * The countdown's finish side effect: a short vibration beside the finished sound and message.
 */
public final class FinishVibration {
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(500L);
    }
}
