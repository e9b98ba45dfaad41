// Stand-in for the Google Mobile Ads InterstitialAdLoadCallback (the SDK is not served):
// b is called when loading fails, d with the loaded ad.
package X1;

public abstract class b_2 {
    public abstract void b(M1.i_2 error);

    public abstract void d(Object ad);
}
