// Stand-in for the ads SDK's result of a loaded ad (play-services-ads is not served).
package adresult;

public final class AdResult {
    public final String adUnitId;

    public AdResult(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
