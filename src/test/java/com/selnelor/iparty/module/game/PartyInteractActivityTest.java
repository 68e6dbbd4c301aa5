/*
 * Robolectric tests for the party interaction screen of seeded party 2. logIn signs the app in as
 * a saved account would at start, token gets another user's token straight from the API, and open
 * waits until the party has loaded. The first test signs in from the screen and checks the sign
 * event, the hidden button and the user's row status. The second finds the compere from the
 * server's sign-in list and opens the screen as a plain member. It then swaps the shared account
 * preference to the compere and opens a second screen. Moving the game on there must show the same
 * task on the member's screen.
 */
package com.selnelor.iparty.module.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.XApp;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.entities.SignIner;
import com.selnelor.iparty.model.event.PartySignEvent;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.SignInListResponse;
import com.selnelor.iparty.utils.DESUtil;
import com.selnelor.iparty.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Party 2 (深圳) started 30 minutes ago; its members are 阿杰 (2), 大伟 (4), 小雨 (3) and 晓晴 (5).
 */
@RunWith(RobolectricTestRunner.class)
public class PartyInteractActivityTest {

    /**
     * An EventBus subscriber that records every PartySignEvent, so the test can wait for the
     * sign-in outcome from outside the activity.
     */
    public static class Signs {
        final List<PartySignEvent> events = new ArrayList<>();

        @Subscribe
        public void on(PartySignEvent event) {
            events.add(event);
        }
    }

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Logs the app in as a seeded user (API and IM), as at start with a stored account.
     */
    public static AccountPreference logIn(String phone) throws Exception {
        XApp app = XApp.getInstance();
        final AccountPreference pref = app.getAppComponent().getAccountPreference();
        pref.setPhoneNum(phone);
        pref.setPassword(SecurityUtils.obfuscate("123456", app));
        // Clearing the token first makes the wait end only once this log-in has written a new one.
        pref.setToken(null);
        app.getAppComponent().getDataManager().login();
        TestBackend.idleUntil(() -> pref.getToken() != null);
        return pref;
    }

    static String token(String phone) {
        // Returns only the token, so another user can act through the API without changing the
        // app's state.
        return NetworkClient.getAPIservice().login(phone, DESUtil.encrypt("123456", "DES_KEY_PLACEHOLDER"),
                "test", "android", "test", "1.0").toBlocking().first().token;
    }

    static PartyInteractActivity open(int partyId) throws Exception {
        final PartyInteractActivity activity = Robolectric.buildActivity(PartyInteractActivity.class,
                PartyInteractActivity.getStartIntent(XApp.getInstance(), partyId)).setup().get();
        // A non-empty game title shows that the party details have loaded.
        TestBackend.idleUntil(() -> text(activity, R.id.tv_game).length() > 0);
        return activity;
    }

    static String text(PartyInteractActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signsInAndSeesItselfInTheList() throws Exception {
        logIn("13800000004");
        PartyInteractActivity activity = open(2);
        Signs signs = new Signs();
        // Registered after open and unregistered once an event arrives, so only the event from
        // this click is kept and later tests get no stray subscriber.
        EventBus.getDefault().register(signs);
        View button = activity.findViewById(R.id.btn_sign_in);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        TestBackend.idleUntil(() -> !signs.events.isEmpty());
        EventBus.getDefault().unregister(signs);
        assertEquals(2, signs.events.get(0).partyid);
        assertTrue(signs.events.get(0).isSignSuccessful);
        assertEquals(View.GONE, button.getVisibility());
        ViewGroup mens = (ViewGroup) activity.findViewById(R.id.sml_mens);
        String row = "";
        // Keeps the last row whose name starts with 大伟, the logged-in user 4; the row text holds
        // the name and a status on two lines.
        for (int i = 0; i < mens.getChildCount(); i++) {
            String name = ((TextView) mens.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
            row = name.startsWith("大伟") ? name : row;
        }
        // the first to sign in becomes the compere
        assertTrue(row, row.equals("大伟\n已签到") || row.equals("大伟\n主持人"));
    }

    @Test
    public void compereMovesGameOnAndMemberSeesTask() throws Exception {
        // 阿杰 signs in; the first to sign in is the compere: 阿杰, or 大伟 after the test above
        SignInListResponse list = NetworkClient.getPartyAPIService().checkInParty(token("13800000002"), 2, 1).toBlocking().first();
        String compere = null;
        // Searches both the men's and women's lists; compere keeps the last signer flagged 1, and
        // stays null if no signer has the flag.
        for (List<SignIner> side : new List[]{list.mens, list.womens}) {
            for (SignIner s : side) {
                compere = s.getCompere() == 1 ? s.getUserid() : compere;
            }
        }
        // 小雨 never signs in, so she is a member and not the compere
        AccountPreference pref = logIn("13800000003");
        PartyInteractActivity member = open(2);
        // The member's current title is saved so that a change on the host can be detected.
        String before = text(member, R.id.tv_task_title);
        // the compere's phone: this app with the compere's account
        pref.setToken(token("1380000000" + compere));
        pref.setUID(compere);
        final PartyInteractActivity host = open(2);
        View next = host.findViewById(R.id.btn_next_task);
        // The next-task button is expected only on the compere's screen.
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        TestBackend.idleUntil(() -> !text(host, R.id.tv_task_title).equals(before));
        String task = text(host, R.id.tv_task_title);
        // The member side takes no action, so its title can only change through an update pushed
        // from the host's move.
        TestBackend.idleUntil(() -> text(member, R.id.tv_task_title).equals(task));
        assertEquals(text(host, R.id.tv_task_content), text(member, R.id.tv_task_content));
    }
}
