/*
 * Account values kept through Treasure, which supplies the implementation; AppComponent obtains it
 * once and shares it.
 */
package com.selnelor.iparty.model;

import com.baoyz.treasure.Preferences;

/**
 * 账号信息，保存在SharedPreferences里
 */
@Preferences
public interface AccountPreference {

    /**
     * Sent with backend calls such as getRegions and getUserLabelList.
     */
    String getToken();

    void setToken(String token);

    String getUID();

    void setUID(String uid);

    String getIMPassWord();

    void setIMPassWord(String imPassWord);

    String getAvater();

    void setAvater(String avater);

    String getPhoneNum();

    void setPhoneNum(String phoneNum);

    /**
     * Kept as SecurityUtils.obfuscate gives it.
     */
    String getPassword();

    /**
     * DataManager.login passes the stored value through SecurityUtils.reveal, so write it in the
     * form that reveal expects.
     */
    void setPassword(String password);

    boolean getExit();

    void setExit(boolean exit);

    boolean getSendDevice();

    void setSendDevice(boolean sendDevice);

    /**
     * 0 when no city was chosen yet.
     */
    int getLastCityId();

    /**
     * Store this together with setLastCityName so that the id and the name stay in step.
     */
    void setLastCityId(int cityId);

    String getLastCityName();

    void setLastCityName(String cityName);
}
