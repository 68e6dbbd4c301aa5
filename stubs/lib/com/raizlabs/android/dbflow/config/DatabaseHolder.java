// Stand-in for DBFlow 3's DatabaseHolder: which database each table belongs to.
package com.raizlabs.android.dbflow.config;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DatabaseHolder {

    private final Map<Class<?>, DatabaseDefinition> databaseForTable = new LinkedHashMap<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseForTable.put(table, databaseDefinition);
    }

    DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseForTable.get(table);
    }

    Collection<DatabaseDefinition> getDatabaseDefinitions() {
        // Lists one entry per table, so a database repeats; DBFlow lists each database once.
        return databaseForTable.values();
    }
}
