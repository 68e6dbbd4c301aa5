/*
 * Exercises the local database tables directly. The plain Application in the config keeps the
 * app's own start-up out of the test, so DBFlow is initialised by hand before each test. Regions
 * are looked up by city name, and friend-request messages parsed from JSON count as unread until
 * one is saved as read.
 */
package com.selnelor.iparty.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.selnelor.iparty.model.message.AddFriendMsg;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseTest {

    @Before
    public void openDatabase() {
        // Needed before any model is saved or queried, because the app's own Application is
        // replaced by a plain one.
        FlowManager.init(RuntimeEnvironment.getApplication());
    }

    private static Region region(int cityId, String cityName) {
        Region region = new Region();
        region.cityId = cityId;
        region.cityName = cityName;
        return region;
    }

    @Test
    public void loadByCityFindsASavedRegion() {
        Region.saveAll(Arrays.asList(region(77, "上海"), region(52, "北京")));
        assertEquals(77, Region.loadByCity("上海").cityId);
        // An unknown city gives null rather than throwing.
        assertNull(Region.loadByCity("广州"));
    }

    @Test
    public void friendRequestsCountAsUnreadUntilMarkedRead() {
        AddFriendMsg.parse("{\"time\":\"100\",\"cmd\":\"addFriend\",\"userid\":\"5\"}").save();
        AddFriendMsg.parse("{\"time\":\"200\",\"cmd\":\"addFriend\",\"userid\":\"6\"}").save();
        // This message has a different cmd, and the assertions expect it not to be counted, which
        // leaves 2.
        AddFriendMsg.parse("{\"time\":\"300\",\"cmd\":\"prepare_notify\"}").save();
        assertEquals(2, AddFriendMsg.getUnreadCount());

        AddFriendMsg read = AddFriendMsg.getMessage("100");
        read.isRead = true;
        read.save();
        assertEquals(1, AddFriendMsg.getUnreadCount());
        // With the first request read, the assertions expect the request from user 6 to head the
        // list.
        assertEquals("6", AddFriendMsg.getMessageList().get(0).userid);
    }
}
