package stubserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The paths of the found screens: the subjects a user follows,
 * the papers collected each day in them (and the history), the cooperative journals, the
 * recommended articles of each classification, the user's notes and minutes (written by the circle
 * routes' content/note/save).
 *
 * Seeded (staff) tables read here:
 * - tag_subjects: id, subjectName, childList [{subjectId, subjectName}] (first-level subjects and
 *   their second-level ones).
 * - papers (the home routes'): id (the app's translatedId), title, cn_title, author, periodical, publish_time,
 *   link (https://doi.example.org/DOI), pdf_link, brief, summary.
 * - paper_collections: paperId, subjectId (second level), collectDaysAgo (the day the server
 *   collected it: 0 today, 1 yesterday ...), cooperate (1: from a cooperative journal).
 * - article_classifies (the circle routes'): classifyId, classifyName; articles (the circle routes'
 *   table) carry classifyId, createTime (millis) and the writer's userId or, for the staff's,
 *   authorName/authorWorkplace/authorJob.
 * Tables kept here:
 * - user_subjects: userId, subjectId.
 * Read here: notes (the circle routes'): userId, title, content (HTML), type (1 a note, 2 a meeting's), meetingId,
 *   updateTime or createTime (millis); likes and comments (the circle routes') of papers;
 *   user_library (the meeting routes'): the files imported into it (the contacts routes'), served at
 *   their url.
 */
final class FoundRoutes {
    private FoundRoutes() {
    }

    static final int PAGE_SIZE = 10;
    /** The picture the server shows for a member who has none. */
    static final String DEFAULT_AVATAR = "https://img.peltanix.example/avatar/default.png";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(StubServer s) {
        Db db = s.db;

        // ---- subjects ----
        s.route("user/tagSubject/getSubjects", req -> {
            Map<String, Object> me = req.user();
            Set<String> mine = subjectsOf(db, me);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> first : db.table("tag_subjects")) {
                List<Object> children = new ArrayList<>();
                int selected = 0;
                for (Map<String, Object> c : children(first)) {
                    Map<String, Object> child = new LinkedHashMap<>();
                    String id = idText(c.get("subjectId"));
                    child.put("subjectId", id);
                    child.put("subjectName", c.get("subjectName"));
                    child.put("selected", mine.contains(id));
                    if (mine.contains(id)) selected++;
                    children.add(child);
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("subjectName", first.get("subjectName"));
                row.put("childSelectNum", selected);
                row.put("open", false);
                row.put("childList", children);
                out.add(row);
            }
            return out;
        });
        // The user's chosen subjects replace the earlier ones; none at all is refused.
        s.route("user/tagSubject/saveUserSubjects", req -> {
            Map<String, Object> me = req.user();
            List<String> ids = new ArrayList<>();
            if (req.json != null && req.json.has("subjects") && req.json.get("subjects").isJsonArray())
                req.json.getAsJsonArray("subjects").forEach(e -> ids.add(e.getAsString()));
            Set<String> known = new LinkedHashSet<>();
            for (Map<String, Object> first : db.table("tag_subjects"))
                for (Map<String, Object> c : children(first)) known.add(idText(c.get("subjectId")));
            Set<String> chosen = new LinkedHashSet<>();
            for (String id : ids) if (known.contains(id)) chosen.add(id);
            if (chosen.isEmpty()) throw new StubServer.ApiError(30010, "请选择学科");
            db.delete("user_subjects", r -> same(r.get("userId"), me.get("id")));
            for (String id : chosen) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", me.get("id"));
                row.put("subjectId", id);
                db.insert("user_subjects", row);
            }
            return null;
        });
        // The first-level subjects under which the user chose any.
        s.route("user/tagSubject/getLevel1TagSubjectList", req -> {
            Set<String> mine = subjectsOf(db, req.user());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> first : db.table("tag_subjects")) {
                boolean any = false;
                for (Map<String, Object> c : children(first)) any |= mine.contains(idText(c.get("subjectId")));
                if (!any) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("subjectName", first.get("subjectName"));
                out.add(row);
            }
            return out;
        });

        // ---- papers collected each day ----
        // Today's figures: all of today's papers and those in the user's subjects; a user without
        // subjects is sent to choose them (30010).
        s.route("content/literature/getStatisticsOfTheDay", req -> statistics(db, req.user(), true));
        s.route("content/literature/getStatisticsHistorically", req -> statistics(db, req.user(), false));
        s.route("content/literature/getLiteratureListOfTheDay", req -> literature(db, req, true));
        s.route("content/literature/getLiteratureListHistorically", req -> literature(db, req, false));
        s.route("content/dissertation/getCooperateList", req -> {
            Map<String, Object> me = req.userOrNull();
            return paged(db, me, collected(db, c -> num(c.get("cooperate")) == 1), req);
        });

        // ---- recommended articles ----
        s.route("content/article/getShowClassifyList", req -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : db.table("article_classifies")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("classifyId", num(c.get("classifyId")));
                row.put("classifyName", c.get("classifyName"));
                out.add(row);
            }
            return out;
        });
        s.route("content/article/recommend", req -> articles(db, req, 0));
        s.route("content/article/recommendByClassifyId", req -> articles(db, req, req.integer("classifyId", 0)));

        // ---- files ----
        // An imported file (the contacts routes' content/information/importToUser) at its url:
        // library/<objectId>/<name>.
        s.route("library/", req -> {
            String[] path = req.path.split("/");
            for (Map<String, Object> r : db.where("user_library", x -> path.length > 1 && same(x.get("objectId"), path[1])))
                if (r.get("content") != null) return new StubServer.Raw(r.get("content"));
            throw new StubServer.ApiError(30733, "资料不存在");
        });

        // ---- notes and minutes ----
        // type 0 all of the user's notes, 2 the notes of meetings; the newest first.
        s.route("content/note/list", req -> {
            Map<String, Object> me = req.user();
            int type = req.integer("type", 0);
            List<Map<String, Object>> rows = db.where("notes", r -> same(r.get("userId"), me.get("id"))
                    && (type == 0 || num(r.get("type")) == type));
            rows.sort(Comparator.<Map<String, Object>>comparingLong(r -> id(r)).reversed());
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> r : Db.page(rows, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE)))
                items.add(note(db, r));
            return itemsOf(items);
        });
        s.route("content/note/detail", req -> note(db, ownNote(db, req.user(), req.required("id"))));
        s.route("content/note/delete", req -> {
            Map<String, Object> r = ownNote(db, req.user(), req.required("id"));
            db.delete("notes", x -> x == r);
            return null;
        });
    }

    // ---- subjects ----

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> children(Map<String, Object> first) {
        Object o = first.get("childList");
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
    }

    static Set<String> subjectsOf(Db db, Map<String, Object> me) {
        Set<String> out = new LinkedHashSet<>();
        if (me == null) return out;
        for (Map<String, Object> r : db.where("user_subjects", r -> same(r.get("userId"), me.get("id"))))
            out.add(idText(r.get("subjectId")));
        return out;
    }

    // ---- papers ----

    /** The collected papers whose collection row passes the test, the newest collected first. */
    static List<Map<String, Object>> collected(Db db, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> cs = db.where("paper_collections", test);
        cs.sort(Comparator.comparingInt(c -> num(c.get("collectDaysAgo"))));
        for (Map<String, Object> c : cs) {
            Map<String, Object> p = db.byId("papers", c.get("paperId"));
            if (p != null) rows.add(p);
        }
        return rows;
    }

    /** The collection row of a paper (an empty one for a paper the server did not collect). */
    static Map<String, Object> collection(Db db, Object paperId) {
        List<Map<String, Object>> cs = db.where("paper_collections", c -> same(c.get("paperId"), paperId));
        return cs.isEmpty() ? new LinkedHashMap<>() : cs.get(0);
    }

    /** The DOI: the path of the paper's link at the DOI resolver. */
    static String doi(Map<String, Object> paper) {
        String link = str(paper.get("link"));
        int i = link.indexOf("://");
        int slash = i < 0 ? -1 : link.indexOf('/', i + 3);
        return slash < 0 ? "" : link.substring(slash + 1);
    }

    private static Object statistics(Db db, Map<String, Object> me, boolean today) throws StubServer.ApiError {
        Set<String> mine = subjectsOf(db, me);
        if (mine.isEmpty()) throw new StubServer.ApiError(30010, "请先选择感兴趣的学科");
        List<Map<String, Object>> all = db.where("paper_collections", c -> (num(c.get("collectDaysAgo")) == 0) == today);
        long recommended = all.stream().filter(c -> mine.contains(idText(c.get("subjectId")))).count();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", all.size());
        out.put("recommendCount", recommended);
        out.put("currentDateNode", LocalDate.now().format(DAY));
        return out;
    }

    /** isRecommend 1: only the papers in the user's subjects. */
    @SuppressWarnings("unchecked")
    private static Object literature(Db db, Req req, boolean today) throws StubServer.ApiError {
        Map<String, Object> me = req.user();
        Set<String> mine = subjectsOf(db, me);
        boolean recommend = req.integer("isRecommend", 0) == 1;
        Map<String, Object> data = paged(db, me, collected(db, c -> (num(c.get("collectDaysAgo")) == 0) == today
                && (!recommend || mine.contains(idText(c.get("subjectId"))))), req);
        // the row type of the daily list: 2 a paper of the day, 4 an earlier one
        for (Object item : (List<?>) data.get("items")) ((Map<String, Object>) item).put("itemType", today ? 2 : 4);
        return data;
    }

    private static Map<String, Object> paged(Db db, Map<String, Object> me, List<Map<String, Object>> rows, Req req) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> r : Db.page(rows, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE)))
            items.add(paperItem(db, me, r, null));
        Map<String, Object> data = itemsOf(items);
        data.put("totalStr", String.valueOf(rows.size()));
        return data;
    }

    /** A paper as the lists show it; highlight: the keyword to mark in the title, or null. */
    static Map<String, Object> paperItem(Db db, Map<String, Object> me, Map<String, Object> r, String highlight) {
        Map<String, Object> out = new LinkedHashMap<>();
        Object id = id(r);
        out.put("translatedId", id);
        Map<String, Object> c = collection(db, id);
        out.put("title", r.get("title"));
        out.put("translatedTitle", r.get("cn_title"));
        if (highlight != null) out.put("highlightTitle", mark(str(r.get("title")), highlight));
        out.put("authorName", r.get("author"));
        out.put("journalName", r.get("periodical"));
        out.put("postDate", r.get("publish_time"));
        out.put("doi", doi(r));
        out.put("dissertationType", num(c.get("cooperate")) == 1 ? 2 : 1);
        out.put("currentDateNode", LocalDate.now().minusDays(num(c.get("collectDaysAgo"))).format(DAY));
        out.put("commentCount", commentCount(db, 2, id));
        out.put("likeCount", SearchRoutes.likeCount(db, 3, id));
        out.put("isLike", SearchRoutes.liked(db, me, 3, id) ? 1 : 0);
        out.put("userInfo", userInfo(db, me, c.get("userId")));
        return out;
    }

    /** The comments (the circle routes' table) on a target: targetType 1 an article, 2 a paper. */
    static int commentCount(Db db, int targetType, Object id) {
        return db.where("comments", c -> num(c.get("targetType")) == targetType && same(c.get("targetId"), id)).size();
    }

    /** The member who brought a paper or article in, as {userId, isFollow, avatar, realName, ...}. */
    static Map<String, Object> userInfo(Db db, Map<String, Object> me, Object userId) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> u = userId == null ? null : db.byId("users", userId);
        if (u == null) return out;
        out.put("userId", idText(u.get("id")));
        out.put("realName", name(u));
        out.put("avatar", str(u.get("avatar")).isEmpty() ? DEFAULT_AVATAR : u.get("avatar"));
        out.put("workplace", str(u.get("workplace")));
        out.put("jobTitle", str(u.get("job_title")));
        out.put("isFollow", me != null && !db.where("user_follows", f -> same(f.get("userId"), me.get("id"))
                && same(f.get("followUserId"), u.get("id"))).isEmpty() ? 1 : 0);
        return out;
    }

    /** The keyword's first place in the text, marked as the server's search marks it. */
    static String mark(String text, String keyword) {
        if (keyword == null || keyword.isEmpty()) return text;
        int i = text.toLowerCase().indexOf(keyword.toLowerCase());
        if (i < 0) return text;
        return text.substring(0, i) + "<font color='#FF9500'>" + text.substring(i, i + keyword.length()) + "</font>"
                + text.substring(i + keyword.length());
    }

    // ---- articles ----

    private static Object articles(Db db, Req req, int classifyId) {
        Map<String, Object> me = req.userOrNull();
        List<Map<String, Object>> rows = db.where("articles", r -> classifyId == 0 || num(r.get("classifyId")) == classifyId);
        rows.sort(Comparator.<Map<String, Object>>comparingLong(r -> lnum(r.get("createTime"))).reversed());
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> r : Db.page(rows, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE))) {
            Map<String, Object> a = new LinkedHashMap<>();
            Object id = id(r);
            a.put("articleId", idText(id));
            a.put("title", r.get("title"));
            a.put("content", r.get("content"));
            a.put("thumbnailUrl", r.get("thumbnailUrl"));
            a.put("publishTime", LocalDateTime.ofInstant(Instant.ofEpochMilli(lnum(r.get("createTime"))), ZoneId.systemDefault()).format(MINUTE));
            a.put("commentCount", commentCount(db, 1, id));
            a.put("likeCount", SearchRoutes.likeCount(db, 1, id));
            a.put("isLike", SearchRoutes.liked(db, me, 1, id) ? 1 : 0);
            Map<String, Object> author = userInfo(db, me, r.get("userId"));
            if (author.isEmpty()) {
                // an article of the server's staff: its author as the circle routes' table names them
                author.put("realName", str(r.get("authorName")));
                author.put("avatar", DEFAULT_AVATAR);
                author.put("workplace", str(r.get("authorWorkplace")));
                author.put("jobTitle", str(r.get("authorJob")));
            }
            a.put("userInfo", author);
            items.add(a);
        }
        return itemsOf(items);
    }

    // ---- notes ----

    private static Map<String, Object> ownNote(Db db, Map<String, Object> me, String id) throws StubServer.ApiError {
        Map<String, Object> r = db.byId("notes", id);
        if (r == null) throw new StubServer.ApiError(30305, "笔记已删除");
        if (!same(r.get("userId"), me.get("id"))) throw new StubServer.ApiError(20403, "只能查看自己的笔记");
        return r;
    }

    private static Map<String, Object> note(Db db, Map<String, Object> r) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id(r));
        String content = str(r.get("content"));
        out.put("title", str(r.get("title")));
        out.put("content", content);
        out.put("contentStr", content.replaceAll("<[^>]*>", ""));
        long at = r.get("updateTime") != null ? lnum(r.get("updateTime")) : lnum(r.get("createTime"));
        out.put("time", LocalDateTime.ofInstant(Instant.ofEpochMilli(at), ZoneId.systemDefault()).format(MINUTE));
        int type = num(r.get("type")) == 2 ? 2 : 1;
        out.put("type", type);
        String meetingId = str(r.get("meetingId"));
        Map<String, Object> m = meetingId.isEmpty() ? null : db.byId("meetings", meetingId);
        out.put("meetingId", meetingId);
        out.put("meetingName", m == null ? "" : str(m.get("title")));
        return out;
    }

    // ---- values ----

    static Map<String, Object> itemsOf(List<Object> items) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("items", items);
        return out;
    }

    static String idText(Object id) {
        return id instanceof Number ? String.valueOf(((Number) id).longValue()) : String.valueOf(id);
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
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

    static long id(Map<String, Object> row) {
        return lnum(row.get("id"));
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && idText(a).equals(idText(b));
    }

    /** A member's name: the real name, else the nickname, else "用户" and the id. */
    static String name(Map<String, Object> u) {
        if (u == null) return "";
        String n = str(u.get("real_name"));
        if (n.isEmpty()) n = str(u.get("nickname"));
        return n.isEmpty() ? "用户" + id(u) : n;
    }
}
