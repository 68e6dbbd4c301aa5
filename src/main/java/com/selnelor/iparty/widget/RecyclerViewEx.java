/*
 * Wraps whatever adapter the caller sets in WrapperAdapter. The wrapper lists header views first,
 * then the caller's items, then footer views, and its count adds one slot while an empty frame is
 * set. Headers and footers use their view's hashCode as view type and are never bound. When
 * scrolling stops with the last position visible and the last page was full, the listener is asked
 * for more, the load-more footer shows, and further requests wait until the wrapped adapter
 * reports a change. Positions the RecyclerView sees are the wrapped adapter's positions shifted by
 * the header count.
 */
package com.selnelor.iparty.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 支持LoadMore，通过OnLoadDataListener接口声明加载回调
 * <p/>
 * 支持GridLayoutManager
 */
public class RecyclerViewEx extends RecyclerView {

    /**
     * Extra rows shown before the wrapped items; each view's hashCode doubles as its view type.
     */
    private ArrayList<View> headerViews = new ArrayList<>();
    /**
     * Extra rows after the wrapped items; the constructor puts the load-more view here.
     */
    private ArrayList<View> footerViews = new ArrayList<>();
    private FrameLayout emptyFrame;
    private LinearLayout loadMoreView;
    private TextView loadTextView;
    private WrapperAdapter wrapperAdapter;
    private OnLoadDataListener loadDataListener;
    /**
     * While true, no further load-more request is fired. Any data change of the wrapped adapter
     * clears it.
     */
    private boolean loading = false;
    /**
     * A page counts as full when the wrapped count is a multiple of this. It is used as a modulus,
     * so it must not be 0.
     */
    private int pageSize = 10;
    private boolean loadMoreEnabled = true;

    public RecyclerViewEx(Context context) {
        this(context, null);
    }

    public RecyclerViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The load-more view is the last footer, hidden until a request fires.
        loadMoreView = new LinearLayout(context);
        loadMoreView.setGravity(Gravity.CENTER);
        loadMoreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        loadTextView = new TextView(context);
        loadMoreView.addView(loadTextView);
        loadMoreView.setVisibility(View.GONE);
        footerViews.add(loadMoreView);
    }

    public FrameLayout getEmptyFrame() {
        return emptyFrame;
    }

    /**
     * load more回调
     */
    public interface OnLoadDataListener {
        void onLoadData();
    }

    public void setOnLoadDataListener(OnLoadDataListener listener) {
        loadDataListener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnabled = enable;
    }

    /**
     * 设置每页大小 默认 10
     *
     * @param pageSize int
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLoadText(String text) {
        loadTextView.setText(text);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The RecyclerView only sees the wrapper, so getAdapter() returns it, not the adapter
        // passed in. A GridLayoutManager must already be set here for the wrapper to install its
        // span lookup on attach.
        wrapperAdapter = new WrapperAdapter(adapter);
        super.setAdapter(wrapperAdapter);
    }

    @Override
    public void onScrollStateChanged(int newState) {
        super.onScrollStateChanged(newState);
        // Only an idle scroll with a listener, no pending request and load more enabled is
        // considered.
        if (newState == SCROLL_STATE_IDLE && loadDataListener != null && !loading && loadMoreEnabled) {
            int lastVisibleItem = getLastVisibleItemPosition();
            // With pageSize 10, no headers, 20 items and the footer, the count is 21. The request
            // fires once position 20 is visible, since 20 % 10 == 0. At 15 items, 15 % 10 is 5, so
            // a short last page ends further requests.
            if (getLayoutManager().getItemCount() > pageSize - 1 && lastVisibleItem >= getLayoutManager().getItemCount() - 1
                    // 仅当已加载条目数是每页条目数的整数倍时才加载下一页
                    && wrapperAdapter.getWrappedItemCount() % pageSize == 0) {
                loadMoreView.setVisibility(View.VISIBLE);
                // If the listener finishes without notifying any change on the wrapped adapter,
                // the footer stays visible and no further request fires.
                loading = true;
                loadDataListener.onLoadData();
            }
        }
    }

    private int getLastVisibleItemPosition() {  //返回可见项中的俩一项的最大值
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        int lastVisibleItemPosition = 0;
        // A staggered grid reports one last position per span, and the largest of them is taken.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastVisibleItemPositions);
            int max = lastVisibleItemPositions[0];
            for (int value : lastVisibleItemPositions) {
                if (value > max) {
                    max = value;
                }
            }
            lastVisibleItemPosition = max;
        } else
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        return lastVisibleItemPosition;
    }

    private int getEmptyFrameCount() {
        return emptyFrame != null ? 1 : 0;
    }

    /**
     * Holder for header and footer views. Nothing binds it, so those views show whatever state
     * they already hold.
     */
    static class ExtraViewHolder extends ViewHolder {
        public ExtraViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapperAdapter extends RecyclerView.Adapter<ViewHolder> {

        private Adapter wrappedAdapter;

        public WrapperAdapter(Adapter wrappedAdapter) {
            this.wrappedAdapter = wrappedAdapter;
            if (wrappedAdapter != null) {
                // Changes the caller notifies on its adapter reach the list through this wrapper,
                // and end a pending load-more request.
                wrappedAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        loading = false;
                        loadMoreView.setVisibility(View.GONE);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount) {
                        // Range events are not shifted by the header offset; they all take the
                        // full-refresh path above.
                        onChanged();
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        onChanged();
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        onChanged();
                    }

                    @Override
                    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                        onChanged();
                    }
                });
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            // In a grid, headers and footers fill a whole row and items take one span. Only a grid
            // manager present at attach time gets this lookup.
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isHeaderPosition(position) || isFooterPosition(position) ? gridLayoutManager.getSpanCount() : 1;
                    }
                });
            }
        }

        public boolean isHeaderPosition(int position) {
            return position >= 0 && position < headerViews.size();
        }

        public boolean isFooterPosition(int position) {
            // Footers are the last footerViews.size() positions: a count of 21 with one footer
            // makes only position 20 a footer.
            return position < getItemCount() && position >= getItemCount() - footerViews.size();
        }

        public int getHeaderCount() {
            return headerViews.size();
        }

        public int getFooterCount() {
            return footerViews.size();
        }

        public int getWrappedItemCount() {
            return wrappedAdapter != null ? wrappedAdapter.getItemCount() : 0;
        }

        @Override
        public int getItemCount() {
            // For example, no headers, 20 items, the load-more footer and no empty frame give 21.
            return wrappedAdapter != null ? getHeaderCount() + getFooterCount() + wrappedAdapter.getItemCount() + getEmptyFrameCount() : getHeaderCount() + getFooterCount() + getEmptyFrameCount();
        }

        @Override
        public long getItemId(int position) {
            // Header and footer rows report their own position as id; wrapped rows keep the
            // wrapped adapter's ids.
            int headerCount = getHeaderCount();
            if (wrappedAdapter != null && position >= headerCount) {
                int adjPosition = position - headerCount;
                if (adjPosition < wrappedAdapter.getItemCount()) {
                    return wrappedAdapter.getItemId(adjPosition);
                }
            }
            return position;
        }

        /**
         * Extra-row view types are hashCodes, so the view is found again by a linear search.
         * Returns null when nothing matches.
         */
        private View findViewByHashCode(ArrayList<View> viewCache, int hashCode) {
            View result = null;
            for (int i = 0; i < viewCache.size(); i++) {
                View view = viewCache.get(i);
                if (view != null && view.hashCode() == hashCode) {
                    result = view;
                    break;
                }
            }
            return result;
        }

        /**
         * Maps the value passed in, a list position past the wrapped items, to a footer index.
         * With 2 headers and 20 items, position 22 gives footer 0.
         */
        private int getFooterIndex(int itemCount) {
            int wrappedItemCount = wrappedAdapter != null ? wrappedAdapter.getItemCount() : 0;
            return itemCount - getHeaderCount() - wrappedItemCount;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Headers are matched first, then footers. Any other type is created by the wrapped
            // adapter, which must then be non-null.
            View headerView = findViewByHashCode(headerViews, viewType);
            View footerView = findViewByHashCode(footerViews, viewType);
            if (headerView != null) {
                return new ExtraViewHolder(headerView);
            } else if (footerView != null) {
                return new ExtraViewHolder(footerView);
            } else {
                return wrappedAdapter.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Positions run headers, then wrapped items, then footers, and wrapped positions are
            // shifted back by the header count.
            int headerCount = getHeaderCount();
            int viewType;
            if (position < headerCount) {
                viewType = headerViews.get(position).hashCode();
            } else {
                int adjPosition = position - headerCount;
                if (wrappedAdapter != null && adjPosition < wrappedAdapter.getItemCount()) {
                    viewType = wrappedAdapter.getItemViewType(adjPosition);
                } else {
                    int footerIndex = getFooterIndex(position);
                    viewType = footerViews.get(footerIndex).hashCode();
                }
            }
            return viewType;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int headerCount = getHeaderCount();
            // Only wrapped rows are bound, at their shifted position.
            if (position >= headerCount) {
                int adjPosition = position - headerCount;
                if (wrappedAdapter != null && adjPosition < wrappedAdapter.getItemCount()) {
                    wrappedAdapter.onBindViewHolder(holder, adjPosition);
                }
            }
        }

    }
}
