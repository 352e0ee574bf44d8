/*
 * Drives PraiseView inside Robolectric activities against the shared stub server, with the login
 * token set or cleared through Login.INSTANCE before the view is built. Each test taps a child of
 * the view, waits with Idle.until for a shown count or a toast, then reads stored likes through
 * the stub database and HomeRoutes.count. Child 0 is the usual tap target and child 1 the TextView
 * that shows the count.
 */
package com.peltanix.science.view.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.peltanix.science.Idle;
import com.peltanix.science.main.Login;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Db;
import stubserver.HomeRoutes;
import stubserver.StubServer;

/** The like button: a logged-out tap asks to log in; a like counts on the server and in every view of the item; a refusal keeps the state; a tap while the like is on its way sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class PraiseViewTest {

    @Before
    public void setUp() {
        // Empties the shared server's data, so rows and logins from an earlier test can't change
        // the counts asserted here.
        StubServer.shared().reset();
    }

    @Test
    public void aLoggedOutTapAsksToLogIn() {
        Login.INSTANCE.setToken(null);
        PraiseView praise = new PraiseView(Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get(), 0, 0);
        praise.setData(3, 6, "n", 0);
        praise.getChildAt(0).performClick();
        // If the tap started no activity this is null, and the next line fails with a
        // NullPointerException rather than an assertion.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.peltanix.science.main.LoginActivity", login.getComponent().getClassName());
        // An empty operations table means the tap sent nothing to the server.
        assertEquals(0, StubServer.shared().db.table("operations").size());
    }

    @Test
    public void aLikeCountsEverywhereAndARefusalKeepsTheState() throws InterruptedException {
        Db db = StubServer.shared().db;
        Map<String, Object> user = db.userForPhone("13800000003");
        Login.INSTANCE.setToken(db.login(user));
        androidx.appcompat.app.AppCompatActivity a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        PraiseView one = new PraiseView(a, 0, 0);
        PraiseView two = new PraiseView(a, 0, 0);
        a.setContentView(one);
        a.addContentView(two, new android.view.ViewGroup.LayoutParams(100, 100));
        // Both views get the same item with a count of 2, so one like is expected to show 3 in
        // each.
        one.setData(3, 6, "n", 2);
        two.setData(3, 6, "n", 2);
        one.getChildAt(0).performClick();
        // Waits on the view that was not tapped; its reaching 3 shows the like was passed on to
        // the other view of the same item.
        Idle.until(() -> "3".equals(((TextView) two.getChildAt(1)).getText().toString()));
        assertEquals(1, HomeRoutes.count(db, HomeRoutes.OP_LIKE, 6, 3));

        // the server refuses a second like of the same entry: the toast says so and the count stays
        Thread.sleep(600);
        // With one like already stored for 6 and 3, tapping again gets a refusal from the server,
        // which the toast reports.
        two.setData(3, 6, "n", 3);
        two.getChildAt(0).performClick();
        Idle.until(() -> ShadowToast.getLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("已经点过赞了"));
        assertEquals("3", ((TextView) one.getChildAt(1)).getText().toString());
        assertEquals(1, HomeRoutes.count(db, HomeRoutes.OP_LIKE, 6, 3));
    }

    @Test
    public void aSecondTapWhileTheLikeIsOnItsWaySendsNothing() throws InterruptedException {
        Db db = StubServer.shared().db;
        Login.INSTANCE.setToken(db.login(db.userForPhone("13800000003")));
        androidx.appcompat.app.AppCompatActivity a = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        PraiseView praise = new PraiseView(a, 0, 0);
        a.setContentView(praise);
        praise.setData(3, 6, "n", 2);
        praise.getChildAt(0).performClick();
        Thread.sleep(600);
        // Taps the count text while the first like may still be pending.
        praise.getChildAt(1).performClick();
        Idle.until(() -> "3".equals(((TextView) praise.getChildAt(1)).getText().toString()));
        Thread.sleep(500);
        Idle.until(() -> true);
        // In the test above, a second like of the same entry brought a refusal toast, so no toast
        // here means no second request reached the server.
        assertNull(ShadowToast.getLatestToast());
        assertEquals("3", ((TextView) praise.getChildAt(1)).getText().toString());
    }
}
