/*
 * @Parcel lets PartyRateUser$$Parcelable copy the public fields directly; Serializable also allows
 * passing it as an Intent extra.
 */
package com.selnelor.iparty.model.entities;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * A party-mate to rate after a party.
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
