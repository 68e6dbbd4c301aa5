// Stand-in for DBFlow 3's SQLite: the entry point of queries.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public final class SQLite {

    private SQLite() {
    }

    public static Select select(IProperty... properties) {
        return new Select(properties);
    }
}
