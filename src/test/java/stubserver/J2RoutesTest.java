package stubserver;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import java.util.LinkedHashMap;
import java.util.Map;

/** The rules the server keeps for meetings (J2Routes): who may do what when, lists, the room, follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class J2RoutesTest {
    private StubServer server;
    private String zhang;
    private String li;

    @Before
    public void reset() {
        server = StubServer.shared();
        server.reset();
        zhang = login("13900000001", "张三");
        li = login("13900000002", "李四");
    }

    private String login(String phone, String name) {
        Map<String, Object> u = server.db.userForPhone(phone);
        u.put("real_name", name);
        return server.db.login(u);
    }

    private JsonObject call(String token, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("token", token);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream os = c.getOutputStream()) {
            os.write(json.getBytes(StandardCharsets.UTF_8));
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

    private JsonObject create(String token, String title) throws Exception {
        long start = System.currentTimeMillis() / 1000 + 3600;
        return call(token, "meeting/meeting/create", "{\"type\":2,\"title\":\"" + title + "\",\"start_time\":" + start
                + ",\"end_time\":" + (start + 1800) + "}").getAsJsonObject("data");
    }

    private static String num(JsonObject m) {
        return "{\"meeting_num\":" + m.get("meeting_num").getAsInt() + "}";
    }

    @Test
    public void onlyTheCreatorChangesAMeetingAndOnlyBeforeItStarts() throws Exception {
        JsonObject m = create(zhang, "周会");
        assertEquals(40002, code(call(zhang, "meeting/meeting/create", "{\"title\":\"周会\",\"start_time\":200,\"end_time\":100}")));
        assertEquals(20403, code(call(li, "meeting/meeting/cancel", num(m))));
        assertEquals(20403, code(call(li, "meeting/meeting/start", num(m))));
        assertEquals(20403, code(call(li, "meeting/meeting/editMeeting", "{\"meeting_id\":" + m.get("id").getAsInt() + ",\"title\":\"x\"}")));
        assertEquals(10000, code(call(zhang, "meeting/meeting/start", num(m))));
        assertEquals(30202, code(call(zhang, "meeting/meeting/cancel", num(m))));
        assertEquals(30201, code(call(zhang, "meeting/meeting/editMeeting", "{\"meeting_id\":" + m.get("id").getAsInt() + ",\"title\":\"x\"}")));
        assertEquals(20403, code(call(li, "meeting/meeting/end", num(m))));
        assertEquals(10000, code(call(zhang, "meeting/meeting/end", num(m))));
        assertEquals(30207, code(call(zhang, "meeting/meeting/start", num(m))));
        // an unknown number is answered as a meeting that doesn't exist
        assertEquals(5, call(li, "meeting/meeting/center", "{\"meeting_num\":1}").getAsJsonObject("data").get("m_status").getAsInt());
        assertEquals(5, call(li, "meeting/v1/nostartdetail", "{\"id\":99999}").getAsJsonObject("data").get("m_status").getAsInt());
    }

    @Test
    public void bookingIsForOthersMeetingsBeforeTheyStart() throws Exception {
        JsonObject m = create(zhang, "周会");
        String id = "{\"id\":" + m.get("id").getAsInt() + ",\"stype\":";
        assertEquals(30203, code(call(zhang, "meeting/v1/booking", id + "1}")));
        assertEquals(30205, code(call(li, "meeting/v1/booking", id + "2}")));
        assertEquals(10000, code(call(li, "meeting/v1/booking", id + "1}")));
        assertEquals(10000, code(call(li, "meeting/v1/booking", id + "1}")));
        assertEquals(1, server.db.table("meeting_bookings").size());
        assertEquals(1, call(li, "meeting/v1/nostartdetail", "{\"id\":" + m.get("id").getAsInt() + "}").getAsJsonObject("data").get("is_booking").getAsInt());
        call(zhang, "meeting/meeting/start", num(m));
        assertEquals(30204, code(call(login("13900000003", "王五"), "meeting/v1/booking", id + "1}")));
    }

    @Test
    public void theListsPageAndKeepToTheirMeetings() throws Exception {
        for (int i = 0; i < 12; i++) create(zhang, "周会" + i);
        JsonObject cancelled = create(zhang, "取消的会");
        call(zhang, "meeting/meeting/cancel", num(cancelled));
        create(li, "李四的会");
        assertEquals(10, call(zhang, "meeting/v1/start", "{\"page\":1,\"size\":10}").getAsJsonObject("data").getAsJsonArray("items").size());
        assertEquals(2, call(zhang, "meeting/v1/start", "{\"page\":2,\"size\":10}").getAsJsonObject("data").getAsJsonArray("items").size());

        JsonObject held = create(li, "李四的报告");
        call(li, "meeting/meeting/start", num(held));
        call(zhang, "meeting/meeting/center", num(held));
        call(li, "meeting/meeting/end", num(held));
        JsonArray history = call(zhang, "meeting/v1/history", "{\"page\":1,\"size\":10}").getAsJsonObject("data").getAsJsonArray("items");
        assertEquals(1, history.size());
        assertEquals(2, history.get(0).getAsJsonObject().get("join_status").getAsInt());
        assertEquals("李四", history.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(30206, code(call(zhang, "meeting/v1/delete", "{\"id\":" + cancelled.get("id").getAsInt() + "}")));
        call(zhang, "meeting/v1/delete", "{\"id\":" + held.get("id").getAsInt() + "}");
        assertEquals(0, call(zhang, "meeting/v1/history", "{\"page\":1}").getAsJsonObject("data").getAsJsonArray("items").size());
        assertEquals(1, call(li, "meeting/v1/history", "{\"page\":1}").getAsJsonObject("data").getAsJsonArray("items").size());
    }

    @Test
    public void theRoomKnowsWhoIsInItAndTheirMicrophones() throws Exception {
        JsonObject m = create(zhang, "周会");
        call(zhang, "meeting/meeting/start", num(m));
        call(zhang, "meeting/meeting/center", "{\"meeting_num\":" + m.get("meeting_num").getAsInt() + ",\"mc_status\":1}");
        call(li, "meeting/meeting/center", "{\"meeting_num\":" + m.get("meeting_num").getAsInt() + ",\"mc_status\":2}");
        JsonArray users = call(zhang, "meeting/meeting/getUsers", num(m)).getAsJsonArray("data");
        assertEquals(2, users.size());
        assertEquals(1, users.get(0).getAsJsonObject().get("self_created").getAsInt());
        assertEquals(2, users.get(1).getAsJsonObject().get("mc_status").getAsInt());
        call(li, "meeting/meeting/userMcStatus", "{\"meeting_num\":" + m.get("meeting_num").getAsInt() + ",\"mc_status\":1}");
        assertEquals(1, call(zhang, "meeting/meeting/getUsers", num(m)).getAsJsonArray("data").get(1).getAsJsonObject().get("mc_status").getAsInt());
        assertEquals(10000, code(call(li, "meeting/meeting/leave", num(m))));
        assertEquals(30209, code(call(li, "meeting/meeting/leave", num(m))));
        assertEquals(1, call(zhang, "meeting/meeting/getUsers", num(m)).getAsJsonArray("data").size());
    }

    @Test
    public void materialsComeFromTheImportersLibraryOnce() throws Exception {
        JsonObject m = create(zhang, "周会");
        Map<String, Object> paper = new LinkedHashMap<>();
        paper.put("userId", server.db.userByToken(li).get("id"));
        paper.put("type", 2);
        paper.put("objectId", 7);
        paper.put("title", "A paper");
        server.db.insert("user_library", paper);
        String importIt = "{\"meetingId\":" + m.get("id").getAsInt() + ",\"list\":[{\"type\":2,\"objectId\":7}]}";
        assertEquals(30212, code(call(zhang, "content/information/importUserInformationToMeeting", importIt)));
        assertEquals(40001, code(call(li, "content/information/importUserInformationToMeeting", "{\"meetingId\":" + m.get("id").getAsInt() + ",\"list\":[]}")));
        call(li, "content/information/importUserInformationToMeeting", importIt);
        call(li, "content/information/importUserInformationToMeeting", importIt);
        JsonArray list = call(zhang, "content/information/meetingInformationList", "{\"meeting_id\":" + m.get("id").getAsInt() + "}").getAsJsonArray("data");
        assertEquals(1, list.size());
        assertEquals(2, list.get(0).getAsJsonObject().get("selfCreated").getAsInt());
    }

    @Test
    public void minutesAreFilteredAndDeletedByTheirWriters() throws Exception {
        JsonObject m = create(zhang, "周会");
        for (String token : new String[]{zhang, li}) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("meetingId", m.get("id").getAsInt());
            row.put("userId", server.db.userByToken(token).get("id"));
            row.put("contentStr", "纪要");
            server.db.insert("meeting_minutes", row);
        }
        String list = "{\"page\":1,\"meeting_id\":" + m.get("id").getAsInt() + ",\"show_range\":";
        assertEquals(2, call(zhang, "content/minutes/meetingMinutesList", list + "\"\"}").getAsJsonObject("data").getAsJsonArray("items").size());
        JsonArray mine = call(zhang, "content/minutes/meetingMinutesList", list + "\"myself\"}").getAsJsonObject("data").getAsJsonArray("items");
        assertEquals(1, mine.size());
        int liMinute = ((Number) server.db.table("meeting_minutes").get(1).get("id")).intValue();
        assertEquals(20403, code(call(zhang, "content/minutes/meetingMinutesDelete", "{\"id\":" + liMinute + "}")));
        assertEquals(10000, code(call(li, "content/minutes/meetingMinutesDelete", "{\"id\":" + liMinute + "}")));
        assertEquals(30213, code(call(li, "content/minutes/meetingMinutesDetail", "{\"id\":" + liMinute + "}")));
    }

    @Test
    public void followsAreMutualWhenBothFollow() throws Exception {
        String liId = String.valueOf(((Number) server.db.userByToken(li).get("id")).longValue());
        String zhangId = String.valueOf(((Number) server.db.userByToken(zhang).get("id")).longValue());
        assertEquals(30214, code(call(zhang, "user/follow/followUser", "{\"userId\":\"" + zhangId + "\"}")));
        assertEquals(1, call(zhang, "user/follow/followUser", "{\"userId\":\"" + liId + "\"}").getAsJsonObject("data").get("followStatus").getAsInt());
        assertEquals(3, call(li, "user/follow/followUser", "{\"userId\":\"" + zhangId + "\"}").getAsJsonObject("data").get("followStatus").getAsInt());
        assertEquals(10000, code(call(zhang, "user/follow/cancelFollowUser", "{\"userId\":\"" + liId + "\"}")));
        assertEquals(30215, code(call(zhang, "user/follow/cancelFollowUser", "{\"userId\":\"" + liId + "\"}")));
    }
}
