package com.selnelor.iparty.module.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baoyz.treasure.Treasure;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.module.chat.ChatActivity;
import com.selnelor.iparty.module.main.MainActivity;
import com.selnelor.iparty.module.user.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class FriendCircleTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /** Logs in through the log-in screen (password 123456) and forgets the screens it opened. */
    public static LoginActivity logIn(String phone) throws Exception {
        Account.INSTANCE.setLogin(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.getStartIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        TestBackend.idleUntil(Account.INSTANCE::isLogin);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return login;
    }

    public static String token() {
        return Treasure.get(RuntimeEnvironment.getApplication(), AccountPreference.class).getToken();
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static RecyclerView openFriendCircle(MainActivity main) {
        main.findViewById(R.id.rb_friends).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
        return ((EasyRecyclerView) tab.findViewById(R.id.recyclerView)).getRecyclerView();
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 1; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + name);
    }

    @Test
    public void showsMyHeaderAndFriendsAndChatsWithOthersOnly() throws Exception {
        logIn("13800000003");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final RecyclerView list = openFriendCircle(main);
        TestBackend.idleUntil(() -> texts(list).containsAll(Arrays.asList("喜欢画画和猫", "的女生", "小雨", "晓晴", "阿杰")));
        FriendCircleAdapter.HeaderViewHolder header = ((FriendCircleAdapter) list.getAdapter()).header;
        assertTrue(header.rankingView.getText().toString().endsWith("%"));
        assertTrue(header.labelView.getChildCount() > 0);

        row(list, "小雨").performClick();
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        row(list, "晓晴").performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("5", chat.getStringExtra("userId"));
    }

    @Test
    public void editsMySignature() throws Exception {
        logIn("13800000004");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final FriendCircleAdapter.HeaderViewHolder header = ((FriendCircleAdapter) openFriendCircle(main).getAdapter()).header;
        TestBackend.idleUntil(() -> header.rankingView.getText().length() > 0);
        header.editButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View dialog = main.getSupportFragmentManager().findFragmentByTag("InputDialog").getView();
        ((EditText) dialog.findViewById(R.id.editText)).setText("今天去跑步");
        dialog.findViewById(R.id.btn_commit).performClick();
        TestBackend.idleUntil(() -> "今天去跑步".equals(NetworkClient.getFriendAPIService().getMyInfo(token()).toBlocking().first().signature));
        assertEquals("今天去跑步", header.tagView.getText().toString());
    }
}
