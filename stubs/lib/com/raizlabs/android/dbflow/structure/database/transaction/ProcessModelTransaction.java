// Stand-in for DBFlow 3's ProcessModelTransaction: runs one callback per added model.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class ProcessModelTransaction<T> implements ITransaction {

    public interface ProcessModel<T> {
        void processModel(T model);
    }

    private final ProcessModel<T> processModel;
    private final List<T> models;

    private ProcessModelTransaction(Builder<T> builder) {
        processModel = builder.processModel;
        models = new ArrayList<>(builder.models);
    }

    /**
     * Runs the callback once per model, in the order added, and reports no progress; the library's
     * version can notify a listener after each model.
     */
    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        for (T model : models) {
            processModel.processModel(model);
        }
    }

    public static final class Builder<T> {

        private final ProcessModel<T> processModel;
        private final List<T> models = new ArrayList<>();

        public Builder(ProcessModel<T> processModel) {
            this.processModel = processModel;
        }

        public Builder<T> add(T model) {
            models.add(model);
            return this;
        }

        public ProcessModelTransaction<T> build() {
            return new ProcessModelTransaction<>(this);
        }
    }
}
