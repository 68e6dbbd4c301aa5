package iparty.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the app's backend, which cannot be had here: the API under {@code iparty/}
 * and Qiniu's form upload and file hosting, the IM relay used by the
 * Hyphenate stand-in, and the SMS verification service. An in-process JDK HttpServer on a free
 * loopback port; its state lives in memory, seeded from seed.json beside this file.
 */
public class BackendServer {
    static final String DES_KEY = "DES_KEY_PLACEHOLDER", SYS = "1";
    static final long MIN = 60000L, DAY = 1440 * MIN, LENGTH = 180 * MIN;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, Handler> routes = new HashMap<>();
    final Random random = new Random();
    HttpServer http;
    ExecutorService pool;
    String url;
    State st;

    // ---- state (the seed's fields, plus transient runtime fields) ----
    static class State {
        List<Region> regions; List<User> users; List<Party> parties; List<Ad> adverts; List<Topic> topics;
        List<String> labels; List<Task> tasks; List<Rating> ratings;
        transient List<String[]> requests = new ArrayList<>(); // from, to, msg, time
        transient List<Msg> messages = new ArrayList<>();
        transient Map<String, Long> delivered = new HashMap<>(); // per IM user, the last seq delivered
        transient Map<String, String> sms = new HashMap<>();
        transient Map<String, byte[]> files = new HashMap<>();
        transient int nextId = 100; transient long seq;
    }
    static class Region { int id, parent, level; String name, pinyin; }
    static class User {
        String userid, phone, password, nickname = "", avatar = "", sex = "", birth = "", career = "", company = "", message = "";
        int height, regionid;
        List<String> photos = new ArrayList<>(), friends = new ArrayList<>(), follows = new ArrayList<>();
        transient String pwd, token, impasswd; transient long since;
        transient List<Photo> album = new ArrayList<>(); transient Map<String, Long> followed = new LinkedHashMap<>();
    }
    static class Photo { String owner, filekey, img; long time; Map<String, Long> polls = new LinkedHashMap<>(); }
    static class Party {
        int partyid, regionid, number, subjectid, in; String name, img, desc; JsonObject pos;
        List<String> mens = new ArrayList<>(), womens = new ArrayList<>();
        transient long time; transient String compere; transient int task = -1;
        transient Map<String, Long> joinedAt = new HashMap<>(), signed = new LinkedHashMap<>(); transient Set<String> rated = new HashSet<>();
    }
    static class Ad { String adid, title, img, sologan, url; int type; }
    static class Topic { int subjectid; String title, img, desc, url; List<Comment> comments = new ArrayList<>(); }
    static class Comment { int msgid; String userid, message; long createtime; }
    static class Task { String title, content; }
    static class Rating { int partyid, score1, score2, love; String from, to, userid; List<String> label = new ArrayList<>(); transient long time; }
    static class Msg { long seq, time; String msgid, from, to, chattype, type, body; JsonObject ext; }

    interface Handler { Object on(Request q) throws Exception; }

    static class Refused extends RuntimeException {
        final Map<String, Object> body;
        Refused(Map<String, Object> body) { super(String.valueOf(body.get("msg"))); this.body = body; }
    }

    /** One request: its form (and query) fields and its token (form field, else header). */
    class Request {
        final Map<String, String> f; final String token;
        Request(Map<String, String> f, String header) { this.f = f; token = f.containsKey("token") ? f.get("token") : header == null ? "" : header; }
        String s(String k) { String v = f.get(k); return v == null ? "" : v; }
        int i(String k) { try { return Integer.parseInt(s(k).trim()); } catch (NumberFormatException e) { return 0; } }
        User me() { User u = token.isEmpty() ? null : find(st.users, x -> token.equals(x.token)); if (u == null) throw no(1001, "登录已失效，请重新登录"); return u; }
        User viewer() { return token.isEmpty() ? null : me(); }
    }

    // ---- start / stop and the calls tests use ----
    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            s.url = "http://127.0.0.1:" + s.http.getAddress().getPort() + "/";
            s.load();
            s.routes();
            s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; });
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::exchange);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() { return url; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public synchronized String lastSmsCode(String phone) { return st.sms.get(phone); }

    public synchronized List<String> topicComments(int subjectid) { List<String> l = new ArrayList<>(); for (Comment c : topic(subjectid).comments) l.add(c.message); return l; }

    public synchronized void imSystemText(String to, String text, Map<String, Object> ext) {
        send(SYS, to, group(to) != null ? "groupchat" : "chat", "txt", text, gson.toJsonTree(ext == null ? m() : ext).getAsJsonObject(), "");
    }

    public synchronized void imSystemCmd(String to, String actionJson) {
        send(SYS, to, group(to) != null ? "groupchat" : "chat", "cmd", actionJson, new JsonObject(), "");
    }

    void load() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        byte[] seed = readAll(in);
        st = gson.fromJson(new String(seed, StandardCharsets.UTF_8).replace("{server}", url), State.class);
        long now = System.currentTimeMillis() / MIN * MIN;
        for (User u : st.users) {
            u.pwd = des(u.password);
            u.since = now - 30 * DAY;
            for (String img : u.photos) addPhoto(u, "user/p/" + u.userid + "/" + img.substring(img.lastIndexOf('/') + 1), img, u.since);
            for (String f : u.friends) befriend(u, user(f));
            for (String f : u.follows) u.followed.put(f, now - DAY);
        }
        for (Party p : st.parties) {
            p.time = now + p.in * MIN;
            for (String id : members(p)) p.joinedAt.put(id, p.time - 2 * DAY);
        }
        for (Rating r : st.ratings) { r.time = party(r.partyid).time + LENGTH; party(r.partyid).rated.add(r.from); }
        for (Topic t : st.topics) for (Comment c : t.comments) { c.createtime = now - DAY; st.nextId = Math.max(st.nextId, c.msgid + 1); }
    }

    // ---- the API, the IM relay and the SMS service: one table ----
    void routes() {
        // accounts
        on("user/register/check", q -> ok("exists", byPhone(q.s("phone")) != null ? 1 : 0));
        on("user/register/new", q -> {
            if (!q.s("phone").matches("1\\d{10}")) throw no(1005, "手机号码格式不正确");
            if (byPhone(q.s("phone")) != null) throw no(1003, "该手机号已注册");
            if (q.s("password").isEmpty()) throw no(1005, "密码不能为空");
            User u = new User();
            u.userid = String.valueOf(st.nextId++); u.phone = q.s("phone"); u.pwd = q.s("password"); u.since = now();
            st.users.add(u);
            return session(u);
        });
        on("user/login/login", q -> {
            User u = byPhone(q.s("phone"));
            if (u == null) throw no(1004, "该手机号尚未注册");
            if (!u.pwd.equals(q.s("password"))) throw no(1002, "密码错误");
            return session(u);
        });
        on("user/login/reset", q -> {
            User u = byPhone(q.s("phone"));
            if (u == null) throw no(1004, "该手机号尚未注册");
            if (q.s("password").isEmpty()) throw no(1005, "密码不能为空");
            u.pwd = q.s("password");
            return ok("msg", "密码修改成功");
        });
        on("common/region/list", q -> ok("regions", st.regions));

        // my profile and photos
        on("user/info/get", q -> {
            User me = q.me(), u = known(q.s("userid"));
            return ok("userinfo", userinfo(u), "photos", album(u, me), "matchs", count(st.ratings, r -> r.to.equals(u.userid) && r.love == 1),
                    "attend", count(st.parties, p -> members(p).contains(u.userid)));
        });
        on("user/info/photo/list", q -> ok("photos", album(known(q.s("userid")), q.me())));
        on("user/info/photo/delete", q -> {
            User me = q.me(); Photo ph = photo(q.s("filekey"));
            if (!me.userid.equals(ph.owner)) throw no(1008, "只能删除自己的照片");
            me.album.remove(ph);
            return ok();
        });
        on("user/info/photo/polls", q -> {
            q.me(); List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : photo(q.s("filekey")).polls.entrySet()) {
                User u = user(e.getKey());
                list.add(m("friendId", u.userid, "avatar", u.avatar, "nickname", u.nickname, "createtime", String.valueOf(e.getValue())));
            }
            return ok("pollers", list);
        });
        on("friend/photo/poll/add", q -> {
            User me = q.me(); Photo ph = photo(q.s("filekey"));
            if (!ph.polls.containsKey(me.userid)) ph.polls.put(me.userid, now());
            return ok("polls", ph.polls.size());
        });
        on("user/info/put", q -> {
            User me = q.me();
            for (String k : new String[]{"nickname", "career", "company", "birth", "message"})
                if (q.f.containsKey(k)) User.class.getDeclaredField(k).set(me, q.s(k));
            if (q.f.containsKey("height")) me.height = q.i("height");
            if (q.f.containsKey("sex")) {
                if (!q.s("sex").matches("[12]")) throw no(1005, "性别不正确");
                if (!me.sex.isEmpty() && !me.sex.equals(q.s("sex"))) throw no(1007, "性别设置后不能修改");
                me.sex = q.s("sex");
            }
            if (q.f.containsKey("regionid")) {
                if (region(q.i("regionid")) == null) throw no(2012, "您当前所在的地区暂时还不支持");
                me.regionid = q.i("regionid");
            }
            return ok("userinfo", userinfo(me));
        });
        on("user/info/qiniu", q -> { q.me(); return ok("token", upToken(), "url", url + "files/"); });
        on("user/info/party", q -> {
            User me = q.me(); List<Object> list = new ArrayList<>();
            for (Party p : sorted(st.parties, p -> members(p).contains(me.userid), false))
                list.add(m("partyid", String.valueOf(p.partyid), "name", p.name, "img", p.img, "time", day(p.time), "groupid", "g" + p.partyid));
            return ok("parties", list);
        });
        on("user/info/match", q -> {
            User me = q.me(); List<Object> list = new ArrayList<>();
            for (Rating r : st.ratings)
                if (r.to.equals(me.userid) && r.love == 1) list.add(with(who(user(r.from)), "time", day(r.time), "partyname", party(r.partyid).name));
            return ok("users", list);
        });
        on("share/done", q -> { q.me(); return ok("url", url + "h5/share?id=" + q.i("id") + "&sharetype=" + q.i("sharetype")); });

        // parties
        on("common/ad/list", q -> ok("ads", st.adverts));
        on("party/info/list", q -> partyList(q.i("regionid") > 0 ? q.i("regionid") : 77, q.viewer())); // no region yet: the default city
        on("party/user/add", q -> {
            User me = q.me(); Party p = party(q.i("partyid"));
            if (me.sex.isEmpty() || me.nickname.isEmpty()) throw no(2010, "请先完善个人资料");
            if (members(p).contains(me.userid)) throw no(2004, "您已报名该派对");
            if (now() >= p.time) throw no(2006, "派对已开始，无法报名");
            List<String> side = "1".equals(me.sex) ? p.mens : p.womens;
            if (side.size() >= 3) throw no(2005, "报名人数已满，无法加入该派对", "parties", partyList(p.regionid, me).get("parties"));
            side.add(me.userid);
            p.joinedAt.put(me.userid, now());
            return partyList(p.regionid, me);
        });
        on("party/user/delete", q -> {
            User me = q.me(); Party p = joined(q, me);
            if (now() >= p.time) throw no(2006, "派对已开始，无法退出");
            p.mens.remove(me.userid); p.womens.remove(me.userid); p.signed.remove(me.userid);
            return partyList(p.regionid, me);
        });
        on("party/signin/list", q -> signList(joined(q, q.me()), q.me()));
        on("party/signin/add", q -> {
            User me = q.me(); Party p = joined(q, me);
            if (now() < p.time - 60 * MIN || now() > p.time + LENGTH) throw no(2009, "不在签到时间内");
            if (q.i("signin") == 1 && !p.signed.containsKey(me.userid)) p.signed.put(me.userid, now());
            if (p.compere == null && !p.signed.isEmpty()) p.compere = p.signed.keySet().iterator().next();
            return signList(p, me);
        });
        on("party/task/init", q -> nextTask(q, true));
        on("party/task/current", q -> { User me = q.me(); Party p = joined(q, me); return with(signList(p, me), "data", task(p)); });
        on("party/task/next", q -> nextTask(q, false));
        on("party/user/labels", q -> { q.me(); return ok("labels", st.labels); });
        on("party/user/match/todo", q -> {
            User me = q.me();
            List<Party> todo = sorted(st.parties, p -> p.time + LENGTH <= now() && members(p).contains(me.userid) && !p.rated.contains(me.userid), false);
            if (todo.isEmpty()) return ok();
            Party p = todo.get(0); List<Object> users = new ArrayList<>();
            for (String id : "1".equals(me.sex) ? p.womens : p.mens) users.add(who(user(id)));
            return ok("data", m("partyid", String.valueOf(p.partyid), "name", p.name, "users", users));
        });
        on("party/user/match/add", q -> {
            User me = q.me(); Party p = joined(q, me);
            if (p.rated.contains(me.userid)) throw no(2013, "您已评价过该派对");
            Rating[] list;
            try { list = gson.fromJson(q.s("data"), Rating[].class); } catch (RuntimeException e) { list = null; }
            if (list == null || list.length == 0) throw no(1005, "评价内容不正确");
            for (Rating r : list) {
                if (!members(p).contains(r.to = r.userid)) throw no(2008, "该用户未参加这个派对");
                r.from = me.userid; r.partyid = p.partyid; r.time = now();
                if (r.label == null) r.label = new ArrayList<>();
                st.ratings.add(r);
            }
            p.rated.add(me.userid);
            return ok();
        });

        // friends, follows and the friend circle
        on("friend/list", q -> {
            User me = q.me(); List<Object> list = new ArrayList<>();
            if (q.i("page") > 1) return ok("friends", list);
            List<User> circle = new ArrayList<>(); circle.add(me);
            for (String id : me.friends) circle.add(user(id));
            circle.sort((a, b) -> Long.compare(lastActive(b), lastActive(a)));
            for (User u : circle)
                list.add(with(who(u), "message", u.message, "time", String.valueOf(lastActive(u)),
                        "status", u.album.isEmpty() ? "" : "更新了" + u.album.size() + "张照片", "photos", album(u, me)));
            return ok("friends", list);
        });
        on("friend/myinfo", q -> {
            User me = q.me();
            return ok("ranking", ranking(me), "score", score(me), "charm", count(st.ratings, r -> r.to.equals(me.userid) && r.love == 1),
                    "labels", labels(me), "message", me.message);
        });
        on("friend/info/search", q -> {
            User me = q.me(), u = byPhone(q.s("phone"));
            if (u == null) throw no(1004, "该手机号尚未注册");
            return ok("friend", profile(u, me));
        });
        on("friend/info", q -> ok("friend", profile(known(q.s("userid")), q.me())));
        on("friend/info/batch", q -> {
            User me = q.me(); List<Object> list = new ArrayList<>();
            for (String id : q.s("friendids").split(",")) if (user(id.trim()) != null) list.add(profile(user(id.trim()), me));
            return ok("users", list);
        });
        on("friend/visit", q -> { q.me(); known(q.s("userid")); return ok(); });
        on("fans/concern", q -> {
            User me = q.me(); List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : me.followed.entrySet()) list.add(with(who(user(e.getKey())), "time", day(e.getValue())));
            return ok("users", list);
        });
        on("fans/add", q -> {
            User me = q.me(), u = known(q.s("userid"));
            if (u == me) throw no(1006, "不能关注自己");
            if (!me.followed.containsKey(u.userid)) me.followed.put(u.userid, now());
            return ok();
        });
        on("friend/request/add", q -> {
            User me = q.me(), u = user(q.s("userid")) != null ? user(q.s("userid")) : byPhone(q.s("phone"));
            if (u == null) throw no(1004, "该用户不存在");
            if (u == me) throw no(1006, "不能添加自己为好友");
            if (me.friends.contains(u.userid)) throw no(1006, "你们已经是好友了");
            String time = String.valueOf(now());
            st.requests.add(new String[]{me.userid, u.userid, q.s("msg"), time});
            send(SYS, u.userid, "chat", "cmd", gson.toJson(m("cmd", "addFriend", "userid", me.userid, "nickname", me.nickname,
                    "avatar", me.avatar, "msg", q.s("msg"), "time", time)), new JsonObject(), "");
            return ok();
        });
        on("friend/request/confirm", q -> {
            User me = q.me(), u = known(q.s("userid"));
            if (!st.requests.removeIf(r -> r[0].equals(u.userid) && r[1].equals(me.userid))) throw no(1009, "好友请求不存在");
            if (q.i("status") == 1) befriend(me, u);
            return ok();
        });

        // topics
        on("subject/info", q -> { Topic t = topic(q.i("subjectid")); return ok("subjectid", t.subjectid, "title", t.title, "img", t.img, "desc", t.desc, "url", t.url); });
        on("subject/message/add", q -> {
            User me = q.me(); Topic t = topic(q.i("subjectid"));
            if (q.s("message").trim().isEmpty()) throw no(1005, "评论内容不能为空");
            Comment c = new Comment(); c.msgid = st.nextId++; c.userid = me.userid; c.message = q.s("message"); c.createtime = now();
            t.comments.add(c);
            return ok("msgid", c.msgid);
        });
        on("subject/message/delete", q -> {
            User me = q.me();
            for (Topic t : st.topics) for (Comment c : t.comments) if (c.msgid == q.i("msgid")) {
                if (!c.userid.equals(me.userid)) throw no(3003, "只能删除自己的评论");
                t.comments.remove(c);
                return ok();
            }
            throw no(3002, "评论不存在");
        });

        // IM relay: each message goes to each user once, whatever the poll's after says
        on("im/login", q -> {
            User u = user(q.s("user"));
            if (u == null || u.impasswd == null || !u.impasswd.equals(q.s("password"))) throw no(1, "用户名或密码错误");
            return ok();
        });
        on("im/send", q -> {
            if (!SYS.equals(q.s("from")) && user(q.s("from")) == null) throw no(1, "发送者不存在");
            boolean toGroup = "groupchat".equals(q.s("chattype"));
            if (toGroup ? group(q.s("to")) == null : user(q.s("to")) == null && !SYS.equals(q.s("to"))) throw no(1, "接收者不存在");
            String ext = q.s("ext");
            Msg msg = send(q.s("from"), q.s("to"), toGroup ? "groupchat" : "chat", q.s("type").isEmpty() ? "txt" : q.s("type"), q.s("body"),
                    ext.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(ext).getAsJsonObject(), q.s("msgid"));
            return ok("msgid", msg.msgid, "time", msg.time);
        });
        on("im/poll", q -> {
            String u = q.s("user"); long after = Math.max(Long.parseLong(q.s("after").isEmpty() ? "0" : q.s("after")), st.delivered.getOrDefault(u, 0L));
            List<Msg> list = new ArrayList<>();
            for (Msg msg : st.messages)
                if (msg.seq > after && !msg.from.equals(u) && ("groupchat".equals(msg.chattype) ? groupMembers(msg.to).contains(u) : msg.to.equals(u)))
                    list.add(msg);
            st.delivered.put(u, st.seq);
            return ok("messages", list);
        });
        on("im/groups", q -> {
            List<Object> list = new ArrayList<>();
            for (Party p : st.parties) if (members(p).contains(q.s("user"))) list.add(group("g" + p.partyid));
            return ok("groups", list);
        });
        on("im/group", q -> {
            Map<String, Object> g = group(q.s("groupid"));
            if (g == null) throw no(1, "群组不存在");
            return ok("group", g);
        });

        // SMS service
        on("sms/send", q -> {
            if (!q.s("phone").matches("\\d{5,15}")) throw no(1, "手机号码格式不正确");
            st.sms.put(q.s("phone"), String.format("%04d", random.nextInt(10000)));
            return ok();
        });
        on("sms/verify", q -> {
            if (q.s("code").isEmpty() || !q.s("code").equals(st.sms.get(q.s("phone")))) throw no(468, "验证码错误");
            return ok();
        });
    }

    void on(String path, Handler h) { routes.put(path, h); }

    // ---- answers built from state ----
    Map<String, Object> session(User u) {
        if (u.token == null) { u.token = UUID.randomUUID().toString().replace("-", ""); u.impasswd = Long.toHexString(random.nextLong()); }
        return ok("token", u.token, "impasswd", u.impasswd, "userinfo", userinfo(u));
    }

    Map<String, Object> userinfo(User u) {
        Region r = region(u.regionid);
        return with(who(u), "phone", u.phone, "sex", u.sex, "height", u.height, "birth", u.birth, "regionid", u.regionid,
                "region", r == null ? "" : r.name, "career", u.career, "company", u.company, "message", u.message);
    }

    Map<String, Object> who(User u) { return m("userid", u.userid, "nickname", u.nickname, "avatar", u.avatar); }

    Map<String, Object> profile(User u, User viewer) {
        return with(who(u), "sex", u.sex.isEmpty() ? 0 : Integer.parseInt(u.sex), "birth", u.birth, "height", u.height, "career", u.career,
                "company", u.company, "message", u.message, "photos", album(u, viewer), "labels", labels(u),
                "relation", u.friends.contains(viewer.userid) ? 1 : 0, "score", score(u), "ranking", ranking(u));
    }

    List<Object> album(User u, User viewer) {
        List<Object> list = new ArrayList<>();
        for (Photo p : u.album)
            list.add(m("filekey", p.filekey, "img", p.img, "polls", p.polls.size(), "ispolled", p.polls.containsKey(viewer.userid) ? 1 : 0, "userid", u.userid));
        return list;
    }

    /** Labels given to a user in ratings, most given first, laid out on RandomLabelView's 15-cell grid. */
    List<Object> labels(User u) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Rating r : st.ratings) if (r.to.equals(u.userid)) for (String l : r.label) counts.merge(l, 1, Integer::sum);
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < sorted.size() && i < 15; i++)
            list.add(m("id", i + 1, "userid", u.userid, "label", sorted.get(i).getKey(), "seq", i, "vertical", 2 + i % 8, "align", i % 3,
                    "size", 12 + 2 * Math.min(sorted.get(i).getValue(), 6), "opacity", 1));
        return list;
    }

    int score(User u) { int s = 0; for (Rating r : st.ratings) if (r.to.equals(u.userid)) s += r.score1 + r.score2; return s; }

    /** The share of other users with a lower score, in percent. */
    int ranking(User u) { return st.users.size() < 2 ? 100 : 100 * count(st.users, x -> score(x) < score(u)) / (st.users.size() - 1); }

    long lastActive(User u) { long t = u.since; for (Photo p : u.album) t = Math.max(t, p.time); return t; }

    Map<String, Object> partyList(int regionid, User viewer) {
        List<Party> list = sorted(st.parties, p -> p.regionid == regionid, true);
        if (region(regionid) == null || list.isEmpty()) throw no(2012, "您当前所在的地区暂时还不支持");
        long now = now(), refresh = now + DAY;
        int index = -1, open = -1;
        List<Object> parties = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Party p = list.get(i);
            parties.add(partyJson(p, viewer));
            for (long t : new long[]{p.time, p.time + LENGTH}) if (t > now) refresh = Math.min(refresh, t);
            if (p.time + LENGTH < now) continue;
            if (open < 0) open = i;
            if (index < 0 && viewer != null && members(p).contains(viewer.userid)) index = i;
        }
        return ok("parties", parties, "index", index >= 0 ? index : Math.max(open, 0), "refresh", String.valueOf(refresh));
    }

    /** Party JSON; btnstatus as PartyFragment reads it: 1 join, 2 exit, 3 sign in, 4 interact, 0 running, 5 over. */
    Map<String, Object> partyJson(Party p, User viewer) {
        boolean in = viewer != null && members(p).contains(viewer.userid);
        int status = now() > p.time + LENGTH ? 5 : now() >= p.time ? (in ? (p.signed.containsKey(viewer.userid) ? 4 : 3) : 0) : in ? 2 : 1;
        String text = new String[]{"进行中", "立即报名", "退出派对", "签到", "派对互动", "已结束"}[status];
        Topic t = find(st.topics, x -> x.subjectid == p.subjectid);
        List<Object> mens = new ArrayList<>(), womens = new ArrayList<>();
        for (String id : p.mens) mens.add(joiner(user(id)));
        for (String id : p.womens) womens.add(joiner(user(id)));
        Region r = region(p.regionid);
        return m("partyid", p.partyid, "name", p.name, "img", p.img, "number", p.number, "btntext", text, "btnstatus", status,
                "time", String.valueOf(p.time), "desc", p.desc, "address", p.pos.get("address").getAsString(), "pos", p.pos,
                "subjectid", p.subjectid, "subject", t == null ? null : m("subjectid", t.subjectid, "url", t.url, "desc", t.desc),
                "regionid", p.regionid, "region", r.name, "usertotal", mens.size() + womens.size(), "mens", mens, "womens", womens);
    }

    Map<String, Object> joiner(User u) { return with(who(u), "sex", Integer.parseInt(u.sex), "career", u.career); }

    Map<String, Object> signList(Party p, User viewer) {
        List<Object> mens = new ArrayList<>(), womens = new ArrayList<>();
        for (String id : members(p)) {
            User u = user(id); Long at = p.signed.get(id);
            (p.mens.contains(id) ? mens : womens).add(with(who(u), "signin", at == null ? 0 : 1, "compere", id.equals(p.compere) ? 1 : 0,
                    "createtime", String.valueOf(p.joinedAt.get(id)), "signintime", at == null ? "" : String.valueOf(at)));
        }
        int state = p.task < 0 ? 0 : p.task < st.tasks.size() ? 1 : 2;
        return ok("mens", mens, "womens", womens, "gamestate", state, "iscompere", viewer.userid.equals(p.compere) ? 1 : 0,
                "game", m("name", "派对游戏", "total", st.tasks.size(), "index", Math.max(0, Math.min(p.task + 1, st.tasks.size()))));
    }

    Map<String, Object> task(Party p) {
        if (p.task < 0 || p.task >= st.tasks.size()) return null;
        Task t = st.tasks.get(p.task);
        return m("taskid", p.task + 1, "index", p.task + 1, "total", st.tasks.size(), "title", t.title, "content", t.content);
    }

    /** Starts the game over (init) or moves it on (next); only the compere may, and the others get the nextTask command. */
    Map<String, Object> nextTask(Request q, boolean init) {
        User me = q.me(); Party p = joined(q, me);
        if (!me.userid.equals(p.compere)) throw no(2011, "只有主持人可以切换游戏");
        p.task = init ? 0 : Math.min(p.task + 1, st.tasks.size());
        Map<String, Object> data = task(p);
        if (data != null)
            for (String id : members(p)) if (!id.equals(me.userid)) send(SYS, id, "chat", "cmd", gson.toJson(m("cmd", "nextTask", "data", data)), new JsonObject(), "");
        return with(signList(p, me), "data", data);
    }

    // ---- IM ----
    Msg send(String from, String to, String chattype, String type, String body, JsonObject ext, String msgid) {
        Msg msg = new Msg();
        msg.seq = ++st.seq; msg.time = now(); msg.msgid = msgid.isEmpty() ? "s" + msg.seq : msgid;
        msg.from = from; msg.to = to; msg.chattype = chattype; msg.type = type; msg.body = body; msg.ext = ext;
        st.messages.add(msg);
        return msg;
    }

    Map<String, Object> group(String groupid) {
        Party p = find(st.parties, x -> groupid.equals("g" + x.partyid));
        return p == null ? null : m("groupid", groupid, "name", p.name, "members", groupMembers(groupid));
    }

    List<String> groupMembers(String groupid) {
        Party p = find(st.parties, x -> groupid.equals("g" + x.partyid));
        List<String> list = new ArrayList<>();
        if (p != null) { list.add(SYS); list.addAll(members(p)); }
        return list;
    }

    // ---- lookups ----
    User user(String id) { return find(st.users, u -> u.userid.equals(id)); }
    User byPhone(String phone) { return find(st.users, u -> u.phone.equals(phone)); }
    User known(String id) { User u = user(id); if (u == null) throw no(1004, "该用户不存在"); return u; }
    Region region(int id) { return find(st.regions, r -> r.id == id); }
    Party party(int id) { Party p = find(st.parties, x -> x.partyid == id); if (p == null) throw no(2001, "派对不存在"); return p; }
    Topic topic(int id) { Topic t = find(st.topics, x -> x.subjectid == id); if (t == null) throw no(3001, "话题不存在"); return t; }
    Photo photo(String key) {
        for (User u : st.users) for (Photo p : u.album) if (p.filekey.equals(key)) return p;
        throw no(1008, "照片不存在");
    }
    Party joined(Request q, User me) { Party p = party(q.i("partyid")); if (!members(p).contains(me.userid)) throw no(2008, "您未参加该派对"); return p; }
    static List<String> members(Party p) { List<String> l = new ArrayList<>(p.mens); l.addAll(p.womens); return l; }

    void befriend(User a, User b) { if (!a.friends.contains(b.userid)) a.friends.add(b.userid); if (!b.friends.contains(a.userid)) b.friends.add(a.userid); }

    void addPhoto(User u, String key, String img, long time) {
        Photo p = new Photo(); p.owner = u.userid; p.filekey = key; p.img = img; p.time = time;
        u.album.add(p);
    }

    List<Party> sorted(List<Party> all, java.util.function.Predicate<Party> keep, boolean ascending) {
        List<Party> list = new ArrayList<>();
        for (Party p : all) if (keep.test(p)) list.add(p);
        list.sort((a, b) -> ascending ? Long.compare(a.time, b.time) : Long.compare(b.time, a.time));
        return list;
    }

    static <X> X find(List<X> list, java.util.function.Predicate<X> p) { for (X x : list) if (p.test(x)) return x; return null; }
    static <X> int count(List<X> list, java.util.function.Predicate<X> p) { int n = 0; for (X x : list) if (p.test(x)) n++; return n; }
    static long now() { return System.currentTimeMillis(); }
    static String day(long time) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time)); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
    static Map<String, Object> with(Map<String, Object> map, Object... kv) { map.putAll(m(kv)); return map; }
    static Map<String, Object> ok(Object... kv) { return with(m("error", 0, "msg", "成功"), kv); }
    static Refused no(int error, String msg, Object... kv) { return new Refused(with(m("error", error, "msg", msg), kv)); }

    // ---- passwords and Qiniu tokens ----
    /** The password as the app sends it: DES/ECB/PKCS5Padding under DES_KEY, standard Base64. */
    static String des(String plain) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes("UTF-8"))));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String upToken() {
        String policy = Base64.getUrlEncoder().encodeToString(gson.toJson(m("scope", "iparty", "deadline", now() / 1000 + 3600)).getBytes(StandardCharsets.UTF_8));
        return "iparty-ak:" + sign(policy) + ":" + policy;
    }

    boolean validUpToken(String token) {
        String[] a = token.split(":");
        // Only the signature and the deadline are checked: the access-key part before the first
        // colon is ignored and the policy's scope is never compared. Qiniu instead looks up the
        // access key and holds the upload to the scope's bucket.
        if (a.length != 3 || !sign(a[2]).equals(a[1])) return false;
        JsonObject policy = gson.fromJson(new String(Base64.getUrlDecoder().decode(a[2]), StandardCharsets.UTF_8), JsonObject.class);
        return policy.get("deadline").getAsLong() > now() / 1000;
    }

    String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(("secret-" + url).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----
    void exchange(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            byte[] body = readAll(x.getRequestBody());
            if ("GET".equals(x.getRequestMethod())) get(x, path, form(x.getRequestURI().getRawQuery()));
            else if ("/".equals(path)) upload(x, body);
            else api(x, path, body);
        } catch (Exception e) {
            e.printStackTrace();
            reply(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    void api(HttpExchange x, String path, byte[] body) throws Exception {
        boolean iparty = path.startsWith("/iparty/");
        String key = path.substring(iparty ? 8 : 1);
        Handler h = iparty != (key.startsWith("im/") || key.startsWith("sms/")) ? routes.get(key) : null;
        if (h == null) { reply(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        Map<String, String> f = form(x.getRequestURI().getRawQuery());
        f.putAll(form(new String(body, StandardCharsets.UTF_8)));
        Object out;
        synchronized (this) {
            try { out = h.on(new Request(f, x.getRequestHeaders().getFirst("token"))); } catch (Refused r) { out = r.body; }
        }
        reply(x, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** Qiniu form upload: multipart token, key, file; a user/p/UID/.. key joins the album, user/h/UID/.. becomes the avatar. */
    void upload(HttpExchange x, byte[] body) throws IOException {
        x.getResponseHeaders().set("X-Reqid", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
        Map<String, byte[]> parts = multipart(body, String.valueOf(x.getRequestHeaders().getFirst("Content-Type")));
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
        String error;
        synchronized (this) {
            // An upload with no key is refused here, whereas Qiniu's form upload stores a keyless
            // file under its hash.
            error = !validUpToken(token) ? "bad token" : key.isEmpty() || parts.get("file") == null ? "file or key not specified" : null;
            if (error == null) {
                st.files.put(key, parts.get("file"));
                Matcher k = Pattern.compile("user/([ph])/([^/]+)/.*").matcher(key);
                User u = k.matches() ? find(st.users, y -> y.userid.equalsIgnoreCase(k.group(2))) : null;
                if (u != null && k.group(1).equals("p")) addPhoto(u, key, url + "files/" + key, now());
                if (u != null && k.group(1).equals("h")) u.avatar = url + "files/" + key;
            }
        }
        if (error != null) { reply(x, 401, "application/json", gson.toJson(m("error", error)).getBytes(StandardCharsets.UTF_8)); return; }
        String hash;
        // This is plain URL-safe Base64 of the whole file's SHA-1. Qiniu's hash (its etag) puts a
        // marker byte before the digest and hashes files over 4 MB block by block, so the values
        // differ.
        try { hash = Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(parts.get("file"))); } catch (Exception e) { throw new IllegalStateException(e); }
        reply(x, 200, "application/json", gson.toJson(m("key", key, "hash", hash)).getBytes(StandardCharsets.UTF_8));
    }

    /** Stored files, placeholder images and the H5 pages. */
    void get(HttpExchange x, String path, Map<String, String> query) throws IOException {
        byte[] file;
        synchronized (this) { file = path.startsWith("/files/") ? st.files.get(path.substring(7)) : null; }
        // Stored files always go out as image/jpeg, whatever was uploaded, whereas Qiniu serves
        // each file with the MIME type it recorded at upload.
        if (file != null) { reply(x, 200, "image/jpeg", file); return; }
        if (path.matches("/img/[\\w.-]+\\.png")) { reply(x, 200, "image/png", png(path.hashCode() & 0xFFFFFF)); return; }
        String title = null, text = "", login = "";
        synchronized (this) {
            int id = new Request(query, null).i("id");
            if (path.equals("/h5/ad")) { Ad a = find(st.adverts, y -> y.adid.equals(String.valueOf(id))); if (a != null) { title = a.title; text = a.sologan; } }
            if (path.equals("/h5/subject")) { Topic t = find(st.topics, y -> y.subjectid == id); if (t != null) { title = t.title; text = t.desc; } }
            if (path.equals("/h5/place")) { Party p = find(st.parties, y -> y.partyid == id); if (p != null) { title = p.pos.get("shopname").getAsString(); text = p.pos.get("address").getAsString(); } }
            if (path.equals("/h5/share")) { title = "分享成功"; }
            User u = query.containsKey("token") ? find(st.users, y -> query.get("token").equals(y.token)) : null;
            if (u != null) login = "<p>" + u.nickname + "</p>";
        }
        if (title == null) { reply(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p>" + login + "</body></html>";
        reply(x, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange x, int code, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length);
        try (OutputStream out = x.getResponseBody()) { out.write(body); }
    }

    static Map<String, String> form(String s) throws IOException {
        Map<String, String> f = new HashMap<>();
        if (s != null && !s.isEmpty())
            for (String kv : s.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) f.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        return f;
    }

    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) return parts;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find() && part.endsWith("\r\n")) parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A 64x64 PNG of one colour. */
    static byte[] png(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        for (int y = 0; y < 64; y++) { raw.write(0); for (int i = 0; i < 64; i++) { raw.write(rgb >> 16); raw.write(rgb >> 8); raw.write(rgb); } }
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw.toByteArray()); }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(64).putInt(64).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1)); crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.ISO_8859_1)); out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
