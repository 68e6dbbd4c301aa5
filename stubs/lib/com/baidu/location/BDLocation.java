// Stand-in for Baidu location's BDLocation: a fix of the device with its geocoded city, district and address.
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    String addrStr;
    String city;
    String district;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    @Override
    public String toString() {
        return "BDLocation{" + latitude + "," + longitude + " " + city + " " + district + " " + addrStr + "}";
    }
}
