/*
 * Robolectric tests of PersonalInfoActivity editing the nickname, sex, avatar and city of a
 * logged-in seeded account. Its package-private static helpers are also imported by MeTabTest.
 * next records the intent a click started in the static started field and builds that activity
 * from it. answer must follow next, because it hands the opened activity's result back to the
 * caller for that same intent. dialog and idleUntil poll the looper until fragments or
 * asynchronous results show up.
 */
package com.selnelor.iparty.module.me;

import static com.selnelor.iparty.TestBackend.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.XApp;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.db.Region;
import com.selnelor.iparty.model.db.User;
import com.selnelor.iparty.module.city.CitySelecterActivity;
import com.selnelor.iparty.widget.dialog.ConfirmDialog;
import com.selnelor.iparty.widget.dialog.OptionDialog;

import iparty.server.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Editing my profile against the backend stand-in; the helpers serve the Me tab's tests too.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @BeforeClass
    public static void backend() {
        // Runs once for the class; every test here logs in its own account.
        TestBackend.get();
    }

    /** Clicks, then lets ButterKnife's click debouncer re-enable itself. */
    static void click(View view) {
        try {
            view.performClick();
        } finally {
            // Idles in finally so queued main-looper work runs even when the click throws.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static DataManager dataManager() {
        return XApp.getInstance().getAppComponent().getDataManager();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the activity's support fragment manager holds a fragment of the given type, then
     * returns the first match in fragment-list order.
     */
    static <T extends Fragment> T dialog(final FragmentActivity activity, final Class<T> type) throws Exception {
        final List<T> found = new ArrayList<>();
        TestBackend.idleUntil(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment)) {
                    found.add(type.cast(fragment));
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    static void option(FragmentActivity activity, int index) throws Exception {
        // Rows are taken as direct children of the dialog's root view, so index 0 is the first
        // option.
        click(((ViewGroup) dialog(activity, OptionDialog.class).getView()).getChildAt(index));
    }

    /**
     * Static and overwritten by every next call, so answer always replies to the most recently
     * started activity.
     */
    static Intent started;

    static <T extends Activity> T next(Activity from, Class<T> type) {
        started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // Fails fast if the click started a different activity, then creates, starts and resumes
        // the expected one from the same intent.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    static void answer(Activity to, Activity from) {
        // Delivers from's result code and result intent to to, as if the activity started with
        // started had returned.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Finds a direct child by exact text. A missing one throws AssertionError naming the text, so
     * the calling test fails there.
     */
    static View withText(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void nicknameIsEditedThroughTheModifyPage() throws Exception {
        logIn("13800000006");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        assertEquals("子豪", text(info, R.id.tv_nickname));
        click(info.findViewById(R.id.nickname_item));
        final ModifyUserInfoActivity modify = next(info, ModifyUserInfoActivity.class);
        ((EditText) modify.findViewById(R.id.editText)).setText("豪哥");
        // The save button is found by its label among the toolbar's direct children.
        click(withText((ViewGroup) modify.findViewById(R.id.toolbar), "保存"));
        // Saving is asynchronous; the modify screen finishes once it is done, and only then is its
        // result passed back.
        TestBackend.idleUntil(modify::isFinishing);
        answer(info, modify);
        assertEquals("豪哥", text(info, R.id.tv_nickname));
        // The change also reaches the locally stored user "6".
        assertEquals("豪哥", User.getUser("6").nickname);
    }

    @Test
    public void sexIsSetOnce() throws Exception {
        logIn("13800000010");
        final PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // The first change asks for confirmation, then offers options; option 0 stores sex "1" and
        // shows 男.
        click(info.findViewById(R.id.sex_item));
        click(dialog(info, ConfirmDialog.class).getView().findViewById(R.id.btnOk));
        option(info, 0);
        TestBackend.idleUntil(() -> "1".equals(User.getUser("10").sex));
        assertEquals("男", text(info, R.id.tv_sex));
        // A second attempt is refused with a toast.
        click(info.findViewById(R.id.sex_item));
        assertEquals("性别不能重复修改", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sexRowAsksWhenMyUserIsNotStoredLocally() throws Exception {
        logIn("13800000009");
        // With user "9" no longer stored locally, tapping the sex row must still show the
        // confirmation; dialog() waiting for it is the assertion.
        TestBackend.forgetLocalUsers();
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        click(info.findViewById(R.id.sex_item));
        dialog(info, ConfirmDialog.class);
    }

    @Test
    public void aRefusedAvatarUploadIsReportedAndNotKept() throws Exception {
        BackendServer storage = TestBackend.refusingStorage();
        File face = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "face.jpg");
        try {
            logIn("13800000002");
            // Recorded so the avatar can be checked unchanged after the refused upload.
            String avatar = dataManager().getAccountPref().getAvater();
            face.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(face)) {
                // A three-byte file under DCIM named face.jpg is what the avatar flow picks up.
                out.write(new byte[]{1, 2, 3});
            }
            // Camera and storage permissions are granted before the activity starts, so the avatar
            // options run with them.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
            click(info.findViewById(R.id.avatar_item));
            option(info, 0);
            // Waits for the 请求错误 toast. The latest dialog must then be closed, and neither the
            // account preference nor the stored user "2" may keep a new avatar.
            TestBackend.idleUntil(() -> "请求错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(avatar, dataManager().getAccountPref().getAvater());
            assertEquals(avatar, User.getUser("2").avatar);
        } finally {
            face.delete();
            storage.stop();
            TestBackend.get();
        }
    }

    @Test
    public void cityIsPickedFromTheRegions() throws Exception {
        logIn("13800000008");
        // Waits for the four regions to be stored locally, since the city picker lists them.
        TestBackend.idleUntil(() -> Region.loadAllAsList().size() == 4);
        final PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        click(info.findViewById(R.id.city_item));
        CitySelecterActivity picker = next(info, CitySelecterActivity.class);
        assertEquals("当前城市：广州", text(picker, R.id.tv_current_city));
        ListView list = (ListView) picker.findViewById(R.id.listView);
        list.measure(0, 0);
        // Laid out 1000x2000 so the list creates its rows before they are read.
        list.layout(0, 0, 1000, 2000);
        assertEquals("B", ((TextView) list.getChildAt(0).findViewById(R.id.catalog)).getText().toString());
        View shenzhen = list.getChildAt(2);
        assertEquals("深圳", ((TextView) shenzhen.findViewById(R.id.title)).getText().toString());
        // Row 2, 深圳, shows its catalog header because it starts a new letter after the first rows.
        assertEquals(View.VISIBLE, shenzhen.findViewById(R.id.catalog).getVisibility());
        // Clicking the row makes the picker set a result, which answer passes back to the info
        // screen.
        list.performItemClick(shenzhen, 2, 2);
        answer(info, picker);
        assertEquals("深圳", text(info, R.id.tv_city));
        // The city change is sent to the server asynchronously; the local user "8" ends with
        // cityId 77.
        TestBackend.idleUntil(() -> User.getUser("8").cityId == 77);
    }
}
