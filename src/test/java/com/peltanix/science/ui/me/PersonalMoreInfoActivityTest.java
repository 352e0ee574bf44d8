/*
 * Robolectric tests of PersonalMoreInfoActivity, the detailed profile, opened with a userId and an
 * explicit isMyself flag. For another user, the fields put on that user's map (title, subjects,
 * user_works) must appear on the page, and the edit icon must be hidden. On the own page, the
 * introduction is hidden and the icon starts UserEditProfileActivity for the same user id.
 */
package com.peltanix.science.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.user_edit_profile.UserEditProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PersonalMoreInfoActivityTest {
    /**
     * The map from Me.login, made again for every test after the shared server is reset.
     */
    private Map<String, Object> me;

    @Before
    public void start() {
        StubServer.shared().reset();
        me = Me.login("13800009041", "孙悦");
    }

    private PersonalMoreInfoActivity open(Map<String, Object> u, boolean mine) {
        // The own-page flag is passed in by the caller instead of being derived, so each test
        // states which view it expects.
        Intent i = new Intent().putExtra("userId", Me.id(u)).putExtra("isMyself", mine);
        PersonalMoreInfoActivity a = Robolectric.buildActivity(PersonalMoreInfoActivity.class, i).setup().get();
        TextView name = a.findViewById(R.id.tv_name);
        // The wait ends once tv_name has text, so the assertions see the loaded profile.
        Idle.until(() -> name.getText().length() > 0);
        return a;
    }

    @Test
    public void anotherUsersDetailsAreShown() {
        Map<String, Object> other = Me.user("13800009042", "钱程");
        other.put("title", "专注量子计算");
        other.put("subjects", List.of("201"));
        Map<String, Object> work = new LinkedHashMap<>();
        work.put("companyName", "中国科学技术大学");
        work.put("workingStartTime", "2015.09");
        work.put("workingEndTime", "至今");
        work.put("jobTitle", "副教授");
        // One work entry is given and no education. The page must then show one rv_work row and
        // hide rv_education.
        other.put("user_works", List.of(work));
        PersonalMoreInfoActivity a = open(other, false);
        assertEquals("钱程", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("专注量子计算", ((TextView) a.findViewById(R.id.tv_introduce)).getText().toString());
        assertEquals(1, Me.count(a, R.id.rv_work));
        assertEquals(View.GONE, a.findViewById(R.id.rv_education).getVisibility());
        // iv_right_drawable is the editor entry, and it is GONE when isMyself is false.
        assertEquals(View.GONE, a.findViewById(R.id.iv_right_drawable).getVisibility());
    }

    @Test
    public void theOwnPageOffersTheEditor() {
        PersonalMoreInfoActivity a = open(me, true);
        assertEquals(View.GONE, a.findViewById(R.id.tv_introduce).getVisibility());
        a.findViewById(R.id.iv_right_drawable).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserEditProfileActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the same id as a string extra, compared with Me.id(me).
        assertEquals(Me.id(me), edit.getStringExtra("userId"));
    }
}
