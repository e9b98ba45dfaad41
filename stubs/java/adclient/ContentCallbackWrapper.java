// Stand-in for the Google Mobile Ads wrapper that carries a full-screen content callback to the ad.
package adclient;

import ads.FullScreenContentCallback;

public final class ContentCallbackWrapper {
    public final FullScreenContentCallback callback;

    public ContentCallbackWrapper(Object callback) {
        this.callback = (FullScreenContentCallback) callback;
    }
}
