// Stand-in for EasyRecyclerView's EasyRecyclerView (com.jude.easyrecyclerview): a list with progress, empty and refresh states.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Hosts a SwipeRefreshLayout around a RecyclerView, a progress view and an empty view; one of
 * them shows at a time. Whenever the adapter reports a change, the list shows when it holds
 * items and the empty view when it holds none (the list stays when no empty view was set).
 */
public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final FrameLayout progressView;
    /**
     * This stub has no error view; the library's widget also has one, with showError and
     * setErrorView.
     */
    private final FrameLayout emptyView;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Pull to refresh only works once a listener is set.
        refreshLayout.setEnabled(false);
        progressView = new FrameLayout(context);
        progressView.addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        emptyView = new FrameLayout(context);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(progressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showRecycler();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /** Attaches the adapter and shows the list or the empty view at once. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        attach(adapter);
        update();
    }

    /** Attaches the adapter and shows the progress view until the adapter reports a change. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        attach(adapter);
        showProgress();
    }

    private void attach(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    public void setProgressView(@LayoutRes int layout) {
        progressView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layout, progressView);
    }

    public void setEmptyView(@LayoutRes int layout) {
        emptyView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layout, emptyView);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void showProgress() {
        show(progressView);
    }

    public void showRecycler() {
        show(refreshLayout);
    }

    private void update() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
        show(count == 0 && emptyView.getChildCount() > 0 ? emptyView : refreshLayout);
    }

    private void show(View shown) {
        refreshLayout.setVisibility(shown == refreshLayout ? VISIBLE : GONE);
        progressView.setVisibility(shown == progressView ? VISIBLE : GONE);
        emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
    }
}
