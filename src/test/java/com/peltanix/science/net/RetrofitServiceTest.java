/*
 * Calls the app's network layer directly against the stub server, with MainApplication as the app
 * so its account flags and broadcasts can be read. setUp resets the server and clears the token,
 * and login stores a fresh token for a seeded user. await waits until an Observable emits, and
 * accountBroadcasts gathers the code of each account broadcast sent so far. The tests cover the
 * token and its loss, how account codes map to flags and broadcasts, and voting.
 */
package com.peltanix.science.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peltanix.science.Idle;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.UserCertStatusBean;
import com.peltanix.science.bean.VoteResultBean;
import com.peltanix.science.cache.ProfileManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RetrofitServiceTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.shared();
        server.reset();
        // Clearing the token makes each test start signed out, whatever a previous test stored.
        ProfileManager.getInstance().setToken("");
    }

    private Map<String, Object> login(String phone) {
        // The returned map is the stub's own row, so changes made to it are seen by the server.
        Map<String, Object> user = server.db.userForPhone(phone);
        ProfileManager.getInstance().setToken(server.db.login(user));
        return user;
    }

    private static <T> T await(Observable<T> call) {
        AtomicReference<T> got = new AtomicReference<>();
        // Only emitted values are kept, so a call that errors or emits nothing leaves got empty
        // and the wait never sees a value.
        call.subscribe(got::set);
        Idle.until(() -> got.get() != null);
        return got.get();
    }

    private static List<Integer> accountBroadcasts() {
        List<Integer> codes = new ArrayList<>();
        // Account broadcasts carry the action package name plus .broadcast and the event code in
        // the int extra intent; a missing code reads as 0.
        for (Intent i : shadowOf(MainApplication.getInstance()).getBroadcastIntents())
            if ((MainApplication.getInstance().getPackageName() + ".broadcast").equals(i.getAction()))
                codes.add(i.getIntExtra("intent", 0));
        return codes;
    }

    /** With the token the server answers the user's own status; without it, the screens are told to log in again. */
    @Test
    public void sendsTheTokenAndBroadcastsAnExpiredLogin() {
        Map<String, Object> user = login("13800000001");
        // The status is set on the stored row before the call, so the answer carries 2 only if the
        // token picked this user.
        user.put("certStatus", 2);
        UserCertStatusBean bean = await(RetrofitService.getUserCertStatus());
        assertEquals(IRequestApi.WEB_RESP_CODE_SUCCESS, bean.getCode());
        assertEquals(2, bean.getData().getCertStatus());
        assertTrue(accountBroadcasts().isEmpty());

        ProfileManager.getInstance().setToken("");
        bean = await(RetrofitService.getUserCertStatus());
        assertEquals(IRequestApi.WEB_RESP_CODE_NO_TOKEN, bean.getCode());
        // With no token the client sends exactly one broadcast, code 715, as asserted next.
        Idle.until(() -> !accountBroadcasts().isEmpty());
        assertEquals(List.of(715), accountBroadcasts());
        assertTrue(MainApplication.getInstance().isFirstEvent);
    }

    /** Each account code raises its own flag and broadcast; other codes raise none. */
    @Test
    public void accountCodesMapToTheirEvents() {
        MainApplication app = MainApplication.getInstance();
        RetrofitService.onCode(IRequestApi.WEB_RESP_CODE_KILL_TOKEN);
        RetrofitService.onCode(IRequestApi.WEB_RESP_CODE_DISABLE_TOKEN);
        RetrofitService.onCode(IRequestApi.WEB_RESP_CODE_CANCELLATION_TOKEN);
        RetrofitService.onCode(IRequestApi.WEB_RESP_CODE_OUT_TOKEN);
        RetrofitService.onCode(IRequestApi.WEB_RESP_CODE_DELETE_ARTICLE);
        // Four account codes give four broadcasts and the article code adds none, so the wait
        // stops at four.
        Idle.until(() -> accountBroadcasts().size() >= 4);
        // Broadcasts keep call order, and the out-token code maps to 715, the same code as the
        // no-token answer above.
        assertEquals(List.of(725, 735, 736, 715), accountBroadcasts());
        assertTrue(app.isKillEvent && app.isDisableEvent && app.isCancellationEvent && app.isFirstEvent);
    }

    /** A vote counts once per user; the answer carries every option's share and the user's choice. */
    @Test
    public void votesOnceAndAnswersTheShares() {
        Map<String, Object> vote = new LinkedHashMap<>();
        List<Map<String, Object>> options = new ArrayList<>();
        options.add(Map.of("optionId", 501, "optionName", "赞成"));
        options.add(Map.of("optionId", 502, "optionName", "反对"));
        vote.put("options", options);
        vote.put("isFinish", 0);
        // isFinish 0 leaves the vote open, and the two option ids are what vote is called with.
        server.db.insert("votes", vote);

        login("13800000002");
        VoteResultBean first = await(RetrofitService.vote(502));
        assertEquals(IRequestApi.WEB_RESP_CODE_SUCCESS, first.getCode());
        assertNotNull(first.getData());
        assertEquals("反对", first.getData().getOptionList().get(1).getOptionName());
        // One vote for 502 out of one gives shares of 100.0 and 0.0, sent as strings with one
        // decimal.
        assertEquals("100.0", first.getData().getOptionList().get(1).getPrecision());
        assertEquals("0.0", first.getData().getOptionList().get(0).getPrecision());

        VoteResultBean again = await(RetrofitService.vote(501));
        // The same user voting again is refused with code 30012 and the message below, whichever
        // option is named.
        assertEquals(30012, again.getCode());
        assertEquals("您已投过票", again.getMessage());

        login("13800000003");
        VoteResultBean other = await(RetrofitService.vote(501));
        // The second user's vote for 501 makes one vote each, so option 501 now shows 50.0.
        assertEquals("50.0", other.getData().getOptionList().get(0).getPrecision());
        // Accepted votes leave rows in vote_records.
        assertFalse(server.db.table("vote_records").isEmpty());
    }
}
