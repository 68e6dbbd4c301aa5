/*
 * Registers the app's database with DBFlow: constructing this holder builds
 * AppDatabaseIParty_Database and hands it the holder itself.
 */
package com.raizlabs.android.dbflow.config;

/**
 * Written by hand in the generated style of AppDatabaseIParty_Database; FlowManager.init loads it
 * by name and it registers every database of the app.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

  public GeneratedDatabaseHolder() {
    new AppDatabaseIParty_Database(this);
  }
}
