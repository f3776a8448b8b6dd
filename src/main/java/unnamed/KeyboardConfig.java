package unnamed;

/**
 * The keyboard app this theme targets: the server's answer, or the defaults from the resources.
 */
public class KeyboardConfig {
    public static final String prefsName = "keyboard_theme";
    public static final String selectedTheme = "heroes";

    /**
     * Current values, set at run time; the default fields hold the resource values used when the
     * server gives none.
     */
    public static String packageName;
    public static String themeClass;
    public static String mainClass;
    public static String defaultPackageName;
    public static String defaultThemeClass;
    public static String defaultMainClass;
}
