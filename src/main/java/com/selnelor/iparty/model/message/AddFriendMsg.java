/*
 * Models a friend-request message that is parsed from JSON and stored as a database row keyed by
 * time. Its static queries read rows back through the generated AddFriendMsg_Table columns, and
 * getUnreadCount builds on getMessageList.
 */
package com.selnelor.iparty.model.message;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.selnelor.iparty.utils.GsonUtil;

import java.util.List;

/**
 * 好友申请消息
 */
public class AddFriendMsg extends BaseModel{

    public String time;// 主键
    public String cmd;

    public String msg;
    public String userid;
    public String nickname;
    public String avatar;
    /**
     * Starts false, so a parsed message counts as unread unless its JSON sets isRead.
     */
    public boolean isRead = false;// 标记是否阅读

    public static AddFriendMsg parse(String s){
        return GsonUtil.fromJsonOrThrow(s,AddFriendMsg.class);
    }

    /**
     * Only unread rows whose cmd is exactly "addFriend" are returned, so rows with any other cmd
     * never count here or in getUnreadCount.
     */
    public static List<AddFriendMsg> getMessageList() {
        List<AddFriendMsg> list = SQLite.select()
                .from(AddFriendMsg.class)
                .where(AddFriendMsg_Table.isRead.eq(false),AddFriendMsg_Table.cmd.eq("addFriend"))
                .queryList();
        return list;
    }
    public static AddFriendMsg getMessage(String time) {
        return SQLite.select().from(AddFriendMsg.class).where(AddFriendMsg_Table.time.eq(time)).querySingle();
    }
    public static int getUnreadCount(){
        List<AddFriendMsg> addFriendMsgList = AddFriendMsg.getMessageList();
        return addFriendMsgList != null ? addFriendMsgList.size() : 0;
    }
}
