/*
 * Registers the handlers for meetings, the user library, minutes, follows and tips, all working on
 * tables held in Db. A meeting goes from not started to in progress through start or quickMeeting,
 * and to ended through end. Ending also stamps leave_time on every attendance row still open;
 * cancel and edit only accept a meeting that has not started. An attendance row with leave_time 0
 * means the user is in the room. join() reuses such a row instead of adding one, and leave()
 * closes it. Changes to shared rows happen under synchronized (db). Meeting times are seconds from
 * now(), while a minute's createTime is formatted as milliseconds.
 */
package stubserver;

import static stubserver.CommonRoutes.num;
import static stubserver.CommonRoutes.same;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
 * The paths of the meeting screens: meetings (create, quick start,
 * modify, cancel, book, start, enter, leave, end, the microphone), the not-started and history lists,
 * a meeting's detail, members, share link, materials and minutes; the user's library (the items that
 * can be imported into a meeting); following another member; the explanation texts.
 *
 * Tables kept here:
 * - meetings: id, meeting_num (9 digits, in turn from 623145001), title, type (1 public, 2 private), owner_id, start_time and
 *   end_time (seconds, as booked), m_status (1 not started, 2 in progress, 3 ended, 4 cancelled;
 *   answered as 5 for a number or id the server doesn't know), real_start_time, real_end_time,
 *   group_id (the meeting's IM group).
 * - meeting_bookings: meeting_id, user_id.
 * - meeting_attendance: one row a stay in the room: meeting_id, user_id, join_time, leave_time
 *   (0 while in the room), mc_status (1 microphone on, 2 off), terminal_type (1 phone).
 * - meeting_hidden: meeting_id, user_id (a finished meeting the user deleted from the history).
 * - meeting_materials: meetingId, userId (who imported it), type (1 file, 2 paper, 3 article),
 *   objectId, title, url, size, translatedTitle.
 * - meeting_minutes: meetingId, userId, content (HTML), contentStr (plain), createTime (millis);
 *   written by the H5 minutes editor (NewNoteActivity's page).
 * - user_library: userId, type, objectId, title, url, size, translatedTitle, authors, createTime
 *   (seconds); the user's own library.
 * - user_follows: userId, followUserId.
 * Seeded (staff) table read here: tips (id, title, contentList), the explanation texts.
 */
final class MeetingRoutes {
    private MeetingRoutes() {
    }

    static final int NOT_STARTED = 1;
    static final int IN_PROGRESS = 2;
    static final int ENDED = 3;
    static final int CANCELLED = 4;
    static final int UNKNOWN = 5;
    private static final int PAGE_SIZE = 10;
    /** The picture the server shows for a user who has none. */
    static final String DEFAULT_AVATAR = "https://img.peltanix.example/avatar/default.png";
    /** The number of the first meeting the server books. */
    static final int FIRST_NUMBER = 623_145_001;

    static void register(StubServer s) {
        Db db = s.db;

        // ---- creating and changing a meeting ----
        s.route("meeting/meeting/create", req -> {
            Map<String, Object> me = req.user();
            String title = req.str("title", "").trim();
            if (title.isEmpty()) throw new StubServer.ApiError(40001, "请输入会议主题");
            long start = req.integer("start_time", 0);
            long end = req.integer("end_time", 0);
            if (start <= 0 || end <= 0) throw new StubServer.ApiError(40001, "请选择会议时间");
            if (end <= start) throw new StubServer.ApiError(40002, "结束时间须大于开始时间");
            Map<String, Object> m = newMeeting(db, me, title, req.integer("type", 2), start, end);
            return meetingData(m, me);
        });
        // A meeting of the caller that starts now; the caller is in its room at once.
        s.route("meeting/meeting/quickMeeting", req -> {
            Map<String, Object> me = req.user();
            long now = now();
            Map<String, Object> m = newMeeting(db, me, name(me) + "的快速会议", 2, now, now + 3600);
            synchronized (db) {
                m.put("m_status", IN_PROGRESS);
                m.put("real_start_time", now);
            }
            join(db, m, me, 1);
            return meetingData(m, me);
        });
        s.route("meeting/meeting/editMeeting", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> m = ownMeeting(db, me, byId(db, req.integer("meeting_id", 0)));
            if (num(m.get("m_status")) != NOT_STARTED) throw new StubServer.ApiError(30201, "会议已开始，不能修改");
            String title = req.str("title", "").trim();
            if (title.isEmpty()) throw new StubServer.ApiError(40001, "请输入会议主题");
            long start = req.integer("start_time", 0);
            long end = req.integer("end_time", 0);
            if (end < start) throw new StubServer.ApiError(40002, "结束时间不能小于开始时间");
            synchronized (db) {
                m.put("title", title);
                m.put("start_time", start);
                m.put("end_time", end);
            }
            return null;
        });
        s.route("meeting/meeting/cancel", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> m = ownMeeting(db, me, byNum(db, req.integer("meeting_num", 0)));
            if (num(m.get("m_status")) != NOT_STARTED) throw new StubServer.ApiError(30202, "会议已开始，不能取消");
            synchronized (db) {
                m.put("m_status", CANCELLED);
            }
            return meetingData(m, me);
        });
        // stype 1 books the meeting, 2 cancels the booking.
        s.route("meeting/v1/booking", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> m = byId(db, req.integer("id", 0));
            if (m == null) throw new StubServer.ApiError(30200, "会议不存在");
            int stype = req.integer("stype", 0);
            if (stype == 1) {
                if (same(m.get("owner_id"), me.get("id"))) throw new StubServer.ApiError(30203, "不能预约自己发起的会议");
                if (num(m.get("m_status")) != NOT_STARTED) throw new StubServer.ApiError(30204, "会议已开始或已结束");
                if (!booked(db, m, me)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("meeting_id", id(m));
                    row.put("user_id", me.get("id"));
                    db.insert("meeting_bookings", row);
                }
            } else if (stype == 2) {
                if (!db.delete("meeting_bookings", r -> same(r.get("meeting_id"), m.get("id")) && same(r.get("user_id"), me.get("id"))))
                    throw new StubServer.ApiError(30205, "未预约该会议");
            } else {
                throw new StubServer.ApiError(40001, "缺少参数 stype");
            }
            return null;
        });

        // ---- the lists ----
        // Not started and in progress: the caller's own, booked, and those the caller is in.
        s.route("meeting/v1/start", req -> {
            Map<String, Object> me = req.user();
            List<Map<String, Object>> rows = db.where("meetings", m -> {
                int st = num(m.get("m_status"));
                return (st == NOT_STARTED || st == IN_PROGRESS) && (same(m.get("owner_id"), me.get("id"))
                        || booked(db, m, me) || inRoom(db, m, me));
            });
            rows.sort(Comparator.<Map<String, Object>>comparingInt(m -> num(m.get("m_status")) == IN_PROGRESS ? 0 : 1)
                    .thenComparingLong(m -> lnum(m.get("start_time"))));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> m : Db.page(rows, req.integer("page", 1), req.integer("size", PAGE_SIZE))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", id(m));
                item.put("m_status", num(m.get("m_status")));
                item.put("is_owner", same(m.get("owner_id"), me.get("id")) ? 1 : 2);
                item.put("meeting_num", num(m.get("meeting_num")));
                item.put("start_time", lnum(m.get("start_time")));
                item.put("end_time", lnum(m.get("end_time")));
                item.put("title", m.get("title"));
                item.put("name", name(db.byId("users", m.get("owner_id"))));
                items.add(item);
            }
            return itemsOf(items);
        });
        // Ended meetings the caller made, booked or was in, less those the caller deleted.
        s.route("meeting/v1/history", req -> {
            Map<String, Object> me = req.user();
            List<Map<String, Object>> rows = db.where("meetings", m -> num(m.get("m_status")) == ENDED
                    && (same(m.get("owner_id"), me.get("id")) || booked(db, m, me) || !stays(db, m, me).isEmpty())
                    && db.where("meeting_hidden", h -> same(h.get("meeting_id"), m.get("id")) && same(h.get("user_id"), me.get("id"))).isEmpty());
            rows.sort(Comparator.<Map<String, Object>>comparingLong(m -> lnum(m.get("real_start_time"))).reversed());
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> m : Db.page(rows, req.integer("page", 1), req.integer("size", PAGE_SIZE))) {
                List<Map<String, Object>> stays = stays(db, m, me);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", id(m));
                item.put("real_start_time", lnum(m.get("real_start_time")));
                item.put("join_status", stays.isEmpty() ? 1 : 2);
                item.put("start_time", stays.isEmpty() ? 0 : lnum(stays.get(0).get("join_time")));
                item.put("is_owner", same(m.get("owner_id"), me.get("id")) ? 1 : 2);
                item.put("name", name(db.byId("users", m.get("owner_id"))));
                item.put("title", m.get("title"));
                items.add(item);
            }
            return itemsOf(items);
        });
        s.route("meeting/v1/delete", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> m = byId(db, req.integer("id", 0));
            if (m == null) throw new StubServer.ApiError(30200, "会议不存在");
            if (num(m.get("m_status")) != ENDED) throw new StubServer.ApiError(30206, "会议未结束，不能删除");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("meeting_id", id(m));
            row.put("user_id", me.get("id"));
            db.insert("meeting_hidden", row);
            return null;
        });

        // ---- a meeting's detail ----
        s.route("meeting/v1/nostartdetail", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> m = byId(db, req.integer("id", 0));
            Map<String, Object> out = new LinkedHashMap<>();
            if (m == null) {
                out.put("m_status", UNKNOWN);
                return out;
            }
            out.put("m_status", num(m.get("m_status")));
            out.put("meeting_num", num(m.get("meeting_num")));
            out.put("self_created", same(m.get("owner_id"), me.get("id")) ? 1 : 2);
            out.put("title", m.get("title"));
            out.put("start_time", lnum(m.get("start_time")));
            out.put("end_time", lnum(m.get("end_time")));
            out.put("is_booking", booked(db, m, me) ? 1 : 2);
            return out;
        });
        s.route("meeting/v1/detail", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> m = byId(db, req.integer("id", 0));
            if (m == null) throw new StubServer.ApiError(30200, "会议不存在");
            List<Map<String, Object>> stays = stays(db, m, me);
            long total = 0;
            for (Map<String, Object> st : stays) total += stayEnd(m, st) - lnum(st.get("join_time"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("title", m.get("title"));
            out.put("m_start_time", lnum(m.get("real_start_time")));
            out.put("m_end_time", lnum(m.get("real_end_time")));
            out.put("start_time", stays.isEmpty() ? 0 : lnum(stays.get(0).get("join_time")));
            out.put("end_time", stays.isEmpty() ? 0 : stayEnd(m, stays.get(stays.size() - 1)));
            out.put("total_time", total);
            out.put("meeting_num", String.valueOf(num(m.get("meeting_num"))));
            out.put("join_status", stays.isEmpty() ? 1 : 2);
            return out;
        });
        // Everyone who was in the room, each once, as the caller sees them (followStatus 4: the
        // caller, 1: followed, 3: followed both ways, 2: not followed).
        s.route("meeting/meetingNew/historyUserList", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> m = byId(db, req.integer("id", 0));
            if (m == null) throw new StubServer.ApiError(30200, "会议不存在");
            List<Object> out = new ArrayList<>();
            List<Object> seen = new ArrayList<>();
            for (Map<String, Object> st : db.where("meeting_attendance", r -> same(r.get("meeting_id"), m.get("id")))) {
                Map<String, Object> u = db.byId("users", st.get("user_id"));
                if (u == null || seen.contains(id(u))) continue;
                seen.add(id(u));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("followStatus", followStatus(db, me, u));
                row.put("userId", id(u));
                row.put("avatar", avatar(u));
                row.put("realName", name(u));
                row.put("certStatus", num(u.get("certStatus")));
                row.put("showInfo", showInfo(u));
                out.add(row);
            }
            return out;
        });
        s.route("meeting/meeting/shareUrl", req -> {
            req.user();
            Map<String, Object> m = byId(db, req.integer("meetingId", 0));
            if (m == null) throw new StubServer.ApiError(30200, "会议不存在");
            String host = req.headers.getFirst("Host");
            String raw = URLEncoder.encode("{\"id\":" + id(m) + "}", StandardCharsets.UTF_8);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("meeting_num", num(m.get("meeting_num")));
            out.put("real_name", name(db.byId("users", m.get("owner_id"))));
            out.put("shareUrl", "http://" + host + "/link/meeting?meeting_rawValue=" + raw);
            return out;
        });

        // ---- the room ----
        s.route("meeting/meeting/start", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> m = ownMeeting(db, me, byNum(db, req.integer("meeting_num", 0)));
            int st = num(m.get("m_status"));
            if (st == ENDED) throw new StubServer.ApiError(30207, "会议已结束");
            if (st == CANCELLED) throw new StubServer.ApiError(30208, "会议已取消");
            synchronized (db) {
                if (st == NOT_STARTED) {
                    m.put("m_status", IN_PROGRESS);
                    m.put("real_start_time", now());
                }
            }
            return meetingData(m, me);
        });
        // A number the server doesn't know is answered with m_status 5; only a meeting in progress
        // lets the caller into its room.
        s.route("meeting/meeting/center", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> m = byNum(db, req.integer("meeting_num", 0));
            if (m == null) {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("m_status", UNKNOWN);
                return out;
            }
            if (num(m.get("m_status")) == IN_PROGRESS) join(db, m, me, req.integer("mc_status", 1));
            return meetingData(m, me);
        });
        s.route("meeting/meeting/leave", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> m = byNum(db, req.integer("meeting_num", 0));
            if (m == null) throw new StubServer.ApiError(30200, "会议不存在");
            if (!leave(db, m, me)) throw new StubServer.ApiError(30209, "您不在会议中");
            return null;
        });
        s.route("meeting/meeting/end", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> m = ownMeeting(db, me, byNum(db, req.integer("meeting_num", 0)));
            if (num(m.get("m_status")) != IN_PROGRESS) throw new StubServer.ApiError(30210, "会议未在进行中");
            long now = now();
            synchronized (db) {
                m.put("m_status", ENDED);
                m.put("real_end_time", now);
                for (Map<String, Object> st : db.where("meeting_attendance", r -> same(r.get("meeting_id"), m.get("id"))
                        && lnum(r.get("leave_time")) == 0))
                    st.put("leave_time", now);
            }
            return null;
        });
        s.route("meeting/meeting/userMcStatus", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> m = byNum(db, req.integer("meeting_num", 0));
            if (m == null) throw new StubServer.ApiError(30200, "会议不存在");
            Map<String, Object> stay = currentStay(db, m, me);
            if (stay == null) throw new StubServer.ApiError(30209, "您不在会议中");
            int mc = req.integer("mc_status", 0);
            if (mc != 1 && mc != 2) throw new StubServer.ApiError(40001, "缺少参数 mc_status");
            synchronized (db) {
                stay.put("mc_status", mc);
            }
            return null;
        });
        // Who is in the room now.
        s.route("meeting/meeting/getUsers", req -> {
            req.user();
            Map<String, Object> m = byNum(db, req.integer("meeting_num", 0));
            if (m == null) throw new StubServer.ApiError(30200, "会议不存在");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> st : db.where("meeting_attendance", r -> same(r.get("meeting_id"), m.get("id"))
                    && lnum(r.get("leave_time")) == 0)) {
                Map<String, Object> u = db.byId("users", st.get("user_id"));
                if (u == null) continue;
                Map<String, Object> row = member(m, u);
                row.put("mc_status", num(st.get("mc_status")));
                out.add(row);
            }
            return out;
        });
        s.route("meeting/meeting/getMeetingUser", req -> {
            req.user();
            Map<String, Object> m = byNum(db, req.integer("meeting_num", 0));
            if (m == null) throw new StubServer.ApiError(30200, "会议不存在");
            Map<String, Object> u = db.byId("users", req.integer("otherUserId", 0));
            if (u == null) throw new StubServer.ApiError(30211, "用户不存在");
            return member(m, u);
        });

        // ---- materials and the library ----
        s.route("content/information/meetingInformationList", req -> {
            Map<String, Object> me = req.user();
            int meetingId = req.integer("meeting_id", 0);
            if (byId(db, meetingId) == null) throw new StubServer.ApiError(30200, "会议不存在");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : db.where("meeting_materials", r -> num(r.get("meetingId")) == meetingId)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("type", num(r.get("type")));
                row.put("url", r.get("url"));
                row.put("selfCreated", same(r.get("userId"), me.get("id")) ? 1 : 2);
                row.put("objectId", num(r.get("objectId")));
                row.put("title", r.get("title"));
                row.put("size", r.get("size"));
                row.put("translatedTitle", r.get("translatedTitle"));
                row.put("name", name(db.byId("users", r.get("userId"))));
                out.add(row);
            }
            return out;
        });
        // Items of the caller's library into the meeting; one already there is not added twice.
        s.route("content/information/importUserInformationToMeeting", req -> {
            Map<String, Object> me = req.user();
            int meetingId = req.integer("meetingId", 0);
            if (byId(db, meetingId) == null) throw new StubServer.ApiError(30200, "会议不存在");
            JsonElement list = req.json == null ? null : req.json.get("list");
            if (list == null || !list.isJsonArray() || ((JsonArray) list).size() == 0)
                throw new StubServer.ApiError(40001, "请先选择要导入的资料");
            for (JsonElement e : (JsonArray) list) {
                JsonObject item = e.getAsJsonObject();
                int type = item.has("type") ? item.get("type").getAsInt() : 0;
                int objectId = item.has("objectId") ? item.get("objectId").getAsInt() : 0;
                Map<String, Object> own = null;
                for (Map<String, Object> r : db.where("user_library", r -> same(r.get("userId"), me.get("id"))
                        && num(r.get("type")) == type && num(r.get("objectId")) == objectId))
                    own = r;
                if (own == null) throw new StubServer.ApiError(30212, "资料不在您的资料库中");
                if (!db.where("meeting_materials", r -> num(r.get("meetingId")) == meetingId && num(r.get("type")) == type
                        && num(r.get("objectId")) == objectId).isEmpty()) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("meetingId", meetingId);
                row.put("userId", me.get("id"));
                for (String f : new String[]{"type", "objectId", "title", "url", "size", "translatedTitle"}) row.put(f, own.get(f));
                db.insert("meeting_materials", row);
            }
            return null;
        });
        s.route("content/information/myInformationList", req -> {
            Map<String, Object> me = req.user();
            List<Map<String, Object>> rows = db.where("user_library", r -> same(r.get("userId"), me.get("id")));
            rows.sort(Comparator.<Map<String, Object>>comparingLong(r -> lnum(r.get("createTime"))).reversed());
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> r : Db.page(rows, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE))) {
                Map<String, Object> item = new LinkedHashMap<>();
                for (String f : new String[]{"title", "translatedTitle", "authors", "size", "url"}) item.put(f, r.get(f));
                item.put("createTime", lnum(r.get("createTime")));
                item.put("type", num(r.get("type")));
                item.put("itemType", num(r.get("type")));
                item.put("objectId", num(r.get("objectId")));
                items.add(item);
            }
            return itemsOf(items);
        });

        // ---- minutes ----
        s.route("content/minutes/meetingMinutesList", req -> {
            Map<String, Object> me = req.user();
            int meetingId = req.integer("meeting_id", 0);
            boolean mine = "myself".equals(req.str("show_range", ""));
            List<Map<String, Object>> rows = db.where("meeting_minutes", r -> num(r.get("meetingId")) == meetingId
                    && (!mine || same(r.get("userId"), me.get("id"))));
            rows.sort(Comparator.<Map<String, Object>>comparingLong(r -> lnum(r.get("createTime"))).reversed());
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> r : Db.page(rows, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE)))
                items.add(minute(db, me, r));
            return itemsOf(items);
        });
        s.route("content/minutes/meetingMinutesDetail", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> r = db.byId("meeting_minutes", req.required("id"));
            if (r == null) throw new StubServer.ApiError(30213, "纪要已删除");
            Map<String, Object> out = minute(db, me, r);
            Map<String, Object> m = byId(db, num(r.get("meetingId")));
            out.put("title", m == null ? "" : m.get("title"));
            return out;
        });
        s.route("content/minutes/meetingMinutesDelete", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> r = db.byId("meeting_minutes", req.required("id"));
            if (r == null) throw new StubServer.ApiError(30213, "纪要已删除");
            if (!same(r.get("userId"), me.get("id"))) throw new StubServer.ApiError(20403, "只能删除自己的纪要");
            db.delete("meeting_minutes", x -> x == r);
            return null;
        });

        // ---- following a member ----
        s.route("user/follow/followUser", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> u = db.byId("users", req.required("userId"));
            if (u == null) throw new StubServer.ApiError(30211, "用户不存在");
            if (same(u.get("id"), me.get("id"))) throw new StubServer.ApiError(30214, "不能关注自己");
            if (!follows(db, me, u)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userId", me.get("id"));
                row.put("followUserId", id(u));
                db.insert("user_follows", row);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("followStatus", followStatus(db, me, u));
            return out;
        });
        s.route("user/follow/cancelFollowUser", req -> {
            Map<String, Object> me = req.user();
            String other = req.required("userId");
            if (!db.delete("user_follows", r -> same(r.get("userId"), me.get("id")) && same(r.get("followUserId"), other)))
                throw new StubServer.ApiError(30215, "未关注该用户");
            return null;
        });

        // ---- explanation texts (seed table tips) ----
        s.route("setting/tips/client/getDetailById", req -> {
            Map<String, Object> t = db.byId("tips", req.required("id"));
            if (t == null) throw new StubServer.ApiError(30216, "说明不存在");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("title", t.get("title"));
            out.put("contentList", t.get("contentList"));
            return out;
        });
    }

    // ---- meetings ----

    private static Map<String, Object> newMeeting(Db db, Map<String, Object> owner, String title, int type, long start, long end) {
        synchronized (db) {
            // numbers are handed out in turn (meetings are never removed, only cancelled or ended)
            int meetingNum = FIRST_NUMBER + db.table("meetings").size();
            while (byNum(db, meetingNum) != null) meetingNum++;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("meeting_num", meetingNum);
            m.put("title", title);
            m.put("type", type);
            m.put("owner_id", owner.get("id"));
            m.put("start_time", start);
            m.put("end_time", end);
            m.put("m_status", NOT_STARTED);
            m.put("real_start_time", 0L);
            m.put("real_end_time", 0L);
            m.put("group_id", "meeting_" + meetingNum);
            return db.insert("meetings", m);
        }
    }

    /** What the create, start and enter calls answer about a meeting. */
    private static Map<String, Object> meetingData(Map<String, Object> m, Map<String, Object> me) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id(m));
        out.put("meeting_num", num(m.get("meeting_num")));
        out.put("self_created", same(m.get("owner_id"), me.get("id")) ? 1 : 2);
        out.put("title", m.get("title"));
        out.put("group_id", m.get("group_id"));
        out.put("m_status", num(m.get("m_status")));
        return out;
    }

    private static Map<String, Object> byId(Db db, int id) {
        return id <= 0 ? null : db.byId("meetings", id);
    }

    private static Map<String, Object> byNum(Db db, int meetingNum) {
        for (Map<String, Object> m : db.table("meetings")) if (num(m.get("meeting_num")) == meetingNum) return m;
        return null;
    }

    /** The meeting, when it exists and the caller made it. */
    private static Map<String, Object> ownMeeting(Db db, Map<String, Object> me, Map<String, Object> m) throws StubServer.ApiError {
        if (m == null) throw new StubServer.ApiError(30200, "会议不存在");
        if (!same(m.get("owner_id"), me.get("id"))) throw new StubServer.ApiError(20403, "只有会议发起人可以操作");
        return m;
    }

    private static boolean booked(Db db, Map<String, Object> m, Map<String, Object> u) {
        return !db.where("meeting_bookings", r -> same(r.get("meeting_id"), m.get("id")) && same(r.get("user_id"), u.get("id"))).isEmpty();
    }

    // ---- the room ----

    /** The user's stays in the meeting's room, first first. */
    private static List<Map<String, Object>> stays(Db db, Map<String, Object> m, Map<String, Object> u) {
        return db.where("meeting_attendance", r -> same(r.get("meeting_id"), m.get("id")) && same(r.get("user_id"), u.get("id")));
    }

    private static Map<String, Object> currentStay(Db db, Map<String, Object> m, Map<String, Object> u) {
        for (Map<String, Object> st : stays(db, m, u)) if (lnum(st.get("leave_time")) == 0) return st;
        return null;
    }

    private static boolean inRoom(Db db, Map<String, Object> m, Map<String, Object> u) {
        return currentStay(db, m, u) != null;
    }

    private static long stayEnd(Map<String, Object> m, Map<String, Object> stay) {
        long left = lnum(stay.get("leave_time"));
        return left != 0 ? left : Math.max(lnum(m.get("real_end_time")), lnum(stay.get("join_time")));
    }

    /** Puts the user in the room (again: a user already in it stays, with the new microphone state). */
    private static void join(Db db, Map<String, Object> m, Map<String, Object> u, int mcStatus) {
        synchronized (db) {
            Map<String, Object> stay = currentStay(db, m, u);
            if (stay != null) {
                stay.put("mc_status", mcStatus);
                return;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("meeting_id", id(m));
            row.put("user_id", u.get("id"));
            row.put("join_time", now());
            row.put("leave_time", 0L);
            row.put("mc_status", mcStatus);
            row.put("terminal_type", 1);
            db.insert("meeting_attendance", row);
        }
    }

    private static boolean leave(Db db, Map<String, Object> m, Map<String, Object> u) {
        synchronized (db) {
            Map<String, Object> stay = currentStay(db, m, u);
            if (stay == null) return false;
            stay.put("leave_time", now());
            return true;
        }
    }

    /** A user as the room shows them. */
    private static Map<String, Object> member(Map<String, Object> m, Map<String, Object> u) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", String.valueOf(id(u)));
        row.put("real_name", name(u));
        row.put("job_title", str(u.get("job_title")));
        row.put("workplace", str(u.get("workplace")));
        row.put("terminal_type", 1);
        row.put("avatar", avatar(u));
        row.put("self_created", same(m.get("owner_id"), u.get("id")) ? 1 : 2);
        row.put("cert_status", num(u.get("certStatus")));
        row.put("showInfo", showInfo(u));
        return row;
    }

    // ---- minutes ----

    private static Map<String, Object> minute(Db db, Map<String, Object> me, Map<String, Object> r) {
        Map<String, Object> u = db.byId("users", r.get("userId"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id(r));
        out.put("selfCreated", same(r.get("userId"), me.get("id")) ? 1 : 2);
        out.put("avatar", avatar(u));
        out.put("certStatus", u == null ? 0 : num(u.get("certStatus")));
        out.put("userName", name(u));
        out.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(lnum(r.get("createTime")))));
        out.put("content", r.get("content"));
        out.put("contentStr", r.get("contentStr"));
        return out;
    }

    // ---- follows ----

    private static boolean follows(Db db, Map<String, Object> a, Map<String, Object> b) {
        return !db.where("user_follows", r -> same(r.get("userId"), a.get("id")) && same(r.get("followUserId"), b.get("id"))).isEmpty();
    }

    private static int followStatus(Db db, Map<String, Object> me, Map<String, Object> u) {
        if (same(me.get("id"), u.get("id"))) return 4;
        if (!follows(db, me, u)) return 2;
        return follows(db, u, me) ? 3 : 1;
    }

    // ---- users and values ----

    static String name(Map<String, Object> u) {
        if (u == null) return "";
        String n = str(u.get("real_name"));
        if (n.isEmpty()) n = str(u.get("nickname"));
        return n.isEmpty() ? "用户" + id(u) : n;
    }

    private static String avatar(Map<String, Object> u) {
        String a = u == null ? "" : str(u.get("avatar"));
        return a.isEmpty() ? DEFAULT_AVATAR : a;
    }

    private static String showInfo(Map<String, Object> u) {
        return (str(u.get("workplace")) + " " + str(u.get("job_title"))).trim();
    }

    private static Map<String, Object> itemsOf(List<Object> items) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("items", items);
        return out;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static long id(Map<String, Object> row) {
        return lnum(row.get("id"));
    }

    static long lnum(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        try {
            return o == null ? 0 : (long) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
