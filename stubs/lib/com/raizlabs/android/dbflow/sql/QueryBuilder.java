// Stand-in for DBFlow 3's QueryBuilder: quoting of column and table names.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {

    private QueryBuilder() {
    }

    /**
     * "name" becomes "`name`"; a back-quoted name stays as it is.
     */
    public static String quoteIfNeeded(String name) {
        return name == null || name.startsWith("`") ? name : "`" + name + "`";
    }
}
