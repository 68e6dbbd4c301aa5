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
     * Parsing is left entirely to GsonUtil.fromJsonOrThrow, and nothing is checked here.
     */
    public static PartyGameEvent parse(String json){
        return GsonUtil.fromJsonOrThrow(json, PartyGameEvent.class);
    }
}
