// Stand-in for the Google Mobile Ads InterstitialAd type (the SDK is not served).
package X1;

import rewarded.RewardedAd;

public abstract class a_2 extends RewardedAd {
}
