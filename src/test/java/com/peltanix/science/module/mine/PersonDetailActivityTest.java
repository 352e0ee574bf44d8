/*
 * Exercises the scholar homepage screen against a stub server reset before each test. The first
 * test loads another scholar's info, work history and posts, checks that messaging is refused
 * until the viewer follows, and checks that the title bar's last button opens a dialog. The second
 * checks that a scholar whose id equals the viewer's user id keeps the scholar's name after the
 * viewer's profile refreshes. The third claims a seeded scholar with a proof image and checks that
 * a second claimant is refused. Every screen is opened through open, which packs the scholar id
 * and the claim flag into the intent.
 */
package com.peltanix.science.module.mine;

import static com.peltanix.science.module.mine.MineFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.fenvenix.http.SystemConstantsKt;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.peltanix.science.Idle;
import com.peltanix.science.databinding.ActivityPersonDetailBinding;
import com.peltanix.science.module.mine.bean.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonDetailActivityTest {

    @Before
    public void reset() {
        // Rows inserted or changed by one test must not carry into the next, so the stub is reset
        // before every test.
        StubServer.shared().reset();
    }

    private static PersonDetailActivity open(long personageId, boolean toClaim) {
        Bundle b = new Bundle();
        // The id is cast to int and stored with putInt, so an id beyond Integer.MAX_VALUE would
        // wrap.
        b.putInt(SystemConstantsKt.getINTENT_ID(), (int) personageId);
        b.putBoolean(SystemConstantsKt.getINTENT_DATA(), toClaim);
        return start(PersonDetailActivity.class, b);
    }

    @Test
    public void showsInfoAndDynamicsAndFollowsMessagesAndSharesTheScholar() {
        Map<String, Object> other = owner("13955550002", "周二", 5);
        Map<String, Object> home = db().byId("personages", other.get("personage_id"));
        // The work list is put straight into the stored scholar map, so both the position line and
        // the second tab read this unit name.
        home.put("work_list", List.of(row("id", "1", "unit_name", "复旦大学", "name", "复旦大学", "post", "教授", "start_year", 2010)));
        db().insert("trends", row("target_type", 5, "personage_id", other.get("personage_id"), "title", "新成果发布",
                "content", "我们的新成果", "banner", List.of(), "publish_time", "2024-06-01"));
        // The viewer is created as its own owner so its id can be matched against operations rows
        // after the follow.
        Map<String, Object> me = owner("13955550003", "林一", 5);
        signIn("13955550003");
        PersonDetailActivity a = open(personageOf(other), false);
        ActivityPersonDetailBinding ui = a.getDataBinding();
        Idle.until(() -> "周二".contentEquals(ui.name.getText()));
        assertTrue(ui.position.getText().toString().contains("复旦大学"));
        waitForPart(a, "新成果发布");
        ui.vp.setCurrentItem(1);
        waitFor(a, "复旦大学");
        // The send click is made only once the conversation is loaded. While the viewer does not
        // follow, the click yields the toast checked below instead of opening the chat.
        Idle.until(() -> a.getViewModel().getConversation().getValue() != null);
        ui.sendMsg.performClick();
        assertEquals("您还没有关注TA哦！", toast());

        ui.followView.performClick();
        // Following is confirmed in two places: first an operations row with the viewer's user id,
        // then the follow view's own state. Only after both does the send button open
        // SendMsgActivity.
        Idle.until(() -> !db().where("operations", r -> me.get("id").equals(r.get("user_id"))).isEmpty());
        Idle.until(ui.followView::isFollow);
        assertEquals(View.VISIBLE, ui.sendMsg.getVisibility());
        ui.sendMsg.performClick();
        assertEquals(SendMsgActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // The share action is taken as the title view's last child, so a button added after it
        // would change what this clicks.
        ui.titleView.getChildAt(ui.titleView.getChildCount() - 1).performClick();
        assertTrue(dialogShown());
    }

    @Test
    public void aScholarWhoseIdIsTheViewersUserIdKeepsTheirOwnHeader() {
        Map<String, Object> me = owner("13955550005", "林一", 5);
        signIn("13955550005");
        // The scholar row reuses the viewer's user id as its own id, which is the case under test.
        db().insert("personages", row("id", me.get("id"), "name", "周二", "unit_name", "北京大学", "post", "教授"));
        ActivityPersonDetailBinding ui = open(((Number) me.get("id")).longValue(), false).getDataBinding();
        Idle.until(() -> "周二".contentEquals(ui.name.getText()));
        // A one-element array lets the Kotlin callback set a flag that the wait below can poll.
        boolean[] done = {false};
        UserManager.INSTANCE.getUserInfo(ok -> {
            done[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        Idle.until(() -> done[0]);
        // After the profile refresh has completed, the header must still show the scholar's name
        // rather than the viewer's.
        assertEquals("周二", ui.name.getText().toString());
    }

    @Test
    public void claimsASeededScholarWithAnUploadedProof() throws Exception {
        Map<String, Object> me = signIn("13955550001");
        // Scholar 3 comes from the reset stub data, and its name is awaited before anything is
        // tapped.
        PersonDetailActivity a = open(3, true);
        ActivityPersonDetailBinding ui = a.getDataBinding();
        Idle.until(() -> "王晓光".contentEquals(ui.name.getText()));
        assertEquals("这是我的主页，我要认领", ui.bottomBtn.getText().toString());
        assertEquals(View.GONE, ui.sendMsg.getVisibility());
        // The proof only has to be a readable file; its three bytes form no image.
        File proof = File.createTempFile("card", ".jpg");
        Files.write(proof.toPath(), new byte[]{1, 2, 3});
        uploadProof(a, proof);

        Idle.until(() -> rows("claims").size() == 1);
        // me is the map the stub stores, so the claim's new status and personage id show on it
        // directly.
        assertEquals(3, ((Number) me.get("user_status")).intValue());
        assertEquals(3L, ((Number) me.get("personage_id")).longValue());
        Idle.until(() -> UserManager.INSTANCE.getUser() != null && UserManager.INSTANCE.getUser().getUser_status() == 3);
        // Reopened without the claim flag, the screen shows the pending text while this user's
        // claim awaits checking.
        ActivityPersonDetailBinding again = open(3, false).getDataBinding();
        Idle.until(() -> "信息核实中，请等待".contentEquals(again.bottomBtn.getText()));

        // someone else who claims the same scholar is refused
        signIn("13955550004");
        PersonDetailActivity late = open(3, true);
        Idle.until(() -> "王晓光".contentEquals(late.getDataBinding().name.getText()));
        uploadProof(late, proof);
        Idle.until(() -> "该主页已被认领".equals(toast()));
        // Still one claim row, so the refused second claim stored nothing.
        assertEquals(1, rows("claims").size());
    }

    /** Taps the claim button, starts the upload and picks this file from the album. */
    private static void uploadProof(PersonDetailActivity a, File proof) {
        a.getDataBinding().bottomBtn.performClick();
        text(a, "开始上传").performClick();
        text(a, "从相册选择").performClick();
        LocalMedia m = new LocalMedia();
        m.setPath(proof.getPath());
        m.setRealPath(proof.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        // Calling the selector's static result listener delivers the pick as the album screen
        // would, without that screen being shown.
        PictureSelectionConfig.listener.onResult(picked);
    }
}
