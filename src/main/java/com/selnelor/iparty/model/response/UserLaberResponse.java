/*
 * Reply listing labels as plain strings in the labels field.
 */
package com.selnelor.iparty.model.response;

import java.util.List;

public class UserLaberResponse extends BaseResponse {

    public List<String> labels;
}
