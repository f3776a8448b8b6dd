package unnamed;

import com.seltetra.theme_keyboard.heroes.activity.MainActivity;

/** Runs after the gift button's ad: loads the next interstitial. */
public class AdButtonCallback implements Runnable {
    private final MainActivity activity;

    public AdButtonCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Replaces AppGlobals.interstitialAd with a new one and starts loading it, so the next
        // action can show an ad.
        activity.adManager = new AdManager(activity.getApplicationContext(), true);
    }
}
