package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * The paths of the article screens: science news and its label tabs,
 * article / paper / video / recruitment / company details with their related items, comments and
 * replies, publishing a dynamic and its detail, the groups one may publish to.
 *
 * Tables (besides the home routes' personages, news, papers, videos, recruits, brands, trends,
 * operations and the community routes' community_members):
 * news_labels (the channels: name, readonly 1 fixed / 2 removable, is_default 1 in the default tabs),
 * user_labels (user_id, label_ids: the user's tabs in order),
 * comments (target_id, target_type, user_id, personage_id, content),
 * comment_replies (comment_id, reply_type 1 to the comment / 2 to a reply, reply_id, user_id,
 * personage_id, to_user_id, to_personage_id, content).
 * Relations the staff enter on the content rows: news.label (a label id, for news_type 2),
 * news.brand_ids / personage_ids / paper_ids, papers.personage_ids / brand_ids,
 * videos.personage_ids, brands.industry (companies of one industry are related).
 * news_type: 1 public news (the quick-news tab; is_top 1 on the home page), 2 news of a label.
 */
final class ArticleRoutes {
    private ArticleRoutes() {
    }

    /** The app's target types (module.home.bean.DynamicBeanKt) and praise types (getPraiseType). */
    static final int TYPE_ARTICLE = 3, TYPE_PAPER = 4, TYPE_DYNAMIC = 5, TYPE_VIDEO = 6;
    static final int PRAISE_ARTICLE = 1, PRAISE_PAPER = 2, PRAISE_DYNAMIC = 6, PRAISE_VIDEO = 7;

    static void register(StubServer s) {
        Db db = s.db;

        // ---- news labels (tabs of the science news hub) ----
        s.route("news/getUserLabel", req -> labels(db, req.userOrNull()));
        s.route("news/updateUserLabel", req -> {
            Map<String, Object> u = req.user();
            List<Long> ids = new ArrayList<>();
            JsonArray sent = req.json == null || !req.json.has("label_ids") ? null : req.json.getAsJsonArray("label_ids");
            if (sent != null) for (JsonElement e : sent) {
                long id = e.getAsLong();
                if (db.byId("news_labels", id) == null) throw new StubServer.ApiError(40004, "频道不存在");
                if (!ids.contains(id)) ids.add(id);
            }
            long uid = num(u.get("id"));
            db.delete("user_labels", r -> num(r.get("user_id")) == uid);
            // an empty choice is "restore the default tabs"
            if (!ids.isEmpty()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user_id", uid);
                row.put("label_ids", ids);
                db.insert("user_labels", row);
            }
            return true;
        });

        // ---- news ----
        s.route("news/newsList", req -> {
            int type = req.integer("news_type", 0);
            long label = req.integer("label", 0);
            boolean noTop = "no".equals(req.str("is_top"));
            List<Map<String, Object>> rows = newest(db.where("news", r ->
                    (type == 0 || num(r.get("news_type")) == type)
                            && (label == 0 || num(r.get("label")) == label)
                            && (!noTop || num(r.get("is_top")) == 0)));
            Map<String, Object> u = req.userOrNull();
            return HomeRoutes.pageOf(rows, req, 10, r -> {
                Map<String, Object> m = news(db, r, u);
                // the quick-news tab groups its items by day from the time stamp (seconds)
                if (type == 1) m.put("publish_time", seconds(r.get("publish_time")));
                return m;
            });
        });
        s.route("news/newsDetail", req -> news(db, row(db, "news", req.required("id"), "资讯不存在"), req.userOrNull()));
        s.route("news/newsRelationNews", req -> {
            Map<String, Object> n = row(db, "news", req.required("id"), "资讯不存在");
            long id = num(n.get("id"));
            List<Map<String, Object>> rows = newest(db.where("news", r -> num(r.get("id")) != id
                    && (num(r.get("label")) != 0 && num(r.get("label")) == num(n.get("label"))
                    || shares(ids(r.get("brand_ids")), ids(n.get("brand_ids")))
                    || shares(ids(r.get("personage_ids")), ids(n.get("personage_ids"))))));
            Map<String, Object> u = req.userOrNull();
            return HomeRoutes.pageOf(rows, req, 3, r -> news(db, r, u));
        });
        s.route("news/newsRelationPersonage", req -> related(db, req, "personages",
                ids(row(db, "news", req.required("id"), "资讯不存在").get("personage_ids"))));
        s.route("news/newsRelationBrand", req -> related(db, req, "brands",
                ids(row(db, "news", req.required("id"), "资讯不存在").get("brand_ids"))));
        s.route("news/newsRelationPaper", req -> related(db, req, "papers",
                ids(row(db, "news", req.required("id"), "资讯不存在").get("paper_ids"))));

        // ---- papers ----
        s.route("paper/getPaperInfoByLiteratureId", req ->
                paper(db, row(db, "papers", req.required("literature_id"), "文献不存在"), req.userOrNull()));
        s.route("paper/getPaperPersonageList", req -> related(db, req, "personages",
                ids(row(db, "papers", req.required("literature_id"), "文献不存在").get("personage_ids"))));
        s.route("paper/getPaperBrandList", req -> related(db, req, "brands",
                ids(row(db, "papers", req.required("literature_id"), "文献不存在").get("brand_ids"))));
        s.route("paper/getPaperNewsList", req -> {
            long pid = num(row(db, "papers", req.required("literature_id"), "文献不存在").get("id"));
            Map<String, Object> u = req.userOrNull();
            return HomeRoutes.pageOf(newest(db.where("news", r -> ids(r.get("paper_ids")).contains(pid))),
                    req, 10, r -> news(db, r, u));
        });

        // ---- videos ----
        s.route("video/getList", req -> {
            Map<String, Object> u = req.userOrNull();
            return HomeRoutes.pageOf(newest(db.table("videos")), req, 10, r -> video(db, r, u));
        });
        s.route("video/videoDetail", req -> video(db, row(db, "videos", req.required("id"), "视频不存在"), req.userOrNull()));
        s.route("video/relationPersonage", req -> related(db, req, "personages",
                ids(row(db, "videos", req.required("id"), "视频不存在").get("personage_ids"))));
        s.route("video/relationVideo", req -> {
            Map<String, Object> v = row(db, "videos", req.required("id"), "视频不存在");
            long id = num(v.get("id"));
            List<Object> labels = list(v.get("label_list"));
            Map<String, Object> u = req.userOrNull();
            return HomeRoutes.pageOf(newest(db.where("videos", r -> num(r.get("id")) != id
                    && shares(list(r.get("label_list")), labels))), req, 4, r -> video(db, r, u));
        });

        // ---- recruitment ----
        s.route("recruit/recruitDetail", req -> {
            Map<String, Object> u = req.userOrNull();
            Map<String, Object> m = HomeRoutes.recruit(db, row(db, "recruits", req.required("id"), "招聘信息不存在"), u);
            m.put("personage_info", m.get("personage"));
            return m;
        });

        // ---- companies (brands) ----
        s.route("brand/detail", req -> HomeRoutes.copy(row(db, "brands", req.required("brand_id"), "公司不存在")));
        s.route("brand/relationNews", req -> {
            long bid = num(row(db, "brands", req.required("brand_id"), "公司不存在").get("id"));
            Map<String, Object> u = req.userOrNull();
            return HomeRoutes.pageOf(newest(db.where("news", r -> ids(r.get("brand_ids")).contains(bid))),
                    req, 10, r -> news(db, r, u));
        });
        s.route("brand/relationBrand", req -> {
            Map<String, Object> b = row(db, "brands", req.required("brand_id"), "公司不存在");
            long id = num(b.get("id"));
            Object industry = b.get("industry");
            return HomeRoutes.pageOf(db.where("brands", r -> num(r.get("id")) != id
                    && industry != null && industry.equals(r.get("industry"))), req, 8, HomeRoutes::copy);
        });

        // ---- comments and replies ----
        s.route("comment/commentList", req -> {
            Map<String, Object> u = req.userOrNull();
            long tid = num(req.required("target_id"));
            long ttype = num(req.required("target_type"));
            List<Map<String, Object>> rows = newest(comments(db, tid, ttype));
            int page = req.integer("page", 1);
            int size = req.integer("page_size", 10);
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> c : Db.page(rows, page, size)) data.add(comment(db, c, u));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("count", rows.size());
            m.put("comment_num", commentNum(db, tid, ttype));
            m.put("data", data);
            return m;
        });
        s.route("comment/submitComment", req -> {
            Map<String, Object> u = req.user();
            long tid = num(req.required("target_id"));
            long ttype = num(req.required("target_type"));
            String content = req.str("content", "").trim();
            if (content.isEmpty()) throw new StubServer.ApiError(10001, "评论内容不能为空");
            if (target(db, tid, ttype) == null) throw new StubServer.ApiError(10001, "评论的内容不存在");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("target_id", tid);
            row.put("target_type", ttype);
            row.put("user_id", num(u.get("id")));
            row.put("personage_id", num(u.get("personage_id")));
            row.put("content", content);
            db.insert("comments", row);
            return true;
        });
        s.route("comment/submitReply", req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> c = db.byId("comments", num(req.required("comment_id")));
            if (c == null) throw new StubServer.ApiError(10001, "评论不存在");
            String content = req.str("content", "").trim();
            if (content.isEmpty()) throw new StubServer.ApiError(10001, "回复内容不能为空");
            int type = req.integer("reply_type", 1);
            Map<String, Object> to = c;
            if (type == 2) {
                to = db.byId("comment_replies", num(req.required("reply_id")));
                if (to == null || num(to.get("comment_id")) != num(c.get("id")))
                    throw new StubServer.ApiError(10001, "回复不存在");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("comment_id", num(c.get("id")));
            row.put("reply_type", type);
            row.put("reply_id", type == 2 ? num(to.get("id")) : num(c.get("id")));
            row.put("user_id", num(u.get("id")));
            row.put("personage_id", num(u.get("personage_id")));
            row.put("to_user_id", num(to.get("user_id")));
            row.put("to_personage_id", num(to.get("personage_id")));
            row.put("content", content);
            db.insert("comment_replies", row);
            return true;
        });
        s.route("comment/delComment", req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> c = db.byId("comments", num(req.required("id")));
            if (c == null) throw new StubServer.ApiError(10001, "评论不存在");
            if (num(c.get("user_id")) != num(u.get("id"))) throw new StubServer.ApiError(10001, "只能删除自己的评论");
            long cid = num(c.get("id"));
            db.delete("comment_replies", r -> num(r.get("comment_id")) == cid);
            return db.delete("comments", r -> r == c);
        });
        s.route("comment/delReply", req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> reply = db.byId("comment_replies", num(req.required("id")));
            if (reply == null) throw new StubServer.ApiError(10001, "回复不存在");
            if (num(reply.get("user_id")) != num(u.get("id"))) throw new StubServer.ApiError(10001, "只能删除自己的回复");
            return db.delete("comment_replies", r -> r == reply);
        });

        // ---- dynamics ----
        s.route("trends/create", req -> {
            Map<String, Object> u = req.user();
            long pid = num(u.get("personage_id"));
            if (pid <= 0) throw new StubServer.ApiError(40010, "请先创建个人主页");
            String content = req.str("content", "").trim();
            List<Object> banner = req.json != null && req.json.has("banner") && req.json.get("banner").isJsonArray()
                    ? StubServer.GSON.fromJson(req.json.get("banner"), List.class) : new ArrayList<>();
            String video = req.str("video", "");
            String link = req.str("link", "");
            if (content.isEmpty() && banner.isEmpty() && video.isEmpty() && link.isEmpty())
                throw new StubServer.ApiError(40001, "内容为必填项!");
            long cid = req.integer("community_id", 0);
            if (cid > 0 && db.byId("communities", cid) == null) throw new StubServer.ApiError(40004, "小组不存在");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("target_type", TYPE_DYNAMIC);
            row.put("personage_id", pid);
            row.put("user_id", num(u.get("id")));
            row.put("content", content);
            row.put("banner", banner);
            if (!video.isEmpty()) row.put("video", video);
            if (!link.isEmpty()) row.put("link", link);
            row.put("title", req.str("title", ""));
            if (cid > 0) row.put("community_id", cid);
            row.put("publish_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            Map<String, Object> t = db.insert("trends", row);
            t.put("target_id", t.get("id"));
            return dynamic(db, t, u);
        });
        s.route("trends/getInfo", req -> {
            Map<String, Object> t = db.byId("trends", num(req.required("trend_id")));
            if (t == null) throw new StubServer.ApiError(40404, "动态不存在");
            return dynamic(db, t, req.userOrNull());
        });

        // ---- the groups one has joined (to publish in) ----
        s.route("community/getUserJoinCommunityList", req -> {
            Map<String, Object> u = req.user();
            long pid = num(u.get("personage_id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : db.where("community_members", r -> pid > 0 && num(r.get("personage_id")) == pid)) {
                Map<String, Object> c = db.byId("communities", m.get("community_id"));
                if (c != null) rows.add(c);
            }
            return HomeRoutes.pageOf(rows, req, 10, r -> HomeRoutes.community(db, r, u));
        });
    }

    // ---- views of rows, as the app's beans read them ----

    /** The tabs: the user's choice (or the default ones) in order, then the others. */
    static Map<String, Object> labels(Db db, Map<String, Object> u) {
        List<Long> chosen = new ArrayList<>();
        if (u != null) {
            long uid = num(u.get("id"));
            for (Map<String, Object> r : db.where("user_labels", x -> num(x.get("user_id")) == uid))
                chosen.addAll(ids(r.get("label_ids")));
        }
        if (chosen.isEmpty())
            for (Map<String, Object> r : db.where("news_labels", x -> num(x.get("is_default")) == 1)) chosen.add(num(r.get("id")));
        List<Object> user = new ArrayList<>();
        for (Long id : chosen) {
            Map<String, Object> r = db.byId("news_labels", id);
            if (r != null) user.add(label(r));
        }
        List<Object> other = new ArrayList<>();
        for (Map<String, Object> r : db.table("news_labels")) if (!chosen.contains(num(r.get("id")))) other.add(label(r));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_label", user);
        m.put("un_select_label", other);
        return m;
    }

    static Map<String, Object> label(Map<String, Object> r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", num(r.get("id")));
        m.put("name", r.get("name"));
        m.put("readonly", num(r.get("readonly")));
        return m;
    }

    /** A news item as ItemNews reads it, with the viewer's like / favourite state and the counts. */
    static Map<String, Object> news(Db db, Map<String, Object> r, Map<String, Object> u) {
        Map<String, Object> m = praise(db, HomeRoutes.copy(r), PRAISE_ARTICLE, u);
        m.put("target_type", TYPE_ARTICLE);
        m.put("target_id", num(r.get("id")));
        m.put("publish_time", day(r.get("publish_time")));
        m.put("comment_num", commentNum(db, num(r.get("id")), TYPE_ARTICLE));
        List<Object> brands = new ArrayList<>();
        for (Long id : ids(r.get("brand_ids"))) {
            Map<String, Object> b = db.byId("brands", id);
            if (b != null) brands.add(HomeRoutes.copy(b));
        }
        m.put("brand", brands);
        return m;
    }

    static Map<String, Object> paper(Db db, Map<String, Object> r, Map<String, Object> u) {
        Map<String, Object> m = praise(db, HomeRoutes.copy(r), PRAISE_PAPER, u);
        m.put("literature_id", num(r.get("id")));
        m.put("target_type", TYPE_PAPER);
        m.put("target_id", num(r.get("id")));
        if (m.get("report_time") == null) m.put("report_time", r.get("publish_time"));
        m.put("comment_num", commentNum(db, num(r.get("id")), TYPE_PAPER));
        return m;
    }

    static Map<String, Object> video(Db db, Map<String, Object> r, Map<String, Object> u) {
        Map<String, Object> m = praise(db, HomeRoutes.copy(r), PRAISE_VIDEO, u);
        m.put("target_type", TYPE_VIDEO);
        m.put("target_id", num(r.get("id")));
        m.put("comment_num", commentNum(db, num(r.get("id")), TYPE_VIDEO));
        return m;
    }

    /** A dynamic as DynamicBean reads it on its detail page: the home routes' feed view with its author. */
    static Map<String, Object> dynamic(Db db, Map<String, Object> t, Map<String, Object> u) {
        Map<String, Object> m = HomeRoutes.trend(db, t, u);
        m.put("personage_info", m.get("personage"));
        return m;
    }

    static Map<String, Object> praise(Db db, Map<String, Object> m, int type, Map<String, Object> u) {
        long id = num(m.get("id"));
        m.put("is_like", u != null && HomeRoutes.operation(db, u, HomeRoutes.OP_LIKE, type, id) != null ? "y" : "n");
        m.put("like_num", HomeRoutes.count(db, HomeRoutes.OP_LIKE, type, id));
        m.put("is_collect", u != null && HomeRoutes.operation(db, u, HomeRoutes.OP_FOLLOW, type, id) != null ? "y" : "n");
        m.put("collect_num", HomeRoutes.count(db, HomeRoutes.OP_FOLLOW, type, id));
        return m;
    }

    /** A comment as CommentBean reads it: its author's personage fields, the viewer's rights, the replies. */
    static Map<String, Object> comment(Db db, Map<String, Object> c, Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, Object> p = db.byId("personages", c.get("personage_id"));
        if (p != null) m.putAll(HomeRoutes.personage(db, p, u));
        long cid = num(c.get("id"));
        m.put("id", cid);
        m.put("personage_id", num(c.get("personage_id")));
        m.put("user_id", num(c.get("user_id")));
        m.put("name", name(db, c));
        m.put("content", c.get("content"));
        m.put("target_id", num(c.get("target_id")));
        m.put("target_type", num(c.get("target_type")));
        m.put("create_time", time(c.get("createTime")));
        m.put("friendly_time", friendly(c.get("createTime")));
        m.put("del_btn_show", mine(c, u) ? "y" : "n");
        m.put("is_author", isAuthor(db, c, c) ? "y" : "n");
        m.put("is_like", u != null && HomeRoutes.operation(db, u, HomeRoutes.OP_LIKE, 9, cid) != null ? "y" : "n");
        m.put("like_num", HomeRoutes.count(db, HomeRoutes.OP_LIKE, 9, cid));
        List<Object> replies = new ArrayList<>();
        for (Map<String, Object> r : db.where("comment_replies", x -> num(x.get("comment_id")) == cid)) {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("id", num(r.get("id")));
            x.put("comment_id", cid);
            x.put("reply_type", num(r.get("reply_type")));
            x.put("reply_id", num(r.get("reply_id")));
            x.put("content", r.get("content"));
            x.put("user_id", num(r.get("user_id")));
            x.put("personage_id", num(r.get("personage_id")));
            x.put("to_user_id", num(r.get("to_user_id")));
            x.put("to_personage_id", num(r.get("to_personage_id")));
            x.put("from_personage_name", name(db, r));
            Map<String, Object> to = new LinkedHashMap<>();
            to.put("user_id", r.get("to_user_id"));
            to.put("personage_id", r.get("to_personage_id"));
            x.put("to_personage_name", name(db, to));
            x.put("from_personage_is_author", isAuthor(db, c, r) ? "y" : "n");
            x.put("to_personage_is_author", isAuthor(db, c, to) ? "y" : "n");
            x.put("del_btn_show", mine(r, u) ? "y" : "n");
            x.put("create_time", time(r.get("createTime")));
            replies.add(x);
        }
        m.put("reply", replies);
        m.put("reply_count", replies.size());
        return m;
    }

    /** The name shown for whoever wrote a comment or reply: their homepage's name, else their nickname. */
    static String name(Db db, Map<String, Object> row) {
        Map<String, Object> p = num(row.get("personage_id")) > 0 ? db.byId("personages", row.get("personage_id")) : null;
        if (p != null && p.get("name") != null) return String.valueOf(p.get("name"));
        Map<String, Object> user = db.byId("users", row.get("user_id"));
        return user == null ? "" : String.valueOf(user.get("nickname"));
    }

    static boolean mine(Map<String, Object> row, Map<String, Object> u) {
        return u != null && num(row.get("user_id")) == num(u.get("id"));
    }

    /** Whether who (a comment, reply or {user_id, personage_id}) wrote the content the comment is on. */
    static boolean isAuthor(Db db, Map<String, Object> comment, Map<String, Object> who) {
        Map<String, Object> t = target(db, num(comment.get("target_id")), num(comment.get("target_type")));
        if (t == null) return false;
        long pid = num(who.get("personage_id"));
        return pid > 0 && num(t.get("personage_id")) == pid
                || num(t.get("user_id")) > 0 && num(t.get("user_id")) == num(who.get("user_id"));
    }

    /** The content a comment is on: an article, paper, video or dynamic. */
    static Map<String, Object> target(Db db, long id, long type) {
        if (type == TYPE_ARTICLE) return db.byId("news", id);
        if (type == TYPE_PAPER) return db.byId("papers", id);
        if (type == TYPE_VIDEO) return db.byId("videos", id);
        return db.byId("trends", id);
    }

    static List<Map<String, Object>> comments(Db db, long tid, long ttype) {
        return db.where("comments", r -> num(r.get("target_id")) == tid && num(r.get("target_type")) == ttype);
    }

    /** Comments and their replies on one content. */
    static long commentNum(Db db, long tid, long ttype) {
        long n = 0;
        for (Map<String, Object> c : comments(db, tid, ttype)) {
            long cid = num(c.get("id"));
            n += 1 + db.where("comment_replies", r -> num(r.get("comment_id")) == cid).size();
        }
        return n;
    }

    /** Page of the rows of `table` whose ids are listed, as the related sections read them. */
    static Map<String, Object> related(Db db, Req req, String table, List<Long> ids) {
        Map<String, Object> u = req.userOrNull();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Long id : ids) {
            Map<String, Object> r = db.byId(table, id);
            if (r != null) rows.add(r);
        }
        return HomeRoutes.pageOf(rows, req, 10, r -> {
            if (table.equals("personages")) return HomeRoutes.personage(db, r, u);
            if (table.equals("papers")) return paper(db, r, u);
            return HomeRoutes.copy(r);
        });
    }

    static Map<String, Object> row(Db db, String table, String id, String missing) throws StubServer.ApiError {
        Map<String, Object> r = db.byId(table, num(id));
        if (r == null) throw new StubServer.ApiError(40404, missing);
        return r;
    }

    // ---- helpers ----

    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong((Map<String, Object> r) -> seconds(r.get("publish_time")))
                .thenComparingLong(r -> num(r.get("id"))).reversed());
        return out;
    }

    static List<Long> ids(Object v) {
        List<Long> out = new ArrayList<>();
        for (Object o : list(v)) out.add(num(o));
        return out;
    }

    static List<Object> list(Object v) {
        return v instanceof Collection ? new ArrayList<>((Collection<?>) v) : new ArrayList<>();
    }

    static boolean shares(List<?> a, List<?> b) {
        for (Object x : a) if (b.contains(x)) return true;
        return false;
    }

    /** A time as the staff enter it ("2024-05-10", "2024-05-10 09:30") or in seconds / millis, in seconds. */
    static long seconds(Object v) {
        if (v == null) return 0;
        if (v instanceof Number) {
            long n = ((Number) v).longValue();
            return n > 100_000_000_000L ? n / 1000 : n;
        }
        String t = String.valueOf(v).trim();
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat(f);
                fmt.setLenient(false);
                return fmt.parse(t).getTime() / 1000;
            } catch (ParseException ignored) {
            }
        }
        return num(t);
    }

    static String day(Object v) {
        long s = seconds(v);
        return s == 0 ? (v == null ? "" : String.valueOf(v)) : new SimpleDateFormat("yyyy-MM-dd").format(new Date(s * 1000));
    }

    static String time(Object millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(num(millis)));
    }

    static String friendly(Object millis) {
        long ago = (System.currentTimeMillis() - num(millis)) / 1000;
        if (ago < 60) return "刚刚";
        if (ago < 3600) return ago / 60 + "分钟前";
        if (ago < 86400) return ago / 3600 + "小时前";
        return new SimpleDateFormat("MM-dd").format(new Date(num(millis)));
    }

    static long num(Object v) {
        return HomeRoutes.num(v);
    }
}
