/*
 * Base for every test here. It runs them under Robolectric and resets the process lifecycle and
 * the battery broadcast before each test. It also offers short helpers that open screens, follow
 * started intents, click views, read text and drain the main looper. The helpers idle the main
 * looper after each step, so posted work such as the deferred battery delivery or ad callbacks has
 * run before assertions read the views.
 */
package com.prisazo.trueid.callername;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/** The host's part in each test: the app's process, its "mysession" settings and its screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.PostedBatteryBroadcasts.class)
public abstract class Host {
    public static final String QREKA_LINK = "https://example.com/play";

    @Before
    public void startProcess() {
        // ProcessLifecycleOwner is a singleton that outlives each test's application: start it anew
        Object owner = ProcessLifecycleOwner.get();
        // Zeroed counters and both sent flags leave the owner with no started or resumed activity,
        // so the first screen a test opens is what brings the process to the foreground.
        ReflectionHelpers.setField(owner, "mRegistry", new LifecycleRegistry((ProcessLifecycleOwner) owner));
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        // the host creates the manifest's providers; Robolectric does not
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Default state: not plugged in (0), good health and a temperature of 300. BatteryManager
        // reports temperature in tenths of a degree, so that is 30.0 °C.
        battery(0, BatteryManager.BATTERY_HEALTH_GOOD, 300);
    }

    /** The host's sticky battery broadcast, as a device always has one. */
    public static void battery(int plugged, int health, int temperature) {
        // A sticky intent stays available to every later registration until replaced, so a test
        // can call battery again to change what a newly opened screen sees.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("plugged", plugged).putExtra("health", health).putExtra("temperature", temperature)
                .putExtra("voltage", 4200).putExtra("technology", "Li-ion"));
    }

    /**
     * A device hands a receiver the sticky battery broadcast through the main thread, after the
     * registering code has run; Robolectric calls it inside registerReceiver. This posts it, and
     * unregisterReceiver takes the app's own receiver.
     */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class PostedBatteryBroadcasts extends ShadowContextImpl {
        /**
         * Keyed by the app's receiver, valued by the wrapper that was registered in its place.
         */
        final Map<BroadcastReceiver, BroadcastReceiver> posting = new HashMap<>();

        @Implementation
        @Override
        protected Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
            // Only battery registrations with a receiver are wrapped. A null receiver just reads
            // the sticky intent, and other actions pass straight through.
            if (receiver == null || !filter.hasAction(Intent.ACTION_BATTERY_CHANGED)) {
                return super.registerReceiver(receiver, filter);
            }
            BroadcastReceiver poster = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    new Handler(Looper.getMainLooper()).post(() -> receiver.onReceive(context, intent));
                }
            };
            posting.put(receiver, poster);
            // The sticky intent is still returned at once, so code that reads the return value
            // sees the battery state immediately; only the receiver call is deferred.
            return super.registerReceiver(poster, filter);
        }

        @Implementation
        @Override
        protected void unregisterReceiver(BroadcastReceiver receiver) {
            BroadcastReceiver poster = posting.remove(receiver);
            // Receivers that were never wrapped are unregistered as given.
            super.unregisterReceiver(poster != null ? poster : receiver);
        }
    }

    public static void session(boolean qrekaShown) {
        // commit writes synchronously, so a screen opened right afterwards reads the new values.
        RuntimeEnvironment.getApplication().getSharedPreferences("mysession", Context.MODE_PRIVATE).edit()
                .putBoolean("isqrekashow", qrekaShown).putString("qreka", QREKA_LINK).commit();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Asserts that the screen started the given activity next, and opens it as the host would. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Reopening with the same intent keeps its extras, such as "pos".
        return open(screen, intent);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
