/*
 * Exercises the chat screen against the stub server and the IM stub, covering one-to-one text
 * chat, a group chat, drawn custom messages, a screen with no chat, and sending a library file.
 * Before each test the server and the IM stub are reset, a user is logged in to the server with
 * its token stored in the profile cache, and the same id logs in to IM. The helpers build the chat
 * intent, lay out the window at a fixed size, and collect the visible message texts depth-first.
 * They also fetch the one-to-one history, tap a message's clickable ancestor, and check whether
 * the library dialog is showing. Most checks wait through Idle.until because IM and server replies
 * arrive asynchronously.
 */
package com.peltanix.science.ui.me.groupChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.importphonefile.ImportFileActivity;
import com.peltanix.science.ui.search.SearchDetailActivity;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class GroupChatMessageDetailActivityTest {
    /**
     * Shared stub server, reset before each test so each test inserts its own rows.
     */
    private StubServer server;
    /**
     * The logged-in user's id as a string; this is the value IM logins, sends and member checks
     * use.
     */
    private String me;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        ImCloud.reset();
        // The token from the stub server's login is stored in the profile cache so the screen's
        // server calls run as this user.
        Map<String, Object> u = server.db.userForPhone("13800000721");
        ProfileManager.getInstance().setToken(server.db.login(u));
        // The id is read as a Number and turned into a long before String.valueOf, so a value
        // stored as Integer or Long yields the same digits.
        me = String.valueOf(((Number) u.get("id")).longValue());
        V2TIMManager.getInstance().login(me, "sig", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // Waits until the IM stub reports this id as the logged-in user; the callbacks are empty,
        // so this wait is the only check.
        Idle.until(() -> me.equals(V2TIMManager.getInstance().getLoginUser()));
    }

    /**
     * Packs a ChatInfo under the "chatInfo" extra; the tests pass type 1 for a one-to-one chat and
     * type 2 for a group.
     */
    private static Intent chat(int type, String id, String name) {
        ChatInfo info = new ChatInfo();
        info.setType(type);
        info.setId(id);
        info.setChatName(name);
        return new Intent(MainApplication.getInstance(), GroupChatMessageDetailActivity.class).putExtra("chatInfo", info);
    }

    /**
     * Measures and lays out a view tree at an exact 1080 by 1920 size, since the tests do no real
     * drawing pass and RecyclerView creates rows only after layout.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The texts of the chat's message rows. */
    private static List<String> rows(Activity a) {
        // The window must be laid out again on each call so that newly arrived messages get rows
        // before they are read.
        layout(a.getWindow().getDecorView());
        GroupChatLayout chat = a.findViewById(R.id.chat_layout);
        RecyclerView list = chat.getMessageLayout();
        List<String> out = new ArrayList<>();
        // Only rows attached to the RecyclerView are scanned, so messages scrolled out of the
        // 1920-pixel height would be missing.
        for (int i = 0; i < list.getChildCount(); i++) texts(list.getChildAt(i), out);
        return out;
    }

    /**
     * Walks the tree depth-first and appends each TextView's text in child order, so one row's
     * texts stay together and in order.
     */
    private static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Requests up to 100 one-to-one messages with the peer; a null last message asks the stub for
     * the list without a starting point.
     */
    private static List<V2TIMMessage> history(String peer) {
        AtomicReference<List<V2TIMMessage>> got = new AtomicReference<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, 100, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                got.set(messages);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // An error callback leaves the reference null, so this wait ends only through onSuccess.
        Idle.until(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void aOneToOneChatShowsWhatTheOtherSentAndSendsTheReply() {
        // 李四, under the name the server gave his IM account
        Map<String, Object> u = server.db.userForPhone("13800000722");
        // The real name is set before the IM account is registered, so the account carries the
        // name "李四".
        u.put("real_name", "李四");
        server.db.imAccount(u);
        String li = String.valueOf(((Number) u.get("id")).longValue());
        // The peer sends to this user's id with no group, which makes a one-to-one message.
        ImCloud.send(li, ImCloud.textMessage("明天的组会改到下午"), me, null);
        GroupChatMessageDetailActivity a = Robolectric.buildActivity(GroupChatMessageDetailActivity.class, chat(1, li, "李四")).setup().get();
        assertEquals("李四", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // The member count is hidden in a one-to-one chat.
        assertEquals(View.GONE, a.findViewById(R.id.tv_count).getVisibility());
        // Incoming rows are expected to read as sender name, colon, space, then text.
        Idle.until(() -> rows(a).contains("李四: 明天的组会改到下午"));

        GroupChatLayout chat = a.findViewById(R.id.chat_layout);
        // The input bar is the chat layout's second child: an EditText first, then the send
        // button.
        ViewGroup input = (ViewGroup) chat.getChildAt(1);
        ((EditText) input.getChildAt(0)).setText("好的，收到");
        input.getChildAt(1).performClick();
        Idle.until(() -> rows(a).contains("我: 好的，收到"));
        // The reply reaches the IM history, and the test reads it at index 0.
        assertEquals("好的，收到", history(li).get(0).getTextElem().getText());

        ImCloud.send(li, ImCloud.textMessage("三楼会议室"), me, null);
        // A message sent while the screen is open must appear without reopening it.
        Idle.until(() -> rows(a).contains("李四: 三楼会议室"));
    }

    @Test
    public void aGroupChatCountsItsMembersShortensALongNameAndIsLeftOnBack() {
        // Two members join the group, this user and "2002", so the count should read "(2)".
        ImCloud.joinGroup(me, "club_g1");
        ImCloud.joinGroup("2002", "club_g1");
        GroupChatMessageDetailActivity a = Robolectric.buildActivity(GroupChatMessageDetailActivity.class,
                chat(2, "club_g1", "凝聚态物理与量子材料青年学者交流群")).setup().get();
        // The 17-character name is cut to its first 15 characters followed by "...".
        assertEquals("凝聚态物理与量子材料青年学者交...", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        TextView count = a.findViewById(R.id.tv_count);
        Idle.until(() -> "(2)".equals(count.getText().toString()));
        a.findViewById(R.id.linear_back).performClick();
        Idle.until(a::isFinishing);
        // Leaving by the back button removes this user from the group on the IM stub.
        assertFalse(ImCloud.members("club_g1").contains(me));
    }

    @Test
    public void aPaperAndAFileFromTheOtherAreDrawnAndOpenTheirScreens() {
        // A custom message whose JSON has businessID "DT_loyi_paper" carries the title, authors
        // and translatedId drawn in the paper card.
        ImCloud.send("2002", ImCloud.customMessage(("{\"businessID\":\"DT_loyi_paper\",\"paperTitle\":\"拓扑超导的新证据\","
                + "\"paperAuthor\":\"张三, 李四\",\"translatedId\":\"77\"}").getBytes(StandardCharsets.UTF_8), "", null), me, null);
        // A custom message with businessID "DT_loyi_file" carries the name, size, type, URL and id
        // drawn in the file card.
        ImCloud.send("2002", ImCloud.customMessage(("{\"businessID\":\"DT_loyi_file\",\"fileName\":\"方案.docx\",\"fileSize\":\"12KB\","
                + "\"fileType\":\"docx\",\"fileUrl\":\"https://files.peltanix.example/library/9/a.docx\",\"fileId\":\"9\"}")
                .getBytes(StandardCharsets.UTF_8), "", null), me, null);
        GroupChatMessageDetailActivity a = Robolectric.buildActivity(GroupChatMessageDetailActivity.class, chat(1, "2002", "李四")).setup().get();
        Idle.until(() -> rows(a).containsAll(java.util.Arrays.asList("拓扑超导的新证据", "张三, 李四", "方案.docx", "12KB")));
        ShadowApplication app = shadowOf(MainApplication.getInstance());
        tapped(a, R.id.tv_paper_title);
        Intent paper = app.getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("77", paper.getStringExtra("translatedId"));
        tapped(a, R.id.tv_file_name);
        // The file tap starts its screen asynchronously, unlike the paper tap, so the test waits
        // before reading the intent.
        Idle.until(() -> app.peekNextStartedActivity() != null);
        Intent file = app.getNextStartedActivity();
        assertEquals(ImportFileActivity.class.getName(), file.getComponent().getClassName());
        // The file screen gets type 3 and the fileId from the message as its "id" extra.
        assertEquals(3, file.getIntExtra("type", 0));
        assertEquals("9", file.getStringExtra("id"));
    }

    /** Taps the message that shows the view id. */
    private static void tapped(Activity a, int id) {
        // Takes the first view with this id inside the message list, so only one message of each
        // kind should be present.
        View v = ((GroupChatLayout) a.findViewById(R.id.chat_layout)).getMessageLayout().findViewById(id);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void withoutAChatTheScreenCloses() {
        // The intent carries only a group id and no ChatInfo, and the screen closes itself during
        // setup.
        Intent onlyGroup = new Intent(MainApplication.getInstance(), GroupChatMessageDetailActivity.class).putExtra("groupId", "club_g1");
        assertTrue(Robolectric.buildActivity(GroupChatMessageDetailActivity.class, onlyGroup).setup().get().isFinishing());
    }

    @Test
    public void aFileOfTheLibraryIsSentIntoTheChat() {
        Map<String, Object> row = new LinkedHashMap<>();
        // The library row belongs to the logged-in user so that their library lists it.
        row.put("userId", Long.parseLong(me));
        row.put("type", 1);
        row.put("objectId", 5001);
        row.put("title", "样品测试报告.pdf");
        row.put("url", "https://files.peltanix.example/library/5001/report.pdf");
        row.put("size", "1.2MB");
        // The creation time is stored in seconds.
        row.put("createTime", System.currentTimeMillis() / 1000);
        server.db.insert("user_library", row);
        GroupChatMessageDetailActivity a = Robolectric.buildActivity(GroupChatMessageDetailActivity.class, chat(1, "2002", "李四")).setup().get();
        a.findViewById(R.id.tv_send_data).performClick();
        Idle.until(() -> ContactsDatabaseDialogOpen(a));
        // The dialog fragment is a child of the fragment in R.id.empty_view, found by its tag.
        RecyclerView library = ((DialogFragment) a.getSupportFragmentManager().findFragmentById(R.id.empty_view)
                .getChildFragmentManager().findFragmentByTag("ContactsDatabaseFragmentDialog")).getDialog().findViewById(R.id.recycler_layout_library);
        // Waits until the adapter holds exactly the one inserted row.
        Idle.until(() -> ((BaseQuickAdapter<?, ?>) library.getAdapter()).getData().size() == 1);
        // The dialog has its own view tree, so that tree's root is laid out for the row to get a
        // view holder.
        layout(library.getRootView());
        library.findViewHolderForAdapterPosition(0).itemView.performClick();
        Idle.until(() -> !history("2002").isEmpty());
        String data = new String(history("2002").get(0).getCustomElem().getData(), StandardCharsets.UTF_8);
        // The message data must be a file card naming the library file; the data is also passed as
        // the failure message.
        assertTrue(data, data.contains("\"businessID\":\"DT_loyi_file\"") && data.contains("样品测试报告.pdf"));
    }

    /** A turn of the screen recreates the chat; the library dialog closes and opens again. */
    @Test
    public void theLibraryDialogOutlivesARecreatedChat() {
        // The controller is kept because recreate works through it, not through the activity.
        org.robolectric.android.controller.ActivityController<GroupChatMessageDetailActivity> c = Robolectric.buildActivity(GroupChatMessageDetailActivity.class, chat(1, "2002", "李四")).setup();
        c.get().findViewById(R.id.tv_send_data).performClick();
        Idle.until(() -> ContactsDatabaseDialogOpen(c.get()));
        // Recreate destroys this activity and builds a new one, so c.get() afterwards returns a
        // different instance.
        c.recreate();
        GroupChatMessageDetailActivity b = c.get();
        b.findViewById(R.id.tv_send_data).performClick();
        // The dialog must open again from the new activity's button after the recreate.
        Idle.until(() -> ContactsDatabaseDialogOpen(b));
    }

    /**
     * Returns true only when the tagged dialog fragment exists with a showing dialog; the
     * container R.id.empty_view must hold a fragment, or the lookup fails.
     */
    private static boolean ContactsDatabaseDialogOpen(FragmentActivity a) {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentById(R.id.empty_view)
                .getChildFragmentManager().findFragmentByTag("ContactsDatabaseFragmentDialog");
        return d != null && d.getDialog() != null && d.getDialog().isShowing();
    }
}
