/*
 * Covers claiming or creating a scholar homepage, signed in as a fresh user each test. A name
 * search lists same-named scholars, and a name nobody has shows the create entry instead. Opening
 * a result starts the person detail screen in claim mode. The create form saves name, work and
 * education rows and opens the new homepage. A form missing a required work field is refused and
 * stays open.
 */
package com.peltanix.science.module.mine;

import static com.peltanix.science.module.mine.MineFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenvenix.http.SystemConstantsKt;
import com.peltanix.science.Idle;
import com.peltanix.science.databinding.ActivityCreateHomepageBinding;
import com.peltanix.science.databinding.ActivityInfoExperienceBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CreateHomepageActivityTest {
    /**
     * The signed-in user's map, set in reset and read after a save.
     */
    private Map<String, Object> me;

    @Before
    public void reset() {
        StubServer.shared().reset();
        me = signIn("13944440001");
    }

    @Test
    public void searchesTheScholarsOfTheNameAndOpensOneToClaimIt() {
        CreateHomepageActivity a = start(CreateHomepageActivity.class, null);
        ActivityCreateHomepageBinding ui = a.getDataBinding();
        // Focus is given before the text is set, matching how a user types into the field.
        ui.et.requestFocus();
        ui.et.setText("张明远");
        ui.search.performClick();
        // The seeded data has two scholars with this name, and the result header states that
        // count.
        Idle.until(() -> ui.recyclerView.getAdapter().getItemCount() == 2);
        assertTrue(ui.searchResult.getText().toString().contains("2 位与您同名的人物"));

        item(ui.recyclerView, 0).performClick();
        Intent open = nextStarted(a);
        assertEquals(PersonDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen gets the scholar's id under INTENT_ID, 1 for the first result, and
        // true under INTENT_DATA.
        assertEquals(1, open.getIntExtra(SystemConstantsKt.getINTENT_ID(), 0));
        assertTrue(open.getBooleanExtra(SystemConstantsKt.getINTENT_DATA(), false));

        ui.toCreate.performClick();
        assertEquals(CreateHomepageDetailActivity.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aNameNobodyHasShowsTheWayToCreateAHomepage() {
        CreateHomepageActivity a = start(CreateHomepageActivity.class, null);
        ActivityCreateHomepageBinding ui = a.getDataBinding();
        ui.et.requestFocus();
        ui.et.setText("无此人");
        ui.search.performClick();
        // With no matches the create entry becomes visible and the result list is set to GONE.
        Idle.until(() -> ui.toCreateEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ui.recyclerView.getVisibility());
    }

    @Test
    public void createsAHomepageWithItsWorkAndEducationRows() {
        CreateHomepageDetailActivity a = start(CreateHomepageDetailActivity.class, null);
        ActivityInfoExperienceBinding ui = a.getDataBinding();
        // Each section's input is found by its hint, because the rows are built at run time.
        fields(ui.body1, "请输入名字").get(0).setText("林一");
        fields(ui.body2, "请填写单位名称").get(0).setText("复旦大学");
        fields(ui.body2, "请输入当前所任的职位").get(0).setText("教授");
        fields(ui.body3, "请填写学校名称").get(0).setText("清华大学");
        ui.save.performClick();
        // Finishing is the sign that the save succeeded.
        Idle.until(a::isFinishing);

        // The user map read in reset is expected to be updated by the save, to status 2.
        assertEquals(2, ((Number) me.get("user_status")).intValue());
        Map<String, Object> home = db().byId("personages", me.get("personage_id"));
        assertEquals("林一", home.get("name"));
        assertEquals("复旦大学", home.get("unit_name"));
        // education_list holds maps, and the first one carries the school name entered above.
        assertEquals("清华大学", ((Map<?, ?>) ((List<?>) home.get("education_list")).get(0)).get("name"));
        assertEquals(PersonDetailActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void aWorkRowWithoutItsUnitKeepsTheFormOpen() {
        CreateHomepageDetailActivity a = start(CreateHomepageDetailActivity.class, null);
        fields(a.getDataBinding().body1, "请输入名字").get(0).setText("林一");
        a.getDataBinding().save.performClick();
        // Only the name is filled, so the work row's empty unit triggers the required-field toast.
        assertEquals("必填项信息不能为空哦~", toast());
        assertFalse(a.isFinishing());
        // No personage_id on the user, read as 0, means no homepage was created.
        assertEquals(0L, ((Number) me.getOrDefault("personage_id", 0L)).longValue());
    }
}
