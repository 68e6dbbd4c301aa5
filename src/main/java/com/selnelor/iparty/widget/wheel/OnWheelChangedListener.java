/*
 * Callback given the wheel and its previous and new selected index each time the selection
 * changes.
 */
package com.selnelor.iparty.widget.wheel;

/**
 * 滚轮当前项改变时回调
 */
public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
