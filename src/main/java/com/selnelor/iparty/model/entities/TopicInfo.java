package com.selnelor.iparty.model.entities;

import com.selnelor.iparty.model.response.BaseResponse;

/**
 * 话题详情, read straight from subject/info (no wrapper).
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
