/*
 * Draws the adapter's labels as a vertical column centred on the current item, with two lines
 * framing the middle slot and the neighbouring items faded. Touch moves accumulate into
 * scrollOffset. scrollBy turns every half item height of travel into a one-step change of the
 * current item through the base class, so listeners fire while the finger is still moving. Lifting
 * the finger clears the offset, which leaves the current item in the middle.
 */
package com.selnelor.iparty.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.selnelor.iparty.R;
import com.selnelor.iparty.widget.wheel.adapters.AbstractWheelTextAdapter;

/**
 * 竖直滚轮：显示五项，中间一项为当前项；上下拖动切换，松手停在最近的一项。
 */
public class WheelVerticalView extends AbstractWheel {

    private static final int VISIBLE_ITEMS = 5;
    /**
     * Multiplier applied to finger travel while isTouchCoeff is set: a 20 px drag moves the items
     * 30 px.
     */
    private static final float TOUCH_COEFF = 1.5f;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private boolean isTouchCoeff = true;
    /**
     * Pixel shift of the drawn items from their resting place; scrollBy keeps it within half an
     * item height in either direction.
     */
    private float scrollOffset;
    private float lastY;

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(getResources().getColor(R.color.base_color));
        // The frame lines are one dp thick.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * With the flag set, a drag moves the items faster than the finger.
     */
    public void setIsTouchCoeff(boolean isTouchCoeff) {
        this.isTouchCoeff = isTouchCoeff;
    }

    private float textSizePx() {
        AbstractWheelTextAdapter adapter = getViewAdapter();
        // Without an adapter the same 18 sp default the adapter starts with is used, so the view
        // can be measured before any data is set.
        int sp = adapter == null ? 18 : adapter.getTextSize();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private float itemHeight() {
        // A fifth of the view height: 500 px gives 100 px per item.
        return (float) getHeight() / VISIBLE_ITEMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textPx = (int) textSizePx();
        // Asks for four text sizes of width and two per visible item of height. At 18 sp with
        // density 3 and font scale 1, that is 54 px, so it asks for 216 × 540, which resolveSize
        // trims to the parent's limits.
        setMeasuredDimension(resolveSize(textPx * 4, widthMeasureSpec),
                resolveSize(textPx * 2 * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AbstractWheelTextAdapter adapter = getViewAdapter();
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // The two lines sit half an item above and below the centre, framing the current item's
        // slot.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (adapter == null) {
            return;
        }
        textPaint.setTextSize(textSizePx());
        // Ascent is negative, so this shift moves the baseline to centre the glyphs vertically:
        // ascent −40 and descent 10 give a shift of 15.
        float baselineShift = -(textPaint.ascent() + textPaint.descent()) / 2;
        int current = getCurrentItem();
        // half is 3, so seven items are drawn, one more on each side than fit, so rows scrolling
        // in at the edges are already present.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = current - half; i <= current + half; i++) {
            if (i < 0 || i >= adapter.getItemsCount()) {
                continue;
            }
            // Items away from the middle are drawn fainter.
            textPaint.setColor(adapter.getTextColor());
            // The alpha is set after setColor because setColor replaces the alpha with the
            // colour's own.
            textPaint.setAlpha(i == current ? 255 : 110);
            // Item i sits (i − current) item heights from the centre, plus the live scroll offset.
            float y = centerY + (i - current) * itemHeight + scrollOffset + baselineShift;
            CharSequence text = adapter.getItemLabel(i);
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to other views when there is nothing to scroll.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Consuming the down event is what makes this view receive the move events that
                // follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving down gives a positive dy, which brings earlier items toward the
                // middle.
                scrollBy((event.getY() - lastY) * (isTouchCoeff ? TOUCH_COEFF : 1));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Settle on the item nearest the middle.
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Moving down brings earlier items to the middle. Each half item moved past changes the
     * current item by one; the ends stop the wheel.
     */
    private void scrollBy(float dy) {
        float itemHeight = itemHeight();
        scrollOffset += dy;
        // Example with 100 px items: offset 0 and dy 130 give 130, which is above 50, so the
        // offset becomes 30 and the previous item becomes current. A dy of 260 steps twice in the
        // same way and ends at 10.
        while (scrollOffset > itemHeight / 2 && getCurrentItem() > 0) {
            scrollOffset -= itemHeight;
            setCurrentItem(getCurrentItem() - 1);
        }
        while (scrollOffset < -itemHeight / 2 && getCurrentItem() < getItemsCount() - 1) {
            scrollOffset += itemHeight;
            setCurrentItem(getCurrentItem() + 1);
        }
        // At the first or last item the loops stop, and this clamp holds the offset at ±half an
        // item, so the wheel cannot be dragged past its ends.
        scrollOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollOffset));
        invalidate();
    }
}
