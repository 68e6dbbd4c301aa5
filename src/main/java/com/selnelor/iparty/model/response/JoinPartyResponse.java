/*
 * Reply after joining a party, with joiner lists split into mens and womens.
 */
package com.selnelor.iparty.model.response;

import com.selnelor.iparty.model.entities.Joiner;

import java.util.List;

public class JoinPartyResponse extends BaseResponse {
    public List<Joiner> mens;
    public List<Joiner> womens;
}
