/*
 * Opens the collected-papers screen twice, with the extras the paper list sends. The first time is
 * type 1 with today's date, for today's collection; the second is type 3 with no date, for the
 * history. A stub user's token is set first so the screen's requests run as that user. The test
 * checks the title and summary built from the extras, the three rows with English titles, the
 * switch to Chinese titles, and the history's rows.
 */
package com.peltanix.science.ui.paper;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.found.FoundFragmentTest;
import com.peltanix.science.widget.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import stubserver.StubServer;

/** The papers the server collected: today's all, and the history, in English or Chinese titles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PaperTotalActivityTest {

    @Test
    public void todaysCollectionListsAllOfTodaysPapersInEitherLanguageAndTheHistoryTheEarlierOnes() {
        StubServer server = StubServer.shared();
        ProfileManager.getInstance().setToken(server.db.login(server.db.userForPhone("13700001007")));
        // The ISO form of today, yyyy-MM-dd. The title expected below is this string followed by
        // 收录文献.
        String today = LocalDate.now().toString();
        // as the paper list's "all" opens it
        PaperTotalActivity a = Robolectric.buildActivity(PaperTotalActivity.class, new Intent()
                .putExtra("type", 1).putExtra("date", today).putExtra("title", "凝聚态物理 ").putExtra("count", 3)).setup().get();
        // The title extra keeps its trailing space. Joining 共收录 + title + 领域 + count 3 + 篇文献 gives
        // exactly the summary asserted next.
        assertEquals(today + "收录文献", ((TextView) ((TitleView) a.findViewById(R.id.tv_title)).findViewById(R.id.tv_title_view)).getText().toString());
        assertEquals("共收录 凝聚态物理 领域3篇文献", ((TextView) a.findViewById(R.id.tv_selected)).getText().toString());
        RecyclerView rows = a.findViewById(R.id.recycler_layout);
        Idle.until(() -> rows.getAdapter().getItemCount() == 3
                && FoundFragmentTest.row(rows, "Topological superconductivity in layered materials") != null);
        // iv_change swaps every row to its Chinese title.
        a.findViewById(R.id.iv_change).performClick();
        Idle.until(() -> FoundFragmentTest.row(rows, "层状材料中的拓扑超导") != null);

        // Type 3 with no date extra loads the earlier papers, again three of them.
        PaperTotalActivity history = Robolectric.buildActivity(PaperTotalActivity.class, new Intent()
                .putExtra("type", 3).putExtra("title", "凝聚态物理 ").putExtra("count", 3)).setup().get();
        RecyclerView earlier = history.findViewById(R.id.recycler_layout);
        Idle.until(() -> earlier.getAdapter().getItemCount() == 3 && FoundFragmentTest.row(earlier, "星系巡天对暗物质的约束") != null);
    }
}
