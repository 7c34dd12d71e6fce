/*
 * Stores favourite vibes as rows of one SQLite table, each with an auto-numbered id and a non-null
 * text, and hands them back as Quote objects. The constructor only prepares the open helper.
 * open() must run before any insert, delete or query, because those methods all use the database
 * field it sets, and close() ends that access.
 */
package com.almedex.thoughts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/*
 * Keeps the favourite vibes of the user in a SQLite Database.
 */
public class QuotesDataSource {

	private static final String TABLE_QUOTES = "quotes";
	private static final String COLUMN_ID = "_id";
	private static final String COLUMN_QUOTE = "quote";
	/**
	 * The query asks for columns in this order, so each cursor row holds the id at index 0 and the
	 * text at index 1.
	 */
	private static final String[] allColumns = { COLUMN_ID, COLUMN_QUOTE };

	private SQLiteDatabase database;
	private SQLiteOpenHelper dbHelper;

	public QuotesDataSource(Context context) {
		dbHelper = new SQLiteOpenHelper(context, "quotes.db", null, 1) {

			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("create table " + TABLE_QUOTES + "(" + COLUMN_ID
						+ " integer primary key autoincrement, " + COLUMN_QUOTE
						+ " text not null);");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public void open() {
		database = dbHelper.getWritableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public Quote createQuote(String quote) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_QUOTE, quote);
		// insert returns the new row id, or -1 when the insert fails, and that value becomes the
		// Quote's id.
		return new Quote(database.insert(TABLE_QUOTES, null, values), quote);
	}

	public void deleteQuote(long id) {
		database.delete(TABLE_QUOTES, COLUMN_ID + " = " + id, null);
	}

	public void deleteQuoteByQuote(String quote) {
		// Matches on text, so every row with exactly that text is removed, duplicates included.
		database.delete(TABLE_QUOTES, COLUMN_QUOTE + " = ?", new String[] { quote });
	}

	public void deleteAllQuote() {
		database.delete(TABLE_QUOTES, null, null);
	}

	public List<Quote> getAllQuotes() {
		List<Quote> quotes = new ArrayList<Quote>();
		// The query has no ordering clause, so rows arrive in whatever order SQLite returns them.
		Cursor cursor = database.query(TABLE_QUOTES, allColumns, null, null, null, null, null);
		while (cursor.moveToNext()) {
			quotes.add(new Quote(cursor.getLong(0), cursor.getString(1)));
		}
		cursor.close();
		return quotes;
	}
}
