package stubserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The paths of the contacts screens: friend requests and friends,
 * "interested" (who likes me, whom I like, agreeing to talk), private letters, interaction
 * messages, system notifications, a chat group's profile and members, and files imported into the
 * user's library.
 *
 * Tables kept here:
 * - friend_requests: userId (who asks), targetUserId, validMessages, status (1 waiting, 2 passed,
 *   3 ignored), read (0 until the target saw the request list). Friends are the passed requests,
 *   either way round. (The request itself is sent from a person's page: user/friend/apply.)
 * - private_letters: fromId, toId, title, content, read (0 until the receiver opened it).
 * - chatto_likes (written by the common routes' "interested"): userId, scene (1 chance, 2 talent, as the app's
 *   chance and talent screens send it), targetId;
 *   here also status (1 once the target's owner agreed to talk) and read (0 until the owner saw
 *   the list). The target's owner is the "userId" of the talents or chances row.
 * - user_library (the meeting routes'): the imported files, type 1, objectId the file's id, content (the bytes).
 * Read here: user_follows (the meeting routes': a follow of the user is an interaction message),
 * meeting_bookings and meetings (the meeting routes': a booked meeting is a system notification),
 * clubs and club_follows (the club and circle routes': a club's IM group is "club_" and the club's
 * id, its members the club's followers),
 * the seeded sys_notifications (the staff's notices: title, content, targetType 1; userId when
 * meant for one user only).
 */
final class ContactsRoutes {
    private ContactsRoutes() {
    }

    private static final int PAGE_SIZE = 10;
    static final int WAITING = 1;
    static final int PASSED = 2;
    static final int IGNORED = 3;
    /** The picture the server shows for a user who has none. */
    static final String DEFAULT_AVATAR = "https://img.peltanix.example/avatar/default.png";

    static void register(StubServer s) {
        Db db = s.db;

        // ---- friends ----
        s.route("user/friend/verify/new", req -> {
            Map<String, Object> me = req.user();
            List<Map<String, Object>> waiting = requestsTo(db, me, true);
            // none waiting: an empty request (the message centre hides its card then)
            if (waiting.isEmpty()) return new LinkedHashMap<>();
            Map<String, Object> r = waiting.get(0);
            Map<String, Object> u = db.byId("users", r.get("userId"));
            Map<String, Object> out = person(u);
            out.put("userId", String.valueOf(id(u)));
            out.put("id", num(r.get("id")));
            out.put("validMessages", r.get("validMessages"));
            return out;
        });
        s.route("user/friend/verify/count", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("unReadFriendCount", db.where("friend_requests", r -> same(r.get("targetUserId"), me.get("id"))
                    && num(r.get("read")) == 0).size());
            out.put("unReadLikeMeCount", likesOf(db, me, true).stream().filter(r -> num(r.get("read")) == 0).count());
            return out;
        });
        // Every request to the user, the newest first; seeing the list reads them.
        s.route("user/friend/verify/list", req -> {
            Map<String, Object> me = req.user();
            List<Map<String, Object>> rows = requestsTo(db, me, false);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> r : Db.page(rows, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE))) {
                Map<String, Object> u = db.byId("users", r.get("userId"));
                Map<String, Object> item = person(u);
                item.put("userId", id(u));
                item.put("id", num(r.get("id")));
                item.put("status", num(r.get("status")));
                item.put("validMessages", r.get("validMessages"));
                items.add(item);
            }
            for (Map<String, Object> r : rows) r.put("read", 1);
            return itemsOf(items);
        });
        // applyOpt 2 passes, 3 ignores the request auditId, which must be one to the user, waiting.
        s.route("user/friend/verify", req -> {
            Map<String, Object> me = req.user();
            int opt = req.integer("applyOpt", 0);
            if (opt != PASSED && opt != IGNORED) throw new StubServer.ApiError(40001, "参数错误 applyOpt");
            Map<String, Object> r = db.byId("friend_requests", req.required("auditId"));
            if (r == null || !same(r.get("targetUserId"), me.get("id")))
                throw new StubServer.ApiError(30701, "好友请求不存在");
            if (num(r.get("status")) != WAITING) throw new StubServer.ApiError(30702, "该请求已处理");
            r.put("status", opt);
            r.put("read", 1);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("status", opt);
            return out;
        });
        s.route("user/friend/list", req -> {
            Map<String, Object> me = req.user();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : db.where("friend_requests", r -> num(r.get("status")) == PASSED
                    && (same(r.get("userId"), me.get("id")) || same(r.get("targetUserId"), me.get("id"))))) {
                Object other = same(r.get("userId"), me.get("id")) ? r.get("targetUserId") : r.get("userId");
                Map<String, Object> u = db.byId("users", other);
                if (u == null) continue;
                Map<String, Object> f = person(u);
                f.put("friendId", id(u));
                out.add(f);
            }
            return out;
        });

        // ---- "interested" ----
        s.route("user/chatto/like/count", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("likeMeCount", String.valueOf(likesOf(db, me, true).size()));
            out.put("myLikeCount", String.valueOf(likesOf(db, me, false).size()));
            return out;
        });
        s.route("user/chatto/likeme", req -> {
            Map<String, Object> me = req.user();
            List<Map<String, Object>> rows = likesOf(db, me, true);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> r : Db.page(rows, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE)))
                items.add(like(db, r, db.byId("users", r.get("userId"))));
            for (Map<String, Object> r : rows) r.put("read", 1);
            return itemsOf(items);
        });
        s.route("user/chatto/mylike", req -> {
            Map<String, Object> me = req.user();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> r : Db.page(likesOf(db, me, false), req.integer("page", 1), req.integer("pageSize", PAGE_SIZE)))
                items.add(like(db, r, db.byId("users", owner(db, r))));
            return itemsOf(items);
        });
        // The owner of the liked talent or chance agrees to talk.
        s.route("user/chatto/tolike", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> r = db.byId("chatto_likes", req.required("chattoId"));
            if (r == null || !same(owner(db, r), me.get("id"))) throw new StubServer.ApiError(30711, "意向不存在");
            if (num(r.get("status")) == 1) throw new StubServer.ApiError(30712, "已经可以聊聊了");
            r.put("status", 1);
            return null;
        });

        // ---- private letters ----
        s.route("user/privateMessage/sendMessage", req -> {
            Map<String, Object> me = req.user();
            String title = req.str("title", "");
            String content = req.str("content", "");
            if (title.isEmpty() && content.isEmpty()) throw new StubServer.ApiError(30721, "标题和内容不能都为空");
            Map<String, Object> to = db.byId("users", req.str("toUserId"));
            if (to == null) throw new StubServer.ApiError(30722, "收信人不存在");
            if (same(to.get("id"), me.get("id"))) throw new StubServer.ApiError(30723, "不能给自己发私信");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("fromId", me.get("id"));
            row.put("toId", to.get("id"));
            row.put("title", title);
            row.put("content", content);
            row.put("read", 0);
            db.insert("private_letters", row);
            return null;
        });
        // One row a correspondent: the newest letter, the letters from them not yet read.
        s.route("user/privateMessage/getMessageList", req -> {
            Map<String, Object> me = req.user();
            Map<String, List<Map<String, Object>>> byFriend = new LinkedHashMap<>();
            for (Map<String, Object> r : newestFirst(letters(db, me, null))) {
                Object other = same(r.get("fromId"), me.get("id")) ? r.get("toId") : r.get("fromId");
                byFriend.computeIfAbsent(String.valueOf(lnum(other)), k -> new ArrayList<>()).add(r);
            }
            List<Object> items = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byFriend.entrySet()) {
                Map<String, Object> u = db.byId("users", e.getKey());
                Map<String, Object> last = e.getValue().get(0);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("friendId", Integer.parseInt(e.getKey()));
                item.put("avatar", avatar(u));
                item.put("realName", name(u));
                item.put("unReadNum", e.getValue().stream().filter(r -> same(r.get("toId"), me.get("id"))
                        && num(r.get("read")) == 0).count());
                item.put("sendTime", time(last));
                item.put("title", str(last.get("title")).isEmpty() ? last.get("content") : last.get("title"));
                items.add(item);
            }
            return itemsOf(Db.page(items, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE)));
        });
        // The letters with friendId, the newest first.
        s.route("user/privateMessage/getRecord", req -> {
            Map<String, Object> me = req.user();
            String friendId = req.required("friendId");
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> r : Db.page(newestFirst(letters(db, me, friendId)), req.integer("page", 1), req.integer("pageSize", PAGE_SIZE))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", num(r.get("id")));
                item.put("fromId", num(r.get("fromId")));
                item.put("sendTime", time(r));
                item.put("title", r.get("title"));
                item.put("content", r.get("content"));
                items.add(item);
            }
            return itemsOf(items);
        });
        // A letter to or from the user; the receiver reading it marks it read.
        s.route("user/privateMessage/detail", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> r = db.byId("private_letters", req.required("id"));
            if (r == null || !same(r.get("fromId"), me.get("id")) && !same(r.get("toId"), me.get("id")))
                throw new StubServer.ApiError(30724, "私信不存在");
            if (same(r.get("toId"), me.get("id"))) r.put("read", 1);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("title", r.get("title"));
            out.put("content", r.get("content"));
            out.put("sendTime", time(r));
            return out;
        });

        // ---- interaction messages and notifications ----
        // Type 1: someone followed the user (the meeting routes' user_follows), with whether the user follows back.
        s.route("notify/huDong/getList", req -> {
            Map<String, Object> me = req.user();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> f : newestFirst(db.where("user_follows", r -> same(r.get("followUserId"), me.get("id"))))) {
                Map<String, Object> u = db.byId("users", f.get("userId"));
                if (u == null) continue;
                Map<String, Object> who = new LinkedHashMap<>();
                boolean back = !db.where("user_follows", r -> same(r.get("userId"), me.get("id"))
                        && same(r.get("followUserId"), u.get("id"))).isEmpty();
                // 1 following, 2 not following, 3 each other
                who.put("followStatus", back ? 3 : 2);
                who.put("userId", String.valueOf(id(u)));
                who.put("avatar", avatar(u));
                who.put("realName", name(u));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("eventUserInfo", who);
                item.put("type", 1);
                item.put("itemType", 1);
                item.put("createTime", time(f));
                item.put("content", "");
                item.put("targetId", String.valueOf(id(u)));
                item.put("targetJoinId", "");
                items.add(item);
            }
            return itemsOf(Db.page(items, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE)));
        });
        // The staff's notices to everyone or to the user, and the meetings the user booked.
        s.route("notify/sys/getList", req -> {
            Map<String, Object> me = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : db.where("sys_notifications", r -> r.get("userId") == null || same(r.get("userId"), me.get("id")))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("targetType", num(n.get("targetType")));
                item.put("type", num(n.get("type")));
                item.put("targetId", str(n.get("targetId")));
                item.put("content", n.get("content"));
                item.put("title", n.get("title"));
                item.put("at", lnum(n.get("createTime")));
                rows.add(item);
            }
            for (Map<String, Object> b : db.where("meeting_bookings", r -> same(r.get("user_id"), me.get("id")))) {
                Map<String, Object> m = db.byId("meetings", b.get("meeting_id"));
                if (m == null) continue;
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("title", m.get("title"));
                content.put("startTime", lnum(m.get("start_time")));
                content.put("endTime", lnum(m.get("end_time")));
                content.put("realName", name(db.byId("users", m.get("owner_id"))));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("targetType", 2);
                item.put("type", 1);
                item.put("targetId", String.valueOf(id(m)));
                item.put("content", StubServer.GSON.toJson(content));
                item.put("title", "会议预约成功");
                item.put("at", lnum(b.get("createTime")));
                rows.add(item);
            }
            rows.sort(Comparator.<Map<String, Object>>comparingLong(r -> (Long) r.get("at")).reversed());
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> r : Db.page(rows, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE))) {
                r.put("createTime", format((Long) r.remove("at")));
                items.add(r);
            }
            return itemsOf(items);
        });

        // ---- a chat group (a club's IM group) ----
        s.route("rtc/userGroup/groupInfo", req -> {
            req.user();
            Map<String, Object> club = club(db, req.required("groupId"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("icon", club.get("avatar"));
            out.put("groupName", club.get("title"));
            return out;
        });
        s.route("rtc/userGroup/getGroupMember", req -> {
            req.user();
            Map<String, Object> club = club(db, req.required("groupId"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : db.where("club_follows", r -> same(r.get("clubId"), club.get("id")))) {
                Map<String, Object> u = db.byId("users", m.get("userId"));
                if (u == null) continue;
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("userId", String.valueOf(id(u)));
                p.put("avatar", avatar(u));
                p.put("realName", name(u));
                p.put("role", 2);
                p.put("workplace", str(u.get("workplace")));
                p.put("jobTitle", str(u.get("job_title")));
                out.add(p);
            }
            return out;
        });

        // ---- files into the library ----
        // A file of the phone, as a multipart part "file" (source 1: the phone); kept, and served at
        // its url (FoundRoutes' library/).
        s.route("content/information/importToUser", req -> {
            Map<String, Object> me = req.user();
            String name = req.required("file");
            name = new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            long size = fileSize(req);
            if (size <= 0) throw new StubServer.ApiError(30731, "文件为空，无法上传");
            long objectId = db.nextId();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", me.get("id"));
            row.put("type", 1);
            row.put("objectId", objectId);
            row.put("title", name);
            row.put("url", s.baseUrl() + "library/" + objectId + "/"
                    + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20"));
            row.put("content", UploadRoutes.filePart(req));
            row.put("size", sizeText(size));
            row.put("authors", name(me));
            row.put("createTime", System.currentTimeMillis() / 1000);
            db.insert("user_library", row);
            return null;
        });
        // collectStatus 1: the file (informationType 1) is in the user's library.
        s.route("content/information/getFileIsCollect", req -> {
            Map<String, Object> me = req.user();
            String id = req.required("informationId");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("collectStatus", own(db, me, 1, id) == null ? 0 : 1);
            return out;
        });
        // A file another user shared (type 1) into the user's library: content/information/addUserInformation,
        // served with the other library types by CircleRoutes.
    }

    /** Requests to the user (only the waiting ones when waitingOnly), the newest first. */
    private static List<Map<String, Object>> requestsTo(Db db, Map<String, Object> me, boolean waitingOnly) {
        return newestFirst(db.where("friend_requests", r -> same(r.get("targetUserId"), me.get("id"))
                && (!waitingOnly || num(r.get("status")) == WAITING)));
    }

    /** Likes of the user's talents and chances (toMe), or the user's own likes; the newest first. */
    private static List<Map<String, Object>> likesOf(Db db, Map<String, Object> me, boolean toMe) {
        return newestFirst(db.where("chatto_likes", r -> toMe ? same(owner(db, r), me.get("id"))
                : same(r.get("userId"), me.get("id"))));
    }

    /** The user whose chance (scene 1) or talent (scene 2) was liked. */
    private static Object owner(Db db, Map<String, Object> like) {
        Map<String, Object> target = db.byId(num(like.get("scene")) == 2 ? "talents" : "chances", like.get("targetId"));
        return target == null ? null : target.get("userId");
    }

    private static Map<String, Object> like(Db db, Map<String, Object> r, Map<String, Object> u) {
        Map<String, Object> info = person(u);
        info.put("userId", u == null ? "" : String.valueOf(id(u)));
        info.put("isBoss", u == null ? 0 : num(u.get("isBoss")));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("userInfo", info);
        item.put("status", num(r.get("status")));
        item.put("chattoId", num(r.get("id")));
        item.put("talentShowStatus", num(r.get("scene")) == 2 ? 1 : 0);
        item.put("targetId", num(r.get("targetId")));
        return item;
    }

    /** A person as the lists show one. */
    private static Map<String, Object> person(Map<String, Object> u) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("avatar", avatar(u));
        p.put("realName", name(u));
        p.put("workplace", u == null ? "" : str(u.get("workplace")));
        p.put("jobTitle", u == null ? "" : str(u.get("job_title")));
        p.put("certStatus", u == null ? 0 : num(u.get("certStatus")));
        p.put("showInfo", u == null ? "" : (str(u.get("workplace")) + " " + str(u.get("job_title"))).trim());
        return p;
    }

    private static String avatar(Map<String, Object> u) {
        String a = u == null ? "" : str(u.get("avatar"));
        return a.isEmpty() ? DEFAULT_AVATAR : a;
    }

    /** The user's letters (with friendId only, when given). */
    private static List<Map<String, Object>> letters(Db db, Map<String, Object> me, String friendId) {
        return db.where("private_letters", r -> (same(r.get("fromId"), me.get("id")) || same(r.get("toId"), me.get("id")))
                && (friendId == null || same(r.get("fromId"), friendId) || same(r.get("toId"), friendId)));
    }

    /** By createTime, then by id (rows of the same millisecond), the newest first. */
    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.<Map<String, Object>>comparingLong(r -> lnum(r.get("createTime")))
                .thenComparingLong(r -> lnum(r.get("id"))).reversed());
        return rows;
    }

    private static Map<String, Object> club(Db db, String groupId) throws StubServer.ApiError {
        for (Map<String, Object> c : db.table("clubs")) if (groupId.equals("club_" + lnum(c.get("id")))) return c;
        throw new StubServer.ApiError(30741, "群组不存在");
    }

    private static Map<String, Object> own(Db db, Map<String, Object> me, int type, String objectId) {
        for (Map<String, Object> r : db.where("user_library", r -> same(r.get("userId"), me.get("id"))
                && num(r.get("type")) == type && same(r.get("objectId"), objectId)))
            return r;
        return null;
    }

    /** The length of the multipart part named "file". */
    private static long fileSize(Req req) {
        String type = req.headers.getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) return 0;
        String text = new String(req.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        int at = text.indexOf("name=\"file\"");
        if (at < 0) return 0;
        int start = text.indexOf("\r\n\r\n", at) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return end < start ? 0 : end - start;
    }

    private static String sizeText(long bytes) {
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024 * 1024) return String.format("%.1fKB", bytes / 1024.0);
        return String.format("%.1fMB", bytes / 1024.0 / 1024.0);
    }

    private static String time(Map<String, Object> row) {
        return format(lnum(row.get("createTime")));
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    private static String name(Map<String, Object> u) {
        if (u == null) return "";
        String n = str(u.get("real_name"));
        if (n.isEmpty()) n = str(u.get("nickname"));
        return n.isEmpty() ? "用户" + id(u) : n;
    }

    private static long id(Map<String, Object> row) {
        return lnum(row.get("id"));
    }

    private static int num(Object o) {
        return (int) lnum(o);
    }

    private static long lnum(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        try {
            return o == null ? 0 : (long) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean same(Object a, Object b) {
        if (a == null || b == null) return false;
        String x = a instanceof Number ? String.valueOf(((Number) a).longValue()) : String.valueOf(a);
        String y = b instanceof Number ? String.valueOf(((Number) b).longValue()) : String.valueOf(b);
        return x.equals(y);
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static Map<String, Object> itemsOf(List<?> items) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("items", items);
        return out;
    }
}
