/*
 * Lets the user apply this app's bundled keyboard theme to a separate keyboard app, and runs
 * native and interstitial ads around that flow. onCreate binds the views, shows a cached native
 * banner, asks a remote endpoint (when a network is present) which keyboard package and activity
 * classes to target, and then fills any unset targets with resource defaults in initData.
 * applyTheme either writes the theme into ThemeDb and asks the user to enable the keyboard, or,
 * when the target package is installed, broadcastThemeChange rewrites the theme row, saves
 * preferences, broadcasts the change and sends the user on to the keyboard, the input method
 * picker or the share screen. State is shared through static KeyboardConfig and AppGlobals fields
 * and static preference editors, and keyboardEnabled and keyboardDefault are refreshed on each
 * window focus change before broadcastThemeChange reads them.
 */
package com.seltetra.theme_keyboard.heroes.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.seltetra.theme_keyboard.heroes.R;
import com.seltetra.theme_keyboard.heroes.mApp;
import com.seltetra.theme_keyboard.heroes.view.ShimmerLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import unnamed.AdButtonCallback;
import unnamed.AdController;
import unnamed.AdManager;
import unnamed.AppGlobals;
import unnamed.ApplyAdCallback;
import unnamed.ApplyDelayRunnable;
import unnamed.BackPressAdCallback;
import unnamed.EnableDialogCloseListener;
import unnamed.EnableKeyboardClickListener;
import unnamed.KeyboardConfig;
import unnamed.RateDismissListener;
import unnamed.RateDoneClickListener;
import unnamed.RateShareClickListener;
import unnamed.ReportingKit;
import unnamed.SdkLauncher;
import unnamed.StopTaskRunnable;
import unnamed.ThemeDb;
import unnamed.TrackingKit;

public class MainActivity extends Activity {
    public ThemeDb themeDb;

    /**
     * Static, so the preferences and both editors outlive this activity instance; initData assigns
     * them, and broadcastThemeChange needs initData to have run first.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * A second editor on the same preferences file; broadcastThemeChange commits both, so the
     * staticTheme flag is saved alongside the other keys.
     */
    public static SharedPreferences.Editor staticThemeEditor;
    /**
     * Flattened "package/class" id of the default input method, read from Settings.Secure by
     * loadCurrentInputMethod; the field below holds its unflattened form.
     */
    public String currentInputMethod;
    public ComponentName currentInputMethodComponent;
    public ImageView backgroundImage;
    public ImageView keyboardIcon;
    public ImageView previewImage;
    public ImageView applyButton;
    public ImageView shareImage;
    public RelativeLayout activeLayout;
    public MaterialRippleLayout rippleButton;
    /**
     * Whether KeyboardConfig.packageName is installed, recomputed in initData and again in
     * applyTheme.
     */
    public boolean themeInstalled;
    /**
     * Assigned in broadcastThemeChange; installThemeToDb and copyFontFromAssets read it as the
     * folder for the theme file and hold a usable path only after that assignment.
     */
    public File themeFolder;
    public File themeFile;
    public AlertDialog enableKeyboardDialog;
    public AlertDialog rateDialog;
    public NativeAdLayout nativeAdContainer;
    public AdManager adManager;

    /**
     * Loaded from string resources at the end of initData and written both into ThemeDb rows and
     * into the theme-change broadcast.
     */
    public static String textColorCode;
    public static String hintColorCode;

    public String pendingValue = "";
    /**
     * Refreshed in onWindowFocusChanged; broadcastThemeChange uses both flags to choose where to
     * send the user.
     */
    public boolean keyboardEnabled;
    public boolean keyboardDefault;

    /**
     * Stores the theme in ThemeDb, saves the applied-theme flags, broadcasts the change to every
     * matching receiver, and then routes the user by keyboard state: not enabled opens the
     * keyboard's main activity, enabled and default opens the share screen, enabled but not
     * default shows the input method picker.
     */
    public void broadcastThemeChange() {
        themeFolder = new File(AppGlobals.themeFolderPath);
        themeFolder.mkdirs();
        // The file name comes from the same string resource that copyFontFromAssets uses as the
        // asset name, so the stored path points to where that copy lands.
        themeFile = new File(themeFolder + "/" + mApp.getInstance().getString(2131624053));
        String themePath = themeFile.getAbsolutePath();
        boolean isColumnExists = false;
        try {
            themeDb.open();
            // If opening or probing throws, isColumnExists stays false and the drop-and-recreate
            // branch below runs.
            isColumnExists = themeDb.isColumnExists("font_style");
            themeDb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isColumnExists) {
            Log.w("msg", " ColumnExists ");
            try {
                themeDb.open();
                // Existing rows are cleared before the insert, so the table is left holding this
                // package's row rather than adding to older ones.
                themeDb.clearThemes();
                themeDb.insertTheme(mApp.getInstance().getPackageName(), textColorCode, hintColorCode, themePath);
                themeDb.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without the font_style column the table is dropped and rebuilt by createThemeTable
            // before inserting; each step opens and closes the database separately, and an
            // exception at any step skips the rest of this block.
            try {
                themeDb.open();
                themeDb.dropThemeTable();
                themeDb.close();

                themeDb.open();
                themeDb.createThemeTable();
                themeDb.close();

                themeDb.open();
                themeDb.insertTheme(mApp.getInstance().getPackageName(), textColorCode, hintColorCode, themePath);
                themeDb.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        intent.setAction("OUT_MY_PHOTO_KEYBOARD_THEME_CHANGED");
        intent.putExtra("isOnline", true);
        intent.putExtra("position", 0);
        intent.putExtra("textColorCode", textColorCode);
        intent.putExtra("hintColorCode", hintColorCode);
        intent.putExtra("fontstyle", mApp.getInstance().getString(2131624053));
        // folderName is this app's package name, the same value initData compares with
        // themeDb.getPackName() to decide whether this theme is already active.
        intent.putExtra("folderName", mApp.getInstance().getPackageName());
        Log.w("msg", "foldername" + mApp.getInstance().getPackageName());
        intent.putExtra("folderPosition", 0);
        prefsEditor.putString("selectedTheme", KeyboardConfig.selectedTheme);
        Log.w("msg", "selectedTheme11" + KeyboardConfig.selectedTheme);
        staticThemeEditor.putBoolean("staticTheme", false);
        // The selected theme and staticTheme flag are committed before the photo flags below,
        // which are committed in a second commit.
        prefsEditor.commit();
        staticThemeEditor.commit();

        intent.putExtra("photochange", true);
        prefsEditor.putBoolean("isPhotoSet", true);
        prefsEditor.putBoolean("isLandScapePhotoSet", true);
        prefsEditor.putBoolean("onlineThemeSelected", true);
        prefsEditor.commit();

        // Send the theme change explicitly to every receiver that listens for it
        PackageManager pm = mApp.getInstance().getPackageManager();
        // queryBroadcastReceivers returns manifest-declared receivers matching the action; each
        // copy gets an explicit component because recent Android versions do not deliver implicit
        // broadcasts to manifest receivers. With no matches nothing is sent.
        List<ResolveInfo> broadcastReceiverList = pm.queryBroadcastReceivers(intent, 0);
        for (ResolveInfo info : broadcastReceiverList) {
            Intent mIntent = new Intent(intent);
            mIntent.setComponent(new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name));
            mApp.getInstance().sendBroadcast(mIntent);
        }

        if (!keyboardEnabled) {
            Log.w("msg", "Enable Keyboard------------------------------------");
            try {
                // If starting the configured main class throws, for example because that activity
                // does not exist, the default main class from resources is tried instead.
                Intent in = new Intent();
                in.setComponent(new ComponentName(KeyboardConfig.packageName, KeyboardConfig.mainClass));
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
            } catch (Exception e) {
                Intent in = new Intent();
                in.setComponent(new ComponentName(KeyboardConfig.packageName, KeyboardConfig.defaultMainClass));
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
            }
            Toast.makeText(mApp.getInstance(), "Theme is applied.", Toast.LENGTH_SHORT).show();
        } else if (keyboardEnabled) {
            if (keyboardDefault) {
                openShareActivity();
            } else {
                // String.matches treats KeyboardConfig.packageName as a regular expression that
                // must cover the whole package name, so each dot matches any character: "a.b"
                // matches both "a.b" and "aXb".
                if (!currentInputMethodComponent.getPackageName().matches(KeyboardConfig.packageName)) {
                    Log.w("msg", "Switch Keyboard------------------------------------" + currentInputMethodComponent.getPackageName().matches(KeyboardConfig.packageName));
                    InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.showInputMethodPicker();
                    } else {
                        Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Log.w("msg", "all Install------------------------------------");
                    try {
                        Intent in = new Intent();
                        // Same fallback as above: the configured theme class first, the default
                        // theme class if starting it throws.
                        in.setComponent(new ComponentName(KeyboardConfig.packageName, KeyboardConfig.themeClass));
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(in);
                    } catch (Exception e) {
                        Intent in = new Intent();
                        in.setComponent(new ComponentName(KeyboardConfig.packageName, KeyboardConfig.defaultThemeClass));
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(in);
                    }
                    Toast.makeText(mApp.getInstance(), "Theme is applied.", Toast.LENGTH_SHORT).show();
                    openShareActivity();
                }
            }
        }
    }

    /**
     * Tests the text form of the enabled input method list, so it is true whenever the package
     * name appears anywhere in that text, including inside a longer name such as "com.x.kb" within
     * "com.x.kb2".
     */
    public final boolean checkKeyboardEnabled() {
        InputMethodManager mInputMethodManager = (InputMethodManager) mApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Throws if the input method service is unavailable, since the manager is not
        // null-checked.
        List<InputMethodInfo> mInputMethodProperties = mInputMethodManager.getEnabledInputMethodList();
        return mInputMethodProperties.toString().contains(KeyboardConfig.packageName);
    }

    public final void showSmallNativeAd() {
        // Only a loaded shared banner is shown; otherwise the container is left as it is.
        if (AppGlobals.nativeAdsEnabled && AppGlobals.nativeBannerAd != null && AppGlobals.nativeBannerAd.isAdLoaded()) {
            Log.w("msg", " SmallLoadAds fb-----------------");
            // Emptied first so repeated calls replace the ad view instead of stacking a second
            // one.
            nativeAdContainer.removeAllViews();
            populateNativeAd(AppGlobals.nativeBannerAd, nativeAdContainer);
        }
    }

    /**
     * Must run after bindViews, because it writes to backgroundImage and the active-state views.
     */
    public final void initData() {
        prefs = getSharedPreferences(KeyboardConfig.prefsName, MODE_PRIVATE);
        prefsEditor = prefs.edit();
        staticThemeEditor = prefs.edit();
        themeDb = new ThemeDb();
        try {
            // The database stays open through the getPackName check below and is closed further
            // down.
            themeDb.open();
        } catch (Exception e) {
            e.printStackTrace();
        }

        KeyboardConfig.defaultPackageName = getResources().getString(2131624062);
        KeyboardConfig.defaultThemeClass = getResources().getString(2131624106);
        KeyboardConfig.defaultMainClass = getResources().getString(2131624061);

        loadCurrentInputMethod();
        backgroundImage.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        backgroundImage.setImageResource(2131230820);

        // Only unset targets are filled, so values left in the static KeyboardConfig fields by an
        // earlier config fetch are kept. On a first offline launch fetchRemoteConfig runs before
        // the defaults exist and copies nulls, which these checks then replace.
        if (KeyboardConfig.packageName == null) {
            KeyboardConfig.packageName = KeyboardConfig.defaultPackageName;
        }

        if (KeyboardConfig.themeClass == null) {
            KeyboardConfig.themeClass = KeyboardConfig.defaultThemeClass;
        }

        if (KeyboardConfig.mainClass == null) {
            KeyboardConfig.mainClass = KeyboardConfig.defaultMainClass;
        }

        themeInstalled = isPackageInstalled(KeyboardConfig.packageName, mApp.getInstance());

        try {
            // If the setting is null, unflattening or the later getPackageName call throws, the
            // exception is caught below, and the views keep their layout state.
            String defaultInputMethod = Settings.Secure.getString(mApp.getInstance().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            ComponentName defaultKeyboard = ComponentName.unflattenFromString(defaultInputMethod);

            Log.w("msg", "Theme_Db.getPackName()=========== " + themeDb.getPackName());
            // This theme is already applied and its keyboard is installed, enabled and default
            if (mApp.getInstance().getPackageName().equals(themeDb.getPackName())) {
                if (themeInstalled && checkKeyboardEnabled() && defaultKeyboard.getPackageName().matches(KeyboardConfig.packageName)) {
                    activeLayout.setVisibility(View.VISIBLE);
                    keyboardIcon.setVisibility(View.VISIBLE);
                    // In the active state the apply button is hidden and the share image is shown
                    // in its place.
                    applyButton.setVisibility(View.GONE);
                    shareImage.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            themeDb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The colors are loaded last, so they are set before any apply path writes them into
        // ThemeDb or the broadcast.
        textColorCode = getResources().getString(2131624105);
        hintColorCode = getResources().getString(2131624056);

    }

    /**
     * super.onBackPressed is not called, so whether the activity closes depends entirely on
     * BackPressAdCallback.
     */
    @Override
    public void onBackPressed() {
        AdController.getInstance().runWithAd(new BackPressAdCallback(this));
    }

    /**
     * Order matters here: bindViews must precede showSmallNativeAd and initData, which use the
     * view fields, and fetchRemoteConfig starts before initData so an offline run leaves targets
     * for initData to fill.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(2131492921);

        ShimmerLayout shimmerLayout = findViewById(R.id.shimmer_layout);
        shimmerLayout.startShimmer();

        SdkLauncher.start(this, new ReportingKit(), new TrackingKit());
        // Registers AppGlobals.testDeviceId with the ads SDK settings so ad requests from that
        // device are treated as test requests.
        AdSettings.addTestDevice(AppGlobals.testDeviceId);
        adManager = new AdManager(getApplicationContext(), true);

        bindViews();

        showSmallNativeAd();

        fetchRemoteConfig();
        initData();

        applyButton.setOnClickListener(new ThemeButtonListener());
        shareImage.setOnClickListener(new ShareButtonListener());

        rippleButton.setOnClickListener(new AdButtonListener());

    }

    @Override
    public void onDestroy() {
        // The interstitial is a static in AppGlobals and is destroyed here when this activity is
        // destroyed.
        if (AppGlobals.interstitialAd != null) {
            AppGlobals.interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Posts StopTaskRunnable on a Handler bound to the main looper, running half a second after
     * the stop and given the activity manager.
     */
    @Override
    public void onStop() {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        new Handler().postDelayed(new StopTaskRunnable(this, mActivityManager), 500);
        super.onStop();
    }

    /**
     * Focus returns here after the user comes back from settings, a dialog or the input method
     * picker, so both keyboard flags are recomputed each time.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        keyboardEnabled = checkKeyboardEnabled();

        if (keyboardEnabled) {
            try {
                // Once the keyboard is enabled, the pending work in adManager is cancelled; any
                // exception from cancel is ignored.
                if (adManager != null) {
                    adManager.cancel();
                }
            } catch (Exception e) {
            }
        }

        loadCurrentInputMethod();
        Log.w("msg", "onWindowFocusChanged isKeyboardEnabled --------------" + currentInputMethodComponent.getPackageName().matches(KeyboardConfig.packageName));
        // Same regular-expression full match as in broadcastThemeChange; this fails with an
        // exception if currentInputMethodComponent is null.
        keyboardDefault = currentInputMethodComponent.getPackageName().matches(KeyboardConfig.packageName);
    }

    /**
     * Online, the request runs asynchronously and its result overwrites the targets later, after
     * initData has run. Offline, the defaults are copied at once, and these can still be null on a
     * first launch.
     */
    public final void fetchRemoteConfig() {
        if (isNetworkAvailable()) {
            new ConfigFetchTask().execute(AppGlobals.configUrl);
        } else {
            KeyboardConfig.packageName = KeyboardConfig.defaultPackageName;
            KeyboardConfig.themeClass = KeyboardConfig.defaultThemeClass;
            KeyboardConfig.mainClass = KeyboardConfig.defaultMainClass;
        }
    }

    private final class ShareButtonListener implements View.OnClickListener {
        public ShareButtonListener() {
        }

        @Override
        public void onClick(View view) {
            openShareActivity();
        }
    }

    /**
     * Writes the theme row the same way as broadcastThemeChange but does not create the folder or
     * broadcast; themeFolder must already be set, or the path is built from the text "null".
     */
    public final void installThemeToDb() {
        themeFile = new File(themeFolder + "/" + mApp.getInstance().getString(2131624053));
        String themePath = themeFile.getAbsolutePath();
        Log.w("msg", "path=====))" + themePath);
        boolean isColumnExists = false;
        try {
            themeDb.open();
            isColumnExists = themeDb.isColumnExists("font_style");
            themeDb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isColumnExists) {
            Log.w("msg", "install isColumnExists");
            try {
                themeDb.open();
                themeDb.clearThemes();
                themeDb.insertTheme(mApp.getInstance().getPackageName(), textColorCode, hintColorCode, themePath);
                // Reads the row back only to log it; the logged values do not change what is
                // stored.
                Log.w("msg", "gettexty1 ==" + themeDb.getTextColor(mApp.getInstance().getPackageName()));
                Log.w("msg", "gethint1==" + themeDb.getHintColor(mApp.getInstance().getPackageName()));
                Log.w("msg", "getpath1==" + themePath);
                themeDb.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.w("msg", "install else isColumnExists");
            // Same rebuild as in broadcastThemeChange: drop, recreate, then insert, each with its
            // own open and close.
            try {
                themeDb.open();
                themeDb.dropThemeTable();
                themeDb.close();

                themeDb.open();
                themeDb.createThemeTable();
                themeDb.close();

                themeDb.open();
                themeDb.insertTheme(mApp.getInstance().getPackageName(), textColorCode, hintColorCode, themePath);
                Log.w("msg", "gettexty ==" + themeDb.getTextColor(mApp.getInstance().getPackageName()));
                Log.w("msg", "gethint ==" + themeDb.getHintColor(mApp.getInstance().getPackageName()));
                Log.w("msg", "getpath ==" + themePath);
                themeDb.close();
            } catch (Exception e) {
                Log.w("msg", "Exception====>" + e.getMessage());
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the rating dialog from a layout and wires its done and share buttons to listeners
     * that receive this activity.
     */
    public final void showRateDialog() {
        try {
            AlertDialog.Builder mBuilder;
            @SuppressLint("InflateParams")
            View mDialogView;
            mBuilder = new AlertDialog.Builder(this);
            mDialogView = getLayoutInflater().inflate(2131492894, null);
            ImageView shareButton = mDialogView.findViewById(2131296477);
            RelativeLayout buttonLayout = mDialogView.findViewById(R.id.buttonLayout);
            // Padding values are raw pixels, not density-scaled units.
            buttonLayout.setPadding(30, 50, 30, 50);
            mBuilder.setView(mDialogView);
            final ImageView rateDone = mDialogView.findViewById(R.id.rateDone);
            rateDone.setOnClickListener(new RateDoneClickListener(this));
            shareButton.setOnClickListener(new RateShareClickListener(this));
            try {
                rateDialog = mBuilder.create();
                // The dialog is shown only while the activity is not finishing; otherwise the
                // activity is finished directly. A failure while creating or showing the dialog
                // also finishes the activity, while a failure during inflation is only logged.
                if(!this.isFinishing()) {
                    rateDialog.show();
                    // The dismiss listener and transparent background are set after show, on the
                    // dialog already created.
                    rateDialog.setOnDismissListener(new RateDismissListener(this));
                    rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                else{
                    this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Views must be bound before any other setup touches the view fields; the native ad load into
     * adFrame is handed to AdController together with the root layout.
     */
    public final void bindViews() {
        backgroundImage = findViewById(R.id.backgroundImage);
        keyboardIcon = findViewById(R.id.keyboardImage);
        activeLayout = findViewById(R.id.activeLayout);
        previewImage = findViewById(R.id.previewImage);
        rippleButton = findViewById(R.id.rippleButton);
        nativeAdContainer = findViewById(R.id.adFrame);

        RelativeLayout mainLayout = findViewById(R.id.screenLayout);

        AdController.getInstance().loadNativeAd(mainLayout,nativeAdContainer);
        try {
            // If the background resource is not an AnimationDrawable, the cast throws and the
            // exception is ignored, leaving a static background.
            rippleButton.setBackgroundResource(2131230904);
            AnimationDrawable animationDrawable = (AnimationDrawable) rippleButton.getBackground();
            animationDrawable.start();
        } catch (Exception e) {

        }
        applyButton = findViewById(R.id.applyButton);
        shareImage = findViewById(R.id.shareImage);

        // Picasso loads these drawable resources into the image views asynchronously.
        Picasso.get().load(2131230817).into(applyButton);
        Picasso.get().load(2131230859).into(keyboardIcon);
        Picasso.get().load(2131230816).into(shareImage);
    }

    /**
     * Copies the asset named by the shared string resource into themeFolder under the same name,
     * matching the path written to ThemeDb.
     */
    public final void copyFontFromAssets() {
        if (!themeFolder.exists()) {
            // mkdir creates only the last folder level, unlike the mkdirs call in
            // broadcastThemeChange.
            themeFolder.mkdir();
        }

        AssetManager am = getAssets();
        try {
            InputStream is = am.open(mApp.getInstance().getString(2131624053));
            FileOutputStream fileOutputStream = new FileOutputStream(themeFolder + "/" + mApp.getInstance().getString(2131624053));
            // copyStream does not close either stream; they are closed here, but only if the copy
            // finishes without throwing.
            copyStream(is, fileOutputStream);
            is.close();
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }

    /**
     * Both fields are replaced on every call; unflattenFromString returns null when the stored id
     * has no "/" separator.
     */
    public final void loadCurrentInputMethod() {
        currentInputMethod = Settings.Secure.getString(mApp.getInstance().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        currentInputMethodComponent = ComponentName.unflattenFromString(currentInputMethod);
    }

    /**
     * Installed target: ApplyDelayRunnable is scheduled for 4 seconds later and the broadcast runs
     * immediately. Missing target: the theme is written to ThemeDb, the package name is reset to
     * the default and the enable-keyboard dialog is shown.
     */
    public final void applyTheme() {
        themeInstalled = isPackageInstalled(KeyboardConfig.packageName, mApp.getInstance());
        if (!themeInstalled) {
            installThemeToDb();
            KeyboardConfig.packageName = KeyboardConfig.defaultPackageName;
            showEnableKeyboardDialog();
        } else {
            new Handler().postDelayed(new ApplyDelayRunnable(this),4000);
            broadcastThemeChange();
        }
    }

    public class ThemeButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
                // Applying goes through AdController.runWithAd with ApplyAdCallback.
                AdController.getInstance().runWithAd(new ApplyAdCallback(MainActivity.this));
            }
    }

    /**
     * True whenever the system reports an active network, without checking that the network can
     * reach the config server.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        return activeNetwork != null;
    }

    // Asks the server which keyboard package and classes this theme should target
    private class ConfigFetchTask extends AsyncTask<String, String, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {

            String result = null;
            HttpClient httpClient;
            HttpPost httpPost;
            try {
                httpClient = new DefaultHttpClient();
                httpPost = new HttpPost(params[0]);
                HttpParams httpParameters = httpClient.getParams();
                // Socket and connection timeouts are both 5000 ms, so a stalled server gives up
                // after about five seconds per phase.
                HttpConnectionParams.setSoTimeout(httpParameters, 5000);
                HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
                try {

                    List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(2);
                    try {
                        String packDefault = getPackageName();
                        nameValuePair.add(new BasicNameValuePair("pkg_name", packDefault));

                    } catch (Exception e) {

                    }
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
                    HttpResponse response = httpClient.execute(httpPost);
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        result = EntityUtils.toString(entity);
                        return result.trim();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            } catch (Throwable th) {

                // Any other exception or error is rethrown out of the background thread rather
                // than turned into a null result.
                throw th;
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.w("msg", "onPostExecute");
            // A null result or the exact server-error page text falls back to the defaults;
            // String.matches needs the whole body to match, with the final "." matching any one
            // character.
            if (result == null || result.matches("The page cannot be displayed because an internal server error has occurred.")) {
                KeyboardConfig.packageName = KeyboardConfig.defaultPackageName;
                KeyboardConfig.themeClass = KeyboardConfig.defaultThemeClass;
                KeyboardConfig.mainClass = KeyboardConfig.defaultMainClass;
            } else {
                try {
                    // An empty or non-JSON body throws here and is only logged, so the targets
                    // keep their current values instead of reverting to the defaults.
                    JSONObject jsonObject = new JSONObject(result);
                    Log.w("msg", " result lenght " + result.length());
                    if (result.length() > 0 && result != null) {
                        // All three keys are read before any field is assigned, so a missing key
                        // throws first and none of the three targets change.
                        String packageName = jsonObject.getString("response");
                        String themeClass = jsonObject.getString("themeclass");
                        String mainClass = jsonObject.getString("mainclass");

                        Log.w("msg", "pkg_name11" + packageName);
                        Log.w("msg", "themeclass " + themeClass);
                        Log.w("msg", "mainclass " + mainClass);

                        try {
                            KeyboardConfig.packageName = packageName;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            KeyboardConfig.themeClass = themeClass;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            KeyboardConfig.mainClass = mainClass;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        KeyboardConfig.packageName = KeyboardConfig.defaultPackageName;
                        KeyboardConfig.themeClass = KeyboardConfig.defaultThemeClass;
                        KeyboardConfig.mainClass = KeyboardConfig.defaultMainClass;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void openShareActivity() {
        Intent intent = new Intent(MainActivity.this, ShareActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the task this activity belongs to, so
        // ShareActivity becomes its root and back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Builds the enable-keyboard dialog; its continue and close actions are handled by listeners
     * that receive this activity, and the dialog is kept in enableKeyboardDialog.
     */
    public final void showEnableKeyboardDialog() {
        AlertDialog.Builder mBuilder;

        mBuilder = new AlertDialog.Builder(MainActivity.this);
        @SuppressLint("InflateParams")
        View mDialogView = getLayoutInflater().inflate(2131492920, null);
        mBuilder.setView(mDialogView);

        ImageView closeDialog = mDialogView.findViewById(R.id.closeDialog);
        RelativeLayout continueButton = mDialogView.findViewById(R.id.keyboardEnable);
        continueButton.setOnClickListener(new EnableKeyboardClickListener(this));
        closeDialog.setOnClickListener(new EnableDialogCloseListener(this));
        enableKeyboardDialog = mBuilder.create();
        enableKeyboardDialog.show();
        enableKeyboardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * getPackageInfo throws NameNotFoundException when the package cannot be found, which is
     * mapped to false; any other exception is not caught.
     */
    public final boolean isPackageInstalled(String packageName, Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public final void copyStream(InputStream input, OutputStream output) throws IOException {

        // Copies in chunks of up to 1024 bytes until read reports end of stream with -1, leaving
        // both streams open for the caller.
        byte[] buffer = new byte[1024];
        while (true) {
            int read = input.read(buffer);
            if (read != -1) {
                output.write(buffer, 0, read);
            } else {
                return;
            }
        }
    }

    /**
     * Binds a loaded native banner to a freshly inflated ad view appended to the container; the
     * caller empties the container beforehand.
     */
    public final void populateNativeAd(NativeBannerAd ad, NativeAdLayout container) {
        // Any earlier view binding is removed first so the ad can be registered with the new view
        // below.
        ad.unregisterView();
        RelativeLayout adView = (RelativeLayout) LayoutInflater.from(this).inflate(2131492952, container, false);
        container.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, ad, true);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adChoicesView, 0);
        TextView adTitle = adView.findViewById(R.id.native_ad_title);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_icon_view);
        TextView sponsorLabel = adView.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        // The call-to-action button stays in the layout but is invisible when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adTitle.setText(ad.getAdvertiserName());
        // The sponsored label shows the ad body text rather than a fixed label.
        sponsorLabel.setText(ad.getAdBodyText());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as clickable, with the icon
        // view passed separately.
        ad.registerViewForInteraction(adView, nativeAdIcon, clickableViews);
    }

    public class AdButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Shows the shared interstitial if AppGlobals reports it ready, continuing through
            // AdButtonCallback; otherwise only a toast is shown.
            if (AppGlobals.isInterstitialReady(MainActivity.this)) {
                AppGlobals.showInterstitial(MainActivity.this, new AdButtonCallback(MainActivity.this));
            } else {
                Log.w("msg", " C011220 else-----------------------");
                Toast.makeText(MainActivity.this, "AD is not loaded try again after few time......", Toast.LENGTH_LONG).show();
            }
        }
    }

}
