/*
 * Performs the same table mapping as PartyNotifyMsg_Adapter, but for ModelContainer objects, which
 * keep column values in a map keyed by column name instead of in fields. The constructor records
 * each column's Java type in columnMap. The bind methods read values with getStringValue and
 * getBoolValue, and loadFromCursor writes them with put or putDefault, always using those same
 * names as keys. toModel copies a container's values into a new PartyNotifyMsg, and
 * toForeignKeyContainer builds a container that holds only the partyid key. Parameter order and
 * the primary-key clause match the adapter's, so both paths address the same row.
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

public final class PartyNotifyMsg_Container extends ModelContainerAdapter<PartyNotifyMsg> {

    public PartyNotifyMsg_Container(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        // The names put here must match the keys used by the getters and put calls below; each
        // entry records the Java type for that column, with isNew as the primitive boolean.
        super(databaseDefinition);
        columnMap.put("partyid", String.class);
        columnMap.put("cmd", String.class);
        columnMap.put("time", String.class);
        columnMap.put("name", String.class);
        columnMap.put("isNew", boolean.class);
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
    public final void bindToInsertValues(ContentValues values, ModelContainer<PartyNotifyMsg, ?> model) {

        String partyid = model.getStringValue("partyid");
        if (partyid != null) {
            values.put(PartyNotifyMsg_Table.partyid.getCursorKey(), partyid);
        } else {
            values.putNull(PartyNotifyMsg_Table.partyid.getCursorKey());
        }

        String cmd = model.getStringValue("cmd");
        if (cmd != null) {
            values.put(PartyNotifyMsg_Table.cmd.getCursorKey(), cmd);
        } else {
            values.putNull(PartyNotifyMsg_Table.cmd.getCursorKey());
        }

        String time = model.getStringValue("time");
        if (time != null) {
            values.put(PartyNotifyMsg_Table.time.getCursorKey(), time);
        } else {
            values.putNull(PartyNotifyMsg_Table.time.getCursorKey());
        }

        String name = model.getStringValue("name");
        if (name != null) {
            values.put(PartyNotifyMsg_Table.name.getCursorKey(), name);
        } else {
            values.putNull(PartyNotifyMsg_Table.name.getCursorKey());
        }

        // isNew is read with getBoolValue and put into values as a boolean.
        boolean isNew = model.getBoolValue("isNew");
        values.put(PartyNotifyMsg_Table.isNew.getCursorKey(), isNew);
    }

    @Override
    public final void bindToContentValues(ContentValues values, ModelContainer<PartyNotifyMsg, ?> model) {
        // Updates reuse the insert mapping, so all five columns are written, including the partyid
        // key.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<PartyNotifyMsg, ?> model, int start) {

        String partyid = model.getStringValue("partyid");
        if (partyid != null) {
            statement.bindString(1 + start, partyid);
        } else {
            statement.bindNull(1 + start);
        }

        String cmd = model.getStringValue("cmd");
        if (cmd != null) {
            statement.bindString(2 + start, cmd);
        } else {
            statement.bindNull(2 + start);
        }

        String time = model.getStringValue("time");
        if (time != null) {
            statement.bindString(3 + start, time);
        } else {
            statement.bindNull(3 + start);
        }

        String name = model.getStringValue("name");
        if (name != null) {
            statement.bindString(4 + start, name);
        } else {
            statement.bindNull(4 + start);
        }

        boolean isNew = model.getBoolValue("isNew");
        // The boolean is bound as 1 or 0, the same encoding the adapter uses.
        statement.bindLong(5 + start, isNew ? 1 : 0);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ModelContainer<PartyNotifyMsg, ?> model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final boolean exists(ModelContainer<PartyNotifyMsg, ?> model, DatabaseWrapper wrapper) {
        // Counts the rows whose partyid equals the container's partyid value, and any count above
        // zero means the row exists.
        return new Select(Method.count()).from(PartyNotifyMsg.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<PartyNotifyMsg, ?> model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The key value is taken from the container by name instead of from a model field.
        clause.and(PartyNotifyMsg_Table.partyid.eq(model.getStringValue("partyid")));
        return clause;
    }

    @Override
    public final PartyNotifyMsg toModel(ModelContainer<PartyNotifyMsg, ?> container) {
        PartyNotifyMsg model = new PartyNotifyMsg();
        model.partyid = container.getStringValue("partyid");
        model.cmd = container.getStringValue("cmd");
        model.time = container.getStringValue("time");
        model.name = container.getStringValue("name");
        model.isNew = container.getBoolValue("isNew");
        return model;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<PartyNotifyMsg, ?> model) {
        int index_partyid = cursor.getColumnIndex("partyid");
        if (index_partyid != -1 && !cursor.isNull(index_partyid)) {
            model.put("partyid", cursor.getString(index_partyid));
        } else {
            model.putDefault("partyid");
        }
        int index_cmd = cursor.getColumnIndex("cmd");
        if (index_cmd != -1 && !cursor.isNull(index_cmd)) {
            model.put("cmd", cursor.getString(index_cmd));
        } else {
            model.putDefault("cmd");
        }
        int index_time = cursor.getColumnIndex("time");
        if (index_time != -1 && !cursor.isNull(index_time)) {
            model.put("time", cursor.getString(index_time));
        } else {
            model.putDefault("time");
        }
        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1 && !cursor.isNull(index_name)) {
            model.put("name", cursor.getString(index_name));
        } else {
            model.putDefault("name");
        }
        int index_isNew = cursor.getColumnIndex("isNew");
        if (index_isNew != -1 && !cursor.isNull(index_isNew)) {
            // isNew is put as the raw integer read from the column, without being converted to a
            // boolean here.
            model.put("isNew", cursor.getInt(index_isNew));
        } else {
            model.putDefault("isNew");
        }
    }

    @Override
    public final ForeignKeyContainer<PartyNotifyMsg> toForeignKeyContainer(PartyNotifyMsg model) {
        ForeignKeyContainer<PartyNotifyMsg> foreignKeyContainer =  new ForeignKeyContainer<>(PartyNotifyMsg.class);
        foreignKeyContainer.put(PartyNotifyMsg_Table.partyid, model.partyid);
        return foreignKeyContainer;
    }
}
