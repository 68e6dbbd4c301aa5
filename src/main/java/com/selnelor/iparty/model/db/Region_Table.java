/*
 * Declares typed column properties for the Region table, for use in DBFlow queries and conditions.
 * It also maps a column name back to its property, using backtick-quoted names. Region_Adapter and
 * the PROPERTY_CONVERTER both rely on that lookup.
 */
package com.selnelor.iparty.model.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class Region_Table {
  /**
   * Name-to-property lookup for content provider queries, delegating to getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return Region_Table.getProperty(name);
    }
  };

  public static final IntProperty cityId = new IntProperty(Region.class, "cityId");

  public static final Property<String> cityName = new Property<String>(Region.class, "cityName");

  public static final IntProperty parent = new IntProperty(Region.class, "parent");

  public static final IntProperty level = new IntProperty(Region.class, "level");

  public static final Property<String> pinyin = new Property<String>(Region.class, "pinyin");

  public static final IProperty[] getAllColumnProperties() {
    // A new array on each call. The order matches the INSERT column order used by the adapters.
    return new IProperty[]{cityId,cityName,parent,level,pinyin};
  }

  public static BaseProperty getProperty(String columnName) {
    // The name is quoted if needed before matching, so a plain cityId and a backtick-quoted one
    // resolve to the same property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`cityId`": {
        return cityId;
      }
      case "`cityName`": {
        return cityName;
      }
      case "`parent`": {
        return parent;
      }
      case "`level`": {
        return level;
      }
      case "`pinyin`": {
        return pinyin;
      }
      // Any name not in the five columns, such as a column from another table, ends here.
      default:throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
