/*
 * Tests the contacts search screen against StubServer. Each test resets the server and clears the
 * token, then signs in a seeded member. The first test opens the screen with a keyword extra and
 * asks the first result to be a friend, then checks that the server stored the request. The second
 * test types keywords into the box and submits them with the search editor action. It checks that
 * a new keyword replaces the results and that a reused row shows the new member's workplace.
 */
package com.peltanix.science.ui.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.SearchUserListBean;
import com.peltanix.science.bean.UserModel;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.register.RegisterSixActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SearchContactsActivityTest {
    private StubServer server;

    @Before
    public void start() {
        // The server is reset and the token emptied before each test, so no members, requests or
        // sign-in carry over.
        server = StubServer.shared();
        server.reset();
        ProfileManager.getInstance().setToken("");
    }

    /**
     * Returns the same map it edits, so callers can read the member's server-assigned id.
     */
    private Map<String, Object> member(String phone, String name) {
        Map<String, Object> u = server.db.userForPhone(phone);
        u.put("real_name", name);
        return u;
    }

    private static int data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void aMemberFoundByNameIsAskedToBeAFriend() {
        // Two members match 王 while the signed-in user does not, so the list should show exactly
        // two rows.
        Map<String, Object> other = member("13700000011", "王研究员");
        member("13700000012", "王助理");
        Map<String, Object> me = member("13700000010", "李同学");
        // login returns a token for that member; storing it signs the app in as 李同学.
        ProfileManager.getInstance().setToken(server.db.login(me));
        UserModel model = new UserModel();
        model.userName = "李同学";
        // A user model carrying the name is stored next to the token before the screen opens.
        ProfileManager.getInstance().setUserModel(model);
        // Passing keyword as an extra makes the screen search on open, without typing.
        SearchContactsActivity search = Robolectric.buildActivity(SearchContactsActivity.class,
                new Intent().putExtra("keyword", "王")).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler_layout);
        Idle.until(() -> data(list) == 2);
        // Lays out the screen so row 0 has a view holder before its add button is clicked.
        RegisterSixActivityTest.layout(search);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add).performClick();
        // Adding opens a confirmation dialog; its ensure button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        Idle.until(() -> "已发送申请".equals(ShadowToast.getTextOfLatestToast()));
        // Both sides are compared as strings because targetUserId may be stored as a different
        // number type. For example, id 2 held as Integer and as Long both become "2".
        assertEquals(1, server.db.where("friend_requests", r -> String.valueOf(r.get("targetUserId"))
                .equals(String.valueOf(((Number) other.get("id")).longValue()))).size());
    }

    @Test
    public void aSecondSearchAsksTheServerWithTheNewKeyword() {
        member("13700000013", "赵老师");
        Map<String, Object> me = member("13700000014", "钱同学");
        ProfileManager.getInstance().setToken(server.db.login(me));
        SearchContactsActivity search = Robolectric.buildActivity(SearchContactsActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler_layout);
        EditText box = search.findViewById(R.id.mSearchEt);
        // Submitting an empty box raises the search-content toast and sends nothing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        box.setText("赵");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One member matches 赵, so the list settles at one row.
        Idle.until(() -> data(list) == 1);

        // the row that showed a member with no workplace shows the next one's workplace
        member("13700000015", "孙老师").put("workplace", "物理所");
        RegisterSixActivityTest.layout(search);
        box.setText("孙");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The row count is 1 both before and after this search. Waiting on the bean's showInfo is
        // what proves that the new results replaced the old ones.
        Idle.until(() -> data(list) == 1 && "物理所".equals(((SearchUserListBean.DataBean.ItemsBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getShowInfo()));
        // Laying out again rebinds the row that earlier showed 赵老师, who has no workplace.
        RegisterSixActivityTest.layout(search);
        TextView info = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_user_show_info);
        assertEquals("物理所", info.getText().toString());
        // The info view must be visible again. A row reused from a member without a workplace must
        // not stay hidden.
        assertEquals(View.VISIBLE, info.getVisibility());
    }
}
