/*
 * Shows a user's posts in a list that can be refreshed and paged. The list holds either the
 * signed-in user's own posts or another user's posts by id, as chosen by the arguments built in
 * newInstance. initInjector reads those arguments and builds the presenter through Dagger. The
 * refresh and load-more gestures call the presenter, which answers through loadData, loadMoreData,
 * likes and getShareUrl. Taps on a row and on its comment, circle, image, like and share views
 * either open another screen or start a request. The tapped position is stored in a field so that
 * the later reply knows which row to update.
 */
package com.peltanix.science.ui.me;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.CommonClubAdapter;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.TopicDetailPostsListBean;
import com.peltanix.science.injector.components.DaggerCommonArticlesComponent;
import com.peltanix.science.injector.modules.CommonArticlesListModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.club.ClubDetailActivity;
import com.peltanix.science.ui.club.PostDetailActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.view_big_picture.PhotoViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class CommonArticlesListFragment extends BaseFragment<CommonArticlesPresenter> implements ILoadDataView<TopicDetailPostsListBean>, ICommonArticlesView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    private CommonClubAdapter mCommonArticlesListAdapter;
    private boolean isMyself;
    private String userId;
    /**
     * Position of the post last opened in detail. A 730 broadcast removes the row at this
     * position, so it must still point at that post when the broadcast arrives.
     */
    private int detailIndex;
    /**
     * Row whose like request is pending. isLike and isLikeCount hold the state and count to apply
     * when likes reports success. A second like tap before the reply overwrites all three fields.
     */
    private int index;
    private int isLike;
    private int isLikeCount;
    /**
     * Row whose share URL is being fetched. getShareUrl later reads the title, content and id from
     * this row.
     */
    private int sharePosition;

    /**
     * The arguments go into a Bundle rather than constructor fields so they survive when the
     * system recreates the fragment. initInjector reads them back using the same keys.
     */
    static CommonArticlesListFragment newInstance(boolean isMyself, String userId) {
        CommonArticlesListFragment mCommonArticlesListFragment = new CommonArticlesListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMyself", isMyself);
        bundle.putString("userId", userId);
        mCommonArticlesListFragment.setArguments(bundle);
        return mCommonArticlesListFragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_common_articles;
    }

    @Override
    protected void initInjector() {
        // getArguments is only non-null when the fragment came from newInstance or was otherwise
        // given arguments. isMyself falls back to false when its key is missing.
        Bundle bundle = getArguments();
        isMyself = bundle.getBoolean("isMyself", false);
        userId = bundle.getString("userId");
        // The module gets this fragment along with isMyself and userId, so the injected presenter
        // knows whether to load the user's own posts or posts by userId.
        DaggerCommonArticlesComponent.builder()
                .applicationComponent(getAppComponent())
                .commonArticlesListModule(new CommonArticlesListModule(this, isMyself, userId))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mCommonArticlesListAdapter = new CommonClubAdapter(getContext(), true);
        //刷新
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getData(true);
        });
        //加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.getMoreData();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With the item animator removed, partial updates such as the like payload in likes redraw
        // without the default change animation.
        mRecyclerView.setItemAnimator(null);
        // The empty view only appears once loadData calls setUseEmpty(true) for a missing or empty
        // result.
        mCommonArticlesListAdapter.setEmptyView(EmptyViewUtils.getEmptyViewHaveIcon(getContext(), "暂无数据", mRecyclerView, R.mipmap.icon_no_scholar, null));
        mRecyclerView.setAdapter(mCommonArticlesListAdapter);
        mCommonArticlesListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Stored so that a later 730 broadcast can remove this post from the list.
            detailIndex = position;
            Bundle bundle = new Bundle();
            bundle.putString("postId", "" + mCommonArticlesListAdapter.getItem(position).getPostsId());
            bundle.putBoolean("isComment", false);
            startIntent(PostDetailActivity.class, bundle);
        });
        // Only the view ids registered here reach the child-click listener below. A case in the
        // switch whose id is not listed here would never run.
        mCommonArticlesListAdapter.addChildClickViewIds(R.id.linear_share, R.id.linear_comment, R.id.linear_likes, R.id.tv_circle, R.id.iv1, R.id.iv2, R.id.iv3);
        mCommonArticlesListAdapter.setOnItemChildClickListener((adapter, view, position) ->{
            switch (view.getId()) {
                case R.id.linear_comment:
                    detailIndex = position;
                    Bundle bundle = new Bundle();
                    bundle.putString("postId", "" + mCommonArticlesListAdapter.getItem(position).getPostsId());
                    bundle.putBoolean("isComment", true);
                    startIntent(PostDetailActivity.class, bundle);
                    break;
                case R.id.tv_circle:
                    Bundle bundle0 = new Bundle();
                    bundle0.putInt("clubId", mCommonArticlesListAdapter.getItem(position).getClubId());
                    startIntent(ClubDetailActivity.class, bundle0);
                    break;
                // Each of the three image views opens the photo viewer on the post's full picture
                // list. currentPosition is set to 0, 1 or 2 to match the tapped thumbnail.
                case R.id.iv1:
                    //点击图片跳转
                    Intent intent1 = new Intent(getActivity(), PhotoViewActivity.class);
                    intent1.putStringArrayListExtra("listUrl", mCommonArticlesListAdapter.getItem(position).getPics());
                    intent1.putExtra("currentPosition", 0);
                    startActivity(intent1);
                    break;
                case R.id.iv2:
                    //点击图片跳转
                    Intent intent2 = new Intent(getActivity(), PhotoViewActivity.class);
                    intent2.putStringArrayListExtra("listUrl", mCommonArticlesListAdapter.getItem(position).getPics());
                    intent2.putExtra("currentPosition", 1);
                    startActivity(intent2);
                    break;
                case R.id.iv3:
                    //点击图片跳转
                    Intent intent3 = new Intent(getActivity(), PhotoViewActivity.class);
                    intent3.putStringArrayListExtra("listUrl", mCommonArticlesListAdapter.getItem(position).getPics());
                    intent3.putExtra("currentPosition", 2);
                    startActivity(intent3);
                    break;
                case R.id.linear_likes:
                    index = position;
                    // Toggles the like. State 0 sends 1 and stores count + 1; any other state
                    // sends 0 and stores count − 1. For example, an unliked post with 5 likes
                    // sends 1 and stores 6. The row itself changes only in likes, after the server
                    // reports success.
                    if (mCommonArticlesListAdapter.getItem(position).getLikeState() == 0) {
                        isLike = 1;
                        isLikeCount = mCommonArticlesListAdapter.getItem(position).getLikeCount() + 1;
                        mPresenter.likesArticle(1, String.valueOf(mCommonArticlesListAdapter.getItem(position).getPostsId()));
                    } else {
                        isLike = 0;
                        isLikeCount = mCommonArticlesListAdapter.getItem(position).getLikeCount() - 1;
                        mPresenter.likesArticle(0, String.valueOf(mCommonArticlesListAdapter.getItem(position).getPostsId()));
                    }
                    break;
                case R.id.linear_share:
                    // The position is saved before the request, because the reply carries only the
                    // URL and not the row.
                    sharePosition = position;
                    mPresenter.getShareUrl(String.valueOf(mCommonArticlesListAdapter.getItem(position).getPostsId()));
                    break;
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The first load and later updates use the same getData path as pull-to-refresh, with
        // isRefresh passed through.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(TopicDetailPostsListBean data) {
        // A missing data block and an empty item list are handled the same way: the adapter is
        // cleared and the empty view is turned on. Otherwise the items replace the adapter's
        // contents.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mCommonArticlesListAdapter.setList(data.getData().getItems());
            } else {
                mCommonArticlesListAdapter.setUseEmpty(true);
                mCommonArticlesListAdapter.setList(null);
            }
        } else {
            mCommonArticlesListAdapter.setUseEmpty(true);
            mCommonArticlesListAdapter.setList(null);
        }

    }

    @Override
    public void loadMoreData(TopicDetailPostsListBean data) {
        // A null data block is treated like an empty item list: no more data.
        if (data.getData() != null && !EmptyUtils.isEmpty(data.getData().getItems())) {
            mCommonArticlesListAdapter.addData(data.getData().getItems());
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        // Ends the load-more animation and puts the footer into its no-more-data state.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void likes(LikesBean bean) {
        // Any code other than success leaves the row unchanged. The pending index, state and count
        // stay until the next like tap overwrites them.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mCommonArticlesListAdapter.getItem(index).setLikeState(isLike);
            mCommonArticlesListAdapter.getItem(index).setLikeCount(isLikeCount);
            // Passes the "like" payload so the adapter can tell a like change apart from a full
            // rebind of the item.
            mCommonArticlesListAdapter.notifyItemChanged(index, "like");
        }
    }

    /**
     * 接收广播：726 刷新列表，730 移除已打开的帖子
     */
    @Override
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
        super.onReceiveBroadcast(intent, bundle);
        if (intent == 726) {
            //刷新列表
            mSmartRefreshLayout.autoRefresh();
            //回到顶部
            mRecyclerView.scrollToPosition(0);
        } else if (intent == 730) {
            // Removes the post last opened through a row tap or comment tap. If the list has
            // changed since then, detailIndex may no longer point at that post.
            mCommonArticlesListAdapter.removeAt(detailIndex);
        }
    }

    @Override
    public void getShareUrl(ArticleShareBean bean) {
        // Nothing is shared unless the code is success and data is present. The title, content and
        // id are read from the row at sharePosition, so that row must not have moved since the
        // share tap.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null) {
            ShareUtils.share(getActivity()
                    , 1
                    , mCommonArticlesListAdapter.getItem(sharePosition).getTitle()
                    , mCommonArticlesListAdapter.getItem(sharePosition).getContent()
                    , ""
                    , bean.getData().getShareUrl()
                    , 5
                    , 4
                    , "" + mCommonArticlesListAdapter.getItem(sharePosition).getPostsId());
        }
    }
}
