/*
 * Walks CircleListActivity for club 1 against the stub server with a logged-in user. It follows
 * the club, likes a theme, opens a theme, opens the publish screen, and unfollows through the more
 * dialog. Each server-backed step waits with Idle.until on a toast, a label or the adapter data.
 * Header counts are checked after each follow change, and the server's likes and club_follows
 * tables are checked at the end.
 */
package com.peltanix.science.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.adapter.CircleListAdapter;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.SignedInUsers;
import com.peltanix.science.ui.article.ArticleDetailActivityTest;
import com.peltanix.science.ui.publish.PublishActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CircleListActivityTest {
    private StubServer server;
    private Map<String, Object> me;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        me = SignedInUsers.logIn("13700000067", "孙嘉禾");
    }

    /**
     * Reads a TextView's current text as a String, which keeps the waits and assertions on labels
     * short.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aCircleIsFollowedItsThemesLikedOpenedAndAddedTo() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CircleListActivity.class);
        i.putExtra("clubId", "1");
        CircleListActivity c = Robolectric.buildActivity(CircleListActivity.class, i).setup().get();
        CircleListAdapter themes = (CircleListAdapter) ((RecyclerView) c.findViewById(R.id.recycler_layout)).getAdapter();
        // The waiting condition covers both the two themes and a non-empty count label, because
        // they fill separately and either may arrive first.
        Idle.until(() -> themes.getData().size() == 2 && !text(c, R.id.tv_count).isEmpty());
        assertEquals("凝聚态物理交流圈", text(c, R.id.tv_title));
        assertEquals("2篇主题 ｜ 0人关注", text(c, R.id.tv_count));
        assertEquals("圈子公约", themes.getData().get(0).getTitle());

        // Following raises the follower count from 0 to 1 and shows the more button that is later
        // used to unfollow.
        c.findViewById(R.id.iv_attention).performClick();
        Idle.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2篇主题 ｜ 1人关注", text(c, R.id.tv_count));
        assertEquals(View.VISIBLE, c.findViewById(R.id.iv_more).getVisibility());

        // Adapter position 2 is data index 1, so the list has one row ahead of its data. That
        // index is why the like is checked on getData().get(1).
        ArticleDetailActivityTest.row(c, 2, R.id.linear_likes).performClick();
        Idle.until(() -> themes.getData().get(1).getIsLike() == 1);
        // The theme's like is stored with target type 4.
        assertEquals(1, server.db.where("likes", r -> ((Number) r.get("targetType")).intValue() == 4).size());

        // The same position 2 opens CircleSubjectDetailActivity with the String subjectId "2".
        ArticleDetailActivityTest.item(c, 2).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CircleSubjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("subjectId"));

        c.findViewById(R.id.linear_publish).performClick();
        Intent publish = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("1", publish.getStringExtra("id"));
        // The publish screen gets the club id as the String "1" and type 2. The default of 0 would
        // signal a missing extra.
        assertEquals(2, publish.getIntExtra("type", 0));

        c.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_follow).performClick();
        // Unfollowing through the dialog's cancel row brings the count back to 0 and empties
        // club_follows.
        Idle.until(() -> "2篇主题 ｜ 0人关注".equals(text(c, R.id.tv_count)));
        assertTrue(server.db.table("club_follows").isEmpty());
    }
}
