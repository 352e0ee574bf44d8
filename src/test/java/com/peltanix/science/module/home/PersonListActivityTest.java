package com.peltanix.science.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.main.Login;
import com.peltanix.science.view.link.FollowObserver;
import com.peltanix.science.view.link.FollowView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import stubserver.Db;
import stubserver.HomeRoutes;
import stubserver.StubServer;

/** The person rank list: ranked by flowers, and its follow buttons follow and unfollow on the server. */
@RunWith(RobolectricTestRunner.class)
public class PersonListActivityTest {

    @Before
    public void setUp() {
        StubServer.shared().reset();
    }

    @Test
    public void listsRankedPersonsAndFollows() throws InterruptedException {
        Db db = StubServer.shared().db;
        Map<String, Object> user = db.userForPhone("13800000001");
        Login.INSTANCE.setToken(db.login(user));

        PersonListActivity activity = Robolectric.buildActivity(PersonListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Idle.until(() -> list.getChildCount() > 0);
        View first = list.getChildAt(0);
        // the scholar with the most flowers comes first
        assertEquals("周立新", ((TextView) first.findViewById(R.id.name)).getText().toString());

        FollowView follow = first.findViewById(R.id.followView);
        follow.performClick();
        Idle.until(() -> HomeRoutes.count(db, HomeRoutes.OP_FOLLOW, HomeRoutes.TARGET_PERSON, 8) == 1);
        Idle.until(follow::isFollow);

        // the next tap, once the double-tap guard has passed, unfollows
        Thread.sleep(600);
        follow.performClick();
        Idle.until(() -> HomeRoutes.count(db, HomeRoutes.OP_FOLLOW, HomeRoutes.TARGET_PERSON, 8) == 0);
        Idle.until(() -> !follow.isFollow());
    }

    /** A closed list lets go of its follow buttons: a later follow of the same scholar reaches them no more. */
    @Test
    public void aClosedListNoLongerTakesFollowChanges() {
        Db db = StubServer.shared().db;
        Login.INSTANCE.setToken(db.login(db.userForPhone("13800000001")));
        ActivityController<PersonListActivity> screen = Robolectric.buildActivity(PersonListActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.recyclerView);
        Idle.until(() -> list.getChildCount() > 0);
        FollowView follow = list.getChildAt(0).findViewById(R.id.followView);
        screen.pause().stop().destroy();
        FollowObserver.INSTANCE.notifyFollow("8-3", 1);
        assertFalse(follow.isFollow());
    }
}
