// Stand-in for DBFlow 3's Model: a row that can be saved.
package com.raizlabs.android.dbflow.structure;

public interface Model {

    void save();
}
