/*
 * Sends one start and one share tracking event as a logged-in stub user and checks the rows the
 * stub server stored for them. The events may arrive in either order, so each is found by its
 * eventType instead of its position.
 */
package com.peltanix.science.utils;

import static org.junit.Assert.assertEquals;

import com.peltanix.science.Idle;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.RequestBuriedPointShareBean;
import com.peltanix.science.bean.RequestBuriedPointStartBean;
import com.peltanix.science.cache.ProfileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class BuriedPointUtilsTest {

    /** A start and a share event reach the tracking server with the device block and the event's own fields. */
    @Test
    public void sendsStartAndShareEvents() {
        StubServer server = StubServer.shared();
        server.reset();
        Map<String, Object> user = server.db.userForPhone("13800000011");
        ProfileManager.getInstance().setToken(server.db.login(user));
        // Both the token and the user id are set, because the common block's user_id and the
        // share's userId are compared with this user's id.
        ProfileManager.getInstance().setUserId(String.valueOf(user.get("id")));

        BuriedPointUtils.buriedPointStart(RuntimeEnvironment.getApplication(), new RequestBuriedPointStartBean.EventInfoBean(2, 0));
        BuriedPointUtils.buriedPointShare(RuntimeEnvironment.getApplication(), 7,
                new RequestBuriedPointShareBean.EventInfoBean(4, 3, "901"));
        List<Map<String, Object>> events = server.db.table("buried_points");
        Idle.until(() -> events.size() == 2);

        // The start event is stored with eventType 4 and eventObject 10, while the share carries
        // eventType 2 and the eventObject 7 passed to buriedPointShare.
        Map<String, Object> start = events.stream().filter(e -> ((Number) e.get("eventType")).intValue() == 4).findFirst().get();
        assertEquals(10, ((Number) start.get("eventObject")).intValue());
        assertEquals("Android", ((Map<?, ?>) start.get("common")).get("os_name"));
        assertEquals(String.valueOf(user.get("id")), ((Map<?, ?>) start.get("common")).get("user_id"));
        // assertEquals(Object, Object) boxes 2.0 as a Double, so this passes only if the entry was
        // parsed back as a Double rather than an Integer.
        assertEquals(2.0, ((Map<?, ?>) start.get("event_info")).get("entry"));

        Map<String, Object> share = events.stream().filter(e -> ((Number) e.get("eventType")).intValue() == 2).findFirst().get();
        assertEquals(7, ((Number) share.get("eventObject")).intValue());
        assertEquals("901", ((Map<?, ?>) share.get("event_info")).get("object_id"));
        assertEquals(user.get("id"), share.get("userId"));
    }
}
