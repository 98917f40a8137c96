/*
 * Shows eight pictures plus two more images and sends taps on ten views to one onClick. That
 * onClick opens the link stored under "qreka" in the "mysession" preferences. Because the activity
 * itself is the listener, onClick never checks which view was tapped, so every tap has the same
 * effect. The preferences are read in onCreate, before any tap can arrive. nativeImage and
 * benImage get no picture here, only the click listener.
 */
package com.prisazo.trueid.callername.Utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.prisazo.trueid.callername.R;

public class QrecaActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Each of q1Image to q8Image is filled from the drawable with the matching number. The taps
     * land on the option layouts rather than on these images.
     */
    public ImageView q1Image,q2Image,q3Image,q4Image,q5Image,q6Image,q7Image,q8Image,nativeImage,benImage;
    public LinearLayout optionLayout1,optionLayout2,optionLayout3,optionLayout4,optionLayout5,optionLayout6,optionLayout7,optionLayout8;
    public SharedPreferences sessionPrefs;
    @Override
    public void onClick(View v) {
        try {
            // If the key is missing, the literal "qreka" is parsed. If no app can handle
            // ACTION_VIEW for the URI, the exception is caught and printed, and the activity stays
            // open.
            Uri uri = Uri.parse(sessionPrefs.getString("qreka","qreka"));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }catch (ActivityNotFoundException activityNotFoundException){
            activityNotFoundException.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qreca);
        sessionPrefs=getSharedPreferences("mysession",Context.MODE_PRIVATE);
        q1Image=findViewById(R.id.q1);
        q2Image=findViewById(R.id.q2);
        q3Image=findViewById(R.id.q3);
        q4Image=findViewById(R.id.q4);
        q5Image=findViewById(R.id.q5);
        q6Image=findViewById(R.id.q6);
        q7Image=findViewById(R.id.q7);
        q8Image=findViewById(R.id.q8);
        nativeImage =findViewById(R.id.natv);
        benImage = findViewById(R.id.ben);

        optionLayout1=findViewById(R.id.lin1);
        optionLayout2=findViewById(R.id.lin2);
        optionLayout3=findViewById(R.id.lin3);
        optionLayout4=findViewById(R.id.lin4);
        optionLayout5=findViewById(R.id.lin5);
        optionLayout6=findViewById(R.id.lin6);
        optionLayout7=findViewById(R.id.lin7);
        optionLayout8=findViewById(R.id.lin8);

        // Glide loads each drawable asynchronously and ties the load to this activity's lifecycle.
        Glide.with(QrecaActivity.this).load(R.drawable.q1).into(q1Image);
        Glide.with(QrecaActivity.this).load(R.drawable.q2).into(q2Image);
        Glide.with(QrecaActivity.this).load(R.drawable.q3).into(q3Image);

        Glide.with(QrecaActivity.this).load(R.drawable.q4).into(q4Image);

        Glide.with(QrecaActivity.this).load(R.drawable.q5).into(q5Image);

        Glide.with(QrecaActivity.this).load(R.drawable.q6).into(q6Image);
        Glide.with(QrecaActivity.this).load(R.drawable.q7).into(q7Image);
        Glide.with(QrecaActivity.this).load(R.drawable.q8).into(q8Image);

        // All ten views share this activity as their listener, so each tap runs the same onClick.
        optionLayout1.setOnClickListener(this);
        optionLayout2.setOnClickListener(this);
        optionLayout3.setOnClickListener(this);
        optionLayout4.setOnClickListener(this);
        optionLayout5.setOnClickListener(this);
        optionLayout6.setOnClickListener(this);
        optionLayout7.setOnClickListener(this);
        optionLayout8.setOnClickListener(this);
        benImage.setOnClickListener(this);
        nativeImage.setOnClickListener(this);
    }
}
