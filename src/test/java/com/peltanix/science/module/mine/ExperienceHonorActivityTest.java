/*
 * Edits a homepage's honour rows on the stub server. Two honours are stored on the personage, and
 * the screen shows them with their years. The test deletes the second, adds one, picks its year
 * through the picker dialog and saves. It checks the saved list for the kept id, the new title and
 * the picked year.
 */
package com.peltanix.science.module.mine;

import static com.peltanix.science.module.mine.MineFixture.*;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;

import com.peltanix.science.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExperienceHonorActivityTest {

    @Test
    public void addsAYearedHonourDeletesAnotherAndSaves() {
        StubServer.shared().reset();
        Map<String, Object> me = owner("13933330003", "林一", 2);
        Map<String, Object> home = db().byId("personages", me.get("personage_id"));
        // Stored years are numbers; the year field shows them as text, "2018" for the first row.
        home.put("honors_list", List.of(row("id", 7, "award_year", 2018, "awards", "青年科学奖"),
                row("id", 8, "award_year", 2020, "awards", "优秀教师")));
        signIn("13933330003");
        ExperienceHonorActivity a = start(ExperienceHonorActivity.class, null);
        Idle.until(() -> fields(a.getDataBinding().body, "请输入荣誉奖项").size() == 2);
        assertEquals("2018", fields(a.getDataBinding().body, "请选择年份").get(0).getText().toString());

        // Child 1 of the row is its operations bar and child 2 of that bar is delete, the same
        // layout the work screen uses.
        ViewGroup second = (ViewGroup) a.getDataBinding().body.getChildAt(1);
        ((ViewGroup) second.getChildAt(1)).getChildAt(2).performClick();
        text(a, "添加荣誉奖项").performClick();
        // With the second row gone, the added row's fields are at index 1.
        fields(a.getDataBinding().body, "请输入荣誉奖项").get(1).setText("国家自然科学奖");
        EditText year = fields(a.getDataBinding().body, "请选择年份").get(1);
        year.performClick();
        // Confirming the picker without changing it takes the current year, read from Calendar so
        // the test does not depend on the date it runs.
        text(a, "确定").performClick();
        String thisYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertEquals(thisYear, year.getText().toString());
        a.getDataBinding().save.performClick();
        Idle.until(a::isFinishing);

        List<?> saved = (List<?>) home.get("honors_list");
        assertEquals(2, saved.size());
        // The kept row keeps id 7; it is compared as a long because the stored number's type may
        // differ.
        assertEquals(7L, ((Number) ((Map<?, ?>) saved.get(0)).get("id")).longValue());
        assertEquals("国家自然科学奖", ((Map<?, ?>) saved.get(1)).get("awards"));
        // The saved year is an Integer, so the shown text is parsed back for the comparison.
        assertEquals(Integer.valueOf(thisYear), ((Map<?, ?>) saved.get(1)).get("award_year"));
    }
}
