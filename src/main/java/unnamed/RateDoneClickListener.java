/*
 * Dismisses the rate dialog first, then passes this app's own package to openStorePage, which
 * tries the store app before the web page.
 */
package unnamed;

import android.view.View;

import com.seltetra.theme_keyboard.heroes.activity.MainActivity;

/** The rate dialog's rate: this app's store page. */
public class RateDoneClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public RateDoneClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.rateDialog.dismiss();
        AppGlobals.openStorePage(activity, activity.getPackageName());
    }
}
