/*
 * Drives the party tab's pages end to end against the test backend: the banner, venue picture and
 * topic text on the main screen each start the web page activity with a matching h5 address, and
 * the web page then gets a token appended once logged in. The bridge handlers for login, opening a
 * user and sharing are called directly through the page's BridgeWebView. Each handler call is
 * followed by an idle of the main looper. The venue map test checks that the map is centred on the
 * party's coordinates and that the route button hands those coordinates to a geo intent.
 */
package com.selnelor.iparty.module.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.hjhrq1991.library.BridgeWebView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.XApp;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.module.main.H5DetailsActivity;
import com.selnelor.iparty.module.main.MainActivity;
import com.selnelor.iparty.module.map.PartyMapActivity;
import com.selnelor.iparty.module.person.PersonDetailsActivity;
import com.selnelor.iparty.module.user.LoginActivity;

import iparty.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens the party tab opens: web pages, the venue map and the topic page.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyPagesTest {

    /**
     * Backend handle set once in the class setup, used to build expected addresses such as
     * server.url() + "h5/subject?id=1".
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.get();
    }

    /**
     * Builds and runs the web page activity through setup (create, start, resume) so its web view
     * has already loaded the address from the intent.
     */
    static H5DetailsActivity page(Intent intent) {
        return Robolectric.buildActivity(H5DetailsActivity.class, intent).setup().get();
    }

    /**
     * The Robolectric WebView shadow records the last loadUrl argument, so this reads what the
     * page actually loaded rather than what the intent asked for.
     */
    static String loaded(H5DetailsActivity page) {
        return shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * Calls a bridge handler as the page script would, with handler as the name and data as its
     * JSON argument.
     */
    static void call(H5DetailsActivity page, String handler, String data) {
        BridgeWebView webView = (BridgeWebView) page.findViewById(R.id.webView);
        // JsInterface is an inner class, so it has to be created on this particular web view to
        // reach its handlers.
        webView.new JsInterface().callHandler(handler, data);
        // Handlers may post their work to the main thread, so the looper is drained before the
        // caller checks dialogs, started intents or loaded addresses.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void advertVenueAndTopicOpenPagesWithTheToken() throws Exception {
        TestBackend.logIn("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.getStartIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        // The topic text is filled only after the backend answers, so the clicks below wait until
        // it is non-empty.
        TestBackend.idleUntil(() -> ((TextView) main.findViewById(R.id.tv_subject_desc)).length() > 0);
        // The banner's first child is taken to be its ViewPager; its pages appear only after the
        // data arrives, hence the second wait.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        TestBackend.idleUntil(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        assertTrue(PartyFragmentTest.started(main).getStringExtra(H5DetailsActivity.URL).startsWith(server.url() + "h5/ad?id="));
        main.findViewById(R.id.partyImage).performClick();
        assertTrue(PartyFragmentTest.started(main).getStringExtra(H5DetailsActivity.URL).startsWith(server.url() + "h5/place?id="));
        main.findViewById(R.id.tv_subject_desc).performClick();
        Intent topic = PartyFragmentTest.started(main);
        assertTrue(topic.getStringExtra(H5DetailsActivity.URL).startsWith(server.url() + "h5/subject?id="));

        // Logged in above, so the page built from the topic intent must load its address with this
        // stored token appended.
        String token = XApp.getInstance().getAppComponent().getAccountPreference().getToken();
        // The topic address already carries "?id=", so the token is joined with "&", giving for
        // example url + "&token=" + token.
        assertEquals(topic.getStringExtra(H5DetailsActivity.URL) + "&token=" + token, loaded(page(topic)));
    }

    @Test
    public void pageLogsInOpensAUserAndShares() throws Exception {
        // Starts logged out, so the first load must be the bare address with no token.
        Account.INSTANCE.setLogin(false);
        String url = server.url() + "h5/subject?id=1";
        H5DetailsActivity page = page(H5DetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), url, "话题"));
        assertEquals(url, loaded(page));
        // The login handler only asks for confirmation; pressing OK in the dialog tagged
        // ConfirmDialog is what starts LoginActivity.
        call(page, "login", "{}");
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        dialog.getDialog().findViewById(R.id.btnOk).performClick();
        Intent login = PartyFragmentTest.started(page);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logs in on the backend side before the result is delivered, so the reload picks up a
        // real token.
        TestBackend.logIn("13800000004");
        // Feeding RESULT_LOGIN_H5 back to the page makes it reload the same address, now with
        // "&token=" and the new token.
        shadowOf(page).receiveResult(login, LoginActivity.RESULT_LOGIN_H5, null);
        String token = XApp.getInstance().getAppComponent().getAccountPreference().getToken();
        assertEquals(url + "&token=" + token, loaded(page));

        call(page, "showUser", "{\"userid\":\"3\"}");
        assertEquals(PersonDetailsActivity.class.getName(), PartyFragmentTest.started(page).getComponent().getClassName());

        // The share payload carries title, text, image address, page address and id; the page is
        // expected to end up loading h5/share for id 1.
        call(page, "share", "{\"title\":\"t\",\"text\":\"d\",\"img\":\"" + server.url() + "img/topic1.png\",\"url\":\"" + url + "\",\"id\":1}");
        // Sharing completes asynchronously, so the test waits for the loaded address instead of
        // asserting straight away.
        TestBackend.idleUntil(() -> loaded(page).startsWith(server.url() + "h5/share?id=1&sharetype=22"));
    }

    @Test
    public void venueMapMarksThePartyAndOpensTheRoute() throws Exception {
        Account.INSTANCE.setLogin(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.getStartIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        TestBackend.idleUntil(() -> ((TextView) main.findViewById(R.id.tv_place)).length() > 0);
        main.findViewById(R.id.tv_place).performClick();
        // The venue click's intent is replayed into a real PartyMapActivity so its map can be
        // checked.
        PartyMapActivity map = Robolectric.buildActivity(PartyMapActivity.class, PartyFragmentTest.started(main)).setup().get();
        MapStatus status = ((MapView) map.findViewById(R.id.bmapView)).getMap().getMapStatus();
        // party 2's place
        assertEquals(22.5371, status.target.latitude, 1e-9);
        assertEquals(114.0579, status.target.longitude, 1e-9);
        // The route button must reuse the same coordinates for both the geo point and the query,
        // as the expected geo string shows.
        map.findViewById(R.id.mapButton).performClick();
        assertEquals("geo:22.5371,114.0579?q=22.5371,114.0579", PartyFragmentTest.started(map).getData().toString());
    }
}
