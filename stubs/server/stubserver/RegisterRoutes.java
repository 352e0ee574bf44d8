package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The paths of the register screens: the Java screens' start (agreement
 * links, the ad of the splash, the version check), their SMS login, the registration steps (codes,
 * share codes, identity, personal info, preference tags), the IM signature, the area codes and the
 * scholar claim.
 *
 * Accounts are the users of the login routes (Db users, tokens, SMS codes): a phone that logged in on the Kotlin
 * screens is registered here too, and a Java registration can log in there. What these routes add to
 * a user row: real_name, identity_type, identity_name, workplace, job_title, country_code,
 * share_code, subjects, preference_tags. A scholar is a row of personages (the home and mine routes'): claiming
 * one sets personages.user_id and users.personage_id as the mine routes' homepage claim does.
 *
 * Tables of seed.json kept by these routes (entered by the server's staff): h5_urls (agreement pages),
 * ad_spaces (type 3: the ad of the splash), country_codes, identity_types, preference_tags,
 * account_bans (phones the staff disabled).
 */
final class RegisterRoutes {
    private RegisterRoutes() {
    }

    /** The account is disabled (account_bans). */
    static final int CODE_DISABLED = 20006;
    /** The phone has no account. */
    static final int CODE_NO_REGISTER = 20001;
    /** The token was replaced by a newer login of the same account. */
    static final int CODE_KILLED = 20102;
    /** The phone already has an account. */
    static final int CODE_REGISTERED = 20104;
    /** The phone number is malformed. */
    static final int CODE_BAD_MOBILE = 20124;

    static void register(StubServer s) {
        Db db = s.db;

        // ---- start ----
        s.route("setting/app/config/h5Url", req -> first(db, "h5_urls"));
        s.route("setting/app/config/countryCodeList", req -> db.table("country_codes"));
        s.route("setting/app/banner/getByType", req -> {
            int type = req.integer("type", 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : db.where("ad_spaces", r -> num(r.get("type")) == type)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("contentType", num(a.get("contentType")));
                m.put("contentInfo", a.get("contentInfo"));
                m.put("picture", a.get("picture"));
                m.put("limitTime", num(a.get("limitTime")));
                out.add(m);
            }
            return out;
        });
        // The newest version of the login routes' app_versions; is_update 2 when it is newer than the caller's.
        s.route("common/v1/checkversion", req -> {
            String mine = req.str("version", "0");
            Map<String, Object> newest = null;
            for (Map<String, Object> v : db.table("app_versions"))
                if (newest == null || LoginRoutes.versionNum(v.get("version")) > LoginRoutes.versionNum(newest.get("version")))
                    newest = v;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("version", newest == null ? mine : newest.get("version"));
            out.put("is_update", newest != null && LoginRoutes.versionNum(newest.get("version")) > LoginRoutes.versionNum(mine) ? 2 : 1);
            out.put("download_url", newest == null ? null : newest.get("package_file"));
            return out;
        });

        // ---- SMS login ----
        s.route("user/login/sendSmsCode", req -> {
            String phone = mobile(req);
            notBanned(db, phone);
            registered(db, phone);
            db.issueSmsCode(phone);
            return null;
        });
        s.route("user/login/loginBySmsCode", req -> {
            String phone = mobile(req);
            notBanned(db, phone);
            Map<String, Object> u = registered(db, phone);
            db.checkSmsCode(phone, req.required("smsCode"));
            db.login(u);
            return userInfo(u);
        });

        // ---- registration ----
        s.route("user/reg/checkmobile", req -> {
            String phone = mobile(req);
            if (db.userByPhone(phone) != null) throw new StubServer.ApiError(CODE_REGISTERED, "该手机号已注册");
            return null;
        });
        s.route("user/reg/sendSmsCode", req -> {
            String phone = mobile(req);
            if (db.userByPhone(phone) != null) throw new StubServer.ApiError(CODE_REGISTERED, "该手机号已注册");
            db.issueSmsCode(phone);
            return null;
        });
        // Checks the code without using it up: the registration that follows sends it again.
        s.route("user/reg/checkMobileSmsCode", req -> {
            String phone = mobile(req);
            String code = req.required("smsCode");
            if (!code.equals(db.lastSmsCode(phone))) throw new StubServer.ApiError(20010, "验证码错误");
            return null;
        });
        s.route("user/reg/register", req -> {
            Map<String, Object> u = newUser(db, req);
            db.login(u);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("token", u.get("token"));
            out.put("userId", num(u.get("id")));
            out.put("reanName", u.get("real_name"));
            return out;
        });
        s.route("user/sharecode/checkShareCode", req -> {
            String code = req.str("shareCode", "");
            if (code.isEmpty()) throw new StubServer.ApiError(20030, "请输入邀请码");
            if (db.where("users", r -> code.equals(r.get("share_code"))).isEmpty())
                throw new StubServer.ApiError(20031, "邀请码无效");
            return null;
        });
        s.route("user/reg/registerByShareCode", req -> {
            String realName = req.str("realName", "").trim();
            if (realName.isEmpty()) throw new StubServer.ApiError(40001, "请输入姓名");
            int identity = req.integer("identityId", 0);
            Map<String, Object> type = identity == 0 ? null : identityType(db, identity);
            Map<String, Object> u = newUser(db, req);
            synchronized (db) {
                u.put("real_name", realName);
                u.put("workplace", req.str("workplace", ""));
                u.put("job_title", req.str("jobTitle", ""));
                if (type != null) {
                    u.put("identity_type", identity);
                    u.put("identity_name", type.get("identityTypeName"));
                }
                List<String> subjects = new ArrayList<>();
                if (req.json != null && req.json.has("subjects") && req.json.get("subjects").isJsonArray())
                    for (JsonElement e : req.json.getAsJsonArray("subjects")) subjects.add(e.getAsString());
                u.put("subjects", subjects);
                db.imAccount(u);
            }
            db.login(u);
            return userInfo(u);
        });
        s.route("user/reg/getIdentityType", req -> db.table("identity_types"));
        s.route("user/reg/setPersonInfo", req -> {
            Map<String, Object> u = me(db, req);
            String realName = req.str("realName", "").trim();
            if (realName.isEmpty()) throw new StubServer.ApiError(40001, "请输入姓名");
            int identity = req.integer("identityType", 0);
            Map<String, Object> type = identityType(db, identity);
            synchronized (db) {
                u.put("real_name", realName);
                u.put("identity_type", identity);
                u.put("identity_name", type.get("identityTypeName"));
                db.imAccount(u);
            }
            return null;
        });
        // The IM signature of a user: the IM service (stubs/imsdk) takes any signature the server
        // gave; asked right after registering, before the app keeps the token, so no token needed.
        s.route("user/user/getTxCloudUserSig", req -> {
            String userId = req.required("userId");
            if (db.byId("users", userId) == null) throw new StubServer.ApiError(CODE_NO_REGISTER, "用户不存在");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("user_sig", "sig-" + userId + "-" + Integer.toHexString(("science" + userId).hashCode()));
            return out;
        });

        // ---- preference tags ----
        s.route("user/preference/getUserPreferenceNum", req -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("tagsNum", tagsOf(me(db, req)).size());
            return out;
        });
        s.route("user/preference/getPreferenceList", req -> {
            List<Object> mine = tagsOf(me(db, req));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : db.table("preference_tags")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(num(t.get("id"))));
                m.put("name", t.get("name"));
                m.put("selected", mine.contains(num(t.get("id"))));
                out.add(m);
            }
            return out;
        });
        s.route("user/preference/setUserPreference", req -> {
            Map<String, Object> u = me(db, req);
            List<Object> ids = new ArrayList<>();
            if (req.json != null && req.json.has("labelIds") && req.json.get("labelIds").isJsonArray())
                for (JsonElement e : req.json.getAsJsonArray("labelIds")) {
                    long id = e.getAsLong();
                    if (db.byId("preference_tags", id) == null) throw new StubServer.ApiError(40001, "偏好标签不存在");
                    if (!ids.contains(id)) ids.add(id);
                }
            if (ids.isEmpty()) throw new StubServer.ApiError(40001, "请至少选择一个偏好");
            u.put("preference_tags", ids);
            // The saved tag ids, as the screen's bean reads its data (a text).
            StringBuilder saved = new StringBuilder();
            for (Object id : ids) saved.append(saved.length() == 0 ? "" : ",").append(id);
            return saved.toString();
        });

        // ---- scholar claim ----
        s.route("user/scholar/getList", req -> {
            String key = req.str("keyword", "").trim();
            List<Map<String, Object>> rows = db.where("personages",
                    r -> !key.isEmpty() && String.valueOf(r.get("name")).contains(key));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> p : Db.page(rows, req.integer("page", 1), PAGE_SIZE)) {
                Map<String, Object> m = scholar(p);
                m.put("id", num(p.get("id")));
                items.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("items", items);
            out.put("total", rows.size());
            return out;
        });
        s.route("user/scholar/getInfo", req -> {
            Map<String, Object> p = personage(db, req.required("scholarId"));
            Map<String, Object> info = scholar(p);
            info.put("id", String.valueOf(num(p.get("id"))));
            info.put("userEmail", p.get("email"));
            List<Object> educations = new ArrayList<>();
            for (Object o : list(p.get("education_list"))) {
                Map<?, ?> e = (Map<?, ?>) o;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("schoolName", e.get("name"));
                m.put("major", e.get("specialty"));
                m.put("education", e.get("degree_name"));
                m.put("startTime", e.get("start_year"));
                m.put("endTime", e.get("end_year") == null ? "至今" : e.get("end_year"));
                educations.add(m);
            }
            List<Object> works = new ArrayList<>();
            for (Object o : list(p.get("work_list"))) {
                Map<?, ?> w = (Map<?, ?>) o;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("workplace", w.get("unit_name"));
                m.put("position", w.get("post"));
                m.put("startTime", w.get("start_year"));
                m.put("endTime", w.get("end_year") == null ? "至今" : w.get("end_year"));
                works.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("scholarInfoDTO", info);
            out.put("scholarUserEducationDTOList", educations);
            out.put("scholarUserWorkDTOList", works);
            return out;
        });
        // A logged-in user claims the scholar.
        s.route("user/identity/confirmClaim", req -> {
            Map<String, Object> u = me(db, req);
            Map<String, Object> p = personage(db, req.required("scholarId"));
            int identity = req.integer("identityType", 0);
            Map<String, Object> type = identity == 0 ? null : identityType(db, identity);
            synchronized (db) {
                claim(u, p);
                if (type != null) {
                    u.put("identity_type", identity);
                    u.put("identity_name", type.get("identityTypeName"));
                }
            }
            return null;
        });
        // A new user registers with the phone's code and claims the scholar in one step.
        s.route("user/reg/scholarRegister", req -> {
            Map<String, Object> p = personage(db, req.required("scholarId"));
            if (num(p.get("user_id")) != 0) throw new StubServer.ApiError(40022, "该学者已被认领");
            Map<String, Object> u = newUser(db, req);
            synchronized (db) {
                u.put("real_name", p.get("name"));
                claim(u, p);
                db.imAccount(u);
            }
            db.login(u);
            return userInfo(u);
        });
    }

    static final int PAGE_SIZE = 10;

    // ---- accounts ----

    /**
     * The logged-in user of the request (the token header, or the token of the body), as the Java
     * screens' server answers it: a disabled account and a token replaced by a newer login of the
     * account are refused with their codes.
     */
    static Map<String, Object> me(Db db, Req req) throws StubServer.ApiError {
        Map<String, Object> u = req.user();
        notBanned(db, String.valueOf(u.get("mobile")));
        if (!req.token().equals(u.get("token")))
            throw new StubServer.ApiError(CODE_KILLED, "您的账号已在其他设备登录");
        return u;
    }

    private static void notBanned(Db db, String phone) throws StubServer.ApiError {
        if (!db.where("account_bans", r -> String.valueOf(r.get("mobile")).equals(phone)).isEmpty())
            throw new StubServer.ApiError(CODE_DISABLED, "您的账号已被禁用");
    }

    /** The mobile of the request: digits, 11 of them for +86. */
    private static String mobile(Req req) throws StubServer.ApiError {
        String phone = req.required("mobile");
        String country = req.str("countryCode", "86");
        if (!phone.matches("\\d{5,15}") || ("86".equals(country) && phone.length() != 11))
            throw new StubServer.ApiError(CODE_BAD_MOBILE, "手机号格式不正确");
        return phone;
    }

    private static Map<String, Object> registered(Db db, String phone) throws StubServer.ApiError {
        Map<String, Object> u = db.userByPhone(phone);
        if (u == null) throw new StubServer.ApiError(CODE_NO_REGISTER, "该手机号未注册");
        return u;
    }

    /** A new account of the request's phone, after its SMS code (used up here). */
    private static Map<String, Object> newUser(Db db, Req req) throws StubServer.ApiError {
        String phone = mobile(req);
        if (db.userByPhone(phone) != null) throw new StubServer.ApiError(CODE_REGISTERED, "该手机号已注册");
        db.checkSmsCode(phone, req.required("smsCode"));
        synchronized (db) {
            Map<String, Object> u = db.userForPhone(phone);
            u.put("country_code", req.str("countryCode", "86"));
            u.put("share_code", "SC" + num(u.get("id")));
            return u;
        }
    }

    private static Map<String, Object> userInfo(Map<String, Object> u) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("token", u.get("token"));
        out.put("userId", String.valueOf(num(u.get("id"))));
        out.put("reanName", u.get("real_name"));
        out.put("identityType", u.get("identity_type"));
        out.put("identityName", u.get("identity_name"));
        return out;
    }

    private static Map<String, Object> identityType(Db db, int id) throws StubServer.ApiError {
        for (Map<String, Object> t : db.table("identity_types"))
            if (num(t.get("identityTypeId")) == id) return t;
        throw new StubServer.ApiError(40001, "请选择身份");
    }

    private static List<Object> tagsOf(Map<String, Object> u) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(u.get("preference_tags"))) out.add(num(o));
        return out;
    }

    // ---- scholars ----

    private static Map<String, Object> personage(Db db, String id) throws StubServer.ApiError {
        Map<String, Object> p = db.byId("personages", num(id));
        if (p == null) throw new StubServer.ApiError(40404, "该学者不存在");
        return p;
    }

    private static Map<String, Object> scholar(Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatar", p.get("image"));
        m.put("realName", p.get("name"));
        m.put("workplace", p.get("unit_name"));
        m.put("academicTitle", p.get("post"));
        m.put("researchAreas", p.get("research_areas"));
        m.put("personalProfile", p.get("profile"));
        return m;
    }

    private static void claim(Map<String, Object> u, Map<String, Object> p) throws StubServer.ApiError {
        long owner = num(p.get("user_id"));
        if (owner != 0 && owner != num(u.get("id"))) throw new StubServer.ApiError(40022, "该学者已被认领");
        long mine = num(u.get("personage_id"));
        if (mine != 0 && mine != num(p.get("id"))) throw new StubServer.ApiError(40021, "您已认领其他学者");
        p.put("user_id", num(u.get("id")));
        u.put("personage_id", num(p.get("id")));
        u.put("user_status", 3);
    }

    // ---- values ----

    private static Object first(Db db, String table) {
        List<Map<String, Object>> rows = db.table(table);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static List<Object> list(Object o) {
        List<Object> out = new ArrayList<>();
        if (o instanceof List) out.addAll((List<?>) o);
        return out;
    }

    static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        try {
            return o == null ? 0 : (long) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
