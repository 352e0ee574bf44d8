/*
 * Robolectric tests of PersonalInfoActivity, the profile page, opened with the "isMyself" and
 * "userId" extras. Each test opens a page through open(), drives clicks and dialogs, and then
 * reads the outcome back either from the stub server's tables (user_follows, friend_requests) or
 * from the page's tab lists through rows(). The stub server is shared and reset before each test.
 * A journal account (user_type 2) follows on a click and unfollows after a CommonDialog
 * confirmation. An ordinary account gets an ApplyFriendsDialog instead.
 */
package com.peltanix.science.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.me.periodical.PeriodicalListFragment;
import com.peltanix.science.ui.user_edit_profile.UserEditProfileActivity;
import com.peltanix.science.utils.ApplyFriendsDialog;
import com.peltanix.science.utils.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PersonalInfoActivityTest {
    private StubServer server;
    /**
     * Shadow of the application, used to read the intents the page starts.
     */
    private ShadowApplication app;
    /**
     * The map from Me.login in start(); open() compares against this exact object.
     */
    private Map<String, Object> me;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        me = Me.login("13800009201", "韩松");
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The profile page as IntentUtils opens it. */
    private PersonalInfoActivity open(Map<String, Object> u) {
        // isMyself comes from identity (u == me), not equals, so only the very map held in me
        // opens as the own page.
        Intent i = new Intent().putExtra("isMyself", u == me).putExtra("userId", Me.id(u));
        PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class, i).setup().get();
        TextView name = a.findViewById(R.id.tv_name);
        // Tests act only after the name has been filled in, so the profile answer is already on
        // screen when they click.
        Idle.until(() -> name.getText().length() > 0);
        return a;
    }

    @Test
    public void theOwnPageLeadsToTheDetailsAndTheEditor() {
        PersonalInfoActivity a = open(me);
        assertEquals("韩松", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        // The second line joins the workplace and the job title with two spaces.
        assertEquals("清华大学  教授", ((TextView) a.findViewById(R.id.tv_from)).getText().toString());
        a.findViewById(R.id.tv_more_info).performClick();
        assertEquals(PersonalMoreInfoActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.ll_report).performClick();
        assertEquals(UserEditProfileActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aJournalIsFollowedAndUnfollowedAfterConfirming() {
        Map<String, Object> journal = Me.user("13800009202", "物理学报");
        // With user_type 2 the account is treated as a journal, so the follow click below writes a
        // user_follows row directly instead of opening a friend-request dialog.
        journal.put("user_type", 2);
        PersonalInfoActivity a = open(journal);
        a.findViewById(R.id.iv_follow).performClick();
        Idle.until(() -> server.db.table("user_follows").size() == 1);
        Me.settle(300);
        // A second click on the now-followed journal does not unfollow at once; it opens a
        // CommonDialog, and only its ensure button removes the row.
        a.findViewById(R.id.iv_follow).performClick();
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ensure).performClick();
        Idle.until(() -> server.db.table("user_follows").isEmpty());
    }

    @Test
    public void aFriendRequestCarriesTheUsersNameAndAnEmptyOneIsRefused() {
        Map<String, Object> other = Me.user("13800009203", "白露");
        PersonalInfoActivity a = open(other);
        a.findViewById(R.id.iv_follow).performClick();
        ApplyFriendsDialog d = (ApplyFriendsDialog) ShadowDialog.getLatestDialog();
        EditText text = d.findViewById(R.id.et_apply_info);
        // The dialog's message is prefilled from the logged-in user's name.
        assertEquals("我是韩松", text.getText().toString());
        // A message of only a space is refused: after ensure the dialog is still showing and
        // friend_requests stays empty.
        text.setText(" ");
        d.findViewById(R.id.tv_ensure).performClick();
        assertTrue(d.isShowing());
        text.setText("我是韩松，想和您交流");
        d.findViewById(R.id.tv_ensure).performClick();
        Idle.until(() -> server.db.table("friend_requests").size() == 1);
        // The stored validMessages equals the edited text exactly.
        assertEquals("我是韩松，想和您交流", server.db.table("friend_requests").get(0).get("validMessages"));
    }

    @Test
    public void aDisabledAccountShowsOnlyItsState() {
        Map<String, Object> other = Me.user("13800009204", "停用者");
        // status 2 is the disabled state, which only fills tv_status with dt_user_disable_str. The
        // page is built directly because open() waits on tv_name.
        other.put("status", 2);
        PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent().putExtra("isMyself", false).putExtra("userId", Me.id(other))).setup().get();
        TextView state = a.findViewById(R.id.tv_status);
        Idle.until(() -> state.getText().length() > 0);
        assertEquals(a.getString(R.string.dt_user_disable_str), state.getText().toString());
    }

    /** The rows the page's tab of this kind shows. */
    private static int rows(PersonalInfoActivity a, Class<? extends Fragment> tab) {
        // Takes the first attached fragment of the given class that has a view. It returns its
        // BaseQuickAdapter's data size, or 0 while no adapter is set.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recycler_layout);
                return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
            }
        // -1 means no such tab has a view yet. An exact-count wait keeps waiting in that case as
        // well as on 0.
        return -1;
    }

    @Test
    public void theTabsShowTheUsersPostsAndLivesAndAJournalsPapers() {
        // the anchor of the staff's live 501 wrote one post in a circle
        Map<String, Object> anchor = Me.user("13900000101", "张明远");
        // The post is inserted straight into the club_subjects table, so the posts tab of this
        // user must list exactly this one row.
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("clubId", 1);
        post.put("userId", anchor.get("id"));
        post.put("title", "单细胞测序的新方法");
        post.put("content", "分享一个新的建库流程");
        post.put("pics", List.of());
        post.put("topicIds", List.of());
        post.put("topStatus", 0);
        server.db.insert("club_subjects", post);
        PersonalInfoActivity a = open(anchor);
        // The posts tab and the lives tab load independently, so both counts are awaited together.
        Idle.until(() -> rows(a, CommonArticlesListFragment.class) == 1 && rows(a, MyLiveListFragment.class) == 1);

        Map<String, Object> journal = Me.user("13800009204", "Nature");
        journal.put("user_type", 2);
        // The expected paper count is taken from the server's own papers table for this periodical
        // rather than fixed. The later assertTrue rejects a wait that passed on zero.
        long papers = server.db.where("papers", p -> "Nature".equals(p.get("periodical"))).size();
        PersonalInfoActivity j = open(journal);
        Idle.until(() -> rows(j, PeriodicalListFragment.class) == papers);
        assertTrue(papers > 0);
    }

    @Test
    public void theUsersOwnComingLiveOffersNoBooking() {
        // Setting the anchorMobile of live 502 to the logged-in user's mobile puts that live in
        // the user's own lives tab.
        server.db.byId("lives", 502).put("anchorMobile", me.get("mobile"));
        PersonalInfoActivity a = open(me);
        Idle.until(() -> rows(a, MyLiveListFragment.class) == 1);
        Me.layout(a);
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof MyLiveListFragment) {
                // findViewHolderForAdapterPosition returns null for a row that has no laid-out
                // view, so the activity is laid out just before.
                RecyclerView list = f.getView().findViewById(R.id.recycler_layout);
                View book = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_subscribe);
                // On the user's own coming live the booking icon is GONE.
                assertEquals(View.GONE, book.getVisibility());
            }
    }
}
