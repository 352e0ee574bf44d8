/*
 * Tests the presenter behind the live detail directly, with no screen. The view is built by
 * ViewCalls from the ILiveDetailView interface, and each call goes through calls.await with the
 * name of the view method whose bean is checked. The three tests show the server's rules in the
 * messages they return. A live can be booked only once and cancelled only once, and a finished
 * live cannot be booked. A seat application needs a reason, which then appears in the detail. Only
 * a live that has not ended can be entered by its number.
 */
package com.peltanix.science.ui.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltanix.science.ViewCalls;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveDetailBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.net.IRequestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The rules a live's detail rests on: booking and its cancelling, seats, entering the room. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ScienceLiveDetailPresenterTest {
    /**
     * A new ViewCalls is created for each test instance, so beans recorded in one test never reach
     * another.
     */
    private final ViewCalls calls = new ViewCalls();
    private ScienceLiveDetailPresenter presenter;

    @Before
    public void setUp() {
        StubServer server = StubServer.shared();
        server.reset();
        // Only the token is set here, unlike Lives.login, which also sets the user id and user
        // model.
        ProfileManager.getInstance().setToken(server.db.login(server.db.userForPhone("13900000202")));
        presenter = new ScienceLiveDetailPresenter(calls.view(ILiveDetailView.class));
    }

    @Test
    public void aLiveToComeIsBookedOnceAndCancelledOnce() {
        // Live 502 is booked first, so the status read next reports booking status 1 and live
        // status 0.
        CommonDataBean booked = calls.await("booking", () -> presenter.booking(502));
        assertEquals(IRequestApi.WEB_RESP_CODE_SUCCESS, booked.getCode());
        LiveStatusBean status = calls.await("getLiveStatus", () -> presenter.getStatus(502));
        assertEquals(1, status.getData().getLiveBookingStatus());
        assertEquals(0, status.getData().getLiveStatus());
        // Booking the same live a second time is rejected with the message "已预约" instead of adding
        // a second booking.
        assertEquals("已预约", ((CommonDataBean) calls.await("booking", () -> presenter.booking(502))).getMessage());
        assertEquals(IRequestApi.WEB_RESP_CODE_SUCCESS, ((CommonDataBean) calls.await("cancelBook", () -> presenter.cancelBook(502))).getCode());
        // After one cancel succeeds, a second cancel returns "未预约". Cancelling is therefore not
        // repeatable either.
        assertEquals("未预约", ((CommonDataBean) calls.await("cancelBook", () -> presenter.cancelBook(502))).getMessage());
        // Live 503 has ended, so booking it is refused with "直播已结束". The same live is refused
        // again when it is entered by number below.
        assertEquals("直播已结束", ((CommonDataBean) calls.await("booking", () -> presenter.booking(503))).getMessage());
    }

    @Test
    public void aSeatIsAppliedForWithAReasonAndShownInTheDetail() {
        // An empty reason is rejected by the server with "请填写申请理由" before anything is stored.
        CommonDataBean empty = calls.await("applySeat", () -> presenter.applySeat("", 501));
        assertEquals("请填写申请理由", empty.getMessage());
        assertEquals(IRequestApi.WEB_RESP_CODE_SUCCESS, ((CommonDataBean) calls.await("applySeat", () -> presenter.applySeat("想请教实验设计", 501))).getCode());
        LiveDetailBean detail = calls.await("loadLiveDetail", () -> presenter.getScienceLiveDetail(501));
        // The applied reason is returned in the same live's detail. Live 501 also carries club 1,
        // while 502 carries a null club id.
        assertEquals("想请教实验设计", detail.getData().getApplySeatContent());
        assertEquals(Integer.valueOf(1), detail.getData().getClubId());
        LiveDetailBean noCircle = calls.await("loadLiveDetail", () -> presenter.getScienceLiveDetail(502));
        assertEquals(null, noCircle.getData().getClubId());
    }

    @Test
    public void onlyALiveThatHasNotEndedIsEntered() {
        EnterLivingBean live = calls.await("enterRoomByLiveNumber", () -> presenter.enterRoomByLiveNumber("880501"));
        assertEquals("单细胞测序技术的前沿进展", live.getData().getTitle());
        // Entering live 501 by its number returns its title and adds this user to live_room_users.
        // Number 880503 belongs to an ended live and is refused.
        assertTrue(StubServer.shared().db.table("live_room_users").size() == 1);
        EnterLivingBean ended = calls.await("enterRoomByLiveNumber", () -> presenter.enterRoomByLiveNumber("880503"));
        assertEquals("直播已结束", ended.getMessage());
    }
}
