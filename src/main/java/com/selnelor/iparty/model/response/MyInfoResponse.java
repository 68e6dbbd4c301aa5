/*
 * Reply carrying ranking, score, a signature text and labels.
 */
package com.selnelor.iparty.model.response;

import com.google.gson.annotations.SerializedName;
import com.selnelor.iparty.model.entities.Label;

import java.util.List;

public class MyInfoResponse extends BaseResponse {

    public int ranking;

    public int score;

    /**
     * The signature comes from the JSON key "message", not "signature".
     */
    @SerializedName(value = "message")
    public String signature;

    public List<Label> labels;
}
