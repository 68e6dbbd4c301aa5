/*
 * Drives the chat screens end to end against the local backend server. Users are logged in through
 * the real login screen, and the server injects IM texts, commands and group data. Each test then
 * opens activities with Robolectric and inspects their lists, started intents or notifications.
 * Waits go through TestBackend.idleUntil because messages arrive from background work. ListView
 * rows are read by asking the adapter for a fresh view, and text views are found by a depth-first
 * search on their text, so the tests do not depend on which rows happen to be laid out.
 */
package com.selnelor.iparty.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.chat.ChatRowPicText;
import com.selnelor.iparty.model.entities.FriendProfile;
import com.selnelor.iparty.module.friends.AddFriendActivity;
import com.selnelor.iparty.module.game.PartyInteractActivity;
import com.selnelor.iparty.module.group.GroupListActivity;
import com.selnelor.iparty.module.group.GroupMemberActivity;
import com.selnelor.iparty.module.group.GroupMemberAdapter;
import com.selnelor.iparty.module.main.MainActivity;
import com.selnelor.iparty.module.person.PersonDetailsActivity;
import com.selnelor.iparty.module.user.LoginActivity;
import com.selnelor.iparty.service.NotificationReceiver;

import iparty.server.BackendServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Fetched in setUp for each test; TestBackend returns the same server for the whole sandbox.
     */
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestBackend.get();
        app = RuntimeEnvironment.getApplication();
    }

    private void logIn(String phone, final String uid) throws Exception {
        // Logs in the way a user would, by filling the phone and password fields and clicking the
        // button; seeded users share the password 123456.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.getStartIntent(app, false)).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // Returns only once the IM client's current user is the expected id, which also covers
        // switching away from a previously logged-in user.
        TestBackend.idleUntil(() -> uid.equals(EMClient.getInstance().getCurrentUser()));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Creates, starts, resumes and shows the activity with the given intent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given string exactly, or null. Callers click the result directly, so a missing text fails
     * the test with a NullPointerException.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds a new row view from the adapter instead of reading a laid-out child, so it works
        // for positions that are off screen and right after the data changed.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void conversationListShowsUnreadCountAndDeletes() throws Exception {
        // User 9 receives two system texts; both land in the conversation with id 1, as the opened
        // chat's userId shows.
        logIn("13800000009", "9");
        server.imSystemText("9", "欢迎", null);
        server.imSystemText("9", "派对快开始了", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_tabs)).check(R.id.rb_chat);
        shadowOf(main.getMainLooper()).idle();
        final ListView list = (ListView) main.findViewById(R.id.list);
        final TextView badge = (TextView) main.findViewById(R.id.tv_unread);
        // Expects a single conversation row and a tab badge of 2 for the two unread texts.
        TestBackend.idleUntil(() -> list.getCount() == 1 && "2".equals(badge.getText().toString()));
        // The row shows the later of the two texts.
        assertEquals("派对快开始了", rowText(list, 0, R.id.message));
        assertEquals("2", rowText(list, 0, R.id.unread_msg_number));
        // Calls the click listener directly with a null view, so the listener must work from the
        // position alone.
        list.getOnItemClickListener().onItemClick(list, null, 0, 0);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra("userId"));

        // A long click opens the option dialog, which is found by its OptionDialog tag once the
        // looper has run the fragment transaction.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(main.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("OptionDialog");
        withText(dialog.getView(), "删除该对话和消息").performClick();
        shadowOf(main.getMainLooper()).idle();
        // Deleting removes the row and, with no unread messages left, hides the badge.
        assertEquals(0, list.getCount());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void conversationOpensWhenMyUserIsNotStoredLocally() throws Exception {
        logIn("13800000003", "3");
        // Drops the stored User rows after login, so the conversation list must work without the
        // current user's local record.
        TestBackend.forgetLocalUsers();
        server.imSystemText("3", "周末见", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_tabs)).check(R.id.rb_chat);
        shadowOf(main.getMainLooper()).idle();
        final ListView list = (ListView) main.findViewById(R.id.list);
        // A single-element array lets the lambda record the matching row's position.
        final int[] row = {-1};
        // Scans every row for the text instead of assuming the conversation sits at position 0.
        TestBackend.idleUntil(() -> {
            for (int i = 0; i < list.getCount(); i++) {
                if ("周末见".equals(rowText(list, i, R.id.message))) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        list.getOnItemClickListener().onItemClick(list, null, row[0], 0);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1", chat.getStringExtra("userId"));
    }

    @Test
    public void aMessageIsDeliveredOnceAcrossLogIns() throws Exception {
        // User 10 gets a first message, and the test waits until that conversation with id 1
        // exists before logging in as user 9 and then back as user 10 for a second message.
        logIn("13800000010", "10");
        server.imSystemText("10", "第一条", null);
        TestBackend.idleUntil(() -> EMClient.getInstance().chatManager().getConversation("1") != null);
        logIn("13800000009", "9");
        logIn("13800000010", "10");
        server.imSystemText("10", "第二条", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_tabs)).check(R.id.rb_chat);
        shadowOf(main.getMainLooper()).idle();
        final ListView list = (ListView) main.findViewById(R.id.list);
        // Expects one conversation whose last text is the second message.
        TestBackend.idleUntil(() -> list.getCount() == 1 && "第二条".equals(rowText(list, 0, R.id.message)));
        // The assertion expects only the second message to count as unread after logging back in.
        assertEquals("1", rowText(list, 0, R.id.unread_msg_number));
    }

    @Test
    public void chatSendsTextThePeerReceives() throws Exception {
        logIn("13800000008", "8");
        // Opens a chat of type 1 (the group tests use 2) with user 6, passing the peer's nickname
        // and avatar, which the sent message must carry.
        ChatActivity chat = open(ChatActivity.class, ChatActivity.getIntent(app, 1, "6", "子豪", "a6.jpg"));
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("今晚见");
        chat.findViewById(R.id.btn_send).performClick();
        // A separate plain client polls the server's IM endpoint as user 6, from the start of that
        // user's messages.
        final OkHttpClient http = new OkHttpClient();
        final JSONObject[] received = new JSONObject[1];
        TestBackend.idleUntil(() -> {
            JSONArray messages = new JSONObject(http.newCall(new Request.Builder().url(server.url() + "im/poll")
                    .post(new FormBody.Builder().add("user", "6").add("after", "0").build()).build())
                    .execute().body().string()).getJSONArray("messages");
            for (int i = 0; i < messages.length(); i++) {
                if ("今晚见".equals(messages.getJSONObject(i).getString("body"))) {
                    received[0] = messages.getJSONObject(i);
                }
            }
            return received[0] != null;
        });
        // The sent message's ext carries the sender's own nickname plus the peer's nickname and
        // avatar from the chat intent, and from must be the logged-in user 8.
        JSONObject ext = received[0].getJSONObject("ext");
        assertEquals("8", received[0].getString("from"));
        assertEquals("明明", ext.getString("nickname"));
        assertEquals("子豪", ext.getString("nickname_other"));
        assertEquals("a6.jpg", ext.getString("avatar_other"));
    }

    @Test
    public void h5MessageShowsAsPictureTextRow() throws Exception {
        logIn("13800000004", "4");
        ChatActivity chat = open(ChatActivity.class, ChatActivity.getIntent(app, 1, "1", "", ""));
        // An H5 command with a title and a digest in ext is expected to render as a ChatRowPicText
        // row.
        Map<String, Object> ext = new HashMap<>();
        ext.put("cmd", "H5");
        ext.put("title", "本周话题");
        ext.put("digest", "聊聊周末");
        server.imSystemText("4", "正文", ext);
        final ListView list = (ListView) chat.findViewById(R.id.message_list);
        // Waits until the last row of the message list is built as the picture-and-text row type.
        TestBackend.idleUntil(() -> list.getCount() > 0
                && list.getAdapter().getView(list.getCount() - 1, null, list) instanceof ChatRowPicText);
        // The title and digest fill the row, not the message body.
        assertEquals("本周话题", rowText(list, list.getCount() - 1, R.id.tv_title));
        assertEquals("聊聊周末", rowText(list, list.getCount() - 1, R.id.tv_chatcontent));
    }

    @Test
    public void groupListOpensGroupChat() throws Exception {
        logIn("13800000008", "8");
        // Waits until the groups fetched at login have reached the IM client, so the group list
        // screen has rows to show.
        TestBackend.idleUntil(() -> !EMClient.getInstance().groupManager().getAllGroups().isEmpty());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.rg_tabs)).check(R.id.rb_chat);
        main.findViewById(R.id.tv_group).performClick();
        // Opens the group list with the intent the main screen started, as the system would.
        GroupListActivity groups = open(GroupListActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView list = ((EasyRecyclerView) groups.findViewById(R.id.eRecyclerView)).getRecyclerView();
        // Clicks the text view holding the group name; the resulting chat must be a group chat of
        // type 2 with the group's id.
        withText(list, "早茶聚会").performClick();
        Intent chat = shadowOf(groups).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals("g6", chat.getStringExtra("userId"));
    }

    @Test
    public void groupChatShowsMembersThatOpenProfiles() throws Exception {
        logIn("13800000006", "6");
        ChatActivity chat = open(ChatActivity.class, ChatActivity.getIntent(app, 2, "g4", "海边烧烤趴", ""));
        // The members entry is found by its text inside the toolbar and then clicked.
        withText(chat.findViewById(R.id.toolbar), chat.getString(R.string.chat_group_members)).performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupMemberActivity.class.getName(), next.getComponent().getClassName());
        GroupMemberActivity members = open(GroupMemberActivity.class, next);
        final RecyclerView list = (RecyclerView) members.findViewById(R.id.recyclerView);
        // Waits for both the adapter's two members and two laid-out children, because the avatar
        // clicked below must belong to an attached row.
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertNotNull(withText(list, "婷婷"));
        // Tapping a member's avatar is expected to open that member's profile screen.
        list.getChildAt(0).findViewById(R.id.avatar).performClick();
        assertEquals(PersonDetailsActivity.class.getName(), shadowOf(members).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberAvatarTappedBetweenAChangeAndItsLayoutOpensNothing() throws Exception {
        logIn("13800000006", "6");
        // Uses the same group as the test above, opened directly with its start intent.
        GroupMemberActivity members = open(GroupMemberActivity.class, GroupMemberActivity.getStartIntent(app, "g4"));
        final RecyclerView list = (RecyclerView) members.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> list.getChildCount() == 2);
        // Empties the started-activity queue so that only a launch caused by the tap below would
        // be seen.
        shadowOf(app).clearNextStartedActivities();
        // notifyDataSetChanged without a following layout leaves the rows' adapter positions
        // unknown; a tap in that window is expected to open nothing.
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(0).findViewById(R.id.avatar).performClick();
        assertNull(shadowOf(members).getNextStartedActivity());
    }

    @Test
    public void aMemberRowReboundToAMemberWithoutBirthShowsNoAge() {
        // Binds one holder first to a member with a birth date and then to a member without one.
        FriendProfile born = new FriendProfile();
        born.birth = "1990-5-12";
        GroupMemberAdapter adapter = new GroupMemberAdapter(app);
        adapter.setMembers(Arrays.asList(born, new FriendProfile()));
        RecyclerView parent = new RecyclerView(app);
        parent.setLayoutManager(new LinearLayoutManager(app));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // The age text must be cleared on the second bind rather than left over from the first
        // member.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_age)).getText().toString());
    }

    @Test
    public void noticesOpenPartyInteractionAndFriendRequests() throws Exception {
        logIn("13800000007", "7");
        // Notifications are inspected through Robolectric's shadow of the notification manager.
        final ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Map<String, Object> ext = new HashMap<>();
        ext.put("cmd", "signin_time");
        ext.put("name", "周五下班派对");
        ext.put("partyid", 1);
        // A signin_time text for party 1 and an addFriend command are expected to post
        // notifications under ids 1006 and 1002.
        server.imSystemText("7", "签到开始", ext);
        server.imSystemCmd("7", "{\"cmd\":\"addFriend\",\"userid\":\"2\",\"nickname\":\"阿杰\",\"avatar\":\"\",\"msg\":\"你好\",\"time\":\"1700000000000\"}");
        TestBackend.idleUntil(() -> notices.getNotification(1006) != null && notices.getNotification(1002) != null);

        // Replays each notification's saved content intent through NotificationReceiver, as
        // tapping it would deliver it. The party notice must open the party interaction screen for
        // party 1, and the friend request must open the friend-request screen.
        new NotificationReceiver().onReceive(app, shadowOf(notices.getNotification(1006).contentIntent).getSavedIntent());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PartyInteractActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("partyId", 0));
        new NotificationReceiver().onReceive(app, shadowOf(notices.getNotification(1002).contentIntent).getSavedIntent());
        assertEquals(AddFriendActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
