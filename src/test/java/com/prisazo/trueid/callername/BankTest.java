/*
 * Walks the bank flow end to end. Home's bank tile asks for CALL_PHONE, a grant opens the bank
 * grid, a tapped logo opens CallActivity with its index, and the two call buttons dial that bank's
 * numbers. askForCallPermission is the shared first half: it answers the request with the given
 * result, so each test can start from a granted or a denied home screen.
 */
package com.prisazo.trueid.callername;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class BankTest extends Host {

    /** Taps the bank tile and answers the CALL_PHONE request the way the host reports it. */
    public static MainActivity askForCallPermission(int result) {
        session(false);
        MainActivity home = open(MainActivity.class);
        click(home, R.id.bank);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        // the host's permission dialog
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is set before the result callback, so a permission check made inside the
            // callback agrees with the result passed to it.
            shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        }
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
        return home;
    }

    @Test
    public void bankTileLeadsToDialingTheBanksNumbers() {
        MainActivity home = askForCallPermission(PackageManager.PERMISSION_GRANTED);
        BankDetailActivity banks = follow(home, BankDetailActivity.class);
        RecyclerView list = banks.findViewById(R.id.bankdetaillist);
        assertEquals(43, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        // Index 4 reaches CallActivity through BankAdapter as "pos" and selects entry 4 of its two
        // number arrays.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        CallActivity call = follow(banks, CallActivity.class);
        assertEquals(4, call.getIntent().getIntExtra("pos", -1));
        assertEquals("18002703333", text(call, R.id.balance_phonenumber));
        assertEquals("18602676161", text(call, R.id.customercare_number));

        // Customer care dials the second number and balance the first, each as an ACTION_CALL with
        // a tel: URI.
        click(call, R.id.customer_call);
        Intent dial = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:18602676161", dial.getDataString());
        click(call, R.id.balance_call);
        assertEquals("tel:18002703333", shadowOf(call).getNextStartedActivity().getDataString());
    }

    @Test
    public void callsKeepTheHashAndAskForARevokedPermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CallActivity call = open(CallActivity.class, new Intent().putExtra("pos", 21));
        click(call, R.id.balance_call);
        // In a tel: URI a bare "#" would start a fragment, so getting the whole code back as the
        // scheme-specific part shows the hash stayed in the number.
        assertEquals("*99*63#", shadowOf(call).getNextStartedActivity().getData().getSchemeSpecificPart());

        // Denying after the screen has opened checks that the permission is checked again on each
        // tap.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(call, R.id.balance_call);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(call).getNextStartedActivity().getAction());
        // while that request is open, the host answers a second one at once with no grant
        click(call, R.id.customer_call);
        assertNull("no call without CALL_PHONE", shadowOf(call).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionOnlyAsksForIt() {
        MainActivity home = askForCallPermission(PackageManager.PERMISSION_DENIED);
        assertEquals("please Allow Permissions ", ShadowToast.getTextOfLatestToast());
        // A denial leaves only the toast; the bank grid is never started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
