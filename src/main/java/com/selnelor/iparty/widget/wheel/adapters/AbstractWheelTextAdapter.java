/*
 * Base for wheel data: subclasses supply the item count and each index's text and value, while
 * this class holds the shared text colour and size and the observers that wheels register.
 * notifyDataChangedEvent is the only path by which a wheel learns that the items changed.
 */
package com.selnelor.iparty.widget.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮的文字数据源：条数、每条的文字、文字颜色和大小（sp）。
 */
public abstract class AbstractWheelTextAdapter {

    protected final Context context;
    private final List<DataSetObserver> observers = new ArrayList<>();
    private int textColor = Color.BLACK;
    /**
     * In sp; WheelVerticalView converts it to pixels when it measures and draws. The setters
     * notify nobody, so a wheel shows a new size or colour only when it next lays out or draws.
     */
    private int textSize = 18;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public abstract Object getItemValue(int index);

    /**
     * The text the wheel draws for an item.
     */
    public CharSequence getItemLabel(int index) {
        return getItemText(index);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * Tells the wheels showing this adapter that the items changed.
     */
    public void notifyDataChangedEvent() {
        // Iterates over a copy so that an observer which unregisters during the callback, such as
        // a wheel switching adapter, cannot disturb the loop.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
