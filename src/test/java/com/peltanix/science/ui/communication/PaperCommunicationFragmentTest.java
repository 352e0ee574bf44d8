/*
 * A single test adds the paper communication fragment to a bare AppCompatActivity and waits for
 * the first page of two papers. It then fires the refresh layout's load-more listener directly and
 * checks that a third paper from the previous day is appended after them.
 */
package com.peltanix.science.ui.communication;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.PaperCommunicationListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PaperCommunicationFragmentTest {

    @SuppressWarnings("unchecked")
    @Test
    public void thePapersOfTheLatestDayComeFirstThenTheDayBefore() throws Exception {
        Lives.reset();
        Lives.login("13900000309");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PaperCommunicationFragment fragment = PaperCommunicationFragment.newInstance();
        // commitNow adds the fragment synchronously, so getView() already returns its view on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_layout);
        BaseQuickAdapter<PaperCommunicationListBean.DataBean.SelectedListBean, ?> adapter =
                (BaseQuickAdapter<PaperCommunicationListBean.DataBean.SelectedListBean, ?>) list.getAdapter();
        // The first page is expected to hold exactly the latest day's two papers, with
        // "人体免疫系统单细胞图谱" first.
        Idle.until(() -> adapter.getData().size() == 2);
        assertEquals("人体免疫系统单细胞图谱", adapter.getItem(0).getTopic());
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.refresh_layout);
        // No swipe gesture is simulated. Instead the listener that SmartRefreshLayout keeps in its
        // private mLoadMoreListener field is read by reflection and called directly with the
        // layout.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(refresh)).onLoadMore(refresh);
        // Load-more appends rather than replaces: the size goes from 2 to 3, and the new item at
        // index 2 is selected paper 13.
        Idle.until(() -> adapter.getData().size() == 3);
        assertEquals(13, adapter.getItem(2).getSelectedId());
    }
}
