// Stand-in for Google Mobile Ads (not served by any registry here; ads are not rebuilt).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * An app-open ad. There is no ad network here, so every load reports, on the main thread as the
 * real SDK does, that no ad was filled.
 */
public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    /**
     * Ignores the context, request and orientation and never calls onAppOpenAdLoaded, so every
     * caller takes its failure path; the real SDK requests an ad over the network and may fill it.
     * The failure is posted, so it arrives only after the main looper runs.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        // 3: no fill
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAppOpenAdFailedToLoad(new LoadAdError(3, "No fill for " + adUnitId)));
    }

    /**
     * Nothing in this stub subclasses AppOpenAd, so no instance ever reaches show.
     */
    public abstract void show(Activity activity, FullScreenContentCallback callback);

    public abstract static class AppOpenAdLoadCallback {
        /**
         * This stub never calls onAppOpenAdLoaded.
         */
        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
