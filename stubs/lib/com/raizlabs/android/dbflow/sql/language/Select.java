// Stand-in for DBFlow 3's Select: SELECT of the given columns, or * when none.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {

    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    /**
     * Only a plain column list or *; the library's Select can also add DISTINCT.
     */
    String getQuery() {
        if (properties.length == 0) {
            return "SELECT *";
        }
        StringBuilder query = new StringBuilder("SELECT ");
        for (int i = 0; i < properties.length; i++) {
            query.append(i > 0 ? "," : "").append(properties[i].getQuery());
        }
        return query.toString();
    }
}
