/*
 * Album entry holding a file key, image, poll count, an ispolled int, an mId and a userid. @Parcel
 * lets it pass through Album$$Parcelable, and it extends DBFlow's BaseModel and is Serializable.
 */
package com.selnelor.iparty.model.entities;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class Album extends BaseModel implements Serializable {

    public String filekey;
    public String img;
    public int polls;
    public int ispolled;

    public int mId;

    public String userid;


    /**
     * Sets the four values the parcel reader supplies. mId and userid keep their defaults until
     * assigned separately.
     */
    public Album(String filekey, String img, int polls, int ispolled) {
        this.filekey = filekey;
        this.img = img;
        this.polls = polls;
        this.ispolled = ispolled;
    }

    /**
     * Leaves every field at its default, null for strings and 0 for ints.
     */
    public Album() {
    }

    public String getFilekey() {
        return filekey;
    }

    public void setFilekey(String filekey) {
        this.filekey = filekey;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getPolls() {
        return polls;
    }

    public void setPolls(int polls) {
        this.polls = polls;
    }

    public int getIspolled() {
        return ispolled;
    }

    public void setIspolled(int ispolled) {
        this.ispolled = ispolled;
    }
}
