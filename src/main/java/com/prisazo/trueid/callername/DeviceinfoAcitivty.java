/*
 * Screen that reads device, display, CPU and network facts once in onCreate and writes them into
 * TextViews, alongside banner and native ads and the image that opens the stored "qreka" link when
 * "isqrekashow" is true. Values come from Build, display metrics, sysfs files under
 * /sys/devices/system/cpu, WifiManager and TelephonyManager. Three helpers supply the core count,
 * the network type label and the ABI. The core count falls back to 1 on any exception, and a
 * failed max-frequency read leaves that field unchanged.
 */
package com.prisazo.trueid.callername;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.core.common.ui.ads.AdHelper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileFilter;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.regex.Pattern;

public class DeviceinfoAcitivty extends AppCompatActivity {

    public AdHelper adHelper;
    public ImageView backButton, qrImage;
    /**
     * These views and the ones below are bound in onCreate. Any value shown is read once there and
     * is not refreshed while the screen stays open.
     */
    public TextView deviceNameText, modelText, brandText, productCodeText;
    public TextView resolutionText, screenDensityText, refreshRateText, physicalSizeText;
    public TextView androidVersionText, apiLevelText, cpuCoreText, maxFrequencyText, instructionSetText;
    public TextView networkTypeText, ipAddressText, macAddressText, operatorText,
            countryText, roamingText, serviceStateText;
    public SharedPreferences sessionPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deviceinfo_acitivty);

        sessionPrefs = getSharedPreferences("mysession", MODE_PRIVATE);
        adHelper = new AdHelper(this);

        deviceNameText = findViewById(R.id.devicename);
        modelText = findViewById(R.id.modelname);
        brandText = findViewById(R.id.brandname);
        productCodeText = findViewById(R.id.productcode);
        resolutionText = findViewById(R.id.resolution);
        screenDensityText = findViewById(R.id.screendensity);
        refreshRateText = findViewById(R.id.refreshrate);
        physicalSizeText = findViewById(R.id.physicalsize);
        androidVersionText = findViewById(R.id.androidversion);
        apiLevelText = findViewById(R.id.apilevel);
        cpuCoreText = findViewById(R.id.cpucore);
        maxFrequencyText = findViewById(R.id.maxfrequency);
        instructionSetText = findViewById(R.id.instructionset);
        networkTypeText = findViewById(R.id.networktype);
        ipAddressText = findViewById(R.id.ipadress);
        macAddressText = findViewById(R.id.macadress);
        operatorText = findViewById(R.id.operator);
        countryText = findViewById(R.id.country);
        roamingText = findViewById(R.id.Roaming);
        qrImage = findViewById(R.id.gure);
        serviceStateText = findViewById(R.id.servicestate);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(view -> onBackPressed());

        RelativeLayout banneradsLayout = findViewById(R.id.banner_container);
        AdHelper.loadBanner(this, banneradsLayout);
        FrameLayout native_ad_layout = findViewById(R.id.fl_adplaceholder);
        AdHelper.loadNative(this, native_ad_layout);

        // The flag defaults to false, so without it the image is hidden and Glide loads nothing.
        boolean isShowqreka = sessionPrefs.getBoolean("isqrekashow", false);

        if (isShowqreka) {
            qrImage.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(R.drawable.qu)
                    .into(qrImage);
        } else {
            qrImage.setVisibility(View.GONE);
        }

        qrImage.setOnClickListener(view -> {
            try {
                // Read on each tap; a URI that no activity handles only prints the exception.
                String qrekaLink = sessionPrefs.getString("qreka", "qreka");
                Intent to_link = new Intent(Intent.ACTION_VIEW, Uri.parse(qrekaLink));
                startActivity(to_link);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });

        modelText.setText(android.os.Build.MODEL);
        brandText.setText(android.os.Build.BRAND);
        productCodeText.setText(android.os.Build.PRODUCT);
        // DEVICE_NAME comes from global settings and can differ from the Build.MODEL shown above.
        String devicename = Settings.Global.getString(getContentResolver(), Settings.Global.DEVICE_NAME);
        deviceNameText.setText( devicename );

        // Uses the resource display metrics; for example, a 1080 by 2340 reading gives "1080w x
        // 2340h".
        String formattedResolution =  getResources().getDisplayMetrics().widthPixels + "w" + " x " + getResources().getDisplayMetrics().heightPixels + "h";
        resolutionText.setText(formattedResolution);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        // delta starts far above any bucket gap, so the LOW comparison succeeds for any dpi under
        // 10119. Each later bucket wins only when strictly closer, so on a tie the lower bucket
        // stays: 400 dpi is 80 from both X HIGH (320) and XX HIGH (480) and remains "X HIGH".
        int delta = 9999;
        String densityBucket = "";

        // Pick the density bucket closest to the reported dpi
        if (Math.abs(densityDpi - DisplayMetrics.DENSITY_LOW) < delta) {
            delta = Math.abs(densityDpi - DisplayMetrics.DENSITY_LOW);
            densityBucket = "LOW";
        } else {
            densityBucket = "Unknown";
        }
        if (Math.abs(densityDpi - DisplayMetrics.DENSITY_MEDIUM) < delta) {
            delta = Math.abs(densityDpi - DisplayMetrics.DENSITY_MEDIUM);
            densityBucket = "MEDIUM";
        }
        if (Math.abs(densityDpi - DisplayMetrics.DENSITY_HIGH) < delta) {
            delta = Math.abs(densityDpi - DisplayMetrics.DENSITY_HIGH);
            densityBucket = "HIGH";
        }
        if (Math.abs(densityDpi - DisplayMetrics.DENSITY_XHIGH) < delta) {
            delta = Math.abs(densityDpi - DisplayMetrics.DENSITY_XHIGH);
            densityBucket = "X HIGH";
        }
        if (Math.abs(densityDpi - DisplayMetrics.DENSITY_XXHIGH) < delta) {
            delta = Math.abs(densityDpi - DisplayMetrics.DENSITY_XXHIGH);
            densityBucket = "XX HIGH";
        }
        if (Math.abs(densityDpi - DisplayMetrics.DENSITY_XXXHIGH) < delta) {
            delta = Math.abs(densityDpi - DisplayMetrics.DENSITY_XXXHIGH);
            densityBucket = "XXX HIGH";
        }

        // Worked example: 440 dpi moves through LOW, MEDIUM, HIGH and X HIGH and ends at XX HIGH
        // (480, 40 away), since XXX HIGH (640) is 200 away, giving "440 dpi (XX HIGH)".
        screenDensityText.setText(densityDpi + " dpi (" + densityBucket + ")");


        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        float refreshRate = display.getRefreshRate();
        // String.valueOf keeps the float's decimal form, so a 60 Hz display shows as "60.0Hz".
        refreshRateText.setText(String.valueOf(refreshRate) + "Hz");

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // widthPixels / xdpi divides an int by a float, so the division is done in floating point
        // and gives inches along each axis.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        // Diagonal by Pythagoras: 1080 by 2340 pixels at 400 dpi on both axes gives 2.7 and 5.85
        // inches, and sqrt(7.29 + 34.2225) is about 6.443.
        double screenInches = Math.sqrt(x + y);
        Log.d("debug", "Screen inches : " + screenInches);
        DecimalFormat df = new DecimalFormat("##.##");
        String sizeStr = df.format(screenInches)+ "\"";

        // There are 2.54 cm per inch. With "##.##" the example shows as 6.44"(16.37 cm), and
        // trailing zeros are dropped, so 6.5 would show as "6.5".
        String sizeInCm = df.format(screenInches * 2.54) +" cm";
        String sizeInTotal = sizeStr + "(" + sizeInCm  + ")";
        physicalSizeText.setText(sizeInTotal);

        androidVersionText.setText(android.os.Build.VERSION.RELEASE);
        // Build.VERSION.SDK holds the API level as a string, so it can be set as text without
        // conversion.
        apiLevelText.setText(android.os.Build.VERSION.SDK);

        int coreCount = getCpuCoreCount();
        cpuCoreText.setText(String.valueOf(coreCount));

        try {
            // Reads only the first line of cpu0's file. Any exception, such as the file being
            // absent or unreadable, is caught, and the field keeps its layout text.
            RandomAccessFile reader = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
            String maxFrequency = reader.readLine();
            reader.close();
            maxFrequencyText.setText(maxFrequency+"Hz");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String arch = getCpuArchitecture();
        instructionSetText.setText(arch);

        String networkTypeName = getNetworkTypeName();
        networkTypeText.setText(networkTypeName);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        String ipAddress = Formatter.formatIpAddress(ip);
        ipAddressText.setText(ipAddress);

        // A fixed label is shown; no hardware address is read.
        macAddressText.setText("NO H/w");

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Both values describe the network currently registered; the country is a lowercase ISO
        // code such as "in".
        String operatorName = tm.getNetworkOperatorName();
        String country = tm.getNetworkCountryIso();
        operatorText.setText(operatorName);
        countryText.setText(country);


    }

    /**
     * Counts entries named "cpu" plus a number, such as cpu0 or cpu11. If listFiles
     * returns null, the NullPointerException is caught and 1 is returned.
     */
    public final int getCpuCoreCount() {
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    // Pattern.matches requires the whole name to match, so entries such as cpufreq
                    // or cpuidle are not counted; for example, cpu0 to cpu7 gives 8.
                    return Pattern.matches("cpu[0-9]+", pathname.getName());
                }
            });
            return files.length;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Maps TelephonyManager's network type code to a display label. Without READ_PHONE_STATE it
     * returns an empty string at once and does not request the permission, and a null
     * TelephonyManager is treated as unknown. Most labels start with a space, but "Unknown
     * network" and the default "4G+" for any unlisted code do not; for example, NETWORK_TYPE_LTE
     * gives " 4G".
     */
    public final String getNetworkTypeName() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String networkType = "";

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return networkType;
        }
        int networkTypeInt = tm != null ? tm.getNetworkType() : TelephonyManager.NETWORK_TYPE_UNKNOWN;

        switch (networkTypeInt) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                networkType = "Unknown network";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                networkType = " GPRS (2.5G)";
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                networkType = " EDGE (2.75G)";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                networkType = " 3G";
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                networkType = " 2G";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
                networkType = " H (3G+)";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                networkType = " 4G";
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                networkType = " H+ (3G++)";
                break;
            case TelephonyManager.NETWORK_TYPE_GSM:
                networkType = " GSM";
                break;
            case TelephonyManager.NETWORK_TYPE_NR:
                networkType = " 5G";
                break;
            default:
                networkType = "4G+";
                break;
        }
        return networkType;



    }

    /**
     * Walks SUPPORTED_ABIS in the device's preference order and returns the first of the four
     * known ABIs, so ["arm64-v8a", "armeabi-v7a", "armeabi"] gives "arm64-v8a". If none of them is
     * listed, it throws a RuntimeException whose message contains the whole list.
     */
    public static String getCpuArchitecture() {
        for (String abi : Build.SUPPORTED_ABIS) {
            switch (abi) {
                case "arm64-v8a":
                    return "arm64-v8a";
                case "armeabi-v7a":
                    return "armeabi-v7a";
                case "x86":
                    return "x86";
                case "x86_64":
                    return "x86_64";
            }
        }
        throw new RuntimeException("Unable to determine arch from Build.SUPPORTED_ABIS =  "
                + Arrays.toString(Build.SUPPORTED_ABIS));
    }

}
