/*
 * Stores users as rows of the User table keyed by userid. The same class is filled by Gson from
 * server JSON and passed between screens through Parceler. The static helpers read through SQLite
 * queries and write through asynchronous transactions on AppDatabase, so a save has not yet
 * reached the table when the call returns.
 */
package com.selnelor.iparty.model.db;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.selnelor.iparty.model.AppDatabase;

import java.util.List;

import org.parceler.Parcel;

import rx.Observable;

@Parcel
public class User extends BaseModel {
    public String userid;

    public String phone;

    public String password;

    public String nickname;

    public String avatar;

    public String sex;

    public int height;

    public String birth;

    /**
     * Gson maps the JSON key regionid to this field, and region to city below.
     */
    @SerializedName("regionid")
    public int cityId;

    @SerializedName("region")
    public String city;

    public String career;

    public String company;

    public String message;

    public String impasswd;

    /**
     * querySingle gives null when no row matches the userid.
     */
    public static User getUser(String userid){
        return SQLite.select().from(User.class).where(User_Table.userid.eq(userid)).querySingle();
    }

    /**
     * The query runs at once when load is called, not on subscription. With no match, the
     * Observable emits a null item.
     */
    public static Observable<User> load(String userid){
        return Observable.just(SQLite.select()
                .from(User.class)
                .where(User_Table.userid.eq(userid))
                .querySingle());
    }

    public static Observable<List<User>> loadAll(){
        return Observable.just(SQLite.select()
                .from(User.class)
                .queryList());
    }

    public static List<User> getUserList(String userid){
        return SQLite.select().from(User.class).queryList();
    }

    public static User getUserByPhone(String phone){
        return SQLite.select().from(User.class).where(User_Table.phone.eq(phone)).querySingle();
    }

    /**
     * users must not be null; an empty list schedules nothing. The lock covers only queuing the
     * transaction, and all saves run later inside that one transaction, each writing the row keyed
     * by the user's userid.
     */
    public static synchronized  void saveAll(final List<User> users){
        if(!users.isEmpty()) {
            FlowManager.getDatabase(AppDatabase.class)
                    .beginTransactionAsync(new ITransaction() {
                        @Override
                        public void execute(DatabaseWrapper databaseWrapper) {
                            for (User user : users) {
                                user.save();
                            }
                        }
                    }).build().execute();
        }
    }

    public static void saveUser(User user){
        saveUser(user, null);
    }

    /**
     * A null user is ignored and the callback never runs. The callback receives the same object
     * passed in, and only after the transaction succeeds. No failure handler is set, so a failed
     * save produces no call.
     */
    public static void saveUser(final User user, final SaveUserCallback saveUserCallback){
        if(null != user) {
            FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(
                    new ProcessModelTransaction.Builder<User>(new ProcessModelTransaction.ProcessModel<User>() {
                        @Override
                        public void processModel(User user) {
                            user.save();
                        }
                    }).add(user).build())
            .success(new Transaction.Success() {
                @Override
                public void onSuccess(Transaction transaction) {
                    if (null != saveUserCallback)
                        saveUserCallback.onSuccess(user);
                }
            }).build().execute();
        }
    }

    @Override
    public String toString() {
        return "User{" +
                "userid='" + userid + '\'' +
                ", phone='" + phone + '\'' +
                ", password='" + password + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex=" + sex +
                ", height=" + height +
                ", birth='" + birth + '\'' +
                ", cityId=" + cityId +
                ", city=" + city +
                ", career='" + career + '\'' +
                ", company='" + company + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Notified by saveUser after the asynchronous save succeeds.
     */
    public interface SaveUserCallback {
        public void onSuccess(User user);
    }
}
