/*
 * Covers the two paths of the daily paper list, chosen by whether the logged-in stub user has
 * subjects. The first hosts the bare fragment in a plain FragmentActivity and checks the intent it
 * starts toward subject selection. The second inserts one subject row for the user, opens the
 * paper list screen, moves the main looper's clock past the delayed list request, lays the window
 * out at a fixed size and reads the subject tag, the count header and the first paper.
 */
package com.peltanix.science.ui.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** The daily paper list rests on the user's subjects: without any, the user is sent to choose them; with some, it lists the day's papers in them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PaperListFragmentTest {

    @Test
    public void aUserWithoutSubjectsIsSentToChooseThemAndCannotLeaveWithout() {
        StubServer server = StubServer.shared();
        ProfileManager.getInstance().setToken(server.db.login(server.db.userForPhone("13700001010")));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its startup requests are already under way
        // when the wait begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, PaperListFragment.newInstance()).commitNow();
        // The intent is peeked, not consumed, so the next line can take it.
        Idle.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent choose = shadowOf(host).getNextStartedActivity();
        assertEquals(SubjectSelectionHomeActivity.class.getName(), choose.getComponent().getClassName());
        // The default is true, so a missing extra fails this check too.
        assertFalse(choose.getBooleanExtra("isSelected", true));
        // The default is 0, so only an extra set to 2 passes.
        assertEquals(2, choose.getIntExtra("type", 0));
    }

    @Test
    public void aUserWithSubjectsSeesTheDaysPapersInThemUnderTheDaysCount() {
        StubServer server = StubServer.shared();
        Map<String, Object> u = server.db.userForPhone("13700001011");
        ProfileManager.getInstance().setToken(server.db.login(u));
        Map<String, Object> subject = new LinkedHashMap<>();
        subject.put("userId", u.get("id"));
        subject.put("subjectId", "101");
        // The subject row is in place before the screen opens, so its first reading finds the user
        // with subjects.
        server.db.insert("user_subjects", subject);
        FragmentActivity screen = Robolectric.buildActivity(PaperListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_layout);
        // the list is asked for a second after the day's counts
        Idle.until(() -> true);
        // idleFor moves the main looper's clock forward by a second, running the delayed request
        // the comment above names.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Position 0 is the count header, so more than one item means at least one paper has
        // arrived.
        Idle.until(() -> list.getAdapter().getItemCount() > 1);
        View root = screen.getWindow().getDecorView();
        // The window is measured and laid out at an exact size so the lists create the view
        // holders read below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals("物理学", text(screen.findViewById(R.id.rv_selected), 1, R.id.mTag));
        assertEquals("今日共收录3篇，当前显示推荐1篇", text(list, 0, R.id.tv_count));
        assertEquals("Topological superconductivity in layered materials", text(list, 1, R.id.tv_title));
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
