// Stand-in for the Google Mobile Ads start-up (MobileAds.initialize; the SDK is not served) and its
// flag b, true until the first full-screen ad could be shown.
package com.bumptech.glide;

import android.app.Activity;

public final class d_2 {
    public static boolean b = true;
    public static int initializeCalls;

    public static void k(Activity activity) {
        initializeCalls++;
    }
}
