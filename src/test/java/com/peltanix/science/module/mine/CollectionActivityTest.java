/*
 * Checks that each of the collection screen's five tabs lists a favourite the signed-in user holds
 * on the stub server. It inserts one trend of its own plus favourite rows pointing at seeded items
 * with id 1. It then switches the pager tab by tab and waits for each expected text.
 */
package com.peltanix.science.module.mine;

import static com.peltanix.science.module.mine.MineFixture.*;

import com.peltanix.science.databinding.ActivityCollectionBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    /**
     * Adds an operations row for who with operate_type 2, which this test uses for a favourite, on
     * a target type and id.
     */
    private static void favourite(Map<String, Object> who, int targetType, Object id) {
        db().insert("operations", row("user_id", who.get("id"), "operate_type", 2, "target_type", targetType, "target_id", id));
    }

    @Test
    public void theFiveTabsListWhatTheUserFavourited() {
        StubServer.shared().reset();
        Map<String, Object> me = signIn("13977770001");
        // The database assigns the new trend's id, which is read back for the favourite below.
        Map<String, Object> dynamic = db().insert("trends", row("target_type", 5, "personage_id", 1,
                "title", "实验室开放日", "content", "欢迎参观", "banner", List.of(), "publish_time", "2024-06-01"));
        favourite(me, 6, dynamic.get("id"));
        favourite(me, 1, 1);
        favourite(me, 7, 1);
        favourite(me, 2, 1);
        favourite(me, 8, 1);

        CollectionActivity a = start(CollectionActivity.class, null);
        ActivityCollectionBinding ui = a.getDataBinding();
        // A partial match is used here, since the shown title may carry other text around it.
        waitForPart(a, "实验室开放日");
        // Passing false switches pages without the scroll animation, so the waits below see the
        // new page directly.
        ui.vp.setCurrentItem(1, false);
        waitFor(a, "我国科学家在量子计算领域取得重要进展");
        ui.vp.setCurrentItem(2, false);
        waitFor(a, "量子计算入门公开课");
        ui.vp.setCurrentItem(3, false);
        waitForPart(a, "张明远, 王晓光");
        ui.vp.setCurrentItem(4, false);
        waitFor(a, "高被引科学家");
    }
}
