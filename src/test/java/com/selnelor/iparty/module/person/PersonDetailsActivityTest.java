/*
 * Logs in, asks PersonDetailsActivity.openActivity to open user 3, then builds the activity from
 * the intent it started. The test checks the profile fields and the three list items the backend
 * returns, then presses follow and waits for the confirmation toast.
 */
package com.selnelor.iparty.module.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.module.friends.Screens;
import com.selnelor.iparty.module.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonDetailsActivityTest {

    @Test
    public void showsTheUserAndFollows() throws Exception {
        // Called only so the backend is ready before logging in; the returned server is not needed
        // here.
        TestBackend.get();
        LoginActivity caller = Screens.logIn("13800000008");
        PersonDetailsActivity.openActivity(caller, "3");
        // The activity is rebuilt from the intent openActivity started, so the extras it packed
        // are the ones under test.
        final PersonDetailsActivity activity = Robolectric.buildActivity(PersonDetailsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        TestBackend.idleUntil(() -> "小雨".equals(((TextView) activity.findViewById(R.id.tv_nickname)).getText().toString()));
        assertEquals("设计师", ((TextView) activity.findViewById(R.id.tv_career)).getText().toString());
        assertEquals("喜欢画画和猫", ((TextView) activity.findViewById(R.id.tv_signature)).getText().toString());
        // User 3 is expected to come back with three entries in the list.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        activity.findViewById(R.id.btn_follow).performClick();
        // Following is a backend call, so the test waits for the "已关注" toast.
        TestBackend.idleUntil(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
    }
}
