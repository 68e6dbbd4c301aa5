// Stand-in for DBFlow 3's Property: a typed column; eq() makes a condition with a bound value.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class Property<T> extends BaseProperty {

    public Property(Class<?> table, String columnName) {
        super(columnName);
    }

    public Condition eq(T value) {
        return new Condition(getQuery(), value);
    }
}
