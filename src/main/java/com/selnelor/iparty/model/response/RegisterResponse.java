/*
 * Holds the registration reply and, through saveAccount, stores it the same way as a login: the
 * user row is saved, and token, IM password, user id and avatar go to AccountPreference.
 */
package com.selnelor.iparty.model.response;

import com.baoyz.treasure.Treasure;
import com.google.gson.annotations.SerializedName;
import com.selnelor.iparty.XApp;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.db.User;
import com.selnelor.iparty.utils.L;

public class RegisterResponse extends BaseResponse {

    public User userinfo;

    @SerializedName(value = "token")
    public String token;

    @SerializedName(value = "appkey")
    public String appkey;

    @SerializedName(value = "impasswd")
    public String impasswd;

    @Override
    public String toString() {
        return "RegisterResponse{" +
                ", token='" + token + '\'' +
                ", appkey='" + appkey + '\'' +
                ", impasswd='" + impasswd + '\'' +
                '}';
    }


    public void saveAccount() {
        // A failed request or missing userinfo only logs, leaving saved account data untouched.
        if (isSucceeded() && userinfo != null) {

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
}
