/*
 * Turns a spacing in dp into pixels once, at construction, and hands out a RecyclerView decoration
 * that gives every item except the last a right-hand gap of that size, so gaps fall only between
 * neighbours.
 */
package com.selnelor.iparty.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表的项间距：除最后一项外，每项右边留出给定的dp。
 */
public class ItemDecorationBuilder {

    private final int spacePx;

    public ItemDecorationBuilder(Context context, int spaceDp) {
        // Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8, which truncates to
        // 8.
        this.spacePx = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public RecyclerView.ItemDecoration build() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int last = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount() - 1;
                if (position != last) {
                    outRect.set(0, 0, spacePx, 0);
                }
            }
        };
    }
}
