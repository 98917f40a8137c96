/*
 * Shows a one-screen snapshot of the device: battery state, uptime, storage and RAM. Almost all of
 * it is read once in onCreate. The exceptions are battery health and temperature, which a receiver
 * for ACTION_BATTERY_CHANGED rewrites on every battery broadcast until onDestroy unregisters it.
 * The receiver is registered before the views are looked up. That order works because onReceive
 * runs on the main thread and so cannot run until onCreate has returned. Byte counts from StatFs
 * and ActivityManager go through formatBytes or formatBytesFixed, which pick a binary unit in 1024
 * steps and round the value.
 */
package com.prisazo.trueid.callername;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.common.ui.ads.AdHelper;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.Locale;

public class SystemUsegActivity extends AppCompatActivity {
    public IntentFilter batteryFilter;
    public BatteryManager batteryManager;
    public ImageView qrImage;
    /**
     * Both StatFs fields are set only partway through onCreate. The storage getters below
     * dereference them, so calling a getter before that point throws a NullPointerException.
     */
    public StatFs externalStat;
    public StatFs internalStat;
    public ImageView backButton;
    public AdHelper adHelper;
    /**
     * Last battery temperature in degrees Celsius, as computed by the receiver.
     */
    public float temperature;
    public TextView batteryVoltageText;
    public LinearLayout extCheckLayout;
    public TextView batteryTempText;
    public TextView batteryHealthText;
    public TextView batteryLevelText;
    public TextView batteryStatusText;
    public TextView freeRamText;
    public TextView totalRamText;
    public TextView freeSpaceText;
    public TextView extFreeSpaceText;
    public TextView extTotalSpaceText;
    public TextView extUsedSpaceText;
    public TextView uptimeText;
    public TextView extNotAvailableText;
    public TextView usedRamText;
    public TextView totalSpaceText;
    public SharedPreferences sessionPrefs;
    public TextView usedSpaceText;
    public TextView batteryTechText;
    /**
     * Raw EXTRA_HEALTH value from the most recent battery broadcast.
     */
    public int healthStatus;
    /**
     * Runs for the sticky battery intent delivered at registration and for each later change. It
     * updates only the health and temperature texts; the other battery fields are written once in
     * onCreate.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields 0, which matches none of the health constants checked below,
            // so the health text keeps whatever it showed before.
            healthStatus = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            if (healthStatus == BatteryManager.BATTERY_HEALTH_COLD) {
                batteryHealthText.setText("Cold");
            }
            if (healthStatus == BatteryManager.BATTERY_HEALTH_DEAD) {
                batteryHealthText.setText("Dead");
            }
            if (healthStatus == BatteryManager.BATTERY_HEALTH_GOOD) {
                batteryHealthText.setText("Good");
            }
            if (healthStatus == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                batteryHealthText.setText("OverHeat");
            }
            if (healthStatus == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
                batteryHealthText.setText("Over voltage");
            }
            if (healthStatus == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
                batteryHealthText.setText("Unknown");
            }
            if (healthStatus == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
                batteryHealthText.setText("Unspecified Failure");
            }
            // EXTRA_TEMPERATURE is reported in tenths of a degree. For example, 312 becomes 31.2f
            // and is shown as "31.2 °C".
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f;
            batteryTempText.setText(temperature + " °C");
        }
    };

    /**
     * Picks the unit whose range holds size, with each step 1024 times the last, then rounds
     * through formatDecimal. For example, 500 gives "500 byte" and 1536 gives 1536/1024 = 1.5, so
     * "1.5 KB". A negative size lands in the first branch.
     */
    public static String formatBytes(long size) {
        if (size < 1024) {
            return formatDecimal(size) + " byte";
        } else if (size >= 1024 && size < 1048576) {
            return formatDecimal(size / 1024.0d) + " KB";
        } else if (size >= 1048576 && size < 1073741824) {
            return formatDecimal(size / 1048576.0d) + " MB";
        } else if (size >= 1073741824 && size < 1099511627776L) {
            return formatDecimal(size / 1.073741824E9d) + " GB";
        } else if (size >= 1099511627776L && size < 1125899906842624L) {
            return formatDecimal(size / 1.099511627776E12d) + " TB";
        } else if (size >= 1125899906842624L && size < 1152921504606846976L) {
            return formatDecimal(size / 1.125899906842624E15d) + " PB";
        } else if (size < 1152921504606846976L) {
            return "anything...";
        } else {
            return formatDecimal(size / 1.152921504606846976E18d) + " EB";
        }
    }

    /**
     * The "#.##" pattern rounds to at most two decimals and drops trailing zeros, so 2.0 gives "2"
     * and 1.456 gives "1.46". The decimal separator follows the default locale.
     */
    public static String formatDecimal(double d) {
        return new DecimalFormat("#.##").format(d);
    }

    /**
     * Multiplies block size by the number of blocks available to apps. For example, 4096 ×
     * 1,000,000 = 4,096,000,000 bytes, which formatBytes shows as "3.81 GB".
     */
    public long getInternalFreeBytes() {
        return this.internalStat.getBlockSizeLong() * this.internalStat.getAvailableBlocksLong();
    }

    public long getInternalTotalBytes() {
        return this.internalStat.getBlockSizeLong() * this.internalStat.getBlockCountLong();
    }

    /**
     * Used is total minus available, so blocks that are free but not available to apps count as
     * used here.
     */
    public long getInternalUsedBytes() {
        return getInternalTotalBytes() - getInternalFreeBytes();
    }

    public long getExternalFreeBytes() {
        return this.externalStat.getBlockSizeLong() * this.externalStat.getAvailableBlocksLong();
    }

    public long getExternalTotalBytes() {
        return this.externalStat.getBlockSizeLong() * this.externalStat.getBlockCountLong();
    }

    public long getExternalUsedBytes() {
        return getExternalTotalBytes() - getExternalFreeBytes();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_useg);
        this.batteryManager = (BatteryManager) getApplicationContext().getSystemService(Context.BATTERY_SERVICE);
        // This is the same "mysession" file that QrecaActivity reads the "qreka" link from.
        this.sessionPrefs = getSharedPreferences("mysession", Context.MODE_PRIVATE);
        this.adHelper = new AdHelper(this);
        AdHelper.loadBanner(this, findViewById(R.id.banner_container));
        AdHelper.loadNative(this, findViewById(R.id.fl_adplaceholder));
        this.batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // For this sticky broadcast, registerReceiver returns the last battery intent. The plug
        // type, voltage and technology below are read from that intent once.
        Intent batteryStatus = registerReceiver(this.batteryReceiver, this.batteryFilter);
        // Any plug type other than USB or AC, including the -1 default when the extra is absent,
        // ends up in the "NOT Charging" branch.
        int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean isUsbCharging = plugged == BatteryManager.BATTERY_PLUGGED_USB;
        boolean isAcCharging = plugged == BatteryManager.BATTERY_PLUGGED_AC;
        this.batteryLevelText = findViewById(R.id.batterylevel);
        this.batteryStatusText = findViewById(R.id.batterystatus);
        this.batteryTechText = findViewById(R.id.batterytech);
        this.batteryHealthText = findViewById(R.id.batteryhealth);
        this.batteryTempText = findViewById(R.id.batterytemp);
        this.batteryVoltageText = findViewById(R.id.batteryvoltage);
        this.uptimeText = findViewById(R.id.systemuptime);
        this.totalSpaceText = findViewById(R.id.totalspace);
        this.freeSpaceText = findViewById(R.id.freespace);
        this.usedSpaceText = findViewById(R.id.usedspace);
        this.extCheckLayout = findViewById(R.id.ex_check);
        this.extFreeSpaceText = findViewById(R.id.ex_freespace);
        this.extTotalSpaceText = findViewById(R.id.ex_totalspace);
        this.extNotAvailableText = findViewById(R.id.ex_not_available);
        this.extUsedSpaceText = findViewById(R.id.ex_usedspace);
        this.freeRamText = findViewById(R.id.freeram);
        this.totalRamText = findViewById(R.id.totalram);
        this.usedRamText = findViewById(R.id.usedram);
        this.backButton = findViewById(R.id.back);
        qrImage = findViewById(R.id.gure);
        // The image starts hidden and becomes visible only when the "isqrekashow" flag is true.
        qrImage.setVisibility(View.GONE);
        if (sessionPrefs.getBoolean("isqrekashow", false)) {
            qrImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.qu).into(qrImage);
        } else {
            qrImage.setVisibility(View.GONE);
        }
        qrImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // If the key is missing, the literal "qreka" is parsed. If no app handles
                    // ACTION_VIEW for the URI, the exception is caught and printed, and the screen
                    // stays open.
                    Uri uri = Uri.parse(sessionPrefs.getString("qreka", "qreka"));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Neither view is made visible again anywhere in this class. The external-storage figures
        // go into the general space texts instead.
        this.extCheckLayout.setVisibility(View.GONE);
        this.extNotAvailableText.setVisibility(View.GONE);
        if (isUsbCharging) {
            this.batteryStatusText.setText("USB Charging");
        } else if (isAcCharging) {
            this.batteryStatusText.setText("AC Charging");
        } else {
            this.batteryStatusText.setText("NOT Charging");
        }
        // BATTERY_PROPERTY_CAPACITY is the remaining charge in percent.
        this.batteryLevelText.setText(this.batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) + "%");
        // EXTRA_VOLTAGE is in millivolts. It is shown as a bare number with no unit, and as 0 when
        // the extra is missing.
        int voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        this.batteryVoltageText.setText(String.valueOf(voltage));
        this.batteryTechText.setText(batteryStatus.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY));
        // uptimeMillis does not count time in deep sleep. For example, 93,784,000 ms gives 93784
        // s, 1563 min and 26 h, shown as "1 days 2 hours 3 min.....4".
        long uptimeSeconds = SystemClock.uptimeMillis() / 1000;
        long uptimeMinutes = uptimeSeconds / 60;
        long uptimeHours = uptimeMinutes / 60;
        this.uptimeText.setText((uptimeHours / 24) + " days " + (uptimeHours % 24) + " hours " + (uptimeMinutes % 60) + " min....." + (uptimeSeconds % 60));
        // Both StatFs objects are built on the same external storage path, so the internal and
        // external getters report the same volume.
        this.externalStat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        this.internalStat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        String externalFree = formatBytes(getExternalFreeBytes());
        String externalTotal = formatBytes(getExternalTotalBytes());
        String externalUsed = formatBytes(getExternalUsedBytes());
        this.totalSpaceText.setText(externalTotal);
        this.freeSpaceText.setText(externalFree);
        this.usedSpaceText.setText(externalUsed);
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Both values are in bytes; used RAM is total minus available. For example, 3,221,225,472
        // bytes is shown as "3.00 GB".
        long totalMem = memoryInfo.totalMem;
        long availMem = memoryInfo.availMem;
        this.freeRamText.setText(formatBytesFixed(availMem));
        this.totalRamText.setText(formatBytesFixed(totalMem));
        this.usedRamText.setText(formatBytesFixed(totalMem - availMem));
    }

    @Override
    public void onDestroy() {
        // Balances the registerReceiver call in onCreate, so the system no longer holds this
        // activity through the receiver.
        unregisterReceiver(this.batteryReceiver);
        super.onDestroy();
    }

    /**
     * Uses the same unit thresholds as formatBytes, but always prints two decimals. For example,
     * 1536 gives "1.50 KB" here and "1.5 KB" from formatBytes.
     */
    public final String formatBytesFixed(long size) {
        if (size < 1024) {
            return formatTwoDecimals(size) + " byte";
        } else if (size >= 1024 && size < 1048576) {
            return formatTwoDecimals(size / 1024.0d) + " KB";
        } else if (size >= 1048576 && size < 1073741824) {
            return formatTwoDecimals(size / 1048576.0d) + " MB";
        } else if (size >= 1073741824 && size < 1099511627776L) {
            return formatTwoDecimals(size / 1.073741824E9d) + " GB";
        } else if (size >= 1099511627776L && size < 1125899906842624L) {
            return formatTwoDecimals(size / 1.099511627776E12d) + " TB";
        } else if (size >= 1125899906842624L && size < 1152921504606846976L) {
            return formatTwoDecimals(size / 1.125899906842624E15d) + " Pb";
        } else if (size < 1152921504606846976L) {
            return "0";
        } else {
            return formatTwoDecimals(size / 1.152921504606846976E18d) + " Eb";
        }
    }

    public final String formatTwoDecimals(double d) {
        // Locale.US fixes the decimal point as '.', whatever the device locale is.
        return String.format(Locale.US, "%.2f", d);
    }
}
