/*
 * Declares typed column properties for the AddFriendMsg table and resolves column names back to
 * them. The adapter and query code use these properties to build conditions and bind values.
 */
package com.selnelor.iparty.model.message;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class AddFriendMsg_Table {
  /**
   * Name conversion goes through getProperty, so an unknown name throws the same
   * IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return getProperty(propertyName);
    }
  };

  public static final Property<String> cmd = new Property<>(AddFriendMsg.class, "cmd");

  public static final Property<String> msg = new Property<>(AddFriendMsg.class, "msg");

  public static final Property<String> userid = new Property<>(AddFriendMsg.class, "userid");

  public static final Property<String> nickname = new Property<>(AddFriendMsg.class, "nickname");

  public static final Property<String> avatar = new Property<>(AddFriendMsg.class, "avatar");

  public static final Property<String> time = new Property<>(AddFriendMsg.class, "time");

  public static final Property<Boolean> isRead = new Property<>(AddFriendMsg.class, "isRead");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, in the same order as the columns in the adapter's INSERT
    // query.
    return new IProperty[]{cmd,msg,userid,nickname,avatar,time,isRead};
  }

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "time" and "`time`" both match the quoted
    // cases below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`cmd`": {
        return cmd;
      }
      case "`msg`": {
        return msg;
      }
      case "`userid`": {
        return userid;
      }
      case "`nickname`": {
        return nickname;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`time`": {
        return time;
      }
      case "`isRead`": {
        return isRead;
      }
      // Any other name, including one from a different table, throws rather than returning null.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
