// Stand-in for the Android support library's activity base class, which is not on Maven Central.
package unnamed;

import android.app.Activity;

public class BaseActivity extends Activity {
}
