/*
 * Builds the app's own views inside a bare FragmentActivity and drives them only through their
 * public methods. RecyclerViewEx gets a simple text adapter to check that later additions show and
 * that reaching the end of each full page asks for the next one. The tab, timeline and banner
 * tests check layout on empty data and measured sizes; the timeline test records drawn lines
 * through a Canvas subclass. The toolbar tests check which buttons and texts remain after icons,
 * titles and listeners are set in different orders. A fresh activity is made before each test, so
 * no view carries over between tests.
 */
package com.selnelor.iparty.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.widget.banner.BannerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own views, built in a plain activity and driven through their public methods.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * Recreated before every test, and replaced as content view by the tests that need layout.
     */
    private FragmentActivity activity;

    @Before
    public void activity() {
        // Called only so the backend is ready for app code that may need it; its result is not
        // used.
        TestBackend.get();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Runs all work queued on the main looper, such as layout passes and adapter updates, before
     * assertions read the views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A list of fixed-height text rows, changed by the caller and notified on itself. */
    static class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Changed directly by tests; a caller that changes it without add must also notify the
         * adapter itself.
         */
        final List<String> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Each row is fixed at 100 pixels high, so how many rows fit on screen depends only on
            // the list's height.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            // ViewHolder is abstract, so an empty anonymous subclass is needed.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Appends count rows numbered after the existing ones and reports only that range: with 10
         * items, add(10) adds "item 10" to "item 19" and calls notifyItemRangeInserted(10, 10).
         */
        void add(int count) {
            int start = items.size();
            for (int i = 0; i < count; i++) {
                items.add("item " + (start + i));
            }
            notifyItemRangeInserted(start, count);
        }
    }

    /**
     * The list has to be the activity's content view and be laid out before holders exist, which
     * is why setContentView is followed by idle.
     */
    private RecyclerViewEx list(TextAdapter adapter) {
        RecyclerViewEx list = new RecyclerViewEx(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        idle();
        return list;
    }

    @Test
    public void listShowsItemsItsCallerAddsLater() {
        TextAdapter adapter = new TextAdapter();
        adapter.items.addAll(Arrays.asList("a", "b"));
        RecyclerViewEx list = list(adapter);
        adapter.items.add("c");
        adapter.notifyDataSetChanged();
        idle();
        // The holder is null unless a layout pass has bound position 2, so non-null proves the
        // notified change was laid out.
        RecyclerView.ViewHolder third = list.findViewHolderForAdapterPosition(2);
        assertNotNull(third);
        assertEquals("c", ((TextView) third.itemView).getText().toString());
    }

    @Test
    public void scrollingToTheEndOfEachFullPageLoadsTheNextOne() {
        TextAdapter adapter = new TextAdapter();
        adapter.add(10);
        RecyclerViewEx list = list(adapter);
        final int[] loads = {0};
        // A one-element array lets the lambda count calls, since captured locals must be
        // effectively final.
        list.setOnLoadDataListener(() -> loads[0]++);

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // onScrollStateChanged is called directly with IDLE to act as the end of a scroll at the
        // last row, which must ask for one load.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads[0]);

        // A second page of 10 gives 20 rows; scrolling to row 19 and going idle again must trigger
        // exactly one more load.
        adapter.add(10);
        idle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, loads[0]);
    }

    @Test
    public void fullWidthTabsTakeAnEmptyList() {
        TextTabLayout tabs = new TextTabLayout(activity);
        // Full-width mode with tabs already built, then an empty list, must rebuild the container
        // to zero tabs without failing.
        tabs.setItemIsFull(true);
        tabs.setTabData(Arrays.asList("关注", "匹配"));
        tabs.setTabData(new ArrayList<String>());
        assertEquals(0, ((ViewGroup) tabs.getChildAt(0)).getChildCount());
    }

    @Test
    public void timelineStaysWithinAWrappedRow() {
        TimelineView timeline = new TimelineView(activity);
        // Line type 1 with a 20 by 20 child in a 64-wide row of minimum height 100 is expected to
        // draw at x 32, half the width.
        timeline.setLineType(1);
        timeline.setMinimumHeight(100);
        timeline.addView(new View(activity), new FrameLayout.LayoutParams(20, 20));
        timeline.measure(View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        timeline.layout(0, 0, 64, timeline.getMeasuredHeight());
        // The content is only 20 tall, so the minimum height of 100 sets the measured height
        // within the 500 limit.
        assertEquals(100, timeline.getMeasuredHeight());
        final List<String> lines = new ArrayList<>();
        // This Canvas subclass records each drawLine call as integer coordinates so the exact
        // segments can be compared.
        timeline.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines.add((int) startX + "," + (int) startY + "-" + (int) stopX + "," + (int) stopY);
            }
        });
        // Two segments, 0 to 40 and 60 to 100, leave a 20 pixel gap matching the child's height,
        // with its middle at 50, half the row's height.
        assertEquals(Arrays.asList("32,0-32,40", "32,60-32,100"), lines);
    }

    @Test
    public void bannerTakesTheHeightOfItsRatio() {
        BannerLayout banner = new BannerLayout(activity);
        banner.setHeightRatio(0.5f);
        // With an exact width of 1000 and ratio 0.5, the height must come out as 1000 × 0.5 = 500
        // even though the height spec is UNSPECIFIED.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(500, banner.getMeasuredHeight());
        // The first child must be measured to the same 500 as the banner.
        assertEquals(500, banner.getChildAt(0).getMeasuredHeight());
    }

    /**
     * Collects only the direct children of the given type; nested views are not searched.
     */
    private static List<View> children(ViewGroup parent, Class<?> type) {
        List<View> found = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) {
                found.add(parent.getChildAt(i));
            }
        }
        return found;
    }

    /**
     * Reads the drawable's source resource id from its Robolectric shadow, so tests can tell which
     * icon a button shows.
     */
    private static int resId(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void toolbarIconsReplaceTheImageOfTheirButtons() {
        TitleToolBar toolbar = new TitleToolBar(activity);
        toolbar.setLeftIcon(R.drawable.ic_male);
        toolbar.setRightIcon(R.drawable.ic_female);
        // Setting the right icon twice must replace the image, not add a button, so both buttons
        // end up with ic_male.
        toolbar.setRightIcon(R.drawable.ic_male);
        List<View> buttons = children(toolbar, ImageButton.class);
        assertEquals(2, buttons.size());
        for (View button : buttons) {
            assertEquals(R.drawable.ic_male, resId((ImageButton) button));
        }
    }

    @Test
    public void toolbarRightSideKeepsOneViewAndItsListener() {
        final int[] clicks = {0};
        TitleToolBar texts = new TitleToolBar(activity);
        texts.setRightTitle("保存");
        texts.setRightViewListener(v -> clicks[0]++);
        // An icon set after a right title is expected to become the text's left compound drawable,
        // keeping the listener set on the text.
        texts.setRightIcon(R.drawable.ic_male);
        List<View> textViews = children(texts, TextView.class);
        assertEquals(2, textViews.size()); // the title and the right text
        TextView right = (TextView) textViews.get(1);
        assertEquals("保存", right.getText().toString());
        assertNotNull(right.getCompoundDrawables()[0]);
        right.performClick();
        assertEquals(1, clicks[0]);

        TitleToolBar icon = new TitleToolBar(activity);
        icon.setRightIcon(R.drawable.ic_male);
        icon.setRightViewListener(v -> clicks[0]++);
        // A right title set after an icon is expected to replace the icon button with a text, and
        // the listener set earlier must move to it, making the count 2.
        icon.setRightTitle("成员");
        assertEquals(1, children(icon, ImageButton.class).size()); // the back button only
        right = (TextView) children(icon, TextView.class).get(1);
        assertEquals("成员", right.getText().toString());
        right.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void toolbarTakesAnEmptyLeftTitle() {
        TitleToolBar toolbar = new TitleToolBar(activity);
        toolbar.setLeftTitle("");
        // Both an empty and a null left title must leave the back button in place.
        toolbar.setLeftTitle(null);
        assertEquals(1, children(toolbar, ImageButton.class).size());
    }

    @Test
    public void backButtonFinishesTheActivityUnderAThemedParent() {
        // The toolbar's context is a ContextThemeWrapper around the activity, not the activity
        // itself, so the back button must still finish the activity through the wrapper.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(activity, R.style.AppTheme));
        TitleToolBar toolbar = new TitleToolBar(parent.getContext());
        parent.addView(toolbar);
        activity.setContentView(parent);
        children(toolbar, ImageButton.class).get(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
