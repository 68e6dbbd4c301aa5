/*
 * Combines a ViewPager and a dot indicator into a banner that advances on a timer.
 * setBannerAdapter links the adapter to the pager and sets the dot count from the real item count.
 * It has to run before the timer or a page selection fires, because both read the adapter. A
 * Handler message with what 0 advances the pager one page and reposts itself every delayedDuration
 * ms, and touches, attach and detach start and stop that loop. Reflection swaps the pager's
 * scroller to set how long a page change animates.
 */
package com.selnelor.iparty.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class BannerLayout extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private BannerAdapter adapter;
    private ViewPager viewPager;

    private IndicatorDrawable indicator;
    private final ImageView indicatorView;
    /**
     * In dp; IndicatorDrawable converts it to pixels.
     */
    private float indicatorSize = 5;

    /**
     * Virtual page index, kept in step by onPageSelected and advanced by the handler.
     */
    private int currentPosition;
    private int delayedDuration = 3500;
    private int scrollDuration = 800;
    /**
     * When false, startAutoPlay and stopAutoPlay do nothing.
     */
    private boolean isDelayed = true;

    /**
     * Prevents a second timer loop from being queued while one is running.
     */
    private boolean isPlaying = false;
    /**
     * Height as a fraction of width; 0 leaves the height to the parent's spec.
     */
    private float heightRatio;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // Wraps to 0 after the last virtual page. Example with 3 items: position 13
                // becomes 14, the last page, so the pager jumps without animation to page 2, which
                // shows the same item. onPageSelected then resets currentPosition to 2.
                currentPosition = (currentPosition + 1) % adapter.getVirtualCount();
                if (currentPosition == adapter.getVirtualCount() - 1) {
                    viewPager.setCurrentItem(adapter.getRealCount() - 1, false);
                } else {
                    viewPager.setCurrentItem(currentPosition);
                }
                // Reposting keeps the loop running until stopAutoPlay removes the pending message.
                handler.sendEmptyMessageDelayed(0, delayedDuration);
            }
            return false;
        }
    });

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.viewPager = new ViewPager(getContext());
        LayoutParams pagerLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(viewPager, pagerLP);
        viewPager.addOnPageChangeListener(this);
        // Runs before any adapter is set, so every page change uses the custom scroller.
        setPagerSpeedDuration(scrollDuration);

        // indicator
        indicatorView = new ImageView(getContext());
        addView(indicatorView);
        setIndicatorGravity(Gravity.CENTER);
        setIndicatorMargin(6, 0, 6, 6);

        initIndicator(Color.WHITE, Color.WHITE);

    }


    public void initIndicator(int strokeColor, int fillColor) {
        // Replaces the drawable, but only setBannerAdapter places it into indicatorView, so call
        // this before setting the adapter.
        indicator = new IndicatorDrawable(getContext(), strokeColor, fillColor, indicatorSize);
    }

    public void setIndicatorSize(int indicatorSize) {
        // Converts dp to pixels here; the dot spacing keeps the value computed at construction.
        indicator.setDotSize((int) (getResources().getDisplayMetrics().density * indicatorSize));
    }

    public void setBannerAdapter(BannerAdapter bannerAdapter) {
        this.adapter = bannerAdapter;
        this.adapter.setViewPager(viewPager);
        viewPager.setAdapter(adapter);
        // Clears any pending advance; the next attach or touch release restarts the loop.
        stopAutoPlay();
        // Uses the real item count, not the five-fold virtual count.
        indicator.setCount(adapter.getRealCount());
        indicatorView.setImageDrawable(indicator);
    }

    public void setDelayedDuration(int delayedTime) {
        this.delayedDuration = delayedTime;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        setIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void setIndicator(int position) {
        // Maps a virtual page to a dot; for example, page 8 with 3 items selects dot 2.
        int pos = position % adapter.getRealCount();
        if (indicator != null) {
            indicator.setSelectedIndex(pos);
        }
    }

    public void setIndicatorMargin(int left, int top, int right, int bottom) {
        // Margins are given in dp and converted to pixels with the screen density.
        float d = getResources().getDisplayMetrics().density;
        LayoutParams lp = null;
        if (indicatorView.getLayoutParams() == null) {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else {
            lp = (LayoutParams) indicatorView.getLayoutParams();
        }
        lp.leftMargin = (int) (left * d);
        lp.topMargin = (int) (top * d);
        lp.rightMargin = (int) (right * d);
        lp.bottomMargin = (int) (bottom * d);
        indicatorView.setLayoutParams(lp);
    }

    public void setIndicatorGravity(int gravity) {
        LayoutParams lp = null;
        if (indicatorView.getLayoutParams() != null) {
            lp = (LayoutParams) indicatorView.getLayoutParams();
        } else {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        // Any other gravity adds no rule. Rules added by earlier calls remain, because existing
        // params are reused.
        switch (gravity) {
            case Gravity.LEFT:
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, TRUE);
                break;

            case Gravity.CENTER:
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, TRUE);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, TRUE);
                break;

            case Gravity.RIGHT:
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, TRUE);
                break;
        }
        indicatorView.setLayoutParams(lp);
    }

    /**
     * set page scroll speed duration
     *
     * @param duration scroll time by millisecond
     */
    public void setPagerSpeedDuration(final int duration) {
        try {
            // Reads ViewPager's private mScroller field. If that lookup or assignment throws, the
            // exception is swallowed and the default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ScrollerWithDuration scroller = new ScrollerWithDuration(viewPager.getContext(), null, duration);
            mScroller.set(viewPager, scroller);
        } catch (Exception e) {
        }
    }

    public void startAutoPlay() {
        if (isDelayed && !isPlaying) {
            isPlaying = true;
            handler.removeMessages(0);
            // isPlaying is already true at this point, so with fewer than two items nothing is
            // queued, and repeat calls return early until stopAutoPlay resets the flag.
            if (adapter == null || adapter.getRealCount() < 2) {
                // 数据不够2条，暂不自动轮播
                return;
            }
            handler.sendEmptyMessageDelayed(0, delayedDuration);
        }
    }

    public void stopAutoPlay() {
        if (isDelayed) {
            isPlaying = false;
            handler.removeMessages(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pausing on ACTION_DOWN and resuming on UP or CANCEL keeps the timer from moving the page
        // under the finger. The event is still passed on to children.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio != 0) {
            // resolveSize with 0 takes the exact or maximum width the parent offers. Example:
            // width 1080 with ratio 0.5 gives height 540.
            int width = resolveSize(0, widthMeasureSpec);
            int height = (int) (width * heightRatio);
            // Passed as EXACTLY, so the banner and its pager take the computed height.
            int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * duration scroller
     */
    public class ScrollerWithDuration extends Scroller {
        /**
         * Used when the two-argument constructor is called.
         */
        private int duration = 1000;

        public ScrollerWithDuration(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public ScrollerWithDuration(Context context, Interpolator interpolator, int duration) {
            this(context, interpolator);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The caller's duration is ignored in favour of the stored one, so every animated page
            // change takes that long.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

    /**
     * Draws count circles in a row, filling the selected one and outlining the others; all sizes
     * are in pixels.
     */
    public class IndicatorDrawable extends Drawable {
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int selectedIndex;
        private int count;
        private int dotSize;
        private int dotSpacing;

        public IndicatorDrawable(Context context, int strokeColor, int fillColor, float dotSize) {
            float density = context.getResources().getDisplayMetrics().density;
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth((int) (density * 0.8));
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(fillColor);
            // Example at density 3 with size 5: dotSize is 15 px and dotSpacing is 12 px.
            this.dotSize = (int) (density * dotSize + 0.5f);
            this.dotSpacing = (int) (density * dotSize * 5 / 6);
        }


        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            invalidateSelf();
        }


        public void setCount(int count) {
            this.count = count;
            invalidateSelf();
        }

        public void setDotSize(int dotSize) {
            this.dotSize = dotSize;
            invalidateSelf();
        }

        @Override
        public int getIntrinsicWidth() {
            // Each dot takes dotSize plus dotSpacing; with the numbers above, 4 dots give 108 px.
            return dotSize * count + dotSpacing * count;
        }

        @Override
        public int getIntrinsicHeight() {
            return dotSize + dotSpacing;
        }


        @Override
        public void draw(Canvas canvas) {
            if (count == 0) return;

            // Half of a dot plus its gap, 13 px in the example, so the first center sits that far
            // from the top and left edges.
            final int paddingTop = (dotSize + dotSpacing) / 2;
            final int myDotSize = dotSize;
            final int myDotSpacing = dotSpacing;
            int cy = paddingTop;

            int cx = cy;
            for (int i = 0; i < count; i++) {
                // the selected dot is filled, the others are outlined
                if (selectedIndex == i) {
                    // Integer division halves the size, so 15 px gives radius 7.5 for the filled
                    // dot and 7 for outlined dots.
                    canvas.drawCircle(cx, cy, myDotSize / 2 + 0.5f, fillPaint);
                } else {
                    canvas.drawCircle(cx, cy, myDotSize / 2, strokePaint);
                }
                // Centers step by dotSize plus dotSpacing, 27 px in the example.
                cx += myDotSize + myDotSpacing;
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            strokePaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            strokePaint.setColorFilter(cf);
        }
    }
}
