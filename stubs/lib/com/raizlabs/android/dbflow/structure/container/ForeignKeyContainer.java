// Stand-in for DBFlow 3's ForeignKeyContainer: the primary key values that reference a row.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForeignKeyContainer<T> {

    private final Map<IProperty, Object> values = new LinkedHashMap<>();

    /**
     * The table is ignored here, unlike DBFlow.
     */
    public ForeignKeyContainer(Class<T> table) {
    }

    public void put(IProperty property, Object value) {
        values.put(property, value);
    }
}
