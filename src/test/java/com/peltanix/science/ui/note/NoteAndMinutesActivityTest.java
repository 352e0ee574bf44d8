/*
 * Tests the notes-and-minutes list, the publish screen and the note detail against StubServer.
 * login() sets a stub user's token in ProfileManager, so later requests run as that user. A screen
 * opened by a click is read from the shadow's next started intent and built by hand. As a result
 * the list, the editor and the detail are live activities at the same time, and the list is
 * checked to refresh after each save or delete. The server is never reset in this class, so each
 * test uses its own phone and therefore its own notes.
 */
package com.peltanix.science.ui.note;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.found.FoundFragmentTest;
import com.peltanix.science.ui.knowledge.database.DatabaseActivityTest;
import com.peltanix.science.ui.publish.PublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Notes and minutes: the list and its filter, a new note, a note's detail, edit and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class NoteAndMinutesActivityTest {

    /**
     * Gets the stub user for the phone, logs them in on the server and stores the token. Returns
     * the user row so a test can match notes by its id.
     */
    private Map<String, Object> login(String phone) {
        StubServer server = StubServer.shared();
        Map<String, Object> me = server.db.userForPhone(phone);
        ProfileManager.getInstance().setToken(server.db.login(me));
        return me;
    }

    @Test
    public void aNewNoteIsWrittenFromTheListAndOneWithNeitherTitleNorBodyIsRefused() {
        login("13700001005");
        NoteAndMinutesActivity list = Robolectric.buildActivity(NoteAndMinutesActivity.class).setup().get();
        // The add button only starts PublishActivity. The intent is taken from the list's shadow
        // and the editor is built from it.
        list.findViewById(R.id.linear_add_notes).performClick();
        Intent write = shadowOf(list).getNextStartedActivity();
        PublishActivity p = Robolectric.buildActivity(PublishActivity.class, write).setup().get();
        // With an empty title and body, saving is refused with a toast and the editor stays open.
        p.findViewById(R.id.tv_right).performClick();
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.et_title)).setText("组会记录");
        ((EditText) p.findViewById(R.id.et_content)).setText("讨论了实验方案");
        p.findViewById(R.id.tv_right).performClick();
        // After a good save the editor finishes. The list, still alive, must then show the new
        // row.
        Idle.until(p::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = list.findViewById(R.id.recycler_layout);
        Idle.until(() -> FoundFragmentTest.row(rows, "组会记录") != null);
    }

    @Test
    public void theMeetingFilterShowsMeetingNotesAndANoteIsEditedThenDeletedFromItsDetail() {
        Map<String, Object> me = login("13700001006");
        // Notes are saved directly through RetrofitService. The second note differs in its
        // non-empty fourth argument and its last argument 2, and it is the only one the meeting
        // filter keeps below.
        DatabaseActivityTest.await(RetrofitService.saveNotes("读书笔记", "<p>第三章要点</p>", "", "", 1));
        DatabaseActivityTest.await(RetrofitService.saveNotes("课题会纪要", "<p>分工</p>", "", "623145001", 2));
        NoteAndMinutesActivity list = Robolectric.buildActivity(NoteAndMinutesActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_layout);
        // Waits for both the adapter count and the laid-out child count, so FoundFragmentTest.row
        // can find the rows.
        Idle.until(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2);
        list.findViewById(R.id.linear_down_up).performClick();
        // The filter opens as a PopupWindow, which is fetched from the application shadow.
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        filter.getContentView().findViewById(R.id.tv_meeting_notes).performClick();
        Idle.until(() -> rows.getAdapter().getItemCount() == 1 && FoundFragmentTest.row(rows, "课题会纪要") != null);
        // The filter is opened again because it is a fresh popup each time. Choosing all notes
        // brings both rows back.
        list.findViewById(R.id.linear_down_up).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_all_notes).performClick();
        Idle.until(() -> rows.getAdapter().getItemCount() == 2 && FoundFragmentTest.row(rows, "读书笔记") != null);

        FoundFragmentTest.row(rows, "读书笔记").performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        NoteAndMinutesDetailActivity detail = Robolectric.buildActivity(NoteAndMinutesDetailActivity.class, open).setup().get();
        TextView body = detail.findViewById(R.id.tv_note_content);
        // The detail loads asynchronously. The stored HTML paragraph appears as its plain text,
        // without the tags.
        Idle.until(() -> body.length() > 0);
        assertEquals("第三章要点", body.getText().toString());
        assertEquals("读书笔记", ((TextView) detail.findViewById(R.id.tv_note_title)).getText().toString());

        // linear_all opens the editor with the note's current title already filled in.
        detail.findViewById(R.id.linear_all).performClick();
        PublishActivity edit = Robolectric.buildActivity(PublishActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("读书笔记", ((EditText) edit.findViewById(R.id.et_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_title)).setText("读书笔记（二）");
        edit.findViewById(R.id.tv_right).performClick();
        Idle.until(edit::isFinishing);
        // The note id is read from the extra the list put on the detail's intent. The stub row is
        // then polled until the new title is stored.
        int id = open.getIntExtra(NoteAndMinutesDetailBean.INTENT_STRING, 0);
        Idle.until(() -> "读书笔记（二）".equals(StubServer.shared().db.byId("notes", id).get("title")));

        // Deleting asks for confirmation first. Afterwards the detail finishes, the list falls to
        // one row, and the user owns one note in the stub.
        detail.findViewById(R.id.iv_right_drawable).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        Idle.until(detail::isFinishing);
        assertEquals("刪除成功", ShadowToast.getTextOfLatestToast());
        Idle.until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, StubServer.shared().db.where("notes", r -> me.get("id").equals(r.get("userId"))).size());
    }
}
