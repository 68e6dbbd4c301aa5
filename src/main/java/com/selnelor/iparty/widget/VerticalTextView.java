/*
 * Fixes a centered TextView's width to one ideograph plus horizontal padding, so each line holds
 * one character and the text reads downward; the height follows the parent's spec.
 */
package com.selnelor.iparty.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class VerticalTextView extends TextView {

	public VerticalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}
	
	public VerticalTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setGravity(Gravity.CENTER);
	}
    public VerticalTextView(Context context) {
    	super(context);
		setGravity(Gravity.CENTER);
	}

    // 宽度固定为一个字符的宽度，使文字竖排
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(measureCharWidth() + 
        		getPaddingLeft() + getPaddingRight(), 
        		MeasureSpec.EXACTLY), heightMeasureSpec);
    }
    
    private int measureCharWidth() {
    	CharSequence text = "字";
		// Measured with the view's current paint, so the width follows the text size; ceil rounds
		// up, e.g. 20.3px becomes 21.
		return (int) Math.ceil(Layout.getDesiredWidth(text, this.getPaint()));
    }
    
}
