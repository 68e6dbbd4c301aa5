/*
 * Profile of another user: text details, sex, height, ranking, score, relation, a list of Album
 * photos and a list of Label entries. Gson binds JSON keys message and userid to renamed fields,
 * and @Parcel ties it to FriendProfile$$Parcelable.
 */
package com.selnelor.iparty.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FriendProfile implements Serializable {

    public String career;
    /**
     * Gson fills signature from JSON key message.
     */
    @SerializedName(value = "message")
    public String signature;
    public int sex;
    public String birth;
    public String avatar;
    /**
     * Gson reads userId from JSON key userid.
     */
    @SerializedName(value = "userid")
    public String userId;
    public List<Album> photos;
    @SerializedName(value = "relation")
    public int relation;
    public List<Label> labels;
    public String nickname;
    public String company;
    public int   ranking;
    public int height;
    public int score;

}
