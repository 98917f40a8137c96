// Stand-in for Google Mobile Ads (not served by any registry here; ads are not rebuilt).
package com.google.android.gms.ads;

/** Why an ad could not be loaded or shown. */
public class AdError {
    /**
     * Public fields stand in for the real getCode() and getMessage(); unlike the real class, there
     * is no domain or cause.
     */
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
