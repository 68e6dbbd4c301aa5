// Stand-in for DBFlow 3's DatabaseWrapper: the open SQLiteDatabase.
package com.raizlabs.android.dbflow.structure.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class DatabaseWrapper {

    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public Cursor rawQuery(String query, List<String> args) {
        return database.rawQuery(query, args.toArray(new String[0]));
    }

    /**
     * The affected-row count that SQLiteDatabase.update returns is discarded here.
     */
    public void update(String table, ContentValues values, String where, List<String> args) {
        database.update(table, values, where, args.toArray(new String[0]));
    }

    public DatabaseStatement compileStatement(String query) {
        return new DatabaseStatement(database.compileStatement(query));
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}
