/*
 * Drives the user's group screen against the stub server. It seeds three links for the signed-in
 * user: a group they created, a membership in group 1 and a follow of group 2. It then moves the
 * view pager through its three tabs and waits for each tab's group name to appear.
 */
package com.peltanix.science.module.mine;

import static com.peltanix.science.module.mine.MineFixture.*;

import com.peltanix.science.databinding.ActivityCollectionBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyGroupActivityTest {

    @Test
    public void listsTheGroupsTheUserManagesJoinedAndFollows() {
        StubServer.shared().reset();
        Map<String, Object> me = signIn("13913130001");
        Map<String, Object> mine = db().insert("communities", row("name", "我建的小组", "user_id", me.get("id")));
        db().insert("community_members", row("community_id", mine.get("id"), "user_id", me.get("id"), "role", 1L));
        // Group 1 is not inserted here, so it comes from the reset stub data. Its name is the text
        // awaited on tab 1.
        db().insert("community_members", row("community_id", 1, "user_id", me.get("id"), "role", 3L));
        db().insert("community_follows", row("community_id", 2, "user_id", me.get("id")));

        MyGroupActivity a = start(MyGroupActivity.class, null);
        ActivityCollectionBinding ui = a.getDataBinding();
        waitFor(a, "我建的小组");
        // Passing false switches the tab without scrolling, so each wait only covers that tab's
        // data arriving.
        ui.vp.setCurrentItem(1, false);
        waitFor(a, "量子信息交流群");
        ui.vp.setCurrentItem(2, false);
        waitFor(a, (String) db().byId("communities", 2).get("name"));
    }
}
