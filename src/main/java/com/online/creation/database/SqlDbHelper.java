/*
 * Defines a local SQLite schema of two tables and builds it through SQLiteOpenHelper. That helper
 * calls onCreate the first time the database is opened and onUpgrade when the version passed in is
 * higher than the stored one. The column-name constants are public, so other code can build
 * ContentValues and where clauses without repeating the strings.
 */
package com.online.creation.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlDbHelper extends SQLiteOpenHelper
{

    public static final String DATABASE_TABLE_SERVICE = "service_table";
    public static final String COLUMN_SERIVCE_ID = "service_id";
    public static final String COLUMN_SERIVCE_TITLE = "serivce_title";
    public static final String COLUMN_SERIVCE_QTY = "serivce_qty";
    public static final String COLUMN_SELECT_VALUE = "select_value";
    public static final String COLUMN_SELECT_REVIEW = "select_review";


    public static final String CHECK_CROSS = "croos_table";
    public static final String CROOSS_ID = "cross_id";
    public static final String CROOSS_NAME = "cross_value";



    /**
     * service_id is filled automatically. The other four columns are NOT NULL, so an insert that
     * omits any of them fails.
     */
    private static final String SCRIPT_CREATE_DATABASE_SERVICE = "create table "
            + DATABASE_TABLE_SERVICE + " (" + COLUMN_SERIVCE_ID
            + " integer primary key autoincrement, " + COLUMN_SERIVCE_TITLE
            + " text not null," + COLUMN_SERIVCE_QTY+ " text not null,"+ COLUMN_SELECT_VALUE+ " text not null,"+ COLUMN_SELECT_REVIEW+ " text not null);";



    /**
     * Has no key or unique constraint, so the same cross_id can be stored more than once.
     */
    private static final String SCRIPT_CREATE_DATABASE_CROSS = "create table "
            + CHECK_CROSS + " (" + CROOSS_ID + " text not null, " + CROOSS_NAME
            + " text not null);";

    public SqlDbHelper(Context context, String name,
                       SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(SCRIPT_CREATE_DATABASE_SERVICE);
        db.execSQL(SCRIPT_CREATE_DATABASE_CROSS);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // An upgrade discards every stored row rather than migrating it, then recreates both
        // tables empty.
        db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_SERVICE);
        db.execSQL("DROP TABLE IF EXISTS " + CHECK_CROSS);
        onCreate(db);
    }

}
