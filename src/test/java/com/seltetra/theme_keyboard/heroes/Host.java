/*
 * Robolectric set-up shared by the screen tests: prepare runs before each test, installKeyboard
 * changes the keyboard app's state in the middle of a test, and startMain resets the shared paths
 * and builds a fully started main screen. Together they write into the shadow package manager, the
 * input-method manager and secure settings.
 */
package com.seltetra.theme_keyboard.heroes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.seltetra.theme_keyboard.heroes.activity.MainActivity;
import com.squareup.picasso.PicassoProvider;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.AppGlobals;

/** The device's part under Robolectric: Picasso's provider, a default input method, the keyboard app. */
public class Host {
    public static void prepare() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.seltetra.theme_keyboard.heroes.com.squareup.picasso");
        // A stock keyboard is set as default, so the theme's keyboard is not the default until
        // installKeyboard says otherwise.
        setDefaultInputMethod("com.android.inputmethod.latin/.LatinIME");
    }

    /** Opens the main screen for a test: config fetched at once from the given address. */
    public static MainActivity startMain(String configUrl) {
        // Reassigned on each start so that a path or address set by another test does not carry
        // over into this one.
        AppGlobals.themeFolderPath = Environment.getExternalStorageDirectory() + "/KeyboardThemes";
        AppGlobals.configUrl = configUrl;
        // AsyncTasks then run on the calling thread, so any that the screen starts finish inside
        // setup().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static MainActivity startMain() {
        return startMain("http://localhost:1/config");
    }

    public static String keyboardPackage() {
        // Tests compare against this resource wherever the default keyboard package is expected.
        return RuntimeEnvironment.getApplication().getString(R.string.default_keyboard_package);
    }

    /** Installs the keyboard app with its theme receiver; enabled and default as asked. */
    public static void installKeyboard(boolean enabled, boolean isDefault) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = keyboardPackage();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        // The receiver's class is the package name plus .ThemeReceiver, resolved for the
        // theme-changed action; the apply test checks that the broadcast targets this name.
        receiver.activityInfo.name = info.packageName + ".ThemeReceiver";
        receiver.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("OUT_MY_PHOTO_KEYBOARD_THEME_CHANGED"), receiver);
        // When true, this package becomes the only enabled input method; false leaves whatever
        // list an earlier call set.
        if (enabled) {
            shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(
                    List.of(new InputMethodInfo(info.packageName, info.packageName + ".Ime", "Keyboard", null)));
        }
        // The id package/.Ime matches the service name of the enabled entry; false keeps the
        // earlier default, which at first is the stock one from prepare.
        if (isDefault) {
            setDefaultInputMethod(info.packageName + "/.Ime");
        }
    }

    private static void setDefaultInputMethod(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, id);
    }
}
