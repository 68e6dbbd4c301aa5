// Stand-in for DBFlow 3's Transaction: runs an ITransaction in a database transaction, then its success callback.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Runs on the calling thread when executed.
 */
public final class Transaction {

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    private final ITransaction transaction;
    private final DatabaseDefinition databaseDefinition;
    private final Success success;

    private Transaction(Builder builder) {
        transaction = builder.transaction;
        databaseDefinition = builder.databaseDefinition;
        success = builder.success;
    }

    public void execute() {
        DatabaseWrapper database = databaseDefinition.getWritableDatabase();
        database.beginTransaction();
        try {
            transaction.execute(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // The success callback runs on the calling thread as soon as the transaction ends, whereas
        // DBFlow by default posts it to the main thread.
        if (success != null) {
            success.onSuccess(this);
        }
    }

    public static final class Builder {

        private final ITransaction transaction;
        private final DatabaseDefinition databaseDefinition;
        private Success success;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
