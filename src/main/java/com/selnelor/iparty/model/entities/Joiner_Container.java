/*
 * Maps Joiner rows between DBFlow model containers, ContentValues, compiled statements and
 * cursors, with userid as the only key column. The binding methods push five columns in a fixed
 * order: userid, nickname, avatar, career, sex. That order must match the statement the values are
 * bound into. toModel and loadFromCursor move data the other way, into a plain Joiner or into a
 * container. The container keys are the same column strings registered in columnMap, and exists
 * and toForeignKeyContainer both rely on the userid-only match built by getPrimaryConditionClause.
 */
package com.selnelor.iparty.model.entities;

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

/**
 * This is generated code. Please do not modify
 * <p/>
 * This is used internally by dbflow to perform database operations that contain relationships like {@link com.raizlabs.android.dbflow.annotation.ForeignKey},
 * {@link com.raizlabs.android.dbflow.annotation.OneToMany} and such.
 */
public final class Joiner_Container extends ModelContainerAdapter<Joiner> {

    /**
     * Registers each column name with its Java type in columnMap. The holder argument is not used.
     * sex is registered as primitive int, and the other four columns as String.
     */
    public Joiner_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        columnMap.put("userid", String.class);
        columnMap.put("nickname", String.class);
        columnMap.put("avatar", String.class);
        columnMap.put("career", String.class);
        columnMap.put("sex", int.class);
    }

    @Override
    public final Class<Joiner> getModelClass() {
        return Joiner.class;
    }

    @Override
    public final String getTableName() {
        return "`Joiner`";
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, ModelContainer<Joiner, ?> modelContainer) {
        // A null String becomes an explicit putNull instead of being left out, so the column is
        // written as NULL rather than keeping whatever it held before.
        String val = modelContainer.getStringValue("userid");
        if (val != null) {
            contentValues.put(Joiner_Table.userid.getCursorKey(), val);
        } else {
            contentValues.putNull(Joiner_Table.userid.getCursorKey());
        }
        val = modelContainer.getStringValue("nickname");
        if (val != null) {
            contentValues.put(Joiner_Table.nickname.getCursorKey(), val);
        } else {
            contentValues.putNull(Joiner_Table.nickname.getCursorKey());
        }
        val = modelContainer.getStringValue("avatar");
        if (val != null) {
            contentValues.put(Joiner_Table.avatar.getCursorKey(), val);
        } else {
            contentValues.putNull(Joiner_Table.avatar.getCursorKey());
        }
        val = modelContainer.getStringValue("career");
        if (val != null) {
            contentValues.put(Joiner_Table.career.getCursorKey(), val);
        } else {
            contentValues.putNull(Joiner_Table.career.getCursorKey());
        }
        // sex has no null branch because getIntValue returns a primitive int.
        contentValues.put(Joiner_Table.sex.getCursorKey(), modelContainer.getIntValue("sex"));
    }

    @Override
    public final  void bindToContentValues(ContentValues contentValues, ModelContainer<Joiner, ?> modelContainer) {
        // Both content-value paths produce the same five columns, key column included.
        bindToInsertValues(contentValues, modelContainer);
    }

    @Override
    public final  void bindToInsertStatement(DatabaseStatement statement, ModelContainer<Joiner, ?> modelContainer, int startBindIndex) {
        // Statement parameters are 1-based and offset by startBindIndex. With startBindIndex 0,
        // userid binds to 1, nickname to 2, avatar to 3, career to 4 and sex to 5. A statement
        // compiled with a different column order would store values in the wrong columns.
        String val = modelContainer.getStringValue("userid");
        if (val != null) {
            statement.bindString(startBindIndex + 1, val);
        } else {
            statement.bindNull(startBindIndex + 1);
        }
        val = modelContainer.getStringValue("nickname");
        if (val != null) {
            statement.bindString(startBindIndex + 2, val);
        } else {
            statement.bindNull(startBindIndex + 2);
        }
        val = modelContainer.getStringValue("avatar");
        if (val != null) {
            statement.bindString(startBindIndex + 3, val);
        } else {
            statement.bindNull(startBindIndex + 3);
        }
        val = modelContainer.getStringValue("career");
        if (val != null) {
            statement.bindString(startBindIndex + 4, val);
        } else {
            statement.bindNull(startBindIndex + 4);
        }
        // The int is widened to long because the statement binds integers through bindLong.
        statement.bindLong(startBindIndex + 5, modelContainer.getIntValue("sex"));
    }

    @Override
    public final  void bindToStatement(DatabaseStatement statement, ModelContainer<Joiner, ?> modelContainer) {
        bindToInsertStatement(statement, modelContainer, 0);
    }

    @Override
    public final boolean exists(ModelContainer<Joiner, ?> modelContainer, DatabaseWrapper wrapper) {
        // Runs a COUNT query on Joiner, limited to rows whose userid equals the container's, and
        // reports true for any count above zero.
        return new Select(Method.count()).from(Joiner.class).where(getPrimaryConditionClause(modelContainer)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<Joiner, ?> modelContainer) {
        // The clause holds only userid, so two Joiners with the same userid count as the same row.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(Joiner_Table.userid.eq(modelContainer.getStringValue("userid")));
        return clause;
    }

    @Override
    public final Joiner toModel(ModelContainer<Joiner, ?> modelContainer) {
        Joiner model = new Joiner();
        model.userid = modelContainer.getStringValue("userid");
        model.nickname = modelContainer.getStringValue("nickname");
        model.avatar = modelContainer.getStringValue("avatar");
        model.career = modelContainer.getStringValue("career");
        model.sex = modelContainer.getIntValue("sex");
        return model;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<Joiner, ?> modelContainer) {
        int index;
        // getColumnIndex returns -1 when the cursor lacks the column. Both that case and an SQL
        // NULL fall to putDefault, so a projection that omits nickname still records a default for
        // it.
        index = cursor.getColumnIndex("userid");
        if (index != -1 && !cursor.isNull(index)) {
            modelContainer.put("userid", cursor.getString(index));
        } else { modelContainer.putDefault("userid"); }
        index = cursor.getColumnIndex("nickname");
        if (index != -1 && !cursor.isNull(index)) {
            modelContainer.put("nickname", cursor.getString(index));
        } else { modelContainer.putDefault("nickname"); }
        index = cursor.getColumnIndex("avatar");
        if (index != -1 && !cursor.isNull(index)) {
            modelContainer.put("avatar", cursor.getString(index));
        } else { modelContainer.putDefault("avatar"); }
        index = cursor.getColumnIndex("career");
        if (index != -1 && !cursor.isNull(index)) {
            modelContainer.put("career", cursor.getString(index));
        } else { modelContainer.putDefault("career"); }
        index = cursor.getColumnIndex("sex");
        if (index != -1 && !cursor.isNull(index)) {
            modelContainer.put("sex", cursor.getInt(index));
        } else { modelContainer.putDefault("sex"); }
    }




    @Override
    public final ForeignKeyContainer<Joiner> toForeignKeyContainer(Joiner model) {
        // The foreign-key container carries only userid, the single key column, so a row
        // referencing a Joiner stores just that id.
        ForeignKeyContainer<Joiner> foreignKeyContainer = new ForeignKeyContainer<Joiner>(Joiner.class);
        foreignKeyContainer.put(Joiner_Table.userid,model.userid);
        return foreignKeyContainer;
    }
}
