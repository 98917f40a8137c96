/*
 * Launcher screen that waits on the app-open ad before moving on. Creating AppOpenManager with
 * itself as listener starts the ad flow, and either callback leads to openApp. The opened flag
 * makes sure a single splash instance starts AbutAppActivty at most once.
 */
package com.prisazo.trueid.callername.Utils;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.ads.helper.core.AppOpenListener;
import com.prisazo.trueid.callername.AbutAppActivty;
import com.prisazo.trueid.callername.R;

/**
 * Launcher screen. It sets up the app-open ad manager and opens AbutAppActivty once, when the
 * first app-open ad is dismissed or fails to load.
 */
public class SplashActivity extends AppCompatActivity implements AppOpenListener {
    public static String appOpenAdId = "ca-app-pub-3940256099942544/3419835294";
    /** The app's ad manager; ExitActivity destroys it when the app is closed. */
    public static AppOpenManager appOpenManager;
    /** The manager keeps calling back on later foregrounds; only the first call opens the app. */
    public boolean opened;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Stored in a static field so that later screens reach this same manager after the splash
        // has finished.
        appOpenManager = new AppOpenManager(getApplication(), this);
    }

    @Override
    public void onAdFailedToLoad() {
        openApp();
    }

    @Override
    public void onAdDismissed() {
        openApp();
    }

    public void openApp() {
        if (opened) {
            return;
        }
        opened = true;
        startActivity(new Intent(this, AbutAppActivty.class));
        // Finishing takes the splash off the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }
}
