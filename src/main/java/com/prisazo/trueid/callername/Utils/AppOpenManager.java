package com.prisazo.trueid.callername.Utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.app.ads.helper.core.AppOpenListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Loads and shows app open ads.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static final String LOG_TAG = "AppOpenManager";
    public boolean enabled = true;
    public AppOpenAd appOpenAd = null;
    public final Application application;
    public AppOpenListener listener;

    /**
     * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
     */
    public long lastLoadTime = 0;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;
    /**
     * Static, so it is shared by every instance. It is set true only once the ad reports it is
     * showing, and reset on dismissal or destroy.
     */
    public static boolean adShowing = false;

    /** Constructor. */
    public AppOpenManager(Application application, AppOpenListener listener) {
        this.application = application;
        this.listener=listener;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // While 1, the first ad that finishes loading is shown at once. The flag is cleared after
        // that, so later loads wait for the next onStart.
        pendingShow = 1;
    }
    public int pendingShow;

    /**
     * After this, enabled is false and loadAd no longer sends requests. A load already in flight
     * can still call back.
     */
    public void destroy() {
        enabled = false;
        this.application.unregisterActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        appOpenAd = null;
        adShowing=false;
        currentActivity=null;
    }

    /** Request an ad. */
    public void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(@NonNull AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                        // Timestamp read by wasLoadedWithin. Ads older than four hours count as
                        // unavailable.
                        lastLoadTime = (new Date()).getTime();
                        if(pendingShow == 1){
                            pendingShow = 0;
                            showAdIfAvailable();
                        }
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                        listener.onAdFailedToLoad();
                    }
                };
        AdRequest request = createAdRequest();
        // The callback and request are still built when disabled; only the load call is skipped.
        if (enabled) {
            AppOpenAd.load(
                    this.application, SplashActivity.appOpenAdId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
        }
    }

    /** Creates and returns ad request. */
    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Returns true if ad is available. */
    public boolean isAdAvailable() {
        // A stale ad makes this false, so loadAd fetches a replacement rather than showing it.
        return appOpenAd != null && wasLoadedWithin(4);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {currentActivity=activity;}

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {if (activity == currentActivity) currentActivity = null;}

    /**
     * Fires when the whole process comes to the foreground, not on each activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }

    /** Shows the ad if one isn't already showing. */
    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!adShowing && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            adShowing = false;

                            // Loads the next ad right after dismissal so one is ready for the next
                            // foreground, then notifies the listener.
                            loadAd();
                            listener.onAdDismissed();
                        }

                        // Nothing is reset here. appOpenAd is kept, so the same ad can be tried
                        // again on a later start while it is under four hours old.
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            adShowing = true;
                        }
                    };
            // currentActivity is the last started or resumed activity. It becomes null when that
            // activity is destroyed.
            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // If an ad is currently showing, appOpenAd is still set, so loadAd returns without a
            // request.
            loadAd();
        }
    }

    /**
     * For example, an ad loaded 3 h 59 m ago with numHours 4 gives 14,340,000 < 14,400,000, so
     * true. With lastLoadTime still 0 the difference is huge, so false.
     */
    public final boolean wasLoadedWithin(long numHours) {
        long dateDifference = (new Date()).getTime() - this.lastLoadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

}
