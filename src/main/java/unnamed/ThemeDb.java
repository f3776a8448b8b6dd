/*
 * Wraps one SQLite file, theme.db, in the theme folder, whose single table holds a package name,
 * text colour, hint colour and font path as text. open must come before any other method, since
 * each of them uses the handle it sets; it creates the folder first so the file has a parent
 * directory. Each getter returns that column from the first matching row, or null when no row
 * matches.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * The table in the theme folder that the keyboard app reads the applied theme from.
 */
public class ThemeDb {
    private static final String TABLE = "themes";
    private SQLiteDatabase db;

    public void open() {
        File folder = new File(AppGlobals.themeFolderPath);
        folder.mkdirs();
        db = SQLiteDatabase.openOrCreateDatabase(new File(folder, "theme.db"), null);
    }

    public void close() {
        db.close();
    }

    public boolean isColumnExists(String name) {
        // table_info gives one row per column, with the column's name at index 1; a missing table
        // gives no rows, so the answer is false.
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + TABLE + ")", null)) {
            while (cursor.moveToNext()) {
                if (name.equals(cursor.getString(1))) {
                    return true;
                }
            }
        }
        return false;
    }

    public void clearThemes() {
        db.delete(TABLE, null, null);
    }

    public void insertTheme(String pack, String textColor, String hintColor, String fontPath) {
        ContentValues values = new ContentValues();
        values.put("pack_name", pack);
        values.put("text_color", textColor);
        values.put("hint_color", hintColor);
        values.put("font_style", fontPath);
        db.insert(TABLE, null, values);
    }

    public void dropThemeTable() {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
    }

    public void createThemeTable() {
        // A plain CREATE TABLE fails if the table already exists, so dropThemeTable must run
        // first.
        db.execSQL("CREATE TABLE " + TABLE + " (pack_name TEXT, text_color TEXT, hint_color TEXT, font_style TEXT)");
    }

    public String getPackName() {
        return query("pack_name", null, null);
    }

    public String getTextColor(String pack) {
        return query("text_color", "pack_name = ?", new String[]{pack});
    }

    public String getHintColor(String pack) {
        return query("hint_color", "pack_name = ?", new String[]{pack});
    }

    private String query(String column, String where, String[] args) {
        try (Cursor cursor = db.query(TABLE, new String[]{column}, where, args, null, null, null, "1")) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
