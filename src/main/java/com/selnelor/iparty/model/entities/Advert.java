/*
 * Serializable holder for an advert's adid, title, img, sologan and url strings plus an int format
 * type; toString prints every field except sologan.
 */
package com.selnelor.iparty.model.entities;

import java.io.Serializable;

public class Advert implements Serializable {
    public String adid;
    public String title;
    public String img;
    public String sologan;
    public String url;
    //广告格式类型
    int type;

    @Override
    public String toString() {
        return "Advert{" +
                "adid='" + adid + '\'' +
                ", title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", url='" + url + '\'' +
                ", type=" + type +
                '}';
    }
}
