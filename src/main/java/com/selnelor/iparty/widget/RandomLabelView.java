/*
 * Lays out text labels on a fixed grid of 3 columns by 5 rows. onMeasure splits the view into 15
 * equal cells, and setLabel builds one styled single-line TextView per label. onLayout then puts
 * child i into the cell named by label i's seq, shifted down by its vertical value. onLayout reads
 * the list passed to setLabel, so that list must still hold at least as many labels as there are
 * children.
 */
package com.selnelor.iparty.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnelor.iparty.model.entities.Label;

import java.util.List;

public class RandomLabelView extends ViewGroup {

    Rect bounds = new Rect();
    private List<Label> labels;
    /**
     * Cell rectangles keyed 0 to 14 in row-major order (key = row * 3 + column), rebuilt on every
     * measure pass.
     */
    ArrayMap<Integer, Rect> cellRects = new ArrayMap<>();

    public RandomLabelView(Context context) {
        this(context, null);
    }

    public RandomLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RandomLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        bounds.set(0, 0, width, height);

        // Integer division drops the remainder. At 1000 x 1503 px each cell is 333 x 300, which
        // leaves 1 px on the right and 3 px at the bottom unused.
        int cellWidth = width / 3;
        int cellHeight = height / 5;

        // 3 x 5 grid of cells, filled row by row
        int left = 0;
        int top = 0;
        for (int i = 1; i <= 15; i++) {
            Rect cellRect = new Rect();
            cellRect.set(left, top, left + cellWidth, top + cellHeight);
            cellRects.put(i - 1, cellRect);
            if (i % 3 == 0) {
                top += cellHeight;
                left = 0;
            } else {
                left += cellWidth;
            }
        }

        // Each child's layout width is set to one cell width, so measureChild gives it exactly
        // that width; the measured height from this pass is what onLayout uses.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams layoutParams = child.getLayoutParams();
            layoutParams.width = cellWidth;
            child.setLayoutParams(layoutParams);
            measureChild(child, 0, getChildMeasureSpec(MeasureSpec.EXACTLY, 0, cellWidth));
        }
        // The spec sizes are taken as they are in every mode, so an UNSPECIFIED spec with size 0
        // gives zero-sized cells.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing is placed until setLabel has stored a list.
        if (labels != null) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                // Child i pairs with label i, the order in which setLabel added them.
                Label label = labels.get(i);
                View child = getChildAt(i);
                int childHeight = child.getMeasuredHeight();
                // seq must be one of the cell keys 0 to 14 filled in onMeasure.
                Rect rect = cellRects.get(label.seq);
                int width = rect.right - rect.left;
                int height = rect.bottom - rect.top;

                int childLeft = rect.left;
                // Places the child within the cell's free height. With a cell of 300 and a child
                // of 60, vertical 2 gives offset 0 and vertical 9 gives 240 (bottom). A value of 1
                // or less sits at the top.
                int childTop = label.vertical > 1 ? (int) ((float) (label.vertical - 2) / 7 * (height - childHeight)) : 0;
                childTop += rect.top;

                // Each child spans the whole cell width but keeps its measured height, so the
                // vertical offset decides where in the cell it sits.
                child.layout(childLeft, childTop, childLeft + width, childTop + childHeight);
            }
        }
    }


    public void setLabel(List<Label> labels) {
        // Null or empty input is ignored, and the previous labels and views stay. Any other list
        // replaces all children.
        if (labels == null || labels.size() == 0) {
            return;
        }
        this.labels = labels;
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // 3 dp of horizontal padding in pixels, for example 9 px at density 3.
        int padding = (int) (3 * density);

        for (int i = 0; i < labels.size(); i++) {
            Label label = labels.get(i);
            TextView textView = new TextView(getContext());
            textView.setText(label.label);
            textView.setTextColor(Color.WHITE);
            // Sizes below 5 map to size * 2 + 8 sp, so 3 gives 14. From 5 up they map to half the
            // size, so 20 gives 10.
            textView.setTextSize(label.size < 5 ? label.size * 2 + 8 : label.size / 2);
            textView.setPadding(padding, 0, padding, 0);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // align 0 is left, 2 is right, and any other value centres the text.
            if (label.align == 0) {
                textView.setGravity(Gravity.LEFT);
            } else if (label.align == 2) {
                int gravity = Gravity.RIGHT;
                if (!TextUtils.isEmpty(label.label)) {
                    float textLineWidth = textView.getPaint().measureText(label.label);
                    // Right alignment falls back to LEFT when the text is wider than one column, a
                    // third of the measured width. Before the first measure pass that width is 0,
                    // so any text with positive width gets LEFT.
                    gravity = textLineWidth > getMeasuredWidth() / 3 ? Gravity.LEFT : Gravity.RIGHT;
                }
                textView.setGravity(gravity);
            } else {
                textView.setGravity(Gravity.CENTER);
            }
            // label.opacity is used as View alpha, where 0 is invisible and 1 is opaque.
            textView.setAlpha(label.opacity);
            addView(textView);
        }
    }


}
