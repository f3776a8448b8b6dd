/*
 * Holds the state that the ad, theme and config code share through static fields, plus one helper
 * that chains a callback to the interstitial and one that opens a store page. The initialisers run
 * when the class is first used, so mApp's instance must exist by then for configUrl;
 * themeFolderPath and configUrl are plain statics that tests reassign.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;
import com.seltetra.theme_keyboard.heroes.R;
import com.seltetra.theme_keyboard.heroes.mApp;

public class AppGlobals {
    public static final String storeLink = "https://play.google.com/store/apps/details?id=";
    public static final String testDeviceId = "heroes-test-device";
    public static String themeFolderPath = Environment.getExternalStorageDirectory() + "/KeyboardThemes";
    public static String configUrl = mApp.getInstance().getString(R.string.config_url);
    public static boolean nativeAdsEnabled = true;
    public static NativeBannerAd nativeBannerAd;
    public static InterstitialAd interstitialAd;

    public static boolean isInterstitialReady(Context context) {
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    /** Shows the loaded interstitial; the callback runs when it is dismissed. */
    public static void showInterstitial(Context context, Runnable callback) {
        // The listener is set just before show, so a later call replaces it; interstitialAd must
        // be non-null, which callers check with isInterstitialReady.
        interstitialAd.setAdListener(ad -> callback.run());
        interstitialAd.show();
    }

    /** Opens the store app on the package's page, else the same page on the web. */
    public static void openStorePage(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink + packageName)));
        }
    }
}
