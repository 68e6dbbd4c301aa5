/*
 * Central access to account data, backend calls and local caches, shared app-wide as one instance.
 * Construction registers a location listener and, if the Region table is empty, fetches the
 * regions once; both happen as soon as the first caller gets the DataManager. login() replays the
 * stored credentials and reports the outcome through Account and EventBus. Screens reach the
 * preferences, the IM manager and the upload manager through the getters.
 */
package com.selnelor.iparty.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.qiniu.android.storage.UploadManager;
import com.selnelor.iparty.chat.ImManager;
import com.selnelor.iparty.model.db.Region;
import com.selnelor.iparty.model.db.RegionsManager;
import com.selnelor.iparty.model.entities.BLocation;
import com.selnelor.iparty.model.entities.Party;
import com.selnelor.iparty.model.event.LoginEvent;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.LoginResponse;
import com.selnelor.iparty.model.response.RegionResponse;
import com.selnelor.iparty.model.response.UserLaberResponse;
import com.selnelor.iparty.module.person.ModifyPasswordResponse;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.AppUtil;
import com.selnelor.iparty.utils.DESUtil;
import com.selnelor.iparty.utils.DeviceUtils;
import com.selnelor.iparty.utils.L;
import com.selnelor.iparty.utils.SecurityUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;

/**
 * The app's data: the account, the backend calls that need more than one step, the last party
 * list and a cache of answers for offline use. Its location service, once started, posts its
 * fixes on EventBus as BLocation; it also fills the Region table once from the backend.
 */
public class DataManager {

    /**
     * Shared by login and resetPassword, so both send the password encrypted with the same key.
     */
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";

    private final Context context;
    private final RegionsManager regionsManager;
    private final AccountPreference accountPref;
    private final UploadManager uploadManager;
    private final ImManager imHelp;
    private final LocationService locationService;

    public final CacheManager cacheManager;

    /**
     * A plain public field, null until some caller assigns it; nothing here reads or writes it.
     */
    public List<Party> parties;

    public DataManager(Context context, RegionsManager regionsManager, AccountPreference accountPref,
                       UploadManager uploadManager, ImManager imHelp, LocationService locationService) {
        this.context = context;
        this.regionsManager = regionsManager;
        this.accountPref = accountPref;
        this.uploadManager = uploadManager;
        this.imHelp = imHelp;
        this.locationService = locationService;
        this.cacheManager = new CacheManager(context);
        // Registered in the constructor, before anyone calls startLocation, so no fix is missed;
        // null results are dropped.
        locationService.registerListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location != null) {
                    EventBus.getDefault().post(BLocation.create(location));
                }
            }
        });
        // An empty Region table triggers the fetch. If the fetch fails or returns nothing, the
        // next construction, normally the next app start, tries again.
        if (Region.loadSingle() == null) {
            loadRegions();
        }
    }

    /**
     * One fix per app start; started once a listener for BLocation is registered.
     */
    public void startLocation() {
        // Nothing guards against repeated calls; each one is passed on to the location service.
        locationService.start();
    }

    public AccountPreference getAccountPref() {
        return accountPref;
    }

    public ImManager getIMHelp() {
        return imHelp;
    }

    public UploadManager getUploadManager() {
        return uploadManager;
    }

    /**
     * The password goes out DES-encrypted, as at registration.
     */
    public Observable<LoginResponse> login(String phone, String password) {
        // Along with the phone and the encrypted password, the request carries the device id, a
        // platform string, the device name and the app's version name.
        return NetworkClient.getAPIservice().login(phone, DESUtil.encrypt(password, DES_KEY),
                DeviceUtils.getDeviceID(context), "android", DeviceUtils.getDeviceName(),
                AppUtil.getVerName(context));
    }

    /**
     * Logs in again with the stored phone and password. The account counts as logged in at once;
     * the answer saves the account, logs in to IM and posts LoginEvent, and a refusal posts
     * LoginEvent(false) and logs out. A network failure keeps the stored account.
     */
    public void login() {
        String phone = accountPref.getPhoneNum();
        // The stored password is turned back into plain text here before login encrypts it with
        // DES for the request.
        String password = SecurityUtils.reveal(accountPref.getPassword(), context);
        // Set before the request so that screens treat the user as logged in at once; only a
        // refusal clears it.
        Account.INSTANCE.setLogin(true);
        login(phone, password).compose(SchedulerTransformers.<LoginResponse>ioToMain())
                .subscribe(new Action1<LoginResponse>() {
                    @Override
                    public void call(LoginResponse response) {
                        if (response.isSucceeded()) {
                            response.saveAccount();
                            // The IM login uses the user id and the IM password from the answer,
                            // not the stored values.
                            imHelp.login(response.userinfo.userid, response.impasswd);
                            EventBus.getDefault().post(new LoginEvent(true));
                        } else {
                            Account.INSTANCE.setLogin(false);
                            EventBus.getDefault().post(new LoginEvent(false, response.msg));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only logged: Account.INSTANCE stays true and no LoginEvent is posted.
                        L.e("auto login error", throwable);
                    }
                });
    }

    public Observable<ModifyPasswordResponse> resetPassword(String phone, String password) {
        return NetworkClient.getAPIservice().resetPassword(phone, DESUtil.encrypt(password, DES_KEY),
                DeviceUtils.getDeviceID(context));
    }

    public Observable<UserLaberResponse> getUserLabels() {
        return NetworkClient.getPartyAPIService().getUserLabelList(accountPref.getToken());
    }

    private void loadRegions() {
        // No scheduler is applied, so the callback and Region.saveAll run on whatever thread the
        // API observable emits on.
        NetworkClient.getAPIservice().getRegions(accountPref.getToken())
                .subscribe(new Action1<RegionResponse>() {
                    @Override
                    public void call(RegionResponse response) {
                        // A failed answer or a missing list saves nothing, which leaves the table
                        // empty for the retry at the next construction.
                        if (response.isSucceeded() && response.regions != null) {
                            Region.saveAll(response.regions);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        L.e("load regions error", throwable);
                    }
                });
    }

    /**
     * Answers kept as strings by name, across restarts.
     */
    public static class CacheManager {

        private final SharedPreferences preferences;

        CacheManager(Context context) {
            // A private preferences file named cache, separate from the account preferences.
            preferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        }

        public String get(String key) {
            // Returns null when the key was never stored.
            return preferences.getString(key, null);
        }

        public void put(String key, String value) {
            // apply writes to disk in the background, while get sees the new value at once.
            preferences.edit().putString(key, value).apply();
        }
    }
}
