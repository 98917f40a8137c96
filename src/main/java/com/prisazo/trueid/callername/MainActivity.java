/*
 * Serves as the home screen. Most tiles run an interstitial step and then open another screen. The
 * bank tile instead asks for CALL_PHONE and opens BankDetailActivity only when
 * onRequestPermissionsResult sees request code 1 granted. The "isqrekashow" preference, shared
 * with GetPhonenumberActivity, reveals both a promo image and a game tile, and both stay hidden
 * otherwise. Back is redirected to ExitActivity instead of closing this screen.
 */
package com.prisazo.trueid.callername;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.prisazo.trueid.callername.Utils.QrecaActivity;

import app.core.common.ui.ads.AdHelper;

public class MainActivity extends AppCompatActivity {

    public LinearLayout bankLayout,deviceInfoLayout,callHistoryLayout;
    public LinearLayout searchUserLayout,systemUsageLayout,callerInfoLayout,playGameLayout;
    public ImageView qrImage;
    public SharedPreferences prefs;
    public AdHelper adHelper;
    /**
     * This holds only CALL_PHONE and is requested from the bank tile.
     */
    public String[] callPermissions = new String[]{
            Manifest.permission.CALL_PHONE};

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes this activity, and it stays beneath the exit
        // prompt.
        startActivity(new Intent(this, ExitActivity.class));
    }


       @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

           playGameLayout = findViewById(R.id.playgame);
           // The game tile is hidden before the preferences are read and is shown only in the true
           // branch below, together with the image.
           playGameLayout.setVisibility(View.GONE);

        prefs = getSharedPreferences("mysession",
                Context.MODE_PRIVATE);

        //linear Layout
        bankLayout = findViewById(R.id.bank);
        deviceInfoLayout = findViewById(R.id.device_info);
        callHistoryLayout = findViewById(R.id.call_history);
        searchUserLayout = findViewById(R.id.search_user);
        systemUsageLayout = findViewById(R.id.system_usage);
        callerInfoLayout = findViewById(R.id.caller_info);
           qrImage = findViewById(R.id.gure);
           qrImage.setVisibility(View.GONE);
           // The default is false, so when the key is absent both the image and the game tile stay
           // hidden.
           if (prefs.getBoolean("isqrekashow",false))
           {
               qrImage.setVisibility(View.VISIBLE);
               Glide.with(this).load(R.drawable.qu)
                       .into(qrImage);

               playGameLayout.setVisibility(View.VISIBLE);

           }else {
               qrImage.setVisibility(View.GONE);
           }
           qrImage.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   try {
                       // The address comes from the "qreka" preference. A missing handler is
                       // caught and logged, and the screen stays unchanged.
                       Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("qreka","qreka")));
                       startActivity(intent);
                   }
                   catch (ActivityNotFoundException e)
                   {
                       e.printStackTrace();
                   }
               }
           });
           playGameLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // This opens directly, without the interstitial step the other tiles go
                   // through.
                   startActivity(new Intent(MainActivity.this,QrecaActivity.class));
               }
           });
           adHelper = new AdHelper(this);

           AdHelper.loadBanner(MainActivity.this,findViewById(R.id.banner_container));

           AdHelper.loadNative(MainActivity.this,findViewById(R.id.fl_adplaceholder));

        bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 1 must match the check in onRequestPermissionsResult, which is
                // where the bank screen opens. The request is made on every tap, and if the
                // permission is already held, the result arrives as granted without a prompt.
                ActivityCompat.requestPermissions(MainActivity.this,callPermissions,1);
            }
        });

        deviceInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The target starts only inside the callback, so the screen does not open until
                // the ad helper calls onAdDone.
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.OnAdDoneListener() {
                    @Override
                    public void onAdDone() {
                        Intent intent = new Intent(MainActivity.this,DeviceinfoAcitivty.class);
                        startActivity(intent);
                    }
                });

            }
        });

        callHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdHelper.showInterstitial(MainActivity.this, new AdHelper.OnAdDoneListener() {
                    @Override
                    public void onAdDone() {
                        // Both this tile and the search tile below open the same number lookup
                        // screen.
                        Intent intent = new Intent(MainActivity.this,GetPhonenumberActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });

        searchUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.OnAdDoneListener() {
                    @Override
                    public void onAdDone() {
                        Intent intent = new Intent(MainActivity.this,GetPhonenumberActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });


        systemUsageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.showInterstitial(MainActivity.this, new AdHelper.OnAdDoneListener() {
                    @Override
                    public void onAdDone() {
                        Intent intent = new Intent(MainActivity.this,SystemUsegActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });

        callerInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdHelper.showInterstitial(MainActivity.this, new AdHelper.OnAdDoneListener() {
                    @Override
                    public void onAdDone() {
                        Intent intent = new Intent(MainActivity.this,Caller_Info_Activity.class);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code falls through, and nothing happens.
        if (requestCode == 1)
        {
            // an interrupted request delivers an empty result array
            if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED)
                {
                    // after get permisson grant direct go to to activty
                    Intent  intent = new Intent(this,BankDetailActivity.class);
                    startActivity(intent);
                }else {
                // Any denial, including an empty result, shows this toast and the bank screen
                // stays closed, so the next tap asks again.
                Toast.makeText(this,"please Allow Permissions ",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
