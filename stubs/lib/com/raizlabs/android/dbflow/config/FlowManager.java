// Stand-in for DBFlow 3's FlowManager: init with a Context, look up databases and model adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    private static Context context;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * Loads the app's GeneratedDatabaseHolder; each database opens on first use.
     */
    public static synchronized void init(Context context) {
        try {
            holder = (DatabaseHolder) Class.forName(FlowManager.class.getPackage().getName()
                    + ".GeneratedDatabaseHolder").newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No GeneratedDatabaseHolder", e);
        }
        FlowManager.context = context.getApplicationContext();
    }

    private static DatabaseHolder holder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init(Context) was not called");
        }
        return holder;
    }

    /**
     * Package-private here, and null before init; in DBFlow getContext is public and throws when
     * init was not called.
     */
    static Context getContext() {
        return context;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        for (DatabaseDefinition definition : holder().getDatabaseDefinitions()) {
            if (definition.getAssociatedDatabaseClassFile() == databaseClass) {
                return definition;
            }
        }
        throw new IllegalArgumentException("No database " + databaseClass.getName());
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder().getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException("No table " + table.getName());
        }
        return definition;
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).modelAdapters.get(table);
    }
}
