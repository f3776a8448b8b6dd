/*
 * Finishes the main screen on any dismissal of the dialog it is set on, whether by a button or by
 * cancelling, so closing the dialog ends the screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltetra.theme_keyboard.heroes.activity.MainActivity;

/** Leaving the rate dialog leaves the app's screen too. */
public class RateDismissListener implements DialogInterface.OnDismissListener {
    private final MainActivity activity;

    public RateDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
