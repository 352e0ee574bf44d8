/*
 * A single test adds the science live fragment to a bare AppCompatActivity against the stub
 * server. It waits for seven lives with one that is on air first, and for the advance label to
 * mention two lives to come. It then enters a live with a pulled stream from its row and expects
 * the pull-stream activity to start.
 */
package com.peltanix.science.ui.communication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.ScienceLiveListBean;
import com.peltanix.science.ui.living.PullFlowLiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ScienceLiveFragmentTest {

    @Before
    public void setUp() {
        Lives.reset();
        Lives.login("13900000306");
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theLivesAreListedLiveFirstAndAPulledStreamIsEntered() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ScienceLiveFragment fragment = ScienceLiveFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its view and list can be read right
        // away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_layout);
        BaseQuickAdapter<ScienceLiveListBean.DataBean.ItemsBean, ?> adapter = (BaseQuickAdapter<ScienceLiveListBean.DataBean.ItemsBean, ?>) list.getAdapter();
        Idle.until(() -> adapter.getData().size() == 7);
        // Live status 1 on item 0 is the order the test name calls live first.
        assertEquals(1, adapter.getItem(0).getLiveStatus());
        TextView advance = fragment.getView().findViewById(R.id.tv_advance);
        // The advance count is loaded separately from the list, so it gets its own wait.
        Idle.until(() -> advance.getText().toString().contains("未来2场"));

        // The test picks the data index of the pulled stream, treating channel type 2 as pulled
        // and taking item 1 when item 0 is not. For example, if item 0 has type 2, pulled is 0 and
        // adapter position 1 is tapped; otherwise position 2 is tapped. The adapter position runs
        // one ahead of the data index in this list.
        int pulled = adapter.getItem(0).getChannelType() == 2 ? 0 : 1;
        Lives.tap(list, pulled + 1, R.id.tv_all_discussion);
        Idle.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        // The fragment starts the activity through its host, so the intent is read from the host's
        // shadow.
        assertEquals(PullFlowLiveActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
