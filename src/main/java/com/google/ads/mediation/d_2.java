package com.google.ads.mediation;

import ads.FullScreenContentCallback;

import com.welberio.ndcalculator.ui.MainActivity;

/** MainActivity's full-screen ad callback: a dismissed ad is dropped, so a new one is loaded. */
public final class d_2 extends FullScreenContentCallback {
    public final MainActivity activity;

    public d_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.rewardedAd = null;
    }
}
