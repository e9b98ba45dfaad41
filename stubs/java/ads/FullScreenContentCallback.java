// Stand-in for the Google Mobile Ads full-screen content callback (the SDK is not served).
package ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
