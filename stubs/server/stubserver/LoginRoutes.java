package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The paths of the login screens: the version check, SMS codes and
 * the logins (SMS code, one-key, WeChat and the phone binding of a WeChat account), the unread count
 * and the upload settings; and WeChat's own sign-in API (sns/...), which the server answers as a
 * plain stand-in of WeChat.
 */
final class LoginRoutes {
    private LoginRoutes() {
    }

    static void register(StubServer s) {
        Db db = s.db;

        // The newest version the staff entered (seed table app_versions); is_update 2 when it is
        // newer than the caller's version.
        s.route("common/versionUpgrade", req -> {
            String mine = req.str("version", "0");
            Map<String, Object> newest = null;
            for (Map<String, Object> v : db.table("app_versions"))
                if (newest == null || versionNum(v.get("version")) > versionNum(newest.get("version"))) newest = v;
            Map<String, Object> out = new LinkedHashMap<>();
            if (newest == null) {
                out.put("version", mine);
                out.put("is_update", 1);
                out.put("update_type", 1);
                return out;
            }
            out.putAll(newest);
            out.put("is_update", versionNum(newest.get("version")) > versionNum(mine) ? 2 : 1);
            return out;
        });

        s.route("common/sendMsgCode", req -> {
            String phone = req.required("mobile");
            if (phone.length() < 7) throw new StubServer.ApiError(20013, "手机号格式错误");
            db.issueSmsCode(phone);
            return true;
        });

        s.route("login/loginBySmsCode", req -> {
            String phone = req.required("mobile");
            db.checkSmsCode(phone, req.required("code"));
            return token(db.login(db.userForPhone(phone)), null);
        });

        // One-key login: the carrier's token names the phone; tokens the carrier never issued are
        // refused.
        s.route("login/loginByPhone", req -> {
            String accessToken = req.required("access_token");
            for (Map<String, Object> t : db.table("carrier_tokens"))
                if (accessToken.equals(t.get("access_token")))
                    return token(db.login(db.userForPhone(String.valueOf(t.get("mobile")))), null);
            throw new StubServer.ApiError(20014, "一键登录失败，请使用验证码登录");
        });

        // code: the WeChat authorization code (exchanged with WeChat for the account's unionid) or
        // an account's unionid. A bound account is logged in; an unbound one answers its unionid
        // with an empty token, for the phone binding.
        s.route("login/loginByWechatAuth", req -> {
            String unionid = unionIdOf(req.required("code"));
            for (Map<String, Object> u : db.table("users"))
                if (unionid.equals(u.get("unionid"))) return token(db.login(u), unionid);
            return token("", unionid);
        });

        s.route("login/bindingPhoneWithUnionId", req -> {
            String phone = req.required("mobile");
            String unionid = req.required("union_id");
            db.checkSmsCode(phone, req.required("code"));
            Map<String, Object> user = db.userForPhone(phone);
            user.put("unionid", unionid);
            return token(db.login(user), unionid);
        });

        // Unread: the conversation messages sent to the user and not read, and the unread system
        // messages.
        s.route("message/getUnreadTip", req -> {
            long me = id(req.user());
            int n = db.where("conversation_msgs", r -> id(r.get("to_user")) == me && !Boolean.TRUE.equals(r.get("read"))).size()
                    + db.where("sys_messages", r -> id(r.get("user_id")) == me && id(r.get("read_status")) == 0).size();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("unread_num", n);
            return out;
        });

        // Where and how a file is stored (the upload itself goes to qiniu/upload).
        s.route("common/getQiniuConfig", req -> uploadConfig(db, req.user(), req.str("business_code", "trend"),
                req.str("file_name", "")));
        s.route("common/batchGetQiniuConfig", req -> {
            Map<String, Object> u = req.user();
            String business = req.str("business_code", "trend");
            List<Object> out = new java.util.ArrayList<>();
            if (req.json != null && req.json.has("file_name"))
                req.json.getAsJsonArray("file_name").forEach(f -> out.add(uploadConfig(db, u, business, f.getAsString())));
            return out;
        });

        // ---- WeChat's own API (the stand-in): a code stands for the WeChat account that authorized ----
        s.route("sns/oauth2/access_token", req -> {
            // WeChat's sns/oauth2/access_token refuses a code it never issued, or one already used
            // or expired, with an errcode, and it checks appid and secret. This stub accepts any
            // code, any number of times, and ignores the other arguments.
            String code = req.required("code");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("access_token", "wxat-" + code);
            out.put("expires_in", 7200);
            out.put("refresh_token", "wxrt-" + code);
            out.put("openid", "wxo-" + code);
            out.put("scope", "snsapi_userinfo");
            out.put("unionid", unionIdOf(code));
            return new StubServer.Raw(out);
        });
        s.route("sns/userinfo", req -> {
            // WeChat's sns/userinfo checks the access_token against the openid. This stub reads
            // only openid, so any token passes, and it answers a made-up profile.
            String openid = req.required("openid");
            String code = openid.startsWith("wxo-") ? openid.substring(4) : openid;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("openid", openid);
            out.put("nickname", "微信用户" + code);
            out.put("sex", 0);
            out.put("province", "");
            out.put("city", "");
            out.put("country", "");
            out.put("headimgurl", "");
            out.put("unionid", unionIdOf(code));
            return new StubServer.Raw(out);
        });
    }

    private static String unionIdOf(String code) {
        return code.startsWith("wxu-") ? code : "wxu-" + code;
    }

    private static Map<String, Object> token(String token, String unionid) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("token", token);
        if (unionid != null) out.put("unionid", unionid);
        return out;
    }

    private static Map<String, Object> uploadConfig(Db db, Map<String, Object> user, String business, String fileName) {
        int dot = fileName.lastIndexOf('.');
        String key = business + "/" + UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? fileName.substring(dot) : "");
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("token", "up-" + UUID.randomUUID().toString().replace("-", ""));
        t.put("user_id", id(user));
        t.put("file_name", key);
        db.insert("upload_tokens", t);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("link_host", "https://img.peltanix.example/");
        out.put("file_name", key);
        out.put("token", t.get("token"));
        return out;
    }

    /** "2.3.0" -> 230, as the app compares versions. */
    static int versionNum(Object version) {
        try {
            return (int) Float.parseFloat(String.valueOf(version).replace(".", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long id(Object o) {
        if (o instanceof Map) o = ((Map<?, ?>) o).get("id");
        if (o instanceof Number) return ((Number) o).longValue();
        try {
            return o == null ? 0 : (long) Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
