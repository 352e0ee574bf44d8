/*
 * Edits a homepage's education rows, which are placed straight into the stored personage before
 * the screen opens. The test changes the first row's specialty, deletes the second row and adds a
 * new one, then saves. It checks the saved list on the server.
 */
package com.peltanix.science.module.mine;

import static com.peltanix.science.module.mine.MineFixture.*;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.peltanix.science.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExperienceEducationActivityTest {

    @Test
    public void editsAddsAndDeletesEducationRowsThenSavesThem() {
        StubServer.shared().reset();
        Map<String, Object> me = owner("13933330002", "林一", 2);
        Map<String, Object> home = db().byId("personages", me.get("personage_id"));
        // The rows are put on the same personage map the server serves, so the screen loads them
        // and the save replaces them.
        home.put("education_list", List.of(row("id", "1", "name", "清华大学", "specialty", "物理学", "degree", 3),
                row("id", "2", "name", "北京大学", "specialty", "数学", "degree", 1)));
        signIn("13933330002");
        ExperienceEducationActivity a = start(ExperienceEducationActivity.class, null);
        // Waits until both stored rows are laid out as forms.
        Idle.until(() -> fields(a.getDataBinding().body, "请填写学校名称").size() == 2);

        fields(a.getDataBinding().body, "请输入所学专业").get(0).setText("凝聚态物理");
        // In a row, child 1 is the operations bar and its child 2 is the delete button.
        ViewGroup second = (ViewGroup) a.getDataBinding().body.getChildAt(1);
        ((ViewGroup) second.getChildAt(1)).getChildAt(2).performClick();
        // After the delete, the added row is the second school field, index 1.
        text(a, "添加教育背景").performClick();
        fields(a.getDataBinding().body, "请填写学校名称").get(1).setText("斯坦福大学");
        a.getDataBinding().save.performClick();
        Idle.until(a::isFinishing);

        List<?> saved = (List<?>) home.get("education_list");
        // The edited first row and the added row remain, with the deleted one gone.
        assertEquals(2, saved.size());
        assertEquals("凝聚态物理", ((Map<?, ?>) saved.get(0)).get("specialty"));
        assertEquals("斯坦福大学", ((Map<?, ?>) saved.get(1)).get("name"));
    }
}
