/*
 * Reply carrying a single poll count in the polls field.
 */
package com.selnelor.iparty.model.response;

public class PollResponse extends BaseResponse {

    public int polls;
}
