// Stand-in for the Google Mobile Ads SDK's LoadAdError (com.google.android.gms:play-services-ads),
// which is not served here. The error every load reports: no ad is ever served.
package com.google.android.gms.ads;

public class LoadAdError {

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LoadAdError(" + code + ", " + message + ")";
    }
}
