/*
 * Reply to a phone check; exists stays 0 unless the JSON sets it.
 */
package com.selnelor.iparty.model.response;

import com.google.gson.annotations.SerializedName;

public class CheckPhoneResponse extends BaseResponse {

    @SerializedName(value = "exists")
    public int exists = 0;
}
