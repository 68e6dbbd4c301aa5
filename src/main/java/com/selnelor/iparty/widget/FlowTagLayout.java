/*
 * Builds one TextView per string in setTags and stores its index as the view's tag for onClick.
 * onMeasure and onLayout run the same left-to-right wrapping walk, one to size the group and the
 * other to place the children, with spacing between tags and between rows.
 */
package com.selnelor.iparty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnelor.iparty.R;

import java.util.List;

/**
 * 流式标签：每个字符串一个标签，一行放不下就换行，点击回调标签的位置。
 */
public class FlowTagLayout extends ViewGroup implements View.OnClickListener {

    private OnTagClickListener tagClickListener;
    /**
     * 8dp in pixels, used between tags in a row and between rows.
     */
    private final int spacing;

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // For example, density 2 gives 16 px.
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public interface OnTagClickListener {
        void onTagClick(int position, View view);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /**
     * Replaces the shown tags; the tag at index i reports position i.
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        int padding = spacing;
        for (int i = 0; i < tags.size(); i++) {
            TextView tagView = new TextView(getContext());
            tagView.setText(tags.get(i));
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tagView.setTextColor(getResources().getColor(R.color.base_color));
            tagView.setBackgroundResource(R.drawable.corner_white_bg);
            // Horizontal padding is twice the spacing, 16dp, and vertical padding is 8dp.
            tagView.setPadding(padding * 2, padding, padding * 2, padding);
            // onClick casts this tag back to Integer, so it must stay the index.
            tagView.setTag(i);
            tagView.setOnClickListener(this);
            addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onClick(View v) {
        if (tagClickListener != null) {
            tagClickListener.onTagClick((Integer) v.getTag(), v);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for tags: the spec's width less the horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowTop = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps a tag wider than the room on a row of its own instead of
            // leaving an empty row before it.
            if (x > 0 && x + w > maxWidth) {
                rowTop += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            // x includes the spacing after each tag, so the next line takes it back off for the
            // used width.
            x += w + spacing;
            // With spacing 20, room 300 and tags of 100, 120 and 90, the first row ends at x 260
            // with 240 used; 260 + 90 > 300 wraps the third tag, rowTop grows by the row height
            // plus 20, and usedWidth stays 240.
            usedWidth = Math.max(usedWidth, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // resolveSize caps the wanted size at an AT_MOST limit and takes an EXACTLY size as given.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // rowTop is the top of the last row, so that row's height is added once at the end.
        int height = resolveSize(rowTop + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the room in the group's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same test as in onMeasure, shifted by the left padding; the two walks must stay in
            // step, or tags would land outside the measured rows.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
