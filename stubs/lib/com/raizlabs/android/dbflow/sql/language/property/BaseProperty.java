// Stand-in for DBFlow 3's BaseProperty: a column of a table.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public abstract class BaseProperty implements IProperty {

    private final String columnName;

    protected BaseProperty(String columnName) {
        this.columnName = columnName;
    }

    public String getCursorKey() {
        return columnName;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }
}
