/*
 * Seeds two articles and one club theme for a logged-in stub user, then checks that
 * ArticleListActivity lists all three, newest first, with the theme marked by its target type. It
 * also checks that long-pressing a row and confirming the dialog deletes that article from the
 * server's articles table.
 */
package com.peltanix.science.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.adapter.ArticleListAdapter;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.SignedInUsers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ArticleListActivityTest {
    private StubServer server;
    private Map<String, Object> me;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        me = SignedInUsers.logIn("13700000069", "郑一鸣");
    }

    /**
     * Each row belongs to the signed-in user, sits in club 1 and classify 1, and gets createTime
     * set to now plus at milliseconds. Later calls with a larger at are therefore newer: the theme
     * inserted with at 3 sorts ahead of the articles inserted with 2 and 1.
     */
    private void published(String table, String title, long at) {
        Map<String, Object> row = new java.util.LinkedHashMap<>();
        row.put("userId", me.get("id"));
        row.put("title", title);
        row.put("content", "正文");
        row.put("clubId", 1L);
        row.put("classifyId", 1);
        row.put("createTime", System.currentTimeMillis() + at);
        server.db.insert(table, row);
    }

    @Test
    public void myArticlesAndThemesAreListedAndOneIsDeleted() {
        // what the user published before (the publish screen's rows)
        published("articles", "第一篇", 1L);
        published("articles", "第二篇", 2L);
        published("club_subjects", "小组主题", 3L);

        ArticleListActivity a = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        ArticleListAdapter list = (ArticleListAdapter) ((RecyclerView) a.findViewById(R.id.recycler_layout)).getAdapter();
        // The list fills asynchronously from two tables, so the wait is for all three entries, not
        // just the first answer.
        Idle.until(() -> list.getData().size() == 3);
        // The theme, with the largest createTime, comes first with target type 1. The article
        // added with offset 2 follows.
        assertEquals("小组主题", list.getData().get(0).getTitle());
        assertEquals(1, list.getData().get(0).getTargetType());
        assertEquals("第二篇", list.getData().get(1).getTitle());

        // The row at position 1 is the second article. A long press raises the confirm dialog, and
        // tv_ensure accepts it.
        ArticleDetailActivityTest.item(a, 1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        Idle.until(() -> list.getData().size() == 2);
        // Exactly one of the user's two articles is left, and no row with the deleted title
        // remains in the table.
        assertEquals(1, server.db.where("articles", r -> me.get("id").equals(r.get("userId"))).size());
        assertTrue(server.db.where("articles", r -> "第二篇".equals(r.get("title"))).isEmpty());
    }
}
