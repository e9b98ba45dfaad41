/*
 * Clears MainActivity's rewarded ad once the user dismisses it, so that ad instance is never shown
 * again.
 */
package com.welberio.ndcalculator.ui;

import ads.FullScreenContentCallback;

/** MainActivity's full-screen ad callback: a dismissed ad is dropped, so a new one is loaded. */
public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final MainActivity activity;

    public FullScreenAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.rewardedAd = null;
    }
}
