/*
 * Registers request handlers on the StubServer that answer the club screens straight from the Db
 * tables, and builds each reply as an insertion-ordered map, so the JSON fields keep the order in
 * which they are put. List routes sort their rows with newest (creation time descending, then id
 * descending) and cut one page with page, which reads the request's page and pageSize (1 and
 * PAGE_SIZE by default) before returning itemsOf(items). Each post reply goes through postItem,
 * which uses author, counts comments and likes of TARGET_POST, and adds votes from
 * CommonRoutes.voteResult. The route for a post's detail adds one to that row's readCount while it
 * holds the db's lock. Rejected input raises StubServer.ApiError with a code and message, and ids
 * are compared with same and read as numbers with lnum, which gives 0 for null or text that is not
 * a number.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.tencent.imsdk.v2.ImCloud;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The paths of the club screens: the club square (categories and
 * their clubs), the user's clubs, a club's extended detail, its topics and posts, the recommended
 * posts and the club activities, publishing a post, a post's detail, and the upload token of the
 * post's pictures (UploadRoutes stands in for the storage).
 *
 * A post is a row of the circle routes' club_subjects (the server's "club subject": its share link and its delete
 * are the clubSubject paths): id, clubId, userId (or the staff's authorName... of a seeded row),
 * title, content, createTime, and, written here, pics (list of URLs), topicIds (list), virtualUserId,
 * readCount. Its comments and likes are the circle routes' comments and likes with targetType 7; the
 * club's members are the circle routes' club_follows; clubs are the circle routes' clubs (id,
 * title, avatar, background, content). A subject
 * with topStatus 2 is the club's pinned post.
 *
 * Tables of seed.json kept by these routes (entered by the server's staff): club_cates (id, cateName,
 * clubIds: the clubs of the category in their order), club_topics (id, clubId, title, intro),
 * club_activities (id, subjectId: the post the activity is, pic), club_essence (subjectId: the
 * posts the staff marked as featured). Written here: topic_reads (userId, topicId), upload_tokens.
 */
final class ClubRoutes {
    private ClubRoutes() {
    }

    static final int PAGE_SIZE = 10;
    /** The comments and likes of a post. */
    static final int TARGET_POST = 7;
    /** How many of the user's clubs the clubs tab shows before its "more" entry. */
    static final int SWIPER_CLUBS = 4;
    static final String CDN = "https://cdn.example/";

    static void register(StubServer s) {
        Db db = s.db;

        // ---- the club square ----
        s.route("content/cate/list", req -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : db.table("club_cates")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("cateId", num(c.get("id")));
                m.put("cateName", c.get("cateName"));
                out.add(m);
            }
            return out;
        });
        s.route("content/club/getClubByCateId", req -> {
            Map<String, Object> me = req.userOrNull();
            Map<String, Object> cate = db.byId("club_cates", req.required("cateId"));
            if (cate == null) throw new StubServer.ApiError(30101, "该分类不存在");
            List<Map<String, Object>> clubs = new ArrayList<>();
            for (Object id : list(cate.get("clubIds"))) {
                Map<String, Object> club = db.byId("clubs", idText(id));
                if (club != null) clubs.add(club);
            }
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> club : page(clubs, req)) {
                Map<String, Object> m = clubItem(db, club);
                m.put("joinFlag", follows(db, me, club.get("id")) ? 1 : 0);
                items.add(m);
            }
            return itemsOf(items);
        });

        // ---- the user's clubs, the last joined first ----
        s.route("content/club/getUserClubList", req -> {
            Map<String, Object> me = req.user();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> club : page(myClubs(db, me), req)) items.add(clubItem(db, club));
            return itemsOf(items);
        });
        s.route("content/club/getUserClubListForSwiper", req -> {
            Map<String, Object> me = req.user();
            List<Map<String, Object>> clubs = myClubs(db, me);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> club : clubs.subList(0, Math.min(SWIPER_CLUBS, clubs.size()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("clubId", num(club.get("id")));
                m.put("icon", str(club.get("avatar")));
                m.put("title", club.get("title"));
                list.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("clubList", list);
            out.put("moreFlag", clubs.size() > SWIPER_CLUBS ? 1 : 0);
            return out;
        });

        // The club's group chat (its IM group); no live talk is linked to a club here (liveId 0).
        s.route("content/club/clubExtendDetail", req -> {
            Map<String, Object> club = club(db, req.required("clubId"));
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("groupId", "club_" + num(club.get("id")));
            // the group is made (or kept) on the IM service under the club's name, as the real server does
            ImCloud.nameGroup("club_" + num(club.get("id")), str(club.get("title")));
            group.put("memberCount", db.where("club_follows", r -> same(r.get("clubId"), club.get("id"))).size());
            group.put("isVirtual", 0);
            Map<String, Object> live = new LinkedHashMap<>();
            live.put("liveId", 0);
            live.put("liveNumber", "");
            live.put("channelType", 0);
            live.put("businessType", 0);
            live.put("webrtcUrl", "");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("groupInfo", group);
            out.put("liveDetail", live);
            return out;
        });

        // ---- activities and recommended posts (the clubs tab) ----
        s.route("content/clubActivity/getList", req -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : db.table("club_activities")) {
                Map<String, Object> post = db.byId("club_subjects", a.get("subjectId"));
                if (post == null) continue;
                Map<String, Object> club = db.byId("clubs", post.get("clubId"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("postsId", num(post.get("id")));
                m.put("title", post.get("title"));
                m.put("pic", str(a.get("pic")));
                m.put("clubName", club == null ? "" : club.get("title"));
                out.add(m);
            }
            return out;
        });
        s.route("recommend/client/rec/getClubRecList", req -> {
            Map<String, Object> me = req.userOrNull();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> post : page(newest(db.table("club_subjects")), req)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("targetId", String.valueOf(num(post.get("id"))));
                Map<String, Object> content = postItem(db, me, post);
                content.put("postsId", String.valueOf(num(post.get("id"))));
                m.put("content", content);
                items.add(m);
            }
            return itemsOf(items);
        });

        // ---- topics ----
        s.route("content/topic/getClubTopicListForSwiper", req -> {
            Map<String, Object> club = club(db, req.required("clubId"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : topicsOf(db, club.get("id"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("topicId", num(t.get("id")));
                m.put("title", t.get("title"));
                list.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("topicList", list);
            return out;
        });
        s.route("content/topic/getClubTopicList", req -> {
            Map<String, Object> club = club(db, req.required("clubId"));
            List<Map<String, Object>> topics = topicsOf(db, club.get("id"));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> t : page(topics, req)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("topicId", num(t.get("id")));
                m.put("title", t.get("title"));
                m.put("postsCount", String.valueOf(postsOfTopic(db, t.get("id")).size()));
                items.add(m);
            }
            Map<String, Object> out = itemsOf(items);
            out.put("total", String.valueOf(topics.size()));
            return out;
        });
        // Each view counts once a user (readCount: how many users read the topic).
        s.route("content/topic/getTopicById", req -> {
            Map<String, Object> me = req.userOrNull();
            Map<String, Object> t = db.byId("club_topics", req.required("topicId"));
            if (t == null) throw new StubServer.ApiError(30102, "该话题不存在");
            if (me != null && db.where("topic_reads", r -> same(r.get("userId"), me.get("id"))
                    && same(r.get("topicId"), t.get("id"))).isEmpty()) {
                Map<String, Object> read = new LinkedHashMap<>();
                read.put("userId", me.get("id"));
                read.put("topicId", t.get("id"));
                db.insert("topic_reads", read);
            }
            Map<String, Object> club = db.byId("clubs", t.get("clubId"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("clubId", num(t.get("clubId")));
            out.put("clubFollowFlag", follows(db, me, t.get("clubId")) ? 1 : 0);
            out.put("clubName", club == null ? "" : club.get("title"));
            out.put("title", t.get("title"));
            out.put("postsCount", postsOfTopic(db, t.get("id")).size());
            out.put("readCount", db.where("topic_reads", r -> same(r.get("topicId"), t.get("id"))).size());
            out.put("intro", str(t.get("intro")));
            return out;
        });

        // ---- posts ----
        s.route("content/clubPosts/getPostsListByTopicId", req -> {
            Map<String, Object> me = req.userOrNull();
            String topicId = req.required("topicId");
            if (db.byId("club_topics", topicId) == null) throw new StubServer.ApiError(30102, "该话题不存在");
            return postItems(db, me, page(newest(postsOfTopic(db, topicId)), req));
        });
        // tagId 0: the newest first; 1: the posts the staff featured.
        s.route("content/clubPosts/getPostListByClubId", req -> {
            Map<String, Object> me = req.userOrNull();
            Map<String, Object> club = club(db, req.required("clubId"));
            int tag = req.integer("tagId", 0);
            List<Map<String, Object>> posts = db.where("club_subjects", r -> same(r.get("clubId"), club.get("id"))
                    && (tag != 1 || featured(db, r.get("id"))));
            return postItems(db, me, page(newest(posts), req));
        });
        s.route("content/clubPosts/getTopPostByClubId", req -> {
            Map<String, Object> club = club(db, req.required("clubId"));
            List<Map<String, Object>> top = newest(db.where("club_subjects", r -> same(r.get("clubId"), club.get("id"))
                    && num(r.get("topStatus")) == 2));
            if (top.isEmpty()) return null;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("postsId", num(top.get(0).get("id")));
            out.put("title", top.get(0).get("title"));
            return out;
        });
        s.route("content/clubPosts/detail", req -> {
            Map<String, Object> me = req.userOrNull();
            Map<String, Object> post = db.byId("club_subjects", req.required("postsId"));
            if (post == null) throw new StubServer.ApiError(30004, "该帖子已被删除");
            synchronized (db) {
                post.put("readCount", num(post.get("readCount")) + 1);
            }
            Map<String, Object> item = postItem(db, me, post);
            Map<String, Object> posts = new LinkedHashMap<>();
            posts.put("title", post.get("title"));
            posts.put("content", str(post.get("content")));
            posts.put("picList", item.get("pics"));
            posts.put("topics", item.get("topics"));
            posts.put("publishTimeStr", item.get("publishTime"));
            posts.put("likeCount", item.get("likeCount"));
            posts.put("isLike", item.get("likeState"));
            posts.put("commentCount", item.get("commentCount"));
            posts.put("shareCount", item.get("shareCount"));
            posts.put("votes", item.get("votes"));
            posts.put("isMine", me != null && same(post.get("userId"), me.get("id")) ? 1 : 0);
            boolean activity = !db.where("club_activities", r -> same(r.get("subjectId"), post.get("id"))).isEmpty();
            posts.put("isActivity", activity ? 1 : 0);
            posts.put("activityType", num(post.get("activityType")));
            posts.put("activityContent", str(post.get("activityContent")));
            Map<String, Object> club = db.byId("clubs", post.get("clubId"));
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("clubId", num(post.get("clubId")));
            c.put("title", club == null ? "" : club.get("title"));
            c.put("avatar", club == null ? "" : str(club.get("avatar")));
            c.put("contentCount", String.valueOf(db.where("club_subjects", r -> same(r.get("clubId"), post.get("clubId"))).size()));
            c.put("followCount", db.where("club_follows", r -> same(r.get("clubId"), post.get("clubId"))).size());
            c.put("followFlag", follows(db, me, post.get("clubId")) ? 1 : 0);
            Map<String, Object> user = new LinkedHashMap<>(castMap(item.get("userInfo")));
            user.put("virtualStatus", item.get("virtualState"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("posts", posts);
            out.put("club", c);
            out.put("userInfo", user);
            return out;
        });
        // A member of the club publishes; the title is needed, and a text or a picture.
        s.route("content/clubPosts/create", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> club = club(db, req.str("clubId", "0"));
            if (!follows(db, me, club.get("id"))) throw new StubServer.ApiError(30103, "请先加入该小组");
            String title = req.str("title", "").trim();
            String content = req.str("content", "").trim();
            List<String> pics = strings(req, "picList");
            if (title.isEmpty()) throw new StubServer.ApiError(80000, "标题不能为空");
            if (title.length() > 50) throw new StubServer.ApiError(80000, "标题最多50个字");
            if (content.isEmpty() && pics.isEmpty()) throw new StubServer.ApiError(80000, "请输入内容或添加图片");
            List<Long> topicIds = new ArrayList<>();
            for (String t : strings(req, "topicIds")) {
                Map<String, Object> topic = db.byId("club_topics", t);
                if (topic == null || !same(topic.get("clubId"), club.get("id")))
                    throw new StubServer.ApiError(30102, "该话题不存在");
                topicIds.add(lnum(topic.get("id")));
            }
            String virtual = req.str("virtualUserId", "");
            if (!virtual.isEmpty() && !virtual.equals("V" + lnum(me.get("id"))))
                throw new StubServer.ApiError(20403, "虚拟身份不属于当前用户");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("clubId", lnum(club.get("id")));
            row.put("userId", me.get("id"));
            row.put("title", title);
            row.put("content", content);
            row.put("pics", pics);
            row.put("topicIds", topicIds);
            row.put("virtualUserId", virtual);
            row.put("topStatus", 0);
            Map<String, Object> post = db.insert("club_subjects", row);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("postsId", lnum(post.get("id")));
            return out;
        });

        // The token that the pictures' upload (stubs/qiniu, qiniu/upload) carries.
        s.route("content/upload/getToken", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", me.get("id"));
            row.put("token", UUID.randomUUID().toString().replace("-", ""));
            db.insert("upload_tokens", row);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("token", row.get("token"));
            return out;
        });
    }

    // ---- rows as the screens read them ----

    private static Map<String, Object> clubItem(Db db, Map<String, Object> club) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("clubId", num(club.get("id")));
        m.put("icon", str(club.get("avatar")));
        m.put("title", club.get("title"));
        m.put("content", str(club.get("content")));
        m.put("contentCount", String.valueOf(db.where("club_subjects", r -> same(r.get("clubId"), club.get("id"))).size()));
        m.put("followCount", String.valueOf(db.where("club_follows", r -> same(r.get("clubId"), club.get("id"))).size()));
        return m;
    }

    static Map<String, Object> postItems(Db db, Map<String, Object> me, List<Map<String, Object>> posts) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> post : posts) {
            Map<String, Object> m = postItem(db, me, post);
            m.put("postsId", num(post.get("id")));
            items.add(m);
        }
        return itemsOf(items);
    }

    /** A post as the lists show it (the fields of the list beans' items). */
    private static Map<String, Object> postItem(Db db, Map<String, Object> me, Map<String, Object> post) {
        Object id = post.get("id");
        Map<String, Object> club = db.byId("clubs", post.get("clubId"));
        boolean virtual = !str(post.get("virtualUserId")).isEmpty();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("clubId", num(post.get("clubId")));
        m.put("clubName", club == null ? "" : club.get("title"));
        m.put("userInfo", author(db, post, virtual));
        m.put("virtualState", virtual ? 1 : 0);
        m.put("title", post.get("title"));
        m.put("content", str(post.get("content")));
        List<Object> topics = new ArrayList<>();
        for (Object t : list(post.get("topicIds"))) {
            Map<String, Object> topic = db.byId("club_topics", idText(t));
            if (topic == null) continue;
            Map<String, Object> tm = new LinkedHashMap<>();
            tm.put("topicId", String.valueOf(num(topic.get("id"))));
            tm.put("title", "#" + topic.get("title") + "#");
            topics.add(tm);
        }
        m.put("topics", topics);
        m.put("pics", new ArrayList<>(list(post.get("pics"))));
        m.put("publishTime", time(post.get("createTime")));
        m.put("shareCount", 0);
        m.put("commentCount", db.where("comments", r -> num(r.get("targetType")) == TARGET_POST && same(r.get("targetId"), id)).size());
        m.put("likeCount", db.where("likes", r -> num(r.get("targetType")) == TARGET_POST && same(r.get("targetId"), id)).size());
        m.put("likeState", me != null && !db.where("likes", r -> num(r.get("targetType")) == TARGET_POST
                && same(r.get("targetId"), id) && same(r.get("userId"), me.get("id"))).isEmpty() ? 1 : 0);
        List<Object> votes = new ArrayList<>();
        for (Map<String, Object> v : db.where("votes", r -> same(r.get("subjectId"), id))) {
            Map<String, Object> result = CommonRoutes.voteResult(db, v, me == null ? null : me.get("id"));
            Map<String, Object> vm = new LinkedHashMap<>();
            vm.put("title", v.get("title"));
            vm.put("optionList", result.get("optionList"));
            vm.put("isFinish", num(v.get("isFinish")));
            vm.put("showStatus", 1);
            vm.put("number", result.get("number"));
            vm.put("isMine", result.get("isMine"));
            vm.put("endTimeStr", str(v.get("endTimeStr")));
            votes.add(vm);
        }
        m.put("votes", votes);
        return m;
    }

    /** The author: a user (under the virtual identity when the post was signed with it), or the staff's byline. */
    private static Map<String, Object> author(Db db, Map<String, Object> post, boolean virtual) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> u = post.get("userId") == null ? null : db.byId("users", post.get("userId"));
        if (u != null) {
            out.put("userId", String.valueOf(lnum(u.get("id"))));
            if (virtual) {
                out.put("realName", u.get("virtual_name") == null ? "科研人" + lnum(u.get("id")) : u.get("virtual_name"));
                out.put("avatar", MeetingRoutes.DEFAULT_AVATAR);
                out.put("showInfo", "");
            } else {
                out.put("realName", MeetingRoutes.name(u));
                String a = str(u.get("avatar"));
                out.put("avatar", a.isEmpty() ? MeetingRoutes.DEFAULT_AVATAR : a);
                out.put("showInfo", (str(u.get("workplace")) + " " + str(u.get("job_title"))).trim());
            }
            out.put("certStatus", num(u.get("certStatus")));
        } else {
            out.put("userId", "");
            out.put("realName", str(post.get("authorName")));
            out.put("avatar", MeetingRoutes.DEFAULT_AVATAR);
            out.put("showInfo", (str(post.get("authorWorkplace")) + " " + str(post.get("authorJob"))).trim());
            out.put("certStatus", 0);
        }
        return out;
    }

    private static Map<String, Object> club(Db db, String clubId) throws StubServer.ApiError {
        Map<String, Object> club = db.byId("clubs", clubId);
        if (club == null) throw new StubServer.ApiError(30005, "该小组不存在");
        return club;
    }

    private static List<Map<String, Object>> myClubs(Db db, Map<String, Object> me) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> mine = db.where("club_follows", r -> same(r.get("userId"), me.get("id")));
        for (int i = mine.size() - 1; i >= 0; i--) {
            Map<String, Object> club = db.byId("clubs", mine.get(i).get("clubId"));
            if (club != null) out.add(club);
        }
        return out;
    }

    private static List<Map<String, Object>> topicsOf(Db db, Object clubId) {
        return db.where("club_topics", r -> same(r.get("clubId"), clubId));
    }

    private static List<Map<String, Object>> postsOfTopic(Db db, Object topicId) {
        return db.where("club_subjects", r -> {
            for (Object t : list(r.get("topicIds"))) if (same(t, topicId)) return true;
            return false;
        });
    }

    private static boolean featured(Db db, Object subjectId) {
        return !db.where("club_essence", r -> same(r.get("subjectId"), subjectId)).isEmpty();
    }

    private static boolean follows(Db db, Map<String, Object> me, Object clubId) {
        return me != null && !db.where("club_follows", r -> same(r.get("userId"), me.get("id"))
                && same(r.get("clubId"), clubId)).isEmpty();
    }

    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.<Map<String, Object>>comparingLong(r -> lnum(r.get("createTime")))
                .thenComparingLong(r -> lnum(r.get("id"))).reversed());
        return out;
    }

    private static <T> List<T> page(List<T> rows, Req req) {
        return Db.page(rows, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE));
    }

    private static Map<String, Object> itemsOf(List<?> items) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("items", items);
        return out;
    }

    /** The strings of a JSON array field of the body (null or absent: none). */
    private static List<String> strings(Req req, String field) {
        List<String> out = new ArrayList<>();
        if (req.json == null || !req.json.has(field) || !req.json.get(field).isJsonArray()) return out;
        for (JsonElement e : req.json.getAsJsonArray(field))
            if (!e.isJsonNull() && !e.getAsString().trim().isEmpty()) out.add(e.getAsString().trim());
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    private static String time(Object millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(lnum(millis)));
    }

    private static String idText(Object id) {
        return String.valueOf(lnum(id));
    }

    private static String str(Object o) {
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

    static boolean same(Object a, Object b) {
        return CommonRoutes.same(a, b);
    }
}
