/*
 * Event carrying a cache size as a String, set once in the constructor.
 */
package com.selnelor.iparty.model.event;

/**
 * 计算缓存大小
 */

public class CacheSizeEvent {
    public String size;

    public CacheSizeEvent(String size) {
        this.size = size;
    }
}
