package com.prisazo.trueid.callername;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.core.common.ui.ads.AdHelper;

import com.bumptech.glide.Glide;

public class CallActivity extends AppCompatActivity {

    public AdHelper adHelper;
    public TextView balancePhoneText, customerCareText, balanceCallText, customerCallText;
    public ImageView backButton, qrImage;
    public SharedPreferences sessionPrefs;

    /**
     * Index i in this array and in customerCareNumbers refers to the same entry, as the inline
     * index comments show. Both must hold 43 entries. Entries are shown and dialled as written; in
     * the "tel:" URI only '#' is encoded, so that it is not read as a fragment.
     */
    public String[] balanceNumbers = {
            "09223866666",      // 0 State Bank of India
            "8468001111",       // 1 Bank of Baroda
            "18008431122",      // 2 IDBI Bank
            "9555244442",       // 3 Central Bank of India
            "18002703333",      // 4 HDFC Bank
            "18602102484",      // 5 Citi Bank
            "18004195959",      // 6 Axis Bank
            "18002740110",      // 7 Kotak Bank
            "09223920000",      // 8 Yes Bank
            "18001802223",      // 9 Punjab National Bank
            "09015613613",      // 10 Canara Bank
            "09015135135",      // 11 Bank of India
            "09268892688",      // 12 Corporation Bank
            "09223008586",      // 13 Union Bank of India
            "09278792787",      // 14 UCO Bank
            "09243210480",      // 15 Vijaya Bank
            "09223008488",      // 16 South Indian Bank
            "1800446630",       // 17 American Express
            "18001212208",      // 18 HSBC Bank
            "8431900900",       // 19 Federal Bank
            "9210622122",       // 20 Indian Overseas Bank
            "*99*63#",          // 21 ING Bank
            "09266292666",      // 22 Karur Vysya Bank
            "",                 // 23 ABN AMRO Bank
            "09223150150",      // 24 Allahabad Bank
            "09223011300",      // 25 Andhra Bank
            "+61396838833",     // 26 ANZ Bank
            "9222281818",       // 27 Bank of Maharashtra
            "03457345345",      // 28 Barclays Bank
            "09289592895",      // 29 Indian Bank
            "09212438888",      // 30 Bharatiya Mahila Bank
            "7039035156",       // 31 Punjab & Sind Bank
            "18002740110",      // 32 Cashnet Bank
            "9223040000",       // 33 Saraswat Bank
            "18001802223",      // 34 Centurion Bank of Punjab
            "919987123123",     // 35 Standard Chartered Bank
            "09223766666",      // 36 State Bank of Bikaner & Jaipur
            "561615",           // 37 Deutsche Bank
            "09223766666",      // 38 State Bank of Travancore
            "9210332255",       // 39 Syndicate Bank
            "8067747700",       // 40 Dhanlaxmi Bank
            "%2A99%2A63%23",    // 41 United Bank of India
            "18004251445"       // 42 Karnataka Bank
    };

    /**
     * Kept in the same order as balanceNumbers and indexed by the same "pos". Removing, adding or
     * reordering an entry shifts every later index for this array only.
     */
    public String[] customerCareNumbers = {
            "18004253800",   // 0 State Bank of India
            "18001024455",   // 1 Bank of Baroda
            "18002094324",   // 2 IDBI Bank
            "1800221911",    // 3 Central Bank of India
            "18602676161",   // 4 HDFC Bank
            "18602102484",   // 5 Citi Bank
            "18604195555",   // 6 Axis Bank
            "18602662666",   // 7 Kotak Bank
            "18001200",      // 8 Yes Bank
            "18001802222",   // 9 Punjab National Bank
            "18004250018",   // 10 Canara Bank
            "1800220229",    // 11 Bank of India
            "18004253555",   // 12 Corporation Bank
            "1800222244",    // 13 Union Bank of India
            "18002740123",   // 14 UCO Bank
            "18004254066.",  // 15 Vijaya Bank
            "18004251809",   // 16 South Indian Bank
            "18004193646",   // 17 American Express
            "18002673456",   // 18 HSBC Bank
            "18004201199",   // 19 Federal Bank
            "18004254445",   // 20 Indian Overseas Bank
            "18004209900",   // 21 ING Bank
            "18602581916",   // 22 Karur Vysya Bank
            "0031102411720", // 23 ABN AMRO Bank
            "18005722000",   // 24 Allahabad Bank
            "18004251515",   // 25 Andhra Bank
            "0061396839999", // 26 ANZ Bank
            "18002334526",   // 27 Bank of Maharashtra
            "00442476842100",// 28 Barclays Bank
            "180042500000",  // 29 Indian Bank
            "02261906908",   // 30 Bharatiya Mahila Bank
            "18004198300",   // 31 Punjab & Sind Bank
            "02261648786",   // 32 Cashnet Bank
            "1800229999",    // 33 Saraswat Bank
            "4793297173",    // 34 Centurion Bank of Punjab
            "18003455000",   // 35 Standard Chartered Bank
            "18001806005",   // 36 State Bank of Bikaner & Jaipur
            "18602666601",   // 37 Deutsche Bank
            "18004255566",   // 38 State Bank of Travancore
            "180030113333",  // 39 Syndicate Bank
            "04876613000",   // 40 Dhanlaxmi Bank
            "18003450345",   // 41 United Bank of India
            "18004251444"    // 42 Karnataka Bank
    };

    /**
     * ACTION_CALL needs CALL_PHONE, which can be revoked after the bank tile asked for it; it is
     * asked for again then, and the call is not placed.
     */
    public static boolean hasCallPermission(CallActivity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);

        sessionPrefs = getSharedPreferences("mysession", MODE_PRIVATE);

      // "pos" defaults to 0 when the extra is absent. Precondition: the value must lie in 0..42.
      // Any other value throws ArrayIndexOutOfBoundsException at the setText calls below, before
      // any listener is set.
      int   pos = getIntent().getIntExtra("pos", 0);

        balancePhoneText = findViewById(R.id.balance_phonenumber);
        customerCareText = findViewById(R.id.customercare_number);
        balanceCallText = findViewById(R.id.balance_call);
        customerCallText = findViewById(R.id.customer_call);
        qrImage = findViewById(R.id.gure);

        // These must run after the findViewById calls above, or setText is called on null.
        balancePhoneText.setText(balanceNumbers[pos]);
        customerCareText.setText(customerCareNumbers[pos]);

        adHelper = new AdHelper(this);
        RelativeLayout banneradsLayout = findViewById(R.id.banner_container);
        AdHelper.loadBanner(this, banneradsLayout);

        FrameLayout nativeadContainer = findViewById(R.id.fl_adplaceholder);
        AdHelper.loadNative(this, nativeadContainer);

        backButton = findViewById(R.id.back);

        // The flag defaults to false, so the image stays hidden unless the flag was stored as
        // true.
        boolean isShow = sessionPrefs.getBoolean("isqrekashow", false);

        if (isShow) {
            qrImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.qu).into(qrImage);
        } else {
            qrImage.setVisibility(View.GONE);
        }

        qrImage.setOnClickListener(view -> {
            try {
                // When the key is missing, the literal "qreka" is parsed. Only a missing handler
                // is caught.
                String link = sessionPrefs.getString("qreka", "qreka");

                 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });

        backButton.setOnClickListener(view -> onBackPressed());

        // Each listener keeps this activity and pos, so the number dialled after the ad is the one
        // at the same index as the displayed text.
        balanceCallText.setOnClickListener(new BalanceCallClickListener(this, pos));
        customerCallText.setOnClickListener(new CustomerCareClickListener(this, pos));

    }

}
