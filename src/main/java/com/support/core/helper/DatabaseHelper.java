/*
 * Builds a prefix lookup table once, when number_series.db is first opened, and answers
 * single-prefix queries. onCreate creates the table and streams the CSV asset into it row by row.
 * getDataByPrefix left-joins the table to a one-row subquery, so the caller gets a positioned row
 * even when the prefix is missing.
 */
package com.support.core.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Mobile number series: the first four digits of a number with its operator and state. The
 * table is filled from assets/number_series.csv when the database is created.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public final Context context;

    public DatabaseHelper(Context context) {
        super(context, "number_series.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // prefix is the primary key, so for a prefix repeated in the CSV the later insert fails
        // (insert returns -1) and the first row stays.
        db.execSQL("CREATE TABLE series (prefix INTEGER PRIMARY KEY, operator TEXT, state TEXT)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("number_series.csv")))) {
            // the first line names the columns
            reader.readLine();
            for (String line; (line = reader.readLine()) != null; ) {
                // Lines are split on plain commas. Each line needs at least three fields with a
                // numeric first one, or parsing throws and onCreate fails.
                String[] fields = line.split(",");
                ContentValues values = new ContentValues();
                values.put("prefix", Integer.parseInt(fields[0]));
                values.put("operator", fields[1]);
                values.put("state", fields[2]);
                db.insert("series", null, values);
            }
        } catch (IOException e) {
            // An IOException from the asset is rethrown unchecked, so opening the database fails
            // rather than returning an empty table.
            throw new IllegalStateException("number_series.csv could not be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns a cursor already on its one row: column 0 the prefix, 1 the operator, 2 the state.
     * For an unknown prefix the row is still there, with 1 and 2 null.
     */
    public Cursor getDataByPrefix(int prefix) {
        // The subquery yields exactly one row holding the prefix, and the primary key allows at
        // most one match. For example, a prefix found in the table returns (prefix, operator,
        // state), and a missing one returns (prefix, null, null). The caller owns the returned
        // cursor and must close it.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT p.prefix, s.operator, s.state FROM (SELECT CAST(? AS INTEGER) AS prefix) p"
                        + " LEFT JOIN series s ON s.prefix = p.prefix",
                new String[]{String.valueOf(prefix)});
        cursor.moveToFirst();
        return cursor;
    }
}
