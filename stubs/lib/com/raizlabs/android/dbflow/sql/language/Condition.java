// Stand-in for DBFlow 3's Condition: column = ?, with the value as a bind arg.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Condition implements SQLCondition {

    private final String column;
    private final Object value;

    public Condition(String column, Object value) {
        this.column = column;
        this.value = value;
    }

    /**
     * Booleans are stored as 1/0, so they are compared as 1/0; null compares with IS NULL.
     */
    @Override
    public void appendTo(StringBuilder query, List<String> args) {
        query.append(column);
        if (value == null) {
            query.append(" IS NULL");
        } else {
            // Binds the value as an arg; DBFlow writes it into the SQL text.
            query.append("=?");
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        }
    }
}
