/*
 * Checks the server rules behind subject choice and the daily paper lists by calling
 * RetrofitService directly, with no page involved. A user with no subjects gets code 30010 both
 * from the day's statistics and from saving an empty list. Once two subjects are saved, the
 * subject tree marks them, and the day's counts and lists are drawn from them. start resets the
 * server and logs in a fresh user, and await blocks each call until a value arrives.
 */
package com.peltanix.science.ui.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltanix.science.Idle;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.bean.SubjectBaseBean;
import com.peltanix.science.bean.TopStatisticsBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** The rules the subject choice and the daily paper lists rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PaperListRulesTest {

    @Before
    public void start() {
        StubServer server = StubServer.shared();
        server.reset();
        ProfileManager.getInstance().setToken(server.db.login(server.db.userForPhone("13700000201")));
    }

    /**
     * Subscribes, keeps the value the call emits, then polls with Idle.until until it is non-null.
     * RxJava 2 never emits null, so a non-null value means the response came. A call that fails
     * and never emits would keep Idle.until waiting.
     */
    private static <T> T await(Observable<T> call) {
        AtomicReference<T> got = new AtomicReference<>();
        call.subscribe(got::set);
        Idle.until(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void withoutSubjectsTheUserIsSentToChooseAndNoneAtAllIsRefused() {
        // The new user has no subjects, so statistics and an empty save both return 30010.
        assertEquals(30010, await(RetrofitService.getStatisticsOfTheDay()).getCode());
        assertEquals(30010, await(RetrofitService.saveBaseSubjects(new ArrayList<>())).getCode());
    }

    @Test
    public void theChosenSubjectsAreKeptAndPickTodaysRecommendedPapers() {
        // Saving two subject ids succeeds.
        assertEquals(IRequestApi.WEB_RESP_CODE_SUCCESS, await(RetrofitService.saveBaseSubjects(List.of("101", "102"))).getCode());
        SubjectBaseBean subjects = await(RetrofitService.getBaseSubjects());
        // Both saved subjects fall under the first first-level subject, which counts 2 selected,
        // and its first child is marked.
        assertEquals(2, subjects.getData().get(0).getChildSelectNum());
        assertTrue(subjects.getData().get(0).getChildList().get(0).isSelected());
        assertEquals(1, await(RetrofitService.getLevel1TagSubjectList()).getData().size());

        TopStatisticsBean today = await(RetrofitService.getStatisticsOfTheDay());
        // The day has 3 papers in total, 2 of them recommended.
        assertEquals(3, today.getData().getTotal());
        assertEquals(2, today.getData().getRecommendCount());
        // The list call with arguments (0, 1, 1) returns the 2 recommended papers; with (0, 1, 2)
        // it returns none.
        PaperListBean recommended = await(RetrofitService.getLiteratureListOfTheDay(0, 1, 1));
        assertEquals(2, recommended.getData().getItems().size());
        assertEquals(0, await(RetrofitService.getLiteratureListOfTheDay(0, 1, 2)).getData().getItems().size());
        // The historical list and the cooperation list each return 3 papers.
        assertEquals(3, await(RetrofitService.getLiteratureListHistorically(1, 0, 1)).getData().getItems().size());
        assertEquals(3, await(RetrofitService.getCooperateList(1)).getData().getItems().size());
    }
}
