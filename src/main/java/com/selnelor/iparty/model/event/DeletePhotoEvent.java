/*
 * Event naming a photo by its file key, with an int index passed alongside it.
 */
package com.selnelor.iparty.model.event;

/**
 * 删相册相片
 */

public class DeletePhotoEvent {

    public String fileKey;
    public int index;

    public DeletePhotoEvent(String fileKey, int index) {
        this.fileKey = fileKey;
        this.index = index;
    }
}
