/*
 * Reply listing followed users as MyFollow entries in users.
 */
package com.selnelor.iparty.model.response;

import com.selnelor.iparty.model.entities.MyFollow;

import java.util.List;

public class MyFollowResponse extends BaseResponse {

    public List<MyFollow> users;
}
