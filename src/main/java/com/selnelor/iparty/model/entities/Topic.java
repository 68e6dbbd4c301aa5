/*
 * Holds a topic's int id, image URL and description as public fields, which Topic$$Parcelable
 * reads and writes directly.
 */
package com.selnelor.iparty.model.entities;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * 話題展示
 */

@Parcel
public class Topic implements Serializable{

    public int subjectid;//話題id
    public String url;//圖片url
    public String desc;//話題描述
}
