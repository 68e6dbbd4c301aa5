/*
 * Constants for the DBFlow database's name and schema version.
 */
package com.selnelor.iparty.model;

/**
 * The app's database; AppDatabaseIParty_Database defines it (name, version, tables, foreign keys on).
 */
public class AppDatabase {

    public static final String NAME = "IParty";

    public static final int VERSION = 4;
}
