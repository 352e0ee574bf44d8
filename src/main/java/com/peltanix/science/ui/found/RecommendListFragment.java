/*
 * Shows one category's recommended articles as a pull-to-refresh, load-more list and handles taps
 * on each row. The presenter fetches pages and calls back into loadData, loadMoreData and
 * loadNoData. Row taps for like, follow and share start requests whose results come back through
 * likes, follow and getShareUrl. Those callbacks carry no row, so the tap handler first saves the
 * row position in index or sharePosition, and for likes also the target like state. The callback
 * applies that saved state only when the response code is the success code. Broadcasts can force a
 * refresh or remove the row last opened in the detail screen.
 */
package com.peltanix.science.ui.found;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.RecommendListAdapter;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.FoundRecommendListBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerRecommendListComponent;
import com.peltanix.science.injector.modules.RecommendListModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.ArticleDetailActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RecommendListFragment extends BaseFragment<RecommendListPresenter>
        implements ILoadDataView<FoundRecommendListBean>, IRecommendListView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    private RecommendListAdapter mAdapter;
    /**
     * Category id read from the arguments in initInjector and handed to the presenter's module;
     * every page request uses it.
     */
    private int classifyId;

    /**
     * Row of the latest like or follow tap; likes and follow read it when their response arrives,
     * so a later tap of either kind replaces it.
     */
    private int index;
    /**
     * Like state and count to apply to row index if the like request succeeds, computed at tap
     * time from the row's current values.
     */
    private int isLike;
    private int isLikeCount;
    /**
     * Row whose share button was tapped; getShareUrl reads its title, thumbnail and article id.
     */
    private int sharePosition;
    /**
     * Row last opened in the article detail screen, by a row tap or a comment tap.
     */
    private int detailIndex;

    protected LinearLayoutManager mLinearLayoutManager;
    /**
     * Items of the current list, kept beside the adapter's data so follow can scan every row for
     * the same author.
     */
    private List<FoundRecommendListBean.DataBean.ItemsBean> mBeanList = new ArrayList<>();

    /**
     * initInjector reads the classifyId argument back, so the fragment must be created here for
     * its arguments to exist.
     */
    public static RecommendListFragment newInstance(int classifyId) {
        RecommendListFragment mRecommendListFragment = new RecommendListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classifyId", classifyId);
        mRecommendListFragment.setArguments(bundle);
        return mRecommendListFragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_with_refresh_no_title;
    }

    @Override
    protected void initInjector() {
        classifyId = getArguments().getInt("classifyId");
        // Builds mPresenter from this fragment and the category id; the listeners set up in
        // initViews call mPresenter.
        DaggerRecommendListComponent.builder()
                .applicationComponent(getAppComponent())
                .recommendListModule(new RecommendListModule(this,classifyId))
                .build()
                .inject(this);

    }

    @Override
    protected void initViews() {
        mAdapter = new RecommendListAdapter(getContext());
        // Pull-to-refresh reloads page 1 with isRefresh true, so the presenter shows no separate
        // loading view; load-more asks for the presenter's next page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, notifyItemChanged after a like redraws the row without a change
        // animation.
        mRecyclerView.setItemAnimator(null);

        // Shown when the list is set to null after an empty or missing result, with the launcher
        // icon as its image.
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(getContext(),"暂无相关数据~",mRecyclerView,R.mipmap.ic_launcher,null));

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Saved so a later 730 broadcast removes this row.
                detailIndex = position;
                Bundle bundle = new Bundle();
                bundle.putString("articleId",mAdapter.getItem(position).getArticleId());
                // false opens the article itself; the comment tap below sends true for the same
                // screen.
                bundle.putBoolean("isComment",false);
                startIntent(ArticleDetailActivity.class,bundle);
            }
        });

        // Only views with these ids reach onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.linear_share, R.id.linear_comment, R.id.linear_likes,
                R.id.tv_follow, R.id.iv_user_head);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_share:
                        sharePosition = position;
                        mPresenter.getShareUrl(mAdapter.getItem(position).getArticleId());
                        break;

                    case R.id.linear_comment:
                        detailIndex = position;
                        Bundle bundle = new Bundle();
                        bundle.putString("articleId",mAdapter.getItem(position).getArticleId());
                        bundle.putBoolean("isComment",true);
                        startIntent(ArticleDetailActivity.class,bundle);
                        break;

                    case R.id.linear_likes:
                        // When logged out, the one-key login flow starts instead and no like
                        // request is sent; the tap is not repeated after login.
                        if (ProfileManager.getInstance().isLogin()) {
                            index = position;
                            // isLike 0 means not liked. A row with likeCount 5 sends event 1 and
                            // stores isLike 1 and isLikeCount 6; a liked row with 5 sends event 0
                            // and stores 0 and 4. The row stays as it is until likes confirms.
                            if ( mAdapter.getItem(position).getIsLike() == 0) {
                                isLike = 1;
                                isLikeCount = mAdapter.getItem(position).getLikeCount() + 1;
                                mPresenter.likesArticle(1,mAdapter.getItem(position).getArticleId());
                            } else {
                                isLike = 0;
                                isLikeCount = mAdapter.getItem(position).getLikeCount() - 1;
                                mPresenter.likesArticle(0,mAdapter.getItem(position).getArticleId());
                            }
                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
                            oneKeyLogin.initOneKeyLogin();
                        }
                        break;

                    case R.id.tv_follow:
                        if (ProfileManager.getInstance().isLogin()) {
                            // Both checks guard follow's callback, which reads
                            // getUserInfo().getUserId() of row index; a row without them sends
                            // nothing and leaves index as it was.
                            if (mAdapter.getItem(position).getUserInfo() != null && mAdapter.getItem(position).getUserInfo().getUserId() != null) {
                                index = position;
                                mPresenter.follow(mAdapter.getItem(position).getUserInfo().getUserId());
                            }
                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
                            oneKeyLogin.initOneKeyLogin();
                        }
                        break;

                    case R.id.iv_user_head:
                        // Opens the author's profile for any row that has userInfo.
                        if (mAdapter.getItem(position).getUserInfo() != null) {
                            IntentUtils.intentUserInfo(getActivity(),mAdapter.getItem(position).getUserInfo().getUserId());
                        }
                        break;

                        default:break;
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The presenter always requests page 1 here; isRefresh only decides whether a loading view
        // is shown.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(FoundRecommendListBean mBean) {
        // A first page replaces the whole list, both in mBeanList and in the adapter.
        if (mBean.getData() != null) {
            if (!EmptyUtils.isEmpty(mBean.getData().getItems())) {
                mBeanList = mBean.getData().getItems();
                mAdapter.setList(mBean.getData().getItems());
            } else {
                // After an empty or missing result mBeanList is an empty list, so a later
                // loadMoreData or follow can still use it.
                mBeanList = new ArrayList<>();
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            }
        } else {
            mBeanList = new ArrayList<>();
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
        }
    }

    @Override
    public void loadMoreData(FoundRecommendListBean mBean) {
        // A page with items is appended to both lists; a missing or empty page switches the footer
        // to its no-more-data state.
        if (mBean.getData() != null && !EmptyUtils.isEmpty(mBean.getData().getItems())) {
            mBeanList.addAll(mBean.getData().getItems());
            mAdapter.addData(mBean.getData().getItems());
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Code 10000 is the success code checked by every callback here. On success, every row by the
     * same author is marked as followed, not just the tapped row. A row whose getUserInfo() is
     * null is skipped.
     */
    @Override
    public void follow(FollowBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("关注成功");
            for (int i = 0; i < mBeanList.size(); i++) {
                if (mBeanList.get(i).getUserInfo() != null && mBeanList.get(i).getUserInfo().getUserId() != null && mBeanList.get(i).getUserInfo().getUserId().equals(mAdapter.getItem(index).getUserInfo().getUserId())) {
                    mAdapter.getItem(i).getUserInfo().setIsFollow(1);
                }
            }
            // Several rows can change, so the whole list is redrawn.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteArticle(CommonDataBean bean) {

    }

    @Override
    public void likes(LikesBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Applies the state computed at tap time; on a failed request or another code the row
            // keeps its old values.
            mAdapter.getItem(index).setIsLike(isLike);
            mAdapter.getItem(index).setLikeCount(isLikeCount);
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void getShareUrl(ArticleShareBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                // Shares the row saved in sharePosition, using its title, thumbnail and article id
                // with the returned share URL; nothing happens when data is missing.
                ShareUtils.share(getActivity(), 1, mAdapter.getItem(sharePosition).getTitle(), "",
                        mAdapter.getItem(sharePosition).getThumbnailUrl(), bean.getData().getShareUrl(), 7, 5,mAdapter.getItem(sharePosition).getArticleId());
            }
        }
    }

    @Override
    protected void onReceiveBroadcast(int key, Bundle bundle) {
        super.onReceiveBroadcast(key, bundle);
        switch (key) {
            case 727:
                // autoRefresh fires the refresh listener, which calls getData(true), and the list
                // is scrolled back to the top.
                mSmartRefreshLayout.autoRefresh();
                mRecyclerView.scrollToPosition(0);
                break;
            // Broadcast 730 removes the row last opened through the detail screen, from the adapter
            // and from mBeanList, so follow's rows stay in step with the adapter's.
            case 730:
                mAdapter.removeAt(detailIndex);
                mBeanList.remove(detailIndex);
                break;
            default:break;
        }
    }
}
