/*
 * Maps PartyNotifyMsg objects to and from the `PartyNotifyMsg` SQLite table through DBFlow's
 * ModelAdapter. The table has four text columns and the boolean isNew, which is stored as an
 * INTEGER. On the write path, bindToInsertValues fills ContentValues by column key and
 * bindToInsertStatement binds positional parameters in the column order of the INSERT query. On
 * the read path, loadFromCursor fills the fields by column name. partyid is the sole primary key
 * and drives getPrimaryConditionClause and exists, while column keys and properties come from
 * PartyNotifyMsg_Table.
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

public final class PartyNotifyMsg_Adapter extends ModelAdapter<PartyNotifyMsg> {

    public PartyNotifyMsg_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PartyNotifyMsg> getModelClass() {
        return PartyNotifyMsg.class;
    }

    @Override
    public final String getTableName() {
        return "`PartyNotifyMsg`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return PartyNotifyMsg_Table.getAllColumnProperties();
    }

    /**
     * Each nullable string is written either as its value or as an explicit SQL NULL, so every one
     * of the five keys is always present in values.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, PartyNotifyMsg model) {

        if (model.partyid != null) {
            values.put(PartyNotifyMsg_Table.partyid.getCursorKey(), model.partyid);
        } else {
            values.putNull(PartyNotifyMsg_Table.partyid.getCursorKey());
        }

        if (model.cmd != null) {
            values.put(PartyNotifyMsg_Table.cmd.getCursorKey(), model.cmd);
        } else {
            values.putNull(PartyNotifyMsg_Table.cmd.getCursorKey());
        }

        if (model.time != null) {
            values.put(PartyNotifyMsg_Table.time.getCursorKey(), model.time);
        } else {
            values.putNull(PartyNotifyMsg_Table.time.getCursorKey());
        }

        if (model.name != null) {
            values.put(PartyNotifyMsg_Table.name.getCursorKey(), model.name);
        } else {
            values.putNull(PartyNotifyMsg_Table.name.getCursorKey());
        }

        // isNew is a primitive, so it has no null branch; true is stored as 1 and false as 0 to
        // match the INTEGER column.
        values.put(PartyNotifyMsg_Table.isNew.getCursorKey(), model.isNew ? 1 : 0);
    }

    /**
     * Updates reuse the insert mapping, so all five columns are written, including the partyid
     * key.
     */
    @Override
    public final void bindToContentValues(ContentValues values, PartyNotifyMsg model) {
        bindToInsertValues(values, model);
    }

    /**
     * Parameter positions 1 to 5, shifted by start, must follow the INSERT column order: partyid,
     * cmd, time, name, isNew. For example, with start 2, partyid binds to parameter 3 and isNew to
     * parameter 7.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, PartyNotifyMsg model, int start) {

        if (model.partyid != null) {
            statement.bindString(1 + start, model.partyid);
        } else {
            statement.bindNull(1 + start);
        }

        if (model.cmd != null) {
            statement.bindString(2 + start, model.cmd);
        } else {
            statement.bindNull(2 + start);
        }

        if (model.time != null) {
            statement.bindString(3 + start, model.time);
        } else {
            statement.bindNull(3 + start);
        }

        if (model.name != null) {
            statement.bindString(4 + start, model.name);
        } else {
            statement.bindNull(4 + start);
        }

        statement.bindLong(5 + start, model.isNew ? 1 : 0);
    }

    /**
     * Binds from parameter 1, for a statement whose placeholders are exactly these five columns.
     */
    @Override
    public final void bindToStatement(DatabaseStatement statement, PartyNotifyMsg model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `PartyNotifyMsg`(`partyid`,`cmd`,`time`,`name`,`isNew`) VALUES (?,?,?,?,?)";
    }

    /**
     * This is the same text as the insert query, so the plain and compiled insert paths bind
     * parameters identically.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PartyNotifyMsg`(`partyid`,`cmd`,`time`,`name`,`isNew`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // partyid is the primary key, so a second row with the same partyid conflicts with the
        // existing one, and IF NOT EXISTS makes creation a no-op when the table is already there.
        return "CREATE TABLE IF NOT EXISTS `PartyNotifyMsg`(`partyid` TEXT,`cmd` TEXT,`time` TEXT,`name` TEXT,`isNew` INTEGER, PRIMARY KEY(`partyid`));";
    }

    /**
     * Columns are found by name, so the cursor may hold them in any order or leave some out. A
     * missing or NULL column sets the string fields to null and isNew to false, overwriting
     * whatever the model held before.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, PartyNotifyMsg model) {
        int index_partyid = cursor.getColumnIndex("partyid");
        if (index_partyid != -1 && !cursor.isNull(index_partyid)) {
            model.partyid = cursor.getString(index_partyid);
        } else {
            model.partyid = null;
        }
        int index_cmd = cursor.getColumnIndex("cmd");
        if (index_cmd != -1 && !cursor.isNull(index_cmd)) {
            model.cmd = cursor.getString(index_cmd);
        } else {
            model.cmd = null;
        }
        int index_time = cursor.getColumnIndex("time");
        if (index_time != -1 && !cursor.isNull(index_time)) {
            model.time = cursor.getString(index_time);
        } else {
            model.time = null;
        }
        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1 && !cursor.isNull(index_name)) {
            model.name = cursor.getString(index_name);
        } else {
            model.name = null;
        }
        int index_isNew = cursor.getColumnIndex("isNew");
        if (index_isNew != -1 && !cursor.isNull(index_isNew)) {
            // Only a stored value of exactly 1 reads as true; 0, 2 and -1 all read as false.
            model.isNew = cursor.getInt(index_isNew) != 1 ? false : true;
        } else {
            model.isNew = false;
        }
    }

    @Override
    public final boolean exists(PartyNotifyMsg model, DatabaseWrapper wrapper) {
        // Counts the rows that match the model's partyid, and any count above zero means the row
        // exists.
        return new Select(Method.count()).from(PartyNotifyMsg.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(PartyNotifyMsg model) {
        ConditionGroup clause = ConditionGroup.clause();
        // partyid is the only key column, so this one equality is the whole identity of a row.
        clause.and(PartyNotifyMsg_Table.partyid.eq(model.partyid));
        return clause;
    }

    @Override
    public final PartyNotifyMsg newInstance() {
        return new PartyNotifyMsg();
    }

    /**
     * Delegates to the table class, which throws IllegalArgumentException for a name that is not
     * one of the five columns.
     */
    @Override
    public final BaseProperty getProperty(String name) {
        return PartyNotifyMsg_Table.getProperty(name);
    }
}
