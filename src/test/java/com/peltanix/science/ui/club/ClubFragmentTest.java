/*
 * Hosts the clubs tab in a bare AppCompatActivity after seeding the two staff clubs and making the
 * user a member of both. It then waits for the tab's three lists to fill from the stub server. It
 * likes the first recommended post through its row, checks the like state and count on the
 * adapter's data item, and taps the entry to the club square.
 */
package com.peltanix.science.ui.club;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.bean.RecommendClubPostListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.Db;
import stubserver.StubServer;

/** The clubs tab: my clubs' strip, the clubs' activities, the recommended posts (one liked), the way to the square. */
@RunWith(RobolectricTestRunner.class)
public class ClubFragmentTest {

    @SuppressWarnings("unchecked")
    @Test
    public void theTabShowsMyClubsTheActivitiesAndThePostsAndOneIsLiked() {
        Db db = StubServer.shared().db;
        Clubs.staffClubs(db);
        Map<String, Object> me = Clubs.login(db, "13500000067");
        Clubs.joined(db, me, 1);
        Clubs.joined(db, me, 2);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ClubFragment tab = ClubFragment.newInstance();
        // commitNow attaches the fragment at once, so getView below is already non-null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.getView();
        RecyclerView posts = root.findViewById(R.id.recycler_layout);
        BaseQuickAdapter<RecommendClubPostListBean.DataBean.ItemsBean, ?> adapter =
                (BaseQuickAdapter<RecommendClubPostListBean.DataBean.ItemsBean, ?>) posts.getAdapter();
        Idle.until(() -> adapter.getData().size() == 3);
        RecyclerView mine = root.findViewById(R.id.recycler_my_club);
        RecyclerView activities = root.findViewById(R.id.recycler_activity_layout);
        // The strip only has to hold at least the two joined clubs, while the activities list must
        // hold exactly one.
        Idle.until(() -> mine.getAdapter().getItemCount() >= 2 && activities.getAdapter().getItemCount() == 1);

        // Header rows come first in the adapter positions, so the first post's row sits after
        // them. getItem(0) below indexes the data itself, without the headers.
        int row = adapter.getHeaderLayoutCount();
        Clubs.row(posts, row).findViewById(R.id.linear_likes).performClick();
        // A like state of 1 marks the post as liked by the current user.
        Idle.until(() -> adapter.getItem(0).getContent().getLikeState() == 1);
        assertEquals(1, adapter.getItem(0).getContent().getLikeCount());

        root.findViewById(R.id.tv_club_square).performClick();
        assertEquals(CircleSquareActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
