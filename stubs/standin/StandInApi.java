// Stand-in for the app's own server and its chat push server (which cannot be had here): every path of
// UserApiService, worked out in memory from the requests. StandInServer carries the HTTP, socket and S3 side.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;

final class StandInApi {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Int-typed profile fields (api-contract §0.5); every other profile field is a String. */
    static final List<String> INTS = Arrays.asList("sex", "age", "height", "figure", "occupation", "education",
            "ethnicity", "eye_color", "hair_color", "relationship", "drinking", "smoking", "height_small", "height_max",
            "age_small", "age_max", "like_notice", "chat_notice", "reply_notice", "head_status", "status", "auth_status");
    static final List<String> STRS = Arrays.asList("nickname", "birthday", "lookingfor", "find_figure", "purpose",
            "desc", "country", "state", "city", "cloud_token");
    /** What EditProfileAct may change; FilterAct's keys go to the search filter. */
    static final List<String> EDITABLE = Arrays.asList("country", "state", "city", "sex", "birthday", "height", "age",
            "purpose", "figure", "occupation", "education", "ethnicity", "eye_color", "hair_color", "relationship",
            "drinking", "smoking");
    static final List<String> FILTER = Arrays.asList("height_small", "height_max", "age_small", "age_max",
            "lookingfor", "find_figure");
    static final String[] MARKERS = {"head/", "secret/", "photos/", "chat_img/", "chat_voice/", "auth/"};
    /** VIP plans of api/order/price: months and the Play subscription id. */
    static final Object[][] PLANS = {{1, "vip_1_month", "$29.99"}, {3, "vip_3_months", "$59.99"},
            {6, "vip_6_months", "$89.99"}, {12, "vip_12_months", "$119.99"}};
    /** The newest release that api/user/version gives: the app's own version until the operator releases one. */
    volatile Map<String, Object> release = map("version", 1, "content", "", "url", "", "is_force", 0);
    /** The store's verdict on a purchase (receipt, signature). The store can't be reached here: every purchase is unpaid. */
    volatile BiPredicate<String, String> store = (receipt, signature) -> false;
    static final String[] AUTH_POSES = {"auth/pose1.png", "auth/pose2.png", "auth/pose3.png", "auth/pose4.png"};

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    static final class U {
        int id;
        String email = "", hmac = "";
        long created, vipUntil, seenLikes, shownLikes, seenViews, seenMatches;
        double log, lat;
        boolean deleted;
        String authImg = "";
        final Map<String, Object> f = new HashMap<>();
        final Map<String, String> filter = new HashMap<>();
        final Set<Integer> passed = new HashSet<>(), blocked = new LinkedHashSet<>(), reportedUsers = new HashSet<>(),
                reportedPosts = new HashSet<>(), paid = new HashSet<>();

        int i(String k) {
            Object v = f.get(k);
            return v instanceof Integer ? (Integer) v : 0;
        }

        String s(String k) {
            Object v = f.get(k);
            return v == null ? "" : String.valueOf(v);
        }
    }

    static final class Post {
        int id, uid;
        List<String> keys = new ArrayList<>();
        String content = "";
        long time;
        boolean deleted;
        final Set<Integer> likes = new LinkedHashSet<>();
    }

    static final class Reply {
        int id, secretId, uid, parentId, replyUid;
        String msg = "", replyName = "";
        long time;
        boolean deleted;
    }

    /** A like of a profile (from → to), or a profile view. */
    static final class Mark {
        int id, from, to;
        long time;
        boolean hidden, gone;
    }

    static final class Notice {
        int id, to, from, type, secretId, sendUid, status;
        String content;
        long time;
    }

    /** One user's row of a conversation (its id is the "list id"). */
    static final class Entry {
        int id, owner, conv, partner;
        boolean hidden;
    }

    static final class Msg {
        int id, conv, from, to, type, duration;
        String content;
        long time;
        boolean read;
    }

    private final StandInServer srv;
    private final SecureRandom rnd = new SecureRandom();
    private final String keySalt = Long.toHexString(rnd.nextLong());
    final List<U> users = new ArrayList<>();
    final List<Post> posts = new ArrayList<>();
    final List<Reply> replies = new ArrayList<>();
    final List<Mark> likes = new ArrayList<>(), views = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<int[]> convs = new ArrayList<>();
    final List<Entry> entries = new ArrayList<>();
    final List<Msg> msgs = new ArrayList<>();
    final List<String[]> reports = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<Integer, Long> issuedTimes = new LinkedHashMap<>();
    final Map<String, String> mailed = new HashMap<>();
    final Map<String, Integer> transactions = new HashMap<>();

    StandInApi(StandInServer srv) {
        this.srv = srv;
        // Account 1: the support account SettingAct's support chat opens; it cannot log in.
        U support = newUser("Support", "support@datingservice.example");
        support.hmac = Long.toHexString(rnd.nextLong());
        support.f.put("sex", 3);
        support.f.put("head", "head/support.png");
    }

    // ------------------------------------------------------------------ dispatch

    synchronized String call(String route, Map<String, String> p) {
        Object r;
        try {
            r = route(route, p);
        } catch (Fail e) {
            r = resp(e.code, e.getMessage(), new LinkedHashMap<>());
        }
        return GSON.toJson(r);
    }

    private Object route(String route, Map<String, String> p) {
        switch (route) {
            case "api/user/getKey": return getKey(p);
            case "api/user/register": return register(p);
            case "api/user/login": return login(p);
            case "api/user/automaticLogin": return automaticLogin(p);
            case "api/user/verifyEmail": return verifyEmail(p);
            case "api/user/verifyUser": return verifyUser(p);
            case "api/user/forgetPassword": return forgetPassword(p);
            case "api/user/contrastCode": return contrastCode(p);
            case "api/user/resetPassword": return resetPassword(p);
            case "api/user/authPsd": return authPsd(p);
            case "api/user/userInfo": return userInfo(p, true);
            case "api/user/getUser": return userInfo(p, false);
            case "api/user/update": return update(p);
            case "api/user/setDesc": me(p).f.put("desc", s(p, "desc")); return ok();
            case "api/user/newHead": return newHead(p);
            case "api/user/updateNotice": return updateNotice(p);
            case "api/user/updateToken": return updateToken(p);
            case "api/user/delete": return deleteUser(p);
            case "api/user/newPhotos": return newPhotos(p);
            case "api/user/getNewPublicPhotos": return feed(p);
            case "api/user/secretInfo": return secretInfo(p);
            case "api/user/getUserPhotos": return userPhotos(p);
            case "api/user/delPhotos": return delPhotos(p);
            case "api/user/getSecretUser": return secretUsers(p);
            case "api/user/getReply": return getReply(p);
            case "api/user/setReply": return setReply(p);
            case "api/user/delReply": return delReply(p);
            case "api/event/like": return like(p);
            case "api/event/NewLikeList": return likedMe(p);
            case "api/event/NewViewList": return viewedMe(p);
            case "api/event/NewMatch": return matchList(p);
            case "api/event/likeList":
            case "api/event/myLike": return myLikes(p);
            case "api/event/DeleteList": return deleteList(p);
            case "api/community/search": return search(p);
            case "api/user/recommend": return recommend(p);
            case "api/user/createBlocked": return block(p, true);
            case "api/user/delBlocked": return block(p, false);
            case "api/user/listBlocked": return listBlocked(p);
            case "api/user/report": return report(p);
            case "api/user/ChatUser": return chatUser(p);
            case "push/Push/createChat": return createChat(p);
            case "push/Push/NewSendMsg": return sendMsg(p);
            case "push/Push/chatList": return chatList(p);
            case "push/Push/delChat": return delChat(p);
            case "push/push/read": return pushRead(p);
            case "push/Push/notRead": return notRead(p);
            case "push/Push/bind": return bind(p);
            case "push/push/pullStatus": me(p); return ok();
            case "api/user/unreadCount": return unreadCount(p);
            case "api/user/notice": return noticeList(p);
            case "api/user/read": return readNotice(p);
            case "api/user/getAuth": return getAuth(p);
            case "api/user/setAuth": return setAuth(p);
            case "api/order/price": return price(p);
            case "api/order/google_pay": return googlePay(p);
            case "api/user/version": return ok(release);
            case "api/user/getDescription": return description(p);
            default: throw new Fail(404, "Unknown path " + route);
        }
    }

    // ------------------------------------------------------------------ accounts

    private Object getKey(Map<String, String> p) {
        // The key depends only on the 3 password characters sent, so registration and login agree.
        int time = (int) (now() / 1000);
        issuedTimes.put(time, now());
        issuedTimes.values().removeIf(t -> now() - t > 600_000);
        return ok(map("key", md5(keySalt + s(p, "nickname")).substring(0, 16), "time", time));
    }

    private Object register(Map<String, String> p) {
        String email = s(p, "email").trim(), nick = s(p, "nickname").trim();
        if (nick.isEmpty() || email.isEmpty() || s(p, "password").isEmpty())
            throw new Fail(201, "Please fill in user name, email and password");
        if (byName(nick) != null) throw new Fail(201, "User already exists");
        if (byEmail(email) != null) throw new Fail(201, "Email address already exists");
        U u = newUser(nick, email);
        u.hmac = s(p, "password");
        for (String k : INTS) if (p.containsKey(k)) put(u, k, p.get(k));
        for (String k : STRS) if (p.containsKey(k) && !k.equals("nickname")) put(u, k, p.get(k));
        u.f.put("head", keyOf(s(p, "files")));
        u.f.put("head_status", 1);
        u.f.put("status", 1);
        u.f.put("auth_status", 0);
        where(u, p);
        return loginReply(u);
    }

    private Object login(Map<String, String> p) {
        String name = s(p, "nickname").trim();
        U u = byName(name);
        if (u == null) u = byEmail(name);
        if (u == null) throw new Fail(201, "User does not exist");
        if (!passwordOk(u, s(p, "password"), false)) throw new Fail(201, "Incorrect password");
        where(u, p);
        return loginReply(u);
    }

    /** md5(hmac + time) for a time issued by getKey; with hmacToo also the plain HMAC of registration. */
    private boolean passwordOk(U u, String pw, boolean hmacToo) {
        if (pw.isEmpty() || u.hmac.isEmpty()) return false;
        if (hmacToo && pw.equals(u.hmac)) return true;
        for (Integer t : issuedTimes.keySet()) if (md5(u.hmac + t).equals(pw)) return true;
        return false;
    }

    private Object loginReply(U u) {
        String token = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
        tokens.put(token, u.id);
        return ok(map("token", token, "user", userJson(u, null)));
    }

    private Object automaticLogin(Map<String, String> p) {
        U u = me(p);
        if (u.id != n(p, "user_id")) throw new Fail(203, "Please log in again");
        where(u, p);
        return ok(map("token", s(p, "token"), "user", userJson(u, null)));
    }

    private Object verifyEmail(Map<String, String> p) {
        String email = s(p, "email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(201, "Please enter a valid email address");
        if (byEmail(email) != null) throw new Fail(201, "Email address already exists");
        return ok();
    }

    private Object verifyUser(Map<String, String> p) {
        String nick = s(p, "nickname").trim();
        if (nick.isEmpty()) throw new Fail(201, "Please enter a user name");
        if (byName(nick) != null) throw new Fail(201, "User already exists");
        return ok();
    }

    private Object forgetPassword(Map<String, String> p) {
        U u = byEmail(s(p, "email").trim());
        if (u == null) throw new Fail(201, "This email address is not registered");
        String code = String.valueOf(100000 + rnd.nextInt(900000));
        mailed.put(u.email.toLowerCase(), code);
        return resp(200, "The verification code has been sent to your email", new LinkedHashMap<>());
    }

    private Object contrastCode(Map<String, String> p) {
        String code = mailed.get(s(p, "email").trim().toLowerCase());
        if (code == null || !code.equals(s(p, "code").trim())) throw new Fail(201, "Incorrect verification code");
        return ok();
    }

    /** New password (the HMAC form of registration) after either a mailed code or with a valid token. */
    private Object resetPassword(Map<String, String> p) {
        U u;
        if (!s(p, "code").isEmpty()) {
            contrastCode(p);
            u = byEmail(s(p, "email").trim());
            mailed.remove(u.email.toLowerCase());
        } else {
            u = me(p);
        }
        if (s(p, "password").isEmpty()) throw new Fail(201, "Please enter a new password");
        u.hmac = s(p, "password");
        return resp(200, "Password changed", new LinkedHashMap<>());
    }

    private Object authPsd(Map<String, String> p) {
        if (!passwordOk(me(p), s(p, "password"), true)) throw new Fail(201, "Incorrect password");
        return ok();
    }

    private Object userInfo(Map<String, String> p, boolean countsAsView) {
        U me = me(p), u = user(n(p, "user_id"));
        if (u == null) throw new Fail(201, "This account has been removed");
        if (countsAsView && u != me && u.id != 1) {
            Mark v = find(views, me.id, u.id);
            if (v == null) v = add(views, new Mark(), me.id, u.id);
            v.time = now();
            v.hidden = false;
        }
        return ok(map("token", s(p, "token"), "user", userJson(u, me)));
    }

    private Object update(Map<String, String> p) {
        U u = me(p);
        if (p.containsKey("find_figure") || p.containsKey("distance")) {
            // FilterAct: its location is the search location, the ranges belong to the user object.
            for (String k : Arrays.asList("country", "state", "city", "distance")) u.filter.put(k, s(p, k));
            for (String k : FILTER) if (p.containsKey(k)) put(u, k, p.get(k));
        } else {
            for (String k : EDITABLE) if (p.containsKey(k)) put(u, k, p.get(k));
            where(u, p);
        }
        return ok();
    }

    private Object newHead(Map<String, String> p) {
        U u = me(p);
        String key = keyOf(s(p, "files"));
        if (key.isEmpty()) throw new Fail(201, "No photo received");
        u.f.put("head", key);
        u.f.put("head_status", 1);
        return ok(map("head", img(key)));
    }

    private Object updateNotice(Map<String, String> p) {
        String[] kinds = {null, "reply_notice", "like_notice", "chat_notice"};
        int type = n(p, "type");
        if (type < 1 || type > 3) throw new Fail(201, "Unknown notice type");
        me(p).f.put(kinds[type], n(p, "status") == 1 ? 1 : 0);
        return ok();
    }

    private Object updateToken(Map<String, String> p) {
        U u = p.containsKey("token") ? me(p) : user(n(p, "user_id"));
        if (u == null) throw new Fail(203, "Please log in again");
        String push = !s(p, "cloud_token").isEmpty() ? s(p, "cloud_token") : s(p, "device_token");
        if (!push.isEmpty()) u.f.put("cloud_token", push);
        return ok();
    }

    private Object deleteUser(Map<String, String> p) {
        U u = me(p);
        u.deleted = true;
        tokens.values().removeIf(id -> id == u.id);
        return resp(200, "Account deleted", new LinkedHashMap<>());
    }

    // ------------------------------------------------------------------ posts and comments

    private Object newPhotos(Map<String, String> p) {
        U u = me(p);
        String key = keyOf(s(p, "files"));
        if (key.isEmpty()) throw new Fail(201, "No photo received");
        Post post = new Post();
        post.id = posts.size() + 1;
        post.uid = u.id;
        post.keys.add(key);
        post.content = s(p, "content");
        post.time = now();
        posts.add(post);
        return resp(200, "Posted", map("id", post.id));
    }

    /** The five feed kinds: 1 newest, 2 in the search location, 3 newest members first, 4 most liked, 5 verified members. */
    private Object feed(Map<String, String> p) {
        U me = me(p);
        int type = n(p, "type");
        Set<String> sexes = csv(s(p, "lookingfor"));
        List<Post> all = new ArrayList<>();
        for (Post post : posts) {
            U o = user(post.uid);
            if (post.deleted || o == null || hidden(me, o) || me.reportedPosts.contains(post.id)) continue;
            if (o != me && !sexes.isEmpty() && !sexes.contains(String.valueOf(o.i("sex")))) continue;
            if (type == 2 && !samePlaceAs(o, s(p, "country"), s(p, "state"), s(p, "city"))) continue;
            if (type == 5 && o.i("auth_status") != 1) continue;
            all.add(post);
        }
        Comparator<Post> newest = (a, b) -> Long.compare(b.time, a.time);
        if (type == 3) all.sort(Comparator.comparingLong((Post x) -> -users.get(x.uid - 1).created).thenComparing(newest));
        else if (type == 4) all.sort(Comparator.comparingInt((Post x) -> -x.likes.size()).thenComparing(newest));
        else all.sort(newest);
        List<Object> rows = new ArrayList<>();
        for (Post post : page(all, p, 40)) rows.add(postJson(post, me));
        return paged(rows, p, "list");
    }

    private Object secretInfo(Map<String, String> p) {
        U me = me(p);
        Post post = post(n(p, "secret_id"));
        if (post == null || hidden(me, user(post.uid))) throw new Fail(202, "This moments has been removed.");
        return ok(map("list", postJson(post, me)));
    }

    private Object userPhotos(Map<String, String> p) {
        U me = me(p), u = user(n(p, "user_id"));
        if (u == null || hidden(me, u)) throw new Fail(201, "This account has been removed");
        List<Post> mine = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post post = posts.get(i);
            if (post.uid == u.id && !post.deleted) mine.add(post);
        }
        List<Object> rows = new ArrayList<>();
        for (Post post : page(mine, p, 10)) rows.add(postJson(post, me));
        return paged(rows, p, "list");
    }

    private Object delPhotos(Map<String, String> p) {
        U me = me(p);
        Post post = post(n(p, "secret_id"));
        if (post == null || post.uid != me.id) throw new Fail(201, "You can only delete your own moments");
        post.deleted = true;
        return ok();
    }

    private Object secretUsers(Map<String, String> p) {
        U me = me(p);
        Post post = post(n(p, "secret_id"));
        if (post == null) throw new Fail(202, "This moments has been removed.");
        List<U> who = new ArrayList<>();
        for (Integer id : post.likes) {
            U u = user(id);
            if (u != null && !hidden(me, u)) who.add(u);
        }
        Collections.reverse(who);
        List<Object> rows = new ArrayList<>();
        for (U u : page(who, p, 20)) rows.add(brief(u));
        return paged(rows, p, "list");
    }

    private Object getReply(Map<String, String> p) {
        U me = me(p);
        Post post = post(n(p, "secret_id"));
        if (post == null) throw new Fail(202, "This moments has been removed.");
        List<Reply> top = new ArrayList<>();
        for (int i = replies.size() - 1; i >= 0; i--) {
            Reply r = replies.get(i);
            if (r.secretId == post.id && r.parentId == 0 && !r.deleted && !hidden(me, user(r.uid))) top.add(r);
        }
        List<Object> rows = new ArrayList<>();
        for (Reply r : page(top, p, 20)) {
            List<Object> children = new ArrayList<>();
            for (Reply c : replies)
                if (c.parentId == r.id && !c.deleted && !hidden(me, user(c.uid))) children.add(replyJson(c));
            Map<String, Object> row = replyJson(r);
            row.put("reply_list", children);
            rows.add(row);
        }
        return paged(rows, p, "list");
    }

    private Object setReply(Map<String, String> p) {
        U me = me(p);
        Post post = post(n(p, "secret_id"));
        if (post == null) throw new Fail(201, "This moments has been removed.");
        if (s(p, "msg").trim().isEmpty()) throw new Fail(201, "Please enter a comment");
        Reply r = new Reply();
        r.id = replies.size() + 1;
        r.secretId = post.id;
        r.uid = me.id;
        r.msg = s(p, "msg");
        r.parentId = n(p, "parent_id");
        r.replyUid = n(p, "reply_uid");
        r.replyName = s(p, "reply_name");
        r.time = now();
        if (r.parentId != 0) {
            Reply parent = r.parentId <= replies.size() ? replies.get(r.parentId - 1) : null;
            if (parent == null || parent.deleted || parent.secretId != post.id) throw new Fail(201, "This comment has been removed");
            if (r.replyUid == 0) r.replyUid = parent.uid;
        }
        replies.add(r);
        String who = me.s("nickname");
        if (r.parentId == 0 && post.uid != me.id)
            notice(post.uid, me.id, 3, post.id, post.uid, who + " commented on your moments", "reply_notice");
        else if (r.parentId != 0 && r.replyUid != me.id)
            notice(r.replyUid, me.id, 4, post.id, post.uid, who + " replied to your comment", "reply_notice");
        return ok();
    }

    private Object delReply(Map<String, String> p) {
        U me = me(p);
        int id = n(p, "reply_id");
        Reply r = id >= 1 && id <= replies.size() ? replies.get(id - 1) : null;
        Post post = r == null ? null : posts.get(r.secretId - 1);
        if (r == null || r.deleted || (r.uid != me.id && post.uid != me.id)) throw new Fail(201, "You cannot delete this comment");
        r.deleted = true;
        for (Reply c : replies) if (c.parentId == r.id) c.deleted = true;
        return ok();
    }

    // ------------------------------------------------------------------ likes, views, matches

    private Object like(Map<String, String> p) {
        U me = me(p);
        int id = n(p, "like_id");
        if (n(p, "type") == 2) {
            Post post = post(id);
            if (post == null) throw new Fail(201, "This moments has been removed.");
            if (post.likes.remove(me.id)) return ok(map("matches", false));
            post.likes.add(me.id);
            if (post.uid != me.id)
                notice(post.uid, me.id, 2, post.id, post.uid, me.s("nickname") + " liked your moments", "like_notice");
            return ok(map("matches", false));
        }
        U u = user(id);
        if (u == null || u.id == 1) throw new Fail(201, "This account has been removed");
        if (u == me) throw new Fail(201, "You cannot like yourself");
        if (hidden(me, u)) throw new Fail(201, "You cannot like this user");
        Mark l = find(likes, me.id, u.id);
        if (l != null) {
            l.gone = true; // a second like takes it back
            return ok(map("matches", false));
        }
        add(likes, new Mark(), me.id, u.id).time = now();
        boolean match = find(likes, u.id, me.id) != null;
        notice(u.id, me.id, 1, 0, 0, me.s("nickname") + " liked you", "like_notice");
        if (match) {
            notice(u.id, me.id, 8, 0, 0, "You and " + me.s("nickname") + " liked each other", null);
            notice(me.id, u.id, 8, 0, 0, "You and " + u.s("nickname") + " liked each other", null);
            srv.pushNotice(u.id, 8, me.id, "You have a new match");
        }
        return ok(map("matches", match));
    }

    private Object likedMe(Map<String, String> p) {
        U me = me(p);
        List<Mark> all = new ArrayList<>();
        List<Object> fresh = new ArrayList<>();
        for (int i = likes.size() - 1; i >= 0; i--) {
            Mark l = likes.get(i);
            // a removed account stays listed (status 2), for the app to offer DeleteList
            if (l.to != me.id || l.gone || l.hidden || (hidden(me, user(l.from)) && !users.get(l.from - 1).deleted)) continue;
            all.add(l);
            if (l.time > me.seenLikes && n(p, "page") <= 1) fresh.add(markRow(l, l.from));
        }
        List<Object> rows = new ArrayList<>();
        for (Mark l : page(all, p, 10)) rows.add(markRow(l, l.from));
        // shown likes stop being new at the next unread count (tab 1 is fetched twice on opening)
        if (n(p, "page") <= 1) me.shownLikes = now();
        Object r = paged(rows, p, "list");
        ((Map<String, Object>) ((Map<String, Object>) r).get("data")).put("list1", fresh);
        return r;
    }

    private Object viewedMe(Map<String, String> p) {
        U me = me(p);
        List<Mark> all = new ArrayList<>();
        for (Mark v : views) if (v.to == me.id && !v.hidden && !(hidden(me, user(v.from)) && !users.get(v.from - 1).deleted)) all.add(v);
        all.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> rows = new ArrayList<>();
        for (Mark v : page(all, p, 10)) rows.add(markRow(v, v.from));
        if (n(p, "page") <= 1) me.seenViews = now();
        return paged(rows, p, "list");
    }

    private Object matchList(Map<String, String> p) {
        U me = me(p);
        List<Mark> all = matches(me);
        List<Object> rows = new ArrayList<>();
        for (Mark l : page(all, p, 10)) rows.add(markRow(l, l.to));
        if (n(p, "page") <= 1) me.seenMatches = now();
        return paged(rows, p, "list");
    }

    /** My likes that are liked back, newest match first (the time is that of the later like). */
    private List<Mark> matches(U me) {
        List<Mark> all = new ArrayList<>();
        for (Mark l : likes) {
            if (l.from != me.id || l.gone || hidden(me, user(l.to))) continue;
            Mark back = find(likes, l.to, me.id);
            if (back == null) continue;
            Mark m = new Mark();
            m.id = l.id;
            m.to = l.to;
            m.time = Math.max(l.time, back.time);
            all.add(m);
        }
        all.sort((a, b) -> Long.compare(b.time, a.time));
        return all;
    }

    private Object myLikes(Map<String, String> p) {
        U me = me(p);
        List<Mark> all = new ArrayList<>();
        for (int i = likes.size() - 1; i >= 0; i--) {
            Mark l = likes.get(i);
            if (l.from == me.id && !l.gone && !hidden(me, user(l.to))) all.add(l);
        }
        List<Object> rows = new ArrayList<>();
        for (Mark l : page(all, p, 10)) rows.add(markRow(l, l.to));
        return paged(rows, p, "list");
    }

    private Object deleteList(Map<String, String> p) {
        U me = me(p);
        int type = n(p, "type"), id = n(p, "delete_id");
        List<Mark> list = type == 1 ? likes : type == 2 ? views : null;
        if (list == null || id < 1 || id > list.size() || list.get(id - 1).to != me.id)
            throw new Fail(202, "Nothing to delete");
        list.get(id - 1).hidden = true;
        return ok();
    }

    private Map<String, Object> markRow(Mark m, int other) {
        Map<String, Object> row = brief(users.get(other - 1));
        row.put("like_notice_id", m.id);
        row.put("view_notice_id", m.id);
        row.put("add_time", (int) (m.time / 1000));
        return row;
    }

    // ------------------------------------------------------------------ search, blocks, reports

    private Object search(Map<String, String> p) {
        U me = me(p);
        Set<String> sexes = csv(arg(me, p, "lookingfor")), figures = csv(arg(me, p, "find_figure"));
        int ageLo = num(arg(me, p, "age_small")), ageHi = num(arg(me, p, "age_max"));
        int hLo = num(arg(me, p, "height_small")), hHi = num(arg(me, p, "height_max"));
        boolean near = "1".equals(s(p, "type")) && p.containsKey("lat");
        double lat = dbl(s(p, "lat")), log = dbl(s(p, "log")), dist = dbl(arg(me, p, "distance"));
        List<U> found = new ArrayList<>();
        for (int i = users.size() - 1; i >= 1; i--) {
            U u = users.get(i);
            if (u == me || u.deleted || hidden(me, u) || me.passed.contains(u.id) || find(likes, me.id, u.id) != null) continue;
            if (!sexes.isEmpty() && !sexes.contains(String.valueOf(u.i("sex")))) continue;
            if (!figures.isEmpty() && !figures.contains(String.valueOf(u.i("figure")))) continue;
            if ((ageLo > 0 && u.i("age") < ageLo) || (ageHi > 0 && u.i("age") > ageHi)) continue;
            if ((hLo > 0 && u.i("height") < hLo) || (hHi > 0 && u.i("height") > hHi)) continue;
            if (!samePlaceAs(u, arg(me, p, "country"), arg(me, p, "state"), arg(me, p, "city"))) continue;
            if (near && dist > 0 && (u.lat != 0 || u.log != 0) && km(lat, log, u.lat, u.log) > dist) continue;
            found.add(u);
        }
        List<Object> rows = new ArrayList<>();
        for (U u : page(found, p, 20)) {
            Map<String, Object> row = brief(u);
            row.put("desc", u.s("desc"));
            row.put("height", u.i("height"));
            row.put("figure", u.i("figure"));
            row.put("photos", photosOf(u));
            rows.add(row);
        }
        return paged(rows, p, "data");
    }

    /** The card's "pass" button: that user is not offered by search again. */
    private Object recommend(Map<String, String> p) {
        U me = me(p), u = user(n(p, "recommend_id"));
        if (u == null) throw new Fail(201, "This account has been removed");
        me.passed.add(u.id);
        return ok();
    }

    private Object block(Map<String, String> p, boolean on) {
        U me = me(p);
        int id = n(p, "blocked_id") != 0 ? n(p, "blocked_id") : n(p, "id");
        if (on) {
            U u = user(id);
            if (u == null || u == me || u.id == 1) throw new Fail(201, "This user cannot be blocked");
            me.blocked.add(id);
            return resp(200, "Blocked", new LinkedHashMap<>());
        }
        if (!me.blocked.remove(id)) throw new Fail(201, "This user is not blocked");
        return resp(200, "Unblocked", new LinkedHashMap<>());
    }

    private Object listBlocked(Map<String, String> p) {
        U me = me(p);
        List<Integer> ids = new ArrayList<>(me.blocked);
        Collections.reverse(ids);
        List<Object> rows = new ArrayList<>();
        for (Integer id : page(ids, p, 1000)) rows.add(brief(users.get(id - 1)));
        return paged(rows, p, "list");
    }

    private Object report(Map<String, String> p) {
        U me = me(p);
        int type = n(p, "type"), mark = n(p, "mark");
        if (type == 1 ? post(mark) == null : user(mark) == null) throw new Fail(201, "Nothing to report");
        reports.add(new String[]{String.valueOf(me.id), String.valueOf(type), String.valueOf(mark), s(p, "content")});
        (type == 1 ? me.reportedPosts : me.reportedUsers).add(mark);
        return resp(200, "Thank you, we will look into it", new LinkedHashMap<>());
    }

    // ------------------------------------------------------------------ chat

    private Object chatUser(Map<String, String> p) {
        U me = me(p), u = user(n(p, "user_id"));
        if (u == null) throw new Fail(201, "This account has been removed");
        Map<String, Object> m = brief(u);
        m.put("height", u.i("height"));
        m.put("figure", u.i("figure"));
        List<String> photoss = new ArrayList<>();
        for (Object ph : photosOf(u)) photoss.add((String) ((Map<?, ?>) ph).get("img"));
        m.put("photoss", photoss);
        m.put("like_status", find(likes, me.id, u.id) != null ? 1 : 0);
        return ok(map("user", m));
    }

    private Object createChat(Map<String, String> p) {
        U me = me(p), u = user(n(p, "to_user_id"));
        if (u == null || u == me) throw new Fail(201, "This account has been removed");
        if (hidden(me, u)) throw new Fail(201, "You cannot chat with this user");
        Entry e = entry(me.id, u.id);
        e.hidden = false;
        return ok(map("conversation", map("id", e.id, "conversation_id", e.conv)));
    }

    private Object sendMsg(Map<String, String> p) {
        U me = me(p), u = user(n(p, "to_user_id"));
        if (u == null || u == me) throw new Fail(201, "This account has been removed");
        if (me.blocked.contains(u.id)) throw new Fail(201, "You have blocked this user");
        if (u.blocked.contains(me.id)) throw new Fail(201, "This user does not accept your messages");
        int type = n(p, "type");
        String content;
        if (type == 3) content = s(p, "content");
        else if (type == 4 || type == 5) {
            Map<?, ?> info = GSON.fromJson(s(p, "img_info"), Map.class);
            String key = keyOf(info == null || info.get("url") == null ? "" : String.valueOf(info.get("url")));
            if (key.isEmpty()) throw new Fail(201, "No file received");
            content = srv.baseUrl() + "net/" + key;
        } else throw new Fail(201, "Unknown message type");
        Entry mine = entry(me.id, u.id), theirs = entry(u.id, me.id);
        mine.hidden = false;
        theirs.hidden = false;
        Msg m = new Msg();
        m.id = msgs.size() + 1;
        m.conv = mine.conv;
        m.from = me.id;
        m.to = u.id;
        m.type = type;
        m.duration = n(p, "duration");
        m.content = content;
        m.time = now();
        msgs.add(m);
        String what = type == 3 ? "sent you a message" : type == 4 ? "sent you a photo" : "sent you a voice message";
        srv.push(u.id, map("type", type, "id", m.id, "add_time", (int) (m.time / 1000),
                "conversation_id", m.conv, "duration", m.duration, "content", content, "to_user_id", u.id,
                "user_id", me.id, "title", me.s("nickname"), "msg", me.s("nickname") + " " + what));
        return resp(200, "", map("id", m.id));
    }

    private Object chatList(Map<String, String> p) {
        U me = me(p);
        List<Object[]> rows = new ArrayList<>();
        for (Entry e : entries) {
            U u = user(e.partner);
            Msg last = null;
            int unread = 0;
            for (Msg m : msgs) {
                if (m.conv != e.conv) continue;
                last = m;
                if (m.to == me.id && !m.read) unread++;
            }
            if (e.owner != me.id || e.hidden || u == null || last == null) continue;
            Map<String, Object> row = brief(u);
            row.put("user_id", u.id);
            row.put("id", e.id);
            row.put("conversation_id", e.conv);
            row.put("type", last.type);
            row.put("content", last.content);
            row.put("add_time", (int) (last.time / 1000));
            row.put("not_read", unread);
            rows.add(new Object[]{last.time, row});
        }
        rows.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        List<Object> out = new ArrayList<>();
        for (Object[] r : page(rows, p, 1000)) out.add(r[1]);
        return paged(out, p, "list");
    }

    private Object delChat(Map<String, String> p) {
        Entry e = ownEntry(me(p), n(p, "id") != 0 ? n(p, "id") : n(p, "conversation_id"));
        e.hidden = true;
        markRead(e);
        return ok();
    }

    private Object pushRead(Map<String, String> p) {
        markRead(ownEntry(me(p), n(p, "conversation_id")));
        return ok();
    }

    private Object notRead(Map<String, String> p) {
        U me = me(p);
        int count = 0;
        for (Msg m : msgs) if (m.to == me.id && !m.read && !hidden(me, user(m.from))) count++;
        return ok(map("count", count));
    }

    private Object bind(Map<String, String> p) {
        U me = me(p);
        if (!srv.bind(s(p, "client_id"), me.id)) throw new Fail(201, "Unknown client_id");
        return ok();
    }

    private Entry entry(int owner, int partner) {
        for (Entry e : entries) if (e.owner == owner && e.partner == partner) return e;
        Entry e = new Entry();
        e.id = entries.size() + 1;
        e.owner = owner;
        e.partner = partner;
        for (int[] c : convs) if ((c[1] == owner && c[2] == partner) || (c[1] == partner && c[2] == owner)) e.conv = c[0];
        if (e.conv == 0) {
            e.conv = convs.size() + 1;
            convs.add(new int[]{e.conv, owner, partner});
        }
        entries.add(e);
        return e;
    }

    private Entry ownEntry(U me, int id) {
        if (id < 1 || id > entries.size() || entries.get(id - 1).owner != me.id) throw new Fail(201, "Unknown conversation");
        return entries.get(id - 1);
    }

    private void markRead(Entry e) {
        for (Msg m : msgs) if (m.conv == e.conv && m.to == e.owner) m.read = true;
    }

    // ------------------------------------------------------------------ notices

    /** A notice in the list; if the user has that kind switched on it is also pushed, under its own type. */
    private void notice(int to, int from, int type, int secretId, int sendUid, String content, String setting) {
        Notice n = new Notice();
        n.id = notices.size() + 1;
        n.to = to;
        n.from = from;
        n.type = type;
        n.secretId = secretId;
        n.sendUid = sendUid;
        n.content = content;
        n.time = now();
        notices.add(n);
        U u = users.get(to - 1);
        if (setting != null && u.i(setting) == 1) srv.pushNotice(to, type, from, content);
    }

    private Object noticeList(Map<String, String> p) {
        U me = me(p);
        List<Notice> mine = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (n.to == me.id && !me.blocked.contains(n.from)) mine.add(n);
        }
        List<Object> rows = new ArrayList<>();
        for (Notice n : page(mine, p, 10)) {
            U from = users.get(n.from - 1);
            Map<String, Object> who = brief(from);
            rows.add(map("id", n.id, "status", n.status, "type", n.type, "user_id", n.from, "secret_id", n.secretId,
                    "send_uid", n.sendUid, "content", n.content, "add_time", (int) (n.time / 1000), "user", who,
                    "nickname", from.s("nickname"), "head", who.get("head"), "head_status", from.i("head_status")));
        }
        return paged(rows, p, "list");
    }

    private Object readNotice(Map<String, String> p) {
        U me = me(p);
        int id = n(p, "msg_id");
        if (id < 1 || id > notices.size() || notices.get(id - 1).to != me.id) throw new Fail(201, "Unknown notice");
        notices.get(id - 1).status = 1;
        return ok();
    }

    private Object unreadCount(Map<String, String> p) {
        U me = me(p);
        int count = 0, likeCount = 0, viewCount = 0, matchCount = 0;
        me.seenLikes = Math.max(me.seenLikes, me.shownLikes);
        for (Notice n : notices) if (n.to == me.id && n.status == 0 && !me.blocked.contains(n.from)) count++;
        for (Mark l : likes)
            if (l.to == me.id && !l.gone && !l.hidden && l.time > me.seenLikes && !hidden(me, user(l.from))) likeCount++;
        for (Mark v : views) if (v.to == me.id && !v.hidden && v.time > me.seenViews && !hidden(me, user(v.from))) viewCount++;
        for (Mark m : matches(me)) if (m.time > me.seenMatches) matchCount++;
        return ok(map("count", count, "like_count", likeCount, "views_count", viewCount, "match_count", matchCount));
    }

    // ------------------------------------------------------------------ verification, VIP, misc

    private Object getAuth(Map<String, String> p) {
        me(p);
        List<String> list = new ArrayList<>();
        for (String k : AUTH_POSES) list.add(img(k));
        return ok(map("list", list));
    }

    private Object setAuth(Map<String, String> p) {
        U u = me(p);
        String key = keyOf(s(p, "img"));
        if (key.isEmpty()) throw new Fail(201, "No photo received");
        u.authImg = key;
        u.f.put("auth_status", 2);
        return resp(200, "Submitted, please wait for the review", new LinkedHashMap<>());
    }

    /** The operator's review of a verification photo (no screen of the app does it). */
    synchronized void reviewAuth(int userId, boolean approved) {
        U u = user(userId);
        if (u == null || u.authImg.isEmpty()) throw new IllegalStateException("no verification photo from user " + userId);
        u.f.put("auth_status", approved ? 1 : 0);
        notice(userId, 1, 6, 0, 0, approved ? "Your verification has been approved"
                : "Your verification photo was not accepted, please try again", null);
        srv.pushNotice(userId, 6, 1, approved ? "Your verification has been approved" : "Your verification was not approved");
    }

    private Object price(Map<String, String> p) {
        me(p);
        List<Object> list = new ArrayList<>();
        if (n(p, "type") == 2)
            for (Object[] plan : PLANS) list.add(map("times", plan[0], "mark", plan[1], "price", plan[2]));
        return ok(map("list", list));
    }

    /** The only way to VIP: a purchase whose receipt names a known plan and that the store confirms; each transaction counts once. */
    private Object googlePay(Map<String, String> p) {
        U u = user(n(p, "user_id"));
        if (u == null) throw new Fail(203, "Please log in again");
        String receipt = s(p, "receipt"), product = s(p, "product_id"), tx = s(p, "transaction_id");
        Object[] plan = null;
        for (Object[] pl : PLANS) if (pl[1].equals(product)) plan = pl;
        if (receipt.isEmpty() || s(p, "signature").isEmpty() || plan == null) throw new Fail(201, "Invalid purchase");
        Map<?, ?> json;
        try {
            json = GSON.fromJson(receipt, Map.class);
        } catch (RuntimeException e) {
            json = null;
        }
        Object one = json == null ? null : json.get("productId"), many = json == null ? null : json.get("productIds");
        boolean named = product.equals(one) || (many instanceof List && ((List<?>) many).contains(product));
        if (!named) throw new Fail(201, "The receipt does not match the product");
        String order = json.get("orderId") == null ? "" : String.valueOf(json.get("orderId"));
        if (tx.isEmpty()) tx = order.isEmpty() ? receipt : order;
        if (!store.test(receipt, s(p, "signature"))) throw new Fail(201, "The store does not confirm this purchase");
        Integer owner = transactions.get(tx);
        if (owner != null && owner != u.id) throw new Fail(201, "This purchase belongs to another account");
        if (owner == null) {
            transactions.put(tx, u.id);
            u.vipUntil = Math.max(u.vipUntil, now()) + (Integer) plan[0] * 30L * 86_400_000L;
        }
        return resp(200, "Welcome to VIP", new LinkedHashMap<>());
    }

    private Object description(Map<String, String> p) {
        me(p);
        List<String> list = n(p, "sex") == 2
                ? Arrays.asList("Sunny day, good mood", "Coffee first, then adventures", "Looking for someone to share the sunset with")
                : Arrays.asList("Weekend mode on", "Just back from a long ride", "Who wants to join me for a hike?");
        return ok(map("list", list));
    }

    // ------------------------------------------------------------------ json pieces

    Map<String, Object> userJson(U u, U viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        for (String k : INTS) m.put(k, u.i(k));
        for (String k : STRS) m.put(k, u.s(k));
        m.put("status", u.deleted ? 2 : u.i("status"));
        m.put("head", img(u.s("head")));
        m.put("is_vip", vip(u) ? 1 : 0);
        m.put("cloud_id", "c" + u.id);
        if (viewer == null) m.put("email", u.email);
        else m.put("like_status", find(likes, viewer.id, u.id) != null ? 1 : 0);
        return m;
    }

    Map<String, Object> brief(U u) {
        return map("id", u.id, "status", u.deleted ? 2 : u.i("status"), "nickname", u.s("nickname"),
                "head", img(u.s("head")), "head_status", u.i("head_status"), "sex", u.i("sex"), "age", u.i("age"),
                "city", u.s("city"), "state", u.s("state"), "country", u.s("country"), "cloud_id", "c" + u.id,
                "cloud_token", u.s("cloud_token"), "is_vip", vip(u) ? 1 : 0, "auth_status", u.i("auth_status"));
    }

    private Map<String, Object> postJson(Post post, U viewer) {
        U o = users.get(post.uid - 1);
        List<Object> photos = new ArrayList<>();
        for (String k : post.keys) photos.add(map("img", img(k)));
        int count = 0;
        for (Reply r : replies) if (r.secretId == post.id && !r.deleted) count++;
        return map("id", post.id, "user_id", post.uid, "sex", o.i("sex"), "content", post.content, "photos", photos,
                "likes", post.likes.size(), "reply", count, "like_status", post.likes.contains(viewer.id) ? 1 : 0,
                "add_time", (int) (post.time / 1000), "user", brief(o));
    }

    private Map<String, Object> replyJson(Reply r) {
        U u = users.get(r.uid - 1);
        return map("id", r.id, "secret_id", r.secretId, "user_id", r.uid, "name", u.s("nickname"),
                "head", img(u.s("head")), "head_status", u.i("head_status"), "msg", r.msg, "parent_id", r.parentId,
                "reply_uid", r.replyUid, "reply_name", r.replyName, "add_time", (int) (r.time / 1000));
    }

    /** The first photo of each of the user's posts, newest first. */
    private List<Object> photosOf(U u) {
        List<Object> out = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--)
            if (posts.get(i).uid == u.id && !posts.get(i).deleted) out.add(map("img", img(posts.get(i).keys.get(0))));
        return out;
    }

    /** An image address on the stand-in, Base64 as Hmac.enAndDeCode(x, false, true) reads it. */
    String img(String key) {
        if (key == null || key.isEmpty()) return "";
        boolean marked = false;
        for (String mk : MARKERS) marked |= key.contains(mk);
        String url = srv.baseUrl() + "net/" + (marked ? key : "auth/" + key);
        return Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8));
    }

    /** The S3 object key in an address the app sends after an upload: the path after the bucket. */
    static String keyOf(String url) {
        String u = url == null ? "" : url.trim();
        int scheme = u.indexOf("://");
        if (scheme < 0) return "";
        int slash = u.indexOf('/', scheme + 3);
        if (slash < 0) return "";
        String host = u.substring(scheme + 3, slash), path = u.substring(slash + 1);
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        if (path.startsWith("net/")) return path.substring(4);
        if (host.startsWith("s3")) {
            int cut = path.indexOf('/');
            path = cut < 0 ? "" : path.substring(cut + 1);
        }
        return path;
    }

    // ------------------------------------------------------------------ helpers

    private U newUser(String nick, String email) {
        U u = new U();
        u.id = users.size() + 1;
        u.email = email;
        u.created = now() * 1000 + u.id; // registration order even within one millisecond
        Object[] defaults = {"sex", 1, "age", 18, "height", 170, "figure", 1, "height_small", 140, "height_max", 220,
                "age_small", 18, "age_max", 100, "like_notice", 1, "chat_notice", 1, "reply_notice", 1, "head_status", 1,
                "status", 1, "nickname", nick, "lookingfor", "1,2,3", "find_figure", "1,2,3,4,5,6,7,8", "purpose", "0"};
        for (int i = 0; i < defaults.length; i += 2) u.f.put((String) defaults[i], defaults[i + 1]);
        users.add(u);
        return u;
    }

    private static void put(U u, String k, String v) {
        if (INTS.contains(k)) {
            Integer x = parseInt(v);
            if (x != null) u.f.put(k, x);
        } else if (STRS.contains(k)) u.f.put(k, v == null ? "" : v);
    }

    private static void where(U u, Map<String, String> p) {
        double log = dbl(s(p, "log")), lat = dbl(s(p, "lat"));
        if (log != 0 || lat != 0) {
            u.log = log;
            u.lat = lat;
        }
    }

    private U me(Map<String, String> p) {
        Integer id = tokens.get(s(p, "token"));
        if (id == null || users.get(id - 1).deleted) throw new Fail(203, "Please log in again");
        return users.get(id - 1);
    }

    U user(int id) {
        return id >= 1 && id <= users.size() && !users.get(id - 1).deleted ? users.get(id - 1) : null;
    }

    private Post post(int id) {
        return id >= 1 && id <= posts.size() && !posts.get(id - 1).deleted && user(posts.get(id - 1).uid) != null
                ? posts.get(id - 1) : null;
    }

    private U byName(String nick) {
        for (U u : users) if (!u.deleted && u.s("nickname").equalsIgnoreCase(nick)) return u;
        return null;
    }

    U byEmail(String email) {
        for (U u : users) if (!u.deleted && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    /** Blocked either way, reported by me, or gone. */
    private boolean hidden(U me, U other) {
        return other == null || other.deleted || me.blocked.contains(other.id) || other.blocked.contains(me.id)
                || me.reportedUsers.contains(other.id);
    }

    private boolean vip(U u) {
        return u.vipUntil > now();
    }

    private static Mark find(List<Mark> list, int from, int to) {
        for (Mark m : list) if (m.from == from && m.to == to && !m.gone) return m;
        return null;
    }

    private static Mark add(List<Mark> list, Mark m, int from, int to) {
        m.id = list.size() + 1;
        m.from = from;
        m.to = to;
        list.add(m);
        return m;
    }

    private static boolean samePlaceAs(U u, String country, String state, String city) {
        return (country.isEmpty() || country.equalsIgnoreCase(u.s("country")))
                && (state.isEmpty() || state.equalsIgnoreCase(u.s("state")))
                && (city.isEmpty() || city.equalsIgnoreCase(u.s("city")));
    }

    /** A search value from the request, else from the filter the user stored with update. */
    private static String arg(U me, Map<String, String> p, String k) {
        if (p.containsKey(k)) return s(p, k);
        return me.filter.containsKey(k) ? me.filter.get(k) : FILTER.contains(k) ? me.s(k) : "";
    }

    private static double km(double lat1, double log1, double lat2, double log2) {
        double dLat = Math.toRadians(lat2 - lat1), dLog = Math.toRadians(log2 - log1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLog / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p, int defLimit) {
        int limit = n(p, "limit") > 0 ? n(p, "limit") : defLimit, page = Math.max(1, n(p, "page"));
        int from = Math.min(all.size(), (page - 1) * limit);
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    /** A page of rows under data.<key>; an empty page after the first says 204 "No more data". */
    private static Object paged(List<Object> rows, Map<String, String> p, String key) {
        Map<String, Object> data = map(key, rows);
        return rows.isEmpty() && n(p, "page") > 1 ? resp(204, "No more data", data) : resp(200, "", data);
    }

    static Map<String, Object> resp(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return resp(200, "", data);
    }

    private static Map<String, Object> ok() {
        return ok(new LinkedHashMap<>());
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String s(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null ? "" : v;
    }

    private static int n(Map<String, String> p, String k) {
        return num(s(p, k));
    }

    private static int num(String v) {
        Integer x = parseInt(v);
        return x == null ? 0 : x;
    }

    private static Integer parseInt(String v) {
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static double dbl(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Set<String> csv(String v) {
        Set<String> out = new LinkedHashSet<>();
        for (String x : v.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
