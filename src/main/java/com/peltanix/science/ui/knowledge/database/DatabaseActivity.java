/*
 * Lists knowledge items in a pull-to-refresh, paged RecyclerView and lets the user open or delete
 * them. Refresh and load-more call the presenter, which answers through loadData, loadMoreData and
 * loadNoData. A long press asks for confirmation, remembers the row in deleteIndex and asks the
 * presenter to delete; deleteDatabase then removes that row only when the reply carries the
 * success code. A tap routes by item type to a PDF preview, a file viewer, a search detail or an
 * article detail screen. The title bar's right icon opens import only for a logged-in profile and
 * otherwise starts one-key login.
 */
package com.peltanix.science.ui.knowledge.database;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.KnowledgeAdapter;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.KnowledgeBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerDatabaseComponent;
import com.peltanix.science.injector.modules.DatabaseModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.ArticleDetailActivity;
import com.peltanix.science.ui.importphonefile.ImportFileActivity;
import com.peltanix.science.ui.importphonefile.ImportPhoneFileSelectionMethodActivity;
import com.peltanix.science.ui.knowledge.PreviewActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.search.SearchDetailActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.FileChooseUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DatabaseActivity extends BaseActivity<DatabasePresenter> implements ILoadDataView<KnowledgeBean>,IDatabaseView{

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;

    private KnowledgeAdapter mAdapter;
    /**
     * Adapter position of the row whose deletion is pending. It is set when the user confirms, and
     * read when the server's reply reaches deleteDatabase.
     */
    private int deleteIndex=0;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_database;
    }

    @Override
    protected void initInjector() {
        DaggerDatabaseComponent.builder().applicationComponent(getAppComponent())
                .databaseModule(new DatabaseModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setTitle("资料库");
        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setRightDrawableClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Importing needs a logged-in profile; without one, the tap starts one-key login
               // instead of the import screen.
               if(ProfileManager.getInstance().isLogin()) {
                   startIntent(ImportPhoneFileSelectionMethodActivity.class);
               }else{
                   //一键登录
                   OneKeyLogin oneKeyLogin = new OneKeyLogin(DatabaseActivity.this, 0);
                   oneKeyLogin.initOneKeyLogin();
               }
            }
        });
        mAdapter=new KnowledgeAdapter(this);
        // Pull-to-refresh passes true so the presenter skips showLoading and the refresh header is
        // the only indicator; load-more fetches the presenter's next page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // loadData turns this view on with setUseEmpty(true) whenever a reply has no items.
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyViewHaveIcon(this, "暂无数据", mRecyclerView, R.mipmap.icon_no_database, null));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                 //删除
                CommonDialog  dialog=new CommonDialog(DatabaseActivity.this);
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
                        // Stored before the request goes out, because the reply carries no
                        // position and deleteDatabase needs to know which row to drop.
                        deleteIndex=position;
                        // The item type is passed through as the delete type, and any value other
                        // than 1 or 2 is sent as 3. The id is sent as a string, so object id 42
                        // becomes "42".
                        if (mAdapter.getItem(position).getItemType() == 1) {
                            mPresenter.deleteDatabase(String.valueOf(mAdapter.getItem(position).getObjectId()),1);
                        }else   if (mAdapter.getItem(position).getItemType()==2){
                            mPresenter.deleteDatabase(String.valueOf(mAdapter.getItem(position).getObjectId()),2);
                        }else{
                            mPresenter.deleteDatabase(String.valueOf(mAdapter.getItem(position).getObjectId()),3);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Returning true consumes the long press, so the normal click does not fire.
                return true;
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Routing uses getType, not the getItemType used for deletion. Type 1 is a file, 2
                // opens search detail by translatedId and 3 opens article detail by articleId; any
                // other value does nothing.
                if (mAdapter.getItem(position).getType() == 1) {
                    // Files whose type name from FileChooseUtil is "pdf" go to PreviewActivity
                    // with the URL as the path. Every other file goes to ImportFileActivity with
                    // its uri, title, size and type 2.
                    if(FileChooseUtil.getTypeName(mAdapter.getItem(position).getUrl()).equals("pdf")) {
                        // Each branch sets the shared profile's detail flag before starting the
                        // next screen.
                        ProfileManager.getInstance().setIsDetail(true);
                        Bundle mBundle = new Bundle();
                        mBundle.putString("path", mAdapter.getItem(position).getUrl());
                        mBundle.putInt("type", 1);
                        startIntent(PreviewActivity.class, mBundle);
                    }else{
                        //预览非pdf文件
                        ProfileManager.getInstance().setIsDetail(true);
                        Intent intent = new Intent(DatabaseActivity.this, ImportFileActivity.class);
                        intent.putExtra("uri", mAdapter.getItem(position).getUrl());
                        intent.putExtra("type", 2);
                        intent.putExtra("title", mAdapter.getItem(position).getTitle());
                        intent.putExtra("size", mAdapter.getItem(position).getSize());
                        startActivity(intent);
                    }
                } else    if (mAdapter.getItem(position).getType()  == 2) {
                    ProfileManager.getInstance().setIsDetail(true);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("translatedId", String.valueOf(mAdapter.getItem(position).getObjectId()));
                    mBundle.putBoolean("isComment", false);
                    startIntent(SearchDetailActivity.class, mBundle);
                }else if (mAdapter.getItem(position).getType() == 3){
                    ProfileManager.getInstance().setIsDetail(true);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("articleId", String.valueOf(mAdapter.getItem(position).getObjectId()));
                    mBundle.putBoolean("isComment", false);
                    startIntent(ArticleDetailActivity.class, mBundle);
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Passes the refresh flag straight to the presenter, which requests page 1 either way.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(KnowledgeBean data) {
        // A reply with no data body and a reply with an empty item list are handled alike: both
        // clear the adapter and show the empty view. Only a non-empty list replaces the rows.
        if (data.getData()!=null) {
            if (EmptyUtils.isEmpty(data.getData().getItems())) {
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            } else {
                mAdapter.setList(data.getData().getItems());
                mAdapter.notifyDataSetChanged();
            }
        }else{
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
        }
    }

    @Override
    public void loadMoreData(KnowledgeBean data) {
        // Appends only non-empty pages. A missing body or empty list ends paging through
        // loadNoData, so the footer shows that no more data exists.
        if (data.getData() != null && !EmptyUtils.isEmpty(data.getData().getItems())) {
            mAdapter.addData(data.getData().getItems());
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        // Ends the current load-more and puts the footer into its no-more-data state.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void deleteDatabase(CommonJavaDataBean bean) {
        // A reply with any other code leaves the list and deleteIndex unchanged and shows no
        // message. Network failures are reported by the presenter instead.
        if (bean.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS){
            ToastUtils.showToast("刪除成功");
            mAdapter.removeAt(deleteIndex);
        }
    }
}
