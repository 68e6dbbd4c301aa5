/*
 * Participant record with userid, nickname, career, sex and avatar. It extends DBFlow's BaseModel,
 * is stored by Joiner_Adapter with userid as primary key, and is parcelled through
 * Joiner$$Parcelable.
 */
package com.selnelor.iparty.model.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class Joiner extends BaseModel implements Serializable {

    public String userid; //id

    public String nickname; //昵称
    public String career; //岗位
    public int sex; //性别
    public String avatar; //头像

    @Override
    public String toString() {
        return "Joiner{" +
                "userid='" + userid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", career='" + career + '\'' +
                ", sex=" + sex +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
