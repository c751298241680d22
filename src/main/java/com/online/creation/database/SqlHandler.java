/*
 * Wraps the local database: the constructor opens it through a SqlDbHelper, and the instance
 * methods insert, update, delete and run raw queries on that connection. The helper lives in a
 * static field that each new handler replaces. The static lookups therefore use whichever handler
 * was built last, and they throw a NullPointerException if none has been built. Cursors returned
 * by the query methods are left open for the caller to close.
 */
package com.online.creation.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SqlHandler {

	static SqlDbHelper dbHelper;
	SQLiteDatabase sqlDatabase;
	public static final String DATABASE_NAME = "online_exam";
	public static final int DATABASE_VERSION = 1;
	Context context;
	private Cursor cursor;

	public SqlHandler(Context context) {
		dbHelper = new SqlDbHelper(context, DATABASE_NAME, null,
				DATABASE_VERSION);
		this.sqlDatabase = dbHelper.getWritableDatabase();
	}

	public Cursor selectRecords() {
		sqlDatabase = dbHelper.getWritableDatabase();
		cursor = sqlDatabase.rawQuery("select * from Package_Table",
				null);
		return cursor;
	}

	/**
	 * Returns the new row id, or -1 when SQLite rejects the row, for example when a NOT NULL
	 * column of the service table is missing.
	 */
	public long insert(String Tablename, ContentValues values) {
		return sqlDatabase.insert(Tablename, null, values);
	}

	public long insertValue(String tablename, ContentValues values) {
		return sqlDatabase.insert(tablename, null, values);
	}

	/**
	 * Returns the number of rows changed; a null where clause updates every row in the table.
	 */
	public int UpdateTable(String table, ContentValues cv, String whereclase) {

		return sqlDatabase.update(table, cv, whereclase, null);
	}

	public int UpdateTableValue(String table, ContentValues cv, String whereclase) {

		return sqlDatabase.update(table, cv, whereclase, null);
	}

	public void DeleteUserService(String ServiceId)
	{
		// String.valueOf turns a null argument into the text "null", which matches no service id.
		sqlDatabase.delete(SqlDbHelper.DATABASE_TABLE_SERVICE, SqlDbHelper.COLUMN_SERIVCE_ID + "=?", new String[] { String.valueOf(ServiceId) });
	}

	public void DeleteALlService(String ServiceId)
	{
		// A null where clause removes every row of the service table.
		sqlDatabase.delete(SqlDbHelper.DATABASE_TABLE_SERVICE, null, null);
	}

	public void DeleteALlCross(String ServiceId)
	{
		sqlDatabase.delete(SqlDbHelper.CHECK_CROSS, null, null);
	}

	public Cursor selectQuery(String query) {
		Cursor cursor = null;
		try {

			// Uses the helper's open database, so cursors taken earlier from this handler stay
			// valid.
			sqlDatabase = dbHelper.getWritableDatabase();

			cursor = sqlDatabase.rawQuery(query, null);
		} catch (Exception e) {
			System.out.println("DATABASE ERROR "+e);
		}
		// Null when the query threw, so callers must check it before reading.
		return cursor;
	}



	/**
	 * Returns the matching title, or "" when the cursor is null or the query throws; the cursor is
	 * closed before returning.
	 */
	public static String Exist(String tableName, String title) {

		String titleName = "";
		SQLiteDatabase sqlite = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {

			cursor = sqlite.query(tableName, null, "title=?", new String[] { String.valueOf(title) },
					null, null, null);
			if (cursor == null)
				return "";

			// When nothing matches, moveToFirst leaves the cursor before the first row, and
			// getString then throws; the catch turns that into the "" result. A found value is the
			// matched title itself.
			cursor.moveToFirst();

			titleName = cursor.getString(cursor.getColumnIndex("title"));

		}

		catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null)
				cursor.close();
		}

		return titleName;

	}


	/**
	 * Same pattern as Exist on the cross_id column: returns the id when some row holds it,
	 * otherwise "". With duplicate ids only the first row is read.
	 */
	public static String ExistValue(String tableName, String title) {

		String titleName = "";
		SQLiteDatabase sqlite = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {

			cursor = sqlite.query(tableName, null, "cross_id=?", new String[] { String.valueOf(title) },
					null, null, null);
			if (cursor == null)
				return "";

			cursor.moveToFirst();

			titleName = cursor.getString(cursor.getColumnIndex("cross_id"));

		}

		catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null)
				cursor.close();
		}

		return titleName;

	}


	/**
	 * Same lookup on the service title column, giving "" when no service row carries that title.
	 */
	public static String ExistService(String tableName, String title) {

		String titleName = "";
		SQLiteDatabase sqlite = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {

			cursor = sqlite.query(tableName, null, "serivce_title=?", new String[] { String.valueOf(title) },
					null, null, null);
			if (cursor == null)
				return "";

			cursor.moveToFirst();

			titleName = cursor.getString(cursor.getColumnIndex("serivce_title"));

		}

		catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (cursor != null)
				cursor.close();
		}

		return titleName;

	}



}
