/*
 * On a click of the share button, builds a plain-text send intent whose text is the store web
 * prefix followed by this app's package name, and opens it through the system chooser.
 */
package com.seltetra.theme_keyboard.heroes.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltetra.theme_keyboard.heroes.R;

import unnamed.AppGlobals;

/**
 * The share screen: the theme's preview, and a button that shares this app's store link.
 */
public class ShareActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        findViewById(R.id.shareButton).setOnClickListener(view -> {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, AppGlobals.storeLink + getPackageName());
            // createChooser shows the picker every time, and the null title leaves the heading to
            // the system.
            startActivity(Intent.createChooser(send, null));
        });
    }
}
