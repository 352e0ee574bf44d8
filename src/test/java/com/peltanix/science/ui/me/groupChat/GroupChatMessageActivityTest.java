/*
 * Builds one group conversation on the IM stub and checks that the conversation list shows it and
 * opens it. The user logs in to the app and to the IM service, asks the server for club 1's
 * details, then two members join "club_1" and one of them sends a message. The list must show one
 * row carrying the group name, a bracketed count and the message text. Clicking the row starts the
 * chat screen, which shows the group title and a member count of two.
 */
package com.peltanix.science.ui.me.groupChat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.me.Me;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** The list of the user's chats (IM conversations). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class GroupChatMessageActivityTest {

    @Test
    public void aGroupsChatIsListedWithItsUnreadMessageAndOpens() {
        Map<String, Object> me = Me.login("13800007461", "王五");
        // The IM login callbacks are left empty, so a failed login does not stop the test here;
        // later waits would simply never be met.
        V2TIMManager.getInstance().login(Me.id(me), "sig", new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // the club's page asks for its group first: the server names it on the IM service
        AtomicBoolean asked = new AtomicBoolean();
        RetrofitService.getClubExtendDetail(1).subscribe(b -> asked.set(true));
        // Waits for the club detail response before joining the group, following the order the
        // comment above describes.
        Idle.until(asked::get);
        // Both the user and "3002" join "club_1"; "3002" then sends the only message, so the user
        // has one message in the group.
        ImCloud.joinGroup(Me.id(me), "club_1");
        ImCloud.joinGroup("3002", "club_1");
        ImCloud.send("3002", ImCloud.textMessage("周五组会改到下午"), null, "club_1");

        GroupChatMessageActivity a = Robolectric.buildActivity(GroupChatMessageActivity.class).setup().get();
        // Waits until the list holds exactly one conversation; the rows load asynchronously.
        Idle.until(() -> Me.count(a, R.id.conversation_list) == 1);
        // Lays out the activity so the RecyclerView creates view holders; without a layout,
        // findViewHolderForAdapterPosition returns null.
        Me.layout(a);
        RecyclerView list = a.findViewById(R.id.conversation_list);
        ViewGroup row = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView;
        // The bracketed number here is 1, matching the single message sent, while the group has
        // two members.
        assertEquals("凝聚态物理交流圈 (1)", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("周五组会改到下午", ((TextView) row.getChildAt(1)).getText().toString());
        row.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        // The started intent is fed straight into a new chat activity, so the chat info it carries
        // is what that screen reads.
        GroupChatMessageDetailActivity chat = Robolectric.buildActivity(GroupChatMessageDetailActivity.class, open).setup().get();
        TextView count = chat.findViewById(R.id.tv_count);
        // In the chat screen the count reads "(2)", the two members who joined, and it arrives
        // asynchronously.
        Idle.until(() -> "(2)".contentEquals(count.getText()));
        assertEquals("凝聚态物理交流圈", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
    }
}
