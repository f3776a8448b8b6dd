/*
 * On a click, asks the main screen to open its share screen; unlike the rate button, it does not
 * dismiss the rate dialog.
 */
package unnamed;

import android.view.View;

import com.seltetra.theme_keyboard.heroes.activity.MainActivity;

public class RateShareClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public RateShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openShareActivity();
    }
}
