/*
 * Concrete reply with no fields beyond error and msg from BaseResponse.
 */
package com.selnelor.iparty.model.response;

public class SimpleResponse extends BaseResponse {

}
