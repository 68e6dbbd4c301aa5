/*
 * Gson-parsed reply holding the status fields error and msg, profile values and a list of labels.
 */
package com.selnelor.iparty.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 我的信息
 *
 */
public class MyInfo implements Serializable {
    @SerializedName("error")
    public int error;
    @SerializedName("msg")
    public String msg;
    /**
     * The JSON key message fills signature, not msg.
     */
    @SerializedName("message")
    public String signature;

    public int ranking; // 排名
    public int charm; // 魅力值
    public int score; // 积分

    public List<Label> labels; // 标签


    public boolean isSucceeded() {
        // Any nonzero error counts as failure.
        return error == 0;
    }
}
