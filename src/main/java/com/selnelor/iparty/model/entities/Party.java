/*
 * Holds one party's details, filled by Gson from JSON and carried between Android components
 * through Parceler and Java serialization. The Parcel wrapper reads and writes the public fields
 * directly, so getters and setters cover only some of them. Renaming a field changes its JSON
 * mapping unless it has @SerializedName, and also breaks the wrapper's field references.
 */
package com.selnelor.iparty.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

/**
 * 活动的详情
 *
 */
@Parcel
public class Party implements Serializable {
    public List<Joiner> womens; // 女士list
    public List<Joiner> mens; // 男士list
    @SerializedName("partyid")
    public int partyid; // 活动id
    @SerializedName("name")
    public String partyName; // 活动名称
    @SerializedName("img")
    public String partyImg; // 活动封面
    public String msg;
    public String code;

    public int number;
    @SerializedName("btntext")
    public String partyBtn;
    @SerializedName("time")
    public String time; // 活动时间-显示信息
    @SerializedName("address")
    public String address;
    /**
     * pos is parsed into a PartyLocation, so Gson expects a nested JSON object there.
     */
    @SerializedName("pos")
    public PartyLocation partyLocation;
    @SerializedName("desc")
    public String partyDesc;
    @SerializedName("usertotal")
    public int usertotal;
    @SerializedName("subject")
    public Topic topic;
    /**
     * Region keys map to city-named fields: regionid to cityId, and region to cityName.
     */
    @SerializedName("regionid")
    public int cityId;
    @SerializedName("region")
    public String cityName;
    /**
     * The JSON key btnstatus fills partyState.
     */
    @SerializedName("btnstatus")
    public int partyState;
    @SerializedName("subjectid")
    public int subjectId; //话题id

    public String position; // 位置
    public int photos;

    public int favours; // 点赞数

    /**
     * Accessors exist only for some fields. The rest, including partyImg, womens and mens, are
     * used directly.
     */
    public int getPartyid() {
        return partyid;
    }

    public void setPartyid(int partyid) {
        this.partyid = partyid;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getUsertotal() {
        return usertotal;
    }

    public void setUsertotal(int usertotal) {
        this.usertotal = usertotal;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getPhotos() {
        return photos;
    }

    public void setPhotos(int photos) {
        this.photos = photos;
    }

    public int getFavours() {
        return favours;
    }

    public void setFavours(int favours) {
        this.favours = favours;
    }

    public PartyLocation getPartyLocation() {
        return partyLocation;
    }

    public Topic getTopic() {
        return topic;
    }

    @Override
    public String toString() {
        // Leaves out the Joiner lists, location, topic, description and several other fields, so
        // two different parties can print the same.
        return "Party{" +
                "favours=" + favours +
                ", partyid=" + partyid +
                ", partyName='" + partyName + '\'' +
                ", partyImg='" + partyImg + '\'' +
                ", number=" + number +
                ", time='" + time + '\'' +
                ", usertotal=" + usertotal +
                ", address='" + address + '\'' +
                ", position='" + position + '\'' +
                ", cityId=" + cityId +
                ", photos=" + photos +
                '}';
    }
}
