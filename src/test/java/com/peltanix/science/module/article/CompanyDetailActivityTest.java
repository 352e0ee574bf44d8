/*
 * Checks a company page and the paged news list its "more" link opens, using a signed-in user who
 * has no homepage. The list's pull-up is driven through loadMore, which calls the refresh layout's
 * own load-more listener. The tests count adapter items to see each page arrive: ten at first,
 * sixteen after the next page. The second test takes company 5 out of the brands table for one
 * load, then restores it and shows the next try still reaches sixteen.
 */
package com.peltanix.science.module.article;

import static com.peltanix.science.module.article.ArticleFixture.loadMore;
import static com.peltanix.science.module.article.ArticleFixture.run;
import static com.peltanix.science.module.article.ArticleFixture.server;
import static com.peltanix.science.module.article.ArticleFixture.signIn;
import static com.peltanix.science.module.article.ArticleFixture.start;
import static com.peltanix.science.module.article.ArticleFixture.until;
import static com.peltanix.science.module.article.ArticleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peltanix.science.databinding.ActivityCompanyDetailBinding;
import com.peltanix.science.databinding.LayoutRefreshTitleEmptyBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A company's page: its details, a preview of its news whose "more" opens the paged news list. */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailActivityTest {

    @Before
    public void setUp() {
        server().reset();
        signIn("13800000308", 0);
    }

    @Test
    public void theCompanyListsItsNewsAndMoreOpensAllOfThemPaged() {
        // Company id 5; the type extra is 0 here.
        CompanyDetailActivity company = start(CompanyDetailActivity.class, 5, 0);
        ActivityCompanyDetailBinding ui = company.getDataBinding();
        // the company, its news and the related companies are three requests
        until(() -> "中科曙光".contentEquals(ui.name.getText()) && withText(ui.relatedArticle, "大模型推动科研范式变革") != null
                && withText(ui.relatedCompany, "本源量子") != null);
        assertEquals("曙光信息产业股份有限公司", ui.fullName.getText().toString());

        ui.relatedArticle.getMore().performClick();
        // The intent the company screen started is passed unchanged to build the list screen, so
        // the list gets whatever extras the "more" link put in it.
        Intent all = shadowOf(company).getNextStartedActivity();
        assertEquals(ArticleListActivity.class.getName(), all.getComponent().getClassName());

        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, all).setup().get();
        LayoutRefreshTitleEmptyBinding rows = list.getDataBinding();
        // The adapter is set only once data arrives, so it is checked for null before counting;
        // the first page holds ten items.
        until(() -> rows.recyclerView.getAdapter() != null && rows.recyclerView.getAdapter().getItemCount() == 10);
        assertNotNull(withText(rows.recyclerView, "大模型推动科研范式变革"));
        loadMore(rows.refreshLayout);
        // The second page adds six items, taking the count from 10 to 16.
        until(() -> rows.recyclerView.getAdapter().getItemCount() == 16);
    }

    @Test
    public void aNewsPageThatFailedToLoadComesOnTheNextTry() {
        LayoutRefreshTitleEmptyBinding rows = start(ArticleListActivity.class, 5, 0).getDataBinding();
        until(() -> rows.recyclerView.getAdapter() != null && rows.recyclerView.getAdapter().getItemCount() == 10);
        // The company row is kept in a variable so it can be put back after the load-more below
        // runs without it.
        Map<String, Object> company = server().db.byId("brands", 5);
        server().db.table("brands").remove(company);
        loadMore(rows.refreshLayout);
        // Gives that load 300 ms to finish before the row is restored.
        run(300);
        server().db.table("brands").add(company);
        // The second pull ends at 16, the same count one successful pull gives from 10.
        loadMore(rows.refreshLayout);
        until(() -> rows.recyclerView.getAdapter().getItemCount() == 16);
    }
}
