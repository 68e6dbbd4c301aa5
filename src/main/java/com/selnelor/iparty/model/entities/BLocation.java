/*
 * Location snapshot with city, district, address text and coordinates. create copies these from a
 * Baidu BDLocation, Gson reads and writes them under the short JSON keys given, and @Parcel lets
 * BLocation$$Parcelable carry it between Android components.
 */
package com.selnelor.iparty.model.entities;

import com.baidu.location.BDLocation;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class BLocation implements Serializable{

    public String city;

    /**
     * Gson maps JSON key la to this field; the parcel wrapper writes it by position, not by this
     * name.
     */
    @SerializedName(value = "la")
    public double latitude;

    @SerializedName(value = "lo")
    public double longitude;

    public String district;

    @SerializedName(value = "address")
    public String addrStr;

    /**
     * Copies the five values straight from BDLocation. A null location throws NullPointerException
     * on the first getter.
     */
    public static BLocation create(BDLocation location){
        BLocation bLocation = new BLocation();
        bLocation.latitude = location.getLatitude();
        bLocation.longitude = location.getLongitude();
        bLocation.addrStr = location.getAddrStr();
        bLocation.city = location.getCity();
        bLocation.district = location.getDistrict();
        return bLocation;
    }

    @Override
    public String toString() {
        // Prints coordinates first, then city, district and address, in that order.
        return "BLocation{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", addrStr='" + addrStr + '\'' +
                '}';
    }
}
