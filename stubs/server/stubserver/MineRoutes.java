/*
 * Registers handlers on StubServer for the app's mine screens and answers them from Db tables: the
 * signed-in user, scholar homepages (search, create, claim, edit work, education and honours
 * rows), flowers, follow and favourite lists read from operations rows, group lists and
 * join-request audits, a person's trends, private conversations and system messages. Handlers take
 * the caller from req.user() or req.userOrNull(). Lookups such as personage and myPersonage throw
 * StubServer.ApiError with a code and a message when a row is missing. Responses are built by
 * helpers like personView, which copies a personage row and adds counts and the viewer's follow
 * state. num turns null or unparseable values into 0, so an id of 0 stands for none. Several
 * check-then-write steps run inside synchronized (db), and lists are cut with Db.page from page
 * and page_size.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The paths of the mine screens: the signed-in user, scholar
 * homepages (search, claim, create, experience rows), follows and favourites (operate behaviours),
 * private conversations, system messages, the user's groups.
 *
 * Tables kept here: personages (seeded scholars and created homepages; shared with the home routes),
 * claims, conversations, conversation_msgs, sys_messages, flowers. Follows and favourites are the rows
 * of the home routes' operations table (operate_type 2; target_type 3 is a person). Seeded (staff)
 * tables read here: personages,
 * select_&lt;type&gt; (common/getSelect), units (common/searchUnit), contact_info.
 * Tables of other route files read here: the favourite targets (see FAVORITE_TABLES), trends, communities,
 * community_members, community_follows, community_applies.
 */
final class MineRoutes {
    private MineRoutes() {
    }

    static final int TARGET_PERSON = 3;
    /** Favourite target_type to the table holding its rows. */
    static final Map<Integer, String> FAVORITE_TABLES = new LinkedHashMap<>();

    static {
        FAVORITE_TABLES.put(1, "news");
        FAVORITE_TABLES.put(2, "papers");
        FAVORITE_TABLES.put(6, "trends");
        FAVORITE_TABLES.put(7, "videos");
        FAVORITE_TABLES.put(8, "person_collections");
    }

    /** What a person's dynamics list says each entry is, by target_type. */
    static final Map<Integer, String> TREND_DESC = Map.of(3, "发布了文章", 4, "发表了论文", 5, "发布了动态",
            6, "发布了视频", 9, "发布了招聘");

    static void register(StubServer s) {
        // operate/operateBehavior, operate/cancelOperateBehavior and personage/getRecommendPersonageList
        // are served by HomeRoutes (table operations); the follows and favourites read here are its rows.
        Db db = s.db;

        // ---- the signed-in user ----
        s.route("user/userInfo", req -> userInfo(db, req.user()));
        s.route("user/saveUserInfo", req -> {
            Map<String, Object> u = req.user();
            String nick = req.str("nick_name", "");
            String avatar = req.str("avatar", "");
            synchronized (db) {
                if (!nick.isEmpty()) u.put("nick_name", nick);
                if (!avatar.isEmpty()) {
                    u.put("avatar", avatar);
                    Map<String, Object> p = ownPersonage(db, u);
                    if (p != null) p.put("image", avatar);
                }
            }
            return true;
        });
        s.route("logout", req -> {
            req.user();
            db.logout(req.token());
            return true;
        });
        s.route("common/getContactInfo", req -> {
            List<Map<String, Object>> rows = db.table("contact_info");
            return rows.isEmpty() ? new LinkedHashMap<>() : rows.get(0);
        });
        s.route("common/getSelect", req -> {
            String type = req.required("type");
            return db.table("select_" + type);
        });
        s.route("common/searchUnit", req -> {
            String name = req.required("unit_name").trim();
            List<String> types = List.of(req.str("unit_type", "1,2,3,4").split(","));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : db.table("units"))
                if (String.valueOf(u.get("name")).contains(name) && types.contains(String.valueOf(num(u.get("unit_type")))))
                    out.add(unit(u));
            return out;
        });

        // ---- scholar homepages ----
        s.route("personage/personageDetail", req -> {
            Map<String, Object> viewer = req.userOrNull();
            Map<String, Object> p = personage(db, req.required("personage_id"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("personage_info", personView(db, p, viewer, true));
            out.put("claim", claimView(db, p, viewer));
            out.put("community_list", communitiesOf(db, owner(db, p)));
            return out;
        });
        s.route("personage/getRelatedPersonageTop", req -> {
            Map<String, Object> viewer = req.userOrNull();
            Map<String, Object> p = personage(db, req.required("personage_id"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : db.table("personages")) {
                if (id(o) == id(p) || out.size() >= 10) continue;
                boolean sameUnit = p.get("unit_name") != null && p.get("unit_name").equals(o.get("unit_name"));
                if (sameUnit || shareLabel(p, o)) out.add(personView(db, o, viewer, false));
            }
            return out;
        });
        s.route("personage/getCommunityList", req -> {
            Map<String, Object> p = personage(db, req.required("personage_id"));
            return Db.page(communitiesOf(db, owner(db, p)), req.integer("page", 1), req.integer("page_size", 10));
        });
        s.route("claim/searchPersonage", req -> {
            Map<String, Object> viewer = req.userOrNull();
            String keyword = req.required("keyword").trim();
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> p : db.table("personages"))
                if (String.valueOf(p.get("name")).contains(keyword)) found.add(personView(db, p, viewer, false));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("count", found.size());
            out.put("data", found);
            return out;
        });
        s.route("claim/createPersonage", req -> {
            Map<String, Object> u = req.user();
            JsonObject b = body(req);
            String name = str(b, "name");
            if (name.isEmpty()) throw new StubServer.ApiError(40001, "名字不能为空");
            synchronized (db) {
                if (ownPersonage(db, u) != null) throw new StubServer.ApiError(40021, "您已拥有主页");
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("name", name);
                p.put("profile", str(b, "profile"));
                p.put("user_id", id(u));
                p.put("image", u.get("avatar"));
                setRegion(db, p, b.has("country") ? b.get("country").getAsLong() : 0,
                        b.has("province") ? b.get("province").getAsLong() : 0, b.has("city") ? b.get("city").getAsLong() : 0);
                p.put("work_list", works(db, b.getAsJsonArray("work_list")));
                p.put("education_list", educations(db, b.getAsJsonArray("education_list")));
                p.put("honors_list", new ArrayList<>());
                firstWork(p);
                p = db.insert("personages", p);
                u.put("personage_id", id(p));
                u.put("user_status", 2);
                return personView(db, p, u, true);
            }
        });
        s.route("claim/claimPersonage", req -> {
            Map<String, Object> u = req.user();
            JsonObject b = body(req);
            long pid = b.has("personage_id") ? b.get("personage_id").getAsLong() : 0;
            int type = b.has("type") ? b.get("type").getAsInt() : 1;
            JsonArray materials = b.has("audit_materials") ? b.getAsJsonArray("audit_materials") : new JsonArray();
            if (materials.size() == 0) throw new StubServer.ApiError(40001, "请上传证明材料");
            synchronized (db) {
                Map<String, Object> p = personage(db, pid);
                if (type == 1) {
                    long ownerId = num(p.get("user_id"));
                    if (ownerId != 0 && ownerId != id(u)) throw new StubServer.ApiError(40022, "该主页已被认领");
                    if (ownPersonage(db, u) != null && num(u.get("personage_id")) != pid)
                        throw new StubServer.ApiError(40021, "您已拥有主页");
                    p.put("user_id", id(u));
                    u.put("personage_id", pid);
                    u.put("user_status", 3);
                } else {
                    if (num(u.get("personage_id")) != pid) throw new StubServer.ApiError(40023, "只能认证自己的主页");
                    u.put("user_status", 4);
                }
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("user_id", id(u));
                c.put("personage_id", pid);
                c.put("type", type);
                List<String> files = new ArrayList<>();
                for (JsonElement e : materials) files.add(e.getAsString());
                c.put("audit_materials", files);
                c.put("status", 1);
                db.insert("claims", c);
            }
            return true;
        });

        // ---- own homepage: base info and experience rows ----
        s.route("center/getUserBaseInfo", req -> personView(db, myPersonage(db, req.user()), req.user(), true));
        s.route("center/saveUserBaseInfo", req -> {
            Map<String, Object> u = req.user();
            String name = req.str("name", "");
            if (name.isEmpty()) throw new StubServer.ApiError(40001, "名字不能为空");
            synchronized (db) {
                Map<String, Object> p = myPersonage(db, u);
                p.put("name", name);
                p.put("profile", req.str("profile", ""));
                setRegion(db, p, req.integer("country", 0), req.integer("province", 0), req.integer("city", 0));
            }
            return true;
        });
        s.route("center/getWorkHistory", req -> listOf(myPersonage(db, req.user()).get("work_list")));
        s.route("center/saveWorkHistory", req -> {
            Map<String, Object> p = myPersonage(db, req.user());
            List<Map<String, Object>> rows = works(db, body(req).getAsJsonArray("work_list"));
            synchronized (db) {
                p.put("work_list", rows);
                firstWork(p);
            }
            return true;
        });
        s.route("center/getEducation", req -> listOf(myPersonage(db, req.user()).get("education_list")));
        s.route("center/saveEducation", req -> {
            Map<String, Object> p = myPersonage(db, req.user());
            List<Map<String, Object>> rows = educations(db, body(req).getAsJsonArray("education_list"));
            synchronized (db) {
                p.put("education_list", rows);
            }
            return true;
        });
        s.route("center/getHonors", req -> listOf(myPersonage(db, req.user()).get("honors_list")));
        s.route("center/saveHonors", req -> {
            Map<String, Object> p = myPersonage(db, req.user());
            JsonArray in = body(req).getAsJsonArray("honors_list");
            List<Map<String, Object>> rows = new ArrayList<>();
            int sort = 0;
            for (JsonElement e : in == null ? new JsonArray() : in) {
                JsonObject h = e.getAsJsonObject();
                String awards = str(h, "awards");
                if (awards.isEmpty()) throw new StubServer.ApiError(40001, "荣誉奖项不能为空");
                Map<String, Object> r = new LinkedHashMap<>();
                long hid = h.has("id") ? h.get("id").getAsLong() : 0;
                r.put("id", hid > 0 ? hid : db.nextId());
                String year = str(h, "award_year");
                r.put("award_year", year.matches("\\d+") ? Integer.valueOf(year) : null);
                r.put("awards", awards);
                r.put("sort", sort++);
                rows.add(r);
            }
            synchronized (db) {
                p.put("honors_list", rows);
            }
            return true;
        });

        // ---- follows, favourites, flowers ----
        s.route("operate/sendFlowers", req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> p = personage(db, req.required("personage_id"));
            int n = req.integer("num", 0);
            if (n <= 0) throw new StubServer.ApiError(40001, "缺少参数 num");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", id(u));
            row.put("personage_id", id(p));
            row.put("num", n);
            db.insert("flowers", row);
            return true;
        });
        s.route("center/getFollowList", req -> {
            Map<String, Object> viewer = req.user();
            Map<String, Object> who = whoseList(db, req, viewer);
            List<Map<String, Object>> rows = new ArrayList<>();
            if (who != null)
                for (Map<String, Object> b : db.where("operations", r -> isFollow(r) && num(r.get("user_id")) == id(who)))
                    rows.add(db.byId("personages", b.get("target_id")));
            rows.removeIf(r -> r == null);
            return pageOf(db, rows, req, viewer);
        });
        s.route("center/getBeFollowedList", req -> {
            Map<String, Object> viewer = req.user();
            long pid = num(req.str("personage_id", "0"));
            if (pid == 0) pid = num(viewer.get("personage_id"));
            long target = pid;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : db.where("operations", r -> isFollow(r) && num(r.get("target_id")) == target)) {
                Map<String, Object> fan = db.byId("users", b.get("user_id"));
                if (fan == null) continue;
                Map<String, Object> own = ownPersonage(db, fan);
                rows.add(own != null ? own : asPersonage(db, fan));
            }
            return pageOf(db, rows, req, viewer);
        });
        s.route("center/getFavoritesList", req -> {
            Map<String, Object> u = req.user();
            int type = req.integer("target_type", 0);
            String table = FAVORITE_TABLES.get(type);
            if (table == null) throw new StubServer.ApiError(40001, "target_type 不支持");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> marks = db.where("operations", r -> num(r.get("user_id")) == id(u)
                    && num(r.get("operate_type")) == 2 && num(r.get("target_type")) == type);
            Collections.reverse(marks);
            for (Map<String, Object> b : marks) {
                long tid = num(b.get("target_id"));
                if (type == 6) {
                    for (Map<String, Object> t : db.where("trends", r -> HomeRoutes.praiseType(r) == 6
                            && (r.get("target_id") == null ? id(r) : num(r.get("target_id"))) == tid))
                        rows.add(HomeRoutes.trend(db, t, u));
                } else {
                    Map<String, Object> row = db.byId(table, tid);
                    if (row != null) rows.add(favorite(db, type, row, u));
                }
            }
            return listPage(rows, req);
        });

        // ---- my groups ----
        s.route("center/getCommunityList", req -> {
            Map<String, Object> u = req.user();
            int type = req.integer("type", 1);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : db.table("communities")) {
                boolean mine;
                if (type == 2) mine = num(c.get("user_id")) == id(u) || isManager(db, c, u);
                else if (type == 3) mine = !db.where("community_follows", r -> num(r.get("community_id")) == id(c)
                        && num(r.get("user_id")) == id(u)).isEmpty();
                else mine = num(c.get("user_id")) != id(u) && !isManager(db, c, u) && isMember(db, c, u);
                if (mine) rows.add(c);
            }
            return listPage(rows, req);
        });
        s.route("community/auditJoinApply", req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> apply = db.byId("community_applies", req.required("apply_id"));
            if (apply == null) throw new StubServer.ApiError(40404, "申请不存在");
            int status = req.integer("status", 0);
            if (status != 2 && status != 3) throw new StubServer.ApiError(40001, "status 错误");
            Map<String, Object> c = db.byId("communities", apply.get("community_id"));
            if (c == null || !(num(c.get("user_id")) == id(u) || isManager(db, c, u)))
                throw new StubServer.ApiError(40031, "您已不是管理员");
            synchronized (db) {
                if (num(apply.get("apply_status")) != 1) throw new StubServer.ApiError(40032, "该申请已处理");
                apply.put("apply_status", status);
                apply.put("reject_reason", req.str("reject_reason", ""));
                Map<String, Object> applicant = db.byId("users", apply.get("user_id"));
                if (status == 2 && applicant != null && !isMember(db, c, applicant)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("community_id", id(c));
                    m.put("user_id", id(applicant));
                    m.put("personage_id", num(applicant.get("personage_id")));
                    m.put("role", 3L);
                    db.insert("community_members", m);
                }
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("community_id", id(c));
            info.put("reject_reason", req.str("reject_reason", ""));
            notify(db, num(apply.get("user_id")), status == 2 ? 2 : 3, status == 2
                    ? "您申请加入小组“" + c.get("name") + "”已通过" : "您申请加入小组“" + c.get("name") + "”未通过",
                    id(c), info, null);
            return true;
        });

        // ---- dynamics of a person ----
        s.route("trends/getPersonageTrendsList", req -> {
            Map<String, Object> viewer = req.userOrNull();
            long pid = num(req.required("personage_id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : db.where("trends", r -> num(r.get("personage_id")) == pid)) {
                Map<String, Object> t = HomeRoutes.trend(db, r, viewer);
                t.putIfAbsent("desc", TREND_DESC.get((int) num(r.get("target_type"))));
                rows.add(0, t);
            }
            return listPage(rows, req);
        });
        s.route("trends/delete", req -> {
            Map<String, Object> u = req.user();
            long tid = num(req.required("trend_id"));
            Map<String, Object> t = db.byId("trends", tid);
            if (t == null) throw new StubServer.ApiError(40404, "动态不存在");
            if (num(t.get("user_id")) != id(u) && num(t.get("personage_id")) != num(u.get("personage_id")))
                throw new StubServer.ApiError(40033, "只能删除自己的动态");
            return db.delete("trends", r -> id(r) == tid);
        });

        // ---- private conversations ----
        s.route("conversation/sendMsgCheck", req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> to = msgTarget(db, u, num(req.required("to_personage_id")));
            Map<String, Object> c = conversation(db, u, to, false);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("conversation_id", c == null ? 0 : id(c));
            return out;
        });
        s.route("conversation/sendMsg", req -> {
            Map<String, Object> u = req.user();
            String content = req.str("content", "");
            if (content.trim().isEmpty()) throw new StubServer.ApiError(40001, "发送内容不能为空");
            int type = req.integer("msg_type", 1);
            Map<String, Object> to = msgTarget(db, u, num(req.required("to_personage_id")));
            Map<String, Object> c = conversation(db, u, to, true);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("conversation_id", id(c));
            m.put("from_user", id(u));
            m.put("to_user", id(to));
            m.put("msg_type", type);
            m.put("content", content);
            m.put("read", false);
            m = db.insert("conversation_msgs", m);
            return msgView(m, u);
        });
        s.route("conversation/getMsgList", req -> {
            Map<String, Object> u = req.user();
            long cid = num(req.str("conversation_id", "0"));
            Map<String, Object> c = cid == 0 ? null : db.byId("conversations", cid);
            if (c != null && !inConversation(c, u)) throw new StubServer.ApiError(40034, "无权查看该会话");
            List<Map<String, Object>> msgs = c == null ? new ArrayList<>()
                    : db.where("conversation_msgs", r -> num(r.get("conversation_id")) == cid);
            Collections.reverse(msgs);
            List<Map<String, Object>> page = Db.page(msgs, req.integer("page", 1), req.integer("page_size", 10));
            Collections.reverse(page);
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> m : page) items.add(msgView(m, u));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("items", items);
            out.put("total", msgs.size());
            out.put("to_user_info", c == null ? null : asPersonage(db, other(db, c, u)));
            return out;
        });
        s.route("conversation/readMsg", req -> {
            Map<String, Object> u = req.user();
            long cid = num(req.str("conversation_id", "0"));
            for (Map<String, Object> m : db.where("conversation_msgs", r -> num(r.get("conversation_id")) == cid
                    && num(r.get("to_user")) == id(u))) m.put("read", true);
            return true;
        });
        s.route("conversation/getList", req -> {
            Map<String, Object> u = req.user();
            return listPage(conversationRows(db, u, false), req);
        });
        s.route("conversation/getUnreadConversation", req -> {
            Map<String, Object> u = req.user();
            List<Map<String, Object>> rows = conversationRows(db, u, true);
            Map<String, Object> sys = sysNotice(db, u);
            if (num(sys.get("read_status")) == 1) rows.add(0, sys);
            return rows;
        });
        s.route("conversation/getSysNotice", req -> sysNotice(db, req.user()));

        // ---- system messages ----
        s.route("message/getMsgList", req -> {
            Map<String, Object> u = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : db.where("sys_messages", r -> num(r.get("user_id")) == id(u))) rows.add(sysView(db, m));
            Collections.reverse(rows);
            return listPage(rows, req);
        });
        s.route("message/readMsg", req -> {
            Map<String, Object> u = req.user();
            for (Map<String, Object> m : db.where("sys_messages", r -> num(r.get("user_id")) == id(u))) m.put("read_status", 1);
            return true;
        });
    }

    // ================= helpers (other route files may call these) =================

    /** Leaves a system message for a user (msg_type as the app's MsgSysAdapter reads it). */
    static void notify(Db db, long toUser, int msgType, String content, long targetId, Object targetInfo, Map<String, Object> from) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", toUser);
        m.put("msg_type", msgType);
        m.put("content", content);
        m.put("target_id", targetId);
        m.put("target_info", targetInfo == null ? null : StubServer.GSON.toJson(targetInfo));
        m.put("from_user", from == null ? 0 : id(from));
        m.put("read_status", 0);
        db.insert("sys_messages", m);
    }

    /** Whether the user follows the personage. */
    static boolean follows(Db db, Map<String, Object> user, long personageId) {
        return user != null && HomeRoutes.operation(db, user, HomeRoutes.OP_FOLLOW, TARGET_PERSON, personageId) != null;
    }

    /** The personage of a user as the app shows people (a tourist gets a row with personage_id 0). */
    static Map<String, Object> asPersonage(Db db, Map<String, Object> user) {
        if (user == null) return null;
        Map<String, Object> p = ownPersonage(db, user);
        if (p != null) return personView(db, p, null, false);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", 0);
        out.put("personage_id", 0);
        out.put("user_id", id(user));
        out.put("name", nickName(db, user));
        out.put("nick_name", nickName(db, user));
        out.put("avatar", user.get("avatar"));
        out.put("user_status", status(user));
        return out;
    }

    static long num(Object o) {
        if (o == null) return 0;
        if (o instanceof Number) return ((Number) o).longValue();
        try {
            return (long) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long id(Map<String, Object> row) {
        return row == null ? 0 : num(row.get("id"));
    }

    private static boolean isFollow(Map<String, Object> r) {
        return num(r.get("operate_type")) == 2 && num(r.get("target_type")) == TARGET_PERSON;
    }

    private static int status(Map<String, Object> user) {
        long s = num(user.get("user_status"));
        return s == 0 ? 1 : (int) s;
    }

    private static String nickName(Db db, Map<String, Object> u) {
        Object n = u.get("nick_name");
        if (n != null && !String.valueOf(n).isEmpty()) return String.valueOf(n);
        Map<String, Object> p = ownPersonage(db, u);
        if (p != null) return String.valueOf(p.get("name"));
        return String.valueOf(u.get("nickname"));
    }

    private static Map<String, Object> userInfo(Db db, Map<String, Object> u) {
        Map<String, Object> p = ownPersonage(db, u);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id(u));
        out.put("nick_name", nickName(db, u));
        out.put("avatar", u.get("avatar"));
        out.put("user_status", status(u));
        out.put("personage_id", p == null ? 0 : id(p));
        out.put("flower_nums", p == null ? 0 : flowers(db, p));
        out.put("follow_num", db.where("operations", r -> isFollow(r) && num(r.get("user_id")) == id(u)).size());
        out.put("be_followed_num", p == null ? 0 : beFollowed(db, id(p)));
        out.put("unit_name", p == null ? null : p.get("unit_name"));
        out.put("post", p == null ? null : p.get("post"));
        out.put("subject", u.get("subject"));
        out.put("is_add_subject", u.get("subject") == null ? "n" : "y");
        return out;
    }

    private static Map<String, Object> ownPersonage(Db db, Map<String, Object> u) {
        long pid = num(u.get("personage_id"));
        return pid == 0 ? null : db.byId("personages", pid);
    }

    private static Map<String, Object> myPersonage(Db db, Map<String, Object> u) throws StubServer.ApiError {
        Map<String, Object> p = ownPersonage(db, u);
        if (p == null) throw new StubServer.ApiError(40020, "请先创建主页");
        return p;
    }

    private static Map<String, Object> personage(Db db, Object pid) throws StubServer.ApiError {
        Map<String, Object> p = db.byId("personages", num(pid));
        if (p == null) throw new StubServer.ApiError(40404, "该学者不存在");
        return p;
    }

    private static Map<String, Object> owner(Db db, Map<String, Object> p) {
        long uid = num(p.get("user_id"));
        return uid == 0 ? null : db.byId("users", uid);
    }

    private static int beFollowed(Db db, long pid) {
        return db.where("operations", r -> isFollow(r) && num(r.get("target_id")) == pid).size();
    }

    private static long flowers(Db db, Map<String, Object> p) {
        long n = num(p.get("flower_nums"));
        for (Map<String, Object> f : db.where("flowers", r -> num(r.get("personage_id")) == id(p))) n += num(f.get("num"));
        return n;
    }

    private static boolean shareLabel(Map<String, Object> a, Map<String, Object> b) {
        for (Object x : listOf(a.get("research_labels")))
            for (Object y : listOf(b.get("research_labels")))
                if (x instanceof Map && y instanceof Map && num(((Map<?, ?>) x).get("id")) == num(((Map<?, ?>) y).get("id")))
                    return true;
        return false;
    }

    /** A personage as the app reads it, with counts and the viewer's follow state. */
    static Map<String, Object> personView(Db db, Map<String, Object> p, Map<String, Object> viewer, boolean full) {
        Map<String, Object> out = new LinkedHashMap<>(p);
        Map<String, Object> owner = owner(db, p);
        long pid = id(p);
        out.put("personage_id", pid);
        out.put("avatar", p.get("image"));
        out.put("is_claim", owner == null ? "n" : "y");
        out.put("user_status", owner == null ? 0 : status(owner));
        out.put("nick_name", p.get("name"));
        out.put("flower_nums", flowers(db, p));
        out.put("be_followed_num", beFollowed(db, pid));
        out.put("follow_num", owner == null ? 0
                : db.where("operations", r -> isFollow(r) && num(r.get("user_id")) == id(owner)).size());
        out.put("trend_num", db.where("trends", r -> num(r.get("personage_id")) == pid).size());
        int follow = 0;
        if (follows(db, viewer, pid)) follow = owner != null && follows(db, owner, num(viewer.get("personage_id"))) ? 2 : 1;
        out.put("follow_status", follow);
        out.put("is_self", viewer != null && num(viewer.get("personage_id")) == pid ? 1 : 0);
        if (!full) {
            out.remove("work_list");
            out.remove("education_list");
            out.remove("honors_list");
        }
        return out;
    }

    private static Map<String, Object> claimView(Db db, Map<String, Object> p, Map<String, Object> viewer) {
        Map<String, Object> owner = owner(db, p);
        boolean mine = viewer != null && owner != null && id(owner) == id(viewer);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("is_claim", owner == null ? "n" : "y");
        c.put("is_myself", mine ? "y" : "n");
        c.put("user_claim_status", viewer == null ? 0 : status(viewer));
        c.put("personage_claim_status", owner == null ? 0 : status(owner));
        int follow = 0;
        if (follows(db, viewer, id(p))) follow = owner != null && follows(db, owner, num(viewer.get("personage_id"))) ? 2 : 1;
        c.put("follow_status", String.valueOf(follow));
        return c;
    }

    private static Map<String, Object> whoseList(Db db, Req req, Map<String, Object> viewer) {
        long pid = num(req.str("personage_id", "0"));
        if (pid == 0 || pid == num(viewer.get("personage_id"))) return viewer;
        Map<String, Object> p = db.byId("personages", pid);
        return p == null ? null : owner(db, p);
    }

    private static Map<String, Object> pageOf(Db db, List<Map<String, Object>> rows, Req req, Map<String, Object> viewer) {
        List<Object> items = new ArrayList<>();
        int size = req.integer("page_size", 20);
        for (Map<String, Object> p : Db.page(rows, req.integer("page", 1), size))
            items.add(id(p) == 0 ? p : personView(db, p, viewer, false));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("items", items);
        out.put("total", rows.size());
        return out;
    }

    private static Map<String, Object> listPage(List<Map<String, Object>> rows, Req req) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("items", Db.page(rows, req.integer("page", 1), req.integer("page_size", 20)));
        out.put("total", rows.size());
        return out;
    }

    private static List<Object> listOf(Object o) {
        List<Object> out = new ArrayList<>();
        if (o instanceof List) out.addAll((List<?>) o);
        return out;
    }

    private static JsonObject body(Req req) throws StubServer.ApiError {
        if (req.json == null) throw new StubServer.ApiError(40001, "请求体不是 JSON");
        return req.json;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString().trim() : "";
    }

    private static Map<String, Object> unit(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("unit_id", num(u.get("id")));
        out.put("unit_type", num(u.get("unit_type")));
        out.put("name", u.get("name"));
        return out;
    }

    /** Sets the region ids and their names (looked up in the select_region tree). */
    private static void setRegion(Db db, Map<String, Object> p, long country, long province, long city) {
        p.put("country", country);
        p.put("province", province);
        p.put("city", city);
        Map<?, ?> c = find(db.table("select_region"), country);
        Map<?, ?> pr = c == null ? null : find(c.get("child"), province);
        Map<?, ?> ci = pr == null ? null : find(pr.get("child"), city);
        p.put("country_name", c == null ? null : c.get("name"));
        p.put("province_name", pr == null ? null : pr.get("name"));
        p.put("city_name", ci == null ? null : ci.get("name"));
    }

    private static Map<?, ?> find(Object list, long id) {
        if (id == 0 || !(list instanceof List)) return null;
        for (Object o : (List<?>) list) if (o instanceof Map && num(((Map<?, ?>) o).get("id")) == id) return (Map<?, ?>) o;
        return null;
    }

    private static void endYear(Map<String, Object> r, JsonObject in) {
        String end = str(in, "end_year");
        if (end.matches("\\d+(\\.0+)?")) {
            r.put("end_year", (int) Double.parseDouble(end));
            r.put("is_so_far", 2);
        } else {
            r.put("end_year", null);
            r.put("is_so_far", 1);
        }
        r.put("start_year", in.has("start_year") ? in.get("start_year").getAsInt() : 0);
    }

    private static List<Map<String, Object>> works(Db db, JsonArray in) throws StubServer.ApiError {
        List<Map<String, Object>> rows = new ArrayList<>();
        int sort = 0;
        for (JsonElement e : in == null ? new JsonArray() : in) {
            JsonObject w = e.getAsJsonObject();
            String unitName = str(w, "unit_name");
            if (unitName.isEmpty()) throw new StubServer.ApiError(40001, "单位不能为空");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", String.valueOf(db.nextId()));
            r.put("unit_id", w.has("unit_id") ? w.get("unit_id").getAsLong() : 0);
            r.put("unit_type", w.has("unit_type") ? w.get("unit_type").getAsLong() : 0);
            r.put("unit_name", unitName);
            r.put("name", unitName);
            r.put("post", str(w, "post"));
            endYear(r, w);
            r.put("sort", sort++);
            rows.add(r);
        }
        return rows;
    }

    private static List<Map<String, Object>> educations(Db db, JsonArray in) throws StubServer.ApiError {
        List<Map<String, Object>> rows = new ArrayList<>();
        int sort = 0;
        for (JsonElement e : in == null ? new JsonArray() : in) {
            JsonObject w = e.getAsJsonObject();
            String school = str(w, "name");
            if (school.isEmpty()) throw new StubServer.ApiError(40001, "学校名称不能为空");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", String.valueOf(db.nextId()));
            r.put("university_id", w.has("university_id") ? w.get("university_id").getAsLong() : 0);
            r.put("name", school);
            r.put("education_name", school);
            r.put("specialty", str(w, "specialty"));
            long degree = w.has("degree") ? w.get("degree").getAsLong() : 0;
            Map<?, ?> d = find(db.table("select_degree"), degree);
            r.put("degree", degree);
            r.put("degree_name", d == null ? null : d.get("name"));
            endYear(r, w);
            r.put("sort", sort++);
            rows.add(r);
        }
        return rows;
    }

    /** The first work row gives the homepage its unit and post. */
    private static void firstWork(Map<String, Object> p) {
        List<Object> w = listOf(p.get("work_list"));
        Map<?, ?> first = w.isEmpty() ? null : (Map<?, ?>) w.get(0);
        p.put("unit_name", first == null ? null : first.get("unit_name"));
        p.put("post", first == null ? null : first.get("post"));
    }

    /** A favourited article, paper, video or person collection as the favourites lists read it. */
    private static Map<String, Object> favorite(Db db, int type, Map<String, Object> r, Map<String, Object> viewer) {
        Map<String, Object> out = new LinkedHashMap<>(r);
        if (type == 1) {
            out.putIfAbsent("name", r.get("title"));
            out.putIfAbsent("diff_time", r.get("publish_time"));
        } else if (type == 2) {
            out.putIfAbsent("name", r.get("cn_title") != null ? r.get("cn_title") : r.get("title"));
        } else if (type == 7) {
            out.putIfAbsent("name", r.get("title"));
            out.putIfAbsent("image", r.get("cover_img"));
        } else if (type == 8) {
            List<Object> people = new ArrayList<>();
            List<Object> ids = listOf(r.get("personage_ids"));
            for (Object pid : ids) {
                Map<String, Object> p = db.byId("personages", num(pid));
                if (p != null && people.size() < 3) people.add(personView(db, p, viewer, false));
            }
            out.put("personage", people);
            out.put("personage_num", ids.size());
        }
        return out;
    }

    // ---- groups (tables kept by the community routes) ----

    private static boolean isMember(Db db, Map<String, Object> c, Map<String, Object> u) {
        return u != null && !db.where("community_members", r -> num(r.get("community_id")) == id(c)
                && num(r.get("user_id")) == id(u)).isEmpty();
    }

    private static boolean isManager(Db db, Map<String, Object> c, Map<String, Object> u) {
        return u != null && !db.where("community_members", r -> num(r.get("community_id")) == id(c)
                && num(r.get("user_id")) == id(u) && num(r.get("role")) > 0 && num(r.get("role")) <= 2).isEmpty();
    }

    private static List<Map<String, Object>> communitiesOf(Db db, Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (u == null) return out;
        for (Map<String, Object> c : db.table("communities"))
            if (num(c.get("user_id")) == id(u) || isMember(db, c, u)) out.add(c);
        return out;
    }

    // ---- conversations ----

    private static Map<String, Object> msgTarget(Db db, Map<String, Object> u, long pid) throws StubServer.ApiError {
        Map<String, Object> to = owner(db, personage(db, pid));
        if (to == null) throw new StubServer.ApiError(40035, "TA还没有认领主页，暂时无法私信");
        if (id(to) == id(u)) throw new StubServer.ApiError(40036, "不能给自己发私信");
        return to;
    }

    private static boolean inConversation(Map<String, Object> c, Map<String, Object> u) {
        return num(c.get("user_a")) == id(u) || num(c.get("user_b")) == id(u);
    }

    private static Map<String, Object> other(Db db, Map<String, Object> c, Map<String, Object> u) {
        return db.byId("users", num(c.get("user_a")) == id(u) ? c.get("user_b") : c.get("user_a"));
    }

    private static synchronized Map<String, Object> conversation(Db db, Map<String, Object> a, Map<String, Object> b, boolean create) {
        for (Map<String, Object> c : db.table("conversations"))
            if (inConversation(c, a) && inConversation(c, b)) return c;
        if (!create) return null;
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("user_a", id(a));
        c.put("user_b", id(b));
        return db.insert("conversations", c);
    }

    private static Map<String, Object> msgView(Map<String, Object> m, Map<String, Object> viewer) {
        boolean sent = num(m.get("from_user")) == id(viewer);
        boolean image = num(m.get("msg_type")) == 2;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id(m));
        out.put("conversation_id", num(m.get("conversation_id")));
        out.put("msg_type", num(m.get("msg_type")));
        out.put("type", sent ? (image ? 3 : 2) : (image ? 5 : 4));
        out.put("content", m.get("content"));
        out.put("format_time", time(m.get("createTime")));
        return out;
    }

    private static List<Map<String, Object>> conversationRows(Db db, Map<String, Object> u, boolean unreadOnly) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : db.table("conversations")) {
            if (!inConversation(c, u)) continue;
            List<Map<String, Object>> msgs = db.where("conversation_msgs", r -> num(r.get("conversation_id")) == id(c));
            if (msgs.isEmpty()) continue;
            Map<String, Object> last = msgs.get(msgs.size() - 1);
            boolean unread = false;
            for (Map<String, Object> m : msgs)
                if (num(m.get("to_user")) == id(u) && !Boolean.TRUE.equals(m.get("read"))) unread = true;
            if (unreadOnly && !unread) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id(c));
            row.put("conversation_id", id(c));
            row.put("msg_content", num(last.get("msg_type")) == 2 ? "[图片]" : last.get("content"));
            row.put("read_status", unread ? 1 : 2);
            row.put("to_user_info", asPersonage(db, other(db, c, u)));
            row.put("format_time", time(last.get("createTime")));
            row.put("last", num(last.get("createTime")) * 100000 + id(last));
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong(r -> -num(r.get("last"))));
        for (Map<String, Object> r : rows) r.remove("last");
        return rows;
    }

    private static Map<String, Object> sysNotice(Db db, Map<String, Object> u) {
        List<Map<String, Object>> msgs = db.where("sys_messages", r -> num(r.get("user_id")) == id(u));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", 0);
        out.put("conversation_id", 0);
        if (msgs.isEmpty()) return out;
        Map<String, Object> last = msgs.get(msgs.size() - 1);
        boolean unread = false;
        for (Map<String, Object> m : msgs) if (num(m.get("read_status")) == 0) unread = true;
        out.put("msg_content", last.get("content"));
        out.put("read_status", unread ? 1 : 2);
        out.put("format_time", time(last.get("createTime")));
        return out;
    }

    private static Map<String, Object> sysView(Db db, Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>(m);
        Map<String, Object> from = db.byId("users", num(m.get("from_user")));
        out.put("user_info", asPersonage(db, from));
        out.put("format_time", time(m.get("createTime")));
        if (num(m.get("msg_type")) == 1) {
            // a join request: its state and whether the reader still manages the group are read now
            Map<String, Object> apply = db.byId("community_applies", m.get("target_id"));
            Map<String, Object> c = apply == null ? null : db.byId("communities", apply.get("community_id"));
            Map<String, Object> reader = db.byId("users", num(m.get("user_id")));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("reason", apply == null ? null : apply.get("reason"));
            info.put("apply_status", apply == null ? 0 : num(apply.get("apply_status")));
            info.put("is_manager", c != null && (num(c.get("user_id")) == id(reader) || isManager(db, c, reader)) ? 1 : 0);
            info.put("community_id", c == null ? 0 : id(c));
            out.put("target_info", StubServer.GSON.toJson(info));
        }
        return out;
    }

    private static String time(Object millis) {
        long t = num(millis);
        long ago = System.currentTimeMillis() - t;
        if (ago < 60_000) return "刚刚";
        if (ago < 3_600_000) return (ago / 60_000) + "分钟前";
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }
}
