/*
 * Lists knowledge-library entries in a paged, pull-to-refresh list and, when one is tapped, sends
 * it as a custom message into the group chat layout given to the constructor. The presenter
 * fetches pages and calls back loadData and loadMoreData, which fill the adapter. The close and
 * import taps clear the selection list and the adapter's checks. The fragment and its host dialog
 * each publish their latest instance in a static field, and a send or a close dismisses that
 * dialog through it.
 */
package com.peltanix.science.ui.contacts.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.peltanix.science.R;
import com.peltanix.science.adapter.ContactsDatabaseAdapter;
import com.peltanix.science.bean.KnowledgeBean;
import com.peltanix.science.injector.components.DaggerContactsDatabaseComponent;
import com.peltanix.science.injector.modules.ContactsDatabaseModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.ui.me.groupChat.CustomDatabaeMessage;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.FileChooseUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactsDatabaseFragment extends BaseFragment<ContactsDatabasePresenter> implements ILoadDataView<KnowledgeBean> {

    @BindView(R.id.recycler_layout_library)
    RecyclerView mRecyclerLibraryView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_import_data)
    TextView mTvImportData;
    @BindView(R.id.tv_data_title)
    TextView mTvTitle;
    @BindView(R.id.ll_close)
    LinearLayout mLlClose;

    /**
     * Set to this fragment in initViews, so it stays null until a view is built and then points at
     * the most recently built one.
     */
    public static ContactsDatabaseFragment instance = null;

    public static ContactsDatabaseFragment getInstance() {
        return instance;
    }

    /**
     * Public selection list; both taps and a send clear it, and setImportNum shows its size.
     */
    public List<KnowledgeBean.DataBean.ItemsBean> list = new ArrayList<>();

    private ContactsDatabaseAdapter mAdapter;
    /**
     * Chat layout that taps send into; null when the no-argument constructor built the fragment.
     */
    private final GroupChatLayout mLayout;

    public ContactsDatabaseFragment(GroupChatLayout mLayout) {
        this.mLayout = mLayout;
    }

    public ContactsDatabaseFragment() {
        this.mLayout = null;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_contacts_database;
    }

    @Override
    protected void initInjector() {
        DaggerContactsDatabaseComponent
                .builder()
                .applicationComponent(getAppComponent())
                .contactsDatabaseModule(new ContactsDatabaseModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        instance = this;
        mLlClose.setOnClickListener(this);
        mTvImportData.setOnClickListener(this);
        mAdapter = new ContactsDatabaseAdapter(getActivity());
        // A pull passes true so the presenter skips its loading dialog; pull-up asks the presenter
        // for its next page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));

        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerLibraryView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Shown once loadData puts the adapter in empty mode after a response with no items.
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext, "暂无资料~", mRecyclerLibraryView, R.mipmap.icon_no_database, null));
        mRecyclerLibraryView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Gson gson = new Gson();
                CustomDatabaeMessage customDatabaeMessage = new CustomDatabaeMessage();
                // Type 1 entries become file messages and type 2 entries paper messages; any other
                // type leaves the message with only its defaults.
                if (mAdapter.getItem(position).getType() == 1) {
                    customDatabaeMessage.setBusinessID("DT_loyi_file");
                    customDatabaeMessage.setFileName(mAdapter.getItem(position).getTitle());
                    customDatabaeMessage.setFileSize(mAdapter.getItem(position).getSize());
                    // The file type is derived from the URL by FileChooseUtil rather than read
                    // from the item.
                    customDatabaeMessage.setFileType(FileChooseUtil.getTypeName(mAdapter.getItem(position).getUrl()));
                    customDatabaeMessage.setFileUrl(mAdapter.getItem(position).getUrl());
                    customDatabaeMessage.setFileId(String.valueOf(mAdapter.getItem(position).getObjectId()));

                } else if (mAdapter.getItem(position).getType() == 2) {
                    customDatabaeMessage.setBusinessID("DT_loyi_paper");
                    // Falls back to the original title when the translated title is null or empty.
                    customDatabaeMessage.setPaperTitle(TextUtils.isEmpty(mAdapter.getItem(position).getTranslatedTitle()) ? mAdapter.getItem(position).getTitle() : mAdapter.getItem(position).getTranslatedTitle());
                    customDatabaeMessage.setPaperAuthor("作者：" + mAdapter.getItem(position).getAuthors());
                    customDatabaeMessage.setTranslatedId(String.valueOf(mAdapter.getItem(position).getObjectId()));
                }

                String data = gson.toJson(customDatabaeMessage);
                // The same JSON string is passed as both of the first two arguments to
                // buildCustomMessage.
                MessageInfo info = MessageInfoUtil.buildCustomMessage(data, data, null);
                mLayout.sendMessage(info, false);
                // After sending, the selection and checks are reset and the host dialog closes,
                // the same steps the close button takes.
                if (!EmptyUtils.isEmpty(list)) {
                    list.clear();
                }
                mAdapter.clearChecked();
                if (ContactsDatabaseFragmentDialog.getInstance() != null) {
                    ContactsDatabaseFragmentDialog.getInstance().dismissAllowingStateLoss();
                }
            }
        });
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        // First loads and reloads both go through getData, which always asks for page one.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(KnowledgeBean data) {

        // A response whose data is null leaves the list as it was; an empty item list swaps in the
        // empty view.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mAdapter.setList(data.getData().getItems());
            } else {
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            }
        }
    }

    @Override
    public void loadMoreData(KnowledgeBean data) {
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                // addData appends after the existing rows; an empty page instead ends loading more
                // through loadNoData.
                mAdapter.addData(data.getData().getItems());
            } else {
                loadNoData();
            }
        }
    }

    @Override
    public void loadNoData() {
        // Marks the footer as having no more data, so further pull-ups stop triggering
        // getMoreData.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }


    /**
     * Resets the title, shows the list and import button, and reloads page one with false so the
     * loading dialog is shown.
     */
    private void refreshDataLibraryUI() {
        mTvTitle.setText(getString(R.string.dt_data_library_str));
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        mTvImportData.setVisibility(View.VISIBLE);
        mPresenter.getData(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_close:
                if (!EmptyUtils.isEmpty(list)) {
                    list.clear();
                }
                mAdapter.clearChecked();
                if (ContactsDatabaseFragmentDialog.getInstance() != null) {
                    ContactsDatabaseFragmentDialog.getInstance().dismissAllowingStateLoss();
                }
                break;
            // ll_import has no listener of its own; a tap on the import text it holds lands here.
            case R.id.ll_import:
            case R.id.tv_import_data:
                // The label goes back to its plain form because the selection is cleared on the
                // next lines.
                mTvImportData.setText("导入");
                if (!EmptyUtils.isEmpty(list)) {
                    list.clear();
                }
                mAdapter.clearChecked();
                refreshDataLibraryUI();
                break;
        }
    }

    /**
     * The label shows the selection count; for example, three selected entries give "导入（3）" and an
     * empty list gives the bare label.
     */
    public void setImportNum() {
        if (list.size() > 0) {
            mTvImportData.setText("导入（" + list.size() + "）");
        } else {
            mTvImportData.setText("导入");
        }
    }

}
