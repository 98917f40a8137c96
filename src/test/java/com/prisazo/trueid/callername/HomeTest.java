/*
 * Checks home navigation. Each tile starts its own screen, caller info's back button finishes that
 * screen, and back on home leads through ExitActivity to rating, cancelling or leaving the app.
 */
package com.prisazo.trueid.callername;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prisazo.trueid.callername.Utils.SplashActivity;

import org.junit.Test;

public class HomeTest extends Host {

    @Test
    public void tilesOpenTheirScreens() {
        session(false);
        MainActivity home = open(MainActivity.class);
        // tiles and screens are parallel arrays; call history and user search both open
        // GetPhonenumberActivity.
        int[] tiles = {R.id.device_info, R.id.call_history, R.id.search_user, R.id.system_usage, R.id.caller_info};
        Class<?>[] screens = {DeviceinfoAcitivty.class, GetPhonenumberActivity.class, GetPhonenumberActivity.class,
                SystemUsegActivity.class, Caller_Info_Activity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            // Each click's started intent is taken before the next click, so every check sees only
            // that tile's intent.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void callerInfoOpensFromItsTileAndBackClosesIt() {
        session(false);
        MainActivity home = open(MainActivity.class);
        click(home, R.id.caller_info);
        Caller_Info_Activity callerInfo = follow(home, Caller_Info_Activity.class);
        click(callerInfo, R.id.back);
        assertTrue(callerInfo.isFinishing());
    }

    @Test
    public void backOpensExitWithRateCancelAndExit() {
        session(false);
        // Opening the splash first creates SplashActivity.appOpenManager, which the exit button
        // releases later.
        open(SplashActivity.class);
        MainActivity home = open(MainActivity.class);
        home.onBackPressed();
        ExitActivity exit = follow(home, ExitActivity.class);
        // Back only starts ExitActivity; home stays open underneath it.
        assertFalse(home.isFinishing());

        click(exit, R.id.rate);
        Intent rate = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.prisazo.trueid.callername", rate.getDataString());

        click(exit, R.id.Cancel);
        // Cancel starts home again and finishes the exit screen.
        follow(exit, MainActivity.class);
        assertTrue(exit.isFinishing());

        // A new exit screen is opened because the first one is already finishing.
        ExitActivity exitAgain = open(ExitActivity.class);
        click(exitAgain, R.id.exit);
        assertFalse("the app-open ad manager is released", SplashActivity.appOpenManager.enabled);
        assertTrue(exitAgain.isFinishing());
    }
}
