/*
 * Drives LivingPresenter against the shared StubServer through an ILivingView made by ViewCalls,
 * entering room 880501 as a chosen phone's user before each presenter call. setUp resets the
 * server and builds a fresh presenter, so each test starts from the seeded data. calls.await runs
 * one presenter action and returns what the view was handed for the named method. The tests check
 * that the anchor heads the member list, that only the anchor's microphone opens, and that a
 * member can leave a room once.
 */
package com.peltanix.science.ui.living;

import static org.junit.Assert.assertEquals;

import com.peltanix.science.Idle;
import com.peltanix.science.ViewCalls;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.LivingAnchorUsersBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

/** The rules a live room rests on: who is in it, whose microphone may be on, leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LivingPresenterTest {
    private final ViewCalls calls = new ViewCalls();
    private LivingPresenter presenter;
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.shared();
        server.reset();
        presenter = new LivingPresenter(calls.view(ILivingView.class));
    }

    /**
     * Logs the phone's user in on the server and stores the token in ProfileManager so later
     * requests carry it. It then enters room 880501 and blocks until the server answers success,
     * so later presenter calls act as that user.
     */
    private void enterAs(String phone) {
        ProfileManager.getInstance().setToken(server.db.login(server.db.userForPhone(phone)));
        AtomicBoolean in = new AtomicBoolean();
        RetrofitService.enterRoomByLiveNumber("880501").subscribe(b -> in.set(b.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS));
        Idle.until(in::get);
    }

    @Test
    public void theAnchorComesFirstAndOnlyTheAnchorsMicrophoneOpens() {
        enterAs("13900000203");
        // An audience member asking to switch audio on for live 501 gets a refusal message instead
        // of success.
        CommonDataBean audience = calls.await("updateAudioStatus", () -> presenter.updateAudioStatus(1, 501));
        assertEquals("观众不能开启麦克风", audience.getMessage());
        enterAs("13900000101");
        assertEquals(IRequestApi.WEB_RESP_CODE_SUCCESS, ((CommonDataBean) calls.await("updateAudioStatus", () -> presenter.updateAudioStatus(1, 501))).getCode());
        // Both users are now in the room, so the listing has two rows: the anchor (role 1, audio
        // now 1) first, then the audience member (role 0).
        LivingAnchorUsersBean users = calls.await("getLivingAnchorGuestUsers", () -> presenter.getLivingAnchorGuestUsers(501, true));
        assertEquals(2, users.getData().size());
        assertEquals(1, users.getData().get(0).getUserRole());
        assertEquals(Integer.valueOf(1), users.getData().get(0).getAudioStatus());
        assertEquals(0, users.getData().get(1).getUserRole());
    }

    @Test
    public void aMemberLeavesOnce() {
        enterAs("13900000204");
        // The first exit from live 501 succeeds. The second gets the not-in-room message, because
        // the server already dropped this user's membership.
        assertEquals(IRequestApi.WEB_RESP_CODE_SUCCESS, ((CommonDataBean) calls.await("exitRoom", () -> presenter.exitRoom(501))).getCode());
        assertEquals("您不在直播间", ((CommonDataBean) calls.await("exitRoom", () -> presenter.exitRoom(501))).getMessage());
    }
}
