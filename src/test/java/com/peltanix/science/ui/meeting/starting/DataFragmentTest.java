/*
 * One Robolectric test of importing library items into the materials of a live meeting. The
 * owner's library gets two rows, the meeting is created, started and joined through the server,
 * and only then is the room activity built with the extras it reads. The test opens the data
 * panel, switches it to the library, imports one item and checks the toasts, the count label, the
 * materials list and the server table. It then imports the same item again and expects the
 * materials table to hold it only once.
 */
package com.peltanix.science.ui.meeting.starting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.meeting.Meetings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DataFragmentTest {

    /**
     * The url is set for type 1 only, built from objectId. createTime is now minus objectId, so
     * item 11 is one second newer than item 12; position 1 of the library list then holds item 12,
     * whose title the materials table is checked for later.
     */
    private static void libraryItem(Map<String, Object> owner, int type, int objectId, String title) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", owner.get("id"));
        row.put("type", type);
        row.put("objectId", objectId);
        row.put("title", title);
        row.put("url", type == 1 ? "http://127.0.0.1/files/" + objectId + ".pdf" : null);
        row.put("createTime", System.currentTimeMillis() / 1000 - objectId);
        StubServer.shared().db.insert("user_library", row);
    }

    @Test
    public void itemsOfTheLibraryAreImportedIntoTheMeeting() {
        // Reset here because this class has no setUp.
        StubServer.shared().reset();
        // Granted up front so the room activity finds both permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Map<String, Object> me = Meetings.login("13900000001", "张三");
        libraryItem(me, 1, 11, "实验记录.pdf");
        libraryItem(me, 3, 12, "石墨烯综述");
        JsonObject m = Meetings.create(me, "课题组周会");
        int num = m.get("meeting_num").getAsInt();
        Meetings.call(me, "meeting/meeting/start", "{\"meeting_num\":" + num + "}");
        Meetings.call(me, "meeting/meeting/center", "{\"meeting_num\":" + num + ",\"mc_status\":1}");
        // The room id is passed as the meeting number's string, together with the group id and the
        // meeting id from create.
        StartingMeetingActivity room = Robolectric.buildActivity(StartingMeetingActivity.class, new Intent()
                .putExtra(StartingMeetingActivity.KEY_ROOM_ID, String.valueOf(num))
                .putExtra(StartingMeetingActivity.KEY_ROOM_TITLE, "课题组周会")
                .putExtra(StartingMeetingActivity.KEY_GROUP_ID, m.get("group_id").getAsString())
                .putExtra(StartingMeetingActivity.KEY_MEETING_ID, m.get("id").getAsInt())).setup().get();
        // Waits until the room's list holds one entry before the panel is opened.
        Idle.until(() -> room.list.size() == 1);

        room.findViewById(R.id.ll_data).performClick();
        // The fragment is reached through its static getInstance and shows after a delay, hence
        // runUntil with the clock running.
        Meetings.runUntil(() -> DataFragment.getInstance() != null && DataFragment.getInstance().getView() != null);
        View data = DataFragment.getInstance().getView();
        BaseQuickAdapter<?, ?> materials = (BaseQuickAdapter<?, ?>) ((RecyclerView) data.findViewById(R.id.recycler_layout)).getAdapter();

        data.findViewById(R.id.ll_import).performClick();
        assertEquals("资料库", ((TextView) data.findViewById(R.id.tv_data_title)).getText().toString());
        RecyclerView library = data.findViewById(R.id.recycler_layout_library);
        Idle.until(() -> ((BaseQuickAdapter<?, ?>) library.getAdapter()).getData().size() == 2);
        // With nothing selected, the toast is read at once without any wait.
        data.findViewById(R.id.tv_import_data).performClick();
        assertEquals("请先选择要导入的资料", Meetings.toast());

        // Laying out the whole window binds the library rows, so position 1 has a view holder.
        Meetings.layout(data.getRootView());
        ((CheckBox) library.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_data)).setChecked(true);
        // The button label counts the checked items: one box gives 1.
        assertEquals("导入（1）", ((TextView) data.findViewById(R.id.tv_import_data)).getText().toString());
        data.findViewById(R.id.tv_import_data).performClick();
        // Both the toast and the materials list must change before the panel is back on the
        // materials title.
        Idle.until(() -> "导入成功".equals(Meetings.toast()) && materials.getData().size() == 1);
        assertEquals("资料", ((TextView) data.findViewById(R.id.tv_data_title)).getText().toString());
        assertEquals("石墨烯综述", StubServer.shared().db.table("meeting_materials").get(0).get("title"));

        // imported again, it is still there once
        data.findViewById(R.id.ll_import).performClick();
        CheckBox box = library.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_data);
        // Reopening the library clears the earlier check, which takes some clock time.
        Meetings.runUntil(() -> !box.isChecked());
        box.setChecked(true);
        // Clearing toasts keeps the first import's identical toast from ending the wait early.
        ShadowToast.reset();
        data.findViewById(R.id.tv_import_data).performClick();
        Idle.until(() -> "导入成功".equals(Meetings.toast()));
        // The repeated import still leaves a single row in the table.
        assertEquals(1, StubServer.shared().db.table("meeting_materials").size());
    }
}
