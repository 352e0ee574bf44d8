package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The paths of the communication screens: the science lives (rtc/live/...) and
 * the daily communications (rtc/exchange/...): lists, advance notices, details, status, booking and its
 * cancelling, applying for a seat, entering by number (the room itself: LiveRoomRoutes), share links, the text
 * replay; the paper communications (content/selected/...); the reminders of followed circles and of the
 * user's themes.
 *
 * Seeded (staff) tables read here:
 * - lives: id, kind (1 science live, 2 daily communication), liveNumber, title, coverImage, planStartTime
 *   ("yyyy-MM-dd HH:mm"), liveStatus (0 not started, 1 live, 2 ended, 3 cancelled), channelType (1 the
 *   room's own video, 2 a pulled stream at webrtcUrl), groupId (the room's IM group), optVideoUrl (the
 *   replay), liveTextId (the text replay), describeInfo, anchorIntroduce, anchorName, anchorAvatar,
 *   anchorShowInfo, anchorMobile (the anchor's phone: that user is the anchor), guestMobiles (phones of
 *   the invited guests), guests (names shown as guests), clubId (the discussion circle, may be absent),
 *   seats (seats open to applicants).
 * - live_texts: id, content (HTML). live_banners: liveId, picture.
 * - live_information: meetingId, meetingType (2 a live, 3 a paper communication), type (1 file, 2 paper,
 *   3 article, 4 link), objectId, title, url, size.
 * - selected_papers: id, selectedDate ("yyyy-MM-dd"), clubId, title, topic, introduction, sourceLink,
 *   authorName, journalName, doi, postDate, images, tags ([name, value]), liveIds, hosts.
 * Written here: live_bookings (liveId, userId), live_seats (liveId, userId, content).
 * Read from other route files' tables when present: club_follows / clubs / club_subjects (the club
 * routes' circles).
 */
final class CommunicationRoutes {
    private CommunicationRoutes() {
    }

    static final int SCIENCE = 1;
    static final int DAILY = 2;
    static final int NOT_STARTED = 0;
    static final int LIVE = 1;
    static final int ENDED = 2;
    static final int CANCELLED = 3;
    private static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        Db db = s.db;
        for (int kind : new int[]{SCIENCE, DAILY}) {
            String p = kind == SCIENCE ? "rtc/live/" : "rtc/exchange/";
            String b = kind == SCIENCE ? "rtc/liveBooking/" : "rtc/exchangeBooking/";
            // The list: live ones first, then those to come (soonest first), then the past.
            s.route(p + "getList", req -> {
                Map<String, Object> me = req.userOrNull();
                List<Map<String, Object>> rows = db.where("lives", l -> num(l.get("kind")) == kind);
                rows.sort(Comparator.<Map<String, Object>>comparingInt(l -> order(num(l.get("liveStatus"))))
                        .thenComparing(l -> num(l.get("liveStatus")) == NOT_STARTED ? str(l.get("planStartTime")) : "~" + invert(str(l.get("planStartTime")))));
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> l : Db.page(rows, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE)))
                    items.add(listItem(db, l, me));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("items", items);
                return out;
            });
            s.route(p + "getInfo", req -> {
                Map<String, Object> me = req.userOrNull();
                Map<String, Object> l = live(db, kind, req.integer("liveId", 0));
                return detail(db, l, me);
            });
            s.route(p + "getStatus", req -> {
                Map<String, Object> me = req.user();
                Map<String, Object> l = live(db, kind, req.integer("liveId", 0));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("liveStatus", num(l.get("liveStatus")));
                out.put("liveBookingStatus", booked(db, l, me) ? 1 : 0);
                out.put("planStartTime", str(l.get("planStartTime")));
                out.put("currentUserRole", role(l, me));
                return out;
            });
            s.route(p + "shareUrl", req -> {
                Map<String, Object> l = live(db, kind, req.integer("liveId", 0));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("shareUrl", "https://h5.peltanix.example/" + (kind == SCIENCE ? "live" : "exchange") + "/" + id(l));
                return out;
            });
            s.route(b + "booking", req -> {
                Map<String, Object> me = req.user();
                Map<String, Object> l = live(db, kind, req.integer("liveId", 0));
                int st = num(l.get("liveStatus"));
                if (st == ENDED) throw new StubServer.ApiError(30301, "直播已结束");
                if (st == CANCELLED) throw new StubServer.ApiError(30302, "直播已取消");
                if (booked(db, l, me)) throw new StubServer.ApiError(30303, "已预约");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("liveId", id(l));
                row.put("userId", me.get("id"));
                db.insert("live_bookings", row);
                return null;
            });
            s.route(b + "cancel", req -> {
                Map<String, Object> me = req.user();
                Map<String, Object> l = live(db, kind, req.integer("liveId", 0));
                if (!db.delete("live_bookings", r -> same(r.get("liveId"), l.get("id")) && same(r.get("userId"), me.get("id"))))
                    throw new StubServer.ApiError(30304, "未预约");
                return null;
            });
            s.route(p + "user/applySeat", req -> {
                Map<String, Object> me = req.user();
                Map<String, Object> l = live(db, kind, req.integer("liveId", 0));
                String content = req.str("content", "").trim();
                if (content.isEmpty()) throw new StubServer.ApiError(40001, "请填写申请理由");
                if (num(l.get("liveStatus")) >= ENDED) throw new StubServer.ApiError(30301, "直播已结束");
                if (seat(db, l, me) != null) throw new StubServer.ApiError(30305, "已申请席位");
                if (seatsFull(db, l)) throw new StubServer.ApiError(30306, "席位已满");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("liveId", id(l));
                row.put("userId", me.get("id"));
                row.put("content", content);
                db.insert("live_seats", row);
                return null;
            });
            s.route(p + "enterRoomByLiveNumber", req -> {
                Map<String, Object> me = req.user();
                String number = req.required("liveNumber");
                List<Map<String, Object>> found = db.where("lives", l -> num(l.get("kind")) == kind && number.equals(str(l.get("liveNumber"))));
                if (found.isEmpty()) throw new StubServer.ApiError(30300, "直播不存在");
                Map<String, Object> l = found.get(0);
                int st = num(l.get("liveStatus"));
                if (st == ENDED) throw new StubServer.ApiError(30301, "直播已结束");
                if (st == CANCELLED) throw new StubServer.ApiError(30302, "直播已取消");
                LiveRoomRoutes.enter(db, l, me, role(l, me));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("title", str(l.get("title")));
                return out;
            });
        }

        s.route("rtc/live/getNoStartList", req -> {
            Map<String, Object> me = req.userOrNull();
            Map<String, List<Object>> byDay = new TreeMap<>();
            List<Map<String, Object>> rows = db.where("lives", l -> num(l.get("kind")) == SCIENCE && num(l.get("liveStatus")) == NOT_STARTED);
            rows.sort(Comparator.comparing(l -> str(l.get("planStartTime"))));
            for (Map<String, Object> l : rows) {
                Map<String, Object> it = new LinkedHashMap<>();
                it.put("liveId", id(l));
                it.put("liveBookingStatus", booked(db, l, me) ? 1 : 0);
                it.put("coverImage", str(l.get("coverImage")));
                it.put("liveStatus", num(l.get("liveStatus")));
                it.put("planStartTime", str(l.get("planStartTime")));
                it.put("title", str(l.get("title")));
                byDay.computeIfAbsent(day(str(l.get("planStartTime"))), k -> new ArrayList<>()).add(it);
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byDay.entrySet()) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("dateTime", e.getKey());
                d.put("liveCount", e.getValue().size());
                d.put("liveDTOS", e.getValue());
                out.add(d);
            }
            return out;
        });
        s.route("rtc/live/futureBroadcasts", req -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("futureCount", String.valueOf(db.where("lives", l -> num(l.get("kind")) == SCIENCE && num(l.get("liveStatus")) == NOT_STARTED).size()));
            return out;
        });
        s.route("rtc/live/getBannerList", req -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : db.table("live_banners")) {
                Map<String, Object> it = new LinkedHashMap<>();
                it.put("liveId", num(r.get("liveId")));
                it.put("picture", str(r.get("picture")));
                out.add(it);
            }
            return out;
        });
        s.route("rtc/live/getText", req -> {
            Map<String, Object> t = db.byId("live_texts", req.integer("liveTextId", 0));
            if (t == null) throw new StubServer.ApiError(30310, "暂无文字回看");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("content", str(t.get("content")));
            return out;
        });
        // The booked lives still to come or live (both kinds), and those that ended, a page at a time.
        s.route("rtc/liveBooking/list", req -> bookList(db, req, false));
        s.route("rtc/liveBooking/listEnd", req -> bookList(db, req, true));

        // ---- the paper communications ----
        s.route("content/selected/client/getSelectedHomeList", req -> {
            Map<String, Object> me = req.userOrNull();
            String date = req.str("selectedDate", "");
            List<String> dates = new ArrayList<>();
            for (Map<String, Object> p : db.table("selected_papers"))
                if (!dates.contains(str(p.get("selectedDate")))) dates.add(str(p.get("selectedDate")));
            dates.sort(Comparator.reverseOrder());
            // The day asked for, or the latest day before it that has papers (today's may not be out yet).
            String day = "";
            for (String x : dates) if (date.isEmpty() || x.compareTo(date) <= 0) { day = x; break; }
            String d = day;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : db.where("selected_papers", p -> d.equals(str(p.get("selectedDate")))))
                list.add(selected(db, p, me));
            String next = "";
            for (String x : dates) if (x.compareTo(d) < 0) { next = x; break; }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("nextDate", next);
            out.put("selectedList", list);
            return out;
        });
        s.route("content/selected/client/getSelectedDissertationDetail", req -> {
            Map<String, Object> p = db.byId("selected_papers", req.integer("selectedId", 0));
            if (p == null) throw new StubServer.ApiError(30320, "该论文交流不存在");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("clubId", num(p.get("clubId")));
            for (String k : new String[]{"title", "topic", "sourceLink", "authorName", "journalName", "doi", "postDate", "introduction"})
                out.put(k, str(p.get(k)));
            out.put("imageList", images(p));
            out.put("tagList", tags(p));
            return out;
        });
        s.route("content/selected/client/shareUrl", req -> {
            Map<String, Object> p = db.byId("selected_papers", req.integer("selectedId", 0));
            if (p == null) throw new StubServer.ApiError(30320, "该论文交流不存在");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("shareUrl", "https://h5.peltanix.example/selected/" + id(p));
            return out;
        });
        s.route("content/information/getInformationList", req -> {
            int meetingId = req.integer("meetingId", 0);
            int type = req.integer("meetingType", 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : db.where("live_information", r -> num(r.get("meetingId")) == meetingId && num(r.get("meetingType")) == type)) {
                Map<String, Object> it = new LinkedHashMap<>();
                it.put("type", num(r.get("type")));
                it.put("url", str(r.get("url")));
                it.put("selfCreated", 0);
                it.put("objectId", num(r.get("objectId")));
                it.put("title", str(r.get("title")));
                it.put("size", str(r.get("size")));
                out.add(it);
            }
            return out;
        });

        // ---- reminders: the circles the user follows, the user's themes ----
        s.route("content/followClub/list", req -> {
            Map<String, Object> me = req.user();
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> c : Db.page(followedClubs(db, me), req.integer("page", 1), req.integer("pageSize", PAGE_SIZE))) {
                Map<String, Object> it = new LinkedHashMap<>();
                it.put("clubId", num(c.get("id")));
                it.put("newContentCount", 0);
                it.put("title", str(c.get("title")).isEmpty() ? str(c.get("name")) : str(c.get("title")));
                it.put("contentCount", String.valueOf(db.where("club_subjects", t -> same(t.get("clubId"), c.get("id"))).size()));
                it.put("followCount", String.valueOf(db.where("club_follows", f -> same(f.get("clubId"), c.get("id"))).size()));
                items.add(it);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("items", items);
            return out;
        });
        s.route("content/clubSubject/notify/list", req -> {
            Map<String, Object> me = req.user();
            List<Map<String, Object>> mine = db.where("club_subjects", t -> same(t.get("userId"), me.get("id")));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> t : Db.page(mine, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE))) {
                Map<String, Object> it = new LinkedHashMap<>();
                Map<String, Object> club = db.byId("clubs", (long) num(t.get("clubId")));
                it.put("id", String.valueOf(id(t)));
                it.put("isNewLike", 0);
                it.put("isNewComment", 0);
                it.put("clubTitle", club == null ? "" : str(club.get("title")));
                it.put("title", str(t.get("title")));
                it.put("commentCount", String.valueOf(num(t.get("commentCount"))));
                it.put("likeCount", String.valueOf(num(t.get("likeCount"))));
                items.add(it);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("items", items);
            return out;
        });
        s.route("content/followClub/getTipsCount", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("liveGoingCount", String.valueOf(db.where("lives", l -> num(l.get("liveStatus")) == LIVE && booked(db, l, me)).size()));
            out.put("newClubCount", 0);
            out.put("newSubjectCount", 0);
            return out;
        });
    }

    // ---- the lives ----

    static Map<String, Object> live(Db db, int kind, int id) throws StubServer.ApiError {
        Map<String, Object> l = db.byId("lives", id);
        if (l == null || num(l.get("kind")) != kind) throw new StubServer.ApiError(30300, "直播不存在");
        return l;
    }

    private static int order(int status) {
        return status == LIVE ? 0 : status == NOT_STARTED ? 1 : 2;
    }

    private static String invert(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) b.append((char) ('~' - c));
        return b.toString();
    }

    private static String day(String time) {
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    /** 0 an audience member, 1 the anchor, 2 an invited guest. */
    static int role(Map<String, Object> l, Map<String, Object> me) {
        if (me == null) return 0;
        String phone = str(me.get("mobile"));
        if (!phone.isEmpty() && phone.equals(str(l.get("anchorMobile")))) return 1;
        Object g = l.get("guestMobiles");
        if (g instanceof List && ((List<?>) g).contains(phone)) return 2;
        return 0;
    }

    static boolean booked(Db db, Map<String, Object> l, Map<String, Object> me) {
        return me != null && !db.where("live_bookings", r -> same(r.get("liveId"), l.get("id")) && same(r.get("userId"), me.get("id"))).isEmpty();
    }

    private static Map<String, Object> seat(Db db, Map<String, Object> l, Map<String, Object> me) {
        if (me == null) return null;
        List<Map<String, Object>> r = db.where("live_seats", x -> same(x.get("liveId"), l.get("id")) && same(x.get("userId"), me.get("id")));
        return r.isEmpty() ? null : r.get(0);
    }

    private static boolean seatsFull(Db db, Map<String, Object> l) {
        return db.where("live_seats", x -> same(x.get("liveId"), l.get("id"))).size() >= num(l.get("seats"));
    }

    static Map<String, Object> listItem(Db db, Map<String, Object> l, Map<String, Object> me) {
        Map<String, Object> it = new LinkedHashMap<>();
        it.put("liveId", id(l));
        it.put("liveStatus", num(l.get("liveStatus")));
        it.put("liveBookingStatus", booked(db, l, me) ? 1 : 0);
        it.put("coverImage", str(l.get("coverImage")));
        it.put("planStartTime", str(l.get("planStartTime")));
        it.put("title", str(l.get("title")));
        it.put("highlightTitle", str(l.get("title")));
        it.put("optVideoUrl", str(l.get("optVideoUrl")));
        it.put("liveTextId", num(l.get("liveTextId")));
        it.put("channelType", num(l.get("channelType")));
        it.put("webrtcUrl", str(l.get("webrtcUrl")));
        it.put("liveNumber", str(l.get("liveNumber")));
        it.put("groupId", str(l.get("groupId")));
        return it;
    }

    private static Map<String, Object> detail(Db db, Map<String, Object> l, Map<String, Object> me) {
        Map<String, Object> out = listItem(db, l, me);
        out.put("currentUserRole", role(l, me));
        if (l.get("clubId") != null) out.put("clubId", num(l.get("clubId")));
        out.put("describeInfo", str(l.get("describeInfo")));
        Map<String, Object> seat = seat(db, l, me);
        out.put("applySeatContent", seat == null ? "" : str(seat.get("content")));
        out.put("seatsNumStatus", seatsFull(db, l));
        Map<String, Object> anchor = new LinkedHashMap<>();
        anchor.put("avatar", str(l.get("anchorAvatar")));
        anchor.put("realName", str(l.get("anchorName")));
        anchor.put("isAuthor", 1);
        anchor.put("certStatus", 1);
        anchor.put("showInfo", str(l.get("anchorShowInfo")));
        anchor.put("userId", str(l.get("anchorUserId")));
        out.put("anchorUserInfo", anchor);
        out.put("anchorIntroduce", str(l.get("anchorIntroduce")));
        List<Object> users = new ArrayList<>();
        Object guests = l.get("guests");
        if (guests instanceof List) {
            int n = 0;
            for (Object g : (List<?>) guests) {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("userId", 0);
                u.put("isAuthor", n++ == 0 ? 1 : 0);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("avatar", "");
                info.put("realName", str(g));
                info.put("certStatus", 1);
                info.put("showInfo", "");
                u.put("userInfo", info);
                users.add(u);
            }
        }
        out.put("liveUserList", users);
        return out;
    }

    private static Object bookList(Db db, Req req, boolean ended) throws StubServer.ApiError {
        Map<String, Object> me = req.user();
        List<Map<String, Object>> rows = db.where("lives", l -> booked(db, l, me)
                && (ended ? num(l.get("liveStatus")) >= ENDED : num(l.get("liveStatus")) < ENDED));
        rows.sort(Comparator.comparing(l -> str(l.get("planStartTime"))));
        if (ended) java.util.Collections.reverse(rows);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> l : ended ? Db.page(rows, req.integer("page", 1), req.integer("pageSize", PAGE_SIZE)) : rows) {
            Map<String, Object> it = new LinkedHashMap<>();
            it.put("businessType", num(l.get("kind")));
            it.put("liveId", id(l));
            it.put("startTime", str(l.get("planStartTime")));
            it.put("liveStatus", num(l.get("liveStatus")));
            it.put("timeToStart", num(l.get("liveStatus")) == LIVE ? "直播中" : num(l.get("liveStatus")) == NOT_STARTED ? str(l.get("planStartTime")) : "已结束");
            it.put("title", str(l.get("title")));
            items.add(it);
        }
        if (!ended) return items;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("items", items);
        return out;
    }

    // ---- the paper communications ----

    private static Map<String, Object> selected(Db db, Map<String, Object> p, Map<String, Object> me) {
        Map<String, Object> it = new LinkedHashMap<>();
        List<Object> lives = new ArrayList<>();
        Object ids = p.get("liveIds");
        if (ids instanceof List) {
            for (Object lid : (List<?>) ids) {
                Map<String, Object> l = db.byId("lives", (long) num(lid));
                if (l == null) continue;
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("liveId", id(l));
                x.put("liveRole", role(l, me));
                x.put("liveNumber", str(l.get("liveNumber")));
                x.put("groupId", str(l.get("groupId")));
                x.put("channelType", num(l.get("channelType")));
                x.put("webrtcUrl", str(l.get("webrtcUrl")));
                x.put("liveStatus", num(l.get("liveStatus")));
                x.put("optVideoUrl", str(l.get("optVideoUrl")));
                x.put("liveTime", str(l.get("planStartTime")));
                x.put("hasAuthor", !str(l.get("anchorName")).isEmpty());
                x.put("hasExpert", l.get("guests") instanceof List && !((List<?>) l.get("guests")).isEmpty());
                lives.add(x);
            }
        }
        it.put("liveList", lives);
        it.put("selectedId", id(p));
        it.put("clubId", p.get("clubId") == null ? null : String.valueOf(num(p.get("clubId"))));
        it.put("topic", str(p.get("topic")));
        it.put("introduction", str(p.get("introduction")));
        it.put("imageList", images(p));
        it.put("tagList", tags(p));
        it.put("clubHostList", p.get("hosts") instanceof List ? p.get("hosts") : new ArrayList<>());
        return it;
    }

    private static List<Object> images(Map<String, Object> p) {
        List<Object> out = new ArrayList<>();
        if (p.get("images") instanceof List)
            for (Object u : (List<?>) p.get("images")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("imageUrl", str(u));
                out.add(m);
            }
        return out;
    }

    private static List<Object> tags(Map<String, Object> p) {
        List<Object> out = new ArrayList<>();
        if (p.get("tags") instanceof List)
            for (Object t : (List<?>) p.get("tags")) {
                List<?> nv = (List<?>) t;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("tagName", str(nv.get(0)));
                m.put("tagValue", str(nv.get(1)));
                out.add(m);
            }
        return out;
    }

    private static List<Map<String, Object>> followedClubs(Db db, Map<String, Object> me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : db.where("club_follows", f -> same(f.get("userId"), me.get("id")))) {
            Map<String, Object> c = db.byId("clubs", (long) num(f.get("clubId")));
            if (c != null) out.add(c);
        }
        return out;
    }

    // ---- values ----

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return o == null ? 0 : (int) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long id(Map<String, Object> row) {
        return (long) Double.parseDouble(String.valueOf(row.get("id")));
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && str(num(a)).equals(str(num(b)));
    }
}
