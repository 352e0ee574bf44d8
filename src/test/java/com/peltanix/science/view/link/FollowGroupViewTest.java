/*
 * Puts FollowGroupView on a plain AppCompatActivity as a stub user logged in through
 * Login.INSTANCE and taps it. Each tap is checked against the label, read as the view's second
 * child, and against the community_follows table on the stub server. The second test rebinds one
 * view from group 1 to group 2 and follows group 1 through another view, checking that the first
 * view's label does not change.
 */
package com.peltanix.science.view.link;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peltanix.science.Idle;
import com.peltanix.science.main.Login;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.Db;
import stubserver.StubServer;

/** The follow-group button: following and unfollowing a group is kept by the server and shown. */
@RunWith(RobolectricTestRunner.class)
public class FollowGroupViewTest {

    @Before
    public void setUp() {
        // Resets the stub server so the follow table starts empty in each test.
        StubServer.shared().reset();
    }

    @Test
    public void followsAndUnfollowsAGroup() throws InterruptedException {
        Db db = StubServer.shared().db;
        Map<String, Object> user = db.userForPhone("13800000004");
        Login.INSTANCE.setToken(db.login(user));
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FollowGroupView follow = new FollowGroupView(a);
        a.setContentView(follow);
        follow.setData(1, "n");
        TextView text = (TextView) follow.getChildAt(1);
        assertEquals("关注", text.getText().toString());

        follow.performClick();
        // After one tap the label changes to the followed text and one follow row exists; a second
        // tap after the pause removes that row again.
        Idle.until(() -> "已关注".contentEquals(text.getText()));
        assertEquals(1, db.table("community_follows").size());

        Thread.sleep(600);
        follow.performClick();
        Idle.until(() -> "关注".contentEquals(text.getText()));
        assertEquals(0, db.table("community_follows").size());
    }

    /** A row bound again to another group (a recycled list row) no longer shows the first group's follow. */
    @Test
    public void aRowBoundToAnotherGroupShowsOnlyThatGroup() {
        Db db = StubServer.shared().db;
        Login.INSTANCE.setToken(db.login(db.userForPhone("13800000004")));
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout list = new LinearLayout(a);
        FollowGroupView row = new FollowGroupView(a);
        FollowGroupView other = new FollowGroupView(a);
        list.addView(row);
        list.addView(other);
        a.setContentView(list);
        row.setData(1, "n");
        // row is bound to group 1 and then to group 2, while other holds group 1, so following
        // through other must leave row's label at the unfollowed text.
        row.setData(2, "n");
        other.setData(1, "n");

        other.performClick();
        Idle.until(() -> "已关注".contentEquals(((TextView) other.getChildAt(1)).getText()));
        assertEquals("关注", ((TextView) row.getChildAt(1)).getText().toString());
    }
}
