// Stand-in for DBFlow 3's IProperty: something that can stand in a SELECT list.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    String getQuery();
}
