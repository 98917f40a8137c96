// Stand-in for Google Mobile Ads (not served by any registry here; ads are not rebuilt).
package com.google.android.gms.ads;

/** Why an ad request failed. */
public class LoadAdError extends AdError {
    /**
     * Takes only a code and a message; the real constructor also takes a domain, a cause and
     * response info.
     */
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
