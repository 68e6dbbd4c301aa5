/*
 * Reply with a token and a url, both read by their field names.
 */
package com.selnelor.iparty.model.response;

public class QiniuTokenResponse extends BaseResponse {

    public String token;
    public String url;
}
