/*
 * Reply listing Album entries in the photos field.
 */
package com.selnelor.iparty.model.response;

import com.selnelor.iparty.model.entities.Album;

import java.util.List;

public class UserAlbumResponse extends BaseResponse {

    public List<Album> photos;

}
