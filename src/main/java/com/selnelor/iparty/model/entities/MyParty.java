/*
 * Read-only record of one joined party. Gson fills its private fields from the JSON keys name,
 * img, time, partyid and groupid, and with no setters only deserialization sets them.
 */
package com.selnelor.iparty.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 参与的活动
 *
 */
public class MyParty implements Serializable {
    @SerializedName("name")
    private String partyName;
    @SerializedName("img")
    private String partyImg;
    @SerializedName("time")
    private String partyTime;
    /**
     * partyid stays a String here, unlike the int partyid in Party.
     */
    @SerializedName("partyid")
    private String partyid;
    @SerializedName("groupid")
    private String groupId;

    public String getPartyId() {
        return partyid;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getPartyImg() {
        return partyImg;
    }

    public String getPartyTime() {
        return partyTime;
    }

    public String getGroupId() {
        return groupId;
    }
}
