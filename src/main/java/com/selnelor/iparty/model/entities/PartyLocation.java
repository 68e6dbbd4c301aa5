/*
 * Adds a shop name and URL to the fields inherited from BLocation, for Parceler and Java
 * serialization.
 */
package com.selnelor.iparty.model.entities;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * 活动的位置信息
 *
 */
@Parcel
public class PartyLocation extends BLocation implements Serializable {
    public String shopname;
    public String url;

}
