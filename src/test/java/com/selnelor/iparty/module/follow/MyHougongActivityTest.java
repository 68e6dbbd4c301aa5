package com.selnelor.iparty.module.follow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.module.friends.Screens;
import com.selnelor.iparty.module.person.PersonDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyHougongActivityTest {

    @Test
    public void listsFollowsAndMatchesAndOpensAProfile() throws Exception {
        TestBackend.get();
        Screens.logIn("13800000002");
        MyHougongActivity activity = Robolectric.setupActivity(MyHougongActivity.class);
        final RecyclerView follows = ((EasyRecyclerView) activity.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.eRecyclerView)).getRecyclerView();
        TestBackend.idleUntil(() -> Screens.texts(follows).containsAll(Arrays.asList("晓晴", "婷婷"))
                && Screens.texts(activity.findViewById(R.id.viewPager)).containsAll(Arrays.asList("小雨", "周五下班派对")));

        follows.getChildAt(0).findViewById(R.id.avatar).performClick();
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonDetailsActivity.class.getName(), person.getComponent().getClassName());
    }
}
