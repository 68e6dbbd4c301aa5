// Stand-in for DBFlow 3's Where: runs the query with its conditions ANDed and bound as args.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final From<T> from;
    private final ConditionGroup conditions = ConditionGroup.clause();

    Where(From<T> from, SQLCondition... conditions) {
        this.from = from;
        for (SQLCondition condition : conditions) {
            this.conditions.and(condition);
        }
    }

    public List<T> queryList() {
        return query("");
    }

    /**
     * The first row, or null when none matches.
     */
    public T querySingle() {
        List<T> list = query(" LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public long count(DatabaseWrapper databaseWrapper) {
        Cursor cursor = rawQuery(databaseWrapper, "");
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private List<T> query(String limit) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        Cursor cursor = rawQuery(FlowManager.getDatabaseForTable(from.table).getWritableDatabase(), limit);
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Builds only FROM, WHERE and a LIMIT suffix; the library's Where can also add GROUP BY,
     * HAVING, ORDER BY and OFFSET.
     */
    private Cursor rawQuery(DatabaseWrapper databaseWrapper, String limit) {
        StringBuilder query = new StringBuilder(from.getQuery());
        List<String> args = new ArrayList<>();
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendTo(query, args);
        }
        return databaseWrapper.rawQuery(query.append(limit).toString(), args);
    }
}
