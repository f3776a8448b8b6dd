// Stand-in for the Android support library's application base class, which is not on Maven Central.
package unnamed;

import android.app.Application;

public class BaseApplication extends Application {
}
