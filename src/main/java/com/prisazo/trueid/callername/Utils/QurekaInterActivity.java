/*
 * Shows a full-screen picture chosen at random from five drawables. Leaving through CloseIcon or
 * the back key ends the screen and then calls the static AdHelper.adCloseListener's onAdDone.
 * ShowQureka passes this activity to AdHelper.showQureka.
 */
package com.prisazo.trueid.callername.Utils;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.core.common.ui.ads.AdHelper;
import com.prisazo.trueid.callername.R;

import java.util.Random;

public class QurekaInterActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_qureka_inter);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getSupportActionBar can return null when the theme has no action bar; the catch lets
        // that case pass.
        try {
            this.getSupportActionBar().hide();
        } catch (NullPointerException e) {
        }
        Random rand = new Random();
        // nextInt(5) returns 0 to 4, so ran is 1 to 5, each equally likely. A value of 5 falls
        // through to the final else.
        int ran = rand.nextInt(5)+1;

        int q;
        if (ran == 1){
            q= R.drawable.qinter1;
        }else if (ran == 2){
            q=R.drawable.qinter2;
        }else if(ran==3){
            q=R.drawable.qinter3;
        }else if(ran==4){
            q=R.drawable.qinter4;
        }else
            q=R.drawable.qinter5;
        findViewById(R.id.qInter).setBackgroundResource(q);
    }
    public void CloseIcon(View view) {
        // finish() only schedules the close, so onAdDone runs while the activity is still in
        // place.
        finish();
        AdHelper.adCloseListener.onAdDone();
    }

    public void ShowQureka(View view) {
        AdHelper.showQureka(QurekaInterActivity.this);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdHelper.adCloseListener.onAdDone();
    }
}
