/*
 * Lets DBFlow store and load Region rows through a generic ModelContainer, which holds column
 * values by name instead of in typed fields. The constructor registers each column name with its
 * Java type. Every other method reads or writes the container under those same five keys, so a key
 * spelled differently would not match the registered entry. toModel converts a container into a
 * plain Region, and toForeignKeyContainer goes the other way using only the key column.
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

public final class Region_Container extends ModelContainerAdapter<Region> {
  

  public Region_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // These names must match the keys used by every get, put and putDefault call below.
    columnMap.put("cityId", int.class);
    columnMap.put("cityName", String.class);
    columnMap.put("parent", int.class);
    columnMap.put("level", int.class);
    columnMap.put("pinyin", String.class);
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
  public final void bindToInsertValues(ContentValues contentValues, ModelContainer<Region, ?> model) {
    // Values are fetched by name at bind time. Strings that come back null are written as SQL
    // NULL.
    contentValues.put(Region_Table.cityId.getCursorKey(), (int) model.getIntValue("cityId"));

    String cityName = model.getStringValue("cityName");
    if (cityName != null) {
      contentValues.put(Region_Table.cityName.getCursorKey(), cityName);
    } else {
      contentValues.putNull(Region_Table.cityName.getCursorKey());
    }

    contentValues.put(Region_Table.parent.getCursorKey(), (int) model.getIntValue("parent"));

    contentValues.put(Region_Table.level.getCursorKey(), (int) model.getIntValue("level"));

    String pinyin = model.getStringValue("pinyin");
    if (pinyin != null) {
      contentValues.put(Region_Table.pinyin.getCursorKey(), pinyin);
    } else {
      contentValues.putNull(Region_Table.pinyin.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ModelContainer<Region, ?> model) {
    // Updates bind every column, the same as inserts.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, ModelContainer<Region, ?> model, int start) {
    // Placeholder positions start+1 through start+5 follow the column order of Region_Adapter's
    // INSERT query.
    databaseStatement.bindLong(start + 1, (long) model.getIntValue("cityId"));

    String cityName = model.getStringValue("cityName");
    if (cityName != null) {
      databaseStatement.bindString(start + 2, cityName);
    } else {
      databaseStatement.bindNull(start + 2);
    }

    databaseStatement.bindLong(start + 3, (long) model.getIntValue("parent"));

    databaseStatement.bindLong(start + 4, (long) model.getIntValue("level"));

    String pinyin = model.getStringValue("pinyin");
    if (pinyin != null) {
      databaseStatement.bindString(start + 5, pinyin);
    } else {
      databaseStatement.bindNull(start + 5);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, ModelContainer<Region, ?> model) {
    bindToInsertStatement(databaseStatement, model, 0);
  }

  @Override
  public final boolean exists(ModelContainer<Region, ?> model, DatabaseWrapper databaseWrapper) {
    return new Select(Method.count()).from(Region.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<Region, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The primary key is cityId alone, so existence and updates are keyed on that single value.
    clause.and(Region_Table.cityId.eq((int) model.getIntValue("cityId")));
    return clause;
  }

  @Override
  public final Region toModel(ModelContainer<Region, ?> container) {
    // Copies all five values into a new Region, and the container itself is left as it was.
    Region model = new Region();

    model.cityId = container.getIntValue("cityId");

    model.cityName = container.getStringValue("cityName");

    model.parent = container.getIntValue("parent");

    model.level = container.getIntValue("level");

    model.pinyin = container.getStringValue("pinyin");

    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<Region, ?> model) {
    int index_cityId = cursor.getColumnIndex("cityId");
    if (index_cityId != -1 && !cursor.isNull(index_cityId)) {
      // A value present in the row is stored under its column name. A missing column or SQL NULL
      // goes through putDefault, which marks that key with the container's default.
      model.put("cityId", (int) cursor.getInt(index_cityId));
    } else {
      model.putDefault("cityId");
    }

    int index_cityName = cursor.getColumnIndex("cityName");
    if (index_cityName != -1 && !cursor.isNull(index_cityName)) {
      model.put("cityName", cursor.getString(index_cityName));
    } else {
      model.putDefault("cityName");
    }

    int index_parent = cursor.getColumnIndex("parent");
    if (index_parent != -1 && !cursor.isNull(index_parent)) {
      model.put("parent", (int) cursor.getInt(index_parent));
    } else {
      model.putDefault("parent");
    }

    int index_level = cursor.getColumnIndex("level");
    if (index_level != -1 && !cursor.isNull(index_level)) {
      model.put("level", (int) cursor.getInt(index_level));
    } else {
      model.putDefault("level");
    }

    int index_pinyin = cursor.getColumnIndex("pinyin");
    if (index_pinyin != -1 && !cursor.isNull(index_pinyin)) {
      model.put("pinyin", cursor.getString(index_pinyin));
    } else {
      model.putDefault("pinyin");
    }

  }

  @Override
  public final ForeignKeyContainer<Region> toForeignKeyContainer(Region model) {
    // Only the primary key goes in. The other fields are not carried, since a foreign key
    // reference needs only cityId.
    ForeignKeyContainer<Region> foreignKeyContainer = new ForeignKeyContainer<>(Region.class);
    foreignKeyContainer.put(Region_Table.cityId, model.cityId);
    return foreignKeyContainer;
  }

}
