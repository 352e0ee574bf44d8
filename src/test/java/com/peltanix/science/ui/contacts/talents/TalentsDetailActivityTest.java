/*
 * Checks the talent detail page. It seeds a visible talent with one work record and an empty
 * honor, then opens the page by talent id and checks the introduction, the work list and the
 * hidden honor section. Tapping the interest button should show the "waiting for them" toast and
 * record a scene 2 like of that talent. The viewer is given certStatus 2 before logging in, since
 * in TalentsFragmentTest an uncertified user is sent to certify instead of liking.
 */
package com.peltanix.science.ui.contacts.talents;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class TalentsDetailActivityTest {

    @Test
    public void aTalentsResumeIsShownAndInterestIsMarked() {
        StubServer server = StubServer.shared();
        // certStatus 2 is set on the user row before the token is issued.
        Map<String, Object> me = server.db.userForPhone("13700000093");
        me.put("certStatus", 2);
        ProfileManager.getInstance().setToken(server.db.login(me));
        Map<String, Object> u = server.db.userForPhone("13700000094");
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("userId", u.get("id"));
        t.put("hideStatus", 0);
        t.put("realName", "黄昆仑");
        t.put("avatar", "");
        t.put("workplace", "物理研究所");
        t.put("jobTitle", "研究员");
        t.put("introduce", "从事半导体光学研究");
        // achievement and honor are empty strings; the empty honor is what hides linear_honor
        // below.
        t.put("achievement", "");
        t.put("honor", "");
        t.put("expect", List.of(801L));
        t.put("subjects", List.of(81011L));
        // The id is read from the map insert returns, since the server assigns it.
        long id = ((Number) server.db.insert("talents", t).get("id")).longValue();
        Map<String, Object> w = new LinkedHashMap<>();
        // talent_works rows are tied to their talent through talentId.
        w.put("talentId", id);
        w.put("companyName", "北京大学");
        w.put("jobTitle", "博士后");
        w.put("workingStartTime", "2015-09");
        w.put("workingEndTime", "2018-07");
        server.db.insert("talent_works", w);

        // The id goes into the intent as an int, because the page reads the talentId extra as an
        // int.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TalentsDetailActivity.class).putExtra("talentId", (int) id);
        Activity a = Robolectric.buildActivity(TalentsDetailActivity.class, open).setup().get();
        TextView intro = a.findViewById(R.id.tv_introduction);
        // The page loads asynchronously, so the test waits for the introduction text before
        // checking the other views.
        Idle.until(() -> intro.getText().toString().equals("从事半导体光学研究"));
        // The one talent_works row inserted above gives exactly one work row.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.rv_work)).getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.linear_honor).getVisibility());

        a.findViewById(R.id.iv_be_interested).performClick();
        Idle.until(() -> "已向对方表达意向，待对方对你感兴趣后就可在线交流".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Takes the first chatto_likes row. This test never resets the shared server, so the check
        // relies on no earlier likes being left in that table.
        Map<String, Object> like = server.db.where("chatto_likes", r -> true).get(0);
        // scene 2 marks the like as one of a talent, and targetId must be this talent's id.
        assertEquals(2, ((Number) like.get("scene")).intValue());
        assertEquals(id, ((Number) like.get("targetId")).longValue());
    }
}
