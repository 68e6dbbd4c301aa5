/*
 * Describes a party sign-in in one of two shapes chosen by constructor: a result with a success
 * flag, or a time with a party name.
 */
package com.selnelor.iparty.model.event;

/**
 * 趴体签到情况
 */

public class PartySignEvent {

    public int partyid;
    public boolean isSignSuccessful;//是否签到成功
    public String time;
    public String partyName;
    public String userid;

    /**
     * Sign-result form: time, partyName and userid stay null.
     */
    public PartySignEvent(int partyid, boolean isSignSuccessful) {
        this.partyid = partyid;
        this.isSignSuccessful = isSignSuccessful;
    }

    /**
     * In this form isSignSuccessful stays false. Neither constructor sets userid, so it is always
     * null unless assigned directly.
     */
    public PartySignEvent(String time, String partyName, int partyid) {
        this.time = time;
        this.partyName = partyName;
        this.partyid = partyid;
    }
}
