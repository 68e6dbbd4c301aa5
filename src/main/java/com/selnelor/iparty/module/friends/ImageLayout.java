/*
 * Lays out a row of exactly three square, center-cropped ImageViews sized to share the screen
 * width, and forwards a tap on any of them to one listener set from outside.
 */
package com.selnelor.iparty.module.friends;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 用于管理消息中图片的布局管理类
 */

public class ImageLayout extends LinearLayout implements View.OnClickListener{

    private OnClickListener clickListener;

    public ImageLayout(Context context) {
        this(context, null);
    }

    public ImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        //个数大于等于3，超出的就不显示了
        int spacing = (int)(metrics.density * 4);

        int margins = (int) (metrics.density * 94); //整个item的左右margin
        // Example: on a 1080-pixel-wide screen at density 3.0, spacing is 12 and margins is 282,
        // so each image is (1080 - 282 - 24) / 3 = 258 pixels square.
        int itemWidth = (metrics.widthPixels - margins - spacing * 2) / 3;

        for(int i=0; i<3; i++){

            ImageView imageView = new ImageView(getContext());

            LayoutParams params = new LayoutParams(itemWidth, itemWidth);
            imageView.setLayoutParams(params);

            // The view holds this same params object, so the margin set after setLayoutParams
            // still applies; the third image gets a right margin too.
            params.rightMargin = spacing;

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The ids 0 to 2 equal the child indices, and click handlers use them as the index of
            // the tapped image.
            imageView.setId(i);
            imageView.setOnClickListener(this);

            addView(imageView);
        }
    }

    @Override
    public void onClick(View view) {

        // Taps are ignored until a listener has been set.
        if(clickListener != null){
            clickListener.onClick(view);
        }
    }

    public void setImageOnClick(OnClickListener listener){

        this.clickListener = listener;
    }

}
