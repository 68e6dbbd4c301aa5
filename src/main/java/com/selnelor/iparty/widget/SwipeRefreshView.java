/*
 * A SwipeRefreshLayout with fixed spinner colors whose pull-to-refresh can follow a chosen
 * scrolling view and can give way to horizontal drags. setScrollUpChild picks the view asked
 * whether it can still scroll up. setHorizontalScrollChild switches on the drag-direction test in
 * onInterceptTouchEvent.
 */
package com.selnelor.iparty.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selnelor.iparty.R;

public class SwipeRefreshView extends SwipeRefreshLayout {

    private View scrollUpChild;
    private View horizontalScrollChild;
    private float downX;
    private float downY;

    public SwipeRefreshView(Context context) {
        this(context, null);
    }

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(
                R.color.base_color,
                R.color.deep_pink,
                R.color.base_color);
    }

    /**
     * 指定canChildScrollUp依赖的view
     * @param view
     */
    public void setScrollUpChild(View view){
        this.scrollUpChild = view;
    }

    /**
     * 指定水平滚动控件，设置后，水平滚动与下拉刷新互斥
     * @param horizontalScrollChild
     */
    public void setHorizontalScrollChild(View horizontalScrollChild) {
        this.horizontalScrollChild = horizontalScrollChild;
    }


    @Override
    public boolean canChildScrollUp() {
        if (scrollUpChild != null) {
            // Direction -1 asks whether the view can still scroll toward its top; while it can, a
            // pull does not start a refresh.
            return ViewCompat.canScrollVertically(scrollUpChild, -1);
        }
        return super.canChildScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (horizontalScrollChild != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Screen coordinates of the down point; every later move is compared with
                    // them, not with the previous move.
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getRawX() - downX;
                    float dy = ev.getRawY() - downY;
                    // A move more horizontal than vertical is not intercepted, so the child keeps
                    // it. For example, dx 40 and dy 10 return false, while equal distances go to
                    // the normal handling.
                    if (Math.abs(dy) < Math.abs(dx)) {
                        return false;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
