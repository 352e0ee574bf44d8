package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The rules the server keeps for the Java screens' login, registration and scholar claim (J1Routes). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class J1RoutesTest {
    private static final String PHONE = "13811112222";
    private StubServer server;

    @Before
    public void reset() {
        server = StubServer.shared();
        server.reset();
    }

    private JsonObject call(String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) c.setRequestProperty("token", token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return JsonParser.parseString(b.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static int code(JsonObject answer) {
        return answer.get("code").getAsInt();
    }

    private String phone(String phone, String smsCode) {
        return "{\"countryCode\":\"86\",\"mobile\":\"" + phone + "\"" + (smsCode == null ? "" : ",\"smsCode\":\"" + smsCode + "\"") + "}";
    }

    /** Registers PHONE with the code the server sent; answers the token. */
    private String register() throws Exception {
        assertEquals(10000, code(call("user/reg/sendSmsCode", phone(PHONE, null), null)));
        JsonObject r = call("user/reg/register", phone(PHONE, server.db.lastSmsCode(PHONE)), null);
        assertEquals(10000, code(r));
        return r.getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void loginNeedsAnAccountAndTheCodeSentToThePhone() throws Exception {
        assertEquals(20124, code(call("user/reg/checkmobile", phone("1381111", null), null)));
        assertEquals(20001, code(call("user/login/sendSmsCode", phone(PHONE, null), null)));
        register();
        assertEquals(20104, code(call("user/reg/checkmobile", phone(PHONE, null), null)));
        assertEquals(20104, code(call("user/reg/sendSmsCode", phone(PHONE, null), null)));
        assertEquals(10000, code(call("user/login/sendSmsCode", phone(PHONE, null), null)));
        String sent = server.db.lastSmsCode(PHONE);
        assertEquals(20010, code(call("user/login/loginBySmsCode", phone(PHONE, sent.equals("000000") ? "111111" : "000000"), null)));
        JsonObject ok = call("user/login/loginBySmsCode", phone(PHONE, sent), null);
        assertEquals(10000, code(ok));
        assertEquals(20010, code(call("user/login/loginBySmsCode", phone(PHONE, sent), null)));
    }

    @Test
    public void aDisabledAccountAndAReplacedTokenAreAnsweredWithTheirCodes() throws Exception {
        String first = register();
        assertEquals(10000, code(call("user/preference/getUserPreferenceNum", null, first)));
        call("user/login/sendSmsCode", phone(PHONE, null), null);
        String second = call("user/login/loginBySmsCode", phone(PHONE, server.db.lastSmsCode(PHONE)), null)
                .getAsJsonObject("data").get("token").getAsString();
        assertNotEquals(first, second);
        assertEquals(20102, code(call("user/preference/getUserPreferenceNum", null, first)));
        assertEquals(10000, code(call("user/preference/getUserPreferenceNum", null, second)));
        assertEquals(20006, code(call("user/login/sendSmsCode", phone("13900000006", null), null)));
    }

    @Test
    public void personalInfoAndPreferencesAreCheckedAndKept() throws Exception {
        String token = register();
        assertEquals(40001, code(call("user/reg/setPersonInfo", "{\"token\":\"" + token + "\",\"identityType\":2,\"realName\":\" \"}", null)));
        assertEquals(40001, code(call("user/reg/setPersonInfo", "{\"token\":\"" + token + "\",\"identityType\":0,\"realName\":\"王小明\"}", null)));
        assertEquals(10000, code(call("user/reg/setPersonInfo", "{\"token\":\"" + token + "\",\"identityType\":2,\"realName\":\"王小明\"}", null)));
        assertEquals(40001, code(call("user/preference/setUserPreference", "{\"labelIds\":[]}", token)));
        assertEquals(10000, code(call("user/preference/setUserPreference", "{\"labelIds\":[3,1]}", token)));
        assertEquals(2, call("user/preference/getUserPreferenceNum", null, token).getAsJsonObject("data").get("tagsNum").getAsInt());
        call("user/login/sendSmsCode", phone(PHONE, null), null);
        JsonObject login = call("user/login/loginBySmsCode", phone(PHONE, server.db.lastSmsCode(PHONE)), null).getAsJsonObject("data");
        assertEquals("王小明", login.get("reanName").getAsString());
        assertEquals("学生", login.get("identityName").getAsString());
    }

    @Test
    public void aScholarIsFoundByNameAndClaimedOnce() throws Exception {
        JsonObject found = call("user/scholar/getList", "{\"keyword\":\"张明远\",\"page\":1}", null).getAsJsonObject("data");
        assertEquals(2, found.get("total").getAsInt());
        int id = found.getAsJsonArray("items").get(0).getAsJsonObject().get("id").getAsInt();
        String token = register();
        assertEquals(10000, code(call("user/identity/confirmClaim", "{\"scholarId\":" + id + ",\"identityType\":1}", token)));
        assertEquals(40022, code(call("user/reg/scholarRegister",
                "{\"countryCode\":\"86\",\"mobile\":\"13822223333\",\"scholarId\":\"" + id + "\",\"smsCode\":\"1\"}", null)));
        assertEquals(20031, code(call("user/sharecode/checkShareCode?shareCode=NOPE", null, null)));
        assertEquals(10000, code(call("user/sharecode/checkShareCode?shareCode=SC" + server.db.userByPhone(PHONE).get("id"), null, null)));
    }
}
