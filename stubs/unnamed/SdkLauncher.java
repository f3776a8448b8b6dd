// Stand-in for the crash reporting and analytics service, which cannot be had here: it reports nothing.
package unnamed;

import android.content.Context;

public class SdkLauncher {
    public static void start(Context context, Object... kits) {
    }
}
