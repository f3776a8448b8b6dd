// Stand-in for the Android support library's installer of secondary dex files, which is not on Maven Central:
// from Android 5 on the system loads them all, so there is nothing left to install.
package unnamed;

import android.content.Context;

public class ContextInstaller {
    public static void install(Context context) {
    }
}
