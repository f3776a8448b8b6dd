package com.seltetra.theme_keyboard.heroes;

import android.provider.Settings;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The device's part under Robolectric: Picasso's provider and a default input method. */
public class Host {
    public static void prepare() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.seltetra.theme_keyboard.heroes.com.squareup.picasso");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME");
    }
}
