/*
 * Reply with a list of parties plus refresh, index and md5 values; every field carries @Expose,
 * which only matters when Gson is set to require it.
 */
package com.selnelor.iparty.model.response;

import com.google.gson.annotations.Expose;
import com.selnelor.iparty.model.entities.Party;

import java.util.List;

public class PartyListResponse extends BaseResponse {

    @Expose
    public String refresh;

    @Expose
    public int index;

    @Expose
    public String md5;

    @Expose
    public List<Party> parties;
}
