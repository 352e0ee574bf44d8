package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request: its query, form fields or JSON body as one map of parameters, its headers. */
public final class Req {
    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Headers headers;
    public final byte[] body;
    /** The JSON body, when the request sent one. */
    public final JsonObject json;
    private final Db db;

    Req(String method, String path, String rawQuery, Headers headers, byte[] body, Db db) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.db = db;
        parseForm(rawQuery);
        String type = headers.getFirst("Content-Type");
        JsonObject j = null;
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.contains("json") && body.length > 0) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                j = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> f : j.entrySet())
                    if (f.getValue().isJsonPrimitive()) params.put(f.getKey(), f.getValue().getAsString());
            }
        } else if (type != null && type.contains("multipart/form-data")) {
            Multipart.parse(type, body, params);
        }
        json = j;
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(k, v);
        }
    }

    public String str(String name) {
        return params.get(name);
    }

    public String str(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public int integer(String name, int fallback) {
        String v = params.get(name);
        try {
            return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A parameter the call can't go without: its absence is answered as the server's own error. */
    public String required(String name) throws StubServer.ApiError {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new StubServer.ApiError(40001, "缺少参数 " + name);
        return v;
    }

    /** The token the request carries: the "token" header, or a "token" parameter. */
    public String token() {
        String t = headers.getFirst("token");
        if (t == null || t.isEmpty()) t = headers.getFirst("Authorization");
        if (t != null && t.startsWith("Bearer ")) t = t.substring(7);
        if (t == null || t.isEmpty()) t = params.get("token");
        return t;
    }

    /** The logged-in user, or null. */
    public Map<String, Object> userOrNull() {
        return db.userByToken(token());
    }

    /** The logged-in user; a missing or unknown token is answered with the app's "log in again" code. */
    public Map<String, Object> user() throws StubServer.ApiError {
        String t = token();
        if (t == null || t.isEmpty()) throw new StubServer.ApiError(20005, "请重新登录");
        Map<String, Object> u = db.userByToken(t);
        if (u == null) throw new StubServer.ApiError(20004, "请重新登录");
        return u;
    }
}
