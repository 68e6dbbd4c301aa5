/*
 * Provides the same AddFriendMsg table mapping as AddFriendMsg_Adapter, but for ModelContainer
 * objects that hold column values by name instead of in fields. The constructor registers each
 * column's Java type in columnMap. The bind methods read values out by column name and write them
 * in the same seven-column order. loadFromCursor fills a container from a row, while toModel and
 * toForeignKeyContainer convert between containers and models. Rows are still identified only by
 * the time column.
 */
package com.selnelor.iparty.model.message;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class AddFriendMsg_Container extends ModelContainerAdapter<AddFriendMsg> {
  public AddFriendMsg_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Names here must match the keys used by getStringValue, getBoolValue and put below; isRead is
    // registered as boolean while every other column is a String.
    columnMap.put("cmd", String.class);
    columnMap.put("msg", String.class);
    columnMap.put("userid", String.class);
    columnMap.put("nickname", String.class);
    columnMap.put("avatar", String.class);
    columnMap.put("time", String.class);
    columnMap.put("isRead", boolean.class);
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
  public final void bindToInsertValues(ContentValues values, ModelContainer<AddFriendMsg, ?> model) {
    // Each value is fetched by its column name; a null result is written as an explicit NULL, so
    // the column is cleared rather than omitted.
    String cmd = model.getStringValue("cmd");
    if (cmd != null) {
      values.put(AddFriendMsg_Table.cmd.getCursorKey(), cmd);
    } else {
      values.putNull(AddFriendMsg_Table.cmd.getCursorKey());
    }
    String msg = model.getStringValue("msg");
    if (msg != null) {
      values.put(AddFriendMsg_Table.msg.getCursorKey(), msg);
    } else {
      values.putNull(AddFriendMsg_Table.msg.getCursorKey());
    }
    String userid = model.getStringValue("userid");
    if (userid != null) {
      values.put(AddFriendMsg_Table.userid.getCursorKey(), userid);
    } else {
      values.putNull(AddFriendMsg_Table.userid.getCursorKey());
    }
    String nickname = model.getStringValue("nickname");
    if (nickname != null) {
      values.put(AddFriendMsg_Table.nickname.getCursorKey(), nickname);
    } else {
      values.putNull(AddFriendMsg_Table.nickname.getCursorKey());
    }
    String avatar = model.getStringValue("avatar");
    if (avatar != null) {
      values.put(AddFriendMsg_Table.avatar.getCursorKey(), avatar);
    } else {
      values.putNull(AddFriendMsg_Table.avatar.getCursorKey());
    }
    String time = model.getStringValue("time");
    if (time != null) {
      values.put(AddFriendMsg_Table.time.getCursorKey(), time);
    } else {
      values.putNull(AddFriendMsg_Table.time.getCursorKey());
    }
    // isRead is put as the Boolean taken from getBoolValue, not as the 1 or 0 that
    // bindToInsertStatement binds.
    values.put(AddFriendMsg_Table.isRead.getCursorKey(), model.getBoolValue("isRead"));
  }

  @Override
  public final void bindToContentValues(ContentValues values, ModelContainer<AddFriendMsg, ?> model) {
    // Updates reuse the insert mapping, so all seven columns, time included, are written.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<AddFriendMsg, ?> model, int start) {
    // Positions are 1-based plus start: with start 0, cmd binds to 1 and isRead to 7, the order of
    // the adapter's INSERT query, so both orders must change together.
    String cmd = model.getStringValue("cmd");
    if (cmd != null) {
      statement.bindString(start + 1, cmd);
    } else {
      statement.bindNull(start + 1);
    }
    String msg = model.getStringValue("msg");
    if (msg != null) {
      statement.bindString(start + 2, msg);
    } else {
      statement.bindNull(start + 2);
    }
    String userid = model.getStringValue("userid");
    if (userid != null) {
      statement.bindString(start + 3, userid);
    } else {
      statement.bindNull(start + 3);
    }
    String nickname = model.getStringValue("nickname");
    if (nickname != null) {
      statement.bindString(start + 4, nickname);
    } else {
      statement.bindNull(start + 4);
    }
    String avatar = model.getStringValue("avatar");
    if (avatar != null) {
      statement.bindString(start + 5, avatar);
    } else {
      statement.bindNull(start + 5);
    }
    String time = model.getStringValue("time");
    if (time != null) {
      statement.bindString(start + 6, time);
    } else {
      statement.bindNull(start + 6);
    }
    // The boolean is turned into 1 or 0 here, matching how the adapter binds the same column.
    statement.bindLong(start + 7, model.getBoolValue("isRead") ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<AddFriendMsg, ?> model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(ModelContainer<AddFriendMsg, ?> model, DatabaseWrapper wrapper) {
    // Counts rows with the container's time value; a count above zero means the row exists.
    return new Select(Method.count()).from(AddFriendMsg.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<AddFriendMsg, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The condition is built from the container's time string alone, since time is the table's
    // primary key.
    clause.and(AddFriendMsg_Table.time.eq(model.getStringValue("time")));
    return clause;
  }

  @Override
  public final AddFriendMsg toModel(ModelContainer<AddFriendMsg, ?> model) {
    // Copies every column by name into a new instance, so the returned model is separate from the
    // container.
    AddFriendMsg addFriendMsg = new AddFriendMsg();
    addFriendMsg.cmd = model.getStringValue("cmd");
    addFriendMsg.msg = model.getStringValue("msg");
    addFriendMsg.userid = model.getStringValue("userid");
    addFriendMsg.nickname = model.getStringValue("nickname");
    addFriendMsg.avatar = model.getStringValue("avatar");
    addFriendMsg.time = model.getStringValue("time");
    addFriendMsg.isRead = model.getBoolValue("isRead");
    return addFriendMsg;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<AddFriendMsg, ?> model) {
     // Each check repeats getColumnIndex, up to three calls per column; a missing column (-1) or
     // SQL NULL goes through putDefault instead of put.
     if(cursor.getColumnIndex("cmd") != -1 && !cursor.isNull(cursor.getColumnIndex("cmd"))) {
          model.put("cmd", cursor.getString(cursor.getColumnIndex("cmd")));
        } else {
          model.putDefault("cmd");
        }
     if(cursor.getColumnIndex("msg") != -1 && !cursor.isNull(cursor.getColumnIndex("msg"))) {
          model.put("msg", cursor.getString(cursor.getColumnIndex("msg")));
        } else {
          model.putDefault("msg");
        }
     if(cursor.getColumnIndex("userid") != -1 && !cursor.isNull(cursor.getColumnIndex("userid"))) {
          model.put("userid", cursor.getString(cursor.getColumnIndex("userid")));
        } else {
          model.putDefault("userid");
        }
     if(cursor.getColumnIndex("nickname") != -1 && !cursor.isNull(cursor.getColumnIndex("nickname"))) {
          model.put("nickname", cursor.getString(cursor.getColumnIndex("nickname")));
        } else {
          model.putDefault("nickname");
        }
     if(cursor.getColumnIndex("avatar") != -1 && !cursor.isNull(cursor.getColumnIndex("avatar"))) {
          model.put("avatar", cursor.getString(cursor.getColumnIndex("avatar")));
        } else {
          model.putDefault("avatar");
        }
     if(cursor.getColumnIndex("time") != -1 && !cursor.isNull(cursor.getColumnIndex("time"))) {
          model.put("time", cursor.getString(cursor.getColumnIndex("time")));
        } else {
          model.putDefault("time");
        }
     if(cursor.getColumnIndex("isRead") != -1 && !cursor.isNull(cursor.getColumnIndex("isRead"))) {
          // isRead is stored as the raw cursor integer, even though columnMap registers it as
          // boolean; readers go through getBoolValue.
          model.put("isRead", cursor.getInt(cursor.getColumnIndex("isRead")));
        } else {
          model.putDefault("isRead");
        }
  }

  @Override
  public final ForeignKeyContainer<AddFriendMsg> toForeignKeyContainer(AddFriendMsg model) {
    // Only the primary key time is copied, so the container identifies the row without its other
    // columns.
    ForeignKeyContainer<AddFriendMsg> foreignKeyContainer = new ForeignKeyContainer<AddFriendMsg>(AddFriendMsg.class);
    foreignKeyContainer.put(AddFriendMsg_Table.time, model.time);
    return foreignKeyContainer;
  }
}
