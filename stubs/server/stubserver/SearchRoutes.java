package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The paths of the search screens: the search of papers, circles,
 * posts, members, science lives, paper communications and meetings by a keyword, the counts of each,
 * a paper's detail (by id or by DOI), the feedback on a paper's translation, a paper's share link,
 * asking a member found to be a friend.
 *
 * A keyword matches a row when one of the row's texts holds it (case ignored). Read here: papers and
 * paper_collections (found routes), clubs and club_follows (circle routes), club_subjects (the
 * posts; club and circle routes), lives with kind 1 and live_bookings (communication routes),
 * selected_papers (communication routes), meetings (meeting routes), users, likes and comments
 * (circle routes), user_library (meeting routes), user_follows (meeting routes), friend_requests
 * (contacts routes).
 * Tables kept here: translate_feedbacks (userId, paperId); friend_requests rows written by
 * user/friend/apply in the contacts routes' form (userId, targetUserId, validMessages, status 1 waiting, read 0).
 */
final class SearchRoutes {
    private SearchRoutes() {
    }

    private static final String SHARE_BASE = "https://www.peltanix.example/share/dissertation/";

    static void register(StubServer s) {
        Db db = s.db;

        // ---- papers ----
        s.route("search/dissertation/searchKeyWord", req -> {
            Map<String, Object> me = req.userOrNull();
            String keyword = req.str("keyword", "").trim();
            List<Map<String, Object>> rows = keyword.isEmpty() ? new ArrayList<>() : db.where("papers",
                    p -> holds(keyword, p.get("title"), p.get("cn_title"), p.get("author"), FoundRoutes.doi(p)));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> p : Db.page(rows, req.integer("page", 1), req.integer("pageSize", FoundRoutes.PAGE_SIZE)))
                items.add(FoundRoutes.paperItem(db, me, p, keyword));
            Map<String, Object> data = FoundRoutes.itemsOf(items);
            data.put("totalStr", String.valueOf(rows.size()));
            return data;
        });
        s.route("content/dissertation/getDissertationDetail", req ->
                paperDetail(db, req.userOrNull(), db.byId("papers", req.required("translateId"))));
        s.route("search/dissertation/getDetailByDoi", req -> {
            String doi = req.required("doi").trim();
            Map<String, Object> paper = null;
            for (Map<String, Object> p : db.table("papers")) if (FoundRoutes.doi(p).equalsIgnoreCase(doi)) paper = p;
            return paperDetail(db, req.userOrNull(), paper);
        });
        // Once a user: a second feedback on the same paper is refused.
        s.route("content/dissertation/feedbackTranslate", req -> {
            Map<String, Object> me = req.user();
            String id = req.required("translateId");
            if (db.byId("papers", id) == null) throw new StubServer.ApiError(30004, "该论文不存在");
            if (fedBack(db, me, id)) throw new StubServer.ApiError(30402, "已反馈过该翻译");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", me.get("id"));
            row.put("paperId", id);
            db.insert("translate_feedbacks", row);
            return null;
        });
        s.route("content/dissertation/shareUrl", req -> {
            String id = req.required("translateId");
            if (db.byId("papers", id) == null) throw new StubServer.ApiError(30004, "该论文不存在");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("shareUrl", SHARE_BASE + id);
            return out;
        });

        // ---- how many of each kind a keyword finds ----
        s.route("search/count/countByKeyword", req -> {
            String keyword = req.required("keyword").trim();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("postsCount", String.valueOf(posts(db, keyword).size() + clubs(db, keyword).size()));
            out.put("userCount", String.valueOf(users(db, keyword).size()));
            out.put("liveCount", String.valueOf(lives(db, keyword).size()));
            out.put("selectedCount", String.valueOf(selected(db, keyword).size()));
            return out;
        });

        // ---- circles and posts ----
        s.route("search/club/findByKeyword", req -> {
            Map<String, Object> me = req.userOrNull();
            String keyword = req.str("keyword", "").trim();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : Db.page(clubs(db, keyword), req.integer("page", 1), req.integer("pageSize", FoundRoutes.PAGE_SIZE))) {
                Map<String, Object> out = new LinkedHashMap<>();
                Object id = FoundRoutes.id(c);
                out.put("id", FoundRoutes.idText(id));
                out.put("title", c.get("title"));
                out.put("highlightTitle", FoundRoutes.mark(FoundRoutes.str(c.get("title")), keyword));
                out.put("avatar", c.get("avatar"));
                out.put("content", c.get("content"));
                out.put("contentCount", String.valueOf(db.where("club_subjects", p -> same(p.get("clubId"), id)).size()));
                out.put("followCount", db.where("club_follows", f -> same(f.get("clubId"), id)).size());
                out.put("followStatus", me != null && !db.where("club_follows", f -> same(f.get("clubId"), id)
                        && same(f.get("userId"), me.get("id"))).isEmpty() ? 1 : 0);
                items.add(out);
            }
            return FoundRoutes.itemsOf(items);
        });
        s.route("search/clubPosts/findByKeyword", req -> {
            Map<String, Object> me = req.userOrNull();
            String keyword = req.str("keyword", "").trim();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> p : Db.page(posts(db, keyword), req.integer("page", 1), req.integer("pageSize", FoundRoutes.PAGE_SIZE))) {
                Map<String, Object> out = new LinkedHashMap<>();
                Object id = FoundRoutes.id(p);
                Map<String, Object> club = db.byId("clubs", p.get("clubId"));
                out.put("postsId", id);
                out.put("clubId", FoundRoutes.num(p.get("clubId")));
                out.put("clubName", club == null ? "" : club.get("title"));
                out.put("title", p.get("title"));
                out.put("content", p.get("content"));
                out.put("pics", p.get("pics") instanceof List ? p.get("pics") : new ArrayList<>());
                out.put("publishTime", FoundRoutes.str(p.get("publishTime")));
                out.put("likeCount", likeCount(db, 7, id));
                out.put("likeState", liked(db, me, 7, id) ? 1 : 0);
                out.put("commentCount", FoundRoutes.commentCount(db, 7, id));
                Map<String, Object> author = FoundRoutes.userInfo(db, me, p.get("userId"));
                if (author.isEmpty()) {
                    author.put("realName", FoundRoutes.str(p.get("authorName")));
                    author.put("avatar", FoundRoutes.DEFAULT_AVATAR);
                }
                out.put("userInfo", author);
                items.add(out);
            }
            return FoundRoutes.itemsOf(items);
        });

        // ---- members ----
        // friendStatus 2: already friends (a passed request either way), 1: a request waiting, 0 none.
        s.route("search/user/findByKeyword", req -> {
            Map<String, Object> me = req.userOrNull();
            String keyword = req.str("keyword", "").trim();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> u : Db.page(users(db, keyword), req.integer("page", 1), req.integer("pageSize", FoundRoutes.PAGE_SIZE))) {
                Map<String, Object> out = new LinkedHashMap<>();
                String name = FoundRoutes.name(u);
                out.put("userId", FoundRoutes.idText(u.get("id")));
                out.put("realName", name);
                out.put("highlightrealName", FoundRoutes.mark(name, keyword));
                out.put("avatar", FoundRoutes.str(u.get("avatar")).isEmpty() ? FoundRoutes.DEFAULT_AVATAR : u.get("avatar"));
                out.put("certStatus", FoundRoutes.num(u.get("certStatus")));
                out.put("showInfo", (FoundRoutes.str(u.get("workplace")) + " " + FoundRoutes.str(u.get("job_title"))).trim());
                out.put("friendStatus", me == null ? 0 : friendStatus(db, me, u.get("id")));
                items.add(out);
            }
            return FoundRoutes.itemsOf(items);
        });
        // A request to a member who already asked the caller makes them friends at once (status 2).
        s.route("user/friend/apply", req -> {
            Map<String, Object> me = req.user();
            String target = req.required("targetUserId");
            if (db.byId("users", target) == null) throw new StubServer.ApiError(30211, "用户不存在");
            if (same(target, me.get("id"))) throw new StubServer.ApiError(30403, "不能添加自己为好友");
            int status = friendStatus(db, me, target);
            if (status == 2) throw new StubServer.ApiError(30404, "你们已经是好友了");
            List<Map<String, Object>> theirs = db.where("friend_requests", r -> same(r.get("userId"), target)
                    && same(r.get("targetUserId"), me.get("id")) && FoundRoutes.num(r.get("status")) == ContactsRoutes.WAITING);
            Map<String, Object> out = new LinkedHashMap<>();
            if (!theirs.isEmpty()) {
                for (Map<String, Object> r : theirs) r.put("status", ContactsRoutes.PASSED);
                out.put("status", 2);
                return out;
            }
            db.delete("friend_requests", r -> same(r.get("userId"), me.get("id")) && same(r.get("targetUserId"), target)
                    && FoundRoutes.num(r.get("status")) == ContactsRoutes.WAITING);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", me.get("id"));
            row.put("targetUserId", FoundRoutes.num(target));
            row.put("validMessages", req.str("message", ""));
            row.put("status", ContactsRoutes.WAITING);
            row.put("read", 0);
            db.insert("friend_requests", row);
            out.put("status", 1);
            return out;
        });

        // ---- science lives and paper communications ----
        s.route("search/live/findByKeyword", req -> {
            Map<String, Object> me = req.userOrNull();
            String keyword = req.str("keyword", "").trim();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> l : Db.page(lives(db, keyword), req.integer("page", 1), req.integer("pageSize", FoundRoutes.PAGE_SIZE))) {
                Map<String, Object> out = new LinkedHashMap<>();
                Object id = FoundRoutes.id(l);
                out.put("liveId", id);
                for (String f : new String[]{"liveNumber", "coverImage", "planStartTime", "title", "optVideoUrl", "webrtcUrl", "groupId"})
                    out.put(f, FoundRoutes.str(l.get(f)));
                out.put("highlightTitle", FoundRoutes.mark(FoundRoutes.str(l.get("title")), keyword));
                out.put("liveStatus", FoundRoutes.num(l.get("liveStatus")));
                out.put("liveTextId", FoundRoutes.num(l.get("liveTextId")));
                out.put("channelType", FoundRoutes.num(l.get("channelType")));
                out.put("liveBookingStatus", me != null && !db.where("live_bookings", b -> same(b.get("liveId"), id)
                        && same(b.get("userId"), me.get("id"))).isEmpty() ? 1 : 0);
                items.add(out);
            }
            return FoundRoutes.itemsOf(items);
        });
        s.route("search/selected/findByKeyword", req -> {
            String keyword = req.str("keyword", "").trim();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> p : Db.page(selected(db, keyword), req.integer("page", 1), req.integer("pageSize", FoundRoutes.PAGE_SIZE))) {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("selectedId", FoundRoutes.id(p));
                String topic = FoundRoutes.str(p.get("topic")).isEmpty() ? FoundRoutes.str(p.get("title")) : FoundRoutes.str(p.get("topic"));
                out.put("topic", topic);
                out.put("highlightTopic", FoundRoutes.mark(topic, keyword));
                out.put("introduction", FoundRoutes.str(p.get("introduction")));
                List<Object> images = new ArrayList<>();
                if (p.get("images") instanceof List) for (Object i : (List<?>) p.get("images")) images.add(Map.of("imageUrl", String.valueOf(i)));
                out.put("imageList", images);
                List<Object> tags = new ArrayList<>();
                if (p.get("tags") instanceof List) for (Object t : (List<?>) p.get("tags")) {
                    if (t instanceof List && ((List<?>) t).size() >= 2)
                        tags.add(Map.of("tagName", String.valueOf(((List<?>) t).get(0)), "tagValue", String.valueOf(((List<?>) t).get(1))));
                }
                out.put("tagList", tags);
                List<Object> liveList = new ArrayList<>();
                if (p.get("liveIds") instanceof List) for (Object l : (List<?>) p.get("liveIds")) liveList.add(Map.of("liveId", FoundRoutes.num(l)));
                out.put("liveList", liveList);
                items.add(out);
            }
            return FoundRoutes.itemsOf(items);
        });

        // ---- public meetings (the meeting square's search) ----
        s.route("search/metting/findByKeyword", req -> {
            Map<String, Object> me = req.userOrNull();
            String keyword = req.str("keyword", "").trim();
            List<Map<String, Object>> rows = db.where("meetings", m -> FoundRoutes.num(m.get("type")) == 1
                    && (FoundRoutes.num(m.get("m_status")) == MeetingRoutes.NOT_STARTED || FoundRoutes.num(m.get("m_status")) == MeetingRoutes.IN_PROGRESS)
                    && (holds(keyword, m.get("title"), m.get("meeting_num")) || ownerHolds(db, m, keyword)));
            return FoundRoutes.itemsOf(squareItems(db, me, rows, req, keyword));
        });
        s.route("meeting/home/homes", req -> {
            Map<String, Object> me = req.userOrNull();
            List<Map<String, Object>> rows = db.where("meetings", m -> FoundRoutes.num(m.get("type")) == 1
                    && (FoundRoutes.num(m.get("m_status")) == MeetingRoutes.NOT_STARTED || FoundRoutes.num(m.get("m_status")) == MeetingRoutes.IN_PROGRESS));
            return FoundRoutes.itemsOf(squareItems(db, me, rows, req, null));
        });
    }

    // ---- what a keyword finds ----

    static boolean holds(String keyword, Object... texts) {
        if (keyword == null || keyword.isEmpty()) return false;
        String k = keyword.toLowerCase();
        for (Object t : texts) if (t != null && String.valueOf(t).toLowerCase().contains(k)) return true;
        return false;
    }

    private static List<Map<String, Object>> clubs(Db db, String keyword) {
        return db.where("clubs", c -> holds(keyword, c.get("title"), c.get("content")));
    }

    private static List<Map<String, Object>> posts(Db db, String keyword) {
        List<Map<String, Object>> rows = db.where("club_subjects", p -> holds(keyword, p.get("title"), p.get("content")));
        rows.sort(Comparator.<Map<String, Object>>comparingLong(r -> FoundRoutes.id(r)).reversed());
        return rows;
    }

    private static List<Map<String, Object>> users(Db db, String keyword) {
        return db.where("users", u -> holds(keyword, FoundRoutes.name(u), u.get("workplace")));
    }

    private static List<Map<String, Object>> lives(Db db, String keyword) {
        return db.where("lives", l -> FoundRoutes.num(l.get("kind")) != CommunicationRoutes.DAILY && holds(keyword, l.get("title"), l.get("anchorName")));
    }

    private static List<Map<String, Object>> selected(Db db, String keyword) {
        return db.where("selected_papers", p -> holds(keyword, p.get("title"), p.get("topic"), p.get("introduction")));
    }

    private static boolean ownerHolds(Db db, Map<String, Object> m, String keyword) {
        Map<String, Object> owner = db.byId("users", m.get("owner_id"));
        return owner != null && holds(keyword, FoundRoutes.name(owner));
    }

    private static List<Object> squareItems(Db db, Map<String, Object> me, List<Map<String, Object>> rows, Req req, String keyword) {
        rows.sort(Comparator.comparingLong(m -> FoundRoutes.lnum(m.get("start_time"))));
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> m : Db.page(rows, req.integer("page", 1), req.integer("pageSize", FoundRoutes.PAGE_SIZE))) {
            Map<String, Object> out = new LinkedHashMap<>();
            Object id = FoundRoutes.id(m);
            Map<String, Object> owner = db.byId("users", m.get("owner_id"));
            String ownerName = owner == null ? "" : FoundRoutes.name(owner);
            out.put("id", id);
            out.put("meeting_num", FoundRoutes.num(m.get("meeting_num")));
            out.put("title", m.get("title"));
            out.put("highlight_title", FoundRoutes.mark(FoundRoutes.str(m.get("title")), keyword));
            out.put("real_name", ownerName);
            out.put("highlight_real_name", FoundRoutes.mark(ownerName, keyword));
            out.put("m_status", FoundRoutes.num(m.get("m_status")));
            out.put("start_time", FoundRoutes.lnum(m.get("start_time")));
            out.put("end_time", FoundRoutes.lnum(m.get("end_time")));
            out.put("self_created", me != null && same(m.get("owner_id"), me.get("id")) ? 1 : 2);
            boolean booked = me != null && !db.where("meeting_bookings", b -> same(b.get("meeting_id"), id)
                    && same(b.get("user_id"), me.get("id"))).isEmpty();
            out.put("status", booked ? 1 : 0);
            out.put("member_num", String.valueOf(db.where("meeting_bookings", b -> same(b.get("meeting_id"), id)).size()));
            items.add(out);
        }
        return items;
    }

    // ---- a paper's detail ----

    private static Object paperDetail(Db db, Map<String, Object> me, Map<String, Object> p) throws StubServer.ApiError {
        if (p == null) throw new StubServer.ApiError(30004, "该论文不存在");
        Object id = FoundRoutes.id(p);
        Map<String, Object> c = FoundRoutes.collection(db, id);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("userInfo", FoundRoutes.userInfo(db, me, c.get("userId")));
        out.put("title", p.get("title"));
        out.put("translatedTitle", p.get("cn_title"));
        out.put("authorName", p.get("author"));
        out.put("journalName", p.get("periodical"));
        out.put("doi", FoundRoutes.doi(p));
        out.put("postDate", p.get("publish_time"));
        out.put("pdfLink", p.get("pdf_link"));
        out.put("sourceLink", p.get("link"));
        out.put("brief", FoundRoutes.str(p.get("summary")));
        out.put("translatedBrief", FoundRoutes.str(p.get("brief")));
        out.put("translatedBriefStr", FoundRoutes.str(p.get("brief")).replaceAll("<[^>]*>", ""));
        out.put("commentCount", FoundRoutes.commentCount(db, 2, id));
        out.put("likeCount", likeCount(db, 3, id));
        out.put("isLike", liked(db, me, 3, id) ? 1 : 0);
        out.put("favoritesCount", db.where("user_library", r -> FoundRoutes.num(r.get("type")) == 2 && same(r.get("objectId"), id)).size());
        out.put("isFavorites", me != null && !db.where("user_library", r -> FoundRoutes.num(r.get("type")) == 2
                && same(r.get("objectId"), id) && same(r.get("userId"), me.get("id"))).isEmpty() ? 1 : 0);
        out.put("feedback", me != null && fedBack(db, me, FoundRoutes.idText(id)));
        return out;
    }

    private static boolean fedBack(Db db, Map<String, Object> me, String paperId) {
        return !db.where("translate_feedbacks", r -> same(r.get("userId"), me.get("id")) && same(r.get("paperId"), paperId)).isEmpty();
    }

    // ---- likes (the circle routes' table: targetType 1 an article, 3 a paper, 7 a post) ----

    static int likeCount(Db db, int targetType, Object id) {
        return db.where("likes", l -> FoundRoutes.num(l.get("targetType")) == targetType && same(l.get("targetId"), id)).size();
    }

    static boolean liked(Db db, Map<String, Object> me, int targetType, Object id) {
        return me != null && !db.where("likes", l -> FoundRoutes.num(l.get("targetType")) == targetType
                && same(l.get("targetId"), id) && same(l.get("userId"), me.get("id"))).isEmpty();
    }

    // ---- friends (the contacts routes' friend_requests) ----

    private static int friendStatus(Db db, Map<String, Object> me, Object other) {
        int status = 0;
        for (Map<String, Object> r : db.where("friend_requests", r -> (same(r.get("userId"), me.get("id")) && same(r.get("targetUserId"), other))
                || (same(r.get("userId"), other) && same(r.get("targetUserId"), me.get("id"))))) {
            int s = FoundRoutes.num(r.get("status"));
            if (s == ContactsRoutes.PASSED) return 2;
            if (s == ContactsRoutes.WAITING) status = 1;
        }
        return status;
    }

    private static boolean same(Object a, Object b) {
        return FoundRoutes.same(a, b);
    }
}
