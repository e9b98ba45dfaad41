// Stand-in for the Google Mobile Ads banner view (the SDK is not served): a plain grey placeholder
// of its ad size that records its size, unit id and the last request instead of showing an ad.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    public AdSize adSize;
    public String adUnitId;
    public AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Only the request is recorded; unlike the SDK, no ad is fetched and no listener is told of a
     * load.
     */
    public void loadAd(AdRequest request) {
        this.lastRequest = request;
    }

    /** Measures to the ad size in dp, no wider than offered, as a banner does. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width = Math.round(adSize.width * density);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        setMeasuredDimension(width, Math.round(adSize.height * density));
    }
}
