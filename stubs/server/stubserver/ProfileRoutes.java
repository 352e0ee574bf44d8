package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The paths of the profile screens: a user's profile (read and
 * edit, the avatar upload), identity authentication (the proof, its review state), the subject
 * domains a user or a device follows, the education dictionary, the virtual identity, the follow
 * lists (my follows, who follows me, the journals I follow), the tabs of a user's page (posts, lives,
 * a journal's papers), feedback and the scholars of a name.
 *
 * What these routes add to a user row (users of the login routes, the register routes' fields
 * real_name, identity_type, identity_name, workplace, job_title, subjects as the register routes
 * write them): title (the introduction),
 * user_works, user_educations (lists as the app sends them), certStatus (0 none, 1 under review,
 * 2 certified, 3 refused), status (1 active, 2 disabled, 3 cancelled; 1 when absent), user_type
 * (1 an ordinary user, 2 a journal/media account; 1 when absent), virtual_name, virtual_user_id.
 *
 * Tables kept here:
 * - identity_auths: userId, realName, identityType, identityTypeName, workplace, jobTitle, authImg,
 *   authStatus (1 under review; 2 and 3 are set by the staff's review).
 * - device_subjects: deviceId, subjects (ids), the domains picked before logging in.
 * - feedbacks: userId, contact, content, type.
 * - avatars: userId, url, size (the pictures uploaded by user/user/upload).
 * Follows are the meeting routes' user_follows (userId, followUserId); friends are the contacts
 * routes' friend_requests of status 2 (passed), read here for the profile's friendStatus and removed
 * by user/friend/remove.
 * Seed tables of these routes (entered by the server's staff): study_subjects (the subject tree:
 * id, subjectName, childList of id, subjectName), education_dict (educationId, educationName).
 */
final class ProfileRoutes {
    private ProfileRoutes() {
    }

    private static final int PAGE_SIZE = 10;
    /** Where the server keeps uploaded pictures. */
    static final String IMAGE_HOST = "https://img.peltanix.example/upload/";
    /** The invitation page of the server's site; the code names who invites. */
    static final String INVITE_PAGE = "https://www.peltanix.example/invite?shareCode=";
    static final int CODE_BAD_PARAM = 40001;
    static final int CODE_FORBIDDEN = 20403;
    static final int CODE_NO_USER = 30211;
    static final int CODE_AUTH_PENDING = 30301;
    static final int CODE_NAME_TAKEN = 30302;

    static void register(StubServer s) {
        Db db = s.db;

        // ---- profile ----
        s.route("user/user/info/profile", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> u = db.byId("users", req.required("userId"));
            if (u == null) throw new StubServer.ApiError(CODE_NO_USER, "用户不存在");
            return profile(db, me, u);
        });
        // The logged-in user's own header of the "me" tab.
        s.route("user/user/infoBaseSelf", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("userId", String.valueOf(num(me.get("id"))));
            out.put("realName", MeetingRoutes.name(me));
            out.put("avatar", me.get("avatar"));
            out.put("workplace", me.get("workplace"));
            out.put("jobTitle", me.get("job_title"));
            return out;
        });
        s.route("user/user/edit/profile", req -> {
            Map<String, Object> me = RegisterRoutes.me(db, req);
            String realName = req.str("realName", "").trim();
            if (realName.isEmpty()) throw new StubServer.ApiError(CODE_BAD_PARAM, "请输入姓名");
            synchronized (db) {
                // A certified user who changes what the certificate vouches for is certified no more.
                boolean changed = !realName.equals(str(me.get("real_name")))
                        || !req.str("workplace", "").equals(str(me.get("workplace")))
                        || !req.str("jobTitle", "").equals(str(me.get("job_title")));
                if (changed && num(me.get("certStatus")) == 2) me.put("certStatus", 0);
                me.put("real_name", realName);
                me.put("workplace", req.str("workplace", ""));
                me.put("job_title", req.str("jobTitle", ""));
                me.put("title", req.str("title", ""));
                if (!req.str("avatar", "").isEmpty()) me.put("avatar", req.str("avatar"));
                int identity = req.integer("identityType", 0);
                if (identity != 0) {
                    Map<String, Object> type = identityType(db, identity);
                    me.put("identity_type", identity);
                    me.put("identity_name", type.get("identityTypeName"));
                }
                if (req.json != null) {
                    if (req.json.has("subjects") && req.json.get("subjects").isJsonArray()) {
                        List<Object> ids = new ArrayList<>();
                        for (JsonElement e : req.json.getAsJsonArray("subjects")) {
                            String id = e.isJsonObject() ? str(e.getAsJsonObject().get("subject_id").getAsString()) : e.getAsString();
                            if (subject(db, id) == null) throw new StubServer.ApiError(CODE_BAD_PARAM, "学科领域不存在");
                            if (!ids.contains(id)) ids.add(id);
                        }
                        me.put("subjects", ids);
                    }
                    me.put("user_works", listOf(req.json, "userWorkDTOS"));
                    me.put("user_educations", listOf(req.json, "userEducationDTOS"));
                }
                db.imAccount(me);
            }
            return null;
        });
        s.route("user/user/upload", req -> {
            Map<String, Object> me = req.user();
            String name = req.str("file", "");
            byte[] content = filePart(req);
            if (content == null || content.length == 0) throw new StubServer.ApiError(CODE_BAD_PARAM, "请选择图片");
            String url = IMAGE_HOST + hash(content) + extension(name);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", me.get("id"));
            row.put("url", url);
            row.put("size", content.length);
            db.insert("avatars", row);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("imageUrl", url);
            return out;
        });

        // ---- identity authentication ----
        s.route("user/identity/getAuthInfo", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> a = lastAuth(db, me);
            Map<String, Object> out = new LinkedHashMap<>();
            if (a == null) {
                out.put("realName", me.get("real_name"));
                out.put("identityType", num(me.get("identity_type")));
                out.put("identityTypeName", me.get("identity_name"));
                out.put("authStatus", 0);
                out.put("workplace", me.get("workplace"));
                out.put("jobTitle", me.get("job_title"));
                out.put("authImg", null);
            } else {
                for (String k : new String[]{"realName", "identityType", "identityTypeName", "authStatus", "workplace", "jobTitle", "authImg"})
                    out.put(k, a.get(k));
            }
            return out;
        });
        s.route("user/identity/uploadAuthInfo", req -> {
            Map<String, Object> me = RegisterRoutes.me(db, req);
            if (num(req.required("userId")) != num(me.get("id")))
                throw new StubServer.ApiError(CODE_FORBIDDEN, "只能认证自己的身份");
            Map<String, Object> last = lastAuth(db, me);
            if (last != null && num(last.get("authStatus")) == 1)
                throw new StubServer.ApiError(CODE_AUTH_PENDING, "认证审核中，请耐心等待");
            String realName = req.str("realName", "").trim();
            if (realName.isEmpty()) throw new StubServer.ApiError(CODE_BAD_PARAM, "请输入姓名");
            String img = req.str("authImg", "");
            if (img.isEmpty()) throw new StubServer.ApiError(CODE_BAD_PARAM, "请上传认证材料");
            Map<String, Object> type = identityType(db, req.integer("identityType", 0));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", me.get("id"));
            row.put("realName", realName);
            row.put("identityType", num(type.get("identityTypeId")));
            row.put("identityTypeName", type.get("identityTypeName"));
            row.put("workplace", req.str("workplace", ""));
            row.put("jobTitle", req.str("jobTitle", ""));
            row.put("authImg", img);
            row.put("authStatus", 1);
            db.insert("identity_auths", row);
            synchronized (db) {
                me.put("certStatus", 1);
                me.put("real_name", realName);
                me.put("workplace", row.get("workplace"));
                me.put("job_title", row.get("jobTitle"));
                me.put("identity_type", row.get("identityType"));
                me.put("identity_name", row.get("identityTypeName"));
                db.imAccount(me);
            }
            return null;
        });
        s.route("user/scholar/getScholarNumByName", req -> {
            String name = req.str("realName", "").trim();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("scholarNum", scholarsNamed(db, name).size());
            return out;
        });
        s.route("user/scholar/getScholarListByName", req -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> p : Db.page(scholarsNamed(db, req.str("realName", "").trim()), req.integer("page", 1), PAGE_SIZE)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", num(p.get("id")));
                m.put("avatar", p.get("image"));
                m.put("realName", p.get("name"));
                m.put("workplace", p.get("unit_name"));
                m.put("academicTitle", p.get("post"));
                m.put("researchAreas", p.get("research_areas"));
                m.put("personalProfile", p.get("profile"));
                items.add(m);
            }
            return items(items);
        });

        // ---- subject domains ----
        s.route("user/studySubject/getSubjects", req -> {
            Map<String, Object> me = req.userOrNull();
            List<String> mine = me != null ? ids(me.get("subjects")) : deviceSubjects(db, req.headers.getFirst("deviceId"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> group : db.table("study_subjects")) {
                String groupId = str(group.get("id"));
                List<Object> children = new ArrayList<>();
                int selected = 0;
                for (Object o : (List<?>) group.get("childList")) {
                    Map<?, ?> c = (Map<?, ?>) o;
                    String id = str(c.get("id"));
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", id);
                    m.put("subjectName", c.get("subjectName"));
                    m.put("isSelect", mine.contains(id) ? 1 : 0);
                    m.put("parentId", groupId);
                    if (mine.contains(id)) selected++;
                    children.add(m);
                }
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("id", groupId);
                g.put("subjectName", group.get("subjectName"));
                g.put("childSelectNum", selected);
                g.put("childList", children);
                out.add(g);
            }
            return out;
        });
        s.route("user/studySubject/saveUserSubjects", req -> {
            Map<String, Object> me = RegisterRoutes.me(db, req);
            me.put("subjects", subjectIds(db, req));
            return null;
        });
        s.route("user/studySubject/saveDeviceSubjects", req -> {
            String device = req.headers.getFirst("deviceId");
            if (device == null || device.isEmpty()) throw new StubServer.ApiError(CODE_BAD_PARAM, "缺少参数 deviceId");
            List<String> ids = subjectIds(db, req);
            db.delete("device_subjects", r -> device.equals(r.get("deviceId")));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("deviceId", device);
            row.put("subjects", ids);
            db.insert("device_subjects", row);
            return null;
        });

        // ---- education dictionary ----
        s.route("user/education/dicData", req -> db.table("education_dict"));

        // ---- virtual identity ----
        s.route("user/user/getVirtualInfo", req -> {
            Map<String, Object> me = req.user();
            virtual(me);
            Map<String, Object> real = new LinkedHashMap<>();
            real.put("avatar", me.get("avatar"));
            real.put("real_name", MeetingRoutes.name(me));
            real.put("user_id", String.valueOf(num(me.get("id"))));
            Map<String, Object> virtual = new LinkedHashMap<>();
            virtual.put("virtualAvatar", MeetingRoutes.DEFAULT_AVATAR);
            virtual.put("virtualName", me.get("virtual_name"));
            virtual.put("virtualUserId", me.get("virtual_user_id"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("realInfo", real);
            out.put("virtualInfo", virtual);
            return out;
        });
        s.route("user/user/editVirtualInfo", req -> {
            Map<String, Object> me = RegisterRoutes.me(db, req);
            virtual(me);
            if (!str(me.get("virtual_user_id")).equals(req.str("virtualUserId", "")))
                throw new StubServer.ApiError(CODE_FORBIDDEN, "只能修改自己的虚拟身份");
            String name = req.str("virtualName", "").trim();
            if (name.isEmpty()) throw new StubServer.ApiError(CODE_BAD_PARAM, "请输入昵称");
            if (name.length() > 12) throw new StubServer.ApiError(CODE_BAD_PARAM, "昵称不能超过12个字");
            for (Map<String, Object> u : db.table("users"))
                if (u != me && name.equals(u.get("virtual_name"))) throw new StubServer.ApiError(CODE_NAME_TAKEN, "该昵称已被使用");
            me.put("virtual_name", name);
            return null;
        });

        // ---- follow lists ----
        s.route("user/follow/myFollow", req -> {
            Map<String, Object> me = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : db.where("user_follows", r -> same(r.get("userId"), me.get("id")))) {
                Map<String, Object> u = db.byId("users", f.get("followUserId"));
                if (u != null && userType(u) != 2) rows.add(u);
            }
            return followItems(db, me, rows, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE));
        });
        s.route("user/follow/followMe", req -> {
            Map<String, Object> me = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : db.where("user_follows", r -> same(r.get("followUserId"), me.get("id")))) {
                Map<String, Object> u = db.byId("users", f.get("userId"));
                if (u != null) rows.add(u);
            }
            return followItems(db, me, rows, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE));
        });
        s.route("user/follow/myFollowJournal", req -> {
            Map<String, Object> me = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : db.where("user_follows", r -> same(r.get("userId"), me.get("id")))) {
                Map<String, Object> u = db.byId("users", f.get("followUserId"));
                if (u != null && userType(u) == 2) rows.add(u);
            }
            return followItems(db, me, rows, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE));
        });

        // ---- a user's page, its tabs: the posts (the club routes' club_subjects) the user wrote, newest first;
        // the lives (the communication routes') the user hosts, the latest first; a journal's papers (the seeded papers
        // that carry the journal's name) ----
        s.route("content/clubPosts/getMyPostsList", req -> {
            Map<String, Object> me = req.user();
            return ClubRoutes.postItems(db, me, Db.page(ClubRoutes.newest(db.where("club_subjects", r -> same(r.get("userId"), me.get("id")))),
                    req.integer("page", 1), req.integer("pageSize", PAGE_SIZE)));
        });
        s.route("content/clubPosts/getPostsListByUserId", req -> {
            Map<String, Object> me = req.userOrNull();
            String target = req.required("targetUserId");
            return ClubRoutes.postItems(db, me, Db.page(ClubRoutes.newest(db.where("club_subjects", r -> same(r.get("userId"), target))),
                    req.integer("page", 1), req.integer("pageSize", PAGE_SIZE)));
        });
        s.route("rtc/live/getMyList", req -> {
            Map<String, Object> me = req.userOrNull();
            Map<String, Object> u = db.byId("users", req.required("targetUserId"));
            String phone = u == null ? "" : str(u.get("mobile"));
            List<Map<String, Object>> rows = db.where("lives", l -> num(l.get("kind")) == CommunicationRoutes.SCIENCE
                    && !phone.isEmpty() && phone.equals(str(l.get("anchorMobile"))));
            rows.sort((a, b) -> str(b.get("planStartTime")).compareTo(str(a.get("planStartTime"))));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> l : Db.page(rows, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE)))
                items.add(CommunicationRoutes.listItem(db, l, me));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("items", items);
            return out;
        });
        s.route("content/dissertation/getDissertationListByUserId", req -> {
            Map<String, Object> me = req.userOrNull();
            Map<String, Object> u = db.byId("users", req.required("targetUserId"));
            String journal = u == null ? "" : str(u.get("real_name")).isEmpty() ? str(u.get("nickname")) : str(u.get("real_name"));
            List<Map<String, Object>> rows = db.where("papers", p -> !journal.isEmpty() && journal.equals(str(p.get("periodical"))));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> p : Db.page(rows, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE)))
                items.add(FoundRoutes.paperItem(db, me, p, null));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("items", items);
            out.put("totalStr", String.valueOf(rows.size()));
            return out;
        });

        // ---- friends (the request itself is the search routes' user/friend/apply) ----
        s.route("user/friend/remove", req -> {
            Map<String, Object> me = req.user();
            String other = req.required("friendUserId");
            List<Map<String, Object>> rows = friendship(db, me.get("id"), other);
            if (rows.isEmpty()) throw new StubServer.ApiError(30405, "你们还不是好友");
            db.delete("friend_requests", rows::contains);
            return null;
        });

        // ---- inviting friends: the link carries the user's share code (the register routes' share_code) ----
        s.route("user/sharecode/getShareCode", req -> {
            Map<String, Object> me = req.user();
            if (me.get("share_code") == null) me.put("share_code", "SC" + num(me.get("id")));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("shareCode", me.get("share_code"));
            out.put("h5Url", INVITE_PAGE + me.get("share_code"));
            return out;
        });

        // ---- logging out (the Java settings screen) ----
        s.route("user/login/logOut", req -> {
            req.user();
            db.logout(req.token());
            return null;
        });

        // ---- feedback ----
        s.route("user/feedback/save", req -> {
            Map<String, Object> me = req.user();
            String content = req.str("content", "").trim();
            if (content.isEmpty()) throw new StubServer.ApiError(CODE_BAD_PARAM, "请输入反馈内容");
            if (content.length() > 200) throw new StubServer.ApiError(CODE_BAD_PARAM, "反馈内容不能超过200字");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", me.get("id"));
            row.put("contact", req.str("contact", ""));
            row.put("content", content);
            row.put("type", req.integer("type", 0));
            db.insert("feedbacks", row);
            return null;
        });
    }

    // ---- users ----

    /** The profile of u as `me` sees it. */
    static Map<String, Object> profile(Db db, Map<String, Object> me, Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("certStatus", num(u.get("certStatus")));
        out.put("real_name", MeetingRoutes.name(u));
        out.put("workplace", u.get("workplace"));
        out.put("job_title", u.get("job_title"));
        out.put("title", u.get("title"));
        if (u.get("identity_type") != null) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("identityTypeId", num(u.get("identity_type")));
            type.put("identityTypeName", u.get("identity_name"));
            out.put("identityTypeDTO", type);
        }
        List<Object> subjects = new ArrayList<>();
        for (String id : ids(u.get("subjects"))) {
            Map<String, Object> c = subject(db, id);
            if (c == null) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("subject_id", id);
            m.put("subject_name", c.get("subjectName"));
            subjects.add(m);
        }
        out.put("subjects", subjects);
        out.put("userWorkDTOS", u.get("user_works") == null ? new ArrayList<>() : u.get("user_works"));
        out.put("userEducationDTOS", u.get("user_educations") == null ? new ArrayList<>() : u.get("user_educations"));
        out.put("user_id", String.valueOf(num(u.get("id"))));
        out.put("avatar", u.get("avatar"));
        out.put("followStatus", followStatus(db, me, u));
        out.put("friendStatus", friends(db, me, u) ? 2 : 0);
        out.put("status", u.get("status") == null ? 1 : num(u.get("status")));
        out.put("userRole", num(u.get("userRole")));
        out.put("user_type", userType(u));
        return out;
    }

    static int userType(Map<String, Object> u) {
        return u.get("user_type") == null ? 1 : num(u.get("user_type"));
    }

    private static Map<String, Object> followItems(Db db, Map<String, Object> me, List<Map<String, Object>> rows, int page, int size) {
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> u : Db.page(rows, page, size)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", String.valueOf(num(u.get("id"))));
            m.put("avatar", u.get("avatar"));
            m.put("realName", MeetingRoutes.name(u));
            m.put("workplace", u.get("workplace"));
            m.put("jobTitle", u.get("job_title"));
            m.put("followStatus", followStatus(db, me, u));
            items.add(m);
        }
        Map<String, Object> out = items(items);
        out.put("total", rows.size());
        return out;
    }

    /** 1 following, 2 not following, 3 following each other (as the meeting routes' followUser answers). */
    private static int followStatus(Db db, Map<String, Object> me, Map<String, Object> u) {
        if (!follows(db, me, u)) return 2;
        return follows(db, u, me) ? 3 : 1;
    }

    private static boolean follows(Db db, Map<String, Object> a, Map<String, Object> b) {
        return !db.where("user_follows", r -> same(r.get("userId"), a.get("id"))
                && same(r.get("followUserId"), b.get("id"))).isEmpty();
    }

    /** Friends are the contacts routes' passed friend requests (status 2), either way round. */
    private static List<Map<String, Object>> friendship(Db db, Object a, Object b) {
        return db.where("friend_requests", r -> num(r.get("status")) == ContactsRoutes.PASSED
                && ((same(r.get("userId"), a) && same(r.get("targetUserId"), b))
                || (same(r.get("userId"), b) && same(r.get("targetUserId"), a))));
    }

    private static boolean friends(Db db, Map<String, Object> a, Map<String, Object> b) {
        return !friendship(db, a.get("id"), b.get("id")).isEmpty();
    }

    /**
     * The user's virtual identity, made on first need: the name and id the circle routes'
     * getVirtualInfo answers (the circle routes serve the same path for signed comments; this file's
     * registration comes later and keeps the identity, so that a rename sticks).
     */
    private static void virtual(Map<String, Object> me) {
        synchronized (me) {
            if (me.get("virtual_user_id") == null) {
                me.put("virtual_user_id", "V" + num(me.get("id")));
                me.put("virtual_name", "科研人" + num(me.get("id")));
            }
        }
    }

    private static Map<String, Object> lastAuth(Db db, Map<String, Object> me) {
        List<Map<String, Object>> rows = db.where("identity_auths", r -> same(r.get("userId"), me.get("id")));
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private static Map<String, Object> identityType(Db db, int id) throws StubServer.ApiError {
        for (Map<String, Object> t : db.table("identity_types"))
            if (num(t.get("identityTypeId")) == id) return t;
        throw new StubServer.ApiError(CODE_BAD_PARAM, "请选择身份");
    }

    private static List<Map<String, Object>> scholarsNamed(Db db, String name) {
        return db.where("personages", r -> !name.isEmpty() && name.equals(str(r.get("name"))));
    }

    // ---- subjects ----

    /** The child subject of this id in study_subjects, or null. */
    private static Map<String, Object> subject(Db db, String id) {
        for (Map<String, Object> group : db.table("study_subjects"))
            for (Object o : (List<?>) group.get("childList")) {
                Map<?, ?> c = (Map<?, ?>) o;
                if (str(c.get("id")).equals(id)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", id);
                    m.put("subjectName", c.get("subjectName"));
                    return m;
                }
            }
        return null;
    }

    private static List<String> subjectIds(Db db, Req req) throws StubServer.ApiError {
        List<String> out = new ArrayList<>();
        if (req.json != null && req.json.has("subjects") && req.json.get("subjects").isJsonArray())
            for (JsonElement e : req.json.getAsJsonArray("subjects")) {
                String id = e.getAsString();
                if (subject(db, id) == null) throw new StubServer.ApiError(CODE_BAD_PARAM, "学科领域不存在");
                if (!out.contains(id)) out.add(id);
            }
        return out;
    }

    private static List<String> deviceSubjects(Db db, String device) {
        if (device == null) return new ArrayList<>();
        for (Map<String, Object> r : db.where("device_subjects", r -> device.equals(r.get("deviceId"))))
            return ids(r.get("subjects"));
        return new ArrayList<>();
    }

    // ---- values ----

    private static List<String> ids(Object o) {
        List<String> out = new ArrayList<>();
        if (o instanceof List) for (Object x : (List<?>) o) out.add(x instanceof Number ? String.valueOf(((Number) x).longValue()) : String.valueOf(x));
        return out;
    }

    private static List<Object> listOf(JsonObject json, String key) {
        List<Object> out = new ArrayList<>();
        if (json.has(key) && json.get(key).isJsonArray()) {
            JsonArray a = json.getAsJsonArray(key);
            for (JsonElement e : a) out.add(StubServer.GSON.fromJson(e, Map.class));
        }
        return out;
    }

    private static Map<String, Object> items(List<Object> items) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("items", items);
        return out;
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] filePart(Req req) {
        String type = req.headers.getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) return null;
        String text = new String(req.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        int at = text.indexOf("name=\"file\"");
        if (at < 0) return null;
        int start = text.indexOf("\r\n\r\n", at) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? ".jpg" : name.substring(dot);
    }

    private static String hash(byte[] content) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(content)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return o == null ? 0 : (int) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean same(Object a, Object b) {
        if (a == null || b == null) return false;
        return String.valueOf(num(a)).equals(String.valueOf(num(b))) && num(a) != 0
                || String.valueOf(a).equals(String.valueOf(b));
    }
}
