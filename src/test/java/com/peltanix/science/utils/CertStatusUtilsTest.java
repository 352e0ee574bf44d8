/*
 * Runs CertStatusUtils.getUserCertStatus for a stub user whose certStatus is set in place before
 * each call, and checks where each call leads. The gate helper sets the status, calls the utility,
 * waits for either a started activity or a toast, and returns the started intent, or null when
 * only a toast appeared. The first test follows an uncertified user through the explanation page
 * to identity authentication.
 */
package com.peltanix.science.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.me.auth.IdentityAuthActivity;
import com.peltanix.science.ui.me.chance.AddChanceActivity;
import com.peltanix.science.ui.me.chance.MyChanceActivity;
import com.peltanix.science.ui.me.talent.CommonNeedAuthActivity;
import com.peltanix.science.ui.me.talent.MyResumeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CertStatusUtilsTest {
    private StubServer server;
    private ShadowApplication app;
    private Map<String, Object> user;
    private Activity screen;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        app = shadowOf(RuntimeEnvironment.getApplication());
        user = server.db.userForPhone("13700000083");
        ProfileManager.getInstance().setToken(server.db.login(user));
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Toasts left by an earlier test are cleared; otherwise the toast half of gate's wait
        // could pass at once.
        ShadowToast.reset();
    }

    private Intent gate(int certStatus, int type) {
        user.put("certStatus", certStatus);
        CertStatusUtils.getUserCertStatus(screen, type);
        Idle.until(() -> app.peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        // getNextStartedActivity removes the intent it returns, so consecutive gate calls in one
        // test each see only their own start.
        return app.getNextStartedActivity();
    }

    @Test
    public void anUncertifiedUserIsShownWhyAndSentToCertification() {
        Intent need = gate(0, 7);
        assertEquals(CommonNeedAuthActivity.class.getName(), need.getComponent().getClassName());
        assertEquals(7, need.getIntExtra("type", 0));
        Activity auth = Robolectric.buildActivity(CommonNeedAuthActivity.class, need).setup().get();
        Idle.until(() -> "创建人才简历需先认证身份".equals(((TextView) auth.findViewById(R.id.tv_explain_title)).getText().toString()));
        // The explanation list shows three items for type 7.
        assertEquals(3, ((RecyclerView) auth.findViewById(R.id.rv_explain)).getAdapter().getItemCount());
        auth.findViewById(R.id.tv_auth).performClick();
        assertEquals(IdentityAuthActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachStatusLeadsWhereTheCodeSays() {
        assertEquals(MyResumeActivity.class.getName(), gate(2, 7).getComponent().getClassName());
        Intent add = gate(2, 6);
        assertEquals(AddChanceActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(true, add.getBooleanExtra("isAdd", false));
        assertEquals(MyChanceActivity.class.getName(), gate(2, 8).getComponent().getClassName());
        assertEquals(CommonNeedAuthActivity.class.getName(), gate(3, 8).getComponent().getClassName());
        assertNull(gate(1, 7));
        assertEquals("您的身份正在审核中，请注意查收手机短信和系统通知~", ShadowToast.getTextOfLatestToast());
    }
}
