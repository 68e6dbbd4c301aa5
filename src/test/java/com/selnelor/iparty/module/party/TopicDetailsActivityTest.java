/*
 * Opens topic 3 as a logged-in user and checks that its introduction loads and that its first
 * comments page holds 20 entries. A comment row opens a two-option dialog whose first option
 * copies the text to the clipboard and shows a toast. The header's add button opens an input
 * dialog, and what is committed there must reach the backend's comment list for topic 3. Dialogs
 * are found by fragment tag after draining the main looper, because their commits are posted.
 */
package com.selnelor.iparty.module.party;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;

import iparty.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicDetailsActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.get();
    }

    @Test
    public void topicPageShowsTheTopicCopiesAndComments() throws Exception {
        TestBackend.logIn("13800000006");
        // The 3 is the topic id the backend is later queried with through server.topicComments(3).
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class,
                TopicDetailsActivity.getStartIntent(RuntimeEnvironment.getApplication(), 3, 77)).setup().get();
        // text_intro may still be null while the activity waits for data, so the null check keeps
        // the poll from throwing.
        TestBackend.idleUntil(() -> topic.text_intro != null && "说说旅途中最难忘的一件事".equals(topic.text_intro.getText().toString()));
        RecyclerView list = ((EasyRecyclerView) topic.findViewById(R.id.eRecyclerView)).getRecyclerView();
        // The first page from the backend is expected to hold exactly 20 comments.
        assertEquals(20, ((RecyclerArrayAdapter) list.getAdapter()).getCount());
        // the placeholder comments carry my id, so copy and delete are offered
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment options = (DialogFragment) topic.getSupportFragmentManager().findFragmentByTag("OptionDialog");
        ViewGroup rows = (ViewGroup) options.getView();
        // Two rows, copy and delete, appear because the comment belongs to the logged-in user.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) topic.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我的屏幕,我的评论哈哈哈哈哈哈哈哈,事实上护手霜", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copy must both fill the clipboard with the comment text and confirm with this toast.
        assertEquals("已拷贝到剪切板", ShadowToast.getTextOfLatestToast());

        // The add button sits in the list's header view, not in the activity layout, hence the
        // lookup through headerView.
        topic.headerView.findViewById(R.id.add_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment input = (DialogFragment) topic.getSupportFragmentManager().findFragmentByTag("InputDialog");
        ((EditText) input.getView().findViewById(R.id.editText)).setText("看海最难忘");
        input.getView().findViewById(R.id.btn_commit).performClick();
        // Success is checked on the server side, after the commit's network round trip completes.
        TestBackend.idleUntil(() -> server.topicComments(3).contains("看海最难忘"));
    }
}
