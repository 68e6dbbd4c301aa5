/*
 * Sets up the Hyphenate EaseUI client, logs in, and turns incoming messages into EventBus posts,
 * system notifications and entries in a small cache of user profiles. init must run first: it
 * configures the SDK, installs the profile and emoji providers, and registers the connection and
 * message listeners, once per instance. A successful login seeds the own profile and loads
 * conversations and groups, and both outcomes post an IMConnectEvent. Profiles for the logged-in
 * user come from selfUser and all others from userCache, filled from the local User table or from
 * messages sent by user "1". Messages with a "cmd" attribute and command messages whose action is
 * JSON drive the reminders, friend requests and game events.
 */
package com.selnelor.iparty.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LruCache;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.selnelor.iparty.R;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.model.command.MatchTimeCmd;
import com.selnelor.iparty.model.db.User;
import com.selnelor.iparty.model.event.AddFriendEvent;
import com.selnelor.iparty.model.event.IMConnectEvent;
import com.selnelor.iparty.model.event.MessageEvent;
import com.selnelor.iparty.model.event.PartyGameEvent;
import com.selnelor.iparty.model.message.AddFriendMsg;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.service.NotificationReceiver;
import com.selnelor.iparty.utils.AppUtil;
import com.selnelor.iparty.utils.L;
import com.selnelor.iparty.utils.NotificationUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Subscriber;

public class ImManager {

    /**
     * Guards init, so every call after the first does nothing.
     */
    private boolean initialized = false;

    /**
     * Used for string resources, intents to NotificationReceiver and the background check in
     * handleCmdMessage.
     */
    private Context context;

    private EaseUI easeUI;
    EaseUI.EaseUserProfileProvider userProfileProvider;
    private EMConnectionListener connectionListener;
    protected EMMessageListener messageListener = null;

    /**
     * Kept outside userCache's eviction, so the logged-in user's profile is never dropped by the
     * size limit.
     */
    private EaseUser selfUser;

    /**
     * Holds at most 10 profiles. An evicted entry is rebuilt from the User table on the next
     * getUserProfile call.
     */
    LruCache<String, EaseUser> userCache = new LruCache<>(10);

    public ImManager(Context context) {
        this.context = context;
    }

    public void init(){
        // initialized is set only after every step returns, so if a step throws, the next call
        // runs the whole setup again.
        if (!initialized){
            EMOptions options = new EMOptions();
            options.setAutoLogin(true);

            // set if accept the invitation automatically
            options.setAcceptInvitationAlways(false);
            //设置appkey
            options.setAppKey("YOUR_EASEMOB_APP_KEY");

            // init hx sdk
            easeUI = EaseUI.getInstance();
            // easeUI must be assigned before initProviders, which registers both providers on it.
            EaseUI.getInstance().init(context, options);

            initProviders();

            registerConnectionListener();
            initialized = true;
        }
    }

    public void loginAndLoadConversations(final String username, String password){
        // The callback runs asynchronously; callers learn the result only through the
        // IMConnectEvent, whose second argument is true on success and false on error.
        EMClient.getInstance().login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                Account.INSTANCE.setLogin(true);
                // 创建current user
                if (selfUser == null)
                {
                    selfUser = buildEaseUser(username);
                    // selfUser is built only when absent, for example after logout cleared it; the
                    // cache entry also makes cacheUser skip this username while it stays cached.
                    userCache.put(username, selfUser);
                }
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().groupManager().loadAllGroups();
                EventBus.getDefault().post(new IMConnectEvent(false, true));
            }

            @Override
            public void onError(int i, String s) {
                L.e("im login onError ,error = " + i + ",msg = " + s);
                EventBus.getDefault().post(new IMConnectEvent(false, false));
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    public void login(String userid, String impasswd) {
        loginAndLoadConversations(userid, impasswd);
    }

    public void logout() {
        EMClient.getInstance().logout(true);
        // Clearing selfUser makes the next login or profile lookup rebuild it from the User table.
        selfUser = null;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    // 初始化用户信息、表情信息等
    private void initProviders() {
        // EaseUI calls this for every username it shows, and each call goes through getUserProfile
        // and its cache.
        userProfileProvider = new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                return getUserProfile(username);
            }
        };

        easeUI.setUserProfileProvider(userProfileProvider);

        // Both methods return null, so this provider supplies no emoji info or text mapping.
        EaseUI.EaseEmojiconInfoProvider emojiconInfoProvider = new EaseUI.EaseEmojiconInfoProvider() {
            @Override
            public EaseEmojicon getEmojiconInfo(String emojiconIdentityCode) {
                return null;
            }

            @Override
            public Map<String, Object> getTextEmojiconMapping() {
                return null;
            }

        };

        easeUI.setEmojiconInfoProvider(emojiconInfoProvider);
    }

    private void registerConnectionListener() {
        connectionListener = new EMConnectionListener() {
            @Override
            public void onDisconnected(int error) {
                L.e("-------------im onConnected,error = " + error);
            }
            @Override
            public void onConnected() {
                L.d("-------------im onConnected");
                // Each reconnect reloads every stored user into the cache.
                refreshUsers();
            }
        };

        //注册连接监听
        EMClient.getInstance().addConnectionListener(connectionListener);

        // The message listener is registered here, so it is added only as part of init, right
        // after the connection listener.
        registerMessageListener();
    }

    /**
     * set message listener
     */
    protected void registerMessageListener() {
        messageListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // Only messages from sender "1" run commands and update the cache; the rest count
                // only toward the event and notification below.
                for (EMMessage message : messages) {
                    String from = message.getFrom();

                    String from_nick = message.getStringAttribute("nickname", "");
                    String from_user_avatar = message.getStringAttribute("avatar", "");
                    String command = message.getStringAttribute("cmd", "");

                    // 系统消息：处理指令并缓存发送者信息
                    if ("1".equals(from)){
                        if (!TextUtils.isEmpty(command)) {
                            handleCommand(message);
                        }
                        // Runs with or without a command; missing nickname or avatar attributes
                        // arrive as empty strings.
                        cacheUserInfo(from, from_nick, from_user_avatar);
                    }

                }

                // One MessageEvent is posted per batch, not per message.
                EventBus.getDefault().post(new MessageEvent(true));

                int unreadCount = getUnreadCount();
                // The count excludes chat rooms, so no notification appears when all unread
                // messages are in chat rooms.
                if (unreadCount > 0){
                    String text = String.format(context.getString(R.string.msg_notify_new_message), unreadCount);
                    NotificationUtils.show(1000, "六人派对", text);
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                L.d("--------------------------onCmdMessageReceived start");
                for (EMMessage message : messages) {
                    handleCmdMessage(message);
                }

                L.d("--------------------------onCmdMessageReceived over");
            }

            @Override
            public void onMessageReadAckReceived(List<EMMessage> messages) {
                L.d("--------------------------onMessageReadAckReceived");
            }

            @Override
            public void onMessageDeliveryAckReceived(List<EMMessage> message) {
                L.d("--------------------------onMessageDeliveryAckReceived");
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
                L.d("--------------------------onMessageChanged");
            }
        };

        // 添加消息回调处理
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * Lookups for the current user go to selfUser; others are built lazily and cached. With ten
     * others cached, an eleventh lookup evicts the least recently used one, and asking for that
     * one again rebuilds it from the User table.
     */
    private EaseUser getUserProfile(String username) {
        L.d("-----------getUser,username = " + username);
        EaseUser easeUser;
        if (username.equals(EMClient.getInstance().getCurrentUser())){
            if (selfUser == null){
                selfUser = buildEaseUser(username);
            }
            easeUser = selfUser;
        }else{
            easeUser = userCache.get(username);
            if(easeUser == null){
                easeUser = buildEaseUser(username);
                userCache.put(username, easeUser);
            }
        }
        return easeUser;
    }

    /**
     * Without a User row the profile has only the username; with a row, an empty nickname falls
     * back to the username.
     */
    private EaseUser buildEaseUser(String username){
        EaseUser easeUser = new EaseUser(username);
        User user = User.getUser(username);
        if (user != null) {
            easeUser.setAvatar(user.avatar);
            easeUser.setNick(!TextUtils.isEmpty(user.nickname) ? user.nickname : username);
        }
        return easeUser;
    }

    /**
     * 加载所有用户，将昵称和头像缓存起来
     */
    public void refreshUsers(){
        // Each delivered list is cached user by user; errors are only logged, and an empty or null
        // list changes nothing.
        User.loadAll()
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new Subscriber<List<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("refreshUser error ", e);
                    }

                    @Override
                    public void onNext(List<User> list) {
                        handleUsers(list);
                    }

                    public void handleUsers(List<User> users){
                        if (users != null && users.size() > 0){
                            for (User user : users){
                                cacheUser(user);
                            }
                            L.d("userMap.size() = " + userCache.size());
                        }
                    }
                });
    }

    /**
     * Only adds profiles that are missing; a cached entry is left as it is even if the User row
     * holds newer values. Empty avatar or nickname are left unset, with no fallback to the userid
     * as in buildEaseUser.
     */
    public void cacheUser(User user){
        EaseUser easeUser = userCache.get(user.userid);
        if (easeUser == null){
            easeUser = new EaseUser(user.userid);
            if (!TextUtils.isEmpty(user.avatar)){
                easeUser.setAvatar(user.avatar);
            }
            if (!TextUtils.isEmpty(user.nickname)){
                easeUser.setNick(user.nickname);
            }
            userCache.put(user.userid, easeUser);
        }
    }

    /**
     * The stored User row wins over the message values; only when neither a cache entry nor a row
     * exists is a new row saved from the message, possibly with empty nickname and avatar.
     */
    public void cacheUserInfo(String userid, String nickname, String avatar){
        EaseUser easeUser = userCache.get(userid);
        if (easeUser == null){
            User user = User.getUser(userid);
            if (user == null){
                user = new User();
                user.userid = userid;
                user.nickname = nickname;
                user.avatar = avatar;
                user.save();
            }
            cacheUser(user);
        }
    }

    /**
     * 处理指令消息（非doCMDMessage透传消息），走的扩展字段，如 signin_time 消息
     */
    private void handleCommand(EMMessage message){
        String cmd_str = message.getStringAttribute("cmd", "");
        if (TextUtils.isEmpty(cmd_str)) {
            return;
        }

        // Any cmd value other than signin_time and match_time is ignored.
        if ("signin_time".equals(cmd_str)){
            L.d("收到派对提醒");
            //  签到时间， 派对时间，派对名称，派对id
           String start_time = message.getStringAttribute("time", "");
            String partyName = message.getStringAttribute("name", "");
            // A missing partyid becomes 0 in the bundle.
            int partyId = message.getIntAttribute("partyid", 0);

            // The broadcast intent carries the party data under the "launchBundle" extra so
            // NotificationReceiver can act when the notification is used.
            Intent intent = new Intent(context, NotificationReceiver.class);
            intent.setAction("signin_time");

            Bundle bundle = new Bundle();
            bundle.putString("partyTime", start_time);
            bundle.putString("partyName", partyName);
            bundle.putInt("partyId", partyId);
            intent.putExtra("launchBundle", bundle);

            String text = String.format(context.getString(R.string.msg_notify_signin), partyName);
            NotificationUtils.showBroadcastNotify(1006, "派对签到", text, intent);
        } else if ("match_time".equals(cmd_str)){

            String partyName = message.getStringAttribute("name", "");
            // The MatchTimeCmd is posted to EventBus before the notification is shown.
            MatchTimeCmd cmd_matchTime = MatchTimeCmd.build(message);

            EventBus.getDefault().post(cmd_matchTime);

            String text = String.format(context.getString(R.string.msg_notify_party_match), partyName);
            NotificationUtils.show(1005, "派对评价", text);
        }
    }

    /**
     * 处理透传消息
     * 如：游戏互动等
     */
    private void handleCmdMessage(EMMessage message){
        L.d("doCMDMessage,透传消息");

        EMCmdMessageBody cmdMessageBody = (EMCmdMessageBody) message.getBody();
        String action = cmdMessageBody.action();
        String body = cmdMessageBody.toString();

        L.d("action = " + action);
        L.d("body = " + body);

        try {
            JSONObject jsonObject = new JSONObject(action);
            String cmd_str = jsonObject.getString("cmd");
            if (!TextUtils.isEmpty(cmd_str)){
                if ("prepare_notify".equals(cmd_str)){
                    String cmd_msg = jsonObject.getString("msg");
                    NotificationUtils.show(1001, "派对提醒", cmd_msg);
                } else if ("addFriend".equals(cmd_str)){
                    // Every key read here must be present, or the request is dropped before
                    // anything is saved or shown.
                    String fromId = jsonObject.getString("userid");
                    String fromName = jsonObject.getString("nickname");
                    String fromIcon = jsonObject.getString("avatar");

                    String cmd_msg = jsonObject.getString("msg");
                    String cmd_time = jsonObject.getString("time");

                    // The same action string is parsed again into a stored, unread AddFriendMsg
                    // before the event, the notification and the new-message flag.
                    AddFriendMsg addFriendMsg = AddFriendMsg.parse(action);
                    addFriendMsg.isRead = false;
                    addFriendMsg.save();

                    EventBus.getDefault().post( new AddFriendEvent(cmd_str));

                    Intent intent = new Intent(context, NotificationReceiver.class);
                    intent.setAction("addFriend");

                    NotificationUtils.showBroadcastNotify(1002, fromName + " 发来一条招呼", cmd_msg, intent);

                    Account.INSTANCE.setNewMsg(true);
                }else if ("nextTask".equals(cmd_str)){
                    PartyGameEvent gameEvent = PartyGameEvent.parse(action);
                    EventBus.getDefault().post(gameEvent);
                    String game_notify_text = context.getString(R.string.msg_notity_game_next);
                    // The game event is always posted; the notification appears only while the app
                    // is in the background.
                    if (AppUtil.isApplicationInBackground(context)) {
                        NotificationUtils.show(1003, "游戏互动", game_notify_text);
                    }
                }
            }
        } catch (Exception e) {
            L.e("doCMDMessage error", e);
        }
    }

    /**
     * Gives the SDK's total unread count minus chat room messages: a total of 7 with chat rooms
     * holding 2 and 1 returns 4.
     */
    public int getUnreadCount(){
        int unreadCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        int chatRoomUnreadMsgCount = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()){
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom){
                chatRoomUnreadMsgCount += conversation.getUnreadMsgCount();
            }
        }
        unreadCount = unreadCount - chatRoomUnreadMsgCount;
        return unreadCount;
    }
}
