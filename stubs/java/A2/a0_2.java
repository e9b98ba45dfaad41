// Stand-in for the User Messaging Platform's ConsentInformation (the SDK is not served): a() tells
// whether ads may be requested.
package A2;

public abstract class a0_2 {
    /**
     * Ads are always allowed unless a test sets false, unlike the UMP SDK, which decides from
     * consent status.
     */
    public boolean canRequestAds = true;

    public boolean a() {
        return canRequestAds;
    }
}
