/*
 * Extends the sign-in reply with a PartyTask in its data field.
 */
package com.selnelor.iparty.model.response;

import com.selnelor.iparty.model.entities.PartyTask;

public class PartyTaskResponse extends SignInListResponse {

    public PartyTask data;

}
