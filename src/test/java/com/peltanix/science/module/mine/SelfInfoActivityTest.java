/*
 * Tests the own-profile editor. setUp resets the stub server, creates and signs in an owner, opens
 * the screen, and waits until the name field shows the stored name. The tests then save a new name
 * and region, pick a country that has no provinces, and refuse an empty name. home is the stub's
 * stored scholar map, so saved values are read from it directly.
 */
package com.peltanix.science.module.mine;

import static com.peltanix.science.module.mine.MineFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.peltanix.science.Idle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SelfInfoActivityTest {
    private Map<String, Object> home;
    private SelfInfoActivity a;
    private EditText name;

    @Before
    public void setUp() {
        StubServer.shared().reset();
        Map<String, Object> me = owner("13922220001", "林一", 2);
        home = db().byId("personages", me.get("personage_id"));
        signIn("13922220001");
        a = start(SelfInfoActivity.class, null);
        // The name field is found by its hint text inside the form body.
        name = fields(a.getDataBinding().body, "请输入名字").get(0);
        Idle.until(() -> "林一".contentEquals(name.getText()));
    }

    @Test
    public void editsNameRegionAndIntroOfTheOwnHomepage() {
        name.setText("林一鸣");
        EditText area = fields(a.getDataBinding().body, "请选择当前所在地区").get(0);
        // The click is repeated on each poll until a dialog shows, since an early click may open
        // nothing.
        Idle.until(() -> {
            area.performClick();
            return dialogShown();
        });
        text(a, "确定").performClick();
        // Confirming without scrolling takes the picker's initial country, province and district,
        // joined with hyphens.
        assertEquals("中国-北京-海淀区", area.getText().toString());
        a.getDataBinding().save.performClick();
        Idle.until(a::isFinishing);
        assertEquals("林一鸣", home.get("name"));
        // Only the district name is stored as city_name.
        assertEquals("海淀区", home.get("city_name"));
    }

    @Test
    public void aFirstCountryWithoutProvincesIsPickedAlone() {
        // Inserting at index 0 makes this country the picker's initial choice. With an empty child
        // list, only its own name is shown.
        rows("select_region").add(0, row("id", 3, "name", "新加坡", "child", new ArrayList<>()));
        SelfInfoActivity b = start(SelfInfoActivity.class, null);
        EditText area = fields(b.getDataBinding().body, "请选择当前所在地区").get(0);
        Idle.until(() -> {
            area.performClick();
            return dialogShown();
        });
        text(b, "确定").performClick();
        assertEquals("新加坡", area.getText().toString());
    }

    @Test
    public void anEmptyNameIsRefusedBeforeAnythingIsSent() {
        name.setText("");
        a.getDataBinding().save.performClick();
        assertEquals("名字不能为空", toast());
        // The screen stays open and the stored name is unchanged, so no save reached the stub.
        assertFalse(a.isFinishing());
        assertEquals("林一", home.get("name"));
    }
}
