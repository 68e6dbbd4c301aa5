/*
 * Reply listing MyParty entries read from the key "parties".
 */
package com.selnelor.iparty.model.response;

import com.selnelor.iparty.model.entities.MyParty;

import java.util.List;

public class MyPartiesResponse extends BaseResponse {

    public List<MyParty> parties;
}
