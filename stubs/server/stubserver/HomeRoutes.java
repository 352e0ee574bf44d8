/*
 * Registers handlers on the server that answer the home-screen calls by reading and writing rows
 * of the shared Db: the feed, the pinned news, the scholar lists and rankings, the groups, search
 * and the side recommendations. Before it is returned, each row is copied and given fields that
 * depend on the viewer; those fields are computed from the operations and community_follows
 * tables. The like, follow and favourite calls add or remove rows in those same tables, so later
 * reads show the change. Lists are usually paged through pageOf and Db.page, using the request's
 * page (from 1) and page_size. Each search for page 1 also adds to the count of the searched word
 * in hot_words.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

/**
 * The paths of the home screens: the home feed, the person rank
 * list, search and recommendations, and the follow / like / favourite buttons of view.link.
 *
 * Tables (rows of seed.json, then what the calls write):
 * personages (scholars: name, image, unit_name, post, profile, flower_nums, user_id),
 * trends (feed entries: target_type 3 article, 4 paper, 5 dynamic, 6 live, 9 recruit; target_id,
 * personage_id, title, content, banner, community_id), news, papers, videos, recruits, brands,
 * communities, hot_words (word, count: what search/search counts),
 * operations (user_id, operate_type 1 like / 2 follow or favourite, target_type, target_id),
 * community_follows (user_id, community_id).
 */
public final class HomeRoutes {
    private HomeRoutes() {
    }

    /** operate_type of a like. */
    public static final int OP_LIKE = 1;
    /** operate_type of a follow (target_type 3: a person) or a favourite (other target types). */
    public static final int OP_FOLLOW = 2;
    /** target_type that FollowView sends for a person. */
    public static final int TARGET_PERSON = 3;

    static void register(StubServer s) {
        Db db = s.db;

        // ---- home ----
        s.route("trends/getTrendsList", req -> {
            Map<String, Object> u = req.userOrNull();
            List<Map<String, Object>> rows = newestFirst(db.table("trends"));
            return pageOf(rows, req, 10, r -> trend(db, r, u));
        });
        s.route("news/topList", req -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : newestFirst(db.where("news", r -> truthy(r.get("is_top"))))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", num(n.get("id")));
                m.put("title", n.get("title"));
                m.put("is_new", System.currentTimeMillis() - num(n.get("createTime")) < 7L * 24 * 3600_000);
                out.add(m);
            }
            return out;
        });
        s.route("personage/getRecommendPersonageList", req -> {
            Map<String, Object> u = req.userOrNull();
            List<Map<String, Object>> rows = notFollowed(db, u);
            // the same salt gives the same order, so the pages of one round fit together
            Collections.shuffle(rows, new Random(num(req.str("salt", "0"))));
            return pageOf(rows, req, 10, r -> personage(db, r, u));
        });
        s.route("personage/getSwiperList", req -> {
            Map<String, Object> u = req.userOrNull();
            List<Map<String, Object>> rows = notFollowed(db, u);
            rows.sort(Comparator.comparingLong((Map<String, Object> r) -> followers(db, r)).reversed());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : Db.page(rows, 1, 10)) out.add(personage(db, r, u));
            return out;
        });
        s.route("community/getRecommendCommunityList", req -> {
            Map<String, Object> u = req.userOrNull();
            List<Map<String, Object>> rows = new ArrayList<>(db.table("communities"));
            rows.sort(Comparator.comparingLong((Map<String, Object> r) -> communityFollowers(db, r)).reversed());
            return pageOf(rows, req, 6, r -> community(db, r, u));
        });
        s.route("claim/claimBtnStatus", req -> {
            Map<String, Object> u = req.userOrNull();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("btn", claimBtn(u));
            return m;
        });

        // ---- persons ----
        s.route("personage/personageIndex", req -> {
            Map<String, Object> u = req.userOrNull();
            List<Map<String, Object>> rows = new ArrayList<>(db.table("personages"));
            rows.sort(Comparator.comparingLong((Map<String, Object> r) -> num(r.get("flower_nums"))).reversed()
                    .thenComparingLong(r -> num(r.get("id"))));
            int page = req.integer("page", 1);
            int size = req.integer("page_size", 20);
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> r : Db.page(rows, page, size)) data.add(personage(db, r, u));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("count", rows.size());
            m.put("data", data);
            return m;
        });
        s.route("personage/getPersonageRankList", req -> {
            Map<String, Object> u = req.userOrNull();
            String type = req.str("type", "active");
            List<Map<String, Object>> rows = new ArrayList<>(db.table("personages"));
            Comparator<Map<String, Object>> order;
            if ("popular".equals(type)) order = Comparator.comparingLong((Map<String, Object> r) -> num(r.get("flower_nums"))).reversed();
            else if ("follow".equals(type)) order = Comparator.comparingLong((Map<String, Object> r) -> followers(db, r)).reversed();
            else order = Comparator.comparingLong((Map<String, Object> r) -> num(r.get("createTime"))).reversed();
            rows.sort(order.thenComparing(Comparator.comparingLong((Map<String, Object> r) -> num(r.get("id"))).reversed()));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : Db.page(rows, 1, req.integer("limit", 20))) out.add(personage(db, r, u));
            return out;
        });

        // ---- follow / like / favourite ----
        s.route("operate/operateBehavior", req -> {
            Map<String, Object> u = req.user();
            int op = req.integer("operate_type", 0);
            int target = req.integer("target_type", 0);
            long id = num(req.required("id"));
            if (op != OP_LIKE && op != OP_FOLLOW) throw new StubServer.ApiError(40002, "操作类型错误");
            if (target == TARGET_PERSON && op == OP_FOLLOW) {
                Map<String, Object> p = db.byId("personages", id);
                if (p == null) throw new StubServer.ApiError(40004, "该科研工作者不存在");
                if (num(u.get("personage_id")) == id) throw new StubServer.ApiError(40005, "不能关注自己");
            }
            if (operation(db, u, op, target, id) != null) throw new StubServer.ApiError(40006, op == OP_LIKE ? "已经点过赞了" : "已经关注或收藏过了");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", num(u.get("id")));
            row.put("operate_type", op);
            row.put("target_type", target);
            row.put("target_id", id);
            db.insert("operations", row);
            return true;
        });
        s.route("operate/cancelOperateBehavior", req -> {
            Map<String, Object> u = req.user();
            int op = req.integer("operate_type", 0);
            int target = req.integer("target_type", 0);
            long id = num(req.required("id"));
            Map<String, Object> row = operation(db, u, op, target, id);
            if (row == null) throw new StubServer.ApiError(40007, op == OP_LIKE ? "还没有点赞" : "还没有关注或收藏");
            db.delete("operations", r -> r == row);
            return true;
        });
        s.route("community/followCommunity", req -> {
            Map<String, Object> u = req.user();
            int status = req.integer("status", 0);
            long cid = num(req.required("community_id"));
            if (db.byId("communities", cid) == null) throw new StubServer.ApiError(40004, "社群不存在");
            long uid = num(u.get("id"));
            boolean has = !db.where("community_follows", r -> num(r.get("user_id")) == uid && num(r.get("community_id")) == cid).isEmpty();
            if (status == 1) {
                if (has) throw new StubServer.ApiError(40006, "已经关注过了");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_id", uid);
                row.put("community_id", cid);
                db.insert("community_follows", row);
            } else if (status == 2) {
                if (!has) throw new StubServer.ApiError(40007, "还没有关注");
                db.delete("community_follows", r -> num(r.get("user_id")) == uid && num(r.get("community_id")) == cid);
            } else {
                throw new StubServer.ApiError(40002, "status 错误");
            }
            return true;
        });

        // ---- search ----
        s.route("search/hotWord", req -> {
            List<Map<String, Object>> rows = new ArrayList<>(db.table("hot_words"));
            rows.sort(Comparator.comparingLong((Map<String, Object> r) -> num(r.get("count"))).reversed());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : Db.page(rows, 1, 10)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", num(r.get("id")));
                m.put("word", r.get("word"));
                out.add(m);
            }
            return out;
        });
        s.route("search/search", req -> {
            Map<String, Object> u = req.userOrNull();
            String key = req.required("keyword").trim();
            int type = req.integer("type", 0);
            if (req.integer("page", 1) == 1) countSearch(db, key);
            Map<String, Object> out = new LinkedHashMap<>();
            if (type == 0 || type == 2)
                out.put("personage_list", pageOf(matching(db.table("personages"), key, "name", "unit_name", "post", "profile"), req, 2, r -> personage(db, r, u)));
            if (type == 0 || type == 1)
                out.put("new_list", pageOf(newestFirst(matching(db.table("news"), key, "title", "description")), req, 2, HomeRoutes::copy));
            if (type == 0 || type == 3)
                out.put("paper_list", pageOf(newestFirst(matching(db.table("papers"), key, "title", "cn_title", "author", "periodical")), req, 2, HomeRoutes::copy));
            if (type == 0 || type == 4)
                out.put("brand_list", pageOf(matching(db.table("brands"), key, "name", "brand_name", "profile"), req, 2, HomeRoutes::copy));
            if (type == 0 || type == 5)
                out.put("trends_list", pageOf(newestFirst(matching(db.table("trends"), key, "title", "content")), req, 2, r -> trend(db, r, u)));
            if (type == 0 || type == 6)
                out.put("video_list", pageOf(newestFirst(matching(db.table("videos"), key, "title")), req, 2, HomeRoutes::copy));
            if (type == 0 || type == 7)
                out.put("recruit_list", pageOf(newestFirst(matching(db.table("recruits"), key, "position_name", "title", "recruit_unit")), req, 2, r -> recruit(db, r, u)));
            return out;
        });

        // ---- recommendations beside the search results ----
        s.route("recommend/brand", req -> pageOf(new ArrayList<>(db.table("brands")), req, 5, HomeRoutes::copy));
        s.route("recommend/video", req -> pageOf(newestFirst(db.table("videos")), req, 6, HomeRoutes::copy));
        s.route("recommend/paper", req -> pageOf(newestFirst(db.table("papers")), req, 5, HomeRoutes::copy));
        s.route("recommend/recruit", req -> {
            Map<String, Object> u = req.userOrNull();
            return pageOf(newestFirst(db.table("recruits")), req, 3, r -> recruit(db, r, u));
        });
        s.route("recommend/trends", req -> {
            Map<String, Object> u = req.userOrNull();
            List<Map<String, Object>> rows = newestFirst(db.table("trends"));
            rows.sort(Comparator.comparingLong((Map<String, Object> r) -> count(db, OP_LIKE, praiseType(r), num(r.get("target_id")))).reversed());
            return pageOf(rows, req, 12, r -> trend(db, r, u));
        });
    }

    // ---- views of rows, as the app's beans read them ----

    /** A scholar as Personage reads it, with the viewer's follow state and the counts. */
    public static Map<String, Object> personage(Db db, Map<String, Object> r, Map<String, Object> viewer) {
        Map<String, Object> m = copy(r);
        long id = num(r.get("id"));
        m.put("personage_id", id);
        m.put("avatar", r.get("image"));
        boolean followed = viewer != null && operation(db, viewer, OP_FOLLOW, TARGET_PERSON, id) != null;
        m.put("is_collect", followed ? "y" : "n");
        m.put("follow_status", followed ? "y" : "n");
        m.put("be_followed_num", followers(db, r));
        long uid = num(r.get("user_id"));
        m.put("is_claim", uid > 0 ? "y" : "n");
        m.put("is_self", viewer != null && num(viewer.get("personage_id")) == id ? 1 : 0);
        m.put("trend_num", db.where("trends", t -> num(t.get("personage_id")) == id).size());
        return m;
    }

    /** A feed entry as DynamicBean reads it: author, group, and the viewer's like / favourite state. */
    public static Map<String, Object> trend(Db db, Map<String, Object> r, Map<String, Object> viewer) {
        Map<String, Object> m = copy(r);
        long targetType = num(r.get("target_type"));
        long targetId = r.get("target_id") == null ? num(r.get("id")) : num(r.get("target_id"));
        m.put("target_type", targetType);
        m.put("target_id", targetId);
        Map<String, Object> p = db.byId("personages", num(r.get("personage_id")));
        if (p != null) m.put("personage", personage(db, p, viewer));
        Map<String, Object> c = db.byId("communities", num(r.get("community_id")));
        if (c != null) m.put("community_info", community(db, c, viewer));
        int praise = praiseType(r);
        m.put("is_like", viewer != null && operation(db, viewer, OP_LIKE, praise, targetId) != null ? "y" : "n");
        m.put("like_num", count(db, OP_LIKE, praise, targetId));
        m.put("is_collect", viewer != null && operation(db, viewer, OP_FOLLOW, praise, targetId) != null ? "y" : "n");
        m.put("collect_num", count(db, OP_FOLLOW, praise, targetId));
        m.put("comment_num", db.where("comments", k -> num(k.get("target_id")) == targetId
                && (num(k.get("target_type")) == praise || num(k.get("target_type")) == targetType)).size());
        if (m.get("format_time") == null) m.put("format_time", m.get("publish_time"));
        return m;
    }

    /** A group as Community reads it. */
    public static Map<String, Object> community(Db db, Map<String, Object> r, Map<String, Object> viewer) {
        Map<String, Object> m = copy(r);
        long id = num(r.get("id"));
        m.put("community_id", id);
        m.put("community_name", r.get("name"));
        m.put("follow_count", communityFollowers(db, r));
        boolean followed = viewer != null && !db.where("community_follows",
                f -> num(f.get("user_id")) == num(viewer.get("id")) && num(f.get("community_id")) == id).isEmpty();
        m.put("is_collect", followed ? "y" : "n");
        return m;
    }

    /** A job offer as ItemRecruit reads it, with its publisher. */
    public static Map<String, Object> recruit(Db db, Map<String, Object> r, Map<String, Object> viewer) {
        Map<String, Object> m = copy(r);
        Map<String, Object> p = db.byId("personages", num(r.get("personage_id")));
        if (p != null) m.put("personage", personage(db, p, viewer));
        return m;
    }

    /** The praise type that the app's getPraiseType gives for a feed entry's target_type. */
    public static int praiseType(Map<String, Object> trendRow) {
        switch ((int) num(trendRow.get("target_type"))) {
            case 3: return 1;
            case 4: return 2;
            case 6: return 7;
            default: return 6;
        }
    }

    /** 1: create a homepage, 2: claim or authenticate it, 3: share it and publish. */
    static int claimBtn(Map<String, Object> u) {
        if (u == null) return 1;
        long status = num(u.get("user_status"));
        if (status == 5 || status == 6) return 3;
        if (num(u.get("personage_id")) > 0) return 2;
        return 1;
    }

    // ---- helpers ----

    public static Map<String, Object> operation(Db db, Map<String, Object> user, int op, int target, long id) {
        long uid = num(user.get("id"));
        List<Map<String, Object>> rows = db.where("operations", r -> num(r.get("user_id")) == uid
                && num(r.get("operate_type")) == op && num(r.get("target_type")) == target && num(r.get("target_id")) == id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static long count(Db db, int op, int target, long id) {
        return db.where("operations", r -> num(r.get("operate_type")) == op
                && num(r.get("target_type")) == target && num(r.get("target_id")) == id).size();
    }

    static long followers(Db db, Map<String, Object> personage) {
        return count(db, OP_FOLLOW, TARGET_PERSON, num(personage.get("id")));
    }

    static long communityFollowers(Db db, Map<String, Object> community) {
        long id = num(community.get("id"));
        return db.where("community_follows", f -> num(f.get("community_id")) == id).size();
    }

    /** Scholars the user neither follows nor is. */
    static List<Map<String, Object>> notFollowed(Db db, Map<String, Object> u) {
        return db.where("personages", r -> u == null
                || num(u.get("personage_id")) != num(r.get("id"))
                && operation(db, u, OP_FOLLOW, TARGET_PERSON, num(r.get("id"))) == null);
    }

    /** Counts a searched word, so hot words follow what users search. */
    static synchronized void countSearch(Db db, String key) {
        if (key.isEmpty()) return;
        List<Map<String, Object>> rows = db.where("hot_words", r -> key.equals(r.get("word")));
        if (rows.isEmpty()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("word", key);
            row.put("count", 1L);
            db.insert("hot_words", row);
        } else {
            rows.get(0).put("count", num(rows.get(0).get("count")) + 1);
        }
    }

    static List<Map<String, Object>> matching(List<Map<String, Object>> rows, String key, String... fields) {
        String k = key.toLowerCase();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : new ArrayList<>(rows)) {
            for (String f : fields) {
                Object v = r.get(f);
                if (v != null && String.valueOf(v).toLowerCase().contains(k)) {
                    out.add(r);
                    break;
                }
            }
        }
        return out;
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong((Map<String, Object> r) -> num(r.get("id"))).reversed());
        return out;
    }

    /** A BaseListBean: {items, total} of page `page` (from 1), `page_size` a page. */
    static Map<String, Object> pageOf(List<Map<String, Object>> rows, Req req, int defaultSize,
                                      Function<Map<String, Object>, Object> view) {
        int page = req.integer("page", 1);
        int size = req.integer("page_size", defaultSize);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> r : Db.page(rows, page, size)) items.add(view.apply(r));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", items);
        m.put("total", rows.size());
        return m;
    }

    /** A copy of a row with whole numbers written as integers. */
    static Map<String, Object> copy(Map<String, Object> r) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : r.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) v = ((Double) v).longValue();
            m.put(e.getKey(), v);
        }
        return m;
    }

    static boolean truthy(Object v) {
        return v instanceof Boolean ? (Boolean) v : num(v) != 0;
    }

    public static long num(Object v) {
        if (v == null) return 0;
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return (long) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
