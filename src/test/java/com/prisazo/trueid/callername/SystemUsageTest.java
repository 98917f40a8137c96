/*
 * Robolectric tests for SystemUsegActivity's readouts. The main test fakes the battery, capacity,
 * storage blocks, memory info and elapsed time, opens the screen and compares each label. It then
 * sends a battery broadcast and checks that health and temperature update on the open screen.
 * Other tests map each plugged value to its charging text and check the two byte formatters across
 * every unit step.
 */
package com.prisazo.trueid.callername;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

public class SystemUsageTest extends Host {
    /**
     * 2^30 bytes, the unit both formatters step by.
     */
    static final long GB = 1L << 30;

    @Test
    public void showsBatteryUptimeStorageAndRam() {
        // The first argument is the plugged value; chargingSource shows that 2 reads as USB.
        battery(2, BatteryManager.BATTERY_HEALTH_GOOD, 300);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // 4 GB of 4096-byte blocks, 1 GB of them free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1048576, 262144, 262144);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4 * GB;
        memory.availMem = GB;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // 93784 s = 86400 (1 day) + 7200 (2 h) + 180 (3 min) + 4 s, which gives the uptime text
        // checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(93784));
        session(false);
        SystemUsegActivity screen = open(SystemUsegActivity.class);

        assertEquals("80%", text(screen, R.id.batterylevel));
        assertEquals("USB Charging", text(screen, R.id.batterystatus));
        assertEquals("4200", text(screen, R.id.batteryvoltage));
        assertEquals("Li-ion", text(screen, R.id.batterytech));
        assertEquals("1 days 2 hours 3 min.....4", text(screen, R.id.systemuptime));
        assertEquals("4 GB", text(screen, R.id.totalspace));
        assertEquals("1 GB", text(screen, R.id.freespace));
        assertEquals("3 GB", text(screen, R.id.usedspace));
        // RAM uses the fixed two-decimal format, while storage above uses the plain one.
        assertEquals("4.00 GB", text(screen, R.id.totalram));
        assertEquals("1.00 GB", text(screen, R.id.freeram));
        assertEquals("3.00 GB", text(screen, R.id.usedram));

        // The intent carries only health and temperature. The temperature is in tenths of a
        // degree, so 312 becomes 31.2 °C. idle() lets the screen's receiver run before the labels
        // are read.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("health", BatteryManager.BATTERY_HEALTH_OVERHEAT).putExtra("temperature", 312));
        idle();
        assertEquals("OverHeat", text(screen, R.id.batteryhealth));
        assertEquals("31.2 °C", text(screen, R.id.batterytemp));
    }

    @Test
    public void chargingSource() {
        // The index is the plugged value: 1 is AC and 2 is USB, while 0 and 3 both read as not
        // charging.
        String[] shown = {"NOT Charging", "AC Charging", "USB Charging", "NOT Charging"};
        for (int plugged = 0; plugged < shown.length; plugged++) {
            battery(plugged, BatteryManager.BATTERY_HEALTH_GOOD, 300);
            assertEquals(shown[plugged], text(open(SystemUsegActivity.class), R.id.batterystatus));
        }
    }

    @Test
    public void byteFormatsStepByPowersOf1024() {
        // Each size lands on a different unit. For example, 1536 = 1.5 × 1024 gives 1.5 KB, 3L <<
        // 39 = 1.5 × 2^40 gives 1.5 TB, and Long.MAX_VALUE (just under 2^63 = 8 × 2^60) rounds to
        // 8 EB.
        long[] sizes = {512, 1536, 5L << 20, 5 * GB, 3L << 39, 2L << 50, Long.MAX_VALUE};
        String[] plain = {"512 byte", "1.5 KB", "5 MB", "5 GB", "1.5 TB", "2 PB", "8 EB"};
        String[] fixed = {"512.00 byte", "1.50 KB", "5.00 MB", "5.00 GB", "1.50 TB", "2.00 Pb", "8.00 Eb"};
        // Only the formatter is used, so the activity is created without its lifecycle.
        SystemUsegActivity screen = new SystemUsegActivity();
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(plain[i], SystemUsegActivity.formatBytes(sizes[i]));
            assertEquals(fixed[i], screen.formatBytesFixed(sizes[i]));
        }
    }
}
