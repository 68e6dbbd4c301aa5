/*
 * Reports upload progress as the photo just handled plus current and total counts, with no check
 * that currentNum stays within totalNum.
 */
package com.selnelor.iparty.model.event;

/**
 * 上传单趴体相片
 */

public class UploadPhotoEvent {

    public int totalNum=0;

    public int currentNum=0;

    public String photo;

    public UploadPhotoEvent(String photo,int totalNum,int currentNum) {
        this.photo = photo;
        this.totalNum=totalNum;
        this.currentNum=currentNum;
    }

}
