/*
 * Reply with a photoid and small and large values, read by field name; toString prints all three.
 */
package com.selnelor.iparty.model.response;

public class UserPhotoResponse extends BaseResponse {

    public String photoid;
    public String small;
    public String large;

    @Override
    public String toString() {
        return "UserPhotoResponse{" +
                "photoid='" + photoid + '\'' +
                ", small='" + small + '\'' +
                ", large='" + large + '\'' +
                '}';
    }
}
