package Q1;

import android.content.Intent;

import com.welberio.ndcalculator.ui.MainActivity;
import com.welberio.ndcalculator.ui.SplashActivity;

/** The splash thread: shows the splash a moment, then opens MainActivity and closes the splash. */
public final class c_2 extends Thread {
    public static final long SPLASH_MILLIS = 1000L;
    public final SplashActivity activity;
    public final int kind;

    public c_2(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(SPLASH_MILLIS);
        } catch (InterruptedException e) {
            return;
        }
        activity.runOnUiThread(() -> {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        });
    }
}
