/*
 * Holds one typed Property for each `PartyNotifyMsg` column, which the adapter and container use
 * for cursor keys and for query conditions such as partyid.eq. getAllColumnProperties lists the
 * properties in table column order, and getProperty maps a column name to its Property.
 * PROPERTY_CONVERTER exposes that same lookup to BaseContentProvider.
 */
package com.selnelor.iparty.model.message;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class PartyNotifyMsg_Table {
    /**
     * Order and keep track of each column to help with SQL statements.
     */
    public static final Property<String> partyid = new Property<>(PartyNotifyMsg.class, "partyid");

    public static final Property<String> cmd = new Property<>(PartyNotifyMsg.class, "cmd");

    public static final Property<String> time = new Property<>(PartyNotifyMsg.class, "time");

    public static final Property<String> name = new Property<>(PartyNotifyMsg.class, "name");

    public static final Property<Boolean> isNew = new Property<>(PartyNotifyMsg.class, "isNew");

    public static final IProperty[] getAllColumnProperties() {
        // A new array is returned on each call, in the same order as the INSERT column list.
        return new IProperty[]{partyid, cmd, time, name, isNew};
    }

    public static BaseProperty getProperty(String columnName) {
        // The name is first wrapped in backticks if needed, so both "partyid" and "`partyid`"
        // match the cases below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`partyid`": {
                return partyid;
            }
            case "`cmd`": {
                return cmd;
            }
            case "`time`": {
                return time;
            }
            case "`name`": {
                return name;
            }
            case "`isNew`": {
                return isNew;
            }
            default:
                // Any name other than the five columns fails here rather than returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Delegates to getProperty, so an unknown column name throws IllegalArgumentException here as
     * well.
     */
    public final static BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return getProperty(name);
        }
    };

}
