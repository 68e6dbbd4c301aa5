/*
 * A FrameLayout that draws a vertical line through its horizontal centre, behind its children,
 * with a gap as tall as the first child and centred vertically. lineWidth, lineColor and lineType
 * come from XML attributes. onMeasure records the sizes the drawing needs. dispatchDraw paints the
 * line segments before the children, so the children sit on top.
 */
package com.selnelor.iparty.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.selnelor.iparty.R;

public class TimelineView extends FrameLayout {


    Rect bounds = new Rect();
    private int lineColor = 0xff666666;
    private float lineWidth = 8;
    private int lineType = 1;
    private int width;
    private int height;
    private int childWidth;
    /**
     * Height of the first child from the last measure pass, used as the gap. It stays 0 until a
     * child has been measured.
     */
    private int childHeight;
    private Paint paint;

    public TimelineView(Context context) {
        super(context);
        initAttributes(context, null);

    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs){
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TimelineView);
        lineWidth = attributes.getDimension(R.styleable.TimelineView_lineWidth, lineWidth);
        lineColor = attributes.getColor(R.styleable.TimelineView_lineColor, lineColor);
        lineType = attributes.getInt(R.styleable.TimelineView_lineType, lineType);
        attributes.recycle();

        // The theme's accent color, when it resolves, replaces lineColor from XML or the default;
        // that value is kept only as the fallback.
        lineColor = resolveAccentColor(getContext(), lineColor);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(lineColor);
        // Stroke width in pixels, as getDimension returns it; the stroke is centred on the line's
        // x.
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    private int resolveAccentColor(Context context, int def) {
        int colorAttr = R.attr.colorAccent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            colorAttr = android.R.attr.colorAccent;
        }
        TypedValue value = new TypedValue();
        try {
            Resources.Theme theme = context.getTheme();
            if (theme == null || !theme.resolveAttribute(colorAttr, value, true)) {
                return def;
            }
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Bounds come from the measured sizes. left and top stay 0.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        bounds.right = width;
        bounds.bottom = height;
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // ViewGroups skip onDraw unless they have a background or drawing is enabled, so the line
        // is drawn here. It comes ahead of super so the children paint over it.
        drawLines(canvas);
        super.dispatchDraw(canvas);
    }

    public void setLineType(int lineType){
        // The new type is used from the next draw of this view.
        this.lineType = lineType;
        // a full-height line would run through the child, so draw around it instead
        if (getChildCount() > 0 && 3 == lineType) {
            this.lineType = 1;
        }
    }

    // 0: above the child, 1: above and below, 2: below, 3: full height
    private void drawLines(Canvas canvas) {
        switch (lineType) {
            case 0:
                drawVerticalLine(canvas, bounds.top, bounds.centerY() - childHeight / 2);
                break;
            case 1:
                // With height 200 and child height 60 the centre is 100, so the top segment runs 0
                // to 70 and the bottom one 130 to 200. With childHeight 0 the two segments meet at
                // the centre.
                drawVerticalLine(canvas, bounds.top, bounds.centerY() - childHeight / 2);
                drawVerticalLine(canvas, bounds.centerY() + childHeight / 2, bounds.bottom);
                break;
            case 2:
                drawVerticalLine(canvas, bounds.centerY() + childHeight / 2, bounds.bottom);
                break;
            case 3:
                drawVerticalLine(canvas, bounds.top, bounds.bottom);
                break;
            // Unknown types draw nothing.
            default:
                break;
        }
    }


    private void drawVerticalLine(Canvas canvas, int startY, int stopY) {
        canvas.drawLine(bounds.centerX(), startY, bounds.centerX(), stopY, paint);
    }

}
