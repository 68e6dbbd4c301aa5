/*
 * Robolectric tests of MainActivity's toolbar and unread badge. The toolbar title follows a
 * CityUpdateEvent posted on the default EventBus. Its buttons post ToolBarEvents only while the
 * tab that shows them is checked. The badge counts a system message that the server pushes. The
 * server comes from TestBackend.get() once per class and serves both tests.
 */
package com.selnelor.iparty.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.model.event.ToolBarEvent;
import com.selnelor.iparty.module.user.LoginActivityTest;

import iparty.server.BackendServer;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so tests can make the server push messages to a logged-in user.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.get();
    }

    public static class Clicks {
        /**
         * Gets one word per event received, in order, so a single string compare checks both which
         * buttons fired and their order.
         */
        String log = "";

        @Subscribe
        public void on(ToolBarEvent.GroupEvent event) {
            log += "group ";
        }

        @Subscribe
        public void on(ToolBarEvent.AddUserEvent event) {
            log += "add ";
        }

        @Subscribe
        public void on(ToolBarEvent.SettingEvent event) {
            log += "setting ";
        }
    }

    /**
     * The test below shows that meFirst true opens on the rb_me tab.
     */
    private static MainActivity start(boolean meFirst) {
        return Robolectric.buildActivity(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication(), true, meFirst)).setup().get();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click queued on the main looper, so events and tab changes have
        // happened before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Checks only direct children. isShown matters because a tab hides its buttons without
            // removing them, so hidden ones must not count.
            if (child.isShown() && child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void titleShowsTheCityAndButtonsFollowTheTab() {
        MainActivity activity = start(true);
        ViewGroup toolbar = (ViewGroup) activity.findViewById(R.id.toolbar);
        // meFirst was true, so the Me tab starts checked.
        assertEquals(R.id.rb_me, ((RadioGroup) activity.findViewById(R.id.rg_tabs)).getCheckedRadioButtonId());
        EventBus.getDefault().post(new ToolBarEvent.CityUpdateEvent("广州"));
        assertTrue(shows(toolbar, "广州"));

        Clicks clicks = new Clicks();
        EventBus.getDefault().register(clicks);
        // Trace: setting on the Me tab logs "setting ", switching to chat hides setting, then
        // group and add log "group add ", giving "setting group add ".
        click(activity, R.id.tv_setting);
        click(activity, R.id.rb_chat);
        assertTrue(!shows(toolbar, activity.getString(R.string.main_setting)));
        click(activity, R.id.tv_group);
        click(activity, R.id.tv_add_user);
        click(activity, R.id.rb_party);
        // Unregistered before asserting because the default EventBus is process-wide and would
        // keep feeding this subscriber in later tests.
        EventBus.getDefault().unregister(clicks);
        assertEquals("setting group add ", clicks.log);
        // Switching to the party tab hides the add-user button.
        assertTrue(!shows(toolbar, activity.getString(R.string.main_add_user)));
    }

    @Test
    public void badgeCountsUnreadMessages() throws Exception {
        // A real login first, so MainActivity starts with a session able to receive messages for
        // user "3".
        LoginActivityTest.assertOpensMain(LoginActivityTest.logIn(null, "13800000003", "123456"));
        final MainActivity activity = start(false);
        final TextView badge = (TextView) activity.findViewById(R.id.tv_unread);
        assertEquals(View.GONE, badge.getVisibility());
        // Delivery is asynchronous, so the badge is polled until it becomes visible. One message
        // gives the text "1".
        server.imSystemText("3", "欢迎", new HashMap<String, Object>());
        TestBackend.idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }
}
