/*
 * Tests the club post publishing screen against the reset StubServer database, with staff clubs
 * seeded and a member logged in before each test. A test usually joins the member to a club, opens
 * the screen, fills title and content, picks a topic or pictures, and presses the publish button.
 * It then checks the screen (toasts, button state, finishing) and the rows written to
 * club_subjects and uploads, or the lists RetrofitService returns. The picture tests feed pictures
 * in by calling the static PictureSelectionConfig.listener directly and lay out the window before
 * every view-holder lookup.
 */
package com.peltanix.science.ui.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.bean.TopicDetailPostsListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.club.picture.GridImageAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.Db;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PublishPostActivityTest {
    /**
     * The database of the shared server, refreshed in start after each reset.
     */
    private Db db;
    private Map<String, Object> me;

    @Before
    public void start() {
        StubServer.shared().reset();
        db = StubServer.shared().db;
        // The token is emptied first, so a token from an earlier test is not carried over.
        ProfileManager.getInstance().setToken("");
        Clubs.staffClubs(db);
        me = Clubs.login(db, "13500000051");
    }

    /** The publish screen of club 1, with a topic to pick (type 1), as the club's detail opens it. */
    private PublishPostActivity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class)
                .putExtra("clubName", "凝聚态物理交流圈").putExtra("topicName", "")
                .putExtra("clubId", 1).putExtra("topicId", 0).putExtra("type", 1);
        PublishPostActivity a = Robolectric.buildActivity(PublishPostActivity.class, i).setup().get();
        Idle.until(() -> true);
        return a;
    }

    private static void write(PublishPostActivity a, String title, String content) {
        ((EditText) a.findViewById(R.id.et_title)).setText(title);
        ((EditText) a.findViewById(R.id.et_content)).setText(content);
    }

    /**
     * Only posts whose userId is this member's, so seeded posts never count.
     */
    private List<Map<String, Object>> mine() {
        return db.where("club_subjects", r -> me.get("id").equals(r.get("userId")));
    }

    @Test
    public void aMemberPublishesAPostWithATopicAndItStandsInTheClubAndTheTopic() {
        // Membership is written before the screen opens; the last test shows what happens without
        // it.
        Clubs.joined(db, me, 1);
        PublishPostActivity a = open();
        write(a, "组会上读到的一篇拓扑超导实验", "测到了零能模的迹象，大家怎么看？");
        a.findViewById(R.id.tv_select_classification).performClick();
        Dialog topics = ShadowDialog.getLatestDialog();
        RecyclerView list = topics.findViewById(R.id.recycler_layout);
        // The topics load after the dialog shows, so the test waits for all three before touching
        // a row.
        Idle.until(() -> list.getAdapter().getItemCount() == 3);
        // A dialog has its own window, so it is laid out separately from the activity.
        layout(topics.getWindow().getDecorView());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("拓扑超导", ((TextView) a.findViewById(R.id.tv_select_classification)).getText().toString());

        a.findViewById(R.id.tv_right).performClick();
        // The screen finishes only after a successful publish, which makes finishing the signal to
        // wait on.
        Idle.until(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        List<TopicDetailPostsListBean.DataBean.ItemsBean> inClub = new ArrayList<>();
        // Reads the post back through the app's own RetrofitService, so it is checked as the
        // club's list returns it.
        RetrofitService.getPostListByClubId(1, 0, 1).subscribe(b -> inClub.addAll(b.getData().getItems()));
        Idle.until(() -> !inClub.isEmpty());
        assertEquals("组会上读到的一篇拓扑超导实验", inClub.get(0).getTitle());
        List<TopicDetailPostsListBean.DataBean.ItemsBean> inTopic = new ArrayList<>();
        RetrofitService.getPostsListByTopicId(1, 1).subscribe(b -> inTopic.addAll(b.getData().getItems()));
        Idle.until(() -> !inTopic.isEmpty());
        // Topic titles come back from the topic list wrapped in # marks.
        assertEquals("#拓扑超导#", inTopic.get(0).getTopics().get(0).getTitle());
    }

    @Test
    public void picturesFromThePickerAreUploadedAndPublishedWithThePost() throws Exception {
        Clubs.joined(db, me, 2);
        // Type 0 with topicId 5 brings the topic in from the caller, so no topic dialog is needed.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PublishPostActivity.class)
                .putExtra("clubName", "人工智能与科学计算").putExtra("topicName", "算力与工具")
                .putExtra("clubId", 2).putExtra("topicId", 5).putExtra("type", 0);
        PublishPostActivity a = Robolectric.buildActivity(PublishPostActivity.class, i).setup().get();
        ((EditText) a.findViewById(R.id.et_title)).setText("新集群的排队情况");
        RecyclerView grid = a.findViewById(R.id.recycler_photo);
        layout(a.getWindow().getDecorView());
        // With no pictures yet, position 0 is the add cell, whose click installs the picker
        // listener checked below.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the picker returns two pictures
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"queue.png", "nodes.png"}) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // Each file holds its own name as bytes, so it exists on disk with some content to
            // upload.
            Files.write(f.toPath(), name.getBytes());
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setRealPath(f.getPath());
            m.setMimeType("image/png");
            picked.add(m);
        }
        assertNotNull(PictureSelectionConfig.listener);
        // Calling onResult delivers the two pictures to the screen as the picker's result.
        PictureSelectionConfig.listener.onResult(picked);
        // A title plus pictures, with no content, is enough to enable publishing.
        assertTrue(a.findViewById(R.id.tv_right).isEnabled());

        a.findViewById(R.id.tv_right).performClick();
        Idle.until(a::isFinishing);
        Map<String, Object> post = mine().get(0);
        assertEquals(2, ((List<?>) post.get("pics")).size());
        // Saved picture URLs are the ones the upload endpoint returned, not the local paths.
        assertTrue(String.valueOf(((List<?>) post.get("pics")).get(0)).startsWith("https://cdn.example/"));
        // The preset topic is stored as a one-item list of Long.
        assertEquals(Collections.singletonList(5L), post.get("topicIds"));
        // One upload row per picked picture.
        assertEquals(2, db.table("uploads").size());
    }

    @Test
    public void aPictureDeletedFromAFullGridBringsBackTheAddCell() throws Exception {
        Clubs.joined(db, me, 1);
        PublishPostActivity a = open();
        RecyclerView grid = a.findViewById(R.id.recycler_photo);
        // the count that the grid's notifications add up to, which RecyclerView rests on
        int[] told = {grid.getAdapter().getItemCount()};
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = grid.getAdapter().getItemCount();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }
        });
        List<LocalMedia> nine = new ArrayList<>();
        for (int n = 0; n < 9; n++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), n + ".png");
            Files.write(f.toPath(), new byte[]{(byte) n});
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setMimeType("image/png");
            nine.add(m);
        }
        // Round 0 deletes with the grid's own button and round 1 with the preview's broadcast;
        // each round starts by picking nine pictures again.
        for (int round = 0; round < 2; round++) {
            layout(a.getWindow().getDecorView());
            // The last position is the add cell: position 0 in the empty grid, and position 8
            // after round 0 leaves eight pictures and the add cell.
            grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
            PictureSelectionConfig.listener.onResult(nine);
            layout(a.getWindow().getDecorView());
            // Nine pictures show as exactly nine children, so a full grid has no add cell.
            assertEquals(9, grid.getChildCount());
            if (round == 0) {
                // the delete button on the grid
                grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_del).performClick();
            } else {
                // the delete in the picture preview
                Bundle b = new Bundle();
                b.putInt("position", 0);
                // The broadcast carries the position the preview deleted, here the first picture.
                BroadcastManager.getInstance(a).action("com.luck.picture.lib.action.delete_preview_position").extras(b).broadcast();
            }
            Idle.until(() -> true);
            // If the grid's notifications added up to a different count than its data,
            // RecyclerView's own bookkeeping would disagree with the adapter in the same way.
            assertEquals(grid.getAdapter().getItemCount(), told[0]);
            layout(a.getWindow().getDecorView());
            // After one deletion eight pictures remain and the add cell returns at position 8.
            assertEquals(GridImageAdapter.TYPE_CAMERA, grid.findViewHolderForAdapterPosition(8).getItemViewType());
        }
    }

    @Test
    public void theButtonWaitsForATitleAndATextOrAPicture() {
        Clubs.joined(db, me, 1);
        PublishPostActivity a = open();
        View publish = a.findViewById(R.id.tv_right);
        // Each write replaces both fields, so every check sees only the pair just set.
        write(a, "", "只有正文");
        assertFalse(publish.isEnabled());
        write(a, "只有标题", "");
        assertFalse(publish.isEnabled());
        write(a, "标题", "正文");
        assertTrue(publish.isEnabled());
    }

    @Test
    public void whoHasNotJoinedTheClubIsRefusedAndMayTryAgain() {
        PublishPostActivity a = open();
        write(a, "路过", "还没加入这个小组");
        a.findViewById(R.id.tv_right).performClick();
        // String.valueOf turns a null toast into "null", so the wait keeps polling until the
        // refusal shows.
        Idle.until(() -> "请先加入该小组".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        // After the refusal the button is enabled again, so the member can retry without reopening
        // the screen.
        assertTrue(a.findViewById(R.id.tv_right).isEnabled());
        assertTrue(mine().isEmpty());
    }

    /**
     * Same exact 1080×1920 layout as the article tests, which RecyclerView needs before holders
     * exist.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
