package com.selnelor.iparty.module.person;

import com.selnelor.iparty.model.response.BaseResponse;

/**
 * Answer of user/login/reset: error and msg only.
 */
public class ModifyPasswordResponse extends BaseResponse {
}
