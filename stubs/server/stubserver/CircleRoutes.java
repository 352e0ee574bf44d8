package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The paths of the circle screens: articles (detail, publish, share
 * link, my list), circles (clubs) and their subjects (themes), comments and replies on any target,
 * likes on any target, the library (adding an article), the report reasons and reports, the circles
 * the user visited, notes written from the publish screen, the user's virtual identity.
 *
 * Tables kept here:
 * - articles: id, userId (or, for the staff's articles of the seed, authorName, authorAvatar,
 *   authorWorkplace, authorJob), title, content (HTML), thumbnailUrl, classifyId, createTime (millis).
 * - club_subjects: id, clubId, userId (or the author fields), title, content, topStatus (2 a template
 *   subject), createTime (millis).
 * - club_follows: userId, clubId.  club_access: userId, clubId, createTime (the circles visited).
 * - comments: id, targetType (1 article, 2 paper, 3 subject (a template subject's too), 7 post), targetId,
 *   pid (the comment answered, 0 for none), rootId (the first-level comment of the thread), userId,
 *   content, virtualUserId, createTime (millis).
 * - likes: userId, targetType (1 article, 2 comment, 3 paper, 4 subject, 6 template subject, 7 post),
 *   targetId.
 * - reports: userId, targetId, targetType, type (the reason), content.
 * - notes: userId, title, content, meetingId, type.
 * - user_library (the meeting routes'): userId, type (2 a paper, 3 an article), objectId, title, createTime (seconds).
 * Seeded (staff) tables read here: clubs (id, title, avatar, background, content), article_classifies
 * (classifyId, classifyName), report_reasons (id, name), and the staff's articles and club_subjects.
 */
final class CircleRoutes {
    private CircleRoutes() {
    }

    static final int PAGE_SIZE = 10;
    static final int LIKE_COMMENT = 2;
    static final int LIKE_SUBJECT = 4;
    static final int LIBRARY_PAPER = 2;
    static final int LIBRARY_ARTICLE = 3;
    static final String SHARE_BASE = "https://www.peltanix.example/share/";

    static void register(StubServer s) {
        Db db = s.db;

        // ---- articles ----
        s.route("content/article/getArticleDetail", req -> {
            Map<String, Object> me = req.userOrNull();
            Map<String, Object> a = db.byId("articles", req.required("articleId"));
            if (a == null) throw new StubServer.ApiError(30004, "该文章已被删除");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("userInfo", author(db, a));
            out.put("title", a.get("title"));
            out.put("thumbnailUrl", a.get("thumbnailUrl"));
            out.put("content", a.get("content"));
            out.put("publishTime", time(a.get("createTime")));
            out.put("commentCount", comments(db, 1, a.get("id")).size());
            out.put("likeCount", likeCount(db, 1, a.get("id")));
            out.put("isLike", liked(db, me, 1, a.get("id")) ? 1 : 0);
            out.put("favoritesCount", db.where("user_library", r -> num(r.get("type")) == LIBRARY_ARTICLE
                    && same(r.get("objectId"), a.get("id"))).size());
            out.put("isFavorites", me != null && inLibrary(db, me, LIBRARY_ARTICLE, a.get("id")) != null ? 1 : 0);
            return out;
        });
        s.route("content/article/getAllowClassifyList", req -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : db.table("article_classifies")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("classifyId", num(c.get("classifyId")));
                m.put("classifyName", c.get("classifyName"));
                out.add(m);
            }
            return out;
        });
        // The app sends title and content URL-encoded (UTF-8).
        s.route("content/article/create", req -> {
            Map<String, Object> me = req.user();
            String title = decoded(req.str("title", "")).trim();
            String content = decoded(req.str("content", "")).trim();
            if (title.isEmpty()) throw new StubServer.ApiError(80000, "标题不能为空");
            if (content.isEmpty()) throw new StubServer.ApiError(80000, "正文不能为空");
            int classifyId = req.integer("classifyId", -1);
            if (db.where("article_classifies", c -> num(c.get("classifyId")) == classifyId).isEmpty())
                throw new StubServer.ApiError(80000, "请选择分类");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", me.get("id"));
            row.put("title", title);
            row.put("content", content);
            row.put("classifyId", classifyId);
            row.put("thumbnailUrl", "");
            return Map.of("articleId", String.valueOf(id(db.insert("articles", row))));
        });
        s.route("content/article/shareUrl", req -> {
            Map<String, Object> a = db.byId("articles", req.required("articleId"));
            if (a == null) throw new StubServer.ApiError(30004, "该文章已被删除");
            return Map.of("shareUrl", SHARE_BASE + "article?articleId=" + id(a));
        });
        // My articles and my circle subjects, newest first.
        s.route("content/clubPosts/getMyList", req -> {
            Map<String, Object> me = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : db.where("articles", r -> same(r.get("userId"), me.get("id")))) {
                Map<String, Object> item = listItem(db, me, a, 1);
                item.put("targetType", 0);
                item.put("targetId", "0");
                rows.add(item);
            }
            for (Map<String, Object> sub : db.where("club_subjects", r -> same(r.get("userId"), me.get("id")))) {
                Map<String, Object> item = listItem(db, me, sub, LIKE_SUBJECT);
                Map<String, Object> club = db.byId("clubs", sub.get("clubId"));
                item.put("targetType", 1);
                item.put("targetId", String.valueOf(num(sub.get("clubId"))));
                item.put("targetTitle", club == null ? "" : club.get("title"));
                rows.add(item);
            }
            rows.sort(Comparator.<Map<String, Object>>comparingLong(r -> lnum(r.get("sortTime"))).reversed());
            for (Map<String, Object> r : rows) r.remove("sortTime");
            return itemsOf(Db.page(rows, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE)));
        });

        // ---- circles and their subjects ----
        s.route("content/club/detail", req -> {
            Map<String, Object> me = req.userOrNull();
            Map<String, Object> club = db.byId("clubs", req.required("clubId"));
            if (club == null) throw new StubServer.ApiError(30005, "该圈子不存在");
            if (me != null) {
                db.delete("club_access", r -> same(r.get("userId"), me.get("id")) && same(r.get("clubId"), club.get("id")));
                Map<String, Object> visit = new LinkedHashMap<>();
                visit.put("userId", me.get("id"));
                visit.put("clubId", id(club));
                db.insert("club_access", visit);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (String f : new String[]{"title", "avatar", "background", "content"}) out.put(f, club.get(f));
            out.put("contentCount", db.where("club_subjects", r -> same(r.get("clubId"), club.get("id"))).size());
            out.put("followCount", db.where("club_follows", r -> same(r.get("clubId"), club.get("id"))).size());
            out.put("followFlag", me != null && follows(db, me, club.get("id")) ? 1 : 0);
            out.put("liveDetail", null);
            return out;
        });
        s.route("content/followClub/follow", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> club = db.byId("clubs", req.required("clubId"));
            if (club == null) throw new StubServer.ApiError(30005, "该圈子不存在");
            if (follows(db, me, club.get("id"))) throw new StubServer.ApiError(30006, "已关注该圈子");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", me.get("id"));
            row.put("clubId", id(club));
            db.insert("club_follows", row);
            return null;
        });
        s.route("content/followClub/cancel", req -> {
            Map<String, Object> me = req.user();
            String clubId = req.required("clubId");
            if (!db.delete("club_follows", r -> same(r.get("userId"), me.get("id")) && same(r.get("clubId"), clubId)))
                throw new StubServer.ApiError(30007, "未关注该圈子");
            return null;
        });
        // The circles the user opened, the last one first.
        s.route("content/club/accessList", req -> {
            Map<String, Object> me = req.user();
            List<Map<String, Object>> visits = db.where("club_access", r -> same(r.get("userId"), me.get("id")));
            List<Object> out = new ArrayList<>();
            for (int i = visits.size() - 1; i >= 0; i--) {
                Map<String, Object> club = db.byId("clubs", visits.get(i).get("clubId"));
                if (club == null) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(id(club)));
                m.put("title", club.get("title"));
                out.add(m);
            }
            return out;
        });
        s.route("content/club/searchClub", req -> {
            Map<String, Object> me = req.userOrNull();
            String key = req.str("clubTitle", "").trim();
            List<Map<String, Object>> clubs = db.where("clubs", c -> String.valueOf(c.get("title")).contains(key));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : Db.page(clubs, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("clubId", String.valueOf(id(c)));
                m.put("title", c.get("title"));
                m.put("avatar", c.get("avatar"));
                m.put("contentCount", db.where("club_subjects", r -> same(r.get("clubId"), c.get("id"))).size());
                m.put("followCount", db.where("club_follows", r -> same(r.get("clubId"), c.get("id"))).size());
                m.put("followFlag", me != null && follows(db, me, c.get("id")) ? 1 : 0);
                out.add(m);
            }
            return out;
        });
        s.route("content/clubSubject/list", req -> {
            Map<String, Object> me = req.userOrNull();
            String clubId = req.required("clubId");
            return subjects(db, me, db.where("club_subjects", r -> same(r.get("clubId"), clubId)), req, true);
        });
        s.route("content/clubSubject/queryList", req -> subjects(db, req.userOrNull(), db.table("club_subjects"), req, false));
        s.route("content/clubSubject/detail", req -> {
            Map<String, Object> me = req.userOrNull();
            Map<String, Object> sub = db.byId("club_subjects", req.required("subjectId"));
            if (sub == null) throw new StubServer.ApiError(30004, "该主题已被删除");
            Map<String, Object> out = subject(db, me, sub);
            out.put("clubId", String.valueOf(num(sub.get("clubId"))));
            return out;
        });
        s.route("content/clubSubject/create", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> club = db.byId("clubs", req.required("clubId"));
            if (club == null) throw new StubServer.ApiError(30005, "该圈子不存在");
            String title = decoded(req.str("title", "")).trim();
            String content = decoded(req.str("content", "")).trim();
            if (title.isEmpty()) throw new StubServer.ApiError(80000, "标题不能为空");
            if (content.isEmpty()) throw new StubServer.ApiError(80000, "正文不能为空");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("clubId", id(club));
            row.put("userId", me.get("id"));
            row.put("title", title);
            row.put("content", content);
            row.put("topStatus", 0);
            db.insert("club_subjects", row);
            return null;
        });
        s.route("content/clubSubject/shareUrl", req -> {
            Map<String, Object> sub = db.byId("club_subjects", req.required("subjectId"));
            if (sub == null) throw new StubServer.ApiError(30004, "该主题已被删除");
            return Map.of("shareUrl", SHARE_BASE + "subject?subjectId=" + id(sub));
        });

        // ---- comments and likes, on any target ----
        s.route("content/comment/listByArticleId", req -> {
            Map<String, Object> me = req.userOrNull();
            int targetType = req.integer("targetType", 0);
            String targetId = req.required("targetId");
            List<Map<String, Object>> top = db.where("comments", r -> num(r.get("targetType")) == targetType
                    && same(r.get("targetId"), targetId) && lnum(r.get("pid")) == 0);
            top.sort(Comparator.<Map<String, Object>>comparingLong(r -> id(r)).reversed());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : Db.page(top, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE)))
                out.add(comment(db, me, c, true));
            return out;
        });
        // The replies of a comment's thread, oldest first.
        s.route("content/comment/listById", req -> {
            Map<String, Object> me = req.userOrNull();
            Map<String, Object> c = db.byId("comments", req.required("id"));
            if (c == null) throw new StubServer.ApiError(30004, "该评论已被删除");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : Db.page(replies(db, c), req.integer("page", 1), req.integer("pageSize", PAGE_SIZE)))
                out.add(comment(db, me, r, false));
            return out;
        });
        s.route("content/comment/save", req -> {
            Map<String, Object> me = req.user();
            String content = req.str("content", "").trim();
            if (content.isEmpty()) throw new StubServer.ApiError(80000, "评论不能为空");
            if (content.length() > 150) throw new StubServer.ApiError(80000, "评论最大数为150");
            String targetId = req.required("targetId");
            int targetType = req.integer("targetType", 0);
            // a template subject's comments (6) are its subject's comments, listed with type 3
            if (targetType == 6) targetType = 3;
            long pid = req.integer("pid", 0);
            Map<String, Object> row = new LinkedHashMap<>();
            if (pid != 0) {
                Map<String, Object> parent = db.byId("comments", pid);
                if (parent == null) throw new StubServer.ApiError(30004, "该评论已被删除");
                row.put("rootId", lnum(parent.get("pid")) == 0 ? id(parent) : lnum(parent.get("rootId")));
            } else {
                row.put("rootId", 0L);
            }
            row.put("targetType", targetType);
            row.put("targetId", targetId);
            row.put("pid", pid);
            row.put("userId", me.get("id"));
            row.put("content", content);
            row.put("virtualUserId", req.str("anonymousUserCode", ""));
            db.insert("comments", row);
            return null;
        });
        // Deleting one's comment deletes its replies too.
        s.route("content/comment/del", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> c = db.byId("comments", req.required("id"));
            if (c == null) throw new StubServer.ApiError(30004, "该评论已被删除");
            if (!same(c.get("userId"), me.get("id"))) throw new StubServer.ApiError(20403, "只能删除自己的评论");
            List<Map<String, Object>> gone = new ArrayList<>(descendants(db, c));
            gone.add(c);
            db.delete("comments", gone::contains);
            return null;
        });
        // event 1 likes, 0 takes the like back.
        s.route("content/comment/like", req -> {
            Map<String, Object> me = req.user();
            int event = req.integer("event", 1);
            int targetType = req.integer("targetType", 0);
            String targetId = req.required("targetId");
            boolean had = liked(db, me, targetType, targetId);
            if (event == 1 && !had) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", me.get("id"));
                row.put("targetType", targetType);
                row.put("targetId", targetId);
                db.insert("likes", row);
            } else if (event == 0 && had) {
                db.delete("likes", r -> same(r.get("userId"), me.get("id")) && num(r.get("targetType")) == targetType
                        && same(r.get("targetId"), targetId));
            }
            return null;
        });

        // ---- library ----
        s.route("content/information/addUserInformation", req -> {
            Map<String, Object> me = req.user();
            int type = req.integer("type", 0);
            String objectId = req.required("objectId");
            if (inLibrary(db, me, type, objectId) != null) {
                if (type == LIBRARY_ARTICLE || type == LIBRARY_PAPER) throw new StubServer.ApiError(30020, "已在资料库中");
                throw new StubServer.ApiError(30732, "已经收藏到资料库");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", me.get("id"));
            row.put("type", type);
            row.put("objectId", num(objectId));
            if (type == LIBRARY_ARTICLE) {
                Map<String, Object> a = db.byId("articles", objectId);
                if (a == null) throw new StubServer.ApiError(30004, "该文章已被删除");
                row.put("title", a.get("title"));
            } else if (type == LIBRARY_PAPER) {
                Map<String, Object> p = db.byId("papers", objectId);
                if (p == null) throw new StubServer.ApiError(30004, "该论文不存在");
                row.put("title", p.get("title"));
            } else {
                // a file (type 1) another user shared: a copy of that user's library row (the contacts routes' rule)
                Map<String, Object> found = null;
                for (Map<String, Object> r : db.where("user_library", r -> num(r.get("type")) == type && same(r.get("objectId"), objectId)))
                    found = r;
                if (found == null) throw new StubServer.ApiError(30733, "资料不存在");
                row.putAll(found);
                row.remove("id");
                row.put("userId", me.get("id"));
            }
            row.put("createTime", System.currentTimeMillis() / 1000);
            Map<String, Object> r = db.insert("user_library", row);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", String.valueOf(id(r)));
            out.put("title", r.get("title"));
            out.put("type", type);
            return out;
        });
        // id is the library row, or the object of that type.
        s.route("content/information/deleteUserInformation", req -> {
            Map<String, Object> me = req.user();
            int type = req.integer("type", 0);
            String oid = req.required("id");
            Map<String, Object> row = inLibrary(db, me, type, oid);
            if (row == null) {
                Map<String, Object> own = db.byId("user_library", oid);
                if (own != null && same(own.get("userId"), me.get("id"))) row = own;
            }
            if (row == null) throw new StubServer.ApiError(30212, "资料不在您的资料库中");
            Map<String, Object> gone = row;
            db.delete("user_library", r -> r == gone);
            return null;
        });

        // ---- reports ----
        s.route("user/feedback/reportReasonList", req -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : db.table("report_reasons")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", num(r.get("id")));
                m.put("name", r.get("name"));
                out.add(m);
            }
            return out;
        });
        s.route("user/feedback/saveReport", req -> {
            Map<String, Object> me = req.user();
            int type = req.integer("type", 0);
            if (db.byId("report_reasons", type) == null) throw new StubServer.ApiError(40001, "请选择举报原因");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", me.get("id"));
            row.put("targetId", req.required("targetId"));
            row.put("targetType", req.integer("targetType", 0));
            row.put("type", type);
            row.put("content", req.str("content", ""));
            db.insert("reports", row);
            return null;
        });

        // ---- notes written from the publish screen (type 4) ----
        s.route("content/note/save", req -> {
            Map<String, Object> me = req.user();
            String title = decoded(req.str("title", ""));
            String content = decoded(req.str("content", ""));
            if (title.trim().isEmpty() && content.trim().isEmpty()) throw new StubServer.ApiError(80000, "请先输入内容");
            String noteId = req.str("id", "");
            Map<String, Object> note = noteId.isEmpty() || "0".equals(noteId) ? null : db.byId("notes", noteId);
            if (note != null && !same(note.get("userId"), me.get("id"))) throw new StubServer.ApiError(20403, "只能修改自己的笔记");
            if (note == null) {
                note = new LinkedHashMap<>();
                note.put("userId", me.get("id"));
                note.put("meetingId", req.str("meetingId", ""));
                note.put("type", req.integer("type", 0));
                note = db.insert("notes", note);
            }
            note.put("title", title);
            note.put("content", content);
            note.put("updateTime", System.currentTimeMillis());
            return null;
        });

        // ---- the user's real and virtual identity (comments may be signed with the virtual one) ----
        s.route("user/user/getVirtualInfo", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> real = new LinkedHashMap<>();
            real.put("avatar", avatar(me));
            real.put("real_name", MeetingRoutes.name(me));
            real.put("user_id", String.valueOf(id(me)));
            Map<String, Object> virtual = new LinkedHashMap<>();
            virtual.put("virtualAvatar", MeetingRoutes.DEFAULT_AVATAR);
            virtual.put("virtualName", me.get("virtual_name") == null ? "科研人" + id(me) : me.get("virtual_name"));
            virtual.put("virtualUserId", "V" + id(me));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("realInfo", real);
            out.put("virtualInfo", virtual);
            return out;
        });
    }

    // ---- rows as the screens read them ----

    /** Newest first; in one circle's list its template subjects (its rules) come first. */
    private static Map<String, Object> subjects(Db db, Map<String, Object> me, List<Map<String, Object>> rows, Req req, boolean pinTemplates) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort(Comparator.<Map<String, Object>>comparingLong(r -> pinTemplates && num(r.get("topStatus")) == 2 ? 1 : 0)
                .thenComparingLong(CircleRoutes::id).reversed());
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> sub : Db.page(sorted, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE)))
            items.add(subject(db, me, sub));
        return itemsOf(items);
    }

    private static Map<String, Object> subject(Db db, Map<String, Object> me, Map<String, Object> sub) {
        Map<String, Object> club = db.byId("clubs", sub.get("clubId"));
        int likeType = num(sub.get("topStatus")) == 2 ? 6 : LIKE_SUBJECT;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("subjectId", id(sub));
        out.put("clubId", num(sub.get("clubId")));
        out.put("clubTitle", club == null ? "" : club.get("title"));
        out.put("userInfo", author(db, sub));
        out.put("title", sub.get("title"));
        out.put("content", sub.get("content"));
        out.put("createTime", time(sub.get("createTime")));
        out.put("topStatus", num(sub.get("topStatus")));
        out.put("shareCount", 0);
        out.put("commentCount", comments(db, 3, sub.get("id")).size());
        out.put("likeCount", likeCount(db, likeType, sub.get("id")));
        out.put("isLike", liked(db, me, likeType, sub.get("id")) ? 1 : 0);
        return out;
    }

    private static Map<String, Object> listItem(Db db, Map<String, Object> me, Map<String, Object> row, int likeType) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("articleId", String.valueOf(id(row)));
        item.put("userInfo", author(db, row));
        item.put("title", row.get("title"));
        item.put("content", row.get("content"));
        item.put("thumbnailUrl", row.get("thumbnailUrl"));
        item.put("publishTime", time(row.get("createTime")));
        item.put("shareCount", 0);
        item.put("commentCount", comments(db, likeType == 1 ? 1 : 3, row.get("id")).size());
        item.put("likeCount", likeCount(db, likeType, row.get("id")));
        item.put("isLike", liked(db, me, likeType, row.get("id")) ? 1 : 0);
        item.put("sortTime", lnum(row.get("createTime")));
        return item;
    }

    private static Map<String, Object> comment(Db db, Map<String, Object> me, Map<String, Object> c, boolean withReplies) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id(c));
        out.put("content", c.get("content"));
        out.put("createTime", time(c.get("createTime")));
        out.put("commentUserInfo", commenter(db, c));
        out.put("isMine", me != null && same(c.get("userId"), me.get("id")) ? 1 : 0);
        out.put("likeCount", likeCount(db, LIKE_COMMENT, c.get("id")));
        out.put("isLike", liked(db, me, LIKE_COMMENT, c.get("id")) ? 1 : 0);
        Map<String, Object> parent = lnum(c.get("pid")) == 0 ? null : db.byId("comments", c.get("pid"));
        out.put("replyUserInfo", parent == null || lnum(parent.get("pid")) == 0 ? null : commenter(db, parent));
        if (withReplies) {
            List<Map<String, Object>> replies = replies(db, c);
            out.put("replyCount", replies.size());
            List<Object> children = new ArrayList<>();
            for (Map<String, Object> r : replies.subList(0, Math.min(3, replies.size()))) {
                Map<String, Object> child = new LinkedHashMap<>();
                child.put("content", r.get("content"));
                child.put("commentUserInfo", commenter(db, r));
                Map<String, Object> answered = db.byId("comments", r.get("pid"));
                child.put("replyUserInfo", answered == null || lnum(answered.get("pid")) == 0 ? null : commenter(db, answered));
                children.add(child);
            }
            out.put("childList", children);
        } else {
            out.put("replyCount", 0);
            out.put("childList", new ArrayList<>());
        }
        return out;
    }

    /** The user who wrote a comment, under the virtual identity when the comment was signed with it. */
    private static Map<String, Object> commenter(Db db, Map<String, Object> c) {
        Map<String, Object> u = db.byId("users", c.get("userId"));
        String virtual = String.valueOf(c.get("virtualUserId") == null ? "" : c.get("virtualUserId"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("userId", String.valueOf(lnum(c.get("userId"))));
        if (!virtual.isEmpty() && u != null) {
            out.put("realName", u.get("virtual_name") == null ? "科研人" + id(u) : u.get("virtual_name"));
            out.put("avatar", MeetingRoutes.DEFAULT_AVATAR);
            out.put("virtualStatus", 1);
        } else {
            out.put("realName", MeetingRoutes.name(u));
            out.put("avatar", avatar(u));
            out.put("virtualStatus", 0);
        }
        out.put("certStatus", u == null ? 0 : num(u.get("certStatus")));
        return out;
    }

    /** The author of an article or subject: a user, or the staff's own byline of a seeded row. */
    private static Map<String, Object> author(Db db, Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> u = row.get("userId") == null ? null : db.byId("users", row.get("userId"));
        if (u != null) {
            out.put("userId", String.valueOf(id(u)));
            out.put("realName", MeetingRoutes.name(u));
            out.put("avatar", avatar(u));
            out.put("workplace", str(u.get("workplace")));
            out.put("jobTitle", str(u.get("job_title")));
            out.put("certStatus", num(u.get("certStatus")));
        } else {
            out.put("userId", "");
            out.put("realName", str(row.get("authorName")));
            out.put("avatar", str(row.get("authorAvatar")).isEmpty() ? MeetingRoutes.DEFAULT_AVATAR : row.get("authorAvatar"));
            out.put("workplace", str(row.get("authorWorkplace")));
            out.put("jobTitle", str(row.get("authorJob")));
            out.put("certStatus", 0);
        }
        out.put("showInfo", (str(out.get("workplace")) + " " + str(out.get("jobTitle"))).trim());
        out.put("virtualStatus", 0);
        return out;
    }

    private static List<Map<String, Object>> comments(Db db, int targetType, Object targetId) {
        return db.where("comments", r -> num(r.get("targetType")) == targetType && same(r.get("targetId"), targetId));
    }

    /** A thread's replies: every comment under the first-level comment (or under the given reply). */
    private static List<Map<String, Object>> replies(Db db, Map<String, Object> c) {
        List<Map<String, Object>> out = descendants(db, c);
        out.sort(Comparator.comparingLong(CircleRoutes::id));
        return out;
    }

    private static List<Map<String, Object>> descendants(Db db, Map<String, Object> c) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Object> open = new ArrayList<>();
        open.add(c.get("id"));
        while (!open.isEmpty()) {
            Object pid = open.remove(0);
            for (Map<String, Object> r : db.where("comments", r -> same(r.get("pid"), pid))) {
                out.add(r);
                open.add(r.get("id"));
            }
        }
        return out;
    }

    private static int likeCount(Db db, int targetType, Object targetId) {
        return db.where("likes", r -> num(r.get("targetType")) == targetType && same(r.get("targetId"), targetId)).size();
    }

    private static boolean liked(Db db, Map<String, Object> me, int targetType, Object targetId) {
        return me != null && !db.where("likes", r -> same(r.get("userId"), me.get("id"))
                && num(r.get("targetType")) == targetType && same(r.get("targetId"), targetId)).isEmpty();
    }

    private static boolean follows(Db db, Map<String, Object> me, Object clubId) {
        return !db.where("club_follows", r -> same(r.get("userId"), me.get("id")) && same(r.get("clubId"), clubId)).isEmpty();
    }

    private static Map<String, Object> inLibrary(Db db, Map<String, Object> me, int type, Object objectId) {
        List<Map<String, Object>> rows = db.where("user_library", r -> same(r.get("userId"), me.get("id"))
                && num(r.get("type")) == type && same(r.get("objectId"), objectId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Map<String, Object> itemsOf(List<?> items) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("items", items);
        return out;
    }

    private static String avatar(Map<String, Object> u) {
        String a = u == null ? "" : str(u.get("avatar"));
        return a.isEmpty() ? MeetingRoutes.DEFAULT_AVATAR : a;
    }

    private static String decoded(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String time(Object millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(lnum(millis)));
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static long id(Map<String, Object> row) {
        return lnum(row.get("id"));
    }

    static int num(Object o) {
        return (int) lnum(o);
    }

    static long lnum(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        try {
            return o == null ? 0 : (long) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean same(Object a, Object b) {
        return CommonRoutes.same(a, b);
    }
}
