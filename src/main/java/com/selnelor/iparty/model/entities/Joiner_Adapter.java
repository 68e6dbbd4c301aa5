/*
 * Maps Joiner objects to the DBFlow Joiner table. The table has five columns, userid, nickname,
 * avatar, career and sex, with userid as primary key. Values are bound either into ContentValues
 * by column key or into a prepared statement by position. Positions follow the column order of the
 * insert query, so that order, the bind methods and the creation query must change together.
 * loadFromCursor reads a row back by column name, and exists counts rows sharing the model's
 * userid.
 */
package com.selnelor.iparty.model.entities;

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

public final class Joiner_Adapter
    extends ModelAdapter<com.selnelor.iparty.model.entities.Joiner> {

    /**
     * Only the database definition is passed up to ModelAdapter; the holder argument is not
     * stored.
     */
    public Joiner_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_Holder) {
        super(databaseDefinition_Holder);
    }

    @Override
    public final Class<com.selnelor.iparty.model.entities.Joiner> getModelClass() {
        return com.selnelor.iparty.model.entities.Joiner.class;
    }

    @Override
    public final String getTableName() {
        // The name is backquoted because it is spliced directly into SQL.
        return "`Joiner`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return Joiner_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, com.selnelor.iparty.model.entities.Joiner model) {
        // A null string is stored as SQL NULL through putNull rather than being skipped, so an
        // update clears the column.
        if (model.userid != null) {
            contentValues.put(Joiner_Table.userid.getCursorKey(), model.userid);
        } else {
            contentValues.putNull(Joiner_Table.userid.getCursorKey());
        }
        if (model.nickname != null) {
            contentValues.put(Joiner_Table.nickname.getCursorKey(), model.nickname);
        } else {
            contentValues.putNull(Joiner_Table.nickname.getCursorKey());
        }
        if (model.avatar != null) {
            contentValues.put(Joiner_Table.avatar.getCursorKey(), model.avatar);
        } else {
            contentValues.putNull(Joiner_Table.avatar.getCursorKey());
        }
        if (model.career != null) {
            contentValues.put(Joiner_Table.career.getCursorKey(), model.career);
        } else {
            contentValues.putNull(Joiner_Table.career.getCursorKey());
        }
        // sex is a primitive int, so it is always written; 0 is stored as 0, not NULL.
        contentValues.put(Joiner_Table.sex.getCursorKey(), model.sex);
    }

    @Override
    public final void bindToContentValues(ContentValues values, com.selnelor.iparty.model.entities.Joiner model) {
        // Updates and inserts use the same column set, including the primary key userid.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, com.selnelor.iparty.model.entities.Joiner model, int start) {
        if (model.userid != null) {
            // Positions are offset by start: with start 0, userid is ?1 and sex is ?5, matching
            // the column order in the insert query.
            statement.bindString(1 + start, model.userid);
        } else {
            statement.bindNull(1 + start);
        }
        if (model.nickname != null) {
            statement.bindString(2 + start, model.nickname);
        } else {
            statement.bindNull(2 + start);
        }
        if (model.avatar != null) {
            statement.bindString(3 + start, model.avatar);
        } else {
            statement.bindNull(3 + start);
        }
        if (model.career != null) {
            statement.bindString(4 + start, model.career);
        } else {
            statement.bindNull(4 + start);
        }
        // sex is bound as a long at the fifth slot.
        statement.bindLong(5 + start, model.sex);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, com.selnelor.iparty.model.entities.Joiner model) {
        // Offset 0 means the five placeholders are bound starting at position 1.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // Placeholder order here defines the positions used in bindToInsertStatement.
        return "INSERT INTO `Joiner`(`userid`,`nickname`,`avatar`,`career`,`sex`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `Joiner`(`userid`,`nickname`,`avatar`,`career`,`sex`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // userid is the primary key, so a second row with the same userid conflicts with the
        // first.
        return "CREATE TABLE IF NOT EXISTS `Joiner`(`userid` TEXT,`nickname` TEXT,`avatar` TEXT,`career` TEXT,`sex` INTEGER, PRIMARY KEY(`userid`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, com.selnelor.iparty.model.entities.Joiner instance) {
        // Columns are looked up by name, so the cursor may hold them in any order or omit some; -1
        // means absent.
        int index_userid = cursor.getColumnIndex("userid");
        // Both an absent column and a SQL NULL leave userid null.
        if (index_userid != -1 && !cursor.isNull(index_userid)) {
            instance.userid = cursor.getString(index_userid);
        } else {
            instance.userid = null;
        }
        int index_nickname = cursor.getColumnIndex("nickname");
        if (index_nickname != -1 && !cursor.isNull(index_nickname)) {
            instance.nickname = cursor.getString(index_nickname);
        } else {
            instance.nickname = null;
        }
        int index_avatar = cursor.getColumnIndex("avatar");
        if (index_avatar != -1 && !cursor.isNull(index_avatar)) {
            instance.avatar = cursor.getString(index_avatar);
        } else {
            instance.avatar = null;
        }
        int index_career = cursor.getColumnIndex("career");
        if (index_career != -1 && !cursor.isNull(index_career)) {
            instance.career = cursor.getString(index_career);
        } else {
            instance.career = null;
        }
        int index_sex = cursor.getColumnIndex("sex");
        // A missing or NULL sex becomes 0, the same value as an explicit 0.
        if (index_sex != -1 && !cursor.isNull(index_sex)) {
            instance.sex = cursor.getInt(index_sex);
        } else {
            instance.sex = 0;
        }
    }

    @Override
    public final boolean exists(com.selnelor.iparty.model.entities.Joiner model, DatabaseWrapper wrapper) {
        // Runs SELECT COUNT(*) filtered by the primary-key clause; any count above zero means a
        // row with this userid exists.
        return new Select(Method.count()).from(com.selnelor.iparty.model.entities.Joiner.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(com.selnelor.iparty.model.entities.Joiner model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The primary key is userid alone, so rows match on it and no other column.
        clause.and(Joiner_Table.userid.eq(model.userid));
        return clause;
    }

    @Override
    public final com.selnelor.iparty.model.entities.Joiner newInstance() {
        // Used before loadFromCursor fills fields, so every field starts at its default.
        return new com.selnelor.iparty.model.entities.Joiner();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return Joiner_Table.getProperty(name);
    }

}
