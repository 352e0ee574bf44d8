/*
 * Runs the education-entry screen in add mode, fills the school, department, both dates and the
 * education level through its pickers, and checks what is handed back to the profile editor. A
 * second case saves with no school and expects a toast while the screen stays open. Each test
 * starts from a reset stub server and a fresh login, so it depends on no earlier state.
 */
package com.peltanix.science.ui.me.educationExperience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.UserProfileBean;
import com.peltanix.science.ui.me.Me;
import com.peltanix.science.ui.user_edit_profile.UserEditProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class EducationExperienceActivityTest {

    /**
     * Resetting the shared stub server before logging in gives every test the same empty server
     * data under a newly logged-in user.
     */
    @Before
    public void start() {
        StubServer.shared().reset();
        Me.login("13800009071", "林木");
    }

    /**
     * Clicks the confirm button of whichever picker is currently in the window; a picker must be
     * showing, or the lookup returns null and the click fails.
     */
    private static void pick(Activity a) {
        a.getWindow().getDecorView().findViewById(R.id.tv_ensure).performClick();
    }

    @Test
    public void anEducationEntryIsFilledInAndHandedToTheProfileEditor() {
        EducationExperienceActivity a = Robolectric.buildActivity(EducationExperienceActivity.class,
                new Intent().putExtra("isAdd", true)).setup().get();
        ((EditText) a.findViewById(R.id.et_school_name)).setText("复旦大学");
        ((EditText) a.findViewById(R.id.et_department)).setText("物理系");
        // Each date picker is confirmed without turning its wheels, so it keeps its initial date;
        // only a non-empty start time is checked below.
        a.findViewById(R.id.tv_enter_date).performClick();
        pick(a);
        a.findViewById(R.id.tv_graduate_date).performClick();
        pick(a);
        // The level picker is confirmed without a turn as well, so it keeps its initial choice,
        // which the test expects to read "大专" with education id 1.
        a.findViewById(R.id.ll_education).performClick();
        TextView education = a.findViewById(R.id.tv_education);
        // Waits for the level picker's confirm button to be attached before clicking it, since the
        // picker may appear later than the click that opens it.
        Idle.until(() -> a.getWindow().getDecorView().findViewById(R.id.tv_ensure) != null);
        pick(a);
        assertEquals("大专", education.getText().toString());
        // Saving finishes this screen and starts the profile editor, passing the entry as a
        // serializable extra together with the type value 3.
        a.findViewById(R.id.tv_right).performClick();
        assertTrue(a.isFinishing());
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserEditProfileActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(3, back.getIntExtra("type", 0));
        UserProfileBean.DataBean.UserEducationDTOSBean bean =
                (UserProfileBean.DataBean.UserEducationDTOSBean) back.getSerializableExtra("educationExperience");
        assertEquals("复旦大学", bean.getSchoolName());
        assertEquals("物理系", bean.getFaculty());
        assertEquals(1, bean.getEducationDTO().getEducationId());
        assertFalse(bean.getSchoolStartTime().isEmpty());
    }

    @Test
    public void anEntryWithoutSchoolIsNotKept() {
        EducationExperienceActivity a = Robolectric.buildActivity(EducationExperienceActivity.class,
                new Intent().putExtra("isAdd", true)).setup().get();
        // Saving with an empty school name shows the toast and keeps the screen open.
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("院校名称不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
