// Stand-in for GalleryFinal's PauseOnScrollListener (cn.finalteam.galleryfinal): pauses image loading while a list scrolls.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.widget.AbsListView;

/**
 * Calls pause() when the list starts scrolling (by touch if pauseOnScroll, by fling if
 * pauseOnFling) and resume() when it stops.
 */
public abstract class PauseOnScrollListener implements AbsListView.OnScrollListener {

    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private Activity activity;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    public abstract void resume();

    public abstract void pause();

    /** The activity of the list last scrolled, or null before any scroll. */
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view.getContext() instanceof Activity) {
            activity = (Activity) view.getContext();
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            resume();
        } else if ((scrollState == SCROLL_STATE_TOUCH_SCROLL && pauseOnScroll)
                || (scrollState == SCROLL_STATE_FLING && pauseOnFling)) {
            pause();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
