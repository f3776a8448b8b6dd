package unnamed;

import com.seltetra.theme_keyboard.heroes.activity.MainActivity;

import java.io.File;

/** Runs after the ad before apply: puts the font in the theme folder and applies the theme. */
public class ApplyAdCallback implements Runnable {
    private final MainActivity activity;

    public ApplyAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The folder is set first, then the font is copied, then the theme applied, in that order.
        activity.themeFolder = new File(AppGlobals.themeFolderPath);
        activity.copyFontFromAssets();
        activity.applyTheme();
    }
}
