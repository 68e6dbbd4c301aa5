/*
 * Models a party notification message that is parsed from JSON and stored through DBFlow.
 * getNewMsg reads back one stored row whose isNew flag equals its argument.
 */
package com.selnelor.iparty.model.message;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.selnelor.iparty.utils.GsonUtil;

/**
 * 派对通知消息
 */
public class PartyNotifyMsg extends BaseModel {

    public String time;
    public String cmd;

    public String partyid;
    public String name;
    public boolean isNew;

    public static PartyNotifyMsg parse(String s){
        return GsonUtil.fromJsonOrThrow(s,PartyNotifyMsg.class);
    }
    public static PartyNotifyMsg getNewMsg(final boolean isNew) {
        // querySingle returns one row even if several match, and no ordering decides which one.
        return SQLite.select().from(PartyNotifyMsg.class).where(PartyNotifyMsg_Table.isNew.eq(isNew)).querySingle();
    }
}
