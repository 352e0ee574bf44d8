/*
 * Tests the work history editor against a homepage holding two stored work rows. setUp stores the
 * rows and signs in, then opens the screen and waits for both rows. One test edits the first row,
 * adds a row, deletes the second and saves, then reopens the screen to check the stored range
 * still shows. The other shows that a blank added row blocks saving.
 */
package com.peltanix.science.module.mine;

import static com.peltanix.science.module.mine.MineFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.peltanix.science.Idle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExperienceWorkActivityTest {
    /**
     * The personage map whose work_list the screen reads and the save replaces.
     */
    private Map<String, Object> home;
    private ExperienceWorkActivity a;

    @Before
    public void setUp() {
        StubServer.shared().reset();
        Map<String, Object> me = owner("13933330001", "林一", 2);
        home = db().byId("personages", me.get("personage_id"));
        // The first row has is_so_far 1 and no end_year and shows as "2010-至今"; the second has an
        // end year and is_so_far 2.
        home.put("work_list", List.of(row("id", "1", "unit_name", "复旦大学", "post", "教授", "start_year", 2010, "is_so_far", 1),
                row("id", "2", "unit_name", "北京大学", "post", "讲师", "start_year", 2005, "end_year", 2010, "is_so_far", 2)));
        signIn("13933330001");
        a = start(ExperienceWorkActivity.class, null);
        // Every test starts with both stored rows shown.
        Idle.until(() -> fields(a.getDataBinding().body, "请填写单位名称").size() == 2);
    }

    @Test
    public void editsAddsAndDeletesWorkRowsThenSavesThem() {
        assertEquals("2010-至今", fields(a.getDataBinding().body, "请选择时间段").get(0).getText().toString());
        fields(a.getDataBinding().body, "请输入当前所任的职位").get(0).setText("院长");
        text(a, "添加工作履历").performClick();
        List<EditText> units = fields(a.getDataBinding().body, "请填写单位名称");
        // Two stored rows plus the added blank one.
        assertEquals(3, units.size());
        units.get(2).setText("华为技术有限公司");
        // Removes the 北京大学 row, so the edited first row and the new row are what get saved.
        deleteRow(1);
        a.getDataBinding().save.performClick();
        Idle.until(a::isFinishing);
        List<?> saved = (List<?>) home.get("work_list");
        assertEquals(2, saved.size());
        assertEquals("院长", ((Map<?, ?>) saved.get(0)).get("post"));
        assertEquals("华为技术有限公司", ((Map<?, ?>) saved.get(1)).get("unit_name"));

        // A second screen reads the saved rows back, and the first row still shows its open range.
        ExperienceWorkActivity again = start(ExperienceWorkActivity.class, null);
        Idle.until(() -> fields(again.getDataBinding().body, "请选择时间段").size() == 2);
        assertEquals("2010-至今", fields(again.getDataBinding().body, "请选择时间段").get(0).getText().toString());
    }

    @Test
    public void aRowWithoutItsUnitIsNotSaved() {
        text(a, "添加工作履历").performClick();
        // The added row has no unit, so the save shows the required-field toast.
        a.getDataBinding().save.performClick();
        assertEquals("必填项信息不能为空哦~", toast());
        assertFalse(a.isFinishing());
        // The stored list still has its two original rows.
        assertEquals(2, ((List<?>) home.get("work_list")).size());
    }

    /** Taps "删除" under the row at this index of the body. */
    private void deleteRow(int index) {
        // Child 1 of a row is its operations bar, and child 2 of that bar is the delete control.
        android.view.ViewGroup row = (android.view.ViewGroup) a.getDataBinding().body.getChildAt(index);
        android.view.ViewGroup op = (android.view.ViewGroup) row.getChildAt(1);
        op.getChildAt(2).performClick();
    }
}
