/*
 * Reply whose JSON key "users" is read into myMatchList as MyMatch entries.
 */
package com.selnelor.iparty.model.response;

import com.google.gson.annotations.SerializedName;
import com.selnelor.iparty.model.entities.MyMatch;

import java.util.List;

public class MyMatchesResponse extends BaseResponse {

    @SerializedName(value = "users")
    public List<MyMatch> myMatchList;


}
