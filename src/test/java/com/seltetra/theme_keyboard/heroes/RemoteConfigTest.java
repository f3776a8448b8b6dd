/*
 * Checks that the keyboard package and classes the main screen fetches from a config URL end up in
 * KeyboardConfig's static fields, with ConfigServer on a free loopback port as the remote end. The
 * first test serves stubs/server/keyboards.tsv and expects the pro keyboard's values, then expects
 * applyTheme to show a dialog without starting an activity. The second expects the default values
 * after an HTTP 500, an unreachable port and a missing network. Both tests stop their server in
 * finally.
 */
package com.seltetra.theme_keyboard.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.seltetra.theme_keyboard.heroes.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ConfigServer;
import unnamed.KeyboardConfig;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Before
    public void setUp() {
        Host.prepare();
    }

    private static String urlOf(HttpServer server) {
        return "http://localhost:" + server.getAddress().getPort() + "/config";
    }

    @Test
    public void fetchedConfigLandsInKeyboardConfig() throws Exception {
        Host.installKeyboard(false, false);
        // Cleared after installKeyboard, so the matching package asserted below can only have been
        // written during startMain.
        KeyboardConfig.packageName = null;
        HttpServer server = ConfigServer.start(0, Path.of("stubs/server/keyboards.tsv"));
        MainActivity activity;
        try {
            activity = Host.startMain(urlOf(server));
        } finally {
            // The server is stopped as soon as startMain returns, so the fetched values must
            // already be stored by then.
            server.stop(0);
        }
        assertEquals("com.seltetra.keyboard.pro", KeyboardConfig.packageName);
        assertEquals("com.seltetra.keyboard.pro.ThemeActivity", KeyboardConfig.themeClass);
        assertEquals("com.seltetra.keyboard.pro.MainActivity", KeyboardConfig.mainClass);

        // Only the default keyboard is installed, not the fetched one: apply asks to install it.
        activity.applyTheme();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // getNextStartedActivity gives null when nothing was started.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void serverErrorNoAnswerOrNoNetworkGiveTheDefaults() throws Exception {
        Path table = Files.createTempFile("keyboards", ".tsv");
        // The table has only a row for other.theme, so a request for any other pkg_name gets HTTP
        // 500 and the error text.
        Files.writeString(table, "other.theme\tother.keyboard\tother.Theme\tother.Main\n");
        HttpServer server = ConfigServer.start(0, table);
        // The cases run in this order: the live server answering 500, port 1, then the live server
        // again after the active network is removed when i is 2.
        String[] urls = {urlOf(server), "http://localhost:1/config", urlOf(server)};
        try {
            for (int i = 0; i < urls.length; i++) {
                if (i == 2) {
                    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                            .setActiveNetworkInfo(null);
                }
                // All three fields are set to "stale" before each case, so a case that leaves any
                // of them untouched fails.
                KeyboardConfig.packageName = KeyboardConfig.themeClass = KeyboardConfig.mainClass = "stale";
                Host.startMain(urls[i]);
                // The default package comes from Host.keyboardPackage(), while the default classes
                // are fixed names.
                assertEquals(Host.keyboardPackage(), KeyboardConfig.packageName);
                assertEquals("com.seltetra.keyboard.ThemeActivity", KeyboardConfig.themeClass);
                assertEquals("com.seltetra.keyboard.MainActivity", KeyboardConfig.mainClass);
            }
        } finally {
            server.stop(0);
        }
    }
}
