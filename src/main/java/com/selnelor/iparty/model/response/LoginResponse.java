/*
 * Holds the login reply and, through saveAccount, persists it: the user row is saved, and the
 * token, IM password, user id and avatar go into AccountPreference.
 */
package com.selnelor.iparty.model.response;

import com.baoyz.treasure.Treasure;
import com.google.gson.annotations.SerializedName;
import com.selnelor.iparty.XApp;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.db.User;
import com.selnelor.iparty.utils.L;

public class LoginResponse extends BaseResponse {

    @SerializedName(value = "token")
    public String token;

    @SerializedName(value = "appkey")
    public String appkey;

    @SerializedName(value = "impasswd")
    public String impasswd;

    @SerializedName(value = "userinfo")
    public User userinfo;

    /**
     * When the request failed or userinfo is absent, this only logs, so stored account data is
     * left unchanged.
     */
    public void saveAccount() {
        if (isSucceeded() && userinfo != null) {

            // impasswd is read from the top level of the reply, so it is copied into userinfo
            // before save to be stored with the row.
            userinfo.impasswd = impasswd;
            userinfo.save();

            AccountPreference accountPreference = Treasure.get(XApp.instance, AccountPreference.class);
            accountPreference.setUID(userinfo.userid);
            accountPreference.setToken(token);
            accountPreference.setIMPassWord(impasswd);
            accountPreference.setAvater(userinfo.avatar);

        } else {
            L.d("userinfo = null");
        }
    }

    @Override
    public String toString() {
        return "LoginResponse{" +
                "token='" + token + '\'' +
                ", appkey='" + appkey + '\'' +
                ", impasswd='" + impasswd + '\'' +
                ", userinfo=" + userinfo +
                '}';
    }
}
