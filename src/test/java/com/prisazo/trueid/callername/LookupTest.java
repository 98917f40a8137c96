/*
 * Checks the number lookup screen. submit types a number, presses the button and returns the
 * latest alert dialog, or null when none was shown. The tests cover a number whose series is in
 * the table, one whose series is not, and input that is empty or too short to look up.
 */
package com.prisazo.trueid.callername;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LookupTest extends Host {

    public static AlertDialog submit(String number) {
        session(false);
        GetPhonenumberActivity screen = open(GetPhonenumberActivity.class);
        ((EditText) screen.findViewById(R.id.get_number)).setText(number);
        click(screen, R.id.button);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void knownSeriesShowsOperatorAndStateUntilCancel() {
        // The series looked up is the first four digits, 9810.
        AlertDialog dialog = submit("9810012345");
        assertEquals("Airtel", ((TextView) dialog.findViewById(R.id.tel_companyname)).getText().toString());
        assertEquals("Delhi", ((TextView) dialog.findViewById(R.id.state_phonenumber)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.checkmain).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.nodateavailable).getVisibility());

        dialog.findViewById(R.id.cancle).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unknownSeriesShowsNoData() {
        // The dialog still opens for an unknown series, showing the no-data view instead of the
        // details.
        AlertDialog dialog = submit("1234567890");
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.nodateavailable).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.checkmain).getVisibility());
    }

    @Test
    public void shortOrEmptyInputOpensNoDialog() {
        assertNull(submit(""));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Nine digits count as invalid and bring the toast, while empty input brings neither a
        // dialog nor a toast.
        assertNull(submit("981001234"));
        assertEquals("Enter Vaild Number", ShadowToast.getTextOfLatestToast());
    }
}
