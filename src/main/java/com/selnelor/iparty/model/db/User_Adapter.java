/*
 * Maps User objects to and from rows of the SQLite User table for DBFlow. It binds the fourteen
 * fields to ContentValues or to prepared-statement slots, supplies the CREATE and INSERT SQL,
 * reads rows back from a Cursor, and builds the userid condition used to find an existing row. The
 * INSERT column order, the slot numbers in bindToInsertStatement and the column list in
 * getCreationQuery must stay aligned, because values are bound by position. Null string fields
 * become SQL NULL, while height and cityId are ints and always store a number.
 */
package com.selnelor.iparty.model.db;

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

public final class User_Adapter extends ModelAdapter<User> {

    public User_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition );
    }

    @Override
    public final Class<User> getModelClass() {
        return User.class;
    }

    @Override
    public final String getTableName() {
        // Backticks quote the name so it is read as an identifier; the same quoted name appears in
        // the SQL strings below.
        return "`User`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return User_Table.getAllColumnProperties();
    }

    /**
     * Each null string field is put as NULL rather than left out, so an update built from these
     * values also clears a column that was set before.
     */
    @Override
    public final void bindToInsertValues(ContentValues contentValues, User model) {
        if (model.userid != null) {
            contentValues.put(User_Table.userid.getCursorKey(), model.userid);
        } else {
            contentValues.putNull(User_Table.userid.getCursorKey());
        }

        if (model.phone != null) {
            contentValues.put(User_Table.phone.getCursorKey(), model.phone);
        } else {
            contentValues.putNull(User_Table.phone.getCursorKey());
        }

        if (model.password != null) {
            contentValues.put(User_Table.password.getCursorKey(), model.password);
        } else {
            contentValues.putNull(User_Table.password.getCursorKey());
        }

        if (model.nickname != null) {
            contentValues.put(User_Table.nickname.getCursorKey(), model.nickname);
        } else {
            contentValues.putNull(User_Table.nickname.getCursorKey());
        }

        if (model.avatar != null) {
            contentValues.put(User_Table.avatar.getCursorKey(), model.avatar);
        } else {
            contentValues.putNull(User_Table.avatar.getCursorKey());
        }

        if (model.sex != null) {
            contentValues.put(User_Table.sex.getCursorKey(), model.sex);
        } else {
            contentValues.putNull(User_Table.sex.getCursorKey());
        }

        // Primitive field, so there is no null case; an unset height is stored as 0.
        contentValues.put(User_Table.height.getCursorKey(), model.height);

        if (model.birth != null) {
            contentValues.put(User_Table.birth.getCursorKey(), model.birth);
        } else {
            contentValues.putNull(User_Table.birth.getCursorKey());
        }

        // cityId has no null branch either. A user parsed from JSON without regionid keeps the int
        // default 0 and is saved as 0.
        contentValues.put(User_Table.cityId.getCursorKey(), model.cityId);

        if (model.city != null) {
            contentValues.put(User_Table.city.getCursorKey(), model.city);
        } else {
            contentValues.putNull(User_Table.city.getCursorKey());
        }

        if (model.career != null) {
            contentValues.put(User_Table.career.getCursorKey(), model.career);
        } else {
            contentValues.putNull(User_Table.career.getCursorKey());
        }

        if (model.company != null) {
            contentValues.put(User_Table.company.getCursorKey(), model.company);
        } else {
            contentValues.putNull(User_Table.company.getCursorKey());
        }

        if (model.message != null) {
            contentValues.put(User_Table.message.getCursorKey(), model.message);
        } else {
            contentValues.putNull(User_Table.message.getCursorKey());
        }

        if (model.impasswd != null) {
            contentValues.put(User_Table.impasswd.getCursorKey(), model.impasswd);
        } else {
            contentValues.putNull(User_Table.impasswd.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, User model) {
        // Updates reuse the insert values, so the userid key column is written as well.
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, User model, int start) {
        // SQLite parameters are 1-based, so with start 0 the fields fill slots 1 to 14 in the
        // order of the INSERT column list. A caller with other leading parameters passes their
        // count as start.
        if (model.userid != null) {
            statement.bindString(start + 1, model.userid);
        } else {
            statement.bindNull(start + 1);
        }

        if (model.phone != null) {
            statement.bindString(start + 2, model.phone);
        } else {
            statement.bindNull(start + 2);
        }

        if (model.password != null) {
            statement.bindString(start + 3, model.password);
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

        if (model.sex != null) {
            statement.bindString(start + 6, model.sex);
        } else {
            statement.bindNull(start + 6);
        }

        // height and cityId go through bindLong, which takes the int widened to long, and have no
        // null branch.
        statement.bindLong(start + 7, model.height);

        if (model.birth != null) {
            statement.bindString(start + 8, model.birth);
        } else {
            statement.bindNull(start + 8);
        }

        statement.bindLong(start + 9, model.cityId);

        if (model.city != null) {
            statement.bindString(start + 10, model.city);
        } else {
            statement.bindNull(start + 10);
        }

        if (model.career != null) {
            statement.bindString(start + 11, model.career);
        } else {
            statement.bindNull(start + 11);
        }

        if (model.company != null) {
            statement.bindString(start + 12, model.company);
        } else {
            statement.bindNull(start + 12);
        }

        if (model.message != null) {
            statement.bindString(start + 13, model.message);
        } else {
            statement.bindNull(start + 13);
        }

        if (model.impasswd != null) {
            statement.bindString(start + 14, model.impasswd);
        } else {
            statement.bindNull(start + 14);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, User model) {
        // Plain statements start at offset 0, so slot 1 is userid.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // Fourteen placeholders, one per bind in bindToInsertStatement, in the same order.
        return "INSERT INTO `User`(`userid`,`phone`,`password`,`nickname`,`avatar`,`sex`,`height`,`birth`,`cityId`,`city`,`career`,`company`,`message`,`impasswd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same SQL as getInsertStatementQuery. A change to one must be made to both, or the
        // compiled statement binds values into the wrong columns.
        return "INSERT INTO `User`(`userid`,`phone`,`password`,`nickname`,`avatar`,`sex`,`height`,`birth`,`cityId`,`city`,`career`,`company`,`message`,`impasswd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes the call harmless when the table already exists, but it also means a
        // changed column list does not alter an existing table. userid is the PRIMARY KEY, so two
        // Users with the same userid share one row.
        return "CREATE TABLE IF NOT EXISTS `User`(`userid` TEXT,`phone` TEXT,`password` TEXT,`nickname` TEXT,`avatar` TEXT,`sex` TEXT,`height` INTEGER,`birth` TEXT,`cityId` INTEGER,`city` TEXT,`career` TEXT,`company` TEXT,`message` TEXT,`impasswd` TEXT, PRIMARY KEY(`userid`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, User model) {
        // Columns are looked up by name, so the Cursor may hold them in any order or hold only
        // some. A missing column (-1) and an SQL NULL both give null for strings and 0 for ints.
        // For example, a cursor holding only userid and phone leaves nickname null and height 0.
        int index_userid = cursor.getColumnIndex("userid");
        if (index_userid != -1 && !cursor.isNull(index_userid)) {
            model.userid = cursor.getString(index_userid);
        } else {
            model.userid = null;
        }

        int index_phone = cursor.getColumnIndex("phone");
        if (index_phone != -1 && !cursor.isNull(index_phone)) {
            model.phone = cursor.getString(index_phone);
        } else {
            model.phone = null;
        }

        int index_password = cursor.getColumnIndex("password");
        if (index_password != -1 && !cursor.isNull(index_password)) {
            model.password = cursor.getString(index_password);
        } else {
            model.password = null;
        }

        int index_nickname = cursor.getColumnIndex("nickname");
        if (index_nickname != -1 && !cursor.isNull(index_nickname)) {
            model.nickname = cursor.getString(index_nickname);
        } else {
            model.nickname = null;
        }

        int index_avatar = cursor.getColumnIndex("avatar");
        if (index_avatar != -1 && !cursor.isNull(index_avatar)) {
            model.avatar = cursor.getString(index_avatar);
        } else {
            model.avatar = null;
        }

        int index_sex = cursor.getColumnIndex("sex");
        if (index_sex != -1 && !cursor.isNull(index_sex)) {
            model.sex = cursor.getString(index_sex);
        } else {
            model.sex = null;
        }

        // 0 stands for both a missing and a NULL height, so the two cannot be told apart after
        // loading.
        int index_height = cursor.getColumnIndex("height");
        if (index_height != -1 && !cursor.isNull(index_height)) {
            model.height = cursor.getInt(index_height);
        } else {
            model.height = 0;
        }

        int index_birth = cursor.getColumnIndex("birth");
        if (index_birth != -1 && !cursor.isNull(index_birth)) {
            model.birth = cursor.getString(index_birth);
        } else {
            model.birth = null;
        }

        int index_cityId = cursor.getColumnIndex("cityId");
        if (index_cityId != -1 && !cursor.isNull(index_cityId)) {
            model.cityId = cursor.getInt(index_cityId);
        } else {
            model.cityId = 0;
        }

        int index_city = cursor.getColumnIndex("city");
        if (index_city != -1 && !cursor.isNull(index_city)) {
            model.city = cursor.getString(index_city);
        } else {
            model.city = null;
        }

        int index_career = cursor.getColumnIndex("career");
        if (index_career != -1 && !cursor.isNull(index_career)) {
            model.career = cursor.getString(index_career);
        } else {
            model.career = null;
        }

        int index_company = cursor.getColumnIndex("company");
        if (index_company != -1 && !cursor.isNull(index_company)) {
            model.company = cursor.getString(index_company);
        } else {
            model.company = null;
        }

        int index_message = cursor.getColumnIndex("message");
        if (index_message != -1 && !cursor.isNull(index_message)) {
            model.message = cursor.getString(index_message);
        } else {
            model.message = null;
        }

        int index_impasswd = cursor.getColumnIndex("impasswd");
        // impasswd is read like every other text column; it is the last of the fourteen in each
        // column list above.
        if (index_impasswd != -1 && !cursor.isNull(index_impasswd)) {
            model.impasswd = cursor.getString(index_impasswd);
        } else {
            model.impasswd = null;
        }
    }

    @Override
    public final boolean exists(User model, DatabaseWrapper wrapper) {
        // Counts rows matching the key clause and returns true for any count above zero.
        return new Select(Method.count()).from(User.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(User model) {
        ConditionGroup clause = ConditionGroup.clause();
        // userid alone identifies a row, matching the PRIMARY KEY in getCreationQuery. The cast
        // only selects the String overload of eq.
        clause.and(User_Table.userid.eq((String)model.userid));
        return clause;
    }

    @Override
    public final User newInstance() {
        // Empty User, filled later by loadFromCursor.
        return new User();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // Looks the column name up in User_Table, which holds the property for each column.
        return User_Table.getProperty(columnName);
    }

}
