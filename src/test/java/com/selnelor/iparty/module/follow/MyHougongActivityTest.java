/*
 * Robolectric tests for the screen that lists a user's follows and matches. One test logs in a
 * seeded user, waits until both pages show their seeded rows, then checks that tapping the first
 * follow's avatar starts the person-details screen. The other runs each list adapter through a
 * refresh and checks that a year header appears only on the first row of each year. headerRows
 * lays out a bare RecyclerView so the adapter binds real rows. The helper is generic over the item
 * type so that both adapters go through the same scenario.
 */
package com.selnelor.iparty.module.follow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.model.entities.MyFollow;
import com.selnelor.iparty.model.entities.MyMatch;
import com.selnelor.iparty.module.friends.Screens;
import com.selnelor.iparty.module.person.PersonDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyHougongActivityTest {

    @Test
    public void listsFollowsAndMatchesAndOpensAProfile() throws Exception {
        TestBackend.get();
        Screens.logIn("13800000002");
        MyHougongActivity activity = Robolectric.setupActivity(MyHougongActivity.class);
        // The first fragment holds the follow list; its EasyRecyclerView wraps the RecyclerView
        // whose children are the rows.
        final RecyclerView follows = ((EasyRecyclerView) activity.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.eRecyclerView)).getRecyclerView();
        // Waits on both lists, because they load asynchronously: follow names in the first
        // fragment, and the texts anywhere under the ViewPager for the match rows.
        TestBackend.idleUntil(() -> Screens.texts(follows).containsAll(Arrays.asList("晓晴", "婷婷"))
                && Screens.texts(activity.findViewById(R.id.viewPager)).containsAll(Arrays.asList("小雨", "周五下班派对")));

        // The click does not really launch anything; the shadow records the started intent, and
        // getNextStartedActivity reads it.
        follows.getChildAt(0).findViewById(R.id.avatar).performClick();
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonDetailsActivity.class.getName(), person.getComponent().getClassName());
    }

    /** Lays the list out and gives the rows that show a year header. */
    private static List<Integer> headerRows(RecyclerView list) {
        // Measuring with zero specs and laying out in a fixed 1000x3000 box makes the RecyclerView
        // create and bind rows without a window; without this it has no children to inspect.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The child index stands for the row index because layout starts at the top of an
            // unscrolled list.
            if (list.getChildAt(i).findViewById(R.id.yearline).getVisibility() == View.VISIBLE) {
                rows.add(i);
            }
        }
        return rows;
    }

    /** Shows one row of each of two years, then a refresh that adds an earlier row of the first year. */
    public static <T> void assertRefreshHeadsEachYearAtItsFirstRow(RecyclerArrayAdapter<T> adapter, Class<T[]> type) {
        Gson gson = new Gson();
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // Gson fills only the time field of each T. A 2017 item followed by a 2016 item must give
        // headers at rows 0 and 1.
        adapter.addAll(Arrays.asList(gson.fromJson("[{time:'2017-05-01 10:00'},{time:'2016-03-01 10:00'}]", type)));
        assertEquals(Arrays.asList(0, 1), headerRows(list));
        adapter.clear();
        // After the clear, the new list is 2017-06, 2017-05, 2016-03. 2017-05 moves from row 0 to
        // row 1 and now shares its year with row 0, so the headers must be at rows 0 and 2. A
        // header state carried over from the first list would wrongly show one on row 1.
        adapter.addAll(Arrays.asList(gson.fromJson("[{time:'2017-06-01 10:00'},{time:'2017-05-01 10:00'},{time:'2016-03-01 10:00'}]", type)));
        assertEquals(Arrays.asList(0, 2), headerRows(list));
    }

    @Test
    public void aRefreshedListHeadsEachYearAtItsFirstRow() {
        // The array class is passed so that Gson can build items of each adapter's own type.
        assertRefreshHeadsEachYearAtItsFirstRow(new MyFollowAdapter(RuntimeEnvironment.getApplication()), MyFollow[].class);
        assertRefreshHeadsEachYearAtItsFirstRow(new MyMatchesAdapter(RuntimeEnvironment.getApplication()), MyMatch[].class);
    }
}
