/*
 * Receives the outcome of an interstitial ad load for MainActivity, storing the loaded ad in the
 * activity's rewardedAd field or clearing that field on failure.
 */
package app.screens;

import com.welberio.ndcalculator.ui.MainActivity;

public final class InterstitialAdCallback extends X1.b_2 {

    public final MainActivity activity;

    public InterstitialAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when loading the interstitial ad fails.
     */
    @Override
    public final void b(M1.i_2 error) {
        String message = (String) error.c;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getMessage(...)");
        String className = activity.TAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(className, "className");
        activity.rewardedAd = null;
        // Both callbacks reset adRequested to false, ending the pending request either way.
        activity.adRequested = false;
    }

    /**
     * Called when an interstitial ad is successfully loaded.
     */
    @Override
    public final void d(Object param) {
        // The loaded object arrives untyped and is cast to X1.a_2; any other type throws
        // ClassCastException.
        X1.a_2 interstitialAd = (X1.a_2) param;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        String className = activity.TAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(className, "className");
        activity.rewardedAd = interstitialAd;
        activity.adRequested = false;
    }
}
