/*
 * Maps Region objects to and from the Region table for DBFlow. It binds field values into
 * ContentValues or a prepared INSERT statement, reads cursor rows back into fields, and builds the
 * cityId condition used for existence checks. Column order is the same throughout: cityId,
 * cityName, parent, level, pinyin.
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

public final class Region_Adapter extends ModelAdapter<Region> {
  

  /**
   * The holder argument is accepted but not used.
   */
  public Region_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Region> getModelClass() {
    return Region.class;
  }

  @Override
  public final String getTableName() {
    return "`Region`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Region_Table.getAllColumnProperties();
  }

  /**
   * Integer fields are always written. A null string is written as SQL NULL rather than skipped,
   * so an update clears the column.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, Region model) {
    contentValues.put(Region_Table.cityId.getCursorKey(), model.cityId);

    if (model.cityName != null) {
      contentValues.put(Region_Table.cityName.getCursorKey(), model.cityName);
    } else {
      contentValues.putNull(Region_Table.cityName.getCursorKey());
    }

    contentValues.put(Region_Table.parent.getCursorKey(), model.parent);

    contentValues.put(Region_Table.level.getCursorKey(), model.level);

    if (model.pinyin != null) {
      contentValues.put(Region_Table.pinyin.getCursorKey(), model.pinyin);
    } else {
      contentValues.putNull(Region_Table.pinyin.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Region model) {
    // Updates use the same values as inserts, including cityId.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Region model, int start) {
    databaseStatement.bindLong(start + 1, model.cityId);

    if (model.cityName != null) {
      databaseStatement.bindString(start + 2, model.cityName);
    } else {
      databaseStatement.bindNull(start + 2);
    }

    databaseStatement.bindLong(start + 3, model.parent);

    databaseStatement.bindLong(start + 4, model.level);

    if (model.pinyin != null) {
      databaseStatement.bindString(start + 5, model.pinyin);
    } else {
      databaseStatement.bindNull(start + 5);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, Region model) {
    // Binds from position 1, for a statement that has only these five placeholders.
    bindToInsertStatement(databaseStatement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Region`(`cityId`,`cityName`,`parent`,`level`,`pinyin`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Region`(`cityId`,`cityName`,`parent`,`level`,`pinyin`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // cityId is the primary key, so two regions with the same cityId cannot both be stored. The
    // integer columns allow NULL, and reading maps NULL to 0.
    return "CREATE TABLE IF NOT EXISTS `Region`(`cityId` INTEGER,`cityName` TEXT,`parent` INTEGER,`level` INTEGER,`pinyin` TEXT, PRIMARY KEY(`cityId`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Region model) {
    // A missing column (index -1) and a SQL NULL are treated the same: integers become 0 and
    // strings become null. So reading a partial projection overwrites the absent fields too.
    int index_cityId = cursor.getColumnIndex("cityId");
    if (index_cityId != -1 && !cursor.isNull(index_cityId)) {
      model.cityId = cursor.getInt(index_cityId);
    } else {
      model.cityId = 0;
    }

    int index_cityName = cursor.getColumnIndex("cityName");
    if (index_cityName != -1 && !cursor.isNull(index_cityName)) {
      model.cityName = cursor.getString(index_cityName);
    } else {
      model.cityName = null;
    }

    int index_parent = cursor.getColumnIndex("parent");
    if (index_parent != -1 && !cursor.isNull(index_parent)) {
      model.parent = cursor.getInt(index_parent);
    } else {
      model.parent = 0;
    }

    int index_level = cursor.getColumnIndex("level");
    if (index_level != -1 && !cursor.isNull(index_level)) {
      model.level = cursor.getInt(index_level);
    } else {
      model.level = 0;
    }

    int index_pinyin = cursor.getColumnIndex("pinyin");
    if (index_pinyin != -1 && !cursor.isNull(index_pinyin)) {
      model.pinyin = cursor.getString(index_pinyin);
    } else {
      model.pinyin = null;
    }

  }

  @Override
  public final boolean exists(Region model, DatabaseWrapper databaseWrapper) {
    // Counts rows matching the model's cityId. Any count above zero means the row exists.
    return new Select(Method.count()).from(Region.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Region model) {
    // Only cityId is matched, so two models differing in other fields count as the same row.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Region_Table.cityId.eq(model.cityId));
    return clause;
  }

  @Override
  public final Region newInstance() {
    return new Region();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Throws IllegalArgumentException for a name that is not one of the five columns.
    return Region_Table.getProperty(name);
  }

}
