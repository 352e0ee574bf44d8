/*
 * Tests private letters between two users of the stub server. It covers sending, the receiver's
 * record list with the newest letter first, and opening a letter in full, which marks it read. It
 * also covers the write screen's rules: send disabled while empty, titles capped at 50 characters,
 * and no letters to oneself. Helpers sign a user in by token and user id, build screens with one
 * int extra, and force a layout so the list's view holders exist.
 */
package com.peltanix.science.ui.letter;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PersonalLetterTest {
    private StubServer server;
    private Map<String, Object> zhang;
    private Map<String, Object> li;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        zhang = user("13800000701", "张三");
        li = user("13800000702", "李四");
    }

    /**
     * Looks up the stub user for a phone and sets real_name on the returned map.
     */
    private Map<String, Object> user(String phone, String name) {
        Map<String, Object> u = server.db.userForPhone(phone);
        u.put("real_name", name);
        return u;
    }

    /**
     * Sets the token and the stored user id to the same user; the id is stored as the decimal
     * string of its numeric value.
     */
    private void login(Map<String, Object> u) {
        ProfileManager.getInstance().setToken(server.db.login(u));
        ProfileManager.getInstance().setUserId(String.valueOf(((Number) u.get("id")).longValue()));
    }

    /**
     * Ids come back as some Number type, so intValue turns them into the int the extras take.
     */
    private static int id(Map<String, Object> u) {
        return ((Number) u.get("id")).intValue();
    }

    private static Intent with(Class<?> screen, String key, int value) {
        return new Intent(MainApplication.getInstance(), screen).putExtra(key, value);
    }

    /**
     * Measures and lays out the window at a fixed 1080 by 1920. RecyclerView creates view holders
     * only during layout, so without this findViewHolderForAdapterPosition would return null.
     */
    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Opens the write screen addressed to a user through toId and fills in title and content; the
     * caller taps send.
     */
    private CreatePersonalLetterActivity write(Map<String, Object> to, String title, String content) {
        CreatePersonalLetterActivity a = Robolectric.buildActivity(CreatePersonalLetterActivity.class,
                with(CreatePersonalLetterActivity.class, "toId", id(to))).setup().get();
        ((EditText) a.findViewById(R.id.et_letter_title)).setText(title);
        ((EditText) a.findViewById(R.id.et_letter_content)).setText(content);
        return a;
    }

    @Test
    public void aLetterIsWrittenThenReadInTheRecordAndInFull() {
        login(zhang);
        CreatePersonalLetterActivity first = write(li, "合作邀请", "想请您参加下周的组会");
        first.findViewById(R.id.tv_right).performClick();
        Idle.until(first::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The second letter has an empty title, so content alone is enough to send.
        CreatePersonalLetterActivity second = write(li, "", "会议地点在三楼");
        second.findViewById(R.id.tv_right).performClick();
        Idle.until(second::isFinishing);

        login(li);
        PersonalLetterRecordActivity record = Robolectric.buildActivity(PersonalLetterRecordActivity.class,
                with(PersonalLetterRecordActivity.class, "friendId", id(zhang)).putExtra("name", "张三")).setup().get();
        RecyclerView list = record.findViewById(R.id.recycler_layout);
        // Two letters were sent; position 0 is expected to be the later one, so the record lists
        // the newest first.
        Idle.until(() -> list.getAdapter().getItemCount() == 2);
        layout(record);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("会议地点在三楼", ((TextView) newest.findViewById(R.id.tv_content)).getText().toString());
        newest.performClick();
        Intent open = shadowOf(record).getNextStartedActivity();
        assertEquals(PersonalLetterDetailActivity.class.getName(), open.getComponent().getClassName());

        // Position 1 is the first letter. Its detail is expected to fill the title once loaded,
        // and opening it sets read to 1 in the stub table.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        PersonalLetterDetailActivity detail = Robolectric.buildActivity(PersonalLetterDetailActivity.class,
                shadowOf(record).getNextStartedActivity()).setup().get();
        TextView title = detail.findViewById(R.id.tv_letter_title);
        Idle.until(() -> title.getText().length() > 0);
        assertEquals("合作邀请", title.getText().toString());
        assertEquals("想请您参加下周的组会", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(1, server.db.where("private_letters", r -> "合作邀请".equals(r.get("title"))).get(0).get("read"));
    }

    @Test
    public void sendIsOffUntilSomethingIsWrittenTitlesStopAtFiftyAndALetterToOneselfIsRefused() {
        login(zhang);
        CreatePersonalLetterActivity a = Robolectric.buildActivity(CreatePersonalLetterActivity.class,
                with(CreatePersonalLetterActivity.class, "toId", id(zhang))).setup().get();
        // Send starts disabled while both fields are empty.
        assertFalse(a.findViewById(R.id.tv_right).isEnabled());
        EditText title = a.findViewById(R.id.et_letter_title);
        // "标题很长" is 4 characters, so 13 repeats give 52. The field keeps 50 and shows the limit
        // toast, and the non-empty title turns send on.
        title.setText("标题很长".repeat(13));
        assertEquals(50, title.getText().length());
        assertEquals("标题最大数为50", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.tv_right).isEnabled());
        // The letter is addressed to the signed-in user, so the send is refused with a toast, the
        // screen stays open and no letter row is written.
        a.findViewById(R.id.tv_right).performClick();
        Idle.until(() -> "不能给自己发私信".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        assertTrue(server.db.table("private_letters").isEmpty());
    }
}
