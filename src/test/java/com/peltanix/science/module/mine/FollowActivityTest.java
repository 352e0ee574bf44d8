/*
 * Checks the follow screen in both directions for a signed-in homepage owner. Follow links are
 * inserted as operations rows before the screen opens. Type 0 lists the people this user follows,
 * with a recommended section below. Type 1 lists the people who follow this user.
 */
package com.peltanix.science.module.mine;

import static com.peltanix.science.module.mine.MineFixture.*;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.fenvenix.http.SystemConstantsKt;
import com.peltanix.science.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {

    /**
     * Adds an operations row with operate_type 2 and target_type 3 from who to a personage id.
     */
    private static void follow(Map<String, Object> who, Object personageId) {
        db().insert("operations", row("user_id", who.get("id"), "operate_type", 2, "target_type", 3, "target_id", personageId));
    }

    /**
     * INTENT_ID carries the list type and INTENT_DATA the owner's personage id, cast to int
     * because the extra is put as an int.
     */
    private static FollowActivity open(int type, Map<String, Object> whose) {
        Bundle b = new Bundle();
        b.putInt(SystemConstantsKt.getINTENT_ID(), type);
        b.putInt(SystemConstantsKt.getINTENT_DATA(), (int) personageOf(whose));
        return start(FollowActivity.class, b);
    }

    @Test
    public void listsWhomTheUserFollowsAndWhoFollowsThemWithRecommendedPersons() {
        StubServer.shared().reset();
        Map<String, Object> me = owner("13966660001", "林一", 5);
        Map<String, Object> two = owner("13966660002", "周二", 5);
        Map<String, Object> three = owner("13966660003", "孙三", 2);
        follow(me, two.get("personage_id"));
        // Personage 1 is a seeded scholar, so the user follows two personages in all.
        follow(me, 1);
        follow(three, me.get("personage_id"));
        signIn("13966660001");

        FollowActivity follows = open(0, me);
        waitFor(follows, "周二");
        assertTrue(shows(follows, "关注"));
        waitFor(follows, "推荐关注");
        // Two follow rows were inserted, and once the recommended section is shown the adapter is
        // expected to reach three items.
        Idle.until(() -> follows.getDataBinding().recyclerView.getAdapter().getItemCount() == 3);

        // Only one follower, 孙三, exists, and the adapter is expected to settle at two items here.
        FollowActivity fans = open(1, me);
        waitFor(fans, "孙三");
        assertTrue(shows(fans, "被关注"));
        Idle.until(() -> fans.getDataBinding().recyclerView.getAdapter().getItemCount() == 2);
    }
}
