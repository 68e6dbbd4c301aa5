/*
 * Robolectric tests of the party tab in MainActivity: city party list, banner, join, leave,
 * refresh, offline and located-city flows. open() builds MainActivity, keeps its controller in
 * main so @After can destroy it, and waits until the subject list has items. Most helpers read
 * views through main. Login state is set either directly on Account.INSTANCE or through
 * TestBackend.logIn. Other accounts change the server through join() with their own tokens.
 * GuangzhouGeocoder replaces the platform Geocoder for the location test.
 */
package com.selnelor.iparty.module.party;

import static com.selnelor.iparty.TestBackend.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.XApp;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.model.entities.BLocation;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.RegisterResponse;
import com.selnelor.iparty.module.LauncherActivity;
import com.selnelor.iparty.module.main.MainActivity;
import com.selnelor.iparty.module.person.PersonDetailsActivity;
import com.selnelor.iparty.module.user.LoginActivity;
import com.selnelor.iparty.utils.DESUtil;
import com.selnelor.iparty.widget.banner.BannerAdapter;
import com.selnelor.iparty.widget.dialog.ConfirmDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The party tab of the main screen against the backend stand-in (city 77 holds parties 1-5).
 */
@RunWith(RobolectricTestRunner.class)
public class PartyFragmentTest {

    /**
     * Only the latest controller is destroyed after a test. Tests that call open() more than once
     * destroy the earlier one themselves.
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @After
    public void close() {
        if (main != null) {
            main.destroy();
        }
    }

    static String token(String phone) {
        // Logs in with the shared test password through DataManager and blocks for the first
        // response to take its token.
        return XApp.getInstance().getAppComponent().getDataManager().login(phone, "123456").toBlocking().first().token;
    }

    /** Another user joins a party on the server. */
    static void join(String phone, int partyId) {
        // Blocks until the server answers, so the join has happened before the test goes on.
        NetworkClient.getPartyAPIService().joinParty(token(phone), partyId).toBlocking().first();
    }

    MainActivity open() throws Exception {
        // Only the one-flag start intent is used here, unlike the Me-tab tests.
        main = Robolectric.buildActivity(MainActivity.class, MainActivity.getStartIntent(RuntimeEnvironment.getApplication(), true)).setup();
        TestBackend.idleUntil(() -> subjects().getAdapter().getItemCount() > 0);
        return main.get();
    }

    RecyclerView subjects() {
        return (RecyclerView) main.get().findViewById(R.id.rv_subjects);
    }

    SubjectAdapter adapter() {
        return (SubjectAdapter) subjects().getAdapter();
    }

    String text(int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    /** Idles after the click, so ButterKnife's one-click-at-a-time guard opens again. */
    void click(int id) {
        main.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last screen started, past any that earlier tests' leftovers started. */
    static Intent started(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent last = null;
        // Drains every started intent and keeps the last, so intents left by earlier activity in
        // the test are skipped. Returns null if none was started.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    void pick(int position) {
        // Scrolling then idling lets the RecyclerView bind the row;
        // findViewHolderForAdapterPosition returns null for a position that isn't laid out.
        subjects().scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        subjects().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.subject_layout).performClick();
    }

    /**
     * Searches the whole view tree and ignores visibility, unlike the direct-children, shown-only
     * check in MainActivityTest.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    ConfirmDialog confirm() {
        // Null until the activity has shown a ConfirmDialog under that tag, which tests poll for.
        return (ConfirmDialog) main.get().getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
    }

    void waitForToast(String text) throws Exception {
        TestBackend.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTheCityPartiesAndPicksAnother() throws Exception {
        Account.INSTANCE.setLogin(false);
        MainActivity activity = open();
        // Logged out, the tab opens on 深圳 with its five parties and a banner of two pages.
        assertTrue(shows(activity.findViewById(R.id.toolbar), "深圳"));
        assertEquals(5, adapter().getItemCount());
        TestBackend.idleUntil(() -> banner() != null && banner().getRealCount() == 2);
        // the first party not over is picked: party 2, running
        assertEquals("地点：骰子桌游吧", text(R.id.tv_restaurant));
        assertEquals("福田区福华路168号", text(R.id.tv_place));
        assertTrue(text(R.id.tv_session).contains("102"));
        // member_layout's first child holds the member views; tapping the first opens
        // PersonDetailsActivity.
        ViewGroup members = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.member_layout)).getChildAt(0);
        members.getChildAt(0).performClick();
        assertEquals(PersonDetailsActivity.class.getName(), started(activity).getComponent().getClassName());

        // Selecting the fifth row switches the detail area to that party.
        pick(4);
        assertEquals("地点：光影放映室", text(R.id.tv_restaurant));
        assertTrue(text(R.id.tv_session).contains("105"));
    }

    BannerAdapter banner() {
        View banner = main.get().findViewById(R.id.banner);
        // The banner's first child is its ViewPager; getRealCount gives the number of adverts.
        return (BannerAdapter) ((android.support.v4.view.ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter();
    }

    @Test
    public void pullToRefreshShowsNewJoiners() throws Exception {
        Account.INSTANCE.setLogin(false);
        open();
        int women = adapter().getParty(3).womens.size();
        // Party 4 is the one the test reads at adapter position 3, so its women list should grow
        // by one after the refresh.
        join("13800000003", 4);
        // Reads SwipeRefreshLayout's private listener by reflection and calls onRefresh directly,
        // instead of simulating a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.get().findViewById(R.id.swipeRefreshView))).onRefresh();
        TestBackend.idleUntil(() -> adapter().getParty(3).womens.size() == women + 1);
    }

    @Test
    public void joinsAParty() throws Exception {
        logIn("13800000008");
        open();
        pick(3);
        click(R.id.btn_join);
        // A successful join shows a toast and turns the button into the leave label.
        waitForToast("加入派对成功");
        assertEquals("退出派对", text(R.id.btn_join));
    }

    @Test
    public void joinNeedsLoginAndProfileAndRoom() throws Exception {
        Account.INSTANCE.setLogin(false);
        open();
        click(R.id.btn_join);
        // First gate: while logged out, joining opens LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), started(main.get()).getComponent().getClassName());
        main.destroy();

        RegisterResponse fresh = NetworkClient.getAPIservice().register("13900000123", DESUtil.encrypt("123456", "DES_KEY_PLACEHOLDER"),
                "device", "android", "test", "1.0.0").execute().body();
        // Second gate: a newly registered account is saved and marked logged in; joining then
        // switches to the Me tab.
        fresh.saveAccount();
        Account.INSTANCE.setLogin(true);
        open();
        pick(4);
        click(R.id.btn_join);
        assertEquals(R.id.rb_me, ((android.widget.RadioGroup) main.get().findViewById(R.id.rg_tabs)).getCheckedRadioButtonId());
        main.destroy();

        // Third gate: after three other accounts join party 5, user 8's join is refused as full
        // and the men's list still holds those three.
        join("13800000002", 5);
        join("13800000004", 5);
        join("13800000006", 5);
        logIn("13800000008");
        open();
        pick(4);
        click(R.id.btn_join);
        waitForToast("报名人数已满,无法加入该派对");
        assertEquals(3, adapter().getParty(4).mens.size());
    }

    @Test
    public void leavesAJoinedPartyAfterConfirming() throws Exception {
        logIn("13800000007");
        open();
        pick(3);
        assertEquals("退出派对", text(R.id.btn_join));
        click(R.id.btn_join);
        // Leaving needs the confirmation dialog's OK; the button then reverts to the sign-up
        // label.
        confirm().getDialog().findViewById(R.id.btnOk).performClick();
        waitForToast("退出聚会成功");
        assertEquals("立即报名", text(R.id.btn_join));
    }

    @Test
    public void aStartedPartyCannotBeLeft() throws Exception {
        logIn("13800000002");
        open();
        // party 2 has begun
        click(R.id.btn_exit_party);
        assertEquals(main.get().getString(R.string.msg_party_timeout), ShadowToast.getTextOfLatestToast());
    }

    /** The platform's geocoder, answering 广州市 for any place. */
    @Implements(Geocoder.class)
    public static class GuangzhouGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder present lets the app reverse-geocode at all under Robolectric.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.SIMPLIFIED_CHINESE);
            address.setLocality("广州市");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = GuangzhouGeocoder.class)
    public void switchesToTheLocatedCity() throws Exception {
        Account.INSTANCE.setLogin(false);
        Application app = RuntimeEnvironment.getApplication();
        // Grants location permissions and sets a fresh GPS fix, so the launcher finds a last known
        // location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.13);
        fix.setLongitude(113.26);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        TestBackend.idleUntil(launcher::isFinishing);
        // The main screen is built from the intent the finished launcher started, carrying its
        // startup state along.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        MainActivity activity = main.get();
        TestBackend.idleUntil(() -> confirm() != null);
        // The dialog asks about 广州 through the dialog_info_city format; accepting switches the
        // toolbar city, lists its two parties and stores last city id 76.
        assertTrue(shows(confirm().getDialog().getWindow().getDecorView(), String.format(activity.getString(R.string.dialog_info_city), "广州")));
        confirm().getDialog().findViewById(R.id.btnOk).performClick();
        TestBackend.idleUntil(() -> shows(activity.findViewById(R.id.toolbar), "广州"));
        assertEquals(2, adapter().getItemCount());
        assertEquals(76, XApp.getInstance().getAppComponent().getAccountPreference().getLastCityId());
    }

    @Test
    public void aRecreatedMainScreenShowsThePartiesAndHearsTheLocatedCity() throws Exception {
        Account.INSTANCE.setLogin(false);
        open();
        TestBackend.idleUntil(() -> banner() != null);
        // After recreate the new instance must reload the five parties and banner, and still hear
        // a BLocation posted on EventBus.
        main.recreate();
        TestBackend.idleUntil(() -> adapter().getItemCount() == 5 && banner() != null);
        BLocation located = new BLocation();
        located.city = "广州市";
        EventBus.getDefault().post(located);
        TestBackend.idleUntil(() -> confirm() != null);
    }

    @Test
    public void offlineShowsTheLastListAndAdverts() throws Exception {
        Account.INSTANCE.setLogin(false);
        open();
        TestBackend.idleUntil(() -> banner() != null);
        // The first screen is destroyed before the network is set to none, so the reopened one
        // starts offline.
        main.destroy();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        open();
        // With no network the earlier five parties and two adverts still show, together with the
        // no-connection toast.
        assertEquals(5, adapter().getItemCount());
        assertEquals(2, banner().getRealCount());
        assertEquals(main.get().getString(R.string.error_network_no_connect), ShadowToast.getTextOfLatestToast());
    }
}
