// Stand-in for the Google Mobile Ads interstitial implementation (the SDK is not served): show()
// counts the call, shows nothing and reports the ad as shown and dismissed to its content callback.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import ads.FullScreenContentCallback;
import adclient.ContentCallbackWrapper;

public final class V9 extends X1.a_2 {
    public final String adUnitId;
    public final Remote c = new Remote();

    public V9(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void show(Activity activity) {
        timesShown++;
        FullScreenContentCallback callback = c.callback == null ? null : c.callback.callback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    /** The remote ad object that holds the content callback. */
    public static final class Remote {
        public ContentCallbackWrapper callback;

        public void setContentCallback(ContentCallbackWrapper callback) throws android.os.RemoteException {
            this.callback = callback;
        }
    }
}
