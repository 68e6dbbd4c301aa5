/*
 * Registers five model classes with one DBFlow database definition and answers its fixed settings.
 * The constructor first maps each table class to this definition in the holder. Then, for each
 * class, it adds the class to models, indexes it by table name, and builds its model adapter and
 * container adapter. Version and name come from the associated database class's constants. Foreign
 * keys are on, while in-memory storage, backup and consistency checks are off.
 */
package com.raizlabs.android.dbflow.config;

/**
 * This is generated code. Please do not modify!
 * db version is 4
 *
 * @see com.selnelor.iparty.model.AppDatabase
 */
public final class AppDatabaseIParty_Database extends DatabaseDefinition {

  /**
   * The holder mappings are made before any adapter is built; the table-name keys equal the simple
   * class names, so "User" resolves to the User model.
   */
  public AppDatabaseIParty_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(com.selnelor.iparty.model.message.AddFriendMsg.class, this);
    holder.putDatabaseForTable(com.selnelor.iparty.model.message.PartyNotifyMsg.class, this);
    holder.putDatabaseForTable(com.selnelor.iparty.model.db.Region.class, this);
    holder.putDatabaseForTable(com.selnelor.iparty.model.db.User.class, this);
    holder.putDatabaseForTable(com.selnelor.iparty.model.entities.Joiner.class, this);

    models.add(com.selnelor.iparty.model.message.AddFriendMsg.class);
    modelTableNames.put("AddFriendMsg", com.selnelor.iparty.model.message.AddFriendMsg.class);
    // Every adapter and container below receives the same holder and this definition, one pair per
    // model.
    modelAdapters.put(com.selnelor.iparty.model.message.AddFriendMsg.class, new com.selnelor.iparty.model.message.AddFriendMsg_Adapter(holder, this));
    modelContainerAdapters.put(com.selnelor.iparty.model.message.AddFriendMsg.class, new com.selnelor.iparty.model.message.AddFriendMsg_Container(holder, this));
    models.add(com.selnelor.iparty.model.message.PartyNotifyMsg.class);
    modelTableNames.put("PartyNotifyMsg", com.selnelor.iparty.model.message.PartyNotifyMsg.class);
    modelAdapters.put(com.selnelor.iparty.model.message.PartyNotifyMsg.class, new com.selnelor.iparty.model.message.PartyNotifyMsg_Adapter(holder, this));
    modelContainerAdapters.put(com.selnelor.iparty.model.message.PartyNotifyMsg.class, new com.selnelor.iparty.model.message.PartyNotifyMsg_Container(holder, this));
    models.add(com.selnelor.iparty.model.db.Region.class);
    modelTableNames.put("Region", com.selnelor.iparty.model.db.Region.class);
    modelAdapters.put(com.selnelor.iparty.model.db.Region.class, new com.selnelor.iparty.model.db.Region_Adapter(holder, this));
    modelContainerAdapters.put(com.selnelor.iparty.model.db.Region.class, new com.selnelor.iparty.model.db.Region_Container(holder, this));
    models.add(com.selnelor.iparty.model.db.User.class);
    modelTableNames.put("User", com.selnelor.iparty.model.db.User.class);
    modelAdapters.put(com.selnelor.iparty.model.db.User.class, new com.selnelor.iparty.model.db.User_Adapter(holder, this));
    modelContainerAdapters.put(com.selnelor.iparty.model.db.User.class, new com.selnelor.iparty.model.db.User_Container(holder, this));
    models.add(com.selnelor.iparty.model.entities.Joiner.class);
    modelTableNames.put("Joiner", com.selnelor.iparty.model.entities.Joiner.class);
    modelAdapters.put(com.selnelor.iparty.model.entities.Joiner.class, new com.selnelor.iparty.model.entities.Joiner_Adapter(holder, this));
    modelContainerAdapters.put(com.selnelor.iparty.model.entities.Joiner.class, new com.selnelor.iparty.model.entities.Joiner_Container(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    // Points back to the class whose VERSION and NAME constants feed the two getters below.
    return com.selnelor.iparty.model.AppDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // Foreign key support is declared on for this database.
    return true;
  }

  @Override
  public final boolean isInMemory() {
    // False means a file-backed database under the name returned by getDatabaseName.
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // Read from the database class constant, so changing that constant changes the version
    // reported here.
    return com.selnelor.iparty.model.AppDatabase.VERSION;
  }

  @Override
  public final String getDatabaseName() {
    return com.selnelor.iparty.model.AppDatabase.NAME;
  }

  @Override
  public final boolean backupEnabled() {
    // Backup and consistency checks are both reported as disabled.
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }
}
