/*
 * Extends BaseResponse, so the answer parses straight into this type, with the status fields
 * alongside img and desc.
 */
package com.selnelor.iparty.model.entities;

import com.selnelor.iparty.model.response.BaseResponse;

/**
 * A topic's page (subject/info): its picture and text.
 */
public class TopicInfo extends BaseResponse {

    private String img;
    private String desc;

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }
}
