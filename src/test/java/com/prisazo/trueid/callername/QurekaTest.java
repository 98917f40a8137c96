/*
 * Checks the in-house promotion controlled by the "mysession" flag. With the flag off, the image
 * and the game buttons are hidden. With it on, every image, every game option and the about
 * screen's button open the stored link. The interstitial shown between screens lets the
 * interrupted step go on once it is closed or backed out of.
 */
package com.prisazo.trueid.callername;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prisazo.trueid.callername.Utils.QrecaActivity;
import com.prisazo.trueid.callername.Utils.QurekaInterActivity;

import org.junit.Test;

public class QurekaTest extends Host {
    /**
     * Every screen listed here carries the gure image; home and about also have a playgame button,
     * which is checked separately.
     */
    static final Class<?>[] SCREENS_WITH_IMAGE = {MainActivity.class, BankDetailActivity.class, CallActivity.class,
            Caller_Info_Activity.class, DeviceinfoAcitivty.class, GetPhonenumberActivity.class, SystemUsegActivity.class};

    public static void assertOpensLink(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(QREKA_LINK, intent.getDataString());
    }

    @Test
    public void hiddenWhenTheFlagIsOff() {
        session(false);
        for (Class<?> screen : SCREENS_WITH_IMAGE) {
            assertEquals(View.GONE, open(screen.asSubclass(Activity.class)).findViewById(R.id.gure).getVisibility());
        }
        assertEquals(View.GONE, open(MainActivity.class).findViewById(R.id.playgame).getVisibility());
        assertEquals(View.GONE, open(AbutAppActivty.class).findViewById(R.id.playgame).getVisibility());
    }

    @Test
    public void shownWhenTheFlagIsOnAndEveryOptionOpensTheLink() {
        session(true);
        for (Class<?> screen : SCREENS_WITH_IMAGE) {
            Activity activity = open(screen.asSubclass(Activity.class));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.gure).getVisibility());
            click(activity, R.id.gure);
            assertOpensLink(activity);
        }
        MainActivity home = open(MainActivity.class);
        click(home, R.id.playgame);
        QrecaActivity game = follow(home, QrecaActivity.class);
        int[] options = {R.id.lin1, R.id.lin2, R.id.lin3, R.id.lin4, R.id.lin5, R.id.lin6, R.id.lin7, R.id.lin8, R.id.natv, R.id.ben};
        for (int option : options) {
            click(game, option);
            assertOpensLink(game);
        }
        AbutAppActivty about = open(AbutAppActivty.class);
        click(about, R.id.playgame);
        assertOpensLink(about);
    }

    @Test
    public void interstitialCloseOrBackContinuesTheFlow() {
        session(true);
        AbutAppActivty about = open(AbutAppActivty.class);
        click(about, R.id.next);
        QurekaInterActivity ad = follow(about, QurekaInterActivity.class);
        // Nothing starts yet because AdHelper holds the listener until the interstitial closes.
        assertNull("home waits for the ad", shadowOf(about).getNextStartedActivity());
        // Tapping the ad opens the link without closing the ad, so the flow is still waiting.
        click(ad, R.id.qInter);
        assertOpensLink(ad);
        click(ad, R.id.close);
        assertTrue(ad.isFinishing());
        // Closing runs the held listener, which starts home from the about screen.
        follow(about, MainActivity.class);

        MainActivity home = open(MainActivity.class);
        click(home, R.id.device_info);
        QurekaInterActivity backedOut = follow(home, QurekaInterActivity.class);
        // Back works like close: the ad finishes and the device-info screen that was asked for
        // opens.
        backedOut.onBackPressed();
        assertTrue(backedOut.isFinishing());
        follow(home, DeviceinfoAcitivty.class);
    }
}
