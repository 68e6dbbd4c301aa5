/*
 * Maps a city or region row to a local database table through DBFlow, and offers static helpers
 * that read it back or write a batch in a background transaction. Reads run synchronously on the
 * calling thread. saveAll hands its writes to an async transaction and returns at once.
 */
package com.selnelor.iparty.model.db;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.selnelor.iparty.model.AppDatabase;
import com.selnelor.iparty.utils.L;

import java.util.List;

import rx.Observable;

public class Region extends BaseModel {

    /**
     * Gson reads the JSON "id" and "name" keys into cityId and cityName. cityId is also the
     * table's primary key.
     */
    @SerializedName(value = "id")
    public int cityId;
    @SerializedName(value = "name")
    public String cityName;
    public int parent;
    public int level;
    public String pinyin;

    public Region() {
    }

    public static Observable<List<Region>> loadAll() {
        // Observable.just takes a value that already exists, so the query runs when loadAll is
        // called, not when the Observable is subscribed.
        return Observable.just(SQLite.select()
                .from(Region.class)
                .queryList());
    }

    public static List<Region> loadAllAsList() {
        return SQLite.select()
                .from(Region.class)
                .queryList();
    }

    public static Region loadSingle(){
        // Returns the first row the query yields, or null when the table is empty.
        return SQLite.select()
                .from(Region.class)
                .querySingle();
    }

    public static Region loadByCity(String cityName) {
        // Exact match on cityName. If several rows share a name, only one is returned.
        return SQLite.select()
                .from(Region.class)
                .where(Region_Table.cityName.eq(cityName))
                .querySingle();
    }

    /**
     * A null list throws here, and an empty list does nothing. The method returns before the rows
     * are written, and save() stores each region keyed by cityId.
     */
    public static synchronized void saveAll(final List<Region> regions) {
        if(!regions.isEmpty()){
            L.d("regions.size() = " + regions.size());
            FlowManager.getDatabase(AppDatabase.class)
                    .beginTransactionAsync(new ITransaction() {
                        @Override
                        public void execute(DatabaseWrapper databaseWrapper) {
                            for(Region region : regions)
                                region.save();
                        }
                    }).build().execute();
        }
    }

    public interface SaveRegionsCallback{
        void onSuccess(List<Region> regions);
    }


}
