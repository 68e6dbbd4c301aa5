/*
 * Reply listing Region rows from the db model in regions.
 */
package com.selnelor.iparty.model.response;

import com.selnelor.iparty.model.db.Region;

import java.util.List;

public class RegionResponse extends BaseResponse {

    public List<Region> regions;
}
