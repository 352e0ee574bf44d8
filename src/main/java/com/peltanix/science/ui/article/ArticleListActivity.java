/*
 * Shows a paged list that mixes articles and posts. A tap opens an item, a tap on its circle label
 * opens that club, and a long press offers deletion. Loading goes through ArticleListPresenter:
 * updateViews and pull-to-refresh call getData for page one, and scrolling to the end calls
 * getMoreData. The presenter answers through loadData, loadMoreData and loadNoData. A deletion
 * also goes through the presenter, whose reply comes back to deleteArticle or deleteTheme; these
 * remove the row whose position was stored in deleteIndex when the user confirmed.
 */
package com.peltanix.science.ui.article;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.ArticleListAdapter;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.FoundRecommendListBean;
import com.peltanix.science.injector.components.DaggerArticleListComponent;
import com.peltanix.science.injector.modules.ArticleListModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.club.ClubDetailActivity;
import com.peltanix.science.ui.club.PostDetailActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 文章列表
 */
public class ArticleListActivity extends BaseActivity<ArticleListPresenter> implements ILoadDataView<FoundRecommendListBean>, IArticleListView {
    /**
     * Bound by ArticleListActivity_ViewBinding from the view with this id, and set back to null by
     * its unbind.
     */
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;


    protected LinearLayoutManager mLinearLayoutManager;

    private ArticleListAdapter mAdapter;

    /**
     * Position of the row whose deletion was last confirmed. It is set in the dialog before the
     * request goes out and read when the reply arrives, and each confirmation overwrites it.
     */
    private int deleteIndex = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_article_list;
    }

    @Override
    protected void initInjector() {
        // ArticleListModule is handed this activity, which implements both view interfaces that
        // ArticleListPresenter's constructor takes.
        DaggerArticleListComponent.builder()
                .applicationComponent(getAppComponent())
                .articleListModule(new ArticleListModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> finish());

        mAdapter = new ArticleListAdapter(this);
        //刷新相关监听
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        // Pull-to-refresh above reloads page one with getData(true), which skips the loading
        // dialog. Load-more asks for the presenter's nextPage, and the presenter stops the footer
        // spinner when that request completes or fails.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        //RecyclerView相关
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, replacing the list and removing a row show at once.
        mRecyclerView.setItemAnimator(null);
        // Shown when loadData sets the list to null after setUseEmpty(true), that is, when page
        // one has no items.
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyViewHaveIcon(ArticleListActivity.this, "暂无数据", mRecyclerView, R.mipmap.icon_no_scholar, null));
        mRecyclerView.setAdapter(mAdapter);
        //条目点击
        mAdapter.setOnItemClickListener((adapter, view2, position) -> {
            Bundle bundle = new Bundle();
            // targetType 0 opens the row as an article under the key articleId. Any other value
            // treats it as a post and sends the same getArticleId value under postId, so a row
            // with type 1 and id "42" opens PostDetailActivity with postId "42".
            if (mAdapter.getItem(position).getTargetType() == 0) {
                bundle.putString("articleId", mAdapter.getItem(position).getArticleId());
                bundle.putBoolean("isComment", false);
                startIntent(ArticleDetailActivity.class, bundle);
            } else {
                bundle.putString("postId", mAdapter.getItem(position).getArticleId());
                bundle.putBoolean("isComment", false);
                startIntent(PostDetailActivity.class, bundle);
            }
        });
        //圈子点击
        mAdapter.addChildClickViewIds(R.id.tv_circle);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Only tv_circle is registered through addChildClickViewIds, so it is the one id
                // this switch handles.
                switch (view.getId()) {
                    case R.id.tv_circle:
                        bundle.putInt("clubId", Integer.valueOf(mAdapter.getItem(position).getTargetId()));
                        startIntent(ClubDetailActivity.class, bundle);
                        break;
                }
            }
        });
        //长按删除
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                final CommonDialog dialog = new CommonDialog(ArticleListActivity.this);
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
                        // Stored before the request, because deleteArticle and deleteTheme receive
                        // only the server reply and remove the row at this index.
                        deleteIndex = position;
                        // Same split as a tap: type 0 goes to the article delete request and
                        // anything else to the post request, each with the row's getArticleId
                        // value.
                        if (mAdapter.getItem(position).getTargetType() == 0) {//文章
                            mPresenter.deleteArticle(mAdapter.getItem(position).getArticleId());
                        } else {//帖子
                            mPresenter.deleteTheme(mAdapter.getItem(position).getArticleId());
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Forwards the flag unchanged; with false, the presenter shows its loading dialog around
        // the page-one request.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(FoundRecommendListBean data) {
        // Replaces the whole list with page one. A missing data block and an empty item list both
        // end in setUseEmpty(true) and setList(null), which brings up the empty view.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mAdapter.setList(data.getData().getItems());
            } else {
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            }
        } else {
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
        }
    }

    @Override
    public void loadMoreData(FoundRecommendListBean data) {
        // A missing data block ends paging, as an empty page does.
        if (data.getData() != null && !EmptyUtils.isEmpty(data.getData().getItems())) {
            // Appends the page; the presenter advances nextPage after this call whether or not any
            // items came back.
            mAdapter.addData(data.getData().getItems());
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        // Marks the footer as having no more data, so SmartRefreshLayout stops triggering further
        // load-more requests.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void deleteArticle(CommonJavaDataBean bean) {
        // Only a success code removes the row and shows the message; any other code leaves the
        // list as it is, with no feedback.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("\u522a\u9664\u6210\u529f");
            mAdapter.removeAt(deleteIndex);
        }

    }

    @Override
    public void deleteTheme(CommonJavaDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("\u522a\u9664\u6210\u529f");
            mAdapter.removeAt(deleteIndex);
        }
    }
}
