/*
 * Reply holding one PartyRate object in its data field.
 */
package com.selnelor.iparty.model.response;

import com.selnelor.iparty.model.entities.PartyRate;

public class PartyRateListResponse extends BaseResponse {

    public PartyRate data;
}
