/*
 * Holds a wheel's text adapter, its selected index and the listeners told when that index changes,
 * and leaves drawing and touch to subclasses. Setting an adapter subscribes a private data
 * observer to it. Whenever the adapter reports a change, the wheel clamps the selected index into
 * the new item count and asks for a new layout and draw. Every index change, whether it comes from
 * a subclass scroll or a clamp, goes through setCurrentItem, so listeners see all of them.
 */
package com.selnelor.iparty.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;

import com.selnelor.iparty.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：数据源、当前项和改变监听。绘制与滑动由子类完成。
 */
public abstract class AbstractWheel extends View {

    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /**
     * Kept as a single instance so the same object can be unregistered from the old adapter when
     * another one is set.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }
    };

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        // The previous adapter is unsubscribed first, so its later notifications no longer
        // re-clamp this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Runs even for a null adapter; the count is then 0 and the current index is left as it
        // was.
        onDataChanged();
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the items is ignored. A change is reported to the changing listeners.
     */
    public void setCurrentItem(int index) {
        // With no items every index is rejected, and selecting the index that is already current
        // reports nothing.
        if (index < 0 || index >= getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // The field is already updated here, so a listener that calls getCurrentItem sees the new
        // index.
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Re-reads the count: a current item past the end moves to the last item.
     */
    private void onDataChanged() {
        int count = getItemsCount();
        // Example: the count drops from 10 to 4 while item 7 is current, so item 3 becomes current
        // and listeners get 7 → 3. An empty list keeps the old index.
        if (count > 0 && currentItem >= count) {
            setCurrentItem(count - 1);
        }
        // Layout is requested because a subclass may size itself from the adapter's text size.
        requestLayout();
        invalidate();
    }
}
