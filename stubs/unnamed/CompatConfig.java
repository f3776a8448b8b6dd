// Stand-in for the Android support library's compat switch (vector drawables from resources), which is not on Maven Central.
package unnamed;

public class CompatConfig {
    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        CompatConfig.enabled = enabled;
    }
}
