/*
 * Shows a paged, pull-to-refresh list of circle subjects and handles taps on its rows. The
 * presenter fetches pages and calls back into loadData and loadMoreData, while like and share
 * results come back through likesTheme and getShareUrl. Those requests carry only a subject id, so
 * the fragment records the tapped row position (and, for likes, the new like state) in fields
 * before each request, and the callback reads them back. Broadcast 727 reloads the first page, and
 * 730 removes the row last opened in the detail screen.
 */
package com.peltanix.science.ui.circle.communication;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.CommunicationCircleListAdapter;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CircleListBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerCircleSubjectListComponent;
import com.peltanix.science.injector.modules.CircleSubjectListlModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.circle.CircleListActivity;
import com.peltanix.science.ui.circle.CircleSubjectDetailActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.ShareUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleSubjectListFragment extends BaseFragment<CircleSubjectListPresenter> implements ILoadDataView<CircleListBean>, ICircleSubjectListView {
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Row last opened in the detail screen, from a row or comment tap; onReceiveBroadcast removes
     * this position on tag 730.
     */
    private int detailIndex;
    /**
     * Row whose like request is in flight; likesTheme updates this position when the response
     * arrives.
     */
    private int index;
    private CommunicationCircleListAdapter mAdapter;
    /**
     * Like state and count to apply if the request succeeds, computed at tap time; e.g. isLike 0
     * and likeCount 5 becomes isLike 1 and count 6.
     */
    private int isLike;
    private int isLikeCount;
    /**
     * Row whose share link was requested; getShareUrl reads its title, content and id.
     */
    private int sharePosition;

    public static CircleSubjectListFragment newInstance() {
        return new CircleSubjectListFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_with_refresh_no_title;
    }

    @Override
    protected void initInjector() {
        // The module is given this fragment, which implements both view interfaces the presenter's
        // constructor takes.
        DaggerCircleSubjectListComponent.builder()
                .applicationComponent(getAppComponent())
                .circleSubjectListlModule(new CircleSubjectListlModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mAdapter = new CommunicationCircleListAdapter(getContext());
        // Pull-to-refresh reloads page 1 with lazyLoad true, so the presenter shows no loading
        // indicator; load-more asks for the presenter's next page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, notifyItemChanged after a like redraws the row without the
        // default change animation.
        mRecyclerView.setItemAnimator(null);
        //设置空布局
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(getContext(), "暂无小组数据~", mRecyclerView, R.mipmap.ic_launcher, null));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setHeaderWithEmptyEnable(true);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Recorded so a later 730 broadcast removes this row.
                detailIndex = position;
                Bundle bundle = new Bundle();
                bundle.putString("subjectId", mAdapter.getItem(position).getSubjectId() + "");
                // A plain row tap passes false, while the comment button passes true for the same
                // subject.
                bundle.putBoolean("isComment", false);
                startIntent(CircleSubjectDetailActivity.class, bundle);
            }
        });
        //头像，评论、点赞
        mAdapter.addChildClickViewIds(R.id.linear_share, R.id.linear_comment, R.id.linear_likes, R.id.iv_user_head, R.id.tv_circle);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.iv_user_head:
                        IntentUtils.intentUserInfo(getActivity(), mAdapter.getItem(position).getUserInfo().getUserId());
                        break;
                    case R.id.linear_comment:
                        detailIndex = position;
                        bundle.putString("subjectId", mAdapter.getItem(position).getSubjectId() + "");
                        bundle.putBoolean("isComment", true);
                        startIntent(CircleSubjectDetailActivity.class, bundle);
                        break;
                    case R.id.linear_likes:
                        // Likes need a login; otherwise one-key login starts and no request is
                        // sent.
                        if (ProfileManager.getInstance().isLogin()) {
                            index = position;
                            // Toggles against the row's current state: isLike 0 sends event 1 and
                            // a count of likeCount + 1, and any other value sends event 0 and
                            // likeCount - 1.
                            if (mAdapter.getItem(position).getIsLike() == 0) {
                                isLike = 1;
                                isLikeCount = mAdapter.getItem(position).getLikeCount() + 1;
                                mPresenter.likesTheme(1, mAdapter.getItem(position).getSubjectId() + "");
                            } else {
                                isLike = 0;
                                isLikeCount = mAdapter.getItem(position).getLikeCount() - 1;
                                mPresenter.likesTheme(0, mAdapter.getItem(position).getSubjectId() + "");
                            }
                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(getContext(), 0);
                            oneKeyLogin.initOneKeyLogin();
                        }
                        break;
                    case R.id.linear_share:
                        // The share callback needs this position, because the request carries only
                        // the subject id.
                        sharePosition=position;
                        mPresenter.getShareUrlSbuject(mAdapter.getItem(position).getSubjectId() + "");
                        break;
                    case R.id.tv_circle:
                        bundle.putString("clubId", mAdapter.getItem(position).getClubId() + "");
                        startIntent(CircleListActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean lazyLoad) {
        // Loads page 1 and passes lazyLoad through, so the loading indicator is shown only when
        // lazyLoad is false.
        mPresenter.getData(lazyLoad);
    }


    @Override
    public void loadData(CircleListBean bean) {
        // Replaces the whole list. A null data object and an empty item list both clear the rows
        // and show the empty view.
        if (bean.getData() != null) {
            if (!EmptyUtils.isEmpty(bean.getData().getItems())) {
                mAdapter.setList(bean.getData().getItems());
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
    public void loadMoreData(CircleListBean bean) {
        // Appends a page. A null or empty page is treated as the end and shows the no-more-data
        // footer instead.
        if (bean.getData() != null && !EmptyUtils.isEmpty(bean.getData().getItems())) {
            mAdapter.addData(bean.getData().getItems());
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void likesTheme(LikesBean bean) {
        // The row is changed only after the server reports success, using the values saved at tap
        // time; a failed code leaves the row as it was.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mAdapter.getItem(index).setIsLike(isLike);
            mAdapter.getItem(index).setLikeCount(isLikeCount);
            mAdapter.notifyItemChanged(index);
        }

    }
    @Override
    public void getShareUrl(ArticleShareBean bean) {
        // Shares only when the code is success and data is present; otherwise nothing happens.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                ShareUtils.share(getActivity(),
                        1,
                        mAdapter.getItem(sharePosition).getTitle(),
                        mAdapter.getItem(sharePosition).getContent(),
                        "",
                        bean.getData().getShareUrl(),
                        5,
                        4,
                        mAdapter.getItem(sharePosition).getSubjectId() + "");
            }
        }
    }

    @Override
    protected void onReceiveBroadcast(int tag, Bundle bundle) {
        super.onReceiveBroadcast(tag, bundle);
        // 727 refetches the first page, replacing the list; 730 removes the row at detailIndex.
        if (tag == 727) {
            mPresenter.getData(true);//更新小组主题列表
        } else if (tag == 730) {//删除了该小组话题，前往话题详情页面删除
            mAdapter.removeAt(detailIndex);
        }
    }
}
