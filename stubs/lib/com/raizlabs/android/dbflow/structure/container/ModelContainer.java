// Stand-in for DBFlow 3's ModelContainer: a row's values kept by column name.
package com.raizlabs.android.dbflow.structure.container;

public interface ModelContainer<TModel, Data> {

    String getStringValue(String key);

    int getIntValue(String key);

    boolean getBoolValue(String key);

    void put(String key, Object value);

    void putDefault(String key);
}
