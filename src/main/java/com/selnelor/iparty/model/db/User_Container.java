/*
 * Converts User data held in a key-value ModelContainer, keyed by column name, into the forms
 * DBFlow works with, and back again. Those forms are ContentValues for inserts and updates,
 * positional bindings for a prepared statement, a fresh User object, and holder entries read from
 * a database Cursor. Each path walks the same fourteen columns in one order, userid first and
 * impasswd last, which is also the order of the columnMap entries and of
 * User_Table.getAllColumnProperties. The userid column alone identifies a row, so existence checks
 * and foreign-key containers are built from it only.
 */
package com.selnelor.iparty.model.db;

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

public final  class  User_Container extends ModelContainerAdapter<User> {

    /**
     * Registers each column name with its Java type in columnMap. The twelve text columns map to
     * String, and height and cityId map to int, matching the getStringValue and getIntValue calls
     * used for them throughout this adapter.
     */
    public User_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        columnMap.put("userid",  String.class);
        columnMap.put("phone",  String.class);
        columnMap.put("password",  String.class);
        columnMap.put("nickname",  String.class);
        columnMap.put("avatar",  String.class);
        columnMap.put("sex",  String.class);
        columnMap.put("height",  int.class);
        columnMap.put("birth",  String.class);
        columnMap.put("cityId",  int.class);
        columnMap.put("city",  String.class);
        columnMap.put("career",  String.class);
        columnMap.put("company",  String.class);
        columnMap.put("message",  String.class);
        columnMap.put("impasswd",  String.class);
    }

    @Override
    public final Class<User>  getModelClass() {
        return  User.class;
    }

    @Override
    public final String getTableName() {
        // The name is returned wrapped in backticks, the same quoted form that
        // User_Table.getProperty compares column names against.
        return  "`User`";
    }

    /**
     * Copies every column from the holder into values, under the cursor key of its User_Table
     * property. A string that is null in the holder is written as an explicit SQL NULL with
     * putNull rather than skipped, so every one of the fourteen keys is present in values
     * afterwards. The primary key userid is included in the written set as well.
     */
    @Override
    public final void  bindToInsertValues(ContentValues values, ModelContainer<User, ?> holder) {
        String value;
        value  =  holder.getStringValue("userid");
        if (value  !=  null) {
            values.put(User_Table.userid.getCursorKey(), value);
        } else {
            values.putNull(User_Table.userid.getCursorKey());
        }

        value  =  holder.getStringValue("phone");
        if (value  !=  null) {
            values.put(User_Table.phone.getCursorKey(), value);
        } else {
            values.putNull(User_Table.phone.getCursorKey());
        }

        value  =  holder.getStringValue("password");
        if (value  !=  null) {
            values.put(User_Table.password.getCursorKey(), value);
        } else {
            values.putNull(User_Table.password.getCursorKey());
        }

        value  =  holder.getStringValue("nickname");
        if (value  !=  null) {
            values.put(User_Table.nickname.getCursorKey(), value);
        } else {
            values.putNull(User_Table.nickname.getCursorKey());
        }

        value  =  holder.getStringValue("avatar");
        if (value  !=  null) {
            values.put(User_Table.avatar.getCursorKey(), value);
        } else {
            values.putNull(User_Table.avatar.getCursorKey());
        }

        value  =  holder.getStringValue("sex");
        if (value  !=  null) {
            values.put(User_Table.sex.getCursorKey(), value);
        } else {
            values.putNull(User_Table.sex.getCursorKey());
        }

        // There is no null branch for height because it is read as a primitive int, so the key
        // always receives a number.
        values.put(User_Table.height.getCursorKey(),  holder.getIntValue("height"));

        value  =  holder.getStringValue("birth");
        if (value  !=  null) {
            values.put(User_Table.birth.getCursorKey(), value);
        } else {
            values.putNull(User_Table.birth.getCursorKey());
        }

        values.put(User_Table.cityId.getCursorKey(),  holder.getIntValue("cityId"));

        value  =  holder.getStringValue("city");
        if (value  !=  null) {
            values.put(User_Table.city.getCursorKey(), value);
        } else {
            values.putNull(User_Table.city.getCursorKey());
        }

        value  =  holder.getStringValue("career");
        if (value  !=  null) {
            values.put(User_Table.career.getCursorKey(), value);
        } else {
            values.putNull(User_Table.career.getCursorKey());
        }

        value  =  holder.getStringValue("company");
        if (value  !=  null) {
            values.put(User_Table.company.getCursorKey(), value);
        } else {
            values.putNull(User_Table.company.getCursorKey());
        }

        value  =  holder.getStringValue("message");
        if (value  !=  null) {
            values.put(User_Table.message.getCursorKey(), value);
        } else {
            values.putNull(User_Table.message.getCursorKey());
        }

        value  =  holder.getStringValue("impasswd");
        if (value  !=  null) {
            values.put(User_Table.impasswd.getCursorKey(), value);
        } else {
            values.putNull(User_Table.impasswd.getCursorKey());
        }

    }

    /**
     * Updates reuse the insert binding, so an update writes all fourteen columns, userid included,
     * exactly as an insert would.
     */
    @Override
    public final void  bindToContentValues(ContentValues values, ModelContainer<User, ?> holder) {
        bindToInsertValues(values, holder);
    }

    /**
     * Binds the fourteen columns to statement parameters start + 1 through start + 14, one per
     * column in the fixed order; the + 1 is there because SQLite parameter indexes begin at 1. For
     * example, with start 0, userid goes to 1, height to 7, cityId to 9 and impasswd to 14; with
     * start 3 they shift to 4, 10, 12 and 17. Reordering any block here would put values into the
     * wrong parameters.
     */
    @Override
    public final void  bindToInsertStatement(DatabaseStatement statement,  ModelContainer<User, ?> holder, int start) {
        String value;
        value  =  holder.getStringValue("userid");
        if (value  !=  null) {
            statement.bindString(start  +  1, value);
        } else {
            statement.bindNull(start  +  1);
        }

        value  =  holder.getStringValue("phone");
        if (value  !=  null) {
            statement.bindString(start  +  2, value);
        } else {
            statement.bindNull(start  +  2);
        }

        value  =  holder.getStringValue("password");
        if (value  !=  null) {
            statement.bindString(start  +  3, value);
        } else {
            statement.bindNull(start  +  3);
        }

        value  =  holder.getStringValue("nickname");
        if (value  !=  null) {
            statement.bindString(start  +  4, value);
        } else {
            statement.bindNull(start  +  4);
        }

        value  =  holder.getStringValue("avatar");
        if (value  !=  null) {
            statement.bindString(start  +  5, value);
        } else {
            statement.bindNull(start  +  5);
        }

        value  =  holder.getStringValue("sex");
        if (value  !=  null) {
            statement.bindString(start  +  6, value);
        } else {
            statement.bindNull(start  +  6);
        }

        // The int height is widened to long for bindLong at offset 7, and like cityId at offset 9
        // it has no null branch.
        statement.bindLong(start  +  7,  holder.getIntValue("height"));

        value  =  holder.getStringValue("birth");
        if (value  !=  null) {
            statement.bindString(start  +  8, value);
        } else {
            statement.bindNull(start  +  8);
        }

        statement.bindLong(start  +  9,  holder.getIntValue("cityId"));

        value  =  holder.getStringValue("city");
        if (value  !=  null) {
            statement.bindString(start  +  10, value);
        } else {
            statement.bindNull(start  +  10);
        }

        value  =  holder.getStringValue("career");
        if (value  !=  null) {
            statement.bindString(start  +  11, value);
        } else {
            statement.bindNull(start  +  11);
        }

        value  =  holder.getStringValue("company");
        if (value  !=  null) {
            statement.bindString(start  +  12, value);
        } else {
            statement.bindNull(start  +  12);
        }

        value  =  holder.getStringValue("message");
        if (value  !=  null) {
            statement.bindString(start  +  13, value);
        } else {
            statement.bindNull(start  +  13);
        }

        value  =  holder.getStringValue("impasswd");
        if (value  !=  null) {
            statement.bindString(start  +  14, value);
        } else {
            statement.bindNull(start  +  14);
        }

    }

    /**
     * Delegates with offset 0, so the columns occupy parameters 1 through 14.
     */
    @Override
    public final void  bindToStatement(DatabaseStatement statement, ModelContainer<User, ?> holder) {
        bindToInsertStatement(statement, holder, 0);
    }

    /**
     * Runs a SELECT COUNT on the User table, filtered by the userid condition from
     * getPrimaryConditionClause, and returns true when at least one row matches. No other column
     * is compared, so a row with the same userid but different data still counts as existing.
     */
    @Override
    public final boolean exists(ModelContainer<User, ?>  holder, DatabaseWrapper wrapper) {
        return (new Select(Method.count()).from(User.class).where(getPrimaryConditionClause(holder)).count(wrapper) > 0);
    }

    /**
     * Builds an AND group holding a single equality test on userid, read from the holder as a
     * string. Because this is the only key condition, exists and any other caller of this clause
     * match rows on userid alone.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<User, ?>  holder) {
        ConditionGroup allConditionGroup = ConditionGroup.clause();
        allConditionGroup.and(User_Table.userid.eq(holder.getStringValue("userid")));
        return allConditionGroup;
    }

    /**
     * Builds a new User by copying each holder value into the field of the same name. Strings are
     * read with getStringValue, height and cityId with getIntValue, and the holder is only read,
     * never written.
     */
    @Override
    public final User toModel(ModelContainer<User, ?>  holder) {
        User model = new User();
        model.userid  =  holder.getStringValue("userid");
        model.phone  =  holder.getStringValue("phone");
        model.password  =  holder.getStringValue("password");
        model.nickname  =  holder.getStringValue("nickname");
        model.avatar  =  holder.getStringValue("avatar");
        model.sex  =  holder.getStringValue("sex");
        model.height  =  holder.getIntValue("height");
        model.birth  =  holder.getStringValue("birth");
        model.cityId  =  holder.getIntValue("cityId");
        model.city  =  holder.getStringValue("city");
        model.career  =  holder.getStringValue("career");
        model.company  =  holder.getStringValue("company");
        model.message  =  holder.getStringValue("message");
        model.impasswd  =  holder.getStringValue("impasswd");
        return model;
    }

    /**
     * Looks up each column by name rather than by position, so the cursor may hold the columns in
     * any order or only some of them. A column that is absent (getColumnIndex returns -1) or whose
     * value is SQL NULL is treated the same way: putDefault is stored for that key instead of a
     * cursor value. For example, a cursor from a query selecting only userid and nickname fills
     * those two keys from the row and puts defaults for the other twelve.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<User, ?> holder) {
        int index = cursor.getColumnIndex("userid");
        if (index  !=  -1 &&  ! cursor.isNull(index)) {
            holder.put("userid", cursor.getString(index));
        } else {
            holder.putDefault("userid");
        }
        index = cursor.getColumnIndex("phone");
        if (index  !=  -1 &&  ! cursor.isNull(index)) {
            holder.put("phone", cursor.getString(index));
        } else {
            holder.putDefault("phone");
        }
        index = cursor.getColumnIndex("password");
        if (index  !=  -1 &&  ! cursor.isNull(index)) {
            holder.put("password", cursor.getString(index));
        } else {
            holder.putDefault("password");
        }
        index = cursor.getColumnIndex("nickname");
        if (index  !=  -1 &&  ! cursor.isNull(index)) {
            holder.put("nickname", cursor.getString(index));
        } else {
            holder.putDefault("nickname");
        }
        index = cursor.getColumnIndex("avatar");
        if (index  !=  -1 &&  ! cursor.isNull(index)) {
            holder.put("avatar", cursor.getString(index));
        } else {
            holder.putDefault("avatar");
        }
        index = cursor.getColumnIndex("sex");
        if (index  !=  -1 &&  ! cursor.isNull(index)) {
            holder.put("sex", cursor.getString(index));
        } else {
            holder.putDefault("sex");
        }
        index = cursor.getColumnIndex("height");
        if (index  !=  -1 &&  ! cursor.isNull(index)) {
            // height and cityId are read with getInt to match their int type in columnMap; every
            // other column is read with getString.
            holder.put("height", cursor.getInt(index));
        } else {
            holder.putDefault("height");
        }
        index = cursor.getColumnIndex("birth");
        if (index  !=  -1 &&  ! cursor.isNull(index)) {
            holder.put("birth", cursor.getString(index));
        } else {
            holder.putDefault("birth");
        }
        index = cursor.getColumnIndex("cityId");
        if (index  !=  -1 &&  ! cursor.isNull(index)) {
            holder.put("cityId", cursor.getInt(index));
        } else {
            holder.putDefault("cityId");
        }
        index = cursor.getColumnIndex("city");
        if (index  !=  -1 &&  ! cursor.isNull(index)) {
            holder.put("city", cursor.getString(index));
        } else {
            holder.putDefault("city");
        }
        index = cursor.getColumnIndex("career");
        if (index  !=  -1 &&  ! cursor.isNull(index)) {
            holder.put("career", cursor.getString(index));
        } else {
            holder.putDefault("career");
        }
        index = cursor.getColumnIndex("company");
        if (index  !=  -1 &&  ! cursor.isNull(index)) {
            holder.put("company", cursor.getString(index));
        } else {
            holder.putDefault("company");
        }
        index = cursor.getColumnIndex("message");
        if (index  !=  -1 &&  ! cursor.isNull(index)) {
            holder.put("message", cursor.getString(index));
        } else {
            holder.putDefault("message");
        }
        index = cursor.getColumnIndex("impasswd");
        if (index  !=  -1 &&  ! cursor.isNull(index)) {
            holder.put("impasswd", cursor.getString(index));
        } else {
            holder.putDefault("impasswd");
        }
    }

    /**
     * Only userid is copied into the foreign-key container, since it is the sole column in
     * getPrimaryConditionClause; the other fields of model are not carried over.
     */
    @Override
    public final ForeignKeyContainer<User> toForeignKeyContainer(User model) {
        ForeignKeyContainer<User> foreignKeyContainer = new ForeignKeyContainer<>(User.class);
        foreignKeyContainer.put(User_Table.userid, model.userid);
        return foreignKeyContainer;
    }

}
