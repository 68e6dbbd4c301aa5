package com.selnelor.iparty.base.mvp;

/**
 * Marker for the views a presenter drives.
 */
public interface MvpView {
}
