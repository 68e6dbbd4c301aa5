/*
 * Robolectric tests of the Me tab in MainActivity and the screens it opens: profile, photo strip,
 * photo viewer, my parties, about and settings. Each test logs in a seeded account and waits with
 * TestBackend.idleUntil for asynchronous loads instead of fixed sleeps. Navigation uses
 * PersonalInfoActivityTest's helpers: click idles the looper, next builds the activity a click
 * started, and option taps a row of an OptionDialog. Photo tests write a real JPEG into the public
 * pictures folder so the add-photo flow has a file to pick. Tests that swap in a refusing storage
 * server restore the usual backend in a finally block.
 */
package com.selnelor.iparty.module.me;

import static com.selnelor.iparty.module.me.PersonalInfoActivityTest.click;
import static com.selnelor.iparty.module.me.PersonalInfoActivityTest.dataManager;
import static com.selnelor.iparty.module.me.PersonalInfoActivityTest.dialog;
import static com.selnelor.iparty.TestBackend.logIn;
import static com.selnelor.iparty.module.me.PersonalInfoActivityTest.next;
import static com.selnelor.iparty.module.me.PersonalInfoActivityTest.option;
import static com.selnelor.iparty.module.me.PersonalInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.XApp;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.model.entities.Album;
import com.selnelor.iparty.model.entities.MyParty;
import com.selnelor.iparty.model.event.UserPhotoEvent;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.module.chat.ChatActivity;
import com.selnelor.iparty.module.follow.MyHougongActivityTest;
import com.selnelor.iparty.module.main.AboutActivity;
import com.selnelor.iparty.module.main.H5DetailsActivity;
import com.selnelor.iparty.module.main.MainActivity;
import com.selnelor.iparty.module.main.ViewPhotosActivity;
import com.selnelor.iparty.module.setting.SettingActivity;
import com.selnelor.iparty.module.user.LoginActivity;
import com.selnelor.iparty.rxbus.RxBus;
import com.selnelor.iparty.widget.dialog.LikeListDialog;

import iparty.server.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Me tab and the screens it opens, logged in as a seeded user of the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Before
    public void backend() {
        // Runs before every test, not once per class, so each test starts from TestBackend.get()
        // again after another swapped the storage server.
        TestBackend.get();
    }

    /**
     * Opens MainActivity with both start flags true, which lands on the Me tab. Returns only once
     * the nickname label shows the expected name, meaning the profile load has arrived.
     */
    private static MainActivity meTab(final String nickname) throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.getStartIntent(XApp.getInstance(), true, true)).setup().get();
        TestBackend.idleUntil(() -> nickname.equals(text(main, R.id.tv_nickname)));
        return main;
    }

    private static int strip(Activity main) {
        // Counts the adapter's items rather than laid-out children, so it works without measuring
        // or laying out the list.
        return ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void profileShowsNicknameCompanyAndPhotos() throws Exception {
        logIn("13800000003");
        MainActivity main = meTab("小雨");
        assertEquals("蓝鲸设计", text(main, R.id.tv_company));
        assertEquals("设计师", text(main, R.id.tv_career));
        // The photo count is shown in parentheses and agrees with the strip's item count.
        assertEquals("(3)", text(main, R.id.tv_photo_count));
        assertEquals(3, strip(main));
        // The loaded profile is also cached under the key "profile".
        assertTrue(dataManager().cacheManager.get("profile").contains("小雨"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command runs the app
    public void galleryPhotoIsUploadedAndTheStripGrows() throws Exception {
        logIn("13800000004");
        // Creates the public pictures folder and a 40x30 JPEG at quality 90 before the Me tab
        // opens, so the second option of the add-photo dialog finds a picture.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "beach.jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        final MainActivity main = meTab("大伟");
        assertEquals(1, strip(main));
        click(main.findViewById(R.id.iv_add_photo));
        // The upload runs asynchronously, so the strip is polled until it grows from 1 to 2.
        option(main, 1);
        TestBackend.idleUntil(() -> strip(main) == 2);
        assertEquals("(2)", text(main, R.id.tv_photo_count));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRefusedPhotoUploadIsReportedAndTheStripStays() throws Exception {
        // The returned server must be stopped. The finally block stops it, deletes the picture and
        // calls TestBackend.get() so later tests get the regular backend.
        BackendServer storage = TestBackend.refusingStorage();
        File park = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "park.jpg");
        try {
            logIn("13800000003");
            park.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(park)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            final MainActivity main = meTab("小雨");
            click(main.findViewById(R.id.iv_add_photo));
            option(main, 1);
            // Waits for the interact_error toast. The latest dialog is then expected closed and
            // the strip still at its original 3 photos.
            TestBackend.idleUntil(() -> main.getString(R.string.interact_error).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(3, strip(main));
        } finally {
            park.delete();
            storage.stop();
            TestBackend.get();
        }
    }

    @Test
    public void lastPhotoDeletedLeavesAnEmptyStrip() throws Exception {
        logIn("13800000004");
        final MainActivity main = meTab("大伟");
        assertTrue(strip(main) > 0);
        // Deletes every photo of user "4" straight through the API with the session token. The tab
        // knows nothing of it until the event below.
        String token = dataManager().getAccountPref().getToken();
        for (Album photo : NetworkClient.getAPIservice().getUserPhotoList(token, "4").execute().body().photos) {
            NetworkClient.getAPIservice().deletePhoto(token, photo.getFilekey(), photo.getImg()).toBlocking().first();
        }
        RxBus.getInstance().post(new UserPhotoEvent(true)); // as the photo screen does after a delete
        TestBackend.idleUntil(() -> strip(main) == 0);
        // With no photos the count label is empty rather than "(0)", and the no-photo placeholder
        // appears.
        assertEquals("", text(main, R.id.tv_photo_count));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_no_photo).getVisibility());
    }

    @Test
    public void ownPhotoIsDeletedAndTheStripReloads() throws Exception {
        logIn("13800000002");
        final MainActivity main = meTab("阿杰");
        final int before = strip(main);
        RecyclerView recyclerView = (RecyclerView) main.findViewById(R.id.recyclerView);
        // A RecyclerView has no child views until it is measured and laid out. The 1000x200 area
        // gives it room to create the first item so it can be clicked.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 200);
        click(recyclerView.getChildAt(0));
        ViewPhotosActivity photos = next(main, ViewPhotosActivity.class);
        // Viewing one's own photo hides the like button and offers delete.
        assertEquals(View.GONE, photos.findViewById(R.id.btn_like).getVisibility());
        click(photos.findViewById(R.id.btn_delete));
        // Waits for the count to drop by one; with before = 3 the label must read "(2)".
        TestBackend.idleUntil(() -> ("(" + (before - 1) + ")").equals(text(main, R.id.tv_photo_count)));
        assertEquals(before - 1, strip(main));
    }

    @Test
    public void friendLikesAPhotoAndTheOwnerSeesTheLiker() throws Exception {
        // The default zone is JVM-wide, so it is saved here and restored in finally to keep other
        // tests unaffected.
        TimeZone zone = TimeZone.getDefault();
        // a zone where the like comes at 14:30
        long offset = Math.floorMod(14 * 60 + 30 - System.currentTimeMillis() / 60000 % 1440 + 720, 1440) - 720;
        // offset is the minutes to add to UTC so the local clock reads 14:30, kept within
        // -720..719. For example, at 06:30 UTC (390): floorMod(870 - 390 + 720, 1440) - 720 = 480,
        // formatted as "GMT+08:00"; -90 would give "GMT-01:30".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        try {
            logIn("13800000002");
            String token = dataManager().getAccountPref().getToken();
            // Fetches user "7"'s album while logged in as another account. The viewer opened with
            // false then hides delete and allows liking.
            ArrayList<Album> album = new ArrayList<>(NetworkClient.getAPIservice().getUserPhotoList(token, "7").execute().body().photos);
            final ViewPhotosActivity friend = Robolectric.buildActivity(ViewPhotosActivity.class,
                    ViewPhotosActivity.getStartIntent(XApp.getInstance(), 0, album, false)).setup().get();
            assertEquals(View.GONE, friend.findViewById(R.id.btn_delete).getVisibility());
            click(friend.findViewById(R.id.btn_like));
            // The like is sent asynchronously, so the label is polled until it reads one like.
            TestBackend.idleUntil(() -> "赞 1".equals(text(friend, R.id.tv_like_count)));

            // Switches to the album owner, who opens the same album with true and can list who
            // liked it.
            logIn("13800000007");
            final ViewPhotosActivity own = Robolectric.buildActivity(ViewPhotosActivity.class,
                    ViewPhotosActivity.getStartIntent(XApp.getInstance(), 0, album, true)).setup().get();
            click(own.findViewById(R.id.btn_likers));
            View likers = dialog(own, LikeListDialog.class).getView();
            RecyclerView list = (RecyclerView) likers.findViewById(R.id.recyclerView);
            list.measure(0, 0);
            // Laid out large enough for the liker rows to exist before reading the first one.
            list.layout(0, 0, 1000, 1000);
            assertEquals("阿杰", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
            // Accepts any minute from 14:30 to 14:39, leaving room for time to pass between the
            // zone setup and the like.
            assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString().matches("\\d\\d/\\d\\d 14:3\\d"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void myPartiesShowYearHeadersAndOpenTheGroupChat() throws Exception {
        logIn("13800000002");
        // Built without an intent. The list loads asynchronously, so it is polled until at least
        // three parties arrive.
        final MyPartiesActivity parties = Robolectric.buildActivity(MyPartiesActivity.class).setup().get();
        final RecyclerView list = ((EasyRecyclerView) parties.findViewById(R.id.eRecyclerView)).getRecyclerView();
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() >= 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View first = list.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.yearline).getVisibility());
        // Only the first row of a year shows the year line; the second row here belongs to the
        // same year and hides it.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.yearline).getVisibility());
        String name = ((TextView) first.findViewById(R.id.tv_party_name)).getText().toString();
        click(first);
        Intent chat = shadowOf(parties).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The default 1 is passed so that a missing chatType extra would fail the comparison with
        // 2.
        assertEquals(2, chat.getIntExtra("chatType", 1));
        // The chat receives the party name as its nickname extra.
        assertEquals(name, chat.getStringExtra("nickname"));
    }

    @Test
    public void aRefreshedPartyListHeadsEachYearAtItsFirstRow() {
        // Reuses MyHougongActivityTest's refresh assertion with this adapter and the MyParty array
        // type it deserializes.
        MyHougongActivityTest.assertRefreshHeadsEachYearAtItsFirstRow(new MyPartiesAdapter(RuntimeEnvironment.getApplication()), MyParty[].class);
    }

    @Test
    public void aboutFeedbackAndRecommend() throws Exception {
        logIn("13800000002");
        MainActivity main = meTab("阿杰");
        click(main.findViewById(R.id.item_about));
        AboutActivity about = next(main, AboutActivity.class);
        // The about screen shows version "1.0.0", and its agreement link opens H5DetailsActivity.
        assertEquals("1.0.0", text(about, R.id.tv_versions));
        click(about.findViewById(R.id.tv_agreement));
        assertEquals(H5DetailsActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        click(about.findViewById(R.id.ll_upgrade));
        click(main.findViewById(R.id.item_advise));
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(H5DetailsActivity.class.getName(), feedback.getComponent().getClassName());
        // Recommending writes a share image to assets/shareImg.jpg under the cache directory
        // asynchronously, so the test waits for the file to appear.
        final File shared = new File(main.getCacheDir(), "assets/shareImg.jpg");
        click(main.findViewById(R.id.item_recommend));
        TestBackend.idleUntil(shared::exists);
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        logIn("13800000002");
        MainActivity main = meTab("阿杰");
        final File old = new File(main.getCacheDir(), "old.bin");
        try (FileOutputStream out = new FileOutputStream(old)) {
            // 10 << 20 is 10,485,760 bytes (10 MiB), enough that the settings screen reports the
            // cache size in MB.
            out.write(new byte[10 << 20]);
        }
        click(main.findViewById(R.id.tv_setting));
        final SettingActivity setting = next(main, SettingActivity.class);
        TestBackend.idleUntil(() -> text(setting, R.id.tv_cache_size).contains("MB"));
        click(setting.findViewById(R.id.item_clear_cache));
        // Waits until clearing removes the file and the size no longer reads in MB.
        TestBackend.idleUntil(() -> !old.exists() && !text(setting, R.id.tv_cache_size).contains("MB"));
        click(setting.findViewById(R.id.btn_logout));
        // Logout starts LoginActivity, clears the stored token, marks the account logged out and
        // finishes the settings screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertNull(dataManager().getAccountPref().getToken());
        assertFalse(Account.INSTANCE.isLogin());
        assertTrue(setting.isFinishing());
    }
}
