/*
 * Dismisses the main screen's enable-keyboard dialog on a click and starts nothing else; the
 * dialog field must be set before the click comes.
 */
package unnamed;

import android.view.View;

import com.seltetra.theme_keyboard.heroes.activity.MainActivity;

public class EnableDialogCloseListener implements View.OnClickListener {
    private final MainActivity activity;

    public EnableDialogCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.enableKeyboardDialog.dismiss();
    }
}
