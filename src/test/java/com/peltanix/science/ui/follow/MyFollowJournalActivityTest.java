/*
 * Checks the list of journals the user follows. Only follows of accounts with user_type 2 are
 * listed. Tapping a row's button toggles the follow, which is seen as user_follows losing or
 * gaining a row. A refresh after the last unfollow shows an empty list, and more than ten follows
 * load in two pages. start resets the shared server and logs in a fresh user before each test.
 */
package com.peltanix.science.ui.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.me.Me;

import org.junit.Before;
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
public class MyFollowJournalActivityTest {
    private StubServer server;
    private Map<String, Object> me;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        me = Me.login("13800009051", "郑远");
    }

    /**
     * Records that a follows b as a user_follows row holding both ids.
     */
    private void follow(Map<String, Object> a, Map<String, Object> b) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", a.get("id"));
        row.put("followUserId", b.get("id"));
        server.db.insert("user_follows", row);
    }

    /** A journal's account (user_type 2), as the server's staff set it up. */
    private Map<String, Object> journal(String phone, String name) {
        // Me.user creates the account; user_type 2 is then set on the returned row.
        Map<String, Object> j = Me.user(phone, name);
        j.put("user_type", 2);
        return j;
    }

    @Test
    public void theFollowedJournalsAreListedAndOneIsUnfollowedAndFollowedAgain() {
        follow(me, journal("13800009052", "物理学报"));
        follow(me, journal("13800009053", "化学学报"));
        // A plain user is followed as well, but only the two journals are expected in the list.
        follow(me, Me.user("13800009054", "王磊"));
        MyFollowJournalActivity a = Robolectric.buildActivity(MyFollowJournalActivity.class).setup().get();
        Idle.until(() -> Me.count(a, R.id.recycler_layout) == 2);
        TextView button = (TextView) Me.row(a, R.id.recycler_layout, 0, R.id.tv_follow);
        assertEquals("物理学报", ((TextView) Me.row(a, R.id.recycler_layout, 0, R.id.tv_name)).getText().toString());
        assertEquals("已关注", button.getText().toString());
        // Unfollowing removes the row, so the table drops from 3 rows to 2 and the label turns to
        // "关注".
        button.performClick();
        Idle.until(() -> server.db.table("user_follows").size() == 2);
        Idle.until(() -> "关注".equals(((TextView) Me.row(a, R.id.recycler_layout, 0, R.id.tv_follow)).getText().toString()));
        // Following again adds a row, bringing the table back to 3 rows, and the label returns to
        // "已关注".
        Me.row(a, R.id.recycler_layout, 0, R.id.tv_follow).performClick();
        Idle.until(() -> server.db.table("user_follows").size() == 3);
        Idle.until(() -> "已关注".equals(((TextView) Me.row(a, R.id.recycler_layout, 0, R.id.tv_follow)).getText().toString()));
    }

    @Test
    public void aRefreshAfterTheLastJournalIsUnfollowedShowsNone() {
        follow(me, journal("13800009052", "物理学报"));
        MyFollowJournalActivity a = Robolectric.buildActivity(MyFollowJournalActivity.class).setup().get();
        Idle.until(() -> Me.count(a, R.id.recycler_layout) == 1);
        Me.row(a, R.id.recycler_layout, 0, R.id.tv_follow).performClick();
        Idle.until(() -> server.db.table("user_follows").isEmpty());
        // Calls the presenter's refresh directly; getData(true) is the refreshing load.
        a.mPresenter.getData(true);
        Idle.until(() -> Me.count(a, R.id.recycler_layout) == 0);
    }

    @Test
    public void aListLongerThanAPageLoadsTheRestOnDemand() {
        // %02d gives twelve different phones, 13800009100 to 13800009111, each a journal the user
        // follows.
        for (int i = 0; i < 12; i++) follow(me, journal(String.format("138000091%02d", i), "期刊" + i));
        MyFollowJournalActivity a = Robolectric.buildActivity(MyFollowJournalActivity.class).setup().get();
        // The first load shows 10 rows; getMoreData brings the other 2.
        Idle.until(() -> Me.count(a, R.id.recycler_layout) == 10);
        a.mPresenter.getMoreData();
        Idle.until(() -> Me.count(a, R.id.recycler_layout) == 12);
        assertTrue(server.db.table("user_follows").size() == 12);
    }
}
