// Stand-in for the Google Mobile Ads full-screen ad (the SDK is not served): loading succeeds at
// once with no network, and show() only counts the call.
package rewarded;

import android.app.Activity;

import ads.AdRequest;

public abstract class RewardedAd {
    public int timesShown;

    public static void load(Activity activity, String adUnitId, AdRequest request, X1.b_2 callback) {
        callback.d(new com.google.android.gms.internal.ads.V9(adUnitId));
    }

    public abstract void show(Activity activity);
}
