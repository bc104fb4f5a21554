// Stand-in for LitePal's init entry point (org.litepal.LitePal, not served): opens the app's SQLite
// database "ixnedor.db" in the databases dir; DataSupport creates its tables on first use.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {

    private static final String DB_NAME = "ixnedor.db";

    private static SQLiteOpenHelper helper;

    /**
     * Opens the database of this app. Each call opens it anew (under Robolectric every test has
     * a fresh app and its own databases dir).
     */
    public static synchronized void initialize(Context context) {
        if (helper != null) {
            helper.close();
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The name and version are fixed and onUpgrade does nothing in this stub; LitePal reads
        // both from assets/litepal.xml and upgrades the tables when the version rises.
        helper = new SQLiteOpenHelper(app, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created by DataSupport when a model class is first used
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return helper.getWritableDatabase();
    }
}
