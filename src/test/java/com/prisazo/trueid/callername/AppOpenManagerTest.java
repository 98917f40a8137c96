/*
 * Drives AppOpenManager directly: each test builds a manager whose listener only counts callbacks,
 * then feeds it fake ads through its public loadCallback. The tests check when those ads are
 * shown, on which activity, how their age limits them and that a reload follows dismissal. Real
 * loads fail under the test host, as failedLoadReachesTheListener shows, so every load attempt
 * becomes one more failed count once the looper has idled.
 */
package com.prisazo.trueid.callername;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.ads.helper.core.AppOpenListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.prisazo.trueid.callername.Utils.AppOpenManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AppOpenManagerTest extends Host {
    int failed, dismissed;
    AppOpenManager manager;

    @Before
    public void createManager() {
        manager = new AppOpenManager(RuntimeEnvironment.getApplication(), new AppOpenListener() {
            @Override
            public void onAdFailedToLoad() {
                failed++;
            }

            @Override
            public void onAdDismissed() {
                dismissed++;
            }
        });
    }

    /**
     * Records calls to show instead of displaying anything, and keeps the activity and callback so
     * a test can play the ad's own show and close events.
     */
    static class ShownAd extends AppOpenAd {
        int shown;
        Activity on;
        FullScreenContentCallback callback;

        @Override
        public void show(Activity activity, FullScreenContentCallback callback) {
            shown++;
            on = activity;
            this.callback = callback;
        }
    }

    @Test
    public void failedLoadReachesTheListener() {
        manager.loadAd();
        idle();
        assertEquals(1, failed);
    }

    @Test
    public void loadedAdIsShownAndReloadedAfterDismissal() {
        manager.loadAd();
        idle();
        ShownAd first = new ShownAd();
        // The first loaded ad is shown at once, with no foreground event needed.
        manager.loadCallback.onAppOpenAdLoaded(first);
        assertEquals(1, first.shown);
        first.callback.onAdShowedFullScreenContent();
        first.callback.onAdDismissedFullScreenContent();
        assertEquals(1, dismissed);
        idle();
        // Two failures: the initial loadAd and the reload that the dismissal started.
        assertEquals("a new ad was asked for after dismissal", 2, failed);

        // later ads wait for the app to come to the foreground
        ShownAd second = new ShownAd();
        manager.loadCallback.onAppOpenAdLoaded(second);
        assertEquals(0, second.shown);
        // Opening a screen moves the process to the foreground, and that is what shows the waiting
        // ad.
        open(Caller_Info_Activity.class);
        assertEquals(1, second.shown);
        second.callback.onAdDismissedFullScreenContent();
    }

    @Test
    public void adShowsOnTheLiveScreenAfterThePreviousOneIsDestroyed() {
        ActivityController<Caller_Info_Activity> previous = Robolectric.buildActivity(Caller_Info_Activity.class).setup();
        Caller_Info_Activity next = open(Caller_Info_Activity.class);
        // The earlier screen is destroyed after the newer one opened, so the ad has to go to the
        // newer screen, not the one opened first.
        previous.pause().stop().destroy();
        manager.loadAd();
        ShownAd ad = new ShownAd();
        manager.loadCallback.onAppOpenAdLoaded(ad);
        assertSame(next, ad.on);
    }

    @Test
    public void adOlderThanFourHoursIsUnavailable() {
        ShownAd ad = new ShownAd();
        manager.appOpenAd = ad;
        long hour = 3600000;
        // Four hours minus one minute is still within the limit.
        manager.lastLoadTime = System.currentTimeMillis() - 4 * hour + 60000;
        assertTrue(manager.isAdAvailable());
        // One millisecond past four hours counts as expired.
        manager.lastLoadTime = System.currentTimeMillis() - 4 * hour - 1;
        assertFalse(manager.isAdAvailable());
        manager.showAdIfAvailable();
        idle();
        assertEquals(0, ad.shown);
        // The stale ad is dropped instead of shown and a new load starts, which fails here.
        assertEquals("a fresh ad was asked for", 1, failed);
    }

    @Test
    public void noLoadAfterDestroy() {
        manager.destroy();
        manager.loadAd();
        // After destroy, even a foreground event starts no load.
        open(Caller_Info_Activity.class);
        assertEquals(0, failed);
    }
}
