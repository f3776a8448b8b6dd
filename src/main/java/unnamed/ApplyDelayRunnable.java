package unnamed;

import com.seltetra.theme_keyboard.heroes.activity.MainActivity;

/** Reloads the screen's data after apply, so the applied state shows. */
public class ApplyDelayRunnable implements Runnable {
    private final MainActivity activity;

    public ApplyDelayRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // After this reload the apply button hides and the active layout shows.
        activity.initData();
    }
}
