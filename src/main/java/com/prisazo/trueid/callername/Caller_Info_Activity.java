/*
 * Screen whose content comes from its layout. The code only loads banner and native ads, wires the
 * back button, and shows an image that opens the stored "qreka" link when the "isqrekashow" flag
 * is true.
 */
package com.prisazo.trueid.callername;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.core.common.ui.ads.AdHelper;

import com.bumptech.glide.Glide;

public class Caller_Info_Activity extends AppCompatActivity {

    public ImageView backButton, qrImage;
    public SharedPreferences sessionPrefs;
    public AdHelper adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionPrefs = getSharedPreferences("mysession", MODE_PRIVATE);
        adHelper = new AdHelper(this);

        // The layout must be set before any findViewById call, or those lookups return null. The
        // preference and AdHelper setup above touch no views, so they can run first.
        setContentView(R.layout.activity_caller_info);
        qrImage = findViewById(R.id.gure);

        // Hidden up front, so the image stays hidden unless the flag, which defaults to false, is
        // set.
        qrImage.setVisibility(View.GONE);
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
                 // Read at tap time. If no activity can handle the parsed URI, the exception is
                 // printed and the tap does nothing.
                 String qrekaLink = sessionPrefs.getString("qreka", "qreka");
                 Intent to_link = new Intent(Intent.ACTION_VIEW, Uri.parse(qrekaLink));
                startActivity(to_link);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });

        adHelper = new AdHelper(this);

        RelativeLayout banneradsLayout = findViewById(R.id.banner_container);
        AdHelper.loadBanner(this, banneradsLayout);
        FrameLayout native_ad_layout = findViewById(R.id.fl_adplaceholder);
        AdHelper.loadNative(this, native_ad_layout);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(view -> {
            onBackPressed();
        });
    }
}
