// Stand-in for the ads SDK's Custom Tabs callback (androidx.browser's CustomTabsCallback). Each
// method does the SDK's nothing; the app's SessionStub hands the service's calls to them.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class E7 {
    /** extraCallback */
    public void a() {
    }

    /** extraCallbackWithResult: the bundle answered to the service */
    public Bundle b() {
        return null;
    }

    /** onActivityResized */
    public void c(int height, int width) {
    }

    /** onMessageChannelReady */
    public void d() {
    }

    /** onNavigationEvent */
    public void e(int navigationEvent, Bundle extras) {
    }

    /** onPostMessage */
    public void f(String message, Bundle extras) {
    }

    /** onRelationshipValidationResult */
    public void g(int relation, boolean result) {
    }
}
