/*
 * Creates the app's single SQLite file at version 1. The helper opens the database on demand.
 */
package com.norlebex.thermostat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database: demo_table keeps the remembered logins (UserDao, Logout).
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "thermostat.db";
    private static final int VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database file does not exist yet. _id numbers the rows
        // automatically, and every other column is text.
        db.execSQL("CREATE TABLE demo_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, user_name TEXT, password TEXT, rem TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
