/*
 * Looks up the first four digits of an entered phone number in a local database and shows the two
 * matching text values in a popup. Validation and lookup run only after an interstitial ad step
 * calls back. One popup layout serves both a match and no match, and each case toggles which part
 * of it is visible. The "mysession" preferences, which MainActivity also reads, decide whether a
 * promo image is shown and which address it opens. The dialog view fields are reassigned on every
 * submit.
 */
package com.prisazo.trueid.callername;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.support.core.helper.DatabaseHelper;
import app.core.common.ui.ads.AdHelper;

public class GetPhonenumberActivity extends AppCompatActivity {
    public EditText numberInput;
    public TextView submitButton, noDataText;
    public ImageView backButton,qrImage;
    public DatabaseHelper dbHelper;
    public LinearLayout checkMainLayout;
    public ImageView cancelButton;
    public TextView companyName, stateText;
    public String numberPrefix;
    public int prefixCode;
    public SharedPreferences prefs;
    public AdHelper adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_phonenumber);
        // This is the same preferences file name that MainActivity reads, so keys stored there
        // drive both screens.
        prefs = getSharedPreferences("mysession",
                Context.MODE_PRIVATE);
        adHelper = new AdHelper(this);

        AdHelper.loadBanner(GetPhonenumberActivity.this,findViewById(R.id.banner_container));
        AdHelper.loadNative(GetPhonenumberActivity.this,findViewById(R.id.fl_adplaceholder));




        numberInput = findViewById(R.id.get_number);
        submitButton = findViewById(R.id.button);
        backButton = findViewById(R.id.back);
        qrImage = findViewById(R.id.gure);
        // The image starts hidden and is shown only when "isqrekashow" is true, with the drawable
        // then loaded through Glide.
        qrImage.setVisibility(View.GONE);
        if (prefs.getBoolean("isqrekashow",false))
        {
            qrImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.qu)
                    .into(qrImage);
        }else {
            qrImage.setVisibility(View.GONE);
        }
        qrImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The target address comes from the "qreka" preference. If no app can handle
                    // it, the exception is caught and logged, and the screen stays as it is.
                    Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("qreka","qreka")));
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    e.printStackTrace();
                }

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The helper is created before the submit handler is attached, because every lookup in
        // that handler goes through it.
        dbHelper = new DatabaseHelper(this);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Everything below happens inside the callback, so nothing is checked until the ad
                // helper calls onAdDone. An empty field then ends silently, with no toast.
                AdHelper.showInterstitial(GetPhonenumberActivity.this, new AdHelper.OnAdDoneListener() {
                    @Override
                    public void onAdDone() {
                        if (!numberInput.getText().toString().isEmpty()) {

                            // This counts characters, not digits: "98765" has 5 and gets the
                            // toast, while any entry of 10 or more characters goes on to the
                            // lookup.
                            if (numberInput.length() < 10) {
                                Toast.makeText(GetPhonenumberActivity.this, "Enter Vaild Number", Toast.LENGTH_SHORT).show();
                            } else {
                                String num = numberInput.getText().toString();
                                // The first four characters become the key. "9876543210" gives
                                // "9876" and then 9876. Parsing drops a leading zero, so
                                // "0123456789" looks up 123.
                                numberPrefix = num.substring(0, 4);
                                prefixCode = Integer.parseInt(numberPrefix);
                                Cursor cr = dbHelper.getDataByPrefix(prefixCode);
                                // Column 1 is shown as the company name and column 2 as the state.
                                // Both must be non-null for the details view; otherwise the
                                // no-data view is shown.
                                if (!(cr.isNull(1)) && !(cr.isNull(2))) {

                                    AlertDialog.Builder builder = new AlertDialog.Builder(GetPhonenumberActivity.this);
                                    builder.setView(getLayoutInflater().inflate(R.layout.get_telcomcompany_numberdetail, null));
                                    // The dialog is not cancelable, so back presses and outside
                                    // taps leave it open, and only the cancel image's handler
                                    // dismisses it.
                                    builder.setCancelable(false);
                                    AlertDialog dialog = builder.create();
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;
                                    // A transparent window background means only the inflated
                                    // layout's own drawing shows around its edges.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                    dialog.show();
                                    // These lookups come after show(), because AlertDialog
                                    // installs its content view when it is first shown, and before
                                    // that they would find nothing.
                                    companyName = dialog.findViewById(R.id.tel_companyname);
                                    stateText = dialog.findViewById(R.id.state_phonenumber);
                                    checkMainLayout = dialog.findViewById(R.id.checkmain);
                                    noDataText = dialog.findViewById(R.id.nodateavailable);
                                    cancelButton = dialog.findViewById(R.id.cancle);

                                    // The values are copied into the views here, ahead of
                                    // cr.close() below, because a closed cursor can no longer be
                                    // read.
                                    companyName.setText(cr.getString(1));
                                    stateText.setText(cr.getString(2));
                                    noDataText.setVisibility(View.GONE);
                                    checkMainLayout.setVisibility(View.VISIBLE);

                                    cancelButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                } else {
                                    // This uses the same layout as the match branch, with only the
                                    // no-data text visible. companyName and stateText keep
                                    // whatever an earlier dialog assigned.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(GetPhonenumberActivity.this);
                                    builder.setView(getLayoutInflater().inflate(R.layout.get_telcomcompany_numberdetail, null));
                                    builder.setCancelable(false);
                                    AlertDialog dialog = builder.create();
                                    dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                    dialog.show();
                                    checkMainLayout = dialog.findViewById(R.id.checkmain);
                                    noDataText = dialog.findViewById(R.id.nodateavailable);
                                    cancelButton = dialog.findViewById(R.id.cancle);

                                    noDataText.setVisibility(View.VISIBLE);
                                    checkMainLayout.setVisibility(View.GONE);

                                    cancelButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });

                                }
                                // The cursor is closed on both branches, after the dialog has
                                // taken its values.
                                cr.close();
                            }
                        }
                    }
                });

            }
        });

    }
}
