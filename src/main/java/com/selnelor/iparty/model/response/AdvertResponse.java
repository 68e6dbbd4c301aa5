/*
 * Server reply holding a list of adverts plus the shared error fields.
 */
package com.selnelor.iparty.model.response;

import com.selnelor.iparty.model.entities.Advert;

import java.util.List;

public class AdvertResponse extends BaseResponse {

    public List<Advert> ads;


}
