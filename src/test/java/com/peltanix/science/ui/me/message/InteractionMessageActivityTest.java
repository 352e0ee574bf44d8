/*
 * Checks the interaction-message list. The first case stores a follow from another user, waits for
 * one row naming that user with "关注了你", then follows back and waits for the reverse row on the
 * server. The second case skips the server and passes a parsed response straight to loadData, with
 * one comment that names no article, and expects "评论了你".
 */
package com.peltanix.science.ui.me.message;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.Gson;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.InteractionMessageBean;
import com.peltanix.science.ui.me.Me;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class InteractionMessageActivityTest {
    /**
     * The shared stub server is read and written here without a reset.
     */
    private final StubServer server = StubServer.shared();

    @Test
    public void aFollowerIsShownAndFollowedBack() {
        Map<String, Object> me = Me.login("13800007451", "张三");
        Map<String, Object> li = Me.user("13800007452", "李四");
        Map<String, Object> f = new LinkedHashMap<>();
        // The row means 李四 follows the logged-in user, which is what makes him show up as a
        // follower.
        f.put("userId", li.get("id"));
        f.put("followUserId", me.get("id"));
        server.db.insert("user_follows", f);

        InteractionMessageActivity a = Robolectric.buildActivity(InteractionMessageActivity.class).setup().get();
        // Waits for exactly one row to load from the server.
        Idle.until(() -> Me.count(a, R.id.recycler_layout) == 1);
        assertEquals("李四", ((TextView) Me.row(a, R.id.recycler_layout, 0, R.id.name)).getText().toString());
        assertEquals("关注了你", ((TextView) Me.row(a, R.id.recycler_layout, 0, R.id.tv_reason)).getText().toString());
        // Clicking the follow button on that row stores the follow-back.
        Me.row(a, R.id.recycler_layout, 0, R.id.tv_follow).performClick();
        // The wait ends once exactly one row has the user following 李四; ids are compared as
        // strings, so numeric types do not matter.
        Idle.until(() -> server.db.where("user_follows", r -> Me.id(me).equals(String.valueOf(r.get("userId")))
                && Me.id(li).equals(String.valueOf(r.get("followUserId")))).size() == 1);
    }

    @Test
    public void aCommentWithoutItsArticleIsListed() {
        Me.login("13800007451", "张三");
        InteractionMessageActivity a = Robolectric.buildActivity(InteractionMessageActivity.class).setup().get();
        // The item's type and itemType are 3, its content is itself a JSON string, and it has no
        // article fields, so the row must draw without one.
        a.loadData(new Gson().fromJson("{\"code\":10000,\"data\":{\"items\":[{\"type\":3,\"itemType\":3,"
                + "\"createTime\":\"2026-12-13 10:00\",\"content\":\"{\\\"content\\\":\\\"写得很好\\\"}\","
                + "\"eventUserInfo\":{\"userId\":\"7\",\"avatar\":\"\",\"realName\":\"李四\"}}]}}", InteractionMessageBean.class));
        assertEquals("评论了你", ((TextView) Me.row(a, R.id.recycler_layout, 0, R.id.tv_reason)).getText().toString());
    }
}
