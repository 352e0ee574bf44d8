/*
 * Seeds one dynamic of target type 5 owned by scholar 5, with a link, community 2 and one comment
 * from another reader, then opens its detail screen. open() waits for the content and a comment
 * count of 1, switches to the comments and waits for the comment text, so each test starts from a
 * loaded screen. The author, signed in with homepage 5, sees the link and the group's name. The
 * author then deletes the dynamic through the confirm dialog, and the screen finishes with
 * RESULT_OK while the server row is gone. A user with homepage 3 sees no delete button.
 */
package com.peltanix.science.module.article;

import static com.peltanix.science.module.article.ArticleFixture.comment;
import static com.peltanix.science.module.article.ArticleFixture.server;
import static com.peltanix.science.module.article.ArticleFixture.signIn;
import static com.peltanix.science.module.article.ArticleFixture.start;
import static com.peltanix.science.module.article.ArticleFixture.tap;
import static com.peltanix.science.module.article.ArticleFixture.until;
import static com.peltanix.science.module.article.ArticleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.peltanix.science.R;
import com.peltanix.science.databinding.ActivityDynamicDetailBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A dynamic's detail: its content, link, group and comments; its author deletes it, others may not. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {
    /**
     * The id the server gave the seeded dynamic, used both to open it and to check that it was
     * deleted.
     */
    private long trend;

    @Before
    public void setUp() {
        server().reset();
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("target_type", 5);
        // Owned by scholar 5, which makes the user signed in with homepage 5 in the first test its
        // author.
        t.put("personage_id", 5L);
        t.put("content", "新一期组会纪要已整理完毕");
        t.put("banner", List.of());
        t.put("link", "https://www.example.org/minutes");
        t.put("community_id", 2L);
        t.put("publish_time", "2024-06-01 09:00");
        // insert returns a row carrying the new id, and target_id is then set to that same id.
        t = server().db.insert("trends", t);
        t.put("target_id", t.get("id"));
        trend = (Long) t.get("id");
        Map<String, Object> reader = server().db.userForPhone("13800000321");
        // The reader's homepage is 1, not 5, so the comment comes from someone other than the
        // author.
        reader.put("personage_id", 1L);
        comment(reader, trend, 5, "辛苦了，纪要很清楚");
    }

    private DynamicDetailActivity open() {
        // The long id is narrowed to int because the start helper takes an int id.
        DynamicDetailActivity detail = start(DynamicDetailActivity.class, (int) trend, 5);
        ActivityDynamicDetailBinding ui = detail.getDataBinding();
        until(() -> withText(ui.recyclerView, "新一期组会纪要已整理完毕") != null
                && withText(ui.recyclerView, "全部评论 (1)") != null);
        ui.bottomView.getComment().performClick();
        until(() -> withText(ui.recyclerView, "辛苦了，纪要很清楚") != null);
        return detail;
    }

    @Test
    public void itsAuthorSeesItWithItsCommentsAndDeletesIt() {
        signIn("13800000322", 5);
        DynamicDetailActivity detail = open();
        ActivityDynamicDetailBinding ui = detail.getDataBinding();
        // withText only finds rows the RecyclerView has laid out, so the list scrolls back to the
        // top, where the link sits.
        ui.recyclerView.scrollToPosition(0);
        until(() -> withText(ui.recyclerView, "https://www.example.org/minutes") != null);
        assertNotNull(withText(ui.recyclerView, "人工智能前沿"));

        View delete = detail.findViewById(R.id.delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // tap climbs from the confirm text to its nearest parent that has a click listener, and
        // clicks that.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        until(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertNull(server().db.byId("trends", trend));
    }

    @Test
    public void someoneElseSeesNoDeleteButton() {
        // Homepage 3 differs from the owner's 5, so this user is not the author.
        signIn("13800000323", 3);
        DynamicDetailActivity detail = open();
        assertEquals(View.GONE, detail.findViewById(R.id.delete).getVisibility());
    }
}
