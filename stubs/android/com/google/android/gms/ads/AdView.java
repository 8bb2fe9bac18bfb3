// Stand-in for the Google Mobile Ads SDK's banner AdView (com.google.android.gms:play-services-ads),
// which is not served here. An empty view: it keeps its ad unit and size, loadAd fetches
// nothing and it never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void loadAd(AdRequest request) {
        Log.d("AdView", "stand-in: no ad is served for " + adUnitId);
    }
}
