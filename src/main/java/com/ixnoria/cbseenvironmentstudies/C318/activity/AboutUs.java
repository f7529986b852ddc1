/*
 * Shows the about text from its layout and nothing else. It adds no listeners, so the system Back
 * key finishes it.
 */
package com.ixnoria.cbseenvironmentstudies.C318.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixnoria.cbseenvironmentstudies.C318.R;

/**
 * A text about the app; Back leaves it.
 */
public class AboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
