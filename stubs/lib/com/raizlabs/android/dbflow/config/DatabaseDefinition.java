// Stand-in for DBFlow 3's DatabaseDefinition: one SQLite database opened through SQLiteOpenHelper.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseDefinition {

    protected final List<Class<? extends Model>> models = new ArrayList<>();
    protected final Map<String, Class<? extends Model>> modelTableNames = new HashMap<>();
    protected final Map<Class<? extends Model>, ModelAdapter> modelAdapters = new HashMap<>();
    protected final Map<Class<? extends Model>, ModelContainerAdapter> modelContainerAdapters = new HashMap<>();

    private DatabaseWrapper database;

    public abstract Class getAssociatedDatabaseClassFile();

    public abstract boolean isForeignKeysSupported();

    public abstract boolean isInMemory();

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    public abstract boolean backupEnabled();

    public abstract boolean areConsistencyChecksEnabled();

    /**
     * Opens the database on first use; a new one gets every model's table.
     */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            // Opens without the backup or consistency checks that DBFlow runs when backupEnabled
            // or areConsistencyChecksEnabled return true.
            SQLiteOpenHelper helper = new SQLiteOpenHelper(FlowManager.getContext(),
                    isInMemory() ? null : getDatabaseName(), null, getDatabaseVersion()) {
                @Override
                public void onConfigure(SQLiteDatabase db) {
                    db.setForeignKeyConstraintsEnabled(isForeignKeysSupported());
                }

                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (Class<? extends Model> model : models) {
                        db.execSQL(modelAdapters.get(model).getCreationQuery());
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // Only reruns the creation queries; DBFlow also runs the database's migrations
                    // on upgrade.
                    onCreate(db);
                }
            };
            database = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return database;
    }

    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }
}
