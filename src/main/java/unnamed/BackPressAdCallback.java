package unnamed;

import com.seltetra.theme_keyboard.heroes.activity.MainActivity;

/** Runs after the ad on back: asks for a rating. */
public class BackPressAdCallback implements Runnable {
    private final MainActivity activity;

    public BackPressAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs when the ad is dismissed, or at once if none was ready.
        activity.showRateDialog();
    }
}
