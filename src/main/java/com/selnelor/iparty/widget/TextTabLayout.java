/*
 * A horizontally scrolling strip of text tabs. setTabData builds one FrameLayout per entry around
 * a centred TextView, tags it with its index and selects tab 0. A click reads that tag, moves the
 * selection and notifies the listener. The selected TextView gets selectedColor and the one shared
 * IndicatorDrawable, which paints a bar in the theme accent along its bottom; the others get the
 * shared transparent drawable. Text size, spacing and fill width are read only when tabs are
 * built, so set them before setTabData.
 */
package com.selnelor.iparty.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnelor.iparty.R;

import java.util.Arrays;
import java.util.List;

/**
 * 文字选项卡，选中项以底线强调。
 */
public class TextTabLayout extends HorizontalScrollView implements View.OnClickListener {

    private LinearLayout tabContainer;
    /**
     * ARGB values. initView replaces accentColor with the theme's accent when that resolves.
     */
    private int unselectedColor = 0xff999999, selectedColor = 0xff333333, accentColor = 0xff333333;
    private ColorDrawable transparentBackground;
    private IndicatorDrawable indicatorDrawable;
    private OnTabItemClickListener tabItemClickListener;
    /**
     * Passed to TextView.setTextSize, which reads it as sp.
     */
    private int textSize = 14;
    /**
     * In pixels, with half placed on each side of a tab. The initial 8 is used as it is, while
     * setItemSpace converts from dp.
     */
    private int itemSpace = 8;
    private float density;
    private boolean itemIsFull = false;


    public TextTabLayout(Context context) {
        super(context);
        initView();
    }

    public TextTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TextTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    private void initView() {
        setHorizontalScrollBarEnabled(false);
        density = getResources().getDisplayMetrics().density;
        tabContainer = new LinearLayout(getContext());
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(tabContainer, params);
        accentColor = resolveAccentColor(getContext(), accentColor);
        transparentBackground = new ColorDrawable(Color.TRANSPARENT);
        // One 2 dp indicator instance is shared and moved to whichever tab is selected.
        indicatorDrawable = new IndicatorDrawable(accentColor, 2);
    }


    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * 设置tab 间隔
     */
    public void setItemSpace(int itemSpace) {
        // dp to px, rounded: 8 dp at density 1.5 gives 12 px.
        this.itemSpace = (int) (itemSpace * density + 0.5f);
    }

    /**
     * 设置 tab 是否撑满
     * true 撑满，不支持滑动，
     * false 非全撑满，可以滑动
     * default false
     */
    public void setItemIsFull(boolean itemIsFull) {
        this.itemIsFull = itemIsFull;
    }

    /**
     * 点击选中选项卡后回调
     */
    public interface OnTabItemClickListener {
        public void onTabClick(TextView tabItem, int position);
    }

    public void setOnTabItemClick(OnTabItemClickListener onTabItemClick) {
        this.tabItemClickListener = onTabItemClick;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (itemIsFull) {
            return true;//撑满时不滚动
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public void setTabData(String[] texts) {
        setTabData(texts != null ? Arrays.asList(texts) : null);
    }

    /**
     * 设置 tab 数据
     */
    public void setTabData(List<String> data) {
        // null keeps the existing tabs. An empty list clears them.
        if (data == null) return;
        int width = getResources().getDisplayMetrics().widthPixels;//手机宽度
        int size = data.size();
        // Fill mode divides the screen width, not this view's width: 1080 px over 4 tabs gives 270
        // px each. The size > 0 check avoids dividing by zero on an empty list. Otherwise each
        // tab's width is MATCH_PARENT.
        int avrWidth = itemIsFull && size > 0 ? width / size : LayoutParams.MATCH_PARENT;

        tabContainer.removeAllViews();
        for (int i = 0; i < data.size(); i++) {


            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(avrWidth, LayoutParams.MATCH_PARENT);
            tabParams.gravity = Gravity.CENTER_VERTICAL;
            FrameLayout tab = new FrameLayout(getContext());
            tab.setLayoutParams(tabParams);
            // Half the spacing goes on each side, so neighbouring texts sit itemSpace apart: 12 px
            // gives 6 + 6.
            tab.setPadding(itemSpace / 2, 0, itemSpace / 2, 0);
            FrameLayout.LayoutParams tabItemParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabItemParams.gravity = Gravity.CENTER;
            TextView tabItem = new TextView(getContext());
            tabItem.setLayoutParams(tabItemParams);
            tabItem.setGravity(Gravity.CENTER);
            tabItem.setTextSize(textSize);
            tabItem.setTextColor(unselectedColor);
            tabItem.setBackgroundDrawable(transparentBackground);
            tabItem.setText(data.get(i));
            // onClick reads this index back to know the position.
            tab.setTag(i);
            tab.setOnClickListener(this);
            tab.addView(tabItem);
            tabContainer.addView(tab);
        }
        // On an empty list this changes nothing, since no tabs exist.
        setSelectItem(0);
    }


    @Override
    public void onClick(View v) {
        // The tag is the Integer set in setTabData; parsing its text gives the index back.
        int position = Integer.parseInt(v.getTag().toString());
        setSelectItem(position);
        if (tabItemClickListener != null) {
            // The tab FrameLayout's only child is its TextView.
            View tabItem = ((FrameLayout) v).getChildAt(0);
            tabItemClickListener.onTabClick((TextView) tabItem, position);
        }
    }


    /**
     * 设置选中项
     */
    public void setSelectItem(int index) {

        // The casts assume children built by setTabData. An index outside 0 to count - 1 leaves
        // every tab unselected.
        int tabCount = tabContainer.getChildCount();
        for (int i = 0; i < tabCount; i++) {

            TextView tabItem = (TextView) ((FrameLayout) tabContainer.getChildAt(i)).getChildAt(0);
            if (index == i) {
                tabItem.setTextColor(selectedColor);
                tabItem.setBackgroundDrawable(indicatorDrawable);
            } else {
                tabItem.setTextColor(unselectedColor);
                tabItem.setBackgroundDrawable(transparentBackground);
            }
        }
    }

    private int resolveAccentColor(Context context, int def) {
        int colorAttr = R.attr.colorAccent;
        // From Lollipop on the framework colorAccent attribute is read; on earlier versions the
        // app's own colorAccent attribute is read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            colorAttr = android.R.attr.colorAccent;
        }
        TypedValue value = new TypedValue();
        try {
            Resources.Theme theme = context.getTheme();
            if (theme == null || !theme.resolveAttribute(colorAttr, value, true)) {
                return def;
            }
            // Inline color values are returned directly, and a string-typed value is loaded as a
            // color resource by its id. Any other type, an unresolved attribute or an exception
            // yields def.
            if (value.type >= TypedValue.TYPE_FIRST_INT &&
                    value.type <= TypedValue.TYPE_LAST_INT) {
                return value.data;
            } else if (value.type == TypedValue.TYPE_STRING) {
                return context.getResources().getColor(value.resourceId);
            }
        } catch (Exception ignored) {
        }
        return def;
    }

    /**
     * Background for the selected TextView: transparent except for a solid bar along the bottom
     * edge.
     */
    class IndicatorDrawable extends Drawable {
        private Rect bounds = new Rect();
        private Rect indicatorRect = new Rect();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int indicatorHeight;
        private int color;

        /**
         * @param indicatorHeight 绘制指示器的高度（dp）
         */
        public IndicatorDrawable(int color, int indicatorHeight) {
            super();
            // dp to px, rounded. At density 2.75, 2dp gives 6 px; at 0.75, 2 px.
            this.indicatorHeight = (int) (getResources().getDisplayMetrics().density * indicatorHeight + 0.5f);
            this.color = color;
            paint.setColor(color);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            this.bounds = getBounds();
            // The bar covers the bottom indicatorHeight pixels of the bounds. Bounds (0, 0, 120,
            // 48) with a 6 px bar give (0, 42, 120, 48).
            indicatorRect.set(this.bounds.left, this.bounds.bottom - indicatorHeight,
                    this.bounds.right, this.bounds.bottom);
        }


        @Override
        public void draw(Canvas canvas) {
            paint.setColor(Color.TRANSPARENT);
            canvas.drawRect(bounds, paint);
            // The bar color is set back after the transparent fill so the bar, and later draws,
            // use it.
            paint.setColor(color);
            canvas.drawRect(indicatorRect, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because most of the area is transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }


}
