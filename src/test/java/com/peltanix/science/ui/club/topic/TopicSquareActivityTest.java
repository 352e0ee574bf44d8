/*
 * Opens the topic square for club 1, taps the row for topic 1 and builds that topic's detail
 * screen from the started intent. The publish button first asks the non-member user to join;
 * confirming writes the follow and starts the publish screen for the topic. The detail screen is
 * then stopped while a post is published under topic 1, and restarted to check that the post count
 * and the list show the new post.
 */
package com.peltanix.science.ui.club.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.club.Clubs;
import com.peltanix.science.ui.club.PublishPostActivity;
import com.peltanix.science.ui.communication.Lives;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.Db;
import stubserver.StubServer;

/**
 * The topic square and a topic's detail: a topic opened from the square, publishing from it (a
 * non-member is asked to join first), and the post standing in the topic when the user comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicSquareActivityTest {

    @Test
    public void aTopicOpenedFromTheSquareShowsThePostPublishedFromIt() {
        Db db = StubServer.shared().db;
        Clubs.staffClubs(db);
        Map<String, Object> me = Clubs.login(db, "13500000064");
        TopicSquareActivity square = Robolectric.buildActivity(TopicSquareActivity.class,
                new Intent().putExtra("clubId", 1)).setup().get();
        RecyclerView topics = square.findViewById(R.id.recycler_layout);
        // The wait asks for at least three rows, the topics of club 1.
        Idle.until(() -> topics.getAdapter().getItemCount() >= 3);
        // The row three from the end is tapped, and the started intent must carry topic 1.
        Lives.tap(topics, topics.getAdapter().getItemCount() - 3, 0);
        Intent open = shadowOf(square).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("topicId", 0));

        ActivityController<TopicDetailActivity> detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup();
        TextView title = detail.get().findViewById(R.id.tv_topic_title);
        Idle.until(() -> title.getText().toString().contains("拓扑超导"));
        // The user has not joined club 1, so the publish button shows a join dialog first.
        detail.get().findViewById(R.id.iv_bottom_right).performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        join.findViewById(R.id.tv_ensure).performClick();
        // Peeking leaves the intent in place, so the getNextStartedActivity call below still finds
        // it.
        Idle.until(() -> shadowOf(detail.get()).peekNextStartedActivity() != null);
        Intent publish = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(PublishPostActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(1, publish.getIntExtra("topicId", 0));
        // Confirming the dialog wrote exactly one follow row for this user.
        assertEquals(1, db.where("club_follows", r -> me.get("id").equals(r.get("userId"))).size());

        // the publish screen (PublishPostActivityTest) sends the post; the user comes back to the topic
        detail.pause().stop();
        RetrofitService.publishPost(1, new Integer[]{1}, "零偏压峰的来源", null, 0, "马约拉纳零能模的新证据", "").subscribe(b -> { });
        Idle.until(() -> !db.where("club_subjects", r -> "马约拉纳零能模的新证据".equals(r.get("title"))).isEmpty());
        detail.restart().resume();
        RecyclerView posts = detail.get().findViewById(R.id.recycler_layout);
        TextView count = detail.get().findViewById(R.id.tv_post_num);
        // Both the count label and the list have to reflect the single post.
        Idle.until(() -> "1".equals(count.getText().toString()) && posts.getAdapter().getItemCount() == 1);
    }
}
