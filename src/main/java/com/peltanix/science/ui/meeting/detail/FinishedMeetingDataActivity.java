/*
 * Shows the materials list of one meeting and opens each entry in a screen chosen by its type.
 * initInjector reads meeting_id and dataNum from the launch extras and gives the meeting id to the
 * injection module. initViews sets up the title, the list and the tap handling. updateViews asks
 * the presenter for data, and the presenter calls back loadData, which fills the adapter.
 */
package com.peltanix.science.ui.meeting.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.meeting.MeetingDataAdapter;
import com.peltanix.science.bean.MeetingDataListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerFinishedMeetingDataComponent;
import com.peltanix.science.injector.modules.FinishedMeetingDataModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.ArticleDetailActivity;
import com.peltanix.science.ui.importphonefile.ImportFileActivity;
import com.peltanix.science.ui.knowledge.PreviewActivity;
import com.peltanix.science.ui.search.SearchDetailActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.FileChooseUtil;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FinishedMeetingDataActivity extends BaseActivity<FinishedMeetingDataPresenter> implements ILoadDataView<MeetingDataListBean> {


    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    /**
     * Meeting whose materials are listed. It is 0 when the extra is missing, and it reaches the
     * presenter through the injection module.
     */
    private int meeting_id;
    /**
     * Count used only in the title. It comes from the caller and is not recomputed from the loaded
     * list.
     */
    private int dataNum;
    private MeetingDataAdapter mMeetingDataAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_with_refresh;
    }

    @Override
    protected void initInjector() {
        // getExtras returns null when the intent carries no extras, so callers must supply a
        // bundle or the getInt calls below throw.
        Bundle bundle = getIntent().getExtras();
        dataNum = bundle.getInt("dataNum", 0);
        meeting_id = bundle.getInt("meeting_id", 0);
        // The module receives the meeting id here, so the extras must be read before the component
        // is built.
        DaggerFinishedMeetingDataComponent.builder().applicationComponent(getAppComponent())
                .finishedMeetingDataModule(new FinishedMeetingDataModule(this, meeting_id)).build().inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> {
            finish();
        });
        // The title shows the caller-supplied count, so dataNum 5 gives 5 in the brackets even if
        // the list that loads has a different size.
        mTvTitle.setTitle("资料（" + dataNum + "）");
        // Both gestures are switched off, so the refresh and load-more listeners set below fire
        // only if a gesture is enabled later.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mMeetingDataAdapter = new MeetingDataAdapter(this);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMeetingDataAdapter);
        mMeetingDataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Dispatch on item type. Type 1 is a file, type 2 opens SearchDetailActivity by
                // translatedId, and type 3 opens ArticleDetailActivity by articleId. Any other
                // type does nothing on tap.
                if (mMeetingDataAdapter.getItem(position).getType() == 1) {
                    // A file whose URL type name from FileChooseUtil is pdf opens in
                    // PreviewActivity with type 2. Every other file goes to ImportFileActivity
                    // with type 3, plus its title and size.
                    if (FileChooseUtil.getTypeName(mMeetingDataAdapter.getItem(position).getUrl()).equals("pdf")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", mMeetingDataAdapter.getItem(position).getUrl());
                        bundle.putInt("type", 2);
                        bundle.putInt("selfCreated", mMeetingDataAdapter.getItem(position).getSelfCreated());
                        // Ids travel as strings, so objectId 42 becomes "42" and receivers must
                        // read them with getString.
                        bundle.putString("id", String.valueOf(mMeetingDataAdapter.getItem(position).getObjectId()));
                        startIntent(PreviewActivity.class, bundle);
                    } else {
                        Intent intent = new Intent(FinishedMeetingDataActivity.this, ImportFileActivity.class);
                        intent.putExtra("uri", mMeetingDataAdapter.getItem(position).getUrl());
                        intent.putExtra("type", 3);
                        intent.putExtra("title", mMeetingDataAdapter.getItem(position).getTitle());
                        intent.putExtra("size", mMeetingDataAdapter.getItem(position).getSize());
                        intent.putExtra("selfCreated", mMeetingDataAdapter.getItem(position).getSelfCreated());
                        intent.putExtra("id", String.valueOf(mMeetingDataAdapter.getItem(position).getObjectId()));
                        startActivity(intent);
                    }
                } else if (mMeetingDataAdapter.getItem(position).getType() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("translatedId", String.valueOf(mMeetingDataAdapter.getItem(position).getObjectId()));
                    bundle.putBoolean("isComment", false);
                    startIntent(SearchDetailActivity.class, bundle);
                } else if (mMeetingDataAdapter.getItem(position).getType() == 3) {
                    // Sets the shared ProfileManager detail flag before the article screen is
                    // started.
                    ProfileManager.getInstance().setIsDetail(true);
                    Bundle bundle = new Bundle();
                    bundle.putString("articleId", String.valueOf(mMeetingDataAdapter.getItem(position).getObjectId()));
                    bundle.putBoolean("isComment", false);
                    startIntent(ArticleDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is passed straight to the presenter, which shows the full loading view only
        // when it is false.
        mPresenter.getData(isRefresh);
    }


    @Override
    public void loadData(MeetingDataListBean data) {
        // The list is replaced only when the response has a success code and a non-empty list. A
        // failure code or an empty list leaves the current rows in place, so an empty first load
        // leaves the list empty.
        if (data.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (!EmptyUtils.isEmpty(data.getData())) {
                mMeetingDataAdapter.setList(data.getData());
            }
        }
    }

    @Override
    public void loadMoreData(MeetingDataListBean data) {

    }

    @Override
    public void loadNoData() {

    }

}
