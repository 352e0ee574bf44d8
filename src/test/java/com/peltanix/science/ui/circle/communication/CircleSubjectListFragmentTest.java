/*
 * Hosts CircleSubjectListFragment in a bare AppCompatActivity and waits for the three seeded
 * themes from all circles. It then likes the first theme and taps its circle label, expecting
 * CircleListActivity to start with that theme's club id. Rows are reached through the activity
 * with ArticleDetailActivityTest.row, which works because the fragment's views sit under the
 * host's content view.
 */
package com.peltanix.science.ui.circle.communication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.adapter.CommunicationCircleListAdapter;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.SignedInUsers;
import com.peltanix.science.ui.article.ArticleDetailActivityTest;
import com.peltanix.science.ui.circle.CircleListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CircleSubjectListFragmentTest {
    @Before
    public void start() {
        StubServer.shared().reset();
        SignedInUsers.logIn("13700000070", "何子涵");
    }

    @Test
    public void theThemesOfAllCirclesAreListedLikedAndTheirCircleOpened() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CircleSubjectListFragment f = CircleSubjectListFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView is already non-null on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView list = f.getView().findViewById(R.id.recycler_layout);
        CommunicationCircleListAdapter themes = (CommunicationCircleListAdapter) list.getAdapter();
        Idle.until(() -> themes.getData().size() == 3);
        assertEquals("本周话题：大模型能帮我们做科研吗", themes.getData().get(0).getTitle());

        // Here position 0 is the first data entry, so the like is read back from getData().get(0).
        ArticleDetailActivityTest.row(host, 0, R.id.linear_likes).performClick();
        Idle.until(() -> themes.getData().get(0).getLikeCount() == 1);

        ArticleDetailActivityTest.row(host, 0, R.id.tv_circle).performClick();
        Intent circle = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CircleListActivity.class.getName(), circle.getComponent().getClassName());
        // The first theme belongs to club 2 in the seed, and the id is passed as the String "2".
        assertEquals("2", circle.getStringExtra("clubId"));
    }
}
