// Stand-in for the Google Mobile Ads AdRequest (the SDK is not served): built from its builder.
package ads;

import android.os.Bundle;

import adrequest.AdRequestBuilder;

public final class AdRequest {
    public final Bundle extras;

    public AdRequest(AdRequestBuilder builder) {
        this.extras = builder.extras;
    }
}
