// Stand-in for Google Mobile Ads (not served by any registry here; ads are not rebuilt).
package com.google.android.gms.ads;

/** An ad request; this stand-in carries no targeting. */
public class AdRequest {
    public static class Builder {
        /**
         * This Builder has no setters, unlike the real one, which takes keywords, extras and
         * content URLs.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
