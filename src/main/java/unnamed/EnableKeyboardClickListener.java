/*
 * Dismisses the dialog before it opens the store page for whichever package KeyboardConfig holds
 * at click time, so a config fetched later is the one used.
 */
package unnamed;

import android.view.View;

import com.seltetra.theme_keyboard.heroes.activity.MainActivity;

/** The enable-keyboard dialog's continue: the keyboard app's store page. */
public class EnableKeyboardClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public EnableKeyboardClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.enableKeyboardDialog.dismiss();
        AppGlobals.openStorePage(activity, KeyboardConfig.packageName);
    }
}
