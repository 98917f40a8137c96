/*
 * Robolectric tests that start the app the way the launcher does and check which screens it opens
 * by itself. start resolves the manifest's launcher activity and opens it. It then keeps opening
 * whatever activity the last screen started, printing each screen's visible texts, until no screen
 * starts another one. splashOpensAboutOnceAndNextOpensHome checks that the splash screen hands
 * over only once, and that the about screen's next button goes on to MainActivity.
 */
package com.prisazo.trueid.callername;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.prisazo.trueid.callername.Utils.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The README's start command: runs the manifest's launcher activity, follows the screens the app
 * opens by itself and prints each screen's class and texts.
 */
public class StartTest extends Host {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // With flags 0 this finds the launcher activity declared in the manifest; if none is
        // declared, launcher is null and the next line throws.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, launcher.activityInfo.name);
        List<String> screens = new ArrayList<>();
        // Each pass opens the activity that the previous screen started; the loop ends when a
        // screen starts nothing.
        while (intent != null) {
            Activity screen = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            List<String> texts = new ArrayList<>();
            collectTexts(screen.getWindow().getDecorView(), texts);
            System.out.println("Screen " + screen.getClass().getName() + " shows " + texts);
            screens.add(screen.getClass().getName());
            intent = shadowOf(screen).getNextStartedActivity();
        }
        // The order matters: the splash screen must come first and hand over to the about screen,
        // with nothing after it.
        assertEquals(Arrays.asList(SplashActivity.class.getName(), AbutAppActivty.class.getName()), screens);
    }

    @Test
    public void splashOpensAboutOnceAndNextOpensHome() {
        session(false);
        SplashActivity splash = open(SplashActivity.class);
        AbutAppActivty about = follow(splash, AbutAppActivty.class);
        assertTrue(splash.isFinishing());
        // the app comes back to the foreground: the manager calls back again, nothing reopens
        SplashActivity.appOpenManager.loadAd();
        idle();
        // A null here means the second callback started no activity.
        assertNull(shadowOf(splash).getNextStartedActivity());

        click(about, R.id.next);
        follow(about, MainActivity.class);
        assertTrue(about.isFinishing());
    }

    /**
     * Walks the tree depth-first in child order, so texts follow layout order. An INVISIBLE or
     * GONE view is skipped along with all its children. Empty TextViews are left out.
     */
    public static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
