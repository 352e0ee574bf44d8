/*
 * Drives the main activity into its tools tab as a logged-in stub user and walks the tab's two
 * pages. The first page's title and its current-meeting block are checked. The pager then moves to
 * the second page, whose explanation title fills in asynchronously, and the library entry is
 * tapped so the started activity can be inspected.
 */
package com.peltanix.science.ui.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.peltanix.science.Idle;
import com.peltanix.science.MainActivity;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.knowledge.database.DatabaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The Java home's tools tab: the meeting home and the knowledge page, whose library opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ToolFragmentTest {

    @Test
    public void theToolsTabHoldsTheMeetingHomeAndKnowledgeWithItsExplanationAndLibrary() {
        StubServer server = StubServer.shared();
        // A token from the stub server's login for a fixed phone number is stored before the
        // activity is built, so the tab's requests run as that user.
        ProfileManager.getInstance().setToken(server.db.login(server.db.userForPhone("13700001002")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_tool).performClick();
        // Idling the main looper lets the fragment transaction from the tab click finish before
        // ToolFragment.getInstance() is read.
        shadowOf(Looper.getMainLooper()).idle();
        ToolFragment tool = ToolFragment.getInstance();
        assertTrue(tool.isVisible());
        ViewPager pages = tool.getView().findViewById(R.id.vp_label);
        assertEquals("会议管理", pages.getAdapter().getPageTitle(0));
        assertTrue(tool.getView().findViewById(R.id.ll_now_meeting).isShown());
        pages.setCurrentItem(1);
        TextView explain = tool.getView().findViewById(R.id.tv_explain_title);
        Idle.until(() -> explain.length() > 0);
        assertEquals("知识管理说明", explain.getText().toString());
        tool.getView().findViewById(R.id.tv_database).performClick();
        assertEquals(DatabaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
