package com.selnelor.iparty.model.entities;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * 待评价的派对成员
 */
@Parcel
public class PartyRateUser implements Serializable {
    public String userid;
    public String nickname;
    public String avatar;

    public String getNickname() {
        return nickname;
    }
}
