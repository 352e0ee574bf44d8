/*
 * Shows the materials attached to a running meeting and lets the user switch to a shared library,
 * pick items there and import them into the meeting. MeetingDataPresenter makes every request. Its
 * results come back through loadMeetingData for the meeting list, through loadData and
 * loadMoreData for library pages, and through importMeetingData after an import. The two modes
 * share one title view and swap visibility between two groups: the meeting list with its import
 * entry, and the refreshable library list with its import button. The public list holds the
 * selected library items sent on import; it is cleared on close, on entering library mode and
 * after a successful import.
 */
package com.peltanix.science.ui.meeting.starting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.meeting.MeetingDataAdapter;
import com.peltanix.science.adapter.meeting.MeetingDataLibraryAdapter;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.KnowledgeBean;
import com.peltanix.science.bean.MeetingDataListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerMeetingDataComponent;
import com.peltanix.science.injector.modules.MeetingDataModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.ArticleDetailActivity;
import com.peltanix.science.ui.importphonefile.ImportFileActivity;
import com.peltanix.science.ui.knowledge.PreviewActivity;
import com.peltanix.science.ui.search.SearchDetailActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.FileChooseUtil;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DataFragment extends BaseFragment<MeetingDataPresenter> implements ILoadDataView<KnowledgeBean>,IMeetingDataView {

    /**
     * Assigned in initViews so getInstance returns the current fragment; it is null until views
     * are first set up.
     */
    public static DataFragment instance=null;

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_layout_library)
    RecyclerView mRecyclerLibraryView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_import)
    LinearLayout mLlImport;
    @BindView(R.id.tv_import_data)
    TextView mTvImportData;
    @BindView(R.id.tv_data_title)
    TextView mTvTitle;
    @BindView(R.id.ll_close)
    LinearLayout mLlClose;

    private MeetingDataAdapter mMeetingDataAdapter;
    /**
     * Library items chosen for import. setImportNum builds the button label from its size, and an
     * empty list blocks the import request.
     */
    public List<KnowledgeBean.DataBean.ItemsBean> list = new ArrayList<>();
    private MeetingDataLibraryAdapter mMeetingDataLibraryAdapter;
    /**
     * True while library mode is shown and false in meeting-materials mode; only the two refresh
     * methods set it.
     */
    private boolean isDataLibrary;

    public static DataFragment getInstance(){
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_data;
    }

    @Override
    protected void initInjector() {
        DaggerMeetingDataComponent.builder()
                .applicationComponent(getAppComponent())
                .meetingDataModule(new MeetingDataModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        instance= this;
        mLlClose.setOnClickListener(this);
        mLlImport.setOnClickListener(this);
        mTvImportData.setOnClickListener(this);
        mMeetingDataAdapter = new MeetingDataAdapter(getActivity());
        // Pull-to-refresh asks for library page one without the loading indicator, and load-more
        // asks for the presenter's next page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getData(true);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.getMoreData();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The meeting list shows this icon and text whenever it holds no items.
        mMeetingDataAdapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext, "暂无会议资料~", mRecyclerView, R.mipmap.icon_no_database, null));
        mRecyclerView.setAdapter(mMeetingDataAdapter);

        // Opens a screen chosen by the item's type, passing the item's object id as a string;
        // types other than 1, 2 or 3 do nothing.
        mMeetingDataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mMeetingDataAdapter.getItem(position).getType() == 1) {
                    // Type 1 items are routed by the type name FileChooseUtil derives from the
                    // URL. Only an exact "pdf" result opens PreviewActivity with type 2; any other
                    // result goes to ImportFileActivity with type 3, plus the title and size.
                    if (FileChooseUtil.getTypeName(mMeetingDataAdapter.getItem(position).getUrl()).equals("pdf")){
                        Bundle bundle = new Bundle();
                        bundle.putString("path", mMeetingDataAdapter.getItem(position).getUrl());
                        bundle.putInt("type", 2);
                        bundle.putInt("selfCreated", mMeetingDataAdapter.getItem(position).getSelfCreated());
                        bundle.putString("id", String.valueOf(mMeetingDataAdapter.getItem(position).getObjectId()));
                        startIntent(PreviewActivity.class, bundle);
                    }else {//非pdf文件
                        Intent intent = new Intent(getContext(), ImportFileActivity.class);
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
                    // The shared profile detail flag is set before the article screen starts.
                    ProfileManager.getInstance().setIsDetail(true);
                    Bundle bundle = new Bundle();
                    bundle.putString("articleId", String.valueOf(mMeetingDataAdapter.getItem(position).getObjectId()));
                    bundle.putBoolean("isComment", false);
                    startIntent(ArticleDetailActivity.class, bundle);
                }
            }
        });

        // The library list has its own adapter and empty view, and it sits inside the refresh
        // layout, so paging applies only to it.
        mMeetingDataLibraryAdapter = new MeetingDataLibraryAdapter(getActivity());
        mRecyclerLibraryView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMeetingDataLibraryAdapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext, "暂无资料~", mRecyclerLibraryView, R.mipmap.icon_no_database, null));
        mRecyclerLibraryView.setAdapter(mMeetingDataLibraryAdapter);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The meeting id is read from StartingMeetingActivity's instance, which must already
        // exist.
        mPresenter.getMeetingDataList(StartingMeetingActivity.getInstance().mMeetingId);
    }

    @Override
    public void loadData(KnowledgeBean data) {
        // A null data block leaves the list untouched. An empty item list replaces the contents
        // with nothing, so the empty view appears.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mMeetingDataLibraryAdapter.setList(data.getData().getItems());
            } else {
                mMeetingDataLibraryAdapter.setUseEmpty(true);
                mMeetingDataLibraryAdapter.setList(null);
            }
        }
    }

    @Override
    public void loadMoreData(KnowledgeBean data) {
        // An empty page means the server has nothing further, so load-more is closed in its
        // no-more-data state instead of appending.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mMeetingDataLibraryAdapter.addData(data.getData().getItems());
            } else {
                loadNoData();
            }
        }
    }

    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void importMeetingData(CommonJavaDataBean bean) {
        // Only a success code acts here. The selection is dropped from both the list and the
        // adapter's check marks, and the view returns to meeting mode, which reloads the meeting
        // list so the imported items appear. Any other code leaves the selection as it was.
        if (bean.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS){
            ToastUtils.showToast("导入成功");
            if (!EmptyUtils.isEmpty(list))
                list.clear();
            mMeetingDataLibraryAdapter.clearChecked();
            refreshDataUI();
        }
    }

    /**
     * 会议资料
     */
    private void refreshDataUI(){
        // Meeting mode hides the library and its import button, shows the meeting list and import
        // entry, then refetches the meeting's materials.
        isDataLibrary=false;
        mTvTitle.setText(getString(R.string.dt_data_str));
        mRecyclerView.setVisibility(View.VISIBLE);
        mLlImport.setVisibility(View.VISIBLE);
        mSmartRefreshLayout.setVisibility(View.GONE);
        mTvImportData.setVisibility(View.GONE);
        mPresenter.getMeetingDataList(StartingMeetingActivity.getInstance().mMeetingId);
    }

    /**
     * 资料库
     */
    private void refreshDataLibraryUI(){
        // Library mode hides the meeting list and import entry, then requests library page one
        // with the loading indicator; on success this also resets the presenter's page counter.
        isDataLibrary=true;
        mRecyclerView.setVisibility(View.GONE);
        mLlImport.setVisibility(View.GONE);
        mTvTitle.setText(getString(R.string.dt_data_library_str));
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        mTvImportData.setVisibility(View.VISIBLE);
        mPresenter.getData(false);
    }

    @Override
    public void loadMeetingData(MeetingDataListBean bean) {
        // A non-success code leaves the previous list on screen.
        if (bean.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS){
            if (!EmptyUtils.isEmpty(bean.getData())){
                mMeetingDataAdapter.setList(bean.getData());
            }else {
                mMeetingDataAdapter.setUseEmpty(true);
                mMeetingDataAdapter.setList(null);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; then the view id decides the action.
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_close:
                // Closing discards the selection and dismisses the hosting dialog if one exists.
                // State-loss dismissal avoids an exception when the state has already been saved.
                if (!EmptyUtils.isEmpty(list))
                    list.clear();
                mMeetingDataLibraryAdapter.clearChecked();
                if (DataFragmentDialog.getInstance()!=null)
                    DataFragmentDialog.getInstance().dismissAllowingStateLoss();
                break;
            case R.id.ll_import:
                // Library mode always starts with an empty selection, so the label returns to its
                // zero-count form.
                mTvImportData.setText("导入");
                if (!EmptyUtils.isEmpty(list))
                    list.clear();
                mMeetingDataLibraryAdapter.clearChecked();
                refreshDataLibraryUI();
                break;
            case R.id.tv_import_data:
                // Sends the selection for the current meeting. With nothing selected, a toast asks
                // the user to choose items first.
                if (!EmptyUtils.isEmpty(list)){
                    mPresenter.importMeetingData(StartingMeetingActivity.getInstance().mMeetingId,list);

                }else {
                    ToastUtils.showToast("请先选择要导入的资料");
                }
                break;
        default:
        }
    }

    /**
     * Builds the import button label from the selection size. For example, three selected items
     * give the base label followed by 3 in full-width brackets, while zero gives the bare label.
     */
    public void setImportNum() {
        if (list.size() > 0) {
            mTvImportData.setText("导入（" + list.size() + "）");
        } else {
            mTvImportData.setText("导入");
        }
    }
}
