/*
 * Registers handlers for both live kinds: science under rtc/live/ and daily under rtc/exchange/.
 * The shared handlers work over the live_room_users table. The member list sorts the anchor first,
 * then guests, then the audience. Leaving deletes the caller's row. The microphone switch lets
 * audience rows only turn it off. A daily-only handler returns a user's card and falls back to
 * terminal model 1 when that user has no row. enter() inserts only when no row exists yet for that
 * live's id and user's id, so entering twice keeps one row.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The paths of the live room screens: the live rooms of the science lives
 * (rtc/live/...) and of the daily communications (rtc/exchange/...): who is in the room, leaving it, the
 * microphone, a member's card. Entering is CommunicationRoutes' enterRoomByLiveNumber, which calls enter() here.
 *
 * Table kept here: live_room_users: liveId, userId, userRole (0 audience, 1 anchor, 2 guest),
 * audioStatus (1 microphone on, 0 off), terminalModel (1 phone). A row a user in the room; leaving
 * removes it.
 */
final class LiveRoomRoutes {
    private LiveRoomRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;
        for (int kind : new int[]{CommunicationRoutes.SCIENCE, CommunicationRoutes.DAILY}) {
            String p = kind == CommunicationRoutes.SCIENCE ? "rtc/live/" : "rtc/exchange/";
            // The anchor and guests first, then the audience in the order they came in.
            s.route(p + "user/getEnterRoomUsers", req -> {
                req.user();
                Map<String, Object> l = CommunicationRoutes.live(db, kind, req.integer("liveId", 0));
                List<Map<String, Object>> rows = inRoom(db, l);
                rows.sort((a, b) -> Integer.compare(rank(CommunicationRoutes.num(a.get("userRole"))), rank(CommunicationRoutes.num(b.get("userRole")))));
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> r : rows) {
                    Map<String, Object> it = new LinkedHashMap<>();
                    it.put("userRole", CommunicationRoutes.num(r.get("userRole")));
                    it.put("userInfo", userInfo(db.byId("users", (long) CommunicationRoutes.num(r.get("userId")))));
                    it.put("audioStatus", CommunicationRoutes.num(r.get("audioStatus")));
                    it.put("talk", false);
                    it.put("terminalModel", CommunicationRoutes.num(r.get("terminalModel")));
                    out.add(it);
                }
                return out;
            });
            s.route(p + "exitRoom", req -> {
                Map<String, Object> me = req.user();
                Map<String, Object> l = CommunicationRoutes.live(db, kind, req.integer("liveId", 0));
                if (!db.delete("live_room_users", r -> CommunicationRoutes.same(r.get("liveId"), l.get("id")) && CommunicationRoutes.same(r.get("userId"), me.get("id"))))
                    throw new StubServer.ApiError(30330, "您不在直播间");
                return null;
            });
            s.route(p + "user/updateAudioStatus", req -> {
                Map<String, Object> me = req.user();
                Map<String, Object> l = CommunicationRoutes.live(db, kind, req.integer("liveId", 0));
                Map<String, Object> r = row(db, l, me);
                if (r == null) throw new StubServer.ApiError(30330, "您不在直播间");
                int status = req.integer("audioStatus", -1);
                if (status != 0 && status != 1) throw new StubServer.ApiError(40001, "缺少参数 audioStatus");
                if (status == 1 && CommunicationRoutes.num(r.get("userRole")) == 0) throw new StubServer.ApiError(30331, "观众不能开启麦克风");
                synchronized (db) {
                    r.put("audioStatus", status);
                }
                return null;
            });
        }
        s.route("rtc/exchange/user/getUserInfo", req -> {
            req.user();
            String number = req.required("liveNumber");
            List<Map<String, Object>> found = db.where("lives", l -> CommunicationRoutes.num(l.get("kind")) == CommunicationRoutes.DAILY && number.equals(CommunicationRoutes.str(l.get("liveNumber"))));
            if (found.isEmpty()) throw new StubServer.ApiError(30300, "直播不存在");
            Map<String, Object> u = db.byId("users", (long) req.integer("userId", 0));
            if (u == null) throw new StubServer.ApiError(30332, "用户不存在");
            Map<String, Object> r = row(db, found.get(0), u);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("userInfo", userInfo(u));
            out.put("terminalModel", r == null ? 1 : CommunicationRoutes.num(r.get("terminalModel")));
            return out;
        });
    }

    /** Puts the user in the live's room (again), with the microphone off. */
    static void enter(Db db, Map<String, Object> l, Map<String, Object> me, int role) {
        if (row(db, l, me) != null) return;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("liveId", CommunicationRoutes.id(l));
        r.put("userId", me.get("id"));
        r.put("userRole", role);
        r.put("audioStatus", 0);
        r.put("terminalModel", 1);
        db.insert("live_room_users", r);
    }

    private static List<Map<String, Object>> inRoom(Db db, Map<String, Object> l) {
        return db.where("live_room_users", r -> CommunicationRoutes.same(r.get("liveId"), l.get("id")));
    }

    private static Map<String, Object> row(Db db, Map<String, Object> l, Map<String, Object> u) {
        List<Map<String, Object>> r = db.where("live_room_users", x -> CommunicationRoutes.same(x.get("liveId"), l.get("id")) && CommunicationRoutes.same(x.get("userId"), u.get("id")));
        return r.isEmpty() ? null : r.get(0);
    }

    private static int rank(int role) {
        return role == 1 ? 0 : role == 2 ? 1 : 2;
    }

    private static Map<String, Object> userInfo(Map<String, Object> u) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", u == null ? "" : String.valueOf(CommunicationRoutes.id(u)));
        info.put("realName", MeetingRoutes.name(u));
        info.put("avatar", u == null || CommunicationRoutes.str(u.get("avatar")).isEmpty() ? MeetingRoutes.DEFAULT_AVATAR : CommunicationRoutes.str(u.get("avatar")));
        info.put("certStatus", u == null ? 0 : CommunicationRoutes.num(u.get("cert_status")));
        return info;
    }
}
