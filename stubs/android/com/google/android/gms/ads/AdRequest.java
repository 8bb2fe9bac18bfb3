// Stand-in for the Google Mobile Ads SDK's AdRequest (com.google.android.gms:play-services-ads),
// which is not served here. Carries nothing; no ad is ever served.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
