package unnamed;

import android.view.View;

import com.seltetra.theme_keyboard.heroes.mApp;

/**
 * Puts the interstitial before an action, and shows the native banner's container only when it has an ad.
 */
public class AdController {
    private static final AdController instance = new AdController();

    public static AdController getInstance() {
        return instance;
    }

    /**
     * The callback runs after the interstitial is dismissed, or at once when none is loaded.
     */
    public void runWithAd(Runnable callback) {
        if (AppGlobals.isInterstitialReady(mApp.getInstance())) {
            AppGlobals.showInterstitial(mApp.getInstance(), callback);
        } else {
            callback.run();
        }
    }

    public void loadNativeAd(View screen, View container) {
        // A null or unloaded banner, or native ads turned off, hides the container.
        boolean shown = AppGlobals.nativeAdsEnabled && AppGlobals.nativeBannerAd != null && AppGlobals.nativeBannerAd.isAdLoaded();
        container.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
