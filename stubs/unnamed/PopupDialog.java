// Stand-in for the Android support library's alert dialog and its builder, which are not on Maven Central.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class PopupDialog extends AlertDialog {
    public PopupDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupDialog create() {
            PopupDialog dialog = new PopupDialog(context);
            dialog.setView(view);
            return dialog;
        }
    }
}
