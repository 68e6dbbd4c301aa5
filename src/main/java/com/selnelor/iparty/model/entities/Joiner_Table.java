/*
 * Declares the typed column properties for the Joiner table and resolves column names back to
 * them, both for queries and for content-provider lookups through PROPERTY_CONVERTER.
 */
package com.selnelor.iparty.model.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 *
 * This is used internally by dbflow to manage {@link Joiner}
 */
public final class Joiner_Table  {


    /**
     * Delegates straight to getProperty, so an unknown name throws there as well.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter(){@Override
        public IProperty fromName(String columnName){return getProperty(columnName);
    }
    };
    /**
     * Returns a new array on each call, in the same column order the container binds.
     */
    public static final IProperty[] getAllColumnProperties(){ return new IProperty[]{userid, nickname, avatar, career, sex}; }

    public static final Property<String> userid = new Property<String>(Joiner.class, "userid");

    public static final Property<String> nickname = new Property<String>(Joiner.class, "nickname");

    public static final Property<String> avatar = new Property<String>(Joiner.class, "avatar");

    public static final Property<String> career = new Property<String>(Joiner.class, "career");

    public static final IntProperty sex = new IntProperty(Joiner.class, "sex");

    public static BaseProperty getProperty(String columnName){
        // The cases hold backtick-quoted names, so the input is passed through quoteIfNeeded
        // before matching. Any name that matches none of the five, such as another table's column,
        // ends in IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)){case "`userid`":{return userid;}case "`nickname`":{return nickname;}case "`avatar`":{return avatar;}case "`career`":{return career;}case "`sex`":{return sex;}}throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
   
}
