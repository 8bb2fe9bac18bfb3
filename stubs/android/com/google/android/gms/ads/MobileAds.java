// Stand-in for the Google Mobile Ads SDK's MobileAds (com.google.android.gms:play-services-ads),
// which is not served here. Plain stand-in: nothing is initialised, no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
