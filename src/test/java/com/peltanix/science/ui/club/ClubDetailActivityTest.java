/*
 * Drives a club's detail screen under Robolectric against the shared stub server. It seeds the
 * staff clubs, logs a user in and opens the screen for club 1, then waits for the header and the
 * first posts tab before tapping join, the group chat, the topic square and a post. Each step
 * waits with Idle.until for the asynchronous stub replies, so later checks see what earlier taps
 * wrote, such as the member count going from 0 to 1.
 */
package com.peltanix.science.ui.club;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.cache.IMManager;
import com.peltanix.science.ui.me.Me;
import com.peltanix.science.ui.me.groupChat.GroupChatMessageDetailActivity;
import com.peltanix.science.ui.club.topic.TopicSquareActivity;
import com.peltanix.science.ui.communication.Lives;
import com.tencent.imsdk.v2.ImCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** A club's detail: its header and posts tab, joining it, its topic square and a post opened from it. */
@RunWith(RobolectricTestRunner.class)
public class ClubDetailActivityTest {

    /**
     * Looks for the CommonClubFragment whose "type" argument is 0 and returns its posts list.
     * Fragments without a view yet are skipped, so this is null until that tab is created, and
     * callers poll it inside Idle.until.
     */
    private static RecyclerView latest(ClubDetailActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments())
            if (f instanceof CommonClubFragment && f.getView() != null && f.getArguments().getInt("type") == 0)
                return f.getView().findViewById(R.id.recycler_layout);
        return null;
    }

    @Test
    public void aClubShowsItsPostsIsJoinedAndLeadsToItsTopicsAndPosts() {
        Clubs.staffClubs(StubServer.shared().db);
        Map<String, Object> me = Clubs.login(StubServer.shared().db, "13500000062");
        ClubDetailActivity page = Robolectric.buildActivity(ClubDetailActivity.class,
                new Intent().putExtra("clubId", 1)).setup().get();
        TextView info = page.findViewById(R.id.tv_club_info);
        Idle.until(() -> info.getText().toString().contains("0个成员"));
        assertEquals("凝聚态物理交流圈", ((TextView) page.findViewById(R.id.tv_club_title)).getText().toString());
        // The condition needs both the tab's list to exist and its adapter to hold two rows; the
        // null check stops the second part from failing before the fragment is attached.
        Idle.until(() -> latest(page) != null && latest(page).getAdapter().getItemCount() == 2);

        page.findViewById(R.id.iv_club_join).performClick();
        Idle.until(() -> "加入成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // This is waited on apart from the toast, because the member count moves from 0 to 1 only
        // after the join succeeds.
        Idle.until(() -> info.getText().toString().contains("1个成员"));

        // the club's group chat: the first tap joins its IM group, the next finds him a member already
        IMManager.sharedInstance().login(Me.id(me), "sig", null);
        // Two rounds: the first tap must join the IM group and the second must still open the chat
        // for a user who is already a member. Each round takes the next started activity, so the
        // second check cannot see the first round's intent.
        for (int i = 0; i < 2; i++) {
            page.findViewById(R.id.ll_left).performClick();
            AtomicReference<Intent> chat = new AtomicReference<>();
            Idle.until(() -> {
                chat.set(shadowOf(page).getNextStartedActivity());
                return chat.get() != null;
            });
            assertEquals(GroupChatMessageDetailActivity.class.getName(), chat.get().getComponent().getClassName());
        }
        // Two taps leave a single member in the group, so the second tap did not add the user
        // again.
        assertEquals(List.of(Me.id(me)), ImCloud.members("club_1"));

        page.findViewById(R.id.tv_topic_square).performClick();
        // This is read without a wait, so the topic square is expected to start synchronously on
        // the click.
        Intent topics = shadowOf(page).getNextStartedActivity();
        assertEquals(TopicSquareActivity.class.getName(), topics.getComponent().getClassName());
        assertEquals(1, topics.getIntExtra("clubId", 0));
        // Tapping row 0 of the latest-posts list opens that post's detail screen.
        Lives.tap(latest(page), 0, 0);
        Intent post = shadowOf(page).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
    }
}
