/*
 * Robolectric tests for the friend-circle tab of the main screen. openFriendCircle switches to the
 * tab and returns its list; row finds a friend's row by name. The first test checks the header,
 * with its ranking percentage and labels, and the friend rows. It then checks that tapping your
 * own row gives a toast while tapping a friend's row opens a chat with that friend's id. Another
 * test edits the signature through the input dialog and checks the server and the header. The last
 * clears locally stored users before opening the tab and waits for the header's ranking.
 */
package com.selnelor.iparty.module.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.module.chat.ChatActivity;
import com.selnelor.iparty.module.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FriendCircleTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    private static RecyclerView openFriendCircle(MainActivity main) {
        // Selecting the tab commits its fragment; idling the main looper runs that commit, so the
        // fragment tagged tab2 has a view.
        main.findViewById(R.id.rb_friends).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        return ((EasyRecyclerView) tab.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    private static View row(RecyclerView list, String name) {
        // Starts at 1 to skip child 0, the header row.
        for (int i = 1; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Naming the missing row makes a failure readable when a friend is absent or not laid out.
        throw new AssertionError("no row of " + name);
    }

    @Test
    public void showsMyHeaderAndFriendsAndChatsWithOthersOnly() throws Exception {
        Screens.logIn("13800000003");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final RecyclerView list = openFriendCircle(main);
        TestBackend.idleUntil(() -> Screens.texts(list).containsAll(Arrays.asList("喜欢画画和猫", "的女生", "小雨", "晓晴", "阿杰")));
        FriendCircleAdapter.HeaderViewHolder header = ((FriendCircleAdapter) list.getAdapter()).header;
        // Only the percent suffix is checked, so the test doesn't depend on the ranking value.
        assertTrue(header.rankingView.getText().toString().endsWith("%"));
        assertTrue(header.labelView.getChildCount() > 0);

        // 小雨 is the logged-in user (id 3), so her row gives a toast and starts no chat.
        row(list, "小雨").performClick();
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        row(list, "晓晴").performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat gets the friend's user id as an extra; 晓晴 is 5.
        assertEquals("5", chat.getStringExtra("userId"));
    }

    @Test
    public void editsMySignature() throws Exception {
        Screens.logIn("13800000004");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final FriendCircleAdapter.HeaderViewHolder header = ((FriendCircleAdapter) openFriendCircle(main).getAdapter()).header;
        // A filled ranking shows that the header has loaded before its edit button is used.
        TestBackend.idleUntil(() -> header.rankingView.getText().length() > 0);
        header.editButton.performClick();
        // Idling runs the dialog fragment's commit, so it can then be found by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View dialog = main.getSupportFragmentManager().findFragmentByTag("InputDialog").getView();
        ((EditText) dialog.findViewById(R.id.editText)).setText("今天去跑步");
        dialog.findViewById(R.id.btn_commit).performClick();
        // Polls the server until the new signature is stored, then checks that the header shows
        // the same text.
        TestBackend.idleUntil(() -> "今天去跑步".equals(NetworkClient.getFriendAPIService().getMyInfo(Screens.token()).toBlocking().first().signature));
        assertEquals("今天去跑步", header.tagView.getText().toString());
    }

    @Test
    public void showsMyHeaderWhenMyUserIsNotStoredLocally() throws Exception {
        // The log-in goes through TestBackend instead of the screen. The local users are then
        // cleared, and the test still expects the ranking to appear.
        TestBackend.logIn("13800000006");
        TestBackend.forgetLocalUsers();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final FriendCircleAdapter.HeaderViewHolder header = ((FriendCircleAdapter) openFriendCircle(main).getAdapter()).header;
        TestBackend.idleUntil(() -> header.rankingView.getText().toString().endsWith("%"));
    }
}
