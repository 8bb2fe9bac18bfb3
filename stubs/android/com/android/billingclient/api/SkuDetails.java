// Stand-in for Google Play Billing's SkuDetails (com.android.billingclient:billing), which is not
// served here. The stand-in client offers no products, so none is ever made by the app.
package com.android.billingclient.api;

public class SkuDetails {

    private final String originalJson;

    public SkuDetails(String jsonSkuDetails) {
        this.originalJson = jsonSkuDetails;
    }
}
