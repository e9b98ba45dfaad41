/*
 * Waits one second off the main thread, then starts MainActivity and finishes the splash activity
 * on the UI thread.
 */
package com.welberio.ndcalculator.ui;

import android.content.Intent;

/** The splash thread: shows the splash a moment, then opens MainActivity and closes the splash. */
public final class SplashThread extends Thread {
    /**
     * Delay in milliseconds before MainActivity opens.
     */
    public static final long SPLASH_MILLIS = 1000L;
    public final SplashActivity activity;
    public final int kind;

    public SplashThread(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(SPLASH_MILLIS);
        } catch (InterruptedException e) {
            // An interrupted wait returns without navigating, so the splash screen stays open.
            return;
        }
        activity.runOnUiThread(() -> {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        });
    }
}
