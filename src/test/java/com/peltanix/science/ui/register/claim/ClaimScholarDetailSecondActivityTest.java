/*
 * Covers claiming a scholar profile in two ways against StubServer, with start() resetting the
 * server and clearing the token before each test. In the first, a logged-in user searches by name,
 * opens the first detail screen and confirms in a CommonDialog, after which the scholar's
 * personages row holds the user's id. In the second, new users fill the second claim screen with a
 * phone and the stub's SMS code. A phone that already has a user gets a NetworkStatusDialog, while
 * a fresh phone registers, claims and is logged in. A second fresh user claiming the same scholar
 * is refused with a toast and stays on the screen.
 */
package com.peltanix.science.ui.register.claim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.base.MainApplication;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.bean.ScholarStatusInfoBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.register.RegisterNewActivity;
import com.peltanix.science.ui.register.RegisterSixActivityTest;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.NetworkStatusDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ClaimScholarDetailSecondActivityTest {
    private StubServer server;
    /**
     * Shadow of the application, used to read the intents the screens start.
     */
    private ShadowApplication app;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        ProfileManager.getInstance().setToken("");
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aLoggedInUserFindsAScholarByNameAndClaimsIt() {
        Map<String, Object> u = server.db.userForPhone("13700000004");
        ProfileManager.getInstance().setToken(server.db.login(u));
        SearchScholarStatusActivity search = Robolectric.buildActivity(SearchScholarStatusActivity.class).setup().get();
        search.findViewById(R.id.linear_click_search).performClick();
        // An empty keyword is refused with a toast before any search request is made.
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.mSearchEt)).setText("李思齐");
        search.findViewById(R.id.linear_click_search).performClick();
        // The result count row becomes visible once the search answers, and it shows one match.
        Idle.until(() -> search.findViewById(R.id.linear_search_number).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) search.findViewById(R.id.tv_search_number)).getText().toString());
        RegisterSixActivityTest.layout(search);
        ((RecyclerView) search.findViewById(R.id.recycler_layout)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping row 0 starts the first detail screen with a scholarId extra. The same extra is
        // used below to check the claim on the server.
        Intent detail = app.getNextStartedActivity();
        assertEquals(ClaimScholarDetailFirstActivity.class.getName(), detail.getComponent().getClassName());

        ClaimScholarDetailFirstActivity first = Robolectric.buildActivity(ClaimScholarDetailFirstActivity.class, detail).setup().get();
        Idle.until(() -> "李思齐".contentEquals(((TextView) first.findViewById(R.id.tv_name)).getText()));
        first.findViewById(R.id.tv_sure).performClick();
        // Confirming runs through a CommonDialog, whose tv_ensure sends the claim.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        Idle.until(first::isFinishing);
        assertEquals("认领成功", ShadowToast.getTextOfLatestToast());
        // The claimed personages row now carries the claiming user's id.
        assertEquals(u.get("id"), server.db.byId("personages", detail.getStringExtra("scholarId")).get("user_id"));
    }

    @Test
    public void aNewUserClaimsAScholarWithTheCodeSentToTheirPhone() {
        // Only creates a user for this phone, so that phone counts as registered when a code is
        // requested for it.
        server.db.userForPhone("13700000005");
        Robolectric.buildActivity(RegisterNewActivity.class).setup();
        Robolectric.buildActivity(ClaimScholarDetailFirstActivity.class, new Intent().putExtra("scholarId", "3")).setup();
        // The scholar bean is built by hand with id 3 and a name. The claim screen shows that
        // name, and the new user takes it as real_name.
        ScholarStatusInfoBean.DataBean.ScholarInfoDTOBean scholar = new ScholarStatusInfoBean.DataBean.ScholarInfoDTOBean();
        scholar.setId("3");
        scholar.setRealName("王晓光");
        ClaimScholarDetailSecondActivity claim = Robolectric.buildActivity(ClaimScholarDetailSecondActivity.class,
                new Intent().putExtra("bean", scholar)).setup().get();
        assertEquals("王晓光", ((TextView) claim.findViewById(R.id.tv_name)).getText().toString());

        ((EditText) claim.findViewById(R.id.et_phone)).setText("13700000005");
        claim.findViewById(R.id.tv_verification_code).performClick();
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof NetworkStatusDialog);
        // The dialog's message is the dt_registered_str string, and no code is sent for that
        // phone.
        assertEquals(claim.getString(R.string.dt_registered_str),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // A fresh phone instead registers a new user, claims scholar 3 and logs that user in.
        claimWith(claim, "13700000006");
        Idle.until(claim::isFinishing);
        Map<String, Object> u = server.db.userByPhone("13700000006");
        assertEquals("王晓光", u.get("real_name"));
        assertEquals(u.get("id"), server.db.byId("personages", 3).get("user_id"));
        assertEquals(String.valueOf(u.get("id")), ProfileManager.getInstance().getUserId());

        // the scholar is claimed once: another new user is told so and stays on the screen
        ClaimScholarDetailSecondActivity again = Robolectric.buildActivity(ClaimScholarDetailSecondActivity.class,
                new Intent().putExtra("bean", scholar)).setup().get();
        // The same scholar again for another fresh phone. The toast 该学者已被认领 comes back, and the
        // screen does not finish.
        claimWith(again, "13700000007");
        Idle.until(() -> "该学者已被认领".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.isFinishing());
    }

    /** Types the phone and the code sent to it, ticks the agreement and claims. */
    private void claimWith(ClaimScholarDetailSecondActivity claim, String phone) {
        ((EditText) claim.findViewById(R.id.et_phone)).setText(phone);
        claim.findViewById(R.id.tv_verification_code).performClick();
        // Waits until the stub has recorded an SMS code for the phone, so the code typed next is
        // never null.
        Idle.until(() -> server.db.lastSmsCode(phone) != null);
        ((EditText) claim.findViewById(R.id.et_code)).setText(server.db.lastSmsCode(phone));
        // The agreement is ticked before tv_sure. The method returns without waiting, so each
        // caller waits for its own result.
        claim.findViewById(R.id.ll_icon_agree).performClick();
        claim.findViewById(R.id.tv_sure).performClick();
    }
}
