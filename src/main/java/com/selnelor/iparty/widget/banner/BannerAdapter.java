/*
 * Feeds a ViewPager a banner whose page count is five times the item count, and maps each page
 * back to an item by modulo so the items repeat. Subclasses supply createItemView and
 * bindItemView. When createItemView returns null, a full-size, center-cropped ImageView is used
 * instead. Each page gets a click handler that reports the real item index and the item. Once
 * setViewPager has been called, finishUpdate moves the pager off the first and last virtual pages
 * to equivalent pages without animation.
 */
package com.selnelor.iparty.widget.banner;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public abstract class BannerAdapter<T> extends PagerAdapter {
    /**
     * Shared with subclasses; a null list counts as zero items.
     */
    public List<T> items;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private ViewPager viewPager;
    private ItemClickListener itemClickListener;

    public BannerAdapter(List<T> items) {
        this.items = items;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return getVirtualCount();
    }

    public int getVirtualCount() {
        // Example: 3 items give 15 pages, numbered 0 to 14.
        return getRealCount() * 5;
    }

    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    public int toRealPosition(int position) {
        // Example: page 7 with 3 items maps to item 1.
        return position % getRealCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (items == null) {
            return null;
        }

        final int realPosition = toRealPosition(position);
        View itemView = createItemView(container, realPosition);
        if (itemView == null) {
            ImageView imageView = new ImageView(container.getContext());
            itemView = imageView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // 设置监听
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // realPosition is captured when the page is built, so the handler reports the
                    // item that page shows.
                    itemClickListener.onItemClick(realPosition, items.get(realPosition));
                }
            }
        });
        container.addView(itemView);
        // Binding happens after the view is attached to the container.
        bindItemView(itemView, realPosition);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }


    // 自动首尾滚动
    @Override
    public void finishUpdate(ViewGroup container) {
        // Example with 3 items: landing on page 0 jumps to page 3, and landing on page 14 jumps to
        // page 2. Each target shows the same item as the page it replaces, and passing false skips
        // the scroll animation.
        super.finishUpdate(container);
        if (viewPager != null) {
            int current = viewPager.getCurrentItem();
            if (current == 0) {
                viewPager.setCurrentItem(getRealCount(), false);
            } else if (current == getVirtualCount() - 1) {
                viewPager.setCurrentItem(getRealCount() - 1, false);
            }
        }
    }

    /**
     * May return null to get the default ImageView.
     */
    protected abstract View createItemView(ViewGroup container, int realPosition);

    protected abstract void bindItemView(View itemView, int realPosition);


    public interface ItemClickListener<T> {
        void onItemClick(int position, T item);
    }
}
