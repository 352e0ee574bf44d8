/*
 * Drives the message centre, the friend request list and the friends list through Robolectric,
 * against a stub server and the IM SDK. Helpers log a user in on both the app and the IM side,
 * insert friend request rows straight into the server's table, and compare the latest toast. Each
 * test builds its screens and waits with Idle.until for the asynchronous answers before asserting
 * on views. Order matters: the receiver is logged in before the centre that reads their requests
 * is built, and the centre gets a second to settle its opening fetches before a request is passed
 * or a newer one is added. One test swaps a server route inside a try block and puts the kept
 * handler back in finally.
 */
package com.peltanix.science.ui.contacts.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.me.Me;
import com.peltanix.science.ui.me.PersonalInfoActivity;
import com.peltanix.science.ui.me.groupChat.GroupChatMessageDetailActivity;
import com.peltanix.science.utils.ApplyFriendsDialog;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** The message centre (friend requests, likes counted, the chats) and the friends' screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MessageActivityTest {
    /**
     * Every instance gets its server from StubServer.shared(); request rows go into its db, and
     * one test replaces one of its routes.
     */
    private final StubServer server = StubServer.shared();

    /** The user, logged in on the app and on the IM service. */
    private static Map<String, Object> login(String phone, String name) {
        Map<String, Object> u = Me.login(phone, name);
        // The IM login answers through callbacks that ignore both outcomes, so success is
        // confirmed only by the poll below on getLoginUser.
        V2TIMManager.getInstance().login(Me.id(u), "sig", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // A failed IM login shows up only here, as a wait that never ends, because onError does
        // nothing.
        Idle.until(() -> Me.id(u).equals(V2TIMManager.getInstance().getLoginUser()));
        return u;
    }

    /** A request from one user to another, as user/friend/apply keeps it. */
    private void request(Map<String, Object> from, Map<String, Object> to, String message) {
        // The row goes straight into the friend_requests table, so no request route runs and no
        // toast appears; a screen sees the row only when it next asks the server.
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", from.get("id"));
        r.put("targetUserId", to.get("id"));
        r.put("validMessages", message);
        r.put("status", 1);
        r.put("read", 0);
        server.db.insert("friend_requests", r);
    }

    private static boolean toast(String text) {
        // String.valueOf turns a null latest-toast text into the string "null", so the comparison
        // returns false instead of throwing.
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRequestMadeOnAPersonsPageIsPassedInTheCentreAndMakesFriends() {
        Map<String, Object> zhang = Me.user("13800007401", "张三");
        // Only the requester is logged in while the request is made; the receiver's full login, IM
        // included, comes after the request is sent.
        Me.login("13800007402", "李四");
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent().putExtra("isMyself", false).putExtra("userId", Me.id(zhang))).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        // The name fills in once the profile answer arrives, and the follow tap waits for it.
        Idle.until(() -> name.getText().length() > 0);
        page.findViewById(R.id.iv_follow).performClick();
        // The text typed into this dialog comes back in the centre as the verification line, with
        // "验证信息：" in front of it.
        ApplyFriendsDialog d = (ApplyFriendsDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_apply_info)).setText("我是李四，想和您交流课题");
        d.findViewById(R.id.tv_ensure).performClick();
        Idle.until(() -> toast("好友申请已发出"));

        // The receiver logs in with the helper so the centre can also reach the IM service for its
        // conversation list.
        login("13800007401", "张三");
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TextView verify = a.findViewById(R.id.tv_verify_info);
        TextView count = a.findViewById(R.id.tv_friend_request_count);
        // The verification text and the count may be set at different times, so the poll waits
        // until both hold, the count being "1" for the single request.
        Idle.until(() -> "验证信息：我是李四，想和您交流课题".contentEquals(verify.getText()) && "1".contentEquals(count.getText()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_friend_request).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_like_count).getVisibility());
        // No IM messages exist for this user yet, so the empty-conversation placeholder is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_empty_conversation_list).getVisibility());
        // the page asks for the newest request twice as it opens (initInjector and onResume): the
        // second answer must land before the pass, or it shows the passed request again after it
        long opened = System.currentTimeMillis();
        Idle.until(() -> System.currentTimeMillis() - opened > 1000);

        a.findViewById(R.id.iv_pass).performClick();
        // The card is hidden once the pass is answered, and only then is the toast checked.
        Idle.until(() -> a.findViewById(R.id.linear_friend_request).getVisibility() == View.GONE);
        assertTrue(toast("好友已添加"));
        FriendsListActivity friends = Robolectric.buildActivity(FriendsListActivity.class).setup().get();
        TextView num = friends.findViewById(R.id.tv_friends_num);
        Idle.until(() -> "我的好友(1)".contentEquals(num.getText()));
        // The screen is laid out first so the list has view holders for the row lookup below.
        Me.layout(friends);
        RecyclerView list = friends.findViewById(R.id.recycler_friends);
        // The requester appears in the receiver's friend list, so passing made the two users
        // friends on the server.
        assertEquals("李四", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewerRequestFromSomeoneWithoutANameDoesNotShowThePreviousRequester() throws Exception {
        Map<String, Object> me = login("13800007431", "张三");
        Map<String, Object> li = Me.user("13800007432", "李四");
        // This request exists before the centre opens, so the first reading shows it with the
        // requester's name on the card.
        request(li, me, "我是李四");
        ActivityController<MessageActivity> c = Robolectric.buildActivity(MessageActivity.class).setup();
        View card = c.get().findViewById(R.id.pl_view);
        TextView verify = c.get().findViewById(R.id.tv_verify_info);
        Idle.until(() -> "验证信息：我是李四".contentEquals(verify.getText()));
        assertEquals("李四", ((TextView) card.findViewById(R.id.tv_user_name)).getText().toString());
        // the second answer of the opening (see above) lands first
        long opened = System.currentTimeMillis();
        Idle.until(() -> System.currentTimeMillis() - opened > 1000);
        // The second request is inserted after the opening fetches have settled; it is the newer
        // one, so the verify/new route returns it.
        request(Me.user("13800007433", "王五"), me, "我是新来的");
        // the newest request then comes without the requester's name
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        StubServer.Route kept = ((Map<String, StubServer.Route>) routes.get(server)).get("user/friend/verify/new");
        // The replacement calls the kept handler and blanks realName in its answer, so the newest
        // request arrives without the requester's name.
        server.route("user/friend/verify/new", req -> {
            Map<String, Object> r = (Map<String, Object>) kept.handle(req);
            r.put("realName", "");
            return r;
        });
        try {
            // Pausing and resuming runs onResume again, which asks for the newest request once
            // more.
            c.pause().resume();
            Idle.until(() -> "验证信息：我是新来的".contentEquals(verify.getText()));
            // With no name, the card is made INVISIBLE rather than keeping the earlier requester's
            // name beside the new message.
            assertEquals(View.INVISIBLE, card.getVisibility());
        } finally {
            // The route is restored in finally so the blanked name cannot reach later tests, even
            // if an assertion above fails.
            server.route("user/friend/verify/new", kept);
        }
    }

    @Test
    public void theRequestListIgnoresOneAndPassesAnotherAndOnlyThePassedIsAFriend() {
        Map<String, Object> me = login("13800007411", "张三");
        Map<String, Object> li = Me.user("13800007412", "李四");
        request(li, me, "我是李四");
        request(Me.user("13800007413", "赵六"), me, "我是赵六");
        FriendsRequestListActivity a = Robolectric.buildActivity(FriendsRequestListActivity.class).setup().get();
        // Both inserted requests must be rows before any button is tapped.
        Idle.until(() -> Me.count(a, R.id.recycler_layout) == 2);
        Me.row(a, R.id.recycler_layout, 0, R.id.iv_ignore).performClick();
        // Ignoring keeps the row in the list and shows its ignored label instead of the buttons.
        Idle.until(() -> toast("好友请求已忽略") && Me.row(a, R.id.recycler_layout, 0, R.id.tv_ignore).getVisibility() == View.VISIBLE);
        Me.row(a, R.id.recycler_layout, 1, R.id.iv_pass).performClick();
        Idle.until(() -> toast("好友已添加") && Me.row(a, R.id.recycler_layout, 1, R.id.tv_added).getVisibility() == View.VISIBLE);
        // The history helper lists the newest first, so index 0 is the text the pass sent to the
        // requester over IM.
        assertEquals("我通过了你的好友请求", history(Me.id(li)).get(0));

        FriendsListActivity friends = Robolectric.buildActivity(FriendsListActivity.class).setup().get();
        TextView num = friends.findViewById(R.id.tv_friends_num);
        // A count of one shows that the ignored requester did not become a friend.
        Idle.until(() -> "我的好友(1)".contentEquals(num.getText()));
    }

    @Test
    public void theChatsListTheirUnreadMessagesAndOpenTheChat() {
        Map<String, Object> me = login("13800007421", "张三");
        // Two text messages reach the user from another IM account, and the user joins a group
        // before the centre is opened.
        ImCloud.send("3002", ImCloud.textMessage("明天的组会改到下午"), Me.id(me), null);
        ImCloud.send("3002", ImCloud.textMessage("三楼会议室"), Me.id(me), null);
        ImCloud.joinGroup(Me.id(me), "club_1");
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView chats = a.findViewById(R.id.conversation_list);
        // The list is expected to hold a single conversation row once the IM answers come in.
        Idle.until(() -> chats.getAdapter().getItemCount() == 1);
        Me.layout(a);
        TextView row = (TextView) ((ViewGroup) chats.findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
        // The row's first child ends with the unread count in parentheses, two for the two
        // messages; the full text is the failure message.
        assertTrue(row.getText().toString(), row.getText().toString().endsWith("(2)"));
        assertEquals(View.GONE, a.findViewById(R.id.linear_empty_conversation_list).getVisibility());
        chats.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click's intent is recorded by the shadow instead of starting a screen, and it is
        // read back here.
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupChatMessageDetailActivity.class.getName(), chat.getComponent().getClassName());
    }

    /** The texts of the user's chat with peer, the newest first. */
    private static List<String> history(String peer) {
        AtomicReference<List<String>> got = new AtomicReference<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, 100, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<String> out = new ArrayList<>();
                // Each message is read through its text element, so the history is expected to
                // hold only text messages.
                for (V2TIMMessage m : messages) out.add(m.getTextElem().getText());
                got.set(out);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // The callback may come later, so the result is polled until set; onError leaves it null,
        // so that wait would not end.
        Idle.until(() -> got.get() != null);
        return got.get();
    }
}
