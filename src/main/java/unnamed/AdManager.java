package unnamed;

import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;

/**
 * Loads the app's ads into AppGlobals.
 */
public class AdManager {
    /**
     * Always replaces the global interstitial; with load false it stays unloaded, so runWithAd
     * runs callbacks at once.
     */
    public AdManager(Context context, boolean load) {
        AppGlobals.interstitialAd = new InterstitialAd(context, "heroes_interstitial");
        if (load) {
            AppGlobals.interstitialAd.loadAd();
        }
    }

    public static void init(Context context) {
        // The banner is created and loaded here only; nothing in this class reloads it.
        AppGlobals.nativeBannerAd = new NativeBannerAd(context, "heroes_native_banner");
        AppGlobals.nativeBannerAd.loadAd();
    }

    /** Drops the interstitial not yet shown, so no ad interrupts once the keyboard is enabled. */
    public void cancel() {
        AppGlobals.interstitialAd.destroy();
    }
}
