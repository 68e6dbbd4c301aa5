/*
 * Callbacks for a list's item clicks, refresh requests and requests to load more.
 */
package com.jude.easyrecyclerview.listener;

public interface ItemListener {
    void onItemClick(int position);

    void onRefresh();

    void onLoadMore();
}
