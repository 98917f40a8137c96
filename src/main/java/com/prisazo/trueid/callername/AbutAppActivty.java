/*
 * Screen that loads a banner ad, shows the playgame layout only when the stored "isqrekashow" flag
 * is true, and opens the stored "qreka" link when that layout is tapped. The next control goes
 * through an interstitial, and only its done callback starts MainActivity and finishes this
 * screen.
 */
package com.prisazo.trueid.callername;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.common.ui.ads.AdHelper;

public class AbutAppActivty extends AppCompatActivity {

    public TextView nextButton;
    public SharedPreferences sessionPrefs;
    public SharedPreferences.Editor editor;
    public LinearLayout playGameLayout;
    public AdHelper adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abut_app_activty);

        adHelper = new AdHelper(this);
        RelativeLayout bannerAdsLayout = findViewById(R.id.bannerAds);
        AdHelper.loadBanner(this, bannerAdsLayout);

        nextButton = findViewById(R.id.next);
        playGameLayout = findViewById(R.id.playgame);
        // Starts hidden, so it stays hidden when the flag is absent, because getBoolean then
        // returns its false default.
        playGameLayout.setVisibility(View.GONE);

        sessionPrefs = getSharedPreferences("mysession", MODE_PRIVATE);
        editor = sessionPrefs.edit();

        boolean isShow = sessionPrefs.getBoolean("isqrekashow", false);

        if (isShow) {
            playGameLayout.setVisibility(View.VISIBLE);
        }

        playGameLayout.setOnClickListener(view -> {
            try {
                // Read at tap time rather than in onCreate, so the value stored at that moment is
                // used; without the key, the default "qreka" is parsed instead.
                String link = sessionPrefs.getString("qreka", "qreka");

                 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If no installed activity handles the URI, the exception is only printed and the
                // tap has no visible effect.
                e.printStackTrace();
            }
        });

        nextButton.setOnClickListener(v -> {
            AdHelper.showInterstitial(AbutAppActivty.this, new AdHelper.OnAdDoneListener() {
                @Override
                public void onAdDone() {
                    // Calling finish() after startActivity removes this screen from the back
                    // stack, so Back from MainActivity does not come back here.
                    Intent mainActity = new Intent(AbutAppActivty.this, MainActivity.class);
                    startActivity(mainActity);
                    finish();
                }
            });
        });
    }
}
