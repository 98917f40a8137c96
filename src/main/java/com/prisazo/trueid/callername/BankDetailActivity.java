/*
 * Screen listing bank logos in a two-column grid through BankAdapter, with banner and native ad
 * slots and a back button. An image is shown only when the stored "isqrekashow" flag is true, and
 * tapping it opens the stored "qreka" link.
 */
package com.prisazo.trueid.callername;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.common.ui.BankAdapter;
import app.core.common.ui.ads.AdHelper;

import com.bumptech.glide.Glide;

public class BankDetailActivity extends AppCompatActivity {

    public RecyclerView bankList;
    public SharedPreferences sessionPrefs;

    public ImageView backButton, qrImage;
    public BankAdapter adapter;
    public AdHelper adHelper;

    /**
     * The 43 logos follow the same bank order as the indexed entries in CallActivity's balance and
     * customer-care arrays. A bank added, removed or moved here needs the same change there to
     * keep positions matched.
     */
    public int[] bankLogos = {
            R.drawable.state_bank_of_india,
            R.drawable.bank_of_baroda,
            R.drawable.idbi_bank,
            R.drawable.central_bank_of_india,
            R.drawable.hdfc_bank,
            R.drawable.citi_bank,
            R.drawable.axis_bank,
            R.drawable.kotak_bank,
            R.drawable.yes_bank,
            R.drawable.punjab_national_bank,
            R.drawable.canara_bank,
            R.drawable.bank_of_india,
            R.drawable.corporation_bank,
            R.drawable.union_bank_of_india,
            R.drawable.uco_bank,
            R.drawable.vijaya_bank,
            R.drawable.south_indian_bank,
            R.drawable.american_express,
            R.drawable.hsbc_bank,
            R.drawable.federal_bank,
            R.drawable.indian_overseas_bank,
            R.drawable.ing_bank,
            R.drawable.karur_vysya_bank,
            R.drawable.abn_amro,
            R.drawable.allhabad_bank,
            R.drawable.andhra_bank,
            R.drawable.anz_bank,
            R.drawable.bank_of_maharashtra,
            R.drawable.barclays_bank,
            R.drawable.indian_bank,
            R.drawable.bharatiya_mahila_bank,
            R.drawable.punjab_and_sind_bank,
            R.drawable.cashnet_bank,
            R.drawable.saraswat_bank,
            R.drawable.centurion_bank_of_punjab,
            R.drawable.standard_chartered_bank,
            R.drawable.state_bank_of_bikaner_and_jaipur,
            R.drawable.deutsche_bank,
            R.drawable.state_bank_of_travancore,
            R.drawable.syndicate_bank,
            R.drawable.dhanlaxmi_bank,
            R.drawable.united_bank_of_india,
            R.drawable.karnataka_bank
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_detail);

        sessionPrefs = getSharedPreferences("mysession", MODE_PRIVATE);

        qrImage = findViewById(R.id.gure);
        // Hidden before the flag is read, so a missing flag, which reads as false, leaves it
        // hidden.
        qrImage.setVisibility(View.GONE);

        boolean isShow = sessionPrefs.getBoolean("isqrekashow", false);

        if (isShow) {
            qrImage.setVisibility(View.VISIBLE);
            // Glide loads the drawable only on the visible branch, so nothing is loaded while the
            // image is hidden.
            Glide.with(this).load(R.drawable.qu).into(qrImage);
        } else {
            qrImage.setVisibility(View.GONE);
        }

        qrImage.setOnClickListener(view -> {
            try {
                // Read on each tap. Without the key, the default "qreka" is parsed, and if no
                // activity handles the URI the exception is printed and nothing opens.
                String linktogo = sessionPrefs.getString("qreka", "qreka");

                Intent to_link = new Intent(Intent.ACTION_VIEW, Uri.parse(linktogo));
                startActivity(to_link);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });

        adHelper = new AdHelper(this);
        AdHelper.loadBanner(this, findViewById(R.id.banner_container));
        AdHelper.loadNative(this, findViewById(R.id.fl_adplaceholder));

        bankList = findViewById(R.id.bankdetaillist);
        backButton = findViewById(R.id.back);

        // The back control delegates to the system back behaviour, which finishes this screen.
        backButton.setOnClickListener(view -> onBackPressed());

        // The adapter receives this activity as context along with the logo array.
        adapter = new BankAdapter(this, bankLogos);
        // Two columns: the 43 logos fill 22 rows, and the last row holds a single cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        bankList.setLayoutManager(gridLayoutManager);
        bankList.setAdapter(adapter);
    }
}
