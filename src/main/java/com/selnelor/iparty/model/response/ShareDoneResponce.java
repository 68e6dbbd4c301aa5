/*
 * Reply carrying a single url string, read by field name.
 */
package com.selnelor.iparty.model.response;

public class ShareDoneResponce extends BaseResponse {
    public String url;
}
