/*
 * Reply with sign-in lists split into mens and womens, plus gamestate, iscompere and a GameInfo in
 * game; PartyTaskResponse builds on it.
 */
package com.selnelor.iparty.model.response;

import com.selnelor.iparty.model.entities.GameInfo;
import com.selnelor.iparty.model.entities.SignIner;

import java.util.List;

public class SignInListResponse extends BaseResponse {

    public List<SignIner> mens;
    public List<SignIner> womens;

    public int gamestate;

    public int iscompere;
    public GameInfo game;

}
