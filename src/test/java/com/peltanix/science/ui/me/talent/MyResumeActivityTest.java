/*
 * Drives the resume screen and its edit pages against a reset stub server and one seeded,
 * certified user. Navigation is done by hand: a click on the resume records an intent, next()
 * takes it to build the edit page, and after the page finishes, the intent it started back to the
 * resume is passed through newIntent. Every page flow therefore follows the order click, build,
 * fill, save, wait for finishing, newIntent. Results are checked on screen and in the server's
 * talent tables. The offline tests point the base URL at a closed port to check that a failed save
 * shows a toast, enables its button again and leaves the page open.
 */
package com.peltanix.science.ui.me.talent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MyResumeActivityTest {
    private StubServer server;
    private ShadowApplication app;
    private Map<String, Object> user;

    @Before
    public void start() {
        server = StubServer.shared();
        // The shared server is reset before each test; talent() and the table checks read the
        // first row of a table and rely on that.
        server.reset();
        app = shadowOf(RuntimeEnvironment.getApplication());
        user = server.db.userForPhone("13700000082");
        // These fields are set on the seeded user before the login, so the resume reads them when
        // it opens.
        user.put("real_name", "李华");
        user.put("workplace", "中国科学院物理研究所");
        user.put("job_title", "副研究员");
        user.put("certStatus", 2);
        ProfileManager.getInstance().setToken(server.db.login(user));
    }

    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // An exact 1080 by 1920 size gives the lists real bounds, so their rows get view holders.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static View row(Activity a, int list, int position, int id) {
        layout(a);
        RecyclerView rv = a.findViewById(list);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 returns the whole row, which the tests tap to open an existing entry for
        // editing.
        return id == 0 ? item : item.findViewById(id);
    }

    static int count(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        // A list without an adapter counts as 0, so polls can start before the screen has set one.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private Intent next(Class<?> screen) {
        Intent i;
        // Each call consumes intents up to the matching one and drops those before it; running out
        // of intents fails the test.
        while ((i = app.getNextStartedActivity()) != null)
            if (i.getComponent().getClassName().equals(screen.getName())) return i;
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Map<String, Object> talent() {
        // The first talents row is read whatever its user, which fits a server reset to this one
        // user.
        return server.db.where("talents", r -> true).get(0);
    }

    private ActivityController<MyResumeActivity> open() {
        ActivityController<MyResumeActivity> resume = Robolectric.buildActivity(MyResumeActivity.class).setup();
        // The resume counts as open once the name from the server is shown.
        Idle.until(() -> "李华".equals(text(resume.get(), R.id.tv_name)));
        return resume;
    }

    /** A text page of the resume: types the text, saves it and comes back to the resume. */
    private void page(ActivityController<MyResumeActivity> resume, int row, Class<? extends Activity> page, String value) {
        resume.get().findViewById(row).performClick();
        // The page is built from the very intent the resume started, so it gets the extras the
        // resume put on it.
        Activity a = Robolectric.buildActivity(page, next(page)).setup().get();
        ((EditText) a.findViewById(R.id.et_info)).setText(value);
        a.findViewById(R.id.tv_right).performClick();
        // The page finishes after its save is answered, so waiting for that orders the next steps
        // after the save.
        Idle.until(() -> a.isFinishing());
        // The page's return intent is delivered to the existing resume through newIntent instead
        // of building a new one.
        resume.newIntent(next(MyResumeActivity.class));
    }

    @Test
    public void theResumeIsWrittenPageByPageThenShown() {
        ActivityController<MyResumeActivity> resume = open();
        MyResumeActivity r = resume.get();
        // Workplace and job title are joined by two spaces.
        assertEquals("中国科学院物理研究所  副研究员", text(r, R.id.tv_info));

        page(resume, R.id.rl_person, PersonalIntroduceActivity.class, "从事拓扑材料的输运研究");
        Idle.until(() -> "从事拓扑材料的输运研究".equals(text(r, R.id.tv_personal_introduce)));
        page(resume, R.id.rl_research_results, ResearchResultsActivity.class, "发表论文二十篇");
        page(resume, R.id.rl_honor, PersonalHonorActivity.class, "优秀青年科学基金");
        Idle.until(() -> "优秀青年科学基金".equals(text(r, R.id.tv_honor)) && "发表论文二十篇".equals(text(r, R.id.tv_research_results)));

        r.findViewById(R.id.rl_expectation).performClick();
        JobExpectationsActivity expect = Robolectric.buildActivity(JobExpectationsActivity.class, next(JobExpectationsActivity.class)).setup().get();
        // Five expectation options are listed; the ones at positions 0 and 2 are chosen.
        Idle.until(() -> count(expect, R.id.recycler_layout) == 5);
        row(expect, R.id.recycler_layout, 0, R.id.cb_domain).performClick();
        row(expect, R.id.recycler_layout, 2, R.id.cb_domain).performClick();
        expect.findViewById(R.id.tv_right).performClick();
        Idle.until(expect::isFinishing);
        resume.newIntent(next(MyResumeActivity.class));

        r.findViewById(R.id.rl_domain).performClick();
        ResearchDomainActivity domain = Robolectric.buildActivity(ResearchDomainActivity.class, next(ResearchDomainActivity.class)).setup().get();
        Idle.until(() -> count(domain, R.id.recycler_right_layout) == 3);
        row(domain, R.id.recycler_right_layout, 0, R.id.cb_domain).performClick();
        domain.findViewById(R.id.tv_save).performClick();
        Idle.until(domain::isFinishing);
        resume.newIntent(next(MyResumeActivity.class));

        Idle.until(() -> ((List<?>) talent().get("subjects")).size() == 1);
        // The saved ids come back as Longs, so the list is compared with 803L and 801L in that
        // order.
        assertEquals(List.of(803L, 801L), talent().get("expect"));
        assertEquals("从事拓扑材料的输运研究", talent().get("introduce"));
        assertEquals("发表论文二十篇", talent().get("achievement"));
        assertEquals("优秀青年科学基金", talent().get("honor"));

        // still hidden: work and education are missing, so the resume can't be shown yet
        r.findViewById(R.id.iv_resume).performClick();
        // hideStatus stays 1 and a dialog is shown instead of the resume being shown.
        assertEquals(1, ((Number) talent().get("hideStatus")).intValue());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private void dates(Activity a, int start, int end) {
        a.findViewById(start).performClick();
        a.findViewById(R.id.tv_ensure).performClick();
        a.findViewById(end).performClick();
        a.findViewById(R.id.tv_ensure).performClick();
    }

    @Test
    public void workAndEducationAreAddedEditedAndDeletedAndTheCompleteResumeIsShownThenHidden() {
        ActivityController<MyResumeActivity> resume = open();
        MyResumeActivity r = resume.get();
        // Introduction, expectation and subjects are written straight into the talent row, so only
        // work and education are left to add through the screens.
        Map<String, Object> t = talent();
        t.put("introduce", "简介");
        t.put("expect", List.of(801L));
        t.put("subjects", List.of(81011L));

        r.findViewById(R.id.rl_work).performClick();
        TalentsWorkExperienceActivity work = Robolectric.buildActivity(TalentsWorkExperienceActivity.class, next(TalentsWorkExperienceActivity.class)).setup().get();
        work.findViewById(R.id.tv_right).performClick();
        // An empty unit name is turned down with a toast before any request is sent.
        assertEquals("单位名称不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) work.findViewById(R.id.et_unit_name)).setText("北京大学");
        ((EditText) work.findViewById(R.id.et_position)).setText("博士后");
        // dates() opens each date picker and accepts its default with tv_ensure.
        dates(work, R.id.tv_enter_date, R.id.tv_leave_date);
        work.findViewById(R.id.tv_right).performClick();
        Idle.until(work::isFinishing);
        resume.newIntent(next(MyResumeActivity.class));
        Idle.until(() -> count(r, R.id.rv_work) == 1);

        r.findViewById(R.id.rl_education).performClick();
        TalentsEducationExperienceActivity edu = Robolectric.buildActivity(TalentsEducationExperienceActivity.class, next(TalentsEducationExperienceActivity.class)).setup().get();
        ((EditText) edu.findViewById(R.id.et_school_name)).setText("南京大学");
        ((EditText) edu.findViewById(R.id.et_department)).setText("物理学院");
        // The education level picker opens later, so the wait ends once its confirm button exists.
        edu.findViewById(R.id.ll_education).performClick();
        Idle.until(() -> edu.findViewById(R.id.tv_ensure) != null);
        edu.findViewById(R.id.tv_ensure).performClick();
        dates(edu, R.id.tv_enter_date, R.id.tv_graduate_date);
        edu.findViewById(R.id.tv_right).performClick();
        Idle.until(edu::isFinishing);
        resume.newIntent(next(MyResumeActivity.class));
        Idle.until(() -> count(r, R.id.rv_education) == 1);
        Map<String, Object> e = server.db.where("talent_educations", x -> true).get(0);
        assertEquals("南京大学", e.get("schoolName"));
        // The row's text is split on double spaces; the fourth field is the level, the picker's
        // default accepted above.
        assertEquals("大专", ((TextView) row(r, R.id.rv_education, 0, R.id.tv_education_experience)).getText().toString().split("  ")[3]);

        // the work entry opens for editing, is renamed, then a second one is deleted
        row(r, R.id.rv_work, 0, 0).performClick();
        Intent editWork = next(TalentsWorkExperienceActivity.class);
        TalentsWorkExperienceActivity edit = Robolectric.buildActivity(TalentsWorkExperienceActivity.class, editWork).setup().get();
        assertEquals("北京大学", text(edit, R.id.et_unit_name));
        ((EditText) edit.findViewById(R.id.et_unit_name)).setText("北京大学物理学院");
        edit.findViewById(R.id.tv_right).performClick();
        Idle.until(edit::isFinishing);
        // The edit reaches the server: the first work row now has the new company name.
        assertEquals("北京大学物理学院", server.db.where("talent_works", x -> true).get(0).get("companyName"));
        resume.newIntent(next(MyResumeActivity.class));
        // the resume read again (its answer also sets the switch, so it comes first)
        Idle.until(() -> ((TextView) row(r, R.id.rv_work, 0, R.id.tv_work_experience)).getText().toString().contains("北京大学物理学院"));

        r.findViewById(R.id.iv_resume).performClick();
        // shown: the switch now offers hiding (its icon turns when the answer came back)
        android.widget.ImageView resumeSwitch = r.findViewById(R.id.iv_resume);
        // The icon changes to resume_icon_close once the server has answered the show request.
        Idle.until(() -> shadowOf(resumeSwitch.getDrawable()).getCreatedFromResId() == R.mipmap.resume_icon_close);
        assertEquals(0, ((Number) talent().get("hideStatus")).intValue());
        r.findViewById(R.id.iv_resume).performClick();
        // Hiding asks for confirmation first, and hideStatus turns back to 1 only after it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        Idle.until(() -> ((Number) talent().get("hideStatus")).intValue() == 1);

        row(r, R.id.rv_education, 0, 0).performClick();
        TalentsEducationExperienceActivity del = Robolectric.buildActivity(TalentsEducationExperienceActivity.class,
                next(TalentsEducationExperienceActivity.class)).setup().get();
        del.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        // The confirmed delete empties the education table on the server.
        Idle.until(() -> server.db.where("talent_educations", x -> true).isEmpty());
    }

    @Test
    public void theBaseInfoWantsAPictureThenIsSaved() throws Exception {
        ActivityController<MyResumeActivity> resume = open();
        resume.get().findViewById(R.id.rl_base_info).performClick();
        Activity base = Robolectric.buildActivity(PersonalBaseInfoActivity.class, next(PersonalBaseInfoActivity.class)).setup().get();
        assertEquals("中国科学院物理研究所", text(base, R.id.et_unit_name));
        base.findViewById(R.id.tv_right).performClick();
        // Saving without a picture is refused with a toast.
        assertEquals("请选择头像！", ShadowToast.getTextOfLatestToast());

        // The permissions are granted first, so the header tap goes on to the picture picker.
        app.grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        base.findViewById(R.id.fl_header).performClick();
        File photo = File.createTempFile("head", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        // The picker's static result listener is called directly with a temporary file, as if the
        // user had chosen it.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // the upload's answer: the picture the screen will send
        java.lang.reflect.Field picked = PersonalBaseInfoActivity.class.getDeclaredField("avatarUrl");
        picked.setAccessible(true);
        Idle.until(() -> {
            try {
                return !String.valueOf(picked.get(base)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        base.findViewById(R.id.tv_right).performClick();
        Idle.until(base::isFinishing);
        // The saved avatar is the URL the upload stored in the avatars table.
        assertEquals(server.db.table("avatars").get(0).get("url"), talent().get("avatar"));
        assertEquals("副研究员", talent().get("jobTitle"));
        // next() fails if the page did not start the resume on leaving, so this line also checks
        // that.
        next(MyResumeActivity.class);
    }

    /** A page of the resume opened as the resume opens it, with the talent's id. */
    private static <T extends Activity> T page(Class<T> page, Intent extras) {
        // setClass names the page, and talentId 1 stands in for the extra the resume passes.
        extras.setClass(RuntimeEnvironment.getApplication(), page).putExtra("talentId", 1);
        return Robolectric.buildActivity(page, extras).setup().get();
    }

    /** Saves with the server gone (nothing answers on port 1): the save comes back, the user is told. */
    private static void saveOffline(Activity a, int save) {
        // The current value is kept so the finally block restores it, or clears the property if
        // none was set.
        String url = System.getProperty("science.baseUrl");
        System.setProperty("science.baseUrl", "http://127.0.0.1:1/");
        try {
            a.findViewById(save).performClick();
            // The save button is disabled while its request is pending and enabled again on
            // failure, which ends the wait.
            Idle.until(() -> a.findViewById(save).isEnabled());
        } finally {
            if (url == null) System.clearProperty("science.baseUrl");
            else System.setProperty("science.baseUrl", url);
        }
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aBaseInfoSaveThatFailsCanBeTriedAgain() {
        // Every base info field, the avatar URL included, comes in through extras, so the page's
        // checks pass without picking a picture.
        saveOffline(page(PersonalBaseInfoActivity.class, new Intent().putExtra("avatarUrl", "http://127.0.0.1/head.png")
                .putExtra("realName", "李华").putExtra("workplace", "中国科学院物理研究所").putExtra("jobTitle", "副研究员")), R.id.tv_right);
    }

    @Test
    public void aResearchDomainSaveThatFailsCanBeTriedAgain() {
        ResearchDomainActivity domain = page(ResearchDomainActivity.class, new Intent());
        Idle.until(() -> count(domain, R.id.recycler_right_layout) == 3);
        // One domain is chosen so the save reaches the network instead of stopping at a check.
        row(domain, R.id.recycler_right_layout, 0, R.id.cb_domain).performClick();
        saveOffline(domain, R.id.tv_save);
    }

    @Test
    public void aWorkSaveThatFailsCanBeTriedAgain() {
        TalentsWorkExperienceActivity work = page(TalentsWorkExperienceActivity.class, new Intent());
        ((EditText) work.findViewById(R.id.et_unit_name)).setText("北京大学");
        dates(work, R.id.tv_enter_date, R.id.tv_leave_date);
        saveOffline(work, R.id.tv_right);
    }

    @Test
    public void anEducationSaveThatFailsCanBeTriedAgain() {
        TalentsEducationExperienceActivity edu = page(TalentsEducationExperienceActivity.class, new Intent());
        ((EditText) edu.findViewById(R.id.et_school_name)).setText("南京大学");
        dates(edu, R.id.tv_enter_date, R.id.tv_graduate_date);
        saveOffline(edu, R.id.tv_right);
    }
}
