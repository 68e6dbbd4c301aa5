package com.selnelor.iparty.model.event;

import com.selnelor.iparty.model.entities.PartyTask;
import com.selnelor.iparty.utils.GsonUtil;

/**
 * 推送游戏
 */

public class PartyGameEvent {

    public String cmd;
    public PartyTask data;

    /**
     * Parsing is left entirely to GsonUtil.fromJson2, and nothing is checked here.
     */
    public static PartyGameEvent parse(String json){
        return GsonUtil.fromJson2(json, PartyGameEvent.class);
    }
}
