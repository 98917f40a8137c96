/*
 * Shows an exit prompt with three choices and fills two ad slots when created. Rating opens the
 * store listing for this app's own package and leaves the prompt open behind it. Exit tears down
 * the open-ad manager held statically on SplashActivity and then closes the task's activities.
 * Cancel goes back to MainActivity.
 */
package com.prisazo.trueid.callername;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.prisazo.trueid.callername.Utils.SplashActivity;

import app.core.common.ui.ads.AdHelper;

public class ExitActivity extends AppCompatActivity {
    public TextView exitButton,cancelButton;
    public TextView rateButton;
    public AdHelper adHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

           rateButton = findViewById(R.id.rate);
           exitButton = findViewById(R.id.exit);
           cancelButton = findViewById(R.id.Cancel);

           adHelper = new AdHelper(this);

           AdHelper.loadNative(ExitActivity.this,findViewById(R.id.fl_adplaceholder));
           AdHelper.loadBanner(ExitActivity.this,findViewById(R.id.bannerAds));


        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listing address is built from getPackageName(), so it follows whatever
                // package the app is installed under.
                Intent intent=new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="+ getPackageName()));
                startActivity(intent);

            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This runs before finishAffinity(), which finishes this activity and every
                // activity beneath it in the task that shares its affinity.
                SplashActivity.appOpenManager.destroy();
                finishAffinity();

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel starts MainActivity anew and finishes this prompt, so pressing back there
                // again opens a fresh exit prompt.
                Intent intent = new Intent(ExitActivity.this,MainActivity.class);
                startActivity(intent);
                finish();

            }
        });

    }
}
