/*
 * Opens the more-circles list for a keyword as a signed-in user and waits for the one matching
 * circle. It joins that circle from its row and checks the toast, the row's member count and the
 * club_follows table.
 */
package com.peltanix.science.ui.search.circle.more_circles;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.adapter.MoreCirclesAdapter;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.SignedInUsers;
import com.peltanix.science.ui.article.ArticleDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** More circles found for a word: a circle joined from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MoreCirclesActivityTest {

    @Test
    public void theCirclesFoundAreListedAndOneIsJoined() {
        SignedInUsers.logIn("13700000451", "孙立");
        // The keyword arrives as an intent extra, so the list loads on open.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MoreCirclesActivity.class).putExtra("keyword", "科学");
        MoreCirclesActivity a = Robolectric.buildActivity(MoreCirclesActivity.class, i).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_layout);
        // The adapter is cast to MoreCirclesAdapter to read typed rows with getTitle.
        MoreCirclesAdapter circles = (MoreCirclesAdapter) list.getAdapter();
        Idle.until(() -> circles.getData().size() == 1);
        assertEquals("人工智能与科学计算", circles.getData().get(0).getTitle());

        // Lays out the activity so row 0 has a view holder whose join button can be clicked.
        ArticleDetailActivityTest.layout(a);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_circle_join).performClick();
        Idle.until(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // After joining, the row's count text is refreshed and ends with the member count 1.
        Idle.until(() -> ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_circle_count))
                .getText().toString().endsWith("1个成员"));
        // Exactly one follow row exists in club_follows, since the server was not otherwise seeded
        // with follows.
        assertEquals(1, StubServer.shared().db.table("club_follows").size());
    }
}
