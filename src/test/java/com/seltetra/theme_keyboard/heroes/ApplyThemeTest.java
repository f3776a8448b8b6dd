/*
 * Robolectric tests of applying the theme from the main screen: the font and the table row written
 * to the theme folder, the two buttons of the enable-keyboard dialog, how an old table ends up
 * with the current columns, and how the outcome depends on whether the keyboard app is installed,
 * enabled and default. Each test starts with Host.prepare, and the asserts expect the default
 * keyboard package and colours.
 */
package com.seltetra.theme_keyboard.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.seltetra.theme_keyboard.heroes.activity.MainActivity;
import com.seltetra.theme_keyboard.heroes.activity.ShareActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppGlobals;
import unnamed.KeyboardConfig;
import unnamed.ThemeDb;

@RunWith(RobolectricTestRunner.class)
public class ApplyThemeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.prepare();
    }

    /**
     * A separate handle on the same theme.db, since ThemeDb.open builds its path from
     * AppGlobals.themeFolderPath, which startMain set.
     */
    private ThemeDb openDb() {
        ThemeDb db = new ThemeDb();
        db.open();
        return db;
    }

    @Test
    public void applyWithoutKeyboardAppWritesThemeAndAsksToEnable() {
        MainActivity activity = Host.startMain();
        // The keyboard app is not installed here, yet one click must copy a non-empty font file,
        // write this app's row with its colours and leave a dialog showing.
        activity.findViewById(R.id.applyButton).performClick();

        File font = new File(AppGlobals.themeFolderPath, app.getString(R.string.font_file));
        assertTrue(font.length() > 0);
        ThemeDb db = openDb();
        assertEquals(app.getPackageName(), db.getPackName());
        assertEquals("#FFFFFF", db.getTextColor(app.getPackageName()));
        assertEquals("#B0BEC5", db.getHintColor(app.getPackageName()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void enableDialogOpensKeyboardStorePageOrCloses() {
        MainActivity activity = Host.startMain();
        activity.applyTheme();
        activity.enableKeyboardDialog.findViewById(R.id.keyboardEnable).performClick();
        assertFalse(activity.enableKeyboardDialog.isShowing());
        // By default Robolectric does not check that a started activity resolves, so the market:
        // intent is recorded even though nothing handles it.
        assertEquals("market://details?id=" + Host.keyboardPackage(),
                shadowOf(app).getNextStartedActivity().getDataString());

        // No store app: the web page instead.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(AppGlobals.storeLink + Host.keyboardPackage()));
        // A resolver is given only for the web intent, so once checks are on it is the one intent
        // that can start.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checks on, the market: intent throws ActivityNotFoundException, and openStorePage
        // falls back to the web address.
        shadowOf(app).checkActivities(true);
        // Each click dismissed the dialog, so applyTheme runs again to have it showing for the
        // next button.
        activity.applyTheme();
        activity.enableKeyboardDialog.findViewById(R.id.keyboardEnable).performClick();
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());

        activity.applyTheme();
        activity.enableKeyboardDialog.findViewById(R.id.closeDialog).performClick();
        assertFalse(activity.enableKeyboardDialog.isShowing());
    }

    @Test
    public void themeTableIsClearedOrRebuilt() {
        MainActivity activity = Host.startMain();
        File file = new File(AppGlobals.themeFolderPath, "theme.db");
        // Two seeded tables, one with all four columns and one without font_style, each hold a row
        // for another package; after installThemeToDb both must have font_style and this app's
        // row, with no trace of the old row.
        String[] oldTables = {
                "CREATE TABLE themes (pack_name TEXT, text_color TEXT, hint_color TEXT, font_style TEXT)",
                "CREATE TABLE themes (pack_name TEXT, text_color TEXT)"};
        for (String oldTable : oldTables) {
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
            db.execSQL("DROP TABLE IF EXISTS themes");
            db.execSQL(oldTable);
            db.execSQL("INSERT INTO themes (pack_name, text_color) VALUES ('old.theme', '#000000')");
            db.close();

            activity.installThemeToDb();

            ThemeDb themeDb = openDb();
            assertTrue(themeDb.isColumnExists("font_style"));
            assertEquals(app.getPackageName(), themeDb.getPackName());
            assertEquals(null, themeDb.getTextColor("old.theme"));
            themeDb.close();
        }
    }

    @Test
    public void applyTellsTheInstalledKeyboardAndOpensWhatItsStateNeeds() {
        // With the keyboard app installed only, apply must broadcast to its receiver and write
        // this app's row.
        Host.installKeyboard(false, false);
        MainActivity activity = Host.startMain();
        // The focus change refreshes the keyboard state that apply branches on, which is why each
        // installKeyboard below is followed by one.
        activity.onWindowFocusChanged(true);
        activity.findViewById(R.id.applyButton).performClick();
        // This is the first broadcast sent, and its target class must be the receiver name that
        // Host registered for the theme-changed action.
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Host.keyboardPackage() + ".ThemeReceiver", broadcast.getComponent().getClassName());
        assertEquals("#FFFFFF", broadcast.getStringExtra("textColorCode"));
        assertEquals(app.getString(R.string.font_file), broadcast.getStringExtra("fontstyle"));
        assertEquals(app.getPackageName(), openDb().getPackName());
        // Not enabled: the keyboard app's main screen.
        assertEquals(KeyboardConfig.mainClass, shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Enabled, not default: the input-method picker, no screen.
        Host.installKeyboard(true, false);
        activity.onWindowFocusChanged(true);
        activity.applyTheme();
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // Enabled and default: the share screen, and 4 s later the applied state.
        Host.installKeyboard(true, true);
        activity.onWindowFocusChanged(true);
        activity.applyTheme();
        assertEquals(ShareActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The button is still visible right after apply, so the switch to the applied layout is
        // deferred; idling 4 s of main-looper time runs it.
        assertEquals(View.VISIBLE, activity.applyButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, activity.applyButton.getVisibility());
        assertEquals(View.VISIBLE, activity.activeLayout.getVisibility());
    }
}
