/*
 * Checks the "interested" flow end to end. It seeds likes in both directions straight into
 * chatto_likes, then checks three things: the unread count on the message centre, the two tab
 * titles and their lists in LikeActivity, and what tapping a row does. Tapping a row's body opens
 * the liked talent. Tapping its chat button opens a group chat and sets that like's status to 1.
 * The helpers row and like write the same columns the app's own routes use, so the server treats
 * them like real data.
 */
package com.peltanix.science.ui.contacts.message.like;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.contacts.message.MessageActivity;
import com.peltanix.science.ui.contacts.talents.TalentsDetailActivity;
import com.peltanix.science.ui.me.Me;
import com.peltanix.science.ui.me.groupChat.GroupChatMessageDetailActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** "Interested": who is interested in the user's chances (scene 1) and talents (scene 2), and in whom the user is. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LikeActivityTest {
    /**
     * The stub server is a shared instance, and this test never resets it.
     */
    private final StubServer server = StubServer.shared();

    /**
     * Inserts a row that is visible (hideStatus 0) with status 0, owned by owner. It returns the
     * inserted map, whose id becomes the targetId of a like.
     */
    private Map<String, Object> row(String table, Map<String, Object> owner) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", owner.get("id"));
        r.put("hideStatus", 0);
        r.put("status", 0);
        return server.db.insert(table, r);
    }

    /** What the common routes' user/chatto/like keeps. */
    private void like(Map<String, Object> who, int scene, Map<String, Object> target) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", who.get("id"));
        r.put("scene", scene);
        r.put("targetId", target.get("id"));
        server.db.insert("chatto_likes", r);
    }

    /**
     * page is the fragment's index in the fragment manager, so 0 is the list of likes of me and 1
     * is the list of my likes. The fragment's view must already exist.
     */
    private static RecyclerView list(LikeActivity a, int page) {
        Fragment f = a.getSupportFragmentManager().getFragments().get(page);
        return f.getView().findViewById(R.id.recycler_layout);
    }

    @Test
    public void theLikesOfChancesAndTalentsAreCountedListedAndAnsweredWithAChat() {
        Map<String, Object> me = Me.login("13800007431", "张三");
        // Logs the user into the IM SDK. Both callbacks are left empty because the test only needs
        // the login in place before the chat button is tapped.
        V2TIMManager.getInstance().login(Me.id(me), "sig", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        Map<String, Object> li = Me.user("13800007432", "李四");
        Map<String, Object> talent = row("talents", me);
        like(li, 1, row("chances", me));
        like(Me.user("13800007433", "赵六"), 2, talent);
        like(me, 2, row("talents", Me.user("13800007434", "王五")));

        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TextView unread = centre.findViewById(R.id.tv_like_count);
        // The message centre's badge should read 2, counting only the two likes aimed at my own
        // rows.
        Idle.until(() -> "2".contentEquals(unread.getText()));

        LikeActivity a = Robolectric.buildActivity(LikeActivity.class).setup().get();
        SlidingTabLayout tabs = a.findViewById(R.id.stl_label);
        Idle.until(() -> tabs.getTabCount() == 2);
        // The tab titles carry the counts: 2 likes of me and 1 by me.
        assertEquals("对我感兴趣(2)", tabs.getTitleView(0).getText().toString());
        assertEquals("我感兴趣的(1)", tabs.getTitleView(1).getText().toString());
        RecyclerView likeMe = list(a, 0);
        // the tip above the rows, then the newest like first
        Idle.until(() -> likeMe.getAdapter().getItemCount() == 3 && list(a, 1).getAdapter().getItemCount() == 1);
        // findViewHolderForAdapterPosition only returns rows the RecyclerView has laid out, so the
        // activity is laid out first.
        Me.layout(a);
        // Position 1 is the newest like, 赵六's like of my talent (inserted after 李四's). Tapping its
        // body opens TalentsDetailActivity with that talent's id.
        likeMe.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linear).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(TalentsDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(((Number) talent.get("id")).intValue(), open.getExtras().getInt("talentId"));

        // Position 2 is 李四's like of my chance; its chat button starts the conversation.
        likeMe.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_communicate).performClick();
        // The chat opens after an asynchronous step, so the test waits for a started activity
        // before reading it.
        Idle.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupChatMessageDetailActivity.class.getName(), chat.getComponent().getClassName());
        // Answering with a chat sets the status of 李四's like row to 1. Me.id returns a String, so
        // userId is compared as a String.
        assertEquals(1, server.db.where("chatto_likes", r -> Me.id(li).equals(String.valueOf(r.get("userId")))).get(0).get("status"));
        // seeing the list read the likes
        assertEquals(2, server.db.where("chatto_likes", r -> Integer.valueOf(1).equals(r.get("read"))).size());
    }
}
