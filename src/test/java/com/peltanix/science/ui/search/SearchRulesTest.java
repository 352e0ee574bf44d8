/*
 * Calls RetrofitService directly against a freshly reset StubServer, with no screen involved. It
 * checks keyword search, member counts, paper detail, translation feedback and the friend-request
 * states. The await helper subscribes to each Observable and polls until a value is emitted, so
 * each assertion sees a finished response.
 */
package com.peltanix.science.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltanix.science.Idle;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** The rules the search screens rest on: what a keyword finds, a paper's detail, asking for a friend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SearchRulesTest {
    private StubServer server;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
    }

    /**
     * Only the first emitted value is captured; the result must be non-null, or the wait never
     * ends.
     */
    private static <T> T await(Observable<T> call) {
        AtomicReference<T> got = new AtomicReference<>();
        call.subscribe(got::set);
        Idle.until(() -> got.get() != null);
        return got.get();
    }

    private Map<String, Object> member(String phone, String name) {
        Map<String, Object> u = server.db.userForPhone(phone);
        u.put("real_name", name);
        return u;
    }

    /**
     * Ids are read through Number, since the stored id may be any numeric type.
     */
    private int id(Map<String, Object> u) {
        return ((Number) u.get("id")).intValue();
    }

    @Test
    public void aKeywordFindsPapersByTitleAuthorOrDoiAndCountsMembers() {
        // Page 1 for quantum holds one paper, and its highlighted title contains a font tag around
        // the match.
        PaperListBean found = await(RetrofitService.getSearchPaperList("quantum", 1));
        assertEquals(1, found.getData().getItems().size());
        assertTrue(found.getData().getItems().get(0).getHighlightTitle().contains("<font"));
        // A full DOI is also a keyword that finds its paper.
        assertEquals(1, await(RetrofitService.getSearchPaperList("10.1000/paper.5", 1)).getData().getItems().size());
        // Page 2 of the same search is empty, so the one hit fits on the first page.
        assertEquals(0, await(RetrofitService.getSearchPaperList("quantum", 2)).getData().getItems().size());
        member("13700000401", "孙老师");
        member("13700000402", "孙同学");
        // Two members whose names contain 孙 give a user count of "2", returned as a string.
        assertEquals("2", await(RetrofitService.getCountByKeyword("孙")).getData().getUserCount());
    }

    @Test
    public void aPapersTranslationIsReportedOnceAndAnUnknownPaperIsDeleted() {
        ProfileManager.getInstance().setToken(server.db.login(member("13700000403", "周同学")));
        // Code 30004 answers a detail request for an id with no paper.
        assertEquals(30004, await(RetrofitService.getPaperDetail("999")).getCode());
        // The first translation report succeeds, and the detail then has isFeedback set.
        assertEquals(IRequestApi.WEB_RESP_CODE_SUCCESS, await(RetrofitService.feedbackTranslate("2")).getCode());
        assertTrue(await(RetrofitService.getPaperDetail("2")).getData().isFeedback());
        // A second report on the same paper returns 30402, so feedback is accepted once per user
        // and paper.
        assertEquals(30402, await(RetrofitService.feedbackTranslate("2")).getCode());
    }

    @Test
    public void aFriendRequestAnsweredByTheOtherSideMakesFriends() {
        Map<String, Object> a = member("13700000404", "吴老师");
        Map<String, Object> b = member("13700000405", "郑同学");
        ProfileManager.getInstance().setToken(server.db.login(a));
        // A request to oneself is refused with 30403.
        assertEquals(30403, await(RetrofitService.applyFriendsRequest(id(a), "我是吴老师")).getCode());
        // The first request between two members is pending with status 1.
        assertEquals(1, await(RetrofitService.applyFriendsRequest(id(b), "我是吴老师")).getData().getStatus());
        ProfileManager.getInstance().setToken(server.db.login(b));
        // When b asks a after a already asked b, the status becomes 2 and the two are friends.
        assertEquals(2, await(RetrofitService.applyFriendsRequest(id(a), "我是郑同学")).getData().getStatus());
        // Asking again once already friends returns 30404.
        assertEquals(30404, await(RetrofitService.applyFriendsRequest(id(a), "我是郑同学")).getCode());
        // Still signed in as b, a search for 吴 reports friend status 2 on that row.
        assertEquals(2, await(RetrofitService.getSearchUserList("吴", 1)).getData().getItems().get(0).getFriendStatus());
    }
}
