/*
 * Shared base of every reply type: Gson fills error and msg from the JSON keys "error" and "msg",
 * and isSucceeded treats error 0 as success.
 */
package com.selnelor.iparty.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class BaseResponse implements Serializable {

    @SerializedName(value = "error")
    @Expose
    public int error;

    @SerializedName(value = "msg")
    @Expose
    public String msg;

    // An error code of 0 means the request succeeded
    public boolean isSucceeded() {
        return error == 0;
    }


}
