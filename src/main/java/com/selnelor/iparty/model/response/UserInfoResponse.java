/*
 * Reply holding a User from the db model in userinfo; nothing here saves it.
 */
package com.selnelor.iparty.model.response;

import com.selnelor.iparty.model.db.User;

public class UserInfoResponse extends BaseResponse {

    public User userinfo;
}
