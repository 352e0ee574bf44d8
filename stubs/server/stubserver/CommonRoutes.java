package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The common paths of the app: the tracking events, the
 * user's certification status (the gate before resumes, chances and "interested"), "interested"
 * and "let's talk" on talents and chances (tables chatto_likes, chatto_chats), deleting one's
 * article or circle subject, and voting (table votes: rows with an "options" list of
 * {optionId, optionName}; the choices in vote_records).
 */
final class CommonRoutes {
    private CommonRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;

        // IRequestBuriedPointApi posts every event to the root of the server.
        s.route("", req -> {
            Map<String, Object> row = new LinkedHashMap<>();
            Map<String, Object> user = req.userOrNull();
            row.put("userId", user == null ? null : user.get("id"));
            row.put("eventType", req.integer("event_type", 0));
            row.put("eventObject", req.integer("event_object", 0));
            if (req.json != null) {
                for (String part : new String[]{"common", "event_info"}) {
                    JsonElement e = req.json.get(part);
                    if (e != null && e.isJsonObject()) row.put(part, StubServer.GSON.fromJson(e, Map.class));
                }
            }
            db.insert("buried_points", row);
            return null;
        });

        // certStatus: 0 not applied, 1 under review, 2 certified, 3 refused (set by identity auth).
        s.route("user/user/getUserCertStatus", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("certStatus", num(user.get("certStatus")));
            return out;
        });

        // scene 1: a chance, 2: a talent (as the app's callers send them); targetId its id. Once is enough: a second "interested" on
        // the same target is refused.
        s.route("user/chatto/like", req -> {
            Map<String, Object> user = req.user();
            int scene = req.integer("scene", 0);
            int targetId = req.integer("targetId", 0);
            if (targetId <= 0) throw new StubServer.ApiError(40001, "缺少参数 targetId");
            Object uid = user.get("id");
            if (!db.where("chatto_likes", r -> same(r.get("userId"), uid) && num(r.get("scene")) == scene
                    && num(r.get("targetId")) == targetId).isEmpty())
                throw new StubServer.ApiError(20301, "已表达过意向");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", uid);
            row.put("scene", scene);
            row.put("targetId", targetId);
            db.insert("chatto_likes", row);
            return null;
        });

        s.route("user/chatto/chat", req -> {
            Map<String, Object> user = req.user();
            int targetId = req.integer("targetId", 0);
            if (targetId <= 0) throw new StubServer.ApiError(40001, "缺少参数 targetId");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", user.get("id"));
            row.put("scene", req.integer("scene", 0));
            row.put("targetId", targetId);
            row.put("content", req.str("content", ""));
            db.insert("chatto_chats", row);
            return null;
        });

        s.route("content/article/deleteArticle", req -> deleteOwn(db, req, "articles"));
        s.route("content/clubSubject/delete", req -> deleteOwn(db, req, "club_subjects"));

        // One vote per user and vote; the answer is every option with its share of the votes.
        s.route("content/vote/vote", req -> {
            Map<String, Object> user = req.user();
            int optionId = req.integer("voteOptionId", 0);
            Map<String, Object> vote = null;
            for (Map<String, Object> v : db.table("votes"))
                for (Map<String, Object> o : options(v))
                    if (num(o.get("optionId")) == optionId) vote = v;
            if (vote == null) throw new StubServer.ApiError(30010, "投票选项不存在");
            if (num(vote.get("isFinish")) == 1) throw new StubServer.ApiError(30011, "投票已结束");
            Object uid = user.get("id");
            Object voteId = vote.get("id");
            if (!db.where("vote_records", r -> same(r.get("voteId"), voteId) && same(r.get("userId"), uid)).isEmpty())
                throw new StubServer.ApiError(30012, "您已投过票");
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("voteId", voteId);
            rec.put("optionId", optionId);
            rec.put("userId", uid);
            db.insert("vote_records", rec);
            return voteResult(db, vote, uid);
        });
    }

    /** The vote as its readers show it: options with counts, shares and the caller's choice. */
    static Map<String, Object> voteResult(Db db, Map<String, Object> vote, Object uid) {
        Object voteId = vote.get("id");
        List<Map<String, Object>> records = db.where("vote_records", r -> same(r.get("voteId"), voteId));
        List<Map<String, Object>> opts = new ArrayList<>();
        boolean mine = false;
        for (Map<String, Object> o : options(vote)) {
            int id = num(o.get("optionId"));
            long count = records.stream().filter(r -> num(r.get("optionId")) == id).count();
            boolean chosen = records.stream().anyMatch(r -> num(r.get("optionId")) == id && same(r.get("userId"), uid));
            mine |= chosen;
            Map<String, Object> out = new LinkedHashMap<>(o);
            out.put("count", count);
            out.put("precision", records.isEmpty() ? "0" : String.format("%.1f", count * 100.0 / records.size()));
            out.put("isMine", chosen ? 1 : 0);
            opts.add(out);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("voteId", voteId);
        data.put("number", records.size());
        data.put("isMine", mine ? 1 : 0);
        data.put("optionList", opts);
        return data;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> options(Map<String, Object> vote) {
        Object o = vote.get("options");
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
    }

    /** Deletes the caller's own row "articleId" of the table; another user's row is refused. */
    private static Object deleteOwn(Db db, Req req, String table) throws StubServer.ApiError {
        Map<String, Object> user = req.user();
        String id = req.required("articleId");
        Map<String, Object> row = db.byId(table, id);
        if (row == null) throw new StubServer.ApiError(30004, "该内容已删除");
        if (!same(row.get("userId"), user.get("id"))) throw new StubServer.ApiError(20403, "只能删除自己发布的内容");
        db.delete(table, r -> r == row);
        return null;
    }

    static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return o == null ? 0 : (int) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) return false;
        String x = a instanceof Number ? String.valueOf(((Number) a).longValue()) : String.valueOf(a);
        String y = b instanceof Number ? String.valueOf(((Number) b).longValue()) : String.valueOf(b);
        return x.equals(y);
    }
}
