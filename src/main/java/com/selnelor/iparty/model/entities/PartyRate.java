/*
 * Holds one party's id and name, which Gson maps from the JSON keys "partyid" and "name", together
 * with its list of per-user ratings.
 */
package com.selnelor.iparty.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PartyRate implements Serializable {
    @SerializedName("partyid")
    public String partyId;// 趴体Id
    @SerializedName("name")
    public String partyName;// 趴体名称
    public List<PartyRateUser> users;// 用户评分列表
}
