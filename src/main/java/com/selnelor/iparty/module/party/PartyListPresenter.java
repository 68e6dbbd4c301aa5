/*
 * Drives the party list screen by turning network results or cached data into calls on the
 * attached PartyView. Most methods first check connectivity, then subscribe to a request built by
 * fetchPartyList or a join/exit call, and route each result to showPartiesWithIndex or
 * showPartiesByCity, with a toast and stopRefreshing on failure. State is shared with the rest of
 * the app through DataManager: its parties field, its cache manager, and the AccountPreference
 * holding the token, the send-device flag and the last chosen city. Adverts and the located-city
 * prompt follow the same check-then-subscribe pattern.
 */
package com.selnelor.iparty.module.party;

import android.content.Context;
import android.text.TextUtils;

import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.chat.ImManager;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.db.Region;
import com.selnelor.iparty.model.entities.BLocation;
import com.selnelor.iparty.model.entities.Party;
import com.selnelor.iparty.model.event.ToolBarEvent;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.AdvertResponse;
import com.selnelor.iparty.model.response.PartyListResponse;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.DeviceUtils;
import com.selnelor.iparty.utils.GsonUtil;
import com.selnelor.iparty.utils.L;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Presenter for the party list. loadPartyList, loadPartyListByCity, loadLastCityPartyList and
 * joinParty write the response JSON to the cache key "partylist", which the offline branches read
 * back. exitParty and checkPartyState only update dataManager.parties.
 */
public class PartyListPresenter extends BasePresenter<PartyView> {

    /**
     * Taken from dataManager.getAccountPref() once, at construction. loadPartyListByCity and
     * resolveLocationCity use this field, while the other methods call getAccountPref() again each
     * time.
     */
    AccountPreference accountPref;
    private DataManager dataManager;
    /**
     * Used for string resources, the device id and the analytics channel in fetchPartyList.
     */
    private final Context context;
    private ImManager imManager;

    public PartyListPresenter(DataManager dataManager, ImManager imManager, Context context) {
        this.dataManager = dataManager;
        this.accountPref = dataManager.getAccountPref();
        this.imManager = imManager;
        this.context = context;
    }

    /**
     * 加载派对列表
     *
     * @param cityId 城市ID
     */
    public void loadPartyList(int cityId) {
        // Offline, the last cached list is shown if it parses and has parties. The no-connection
        // toast is shown either way, so the user may see stale data together with the warning.
        if (!com.jude.utils.AppHelper.isNetworkAvailable()) {
            String json = dataManager.cacheManager.get("partylist");
            if (!TextUtils.isEmpty(json)) {
                PartyListResponse partyListResponse = GsonUtil.fromJson(json, PartyListResponse.class);
                if (partyListResponse != null && partyListResponse.parties != null) {
                    L.d("--------------,getPartyList has cache partyListResponse");
                    getView().showPartiesWithIndex(partyListResponse.parties, partyListResponse.index, partyListResponse.refresh);
                }
            }
            getView().showToast(context.getString(R.string.error_network_no_connect));

        } else {
            // The first Action1 receives the PartyListResponse and the second any Throwable. The
            // raw Action1 type is why each call() casts its argument.
            fetchPartyList(cityId)
                    .compose(SchedulerTransformers.ioToMain())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            handleResponse((PartyListResponse) o);
                        }

                        public void handleResponse(PartyListResponse partyListResponse) {
                            if (partyListResponse.isSucceeded()) {
                                // A successful response marks the device as sent. After that,
                                // later fetchPartyList calls stop attaching the device id and
                                // channel.
                                dataManager.getAccountPref().setSendDevice(true);

                                if (partyListResponse.parties != null) {
                                    // Only a non-null list is cached and stored in
                                    // dataManager.parties, but showPartiesWithIndex below still
                                    // runs when parties is null.
                                    dataManager.cacheManager.put("partylist", GsonUtil.toJson(partyListResponse, false));
                                    dataManager.parties = partyListResponse.parties;
                                }
                                getView().showPartiesWithIndex(partyListResponse.parties, partyListResponse.index, partyListResponse.refresh);
                            } else {
                                // On a failed result the server message is toasted first, and the
                                // refresh is stopped only while a view is attached.
                                getView().showToast(partyListResponse.msg);
                                if (isViewAttached()) {
                                    getView().stopRefreshing();
                                }
                            }

                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) {
                            // A thrown error is only logged and stops the refresh indicator.
                            // Unlike the failed-result branch, no toast is shown.
                            L.e("getPartyList,error", throwable);
                            if (isViewAttached()) {
                                getView().stopRefreshing();
                            }

                        }
                    });

        }
    }

    /**
     * 加载派对列表
     *
     * @param cityId 城市ID
     */
    public void loadPartyListByCity(int cityId, final String cityName) {
        // The cache key does not depend on cityId, so offline this replays whichever city's list
        // was stored last.
        if (!com.jude.utils.AppHelper.isNetworkAvailable()) {
            String json = dataManager.cacheManager.get("partylist");
            if (!TextUtils.isEmpty(json)) {
                PartyListResponse partyListResponse = GsonUtil.fromJson(json, PartyListResponse.class);
                if (partyListResponse != null && partyListResponse.parties != null) {
                    L.d("--------------,getPartyList has cache partyListResponse");
                    getView().showPartiesWithIndex(partyListResponse.parties, partyListResponse.index, partyListResponse.refresh);
                }
            }
            getView().showToast(context.getString(R.string.error_network_no_connect));

        } else {

            fetchPartyList(cityId)
                    .compose(SchedulerTransformers.ioToMain())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            handleResponse((PartyListResponse) o);
                        }

                        public void handleResponse(PartyListResponse partyListResponse) {
                            if (partyListResponse.isSucceeded()) {
                                dataManager.getAccountPref().setSendDevice(true);

                                if (partyListResponse.parties != null) {
                                    dataManager.cacheManager.put("partylist", GsonUtil.toJson(partyListResponse, false));
                                    dataManager.parties = partyListResponse.parties;
                                    // The city is remembered only when the server returns a list.
                                    // loadLastCityPartyList and checkPartyState later fetch this
                                    // city id, and resolveLocationCity compares the located city
                                    // against this name.
                                    accountPref.setLastCityId(cityId);
                                    accountPref.setLastCityName(cityName);

                                    // CityUpdateEvent hands the new city name to any EventBus
                                    // subscriber after the preferences are updated.
                                    EventBus.getDefault().post(new ToolBarEvent.CityUpdateEvent(cityName));
                                }
                                getView().showPartiesWithIndex(partyListResponse.parties, partyListResponse.index, partyListResponse.refresh);

                            } else {
                                getView().showToast(partyListResponse.msg);
                                if (isViewAttached()) {
                                    getView().stopRefreshing();
                                }
                            }

                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) {
                            L.e("getPartyList,error", throwable);
                            if (isViewAttached()) {
                                getView().stopRefreshing();
                            }

                        }
                    });

        }
    }

    /**
     * 加载最后一次访问的城市列表
     */
    public void loadLastCityPartyList() {
        // Unlike the two loaders above, no cached list is replayed offline; only the toast is
        // shown.
        if (!com.jude.utils.AppHelper.isNetworkAvailable()) {
            getView().showToast(context.getString(R.string.error_network_no_connect));
        } else {

            // Uses the last city id saved by loadPartyListByCity or by the silent store in
            // resolveLocationCity.
            fetchPartyList(dataManager.getAccountPref().getLastCityId())
                    .compose(SchedulerTransformers.ioToMain())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            handleResponse((PartyListResponse) o);
                        }

                        public void handleResponse(PartyListResponse partyListResponse) {
                            if (partyListResponse.isSucceeded()) {
                                if (partyListResponse.parties != null) {
                                    dataManager.cacheManager.put("partylist", GsonUtil.toJson(partyListResponse, false));
                                    dataManager.parties = partyListResponse.parties;
                                    // The view is updated only for a non-null list. A successful
                                    // response without parties leaves both the list and the
                                    // refresh indicator as they were.
                                    getView().showPartiesByCity(partyListResponse.parties, partyListResponse.refresh);
                                }
                            } else {
                                getView().showToast(partyListResponse.msg);
                                if (isViewAttached()) {
                                    getView().stopRefreshing();
                                }
                            }
                        }


                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) {
                            L.e("getPartyList,error", throwable);
                            if (isViewAttached()) {
                                getView().stopRefreshing();
                            }
                        }
                    });


        }
    }

    /**
     * 检查聚会状态
     */
    public void checkPartyState(final int partyId, final int partyState) {

        // Runs without a connectivity check and refetches the last saved city. dataManager.parties
        // and showPartiesByCity receive the server list even when it is null.
        fetchPartyList(dataManager.getAccountPref().getLastCityId())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResponse((PartyListResponse) o);
                    }

                    public void handleResponse(PartyListResponse partyListResponse) {
                        if (partyListResponse.isSucceeded()) {
                            dataManager.parties = partyListResponse.parties;
                            getView().showPartiesByCity(partyListResponse.parties, partyListResponse.refresh);

                            // Only the first party with a matching id is examined. openPartyInteract
                            // fires when that party's state still equals partyState and the state
                            // is 3 or 4.
                            if (partyListResponse.parties != null) {
                                for (Party party : partyListResponse.parties) {
                                    if (party.partyid == partyId) {
                                        // For example, with partyState 3, a server state of 3
                                        // opens the interaction, while a server state of 4 does
                                        // nothing because it no longer matches.
                                        if (party.partyState == partyState) {
                                            if (party.partyState == 3 || party.partyState == 4) {
                                                getView().openPartyInteract(partyId);
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        } else {
                            getView().showToast(partyListResponse.msg);
                            if (isViewAttached()) {
                                getView().stopRefreshing();
                            }
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        L.e("getPartyList,error", throwable);
                        if (isViewAttached()) {
                            getView().stopRefreshing();
                        }
                    }
                });

    }

    /**
     * Used by all four list loaders. The token is filled only for a logged-in Account; otherwise
     * it stays empty. The device id and channel stay empty once getSendDevice() is true, and only
     * loadPartyList and loadPartyListByCity set that flag.
     */
    private Observable<PartyListResponse> fetchPartyList(int cityId) {
        String token = "";
        if (Account.INSTANCE.isLogin()) {
            token = dataManager.getAccountPref().getToken();
        }
        String deviceId = "";
        String channel = "";

        // device info is only sent until the server has acknowledged it once
        if (!dataManager.getAccountPref().getSendDevice()) {
            deviceId = DeviceUtils.getDeviceID(context);
            // The channel is read from the Umeng analytics configuration for this context.
            channel = com.umeng.analytics.AnalyticsConfig.getChannel(context);
        }

        return NetworkClient
                .getPartyAPIService()
                .getPartyList(token, cityId, deviceId, channel);
    }

    /**
     * 加入聚会
     *
     * @param partyId 派对ID
     */
    public void joinParty(int partyId) {
        if (!com.jude.utils.AppHelper.isNetworkAvailable()) {
            getView().showToast(context.getString(R.string.error_network_no_connect));
        } else {


            // Unlike fetchPartyList, the token is read without checking whether the account is
            // logged in.
            String token = dataManager.getAccountPref().getToken();

            Observable<PartyListResponse> joinParty = NetworkClient
                    .getPartyAPIService()
                    .joinParty(token, partyId);

            joinParty
                    .compose(SchedulerTransformers.ioToMain())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            handleResponse((PartyListResponse) o);
                        }

                        public void handleResponse(PartyListResponse partyListResponse) {
                            // The cache and dataManager.parties are overwritten before the result
                            // is checked, whenever the server returned a list: a failed join that
                            // carries none keeps them.
                            List<Party> parties = partyListResponse.parties;
                            if (parties != null) {
                                dataManager.cacheManager.put("partylist", GsonUtil.toJson(partyListResponse, false));
                                dataManager.parties = partyListResponse.parties;
                            }
                            if (partyListResponse.isSucceeded()) {
                                getView().showToast("加入派对成功");
                                getView().showPartiesByCity(parties, partyListResponse.refresh);
                            } else {
                                // Error 2005 gets its own toast and still redraws the list the
                                // server returned. Any other error passes the message and code to
                                // showMessageWithCode, and the list is left unchanged.
                                if (partyListResponse.error == 2005) {
                                    getView().showToast("报名人数已满,无法加入该派对");
                                    getView().showPartiesByCity(parties, partyListResponse.refresh);
                                } else {
                                    getView().showMessageWithCode(partyListResponse.msg, partyListResponse.error);
                                }

                            }
                        }


                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) {
                            // A thrown error only stops refreshing and is not logged.
                            getView().stopRefreshing();
                        }
                    });

        }
    }

    /**
     * 退出聚会
     *
     * @param partyId 派对ID
     */
    public void exitParty(int partyId) {
        if (!com.jude.utils.AppHelper.isNetworkAvailable()) {
            getView().showToast(context.getString(R.string.error_network_no_connect));
        } else {


            String token = dataManager.getAccountPref().getToken();

            Observable<PartyListResponse> exitParty = NetworkClient
                    .getPartyAPIService()
                    .exitParty(token, partyId);

            exitParty
                    .compose(SchedulerTransformers.ioToMain())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            handleResponse((PartyListResponse) o);
                        }

                        public void handleResponse(PartyListResponse partyListResponse) {
                            // The cache is not written here, so the offline branches keep
                            // replaying the list stored by the last load or join.
                            if (partyListResponse.isSucceeded()) {
                                List<Party> parties = partyListResponse.parties;
                                dataManager.parties = partyListResponse.parties;
                                getView().showToast("退出聚会成功");
                                getView().showPartiesByCity(parties, partyListResponse.refresh);
                            } else {
                                // A failure shows the server message with its error code and stops
                                // refreshing.
                                getView().showMessageWithCode(partyListResponse.msg, partyListResponse.error);
                                getView().stopRefreshing();
                            }
                        }


                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) {
                            getView().stopRefreshing();
                        }
                    });
        }
    }

    /**
     * Offline, this shows the response cached under "advertlist", which only the online branch
     * below writes. Online, the request carries the token only for a logged-in account.
     */
    public void loadAdverts() {
        if (!com.jude.utils.AppHelper.isNetworkAvailable()) {
            String json = dataManager.cacheManager.get("advertlist");
            AdvertResponse advertResponse = GsonUtil.fromJson(json, AdvertResponse.class);
            if (advertResponse != null) {
                getView().showAdverts(advertResponse.ads);
            }
        } else {
            String token = "";
            if (Account.INSTANCE.isLogin()) {
                token = dataManager.getAccountPref().getToken();
            }
            // Only observeOn is applied, so results arrive on the Android main thread while the
            // request runs on whatever thread getAdvertList subscribes on.
            NetworkClient.getPartyAPIService().getAdvertList(token)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            handleResponse((AdvertResponse) o);
                        }

                        public void handleResponse(AdvertResponse advertResponse) {
                            // A failed result or a null view is dropped: nothing is cached and
                            // hideLoading is not called.
                            if (advertResponse.isSucceeded() && getView() != null) {
                                dataManager.cacheManager.put("advertlist", GsonUtil.toJson(advertResponse, false));
                                getView().showAdverts(advertResponse.ads);
                                getView().hideLoading();
                            }
                        }
                    }, new Action1() {
                        @Override
                        public void call(Object o) {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) {
                            L.e("getAdvertList error :", throwable);
                            if (isViewAttached()) {
                                getView().stopRefreshing();
                            }
                        }
                    });
        }
    }


    /**
     * Decides whether to offer the located city to the user. showCitySwitchDialog is called only when
     * the lookup below returns a region.
     */
    public void resolveLocationCity(BLocation bDLocation) {
        // The region lookup and the preference checks run inside map. Returning null is the signal
        // for "no prompt".
        Observable.just(bDLocation).map(new Func1() {
            @Override
            public Object call(Object o) {
                return resolveRegion((BLocation) o);
            }

            public Region resolveRegion(BLocation bDLocation) {
                Region region = null;
                if (bDLocation != null && !TextUtils.isEmpty(bDLocation.city)) {

                    String cityName = bDLocation.city;
                    L.d("--------------,cityName = " + cityName);
                    // drop the trailing "市" suffix before looking the city up
                    if (bDLocation.city.endsWith("市")) {
                        cityName = bDLocation.city.substring(0, bDLocation.city.length() - 1);
                    }

                    region = Region.loadByCity(cityName);
                    if (region != null) {
                        L.d("--------------,region,cityName = " + region.cityName + ",cityId = " + region.cityId);
                    }
                    int lastCityId = accountPref.getLastCityId();
                    L.d("--------------,last cityName = " + accountPref.getLastCityName() + ",last cityId = " + lastCityId);
                    // Without a saved name, any located region other than 77 is still returned, so
                    // the dialog is offered.
                    if (TextUtils.isEmpty(accountPref.getLastCityName())) {
                        // no saved city yet and located in city 77: store it without asking
                        if (region != null && region.cityId == 77) {
                            accountPref.setLastCityName(cityName);
                            accountPref.setLastCityId(region.cityId);
                            region = null;
                        }
                    } else {
                        // The comparison uses the suffix-stripped name, so a saved name only
                        // suppresses the dialog if it has the same form.
                        if (!TextUtils.isEmpty(accountPref.getLastCityName()) && cityName.equals(accountPref.getLastCityName())) {
                            region = null;
                        }
                    }

                }
                return region;
            }
        })
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new Action1<Region>() {
                    @Override
                    public void call(Region o) {
                        handleRegion(o);
                    }

                    public void handleRegion(Region region) {
                        if (region != null) {
                            getView().showCitySwitchDialog(region.cityId, region.cityName);
                        }
                    }

                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    // Errors from the lookup are ignored, so no dialog appears and nothing is
                    // logged.
                    public void handleError(Throwable throwable) {
                    }
                });
    }
}
