package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

/** The rules the K5 screens rest on, as the server answers them. */
@org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class K5RoutesTest {
    private StubServer s;

    @Before
    public void reset() {
        s = StubServer.shared();
        s.reset();
    }

    private JsonObject call(Map<String, Object> user, String path, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(s.baseUrl() + path))
                .header("Authorization", user == null ? "" : String.valueOf(user.get("token")));
        if (body == null) b.GET();
        else if (body.startsWith("{")) b.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body));
        else b.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(body));
        String r = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(r).getAsJsonObject();
    }

    private Map<String, Object> user(String phone) {
        Map<String, Object> u = s.db.userForPhone(phone);
        s.db.login(u);
        return u;
    }

    private static int code(JsonObject r) {
        return r.get("code").getAsInt();
    }

    @Test
    public void aScholarIsClaimedOnceAndAUserHasOneHomepage() throws Exception {
        Map<String, Object> a = user("13600000001");
        Map<String, Object> b = user("13600000002");
        assertEquals(10000, code(call(a, "claim/claimPersonage", "{\"personage_id\":3,\"type\":1,\"audit_materials\":[\"k\"]}")));
        JsonObject second = call(b, "claim/claimPersonage", "{\"personage_id\":3,\"type\":1,\"audit_materials\":[\"k\"]}");
        assertEquals("该主页已被认领", second.get("message").getAsString());
        assertEquals(40001, code(call(b, "claim/claimPersonage", "{\"personage_id\":4,\"type\":1,\"audit_materials\":[]}")));
        assertEquals(10000, code(call(b, "claim/createPersonage", "{\"name\":\"孙三\"}")));
        assertEquals("您已拥有主页", call(b, "claim/createPersonage", "{\"name\":\"孙三\"}").get("message").getAsString());
        JsonObject info = call(b, "user/userInfo", null).getAsJsonObject("data");
        assertEquals(2, info.get("user_status").getAsInt());
        assertEquals("孙三", info.get("nick_name").getAsString());
    }

    @Test
    public void experienceNeedsAHomepageAndItsRequiredFields() throws Exception {
        Map<String, Object> a = user("13600000003");
        assertEquals("请先创建主页", call(a, "center/getWorkHistory", null).get("message").getAsString());
        call(a, "claim/createPersonage", "{\"name\":\"林一\"}");
        assertEquals("单位不能为空", call(a, "center/saveWorkHistory", "{\"work_list\":[{\"post\":\"教授\"}]}").get("message").getAsString());
        assertEquals(10000, code(call(a, "center/saveWorkHistory",
                "{\"work_list\":[{\"unit_name\":\"复旦大学\",\"start_year\":2019,\"end_year\":\"至今\"}]}")));
        JsonObject row = call(a, "center/getWorkHistory", null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(1, row.get("is_so_far").getAsInt());
        assertEquals("复旦大学", call(a, "user/userInfo", null).getAsJsonObject("data").get("unit_name").getAsString());
    }

    @Test
    public void privateMessagesGoOnlyToClaimedHomepagesAndStayBetweenTheTwo() throws Exception {
        Map<String, Object> a = user("13600000004");
        Map<String, Object> b = user("13600000005");
        Map<String, Object> c = user("13600000006");
        assertEquals("TA还没有认领主页，暂时无法私信", call(a, "conversation/sendMsgCheck", "to_personage_id=1").get("message").getAsString());
        call(b, "claim/createPersonage", "{\"name\":\"周二\"}");
        long pid = ((Number) b.get("personage_id")).longValue();
        assertEquals(0, call(a, "conversation/sendMsgCheck", "to_personage_id=" + pid).getAsJsonObject("data").get("conversation_id").getAsInt());
        assertEquals("发送内容不能为空", call(a, "conversation/sendMsg", "to_personage_id=" + pid + "&content=").get("message").getAsString());
        int cid = call(a, "conversation/sendMsg", "to_personage_id=" + pid + "&content=你好").getAsJsonObject("data").get("conversation_id").getAsInt();
        JsonObject seen = call(b, "conversation/getMsgList?conversation_id=" + cid, null).getAsJsonObject("data");
        assertEquals(4, seen.getAsJsonArray("items").get(0).getAsJsonObject().get("type").getAsInt());
        assertEquals(1, call(b, "conversation/getUnreadConversation", null).getAsJsonArray("data").size());
        call(b, "conversation/readMsg", "conversation_id=" + cid);
        assertEquals(0, call(b, "conversation/getUnreadConversation", null).getAsJsonArray("data").size());
        assertEquals("无权查看该会话", call(c, "conversation/getMsgList?conversation_id=" + cid, null).get("message").getAsString());
    }

    @Test
    public void onlyAManagerDecidesAJoinRequestAndOnlyOnce() throws Exception {
        Map<String, Object> owner = user("13600000007");
        Map<String, Object> applicant = user("13600000008");
        Map<String, Object> group = s.db.insert("communities", Map.of("name", "量子小组", "user_id", owner.get("id")));
        Map<String, Object> apply = s.db.insert("community_applies", Map.of("community_id", group.get("id"),
                "user_id", applicant.get("id"), "reason", "想加入", "apply_status", 1L));
        String form = "apply_id=" + apply.get("id") + "&status=2&reject_reason=";
        assertEquals("您已不是管理员", call(applicant, "community/auditJoinApply", form).get("message").getAsString());
        assertEquals(10000, code(call(owner, "community/auditJoinApply", form)));
        assertEquals("该申请已处理", call(owner, "community/auditJoinApply", form).get("message").getAsString());
        assertEquals(1, call(applicant, "message/getMsgList?page=1&page_size=20", null)
                .getAsJsonObject("data").get("total").getAsInt());
        assertEquals(1, s.db.where("community_members", r -> applicant.get("id").equals(r.get("user_id"))).size());
    }
}
