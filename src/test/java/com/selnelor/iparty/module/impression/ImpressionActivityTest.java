/*
 * Robolectric tests for the party rating screen. The first test starts the app through the
 * launcher with a stored account for user 7 and waits for the rating screen that the main screen
 * opens at start. It then sends a match-time IM message and rates from the second rating screen:
 * stars, a typed tag, a tag picked in SelectTagActivity, then like/unlike per person. The server
 * must then show no pending ratings and the tags on user 2. The second test rates four given users
 * as 小雨, who has already rated, and waits for the failure toast from the refused send.
 */
package com.selnelor.iparty.module.impression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.AppCompatRatingBar;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.XApp;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.entities.Label;
import com.selnelor.iparty.model.entities.PartyRateUser;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.module.LauncherActivity;
import com.selnelor.iparty.module.main.MainActivity;
import com.selnelor.iparty.utils.SecurityUtils;
import com.selnelor.iparty.widget.FlowTagLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Party 1 (深圳) ended yesterday, and is the only one waiting for ratings; of its members only 婷婷 (7) has not rated the men 阿杰 (2), 大伟 (4)
 * and 子豪 (6).
 */
@RunWith(RobolectricTestRunner.class)
public class ImpressionActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /** The rating screen that the main screen opened, if it opened one. */
    private static Intent rating(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, so a non-rating intent is dropped
        // as well. Null means nothing was started or something else was.
        return next != null && ImpressionActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
    }

    @Test
    public void ratesPartyMatesAskedAtStartAndAtMatchTime() throws Exception {
        TestBackend.logIn("13800000007");
        AccountPreference pref = XApp.getInstance().getAppComponent().getAccountPreference();
        pref.setPhoneNum("13800000007");
        pref.setPassword(SecurityUtils.obfuscate("123456", XApp.getInstance()));
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // the launcher's log-in, IM included, is done before the test goes on
        TestBackend.idleUntil(() -> launcher.isFinishing() && "7".equals(EMClient.getInstance().getCurrentUser()));
        // The main screen is built from the intent the launcher started, so it gets the same
        // extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The rating asked at start is only waited for; rating() consumes its intent, so the next
        // wait sees only the one asked at match time.
        TestBackend.idleUntil(() -> rating(main) != null);

        Map<String, Object> ext = new HashMap<>();
        ext.put("cmd", "match_time");
        ext.put("partyid", 1);
        ext.put("name", "周五下班派对");
        ext.put("time", "");
        // The ext map carries the command, party id and name as fields of an IM system text sent
        // to user 7.
        TestBackend.get().imSystemText("7", "派对评价", ext);
        Intent[] started = new Intent[1];
        // A lambda cannot assign a local, so a one-slot array keeps the intent it found.
        TestBackend.idleUntil(() -> (started[0] = rating(main)) != null);
        ImpressionActivity rating = Robolectric.buildActivity(ImpressionActivity.class, started[0]).setup().get();

        // 阿杰: five stars, one typed tag and one picked
        ((AppCompatRatingBar) rating.findViewById(R.id.ratingBar_appearance)).setRating(5);
        ((EditText) rating.findViewById(R.id.tagsEditText)).setText("有趣 ");
        rating.findViewById(R.id.tv_select).performClick();
        Intent pick = shadowOf(rating).getNextStartedActivityForResult().intent;
        SelectTagActivity picker = Robolectric.buildActivity(SelectTagActivity.class, pick).setup().get();
        FlowTagLayout tags = (FlowTagLayout) picker.findViewById(R.id.flowTag);
        TestBackend.idleUntil(() -> tags.getChildCount() > 0);
        tags.getChildAt(2).performClick(); // 温柔
        // Robolectric doesn't pass results between activities by itself, so the picker's result
        // code and intent are fed to the rating screen by hand.
        shadowOf(rating).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // One click per man in order: like, unlike, like. Idling after each click lets the screen
        // move to the next person before the next click.
        for (int view : new int[]{R.id.ll_like, R.id.ll_unlike, R.id.ll_like}) {
            rating.findViewById(view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        TestBackend.idleUntil(rating::isFinishing);

        // Null data means no party is left for user 7 to rate.
        assertNull(NetworkClient.getPartyAPIService().getPartyRateList(pref.getToken()).toBlocking().first().data);
        List<String> labels = new ArrayList<>();
        // The tags were given while rating the first man, 阿杰 (2), so his profile must carry both.
        for (Label label : NetworkClient.getFriendAPIService().getFriendInfo(pref.getToken(), "2").toBlocking().first().friendProfile.labels) {
            labels.add(label.label);
        }
        assertTrue(labels.toString(), labels.contains("有趣") && labels.contains("温柔"));
    }

    @Test
    public void fourMatesAreRatedInTurnThenSent() throws Exception {
        TestBackend.logIn("13800000003"); // 小雨, who has rated party 1 already: the server refuses the resend
        List<PartyRateUser> users = new ArrayList<>();
        // The users are passed through the start intent, so the screen rates exactly these four,
        // in this order.
        for (String id : new String[]{"2", "4", "6", "8"}) {
            PartyRateUser user = new PartyRateUser();
            user.userid = id;
            users.add(user);
        }
        ImpressionActivity rating = Robolectric.buildActivity(ImpressionActivity.class,
                ImpressionActivity.getStartIntent(RuntimeEnvironment.getApplication(), "1", users)).setup().get();
        for (int i = 0; i < 4; i++) {
            rating.findViewById(R.id.ll_like).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure toast shows that the four ratings were submitted and that the server refused
        // them.
        TestBackend.idleUntil(() -> "评价失败，请重新提交".equals(ShadowToast.getTextOfLatestToast()));
    }
}
