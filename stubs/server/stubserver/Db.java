package stubserver;

import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.ImCloud;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * The server's memory: tables of rows (each row a map, each with a numeric "id"), users and their
 * tokens, issued SMS codes. It starts from seed.json beside this file: what the server's own staff
 * entered (papers, news, scholars, ...).
 */
public final class Db {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> tokens = new LinkedHashMap<>();
    /** phone -> [code, issued at millis] */
    private final Map<String, Object[]> smsCodes = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    Db() {
        reset();
    }

    public synchronized void reset() {
        tables.clear();
        tokens.clear();
        smsCodes.clear();
        ids.set(1000);
        Path seed = Paths.get(System.getProperty("science.seed", "stubs/server/seed.json"));
        if (!Files.isRegularFile(seed)) return;
        try {
            Map<String, List<Map<String, Object>>> data = StubServer.GSON.fromJson(
                    Files.readString(seed, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
            for (Map.Entry<String, List<Map<String, Object>>> t : data.entrySet())
                for (Map<String, Object> row : t.getValue()) insert(t.getKey(), row);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** Adds a row; it gets an "id" unless it has one, and a "createTime" unless it has one. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        Map<String, Object> r = new LinkedHashMap<>(row);
        Object id = r.get("id");
        if (id == null) r.put("id", nextId());
        else if (id instanceof Number) {
            long v = ((Number) id).longValue();
            r.put("id", v);
            if (v > ids.get()) ids.set(v);
        }
        r.putIfAbsent("createTime", System.currentTimeMillis());
        table(table).add(r);
        // a new account: the server imports it into the IM service
        if (table.equals("users")) imAccount(r);
        return r;
    }

    /** Hands the user's name to the IM service (stubs/imsdk), as the real server imports each account it makes or renames. */
    public void imAccount(Map<String, Object> u) {
        ImCloud.importAccount(String.valueOf(((Number) u.get("id")).longValue()), MeetingRoutes.name(u));
    }

    public synchronized Map<String, Object> byId(String table, Object id) {
        if (id == null) return null;
        String want = idText(id);
        for (Map<String, Object> r : table(table))
            if (String.valueOf(r.get("id")).equals(want) || idText(r.get("id")).equals(want)) return r;
        return null;
    }

    private static String idText(Object id) {
        return id instanceof Number ? String.valueOf(((Number) id).longValue()) : String.valueOf(id);
    }

    public synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) if (p.test(r)) out.add(r);
        return out;
    }

    public synchronized boolean delete(String table, Predicate<Map<String, Object>> p) {
        return table(table).removeIf(p);
    }

    /** Page `page` (from 1) of `rows`, `size` a page. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        if (size <= 0 || from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    // ---- users, tokens, SMS codes ----

    public synchronized Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> u : table("users")) if (phone != null && phone.equals(u.get("mobile"))) return u;
        return null;
    }

    public synchronized Map<String, Object> userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Finds the user of this phone or creates one. */
    public synchronized Map<String, Object> userForPhone(String phone) {
        Map<String, Object> u = userByPhone(phone);
        if (u != null) return u;
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("mobile", phone);
        n.put("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        n.put("avatar", "");
        return insert("users", n);
    }

    /** Hands out a new token for the user; later calls must carry it. */
    public synchronized String login(Map<String, Object> user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, user);
        user.put("token", t);
        return t;
    }

    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    /** Issues a 6-digit code for the phone, kept 5 minutes, and prints it as the phone would receive it. */
    public synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", (int) (Math.random() * 1_000_000));
        smsCodes.put(phone, new Object[]{code, System.currentTimeMillis()});
        System.out.println("[stub server] SMS to " + phone + ": " + code);
        return code;
    }

    /** Checks and uses up the code: a wrong or expired code is refused with the server's message. */
    public synchronized void checkSmsCode(String phone, String code) throws StubServer.ApiError {
        Object[] issued = smsCodes.get(phone);
        if (issued == null || !issued[0].equals(code)) throw new StubServer.ApiError(20010, "验证码错误");
        if (System.currentTimeMillis() - (Long) issued[1] > 5 * 60_000L) {
            smsCodes.remove(phone);
            throw new StubServer.ApiError(20011, "验证码已过期");
        }
        smsCodes.remove(phone);
    }

    /** The last code issued to the phone (what the user reads off the phone), or null. */
    public synchronized String lastSmsCode(String phone) {
        Object[] issued = smsCodes.get(phone);
        return issued == null ? null : (String) issued[0];
    }
}
