/*
 * Reply after leaving a party, holding joiner lists split into mens and womens, read by field
 * name.
 */
package com.selnelor.iparty.model.response;

import com.selnelor.iparty.model.entities.Joiner;

import java.util.List;

public class ExitPartyResponse extends BaseResponse {

    public List<Joiner> mens;

    public List<Joiner> womens;
}
