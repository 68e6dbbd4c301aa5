/*
 * Event wrapping one BLocation, set in the constructor and exposed as a public field.
 */
package com.selnelor.iparty.model.event;

import com.selnelor.iparty.model.entities.BLocation;

/**
 * 地理位置更新
 */

public class LocationEvent {

    public BLocation location;

    public LocationEvent(BLocation location) {
        this.location = location;
    }
}
