/*
 * Lists notes in a pull-to-refresh, load-more list, with data coming from NoteAndMinutesPresenter
 * through the callbacks loadData, loadMoreData, loadNoData and deleteNoteOrMinutes. The title
 * drop-down switches the filter by re-running Dagger injection with a different module argument
 * and then asking for a fresh first page. Long-pressing a row asks for confirmation and deletes it
 * through the presenter, remembering the row so the success callback can remove it. Tapping a row
 * opens NoteAndMinutesDetailActivity and remembers that row so a later broadcast can remove it.
 * Adding a note opens PublishActivity, or one-key login when no profile is logged in.
 */
package com.peltanix.science.ui.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.NoteAndMinutesAdapter;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.NoteAndMinutesBean;
import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.bean.RequestSaveNotesBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerNoteAndMinutesComponent;
import com.peltanix.science.injector.modules.NoteAndMinutesModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.publish.PublishActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.PopSearchSortWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NoteAndMinutesActivity extends BaseActivity<NoteAndMinutesPresenter> implements ILoadDataView<NoteAndMinutesBean>, INoteAndMinutesView {

    @BindView(R.id.linear_back)
    LinearLayout mLinearBack;
    @BindView(R.id.linear_down_up)
    LinearLayout mLinearDownUp;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_down_up)
    ImageView mIvDownUp;
    @BindView(R.id.linear_add_notes)
    LinearLayout mLinearAddNotes;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;

    /**
     * Created in initViews before the list is attached; loadData, loadMoreData, the delete
     * callback and the broadcast handler all work on this adapter.
     */
    private NoteAndMinutesAdapter mAdapter;
    private int deleteIndex = 0;   //长按点击的条目索引
    /**
     * Position of the last tapped row; a 728 broadcast removes whatever row sits at this index
     * when it arrives.
     */
    private int intentIndex = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_note_and_minutes;
    }

    @Override
    protected void initInjector() {
        // Starts with filter value 0, the same value the first drop-down choice re-injects, so the
        // initial list and that choice load the same data.
        DaggerNoteAndMinutesComponent.builder()
                .applicationComponent(getAppComponent())
                .noteAndMinutesModule(new NoteAndMinutesModule(this, 0))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {

        mLinearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLinearDownUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the arrow up while the pop-up is open; each listener path below sets it
                // back down.
                mIvDownUp.setImageResource(R.mipmap.icon_notes_up);
                final PopSearchSortWindow popWindow = new PopSearchSortWindow(NoteAndMinutesActivity.this, mTvTitle.getText().toString().trim());
                PopupWindowCompat.showAsDropDown(popWindow, mTvTitle, 0, 0, Gravity.BOTTOM);

                popWindow.setOnSortListener(new PopSearchSortWindow.OnSortListener() {
                    @Override
                    public void onRelevant() {
                        mTvTitle.setText("全部笔记");
                        mIvDownUp.setImageResource(R.mipmap.icon_notes_down);
                        // Rebuilding the component re-injects mPresenter with a module built for
                        // filter 0, and the getData(false) that follows runs on that new
                        // presenter, so fetching before re-injecting would still use the previous
                        // filter.
                        DaggerNoteAndMinutesComponent.builder()
                                .applicationComponent(getAppComponent())
                                .noteAndMinutesModule(new NoteAndMinutesModule(NoteAndMinutesActivity.this, 0))
                                .build()
                                .inject(NoteAndMinutesActivity.this);
                        mPresenter.getData(false);
                        popWindow.dismiss();
                    }

                    @Override
                    public void onTimeSort() {
                        mTvTitle.setText("会议笔记");
                        mIvDownUp.setImageResource(R.mipmap.icon_notes_down);
                        // Same re-injection with filter 2, the value the detail screen treats as a
                        // meeting note.
                        DaggerNoteAndMinutesComponent.builder()
                                .applicationComponent(getAppComponent())
                                .noteAndMinutesModule(new NoteAndMinutesModule(NoteAndMinutesActivity.this, 2))
                                .build()
                                .inject(NoteAndMinutesActivity.this);
                        mPresenter.getData(false);
                        popWindow.dismiss();
                    }

                    @Override
                    public void onDismiss() {
                        // Dismissing without choosing only resets the arrow; the title, filter and
                        // list stay as they were.
                        mIvDownUp.setImageResource(R.mipmap.icon_notes_down);
                    }
                });
            }
        });

        mLinearAddNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    // An empty id, type 4 and a notes bean of empty strings with kind 1 open the
                    // editor for a new note; the detail screen passes the same keys but fills the
                    // bean from an existing note.
                    bundle.putString("id", "");
                    bundle.putInt("type", 4);
                    bundle.putSerializable("notesBean", new RequestSaveNotesBean("", "", "", "", 1));
                    startIntent(PublishActivity.class, bundle);
                } else {
                    new OneKeyLogin(NoteAndMinutesActivity.this, 0).initOneKeyLogin();
                }
            }
        });

        // 初始化下拉加载更多
        mAdapter = new NoteAndMinutesAdapter(this);
        // Pulling down reloads the first page with isRefresh true, while reaching the end asks the
        // presenter for the next page, whose result arrives in loadMoreData.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Shown when the adapter's list is empty, which loadData forces when a page comes back
        // with no items.
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyViewHaveIcon(this, "暂无笔记", mRecyclerView, R.mipmap.icon_no_notes, null));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CommonDialog dialog = new CommonDialog(NoteAndMinutesActivity.this);
                dialog.setMessage("确定删除吗？");
                dialog.setNoOnclickListener(new CommonDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                dialog.setYesOnclickListener(new CommonDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // Stored only on confirmation, so cancelling keeps the previous index;
                        // deleteNoteOrMinutes removes the row at this index once the server
                        // reports success.
                        deleteIndex = position;
                        mPresenter.deleteNoteOrMinutes(String.valueOf(mAdapter.getItem(position).getId()));
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Returning true consumes the long press, so no item click follows
                // it.
                return true;
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Kept for the 728 broadcast the detail screen sends after deleting this note.
                intentIndex = position;
                Intent intent = new Intent(NoteAndMinutesActivity.this, NoteAndMinutesDetailActivity.class);
                Bundle bundle = new Bundle();
                // Only the note id travels to the detail screen, which loads the full note itself.
                bundle.putInt(NoteAndMinutesDetailBean.INTENT_STRING, mAdapter.getItem(position).getId());
                intent.putExtras(bundle);
                // Request code 100; the detail screen finishes with result code 103 and a bean
                // extra.
                startActivityForResult(intent, 100);
            }
        });

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is passed on unchanged, so the base class decides between a first load and a
        // refresh.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(NoteAndMinutesBean data) {
        // A page with items replaces the whole list; an empty or missing list turns on the empty
        // view and clears the adapter, so a refresh that returns nothing shows the placeholder
        // instead of old rows.
        if (!EmptyUtils.isEmpty(data.getData().getItems())) {
            mAdapter.setList(data.getData().getItems());
        } else {
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
        }
    }

    @Override
    public void loadMoreData(NoteAndMinutesBean data) {
        // Items are appended to the current list; an empty next page stops further loading through
        // loadNoData.
        if (!EmptyUtils.isEmpty(data.getData().getItems())) {
            mAdapter.addData(data.getData().getItems());
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        // Marks the refresh layout as having no more data, so the footer shows that state instead
        // of calling getMoreData again.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void deleteNoteOrMinutes(CommonJavaDataBean bean) {
        // Any other response code leaves the list untouched and shows no message.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("刪除成功");
            mAdapter.removeAt(deleteIndex);
        }
    }

    @Override
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
        super.onReceiveBroadcast(intent, bundle);
        // 731 reloads from the first page through an animated refresh and jumps to the top; 728
        // comes from NoteAndMinutesDetailActivity after it deletes the opened note, and removes
        // the row that was tapped to open it.
        if (intent == 731) {
            mSmartRefreshLayout.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        } else if (intent == 728) {
            mAdapter.removeAt(intentIndex);
        }
    }
}
