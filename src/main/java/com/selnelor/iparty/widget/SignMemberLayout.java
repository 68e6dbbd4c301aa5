/*
 * Gives each child a layout width of one third of the screen width, less this view's left and
 * right padding, on every measure pass, then measures as a normal FrameLayout.
 */
package com.selnelor.iparty.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SignMemberLayout extends FrameLayout {
    public SignMemberLayout(Context context) {
        this(context, null);
    }

    public SignMemberLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignMemberLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        // The width comes from the display, not from the measure spec: a 1080 px screen with 30 px
        // padding on each side gives children 340 px.
        int width = getResources().getDisplayMetrics().widthPixels - getPaddingLeft() - getPaddingRight();
        for (int i=0;i<childCount;i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            layoutParams.width = width/3;
            child.setLayoutParams(layoutParams);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
