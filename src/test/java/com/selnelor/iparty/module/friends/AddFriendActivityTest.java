/*
 * Robolectric tests for the add-friend screen, run against TestBackend. The first test searches by
 * phone: an unknown number must raise a toast, a seeded number shows the result panel with its
 * nickname, and the add button sends a request. In the second test, another user sends a request
 * through the friend API while the screen is open. The request is accepted from the screen's
 * request list, and both users' friend lists are then read back from the server. Each user id is
 * the last digit of its seeded phone.
 */
package com.selnelor.iparty.module.friends;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.model.entities.FriendCircle;
import com.selnelor.iparty.model.message.AddFriendMsg;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.utils.DESUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    private static AddFriendActivity open() {
        // Built from the activity's own start intent and taken through setup, so the views exist
        // before the test types and clicks.
        return Robolectric.buildActivity(AddFriendActivity.class,
                AddFriendActivity.getStartIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
    }

    private static void search(AddFriendActivity activity, String phone) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        activity.findViewById(R.id.btn_search).performClick();
    }

    private static List<String> friendIds(String token) {
        List<String> ids = new ArrayList<>();
        // Blocks on the first emission of the Rx call, so the friendship is read from the server,
        // not from anything the screen shows.
        for (FriendCircle circle : NetworkClient.getFriendAPIService().getFriendList(token, 0, 1).toBlocking().first().friends) {
            ids.add(circle.getUserId());
        }
        return ids;
    }

    @Test
    public void findsByPhoneAndSendsTheRequest() throws Exception {
        Screens.logIn("13800000007");
        final AddFriendActivity activity = open();
        search(activity, "13912345678");
        // The search reply is asynchronous, so the test polls for the toast instead of checking
        // right after the click.
        TestBackend.idleUntil(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        search(activity, "13800000008");
        TestBackend.idleUntil(() -> activity.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        assertEquals("明明", ((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString());
        activity.findViewById(R.id.btn_add).performClick();
        TestBackend.idleUntil(() -> "添加消息已经发出".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void acceptsARequestThatCameOverIm() throws Exception {
        // The requester logs in through the API alone and only its token is kept, which leaves the
        // app's session free for user 9.
        String requester = NetworkClient.getAPIservice().login("13800000006", DESUtil.encrypt("123456", "DES_KEY_PLACEHOLDER"),
                "", "android", "", "").toBlocking().first().token;
        Screens.logIn("13800000009");
        AddFriendActivity activity = open();
        // The request is sent only after the screen is open, so the single row that the next wait
        // expects has to reach the screen while it runs.
        NetworkClient.getFriendAPIService().addFriend(requester, "9", "", "你好").toBlocking().first();
        final LinearLayout requests = (LinearLayout) activity.findViewById(R.id.ll_requests);
        TestBackend.idleUntil(() -> requests.getChildCount() == 1);
        requests.getChildAt(0).findViewById(R.id.btn_accept).performClick();
        // An empty message list marks the accept as handled before the server-side checks.
        TestBackend.idleUntil(() -> AddFriendMsg.getMessageList().isEmpty());
        // The friendship is checked from both sides: 6 in user 9's list, and 9 in the requester's
        // list.
        assertEquals(true, friendIds(Screens.token()).contains("6"));
        assertEquals(true, friendIds(requester).contains("9"));
    }
}
