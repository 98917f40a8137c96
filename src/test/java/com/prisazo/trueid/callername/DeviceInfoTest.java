/*
 * Checks what DeviceinfoAcitivty shows by setting device values through Robolectric shadows before
 * opening it, then reading back each label. The values come from Build, TelephonyManager,
 * WifiManager and the configured display. The density and network-type tests step through tables
 * of inputs and expected labels; the network-type test reuses one screen and calls
 * getNetworkTypeName after each change.
 */
package com.prisazo.trueid.callername;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

public class DeviceInfoTest extends Host {

    public static TelephonyManager telephony() {
        return RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void showsTheDevice() throws Exception {
        ShadowBuild.setModel("Model 7");
        ShadowBuild.setBrand("brandx");
        ShadowBuild.setVersionRelease("15");
        shadowOf(telephony()).setNetworkOperatorName("Airtel");
        shadowOf(telephony()).setNetworkCountryIso("in");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.20"));
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        session(false);
        DeviceinfoAcitivty screen = open(DeviceinfoAcitivty.class);

        assertEquals("Model 7", text(screen, R.id.modelname));
        assertEquals("brandx", text(screen, R.id.brandname));
        assertEquals("720w x 1280h", text(screen, R.id.resolution));
        assertEquals("320 dpi (X HIGH)", text(screen, R.id.screendensity));
        // The diagonal, sqrt(720^2 + 1280^2), is about 1468.6 pixels; divided by 320 dpi that is
        // 4.59 inches, and 4.59 times 2.54 gives 11.66 cm.
        assertEquals("4.59\"(11.66 cm)", text(screen, R.id.physicalsize));
        assertEquals("15", text(screen, R.id.androidversion));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), text(screen, R.id.apilevel));
        assertTrue(Integer.parseInt(text(screen, R.id.cpucore)) > 0);
        assertEquals(Build.SUPPORTED_ABIS[0], text(screen, R.id.instructionset));
        assertEquals("without READ_PHONE_STATE", "", text(screen, R.id.networktype));
        assertEquals("192.168.1.20", text(screen, R.id.ipadress));
        assertEquals("Airtel", text(screen, R.id.operator));
        assertEquals("in", text(screen, R.id.country));
    }

    @Test
    public void densityBucketIsTheNearestAndTiesKeepTheLower() {
        // Each density goes to the nearest standard bucket among 120, 160, 240, 320, 480 and 640.
        // 200 is 40 from both 160 and 240 and gets MEDIUM, and 400 is 80 from both 320 and 480 and
        // gets X HIGH. 420 is nearer 480 and 600 is nearer 640.
        String[][] cases = {{"120", "LOW"}, {"200", "MEDIUM"}, {"400", "X HIGH"}, {"420", "XX HIGH"}, {"600", "XXX HIGH"}};
        for (String[] c : cases) {
            // The "+" adds the density to the current qualifiers instead of replacing them, and
            // each screen is opened after the change so it reads the new setting.
            RuntimeEnvironment.setQualifiers("+" + c[0] + "dpi");
            DeviceinfoAcitivty screen = open(DeviceinfoAcitivty.class);
            assertEquals(c[0] + " dpi (" + c[1] + ")", text(screen, R.id.screendensity));
        }
    }

    @Test
    public void networkTypeLabels() {
        // The permission is granted first; without it the label stays empty, as in showsTheDevice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(telephony()).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        DeviceinfoAcitivty screen = open(DeviceinfoAcitivty.class);
        // Labels are compared exactly, so their leading spaces are part of what the screen must
        // show.
        assertEquals(" 4G", text(screen, R.id.networktype));
        Object[][] cases = {
                {TelephonyManager.NETWORK_TYPE_UNKNOWN, "Unknown network"},
                {TelephonyManager.NETWORK_TYPE_GPRS, " GPRS (2.5G)"},
                {TelephonyManager.NETWORK_TYPE_EDGE, " EDGE (2.75G)"},
                {TelephonyManager.NETWORK_TYPE_EVDO_A, " 3G"},
                {TelephonyManager.NETWORK_TYPE_CDMA, " 2G"},
                {TelephonyManager.NETWORK_TYPE_HSPA, " H (3G+)"},
                {TelephonyManager.NETWORK_TYPE_IWLAN, " 4G"},
                {TelephonyManager.NETWORK_TYPE_HSPAP, " H+ (3G++)"},
                {TelephonyManager.NETWORK_TYPE_GSM, " GSM"},
                {TelephonyManager.NETWORK_TYPE_NR, " 5G"},
                {19, "4G+"}}; // LTE carrier aggregation, a hidden type
        for (Object[] c : cases) {
            shadowOf(telephony()).setNetworkType((Integer) c[0]);
            assertEquals(c[1], screen.getNetworkTypeName());
        }
    }
}
