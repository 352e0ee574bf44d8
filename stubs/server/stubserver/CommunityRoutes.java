package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.HomeRoutes.num;

/**
 * The paths of the community screens: groups (communities), their
 * members, join applications, interaction messages, related companies, creation and modification
 * applications; person collections; banners.
 *
 * Tables (besides the home routes' personages, communities, trends, brands, operations, community_follows):
 * community_members (community_id, user_id, personage_id, role 1 creator / 2 manager / 3 member;
 * a scholar the staff entered has no user_id),
 * community_applies (join applications: community_id, user_id, personage_id, reason,
 * invite_personage_id, apply_status 1 pending / 2 passed / 3 refused; the mine routes decide them),
 * community_msgs (interaction: community_id, user_id, personage_id, content, msg_type 1 text / 2 image),
 * community_modify_applies (community_id, field, value, status 1 under review / 2 passed / 3 refused),
 * community_brands (community_id, brand_id), community_media (image_url: the cover library),
 * select_communitySubject (id, name: the group categories, served by the mine routes' common/getSelect),
 * person_collections (name, image, intro, tag, personage_ids),
 * banners (position, community_id, image, target_type, target_id, gh_id, path).
 * A group row: name, intro, cover_square, subject_id, is_need_apply (1 apply first, else join at
 * once), audit_status (1 under review, 2 passed, 3 refused), publish_status (1 not shown, 2 shown),
 * is_show_interaction / is_show_company (2 show the tab), user_id (its creator); rows the staff entered
 * without these read as passed, shown, with the interaction tab.
 */
public final class CommunityRoutes {
    private CommunityRoutes() {
    }

    /** target_type of a person collection (CollectionView). */
    public static final int TARGET_COLLECTION = 8;
    /** target_type of an interaction message (PraiseView in CommunityInteractFragment). */
    public static final int TARGET_MSG = 10;
    /** The fields whose change a manager may apply for. */
    static final List<String> FIELDS = List.of("name", "intro", "cover_square", "subject_id", "is_need_apply");

    static void register(StubServer s) {
        Db db = s.db;

        // ---- groups ----
        s.route("community/getRecommendCommunityList", req -> {
            Map<String, Object> u = req.userOrNull();
            List<Map<String, Object>> rows = db.where("communities", CommunityRoutes::shown);
            rows.sort(Comparator.comparingLong((Map<String, Object> r) -> HomeRoutes.communityFollowers(db, r)).reversed()
                    .thenComparingLong(r -> num(r.get("id"))));
            return HomeRoutes.pageOf(rows, req, 6, r -> group(db, r, u));
        });
        s.route("community/getMyCommunityList", req -> {
            Map<String, Object> u = req.user();
            List<Map<String, Object>> rows = db.where("communities", r -> num(r.get("user_id")) == num(u.get("id"))
                    || member(db, num(r.get("id")), u) != null);
            return HomeRoutes.pageOf(rows, req, 100, r -> group(db, r, u));
        });
        s.route("community/getCommunityInfo", req -> group(db, communityOf(db, req), req.userOrNull()));
        s.route("community/getBaseInfo", req -> {
            Map<String, Object> c = communityOf(db, req);
            Map<String, Object> u = req.user();
            managerOf(db, c, u);
            return group(db, c, u);
        });
        s.route("community/getMemberList", req -> {
            Map<String, Object> u = req.userOrNull();
            long cid = num(communityOf(db, req).get("id"));
            List<Map<String, Object>> rows = db.where("community_members", m -> num(m.get("community_id")) == cid);
            rows.sort(Comparator.comparingLong((Map<String, Object> m) -> manager(m) ? 0 : 1).thenComparingLong(m -> num(m.get("id"))));
            return HomeRoutes.pageOf(rows, req, 20, m -> memberView(db, m, u));
        });
        s.route("community/joinCommunity", req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> c = communityOf(db, req);
            long cid = num(c.get("id"));
            long pid = personageOf(u);
            if (!passed(c)) throw new StubServer.ApiError(40013, "该小组暂不可加入");
            if (member(db, cid, u) != null) throw new StubServer.ApiError(40014, "您已是小组成员");
            Map<String, Object> out = new LinkedHashMap<>();
            if (num(c.get("is_need_apply")) == 1) {
                String reason = req.str("reason", "").trim();
                if (reason.isEmpty()) throw new StubServer.ApiError(40001, "请填写申请理由");
                if (pendingApply(db, cid, u) != null) throw new StubServer.ApiError(40015, "您已申请加入该小组，管理员正在核实");
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("community_id", cid);
                a.put("user_id", num(u.get("id")));
                a.put("personage_id", pid);
                a.put("reason", reason);
                a.put("invite_personage_id", (long) req.integer("invite_personage_id", 0));
                a.put("apply_status", 1L);
                Map<String, Object> apply = db.insert("community_applies", a);
                for (long manager : managerUsers(db, c))
                    MineRoutes.notify(db, manager, 1, "申请加入小组“" + c.get("name") + "”", num(apply.get("id")), null, u);
                out.put("join_result", 0);
                out.put("apply_result", 1);
            } else {
                addMember(db, cid, u, 3);
                out.put("join_result", 1);
                out.put("apply_result", 0);
            }
            return out;
        });
        s.route("community/outCommunity", req -> {
            Map<String, Object> u = req.user();
            long cid = num(communityOf(db, req).get("id"));
            Map<String, Object> m = member(db, cid, u);
            if (m == null) throw new StubServer.ApiError(40016, "您不是该小组成员");
            if (manager(m)) throw new StubServer.ApiError(40017, "管理员不能退出小组");
            db.delete("community_members", r -> r == m);
            return true;
        });
        s.route("community/removeMember", req -> {
            Map<String, Object> c = communityOf(db, req);
            managerOf(db, c, req.user());
            long pid = num(req.required("member_personage_id"));
            long cid = num(c.get("id"));
            List<Map<String, Object>> rows = db.where("community_members", m -> num(m.get("community_id")) == cid
                    && memberPersonage(db, m) == pid);
            if (rows.isEmpty()) throw new StubServer.ApiError(40016, "该成员不在小组中");
            Map<String, Object> m = rows.get(0);
            if (manager(m)) throw new StubServer.ApiError(40018, "不能移除管理员");
            db.delete("community_members", r -> r == m);
            return true;
        });

        // ---- a group's tabs ----
        s.route("trends/getCommunityTrendList", req -> {
            Map<String, Object> u = req.userOrNull();
            long cid = num(communityOf(db, req).get("id"));
            List<Map<String, Object>> rows = HomeRoutes.newestFirst(db.where("trends", t -> num(t.get("community_id")) == cid));
            return HomeRoutes.pageOf(rows, req, 10, t -> HomeRoutes.trend(db, t, u));
        });
        s.route("community/getBrandList", req -> {
            long cid = num(communityOf(db, req).get("id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> link : db.where("community_brands", l -> num(l.get("community_id")) == cid)) {
                Map<String, Object> b = db.byId("brands", num(link.get("brand_id")));
                if (b != null) rows.add(b);
            }
            return HomeRoutes.pageOf(rows, req, 10, HomeRoutes::copy);
        });
        s.route("community/getMsgList", req -> {
            Map<String, Object> u = req.userOrNull();
            long cid = num(communityOf(db, req).get("id"));
            List<Map<String, Object>> rows = HomeRoutes.newestFirst(db.where("community_msgs", m -> num(m.get("community_id")) == cid));
            return HomeRoutes.pageOf(rows, req, 10, m -> msgView(db, m, u));
        });
        s.route("community/sendMsg", req -> {
            Map<String, Object> u = req.user();
            long cid = num(communityOf(db, req).get("id"));
            if (member(db, cid, u) == null) throw new StubServer.ApiError(40011, "加入小组后才可发互动");
            String content = req.required("content").trim();
            if (content.isEmpty()) throw new StubServer.ApiError(40001, "内容不能为空");
            int type = req.integer("msg_type", 1);
            if (type != 1 && type != 2) throw new StubServer.ApiError(40002, "消息类型错误");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("community_id", cid);
            m.put("user_id", num(u.get("id")));
            m.put("personage_id", num(u.get("personage_id")));
            m.put("content", content);
            m.put("msg_type", (long) type);
            return msgView(db, db.insert("community_msgs", m), u);
        });

        // ---- creating and modifying a group ----
        s.route("community/getMediaList", req -> HomeRoutes.pageOf(new ArrayList<>(db.table("community_media")), req, 20, HomeRoutes::copy));
        s.route("community/createApply", req -> {
            Map<String, Object> u = req.user();
            personageOf(u);
            String name = req.required("name").trim();
            String cover = req.required("cover_square");
            String intro = req.required("intro").trim();
            Map<String, Object> subject = db.byId(SUBJECTS, req.required("subject_id"));
            if (subject == null) throw new StubServer.ApiError(40019, "小组分类不存在");
            if (!db.where("communities", r -> name.equals(r.get("name"))).isEmpty())
                throw new StubServer.ApiError(40020, "小组名称已存在");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("name", name);
            c.put("intro", intro);
            c.put("cover_square", cover);
            c.put("cover_rectangle", cover);
            c.put("subject_id", num(subject.get("id")));
            c.put("is_need_apply", (long) req.integer("is_need_apply", 2));
            c.put("type", 1L);
            c.put("audit_status", 1L);
            c.put("publish_status", 1L);
            c.put("is_show_interaction", 2L);
            c.put("is_show_company", 1L);
            c.put("user_id", num(u.get("id")));
            Map<String, Object> row = db.insert("communities", c);
            addMember(db, num(row.get("id")), u, 1);
            return group(db, row, u);
        });
        s.route("community/getModifyApplyStatus", req -> {
            Map<String, Object> c = communityOf(db, req);
            managerOf(db, c, req.user());
            String field = field(req);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("community_id", num(c.get("id")));
            out.put("source", reviewed(c, field) ? 2 : 1);
            out.put("apply_status", pendingModify(db, num(c.get("id")), field) != null ? 1 : 0);
            return out;
        });
        s.route("community/modifyApply", req -> {
            Map<String, Object> c = communityOf(db, req);
            managerOf(db, c, req.user());
            String field = field(req);
            String value = req.required("value").trim();
            if (value.isEmpty()) throw new StubServer.ApiError(40001, "修改内容不能为空");
            long cid = num(c.get("id"));
            if ("subject_id".equals(field) && db.byId(SUBJECTS, value) == null)
                throw new StubServer.ApiError(40019, "小组分类不存在");
            if ("name".equals(field) && !db.where("communities", r -> num(r.get("id")) != cid && value.equals(r.get("name"))).isEmpty())
                throw new StubServer.ApiError(40020, "小组名称已存在");
            if (!reviewed(c, field)) {
                synchronized (db) {
                    c.put(field, "name".equals(field) || "intro".equals(field) || "cover_square".equals(field) ? value : num(value));
                }
                return true;
            }
            if (pendingModify(db, cid, field) != null) throw new StubServer.ApiError(40021, "该项修改正在审核中");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("community_id", cid);
            a.put("field", field);
            a.put("value", value);
            a.put("status", 1L);
            db.insert("community_modify_applies", a);
            return true;
        });

        // ---- person collections ----
        s.route("personage/getPersonageCollectionPageList", req -> {
            Map<String, Object> u = req.userOrNull();
            return HomeRoutes.pageOf(new ArrayList<>(db.table(COLLECTIONS)), req, 10, r -> collection(db, r, u, 3));
        });
        s.route("personage/getPersonageCollectionInfo", req -> collection(db, collectionOf(db, req), req.userOrNull(), 0));
        s.route("personage/getPersonageCollectionMemberList", req -> {
            Map<String, Object> u = req.userOrNull();
            List<Map<String, Object>> rows = collectionMembers(db, collectionOf(db, req));
            return HomeRoutes.pageOf(rows, req, Math.max(rows.size(), 1), p -> HomeRoutes.personage(db, p, u));
        });

        // ---- banners ----
        s.route("common/getBanner", req -> {
            int position = req.integer("position", 0);
            if (position <= 0) throw new StubServer.ApiError(40001, "缺少参数 position");
            long id = req.integer("id", 0);
            for (Map<String, Object> b : db.where("banners", r -> num(r.get("position")) == position))
                if (num(b.get("community_id")) == 0 || num(b.get("community_id")) == id) return HomeRoutes.copy(b);
            Map<String, Object> none = new LinkedHashMap<>();
            none.put("position", position);
            return none;
        });
    }

    /** The table of group categories (the mine routes' common/getSelect serves select_&lt;type&gt;). */
    static final String SUBJECTS = "select_communitySubject";
    /** The table of person collections (the mine routes list the favourite ones from it). */
    static final String COLLECTIONS = "person_collections";

    // ---- views of rows, as the app's beans read them ----

    /**
     * A group as Community reads it: the home routes' view, with the viewer's membership and the members
     * and dynamics.
     */
    public static Map<String, Object> group(Db db, Map<String, Object> r, Map<String, Object> viewer) {
        Map<String, Object> m = HomeRoutes.community(db, r, viewer);
        long id = num(r.get("id"));
        m.put("audit_status", audit(r));
        m.put("publish_status", r.get("publish_status") == null ? 2 : num(r.get("publish_status")));
        m.put("is_show_interaction", r.get("is_show_interaction") == null ? 2 : num(r.get("is_show_interaction")));
        m.put("is_show_company", r.get("is_show_company") != null ? num(r.get("is_show_company"))
                : db.where("community_brands", l -> num(l.get("community_id")) == id).isEmpty() ? 1 : 2);
        Map<String, Object> subject = db.byId(SUBJECTS, num(r.get("subject_id")));
        if (subject != null) m.put("subject_name", subject.get("name"));
        List<Map<String, Object>> members = db.where("community_members", x -> num(x.get("community_id")) == id);
        m.put("member_count", members.size());
        m.put("personage_count", members.size());
        List<Object> avatars = new ArrayList<>();
        for (Map<String, Object> x : Db.page(members, 1, 3)) avatars.add(memberView(db, x, viewer));
        m.put("personage_list", avatars);
        List<Map<String, Object>> trends = HomeRoutes.newestFirst(db.where("trends", t -> num(t.get("community_id")) == id));
        m.put("trends_count", trends.size());
        List<Object> recent = new ArrayList<>();
        for (Map<String, Object> t : Db.page(trends, 1, 3)) recent.add(HomeRoutes.trend(db, t, viewer));
        m.put("trends_list", recent);
        Map<String, Object> mine = viewer == null ? null : member(db, id, viewer);
        m.put("in_member", mine != null ? 1 : viewer != null && pendingApply(db, id, viewer) != null ? 2 : 0);
        m.put("is_manager", mine != null && manager(mine) ? 1 : 0);
        return m;
    }

    /** A member as Personage reads it: the scholar, with type 2 for a manager and is_self for the viewer. */
    static Map<String, Object> memberView(Db db, Map<String, Object> member, Map<String, Object> viewer) {
        long pid = memberPersonage(db, member);
        Map<String, Object> p = db.byId("personages", pid);
        Map<String, Object> m = p == null ? new LinkedHashMap<>() : HomeRoutes.personage(db, p, viewer);
        if (p == null) {
            Map<String, Object> user = db.byId("users", num(member.get("user_id")));
            if (user != null) m.put("name", user.get("nickname"));
        }
        m.put("personage_id", pid);
        m.put("type", manager(member) ? 2 : 1);
        m.put("is_self", viewer != null && (num(viewer.get("id")) == num(member.get("user_id"))
                || pid > 0 && num(viewer.get("personage_id")) == pid) ? 1 : 0);
        return m;
    }

    /** An interaction message as InteractBean reads it. */
    static Map<String, Object> msgView(Db db, Map<String, Object> r, Map<String, Object> viewer) {
        Map<String, Object> m = HomeRoutes.copy(r);
        long id = num(r.get("id"));
        Map<String, Object> p = db.byId("personages", num(r.get("personage_id")));
        if (p != null) {
            Map<String, Object> info = HomeRoutes.personage(db, p, viewer);
            info.put("nick_name", p.get("name"));
            m.put("user_info", info);
        }
        m.put("is_self", viewer != null && num(viewer.get("id")) == num(r.get("user_id")) ? 1 : 0);
        m.put("is_like", viewer != null && HomeRoutes.operation(db, viewer, HomeRoutes.OP_LIKE, TARGET_MSG, id) != null ? "y" : "n");
        m.put("like_num", HomeRoutes.count(db, HomeRoutes.OP_LIKE, TARGET_MSG, id));
        m.put("format_time", new SimpleDateFormat("MM-dd HH:mm").format(new Date(num(r.get("createTime")))));
        return m;
    }

    /** A person collection as PersonList reads it, with its first `avatars` persons. */
    static Map<String, Object> collection(Db db, Map<String, Object> r, Map<String, Object> viewer, int avatars) {
        Map<String, Object> m = HomeRoutes.copy(r);
        long id = num(r.get("id"));
        m.remove("personage_ids");
        List<Map<String, Object>> persons = collectionMembers(db, r);
        m.put("personage_num", persons.size());
        List<Object> first = new ArrayList<>();
        for (Map<String, Object> p : Db.page(persons, 1, avatars)) first.add(HomeRoutes.personage(db, p, viewer));
        m.put("personage", first);
        m.put("is_collect", viewer != null && HomeRoutes.operation(db, viewer, HomeRoutes.OP_FOLLOW, TARGET_COLLECTION, id) != null ? "y" : "n");
        return m;
    }

    // ---- helpers ----

    static Map<String, Object> communityOf(Db db, Req req) throws StubServer.ApiError {
        Map<String, Object> c = db.byId("communities", req.required("community_id"));
        if (c == null) throw new StubServer.ApiError(40004, "小组不存在");
        return c;
    }

    static Map<String, Object> collectionOf(Db db, Req req) throws StubServer.ApiError {
        Map<String, Object> c = db.byId(COLLECTIONS, req.required("id"));
        if (c == null) throw new StubServer.ApiError(40004, "合集不存在");
        return c;
    }

    static List<Map<String, Object>> collectionMembers(Db db, Map<String, Object> collection) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object ids = collection.get("personage_ids");
        if (ids instanceof List) {
            for (Object pid : (List<?>) ids) {
                Map<String, Object> p = db.byId("personages", num(pid));
                if (p != null) out.add(p);
            }
        }
        return out;
    }

    /** The user's personage; a user without a homepage is answered as the server does. */
    static long personageOf(Map<String, Object> u) throws StubServer.ApiError {
        long pid = num(u.get("personage_id"));
        if (pid <= 0) throw new StubServer.ApiError(40010, "请先创建个人主页");
        return pid;
    }

    static void managerOf(Db db, Map<String, Object> c, Map<String, Object> u) throws StubServer.ApiError {
        Map<String, Object> m = member(db, num(c.get("id")), u);
        if (m == null || !manager(m)) throw new StubServer.ApiError(40012, "只有小组管理员可以操作");
    }

    static boolean manager(Map<String, Object> member) {
        long role = num(member.get("role"));
        return role == 1 || role == 2;
    }

    /** The personage of a member: its own, or that of the user it was entered for. */
    static long memberPersonage(Db db, Map<String, Object> member) {
        long pid = num(member.get("personage_id"));
        if (pid > 0) return pid;
        Map<String, Object> user = db.byId("users", num(member.get("user_id")));
        return user == null ? 0 : num(user.get("personage_id"));
    }

    /** The user's membership of the group: as that user, or as the user's scholar. */
    static Map<String, Object> member(Db db, long cid, Map<String, Object> u) {
        long uid = num(u.get("id"));
        long pid = num(u.get("personage_id"));
        List<Map<String, Object>> rows = db.where("community_members", m -> num(m.get("community_id")) == cid
                && (uid > 0 && num(m.get("user_id")) == uid || pid > 0 && num(m.get("personage_id")) == pid));
        return rows.isEmpty() ? null : rows.get(0);
    }

    static void addMember(Db db, long cid, Map<String, Object> u, int role) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("community_id", cid);
        m.put("user_id", num(u.get("id")));
        m.put("personage_id", num(u.get("personage_id")));
        m.put("role", (long) role);
        db.insert("community_members", m);
    }

    /** The users who decide join applications: the creator and the managers who have an account. */
    static List<Long> managerUsers(Db db, Map<String, Object> c) {
        long cid = num(c.get("id"));
        List<Long> out = new ArrayList<>();
        if (num(c.get("user_id")) > 0) out.add(num(c.get("user_id")));
        for (Map<String, Object> m : db.where("community_members", x -> num(x.get("community_id")) == cid && manager(x))) {
            long uid = num(m.get("user_id"));
            if (uid == 0) {
                Map<String, Object> p = db.byId("personages", num(m.get("personage_id")));
                uid = p == null ? 0 : num(p.get("user_id"));
            }
            if (uid > 0 && !out.contains(uid)) out.add(uid);
        }
        return out;
    }

    static Map<String, Object> pendingApply(Db db, long cid, Map<String, Object> u) {
        long uid = num(u.get("id"));
        List<Map<String, Object>> rows = db.where("community_applies", a -> num(a.get("community_id")) == cid
                && num(a.get("user_id")) == uid && num(a.get("apply_status")) == 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static Map<String, Object> pendingModify(Db db, long cid, String field) {
        List<Map<String, Object>> rows = db.where("community_modify_applies", a -> num(a.get("community_id")) == cid
                && field.equals(a.get("field")) && num(a.get("status")) == 1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static String field(Req req) throws StubServer.ApiError {
        String field = req.required("field");
        if (!FIELDS.contains(field)) throw new StubServer.ApiError(40002, "不能修改该项");
        return field;
    }

    /** Name, intro and cover of a passed group change only after review; the rest at once. */
    static boolean reviewed(Map<String, Object> c, String field) {
        return passed(c) && ("name".equals(field) || "intro".equals(field) || "cover_square".equals(field));
    }

    static long audit(Map<String, Object> r) {
        return r.get("audit_status") == null ? 2 : num(r.get("audit_status"));
    }

    static boolean passed(Map<String, Object> r) {
        return audit(r) == 2;
    }

    static boolean shown(Map<String, Object> r) {
        return passed(r) && (r.get("publish_status") == null || num(r.get("publish_status")) == 2);
    }
}
