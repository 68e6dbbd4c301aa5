// Stand-in for DBFlow 3's BaseModel: save() writes the row through the class's ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * No instance fields: Gson, Parceler and Serializable walk the subclasses.
 */
public abstract class BaseModel implements Model {

    /**
     * Updates the row with this primary key when there is one, else inserts it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void save() {
        ModelAdapter<BaseModel> adapter = (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
        DatabaseWrapper database = FlowManager.getDatabaseForTable(getClass()).getWritableDatabase();
        if (adapter.exists(this, database)) {
            ContentValues values = new ContentValues();
            adapter.bindToContentValues(values, this);
            StringBuilder where = new StringBuilder();
            List<String> args = new ArrayList<>();
            adapter.getPrimaryConditionClause(this).appendTo(where, args);
            database.update(adapter.getTableName(), values, where.toString(), args);
        } else {
            DatabaseStatement statement = database.compileStatement(adapter.getInsertStatementQuery());
            try {
                adapter.bindToInsertStatement(statement, this, 0);
                // The new row id is dropped, so an autoincrement key is not set on the model, as
                // DBFlow sets it after an insert.
                statement.executeInsert();
            } finally {
                statement.close();
            }
        }
    }
}
