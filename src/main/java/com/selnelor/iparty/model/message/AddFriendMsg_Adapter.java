/*
 * Maps AddFriendMsg objects to and from rows of the AddFriendMsg table for DBFlow. Writes go
 * through bindToInsertValues or bindToInsertStatement, which emit the seven columns in the same
 * order as the INSERT query. Reads go through loadFromCursor. Row identity rests on the time
 * primary key, which getPrimaryConditionClause and exists use. Strings are stored as TEXT or NULL,
 * and the isRead flag as the integers 1 or 0.
 */
package com.selnelor.iparty.model.message;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class AddFriendMsg_Adapter extends ModelAdapter<AddFriendMsg> {
  public AddFriendMsg_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AddFriendMsg> getModelClass() {
    return AddFriendMsg.class;
  }

  @Override
  public final String getTableName() {
    return "`AddFriendMsg`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return AddFriendMsg_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, AddFriendMsg model) {
    if (model.cmd != null) {
      values.put(AddFriendMsg_Table.cmd.getCursorKey(), model.cmd);
    } else {
      values.putNull(AddFriendMsg_Table.cmd.getCursorKey());
    }
    if (model.msg != null) {
      values.put(AddFriendMsg_Table.msg.getCursorKey(), model.msg);
    } else {
      values.putNull(AddFriendMsg_Table.msg.getCursorKey());
    }
    if (model.userid != null) {
      values.put(AddFriendMsg_Table.userid.getCursorKey(), model.userid);
    } else {
      values.putNull(AddFriendMsg_Table.userid.getCursorKey());
    }
    if (model.nickname != null) {
      values.put(AddFriendMsg_Table.nickname.getCursorKey(), model.nickname);
    } else {
      values.putNull(AddFriendMsg_Table.nickname.getCursorKey());
    }
    if (model.avatar != null) {
      values.put(AddFriendMsg_Table.avatar.getCursorKey(), model.avatar);
    } else {
      values.putNull(AddFriendMsg_Table.avatar.getCursorKey());
    }
    if (model.time != null) {
      values.put(AddFriendMsg_Table.time.getCursorKey(), model.time);
    } else {
      values.putNull(AddFriendMsg_Table.time.getCursorKey());
    }
    values.put(AddFriendMsg_Table.isRead.getCursorKey(), model.isRead ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, AddFriendMsg model) {
    // Updates reuse the insert mapping, so every column, including the time key, is rewritten from
    // the model.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AddFriendMsg model,
      int start) {
    // Statement parameters are 1-based and shifted by start, so with start 0 cmd binds to 1 and
    // isRead to 7, matching the column order in getInsertStatementQuery; changing either order
    // alone would put values in the wrong columns.
    if (model.cmd != null) {
      statement.bindString(start + 1, model.cmd);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.msg != null) {
      statement.bindString(start + 2, model.msg);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.userid != null) {
      statement.bindString(start + 3, model.userid);
    } else {
      statement.bindNull(start + 3);
    }
    if (model.nickname != null) {
      statement.bindString(start + 4, model.nickname);
    } else {
      statement.bindNull(start + 4);
    }
    if (model.avatar != null) {
      statement.bindString(start + 5, model.avatar);
    } else {
      statement.bindNull(start + 5);
    }
    if (model.time != null) {
      statement.bindString(start + 6, model.time);
    } else {
      statement.bindNull(start + 6);
    }
    statement.bindLong(start + 7, model.isRead ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, AddFriendMsg model) {
    // Binds from offset 0, the positions the standalone insert query expects.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `AddFriendMsg`(`cmd`,`msg`,`userid`,`nickname`,`avatar`,`time`,`isRead`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AddFriendMsg`(`cmd`,`msg`,`userid`,`nickname`,`avatar`,`time`,`isRead`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // time is the primary key, so a plain INSERT of a second message with the same time violates
    // the key constraint.
    return "CREATE TABLE IF NOT EXISTS `AddFriendMsg`(`cmd` TEXT,`msg` TEXT,`userid` TEXT,`nickname` TEXT,`avatar` TEXT,`time` TEXT,`isRead` INTEGER, PRIMARY KEY(`time`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, AddFriendMsg model) {
    // A column missing from the cursor (index -1) or holding SQL NULL leaves the field null, so
    // partial projections load without throwing.
    int index_cmd = cursor.getColumnIndex("cmd");
    if(index_cmd != -1 && !cursor.isNull(index_cmd)) {
        model.cmd = cursor.getString(index_cmd);
    } else {
        model.cmd = null;
    }
    int index_msg = cursor.getColumnIndex("msg");
    if(index_msg != -1 && !cursor.isNull(index_msg)) {
        model.msg = cursor.getString(index_msg);
    } else {
        model.msg = null;
    }
    int index_userid = cursor.getColumnIndex("userid");
    if(index_userid != -1 && !cursor.isNull(index_userid)) {
        model.userid = cursor.getString(index_userid);
    } else {
        model.userid = null;
    }
    int index_nickname = cursor.getColumnIndex("nickname");
    if(index_nickname != -1 && !cursor.isNull(index_nickname)) {
        model.nickname = cursor.getString(index_nickname);
    } else {
        model.nickname = null;
    }
    int index_avatar = cursor.getColumnIndex("avatar");
    if(index_avatar != -1 && !cursor.isNull(index_avatar)) {
        model.avatar = cursor.getString(index_avatar);
    } else {
        model.avatar = null;
    }
    int index_time = cursor.getColumnIndex("time");
    if(index_time != -1 && !cursor.isNull(index_time)) {
        model.time = cursor.getString(index_time);
    } else {
        model.time = null;
    }
    int index_isRead = cursor.getColumnIndex("isRead");
    if(index_isRead != -1 && !cursor.isNull(index_isRead)) {
        // Only the stored value 1 reads as true; 0, or any other integer such as 2, reads as
        // false, and a missing or NULL column also gives false.
        model.isRead = cursor.getInt(index_isRead) == 1;
    } else {
        model.isRead = false;
    }
  }

  @Override
  public final boolean exists(AddFriendMsg model, DatabaseWrapper wrapper) {
    // Counts rows whose time equals the model's time; any count above zero means the row exists.
    return new Select(Method.count()).from(AddFriendMsg.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(AddFriendMsg model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The clause holds only the time column, the table's sole primary key.
    clause.and(AddFriendMsg_Table.time.eq(model.time));
    return clause;
  }

  @Override
  public final AddFriendMsg newInstance() {
    return new AddFriendMsg();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Delegates name lookup to AddFriendMsg_Table, which throws for unknown names.
    return AddFriendMsg_Table.getProperty(name);
  }
}
