/*
 * Shows one user's papers as a paged list with tap-through to detail, comment, profile and like,
 * plus a language toggle. The injected PeriodicalListPresenter is built from the userId argument;
 * it feeds pages into loadData and loadMoreData and like results into likes. A like tap stores the
 * row and its target state in fields, and likes applies them only when the server reports success.
 * The language toggle keeps its state in the is_chinese preference and rebinds every row.
 */
package com.peltanix.science.ui.me.periodical;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.PeriodicalListAdapter;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerPeriodicalComponent;
import com.peltanix.science.injector.modules.PeriodicalModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.me.ICommonArticlesView;
import com.peltanix.science.ui.search.SearchDetailActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.SPUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PeriodicalListFragment extends BaseFragment<PeriodicalListPresenter> implements ILoadDataView<PaperListBean>, ICommonArticlesView {

    private int index;//点赞需要的刷新的item对应的position索引
    private int isLike;//用于数据展示的刷新
    /**
     * Like count the row will show if the pending like succeeds; it is set together with index and
     * isLike on each tap.
     */
    private int isLikeCount;
    private int sharePosition;

    private PeriodicalListAdapter mAdapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_change)
    ImageView mIvChange;
    protected LinearLayoutManager mLinearLayoutManager;

    /**
     * Puts the user id into the fragment's arguments, where initInjector reads it back; a fragment
     * created any other way has no arguments to read.
     */
    public static PeriodicalListFragment newInstance(String userId) {
        PeriodicalListFragment mPeriodicalListFragment = new PeriodicalListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        mPeriodicalListFragment.setArguments(bundle);
        return mPeriodicalListFragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_periodical;
    }

    @Override
    protected void initInjector() {
        // The id is handed over as text; the presenter parses it as an integer on each request.
        String userId = getArguments().getString("userId");
        DaggerPeriodicalComponent.builder().applicationComponent(getAppComponent())
                .periodicalModule(new PeriodicalModule(this, userId))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the stored preference on every resume, defaulting to false when unset, so the
        // icon and the rebound rows match it.
        if ((boolean) SPUtil.get(mContext, "is_chinese", false)) {
            //中文
            mIvChange.setImageResource(R.mipmap.icon_cut_english);
        } else {
            //英文
            mIvChange.setImageResource(R.mipmap.icon_cut_chinese);
        }

        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initViews() {
        mAdapter = new PeriodicalListAdapter(getContext());
        // Pull-to-refresh reloads page 1 with isRefresh true; load-more requests the presenter's
        // next page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(null);//去掉onChangeds动画
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyViewHaveIcon(getContext(), "暂无数据", mRecyclerView, R.mipmap.icon_no_scholar, null));
        mRecyclerView.setAdapter(mAdapter);
        // Opens the paper detail by translatedId with isComment false; the comment button opens
        // the same screen with isComment true.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("translatedId", String.valueOf(mAdapter.getItem(position).getTranslatedId()));
            bundle.putBoolean("isComment", false);
            startIntent(SearchDetailActivity.class, bundle);
        });

        // Child clicks reach the listener below only for the views registered here.
        mAdapter.addChildClickViewIds(R.id.linear_share, R.id.linear_comment, R.id.linear_likes, R.id.tv_follow, R.id.iv_user_head);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {

                //查看用户个人信息
                case R.id.iv_user_head:
                    IntentUtils.intentUserInfo(getActivity(), mAdapter.getItem(position).getUserInfo().getUserId());
                    break;

                //评论
                case R.id.linear_comment:
                    Bundle bundle = new Bundle();
                    bundle.putString("translatedId", String.valueOf(mAdapter.getItem(position).getTranslatedId()));
                    bundle.putBoolean("isComment", true);
                    startIntent(SearchDetailActivity.class, bundle);
                    break;
                //点赞
                case R.id.linear_likes:
                    if (ProfileManager.getInstance().isLogin()) {
                        // Remembers the tapped row and the state to apply on success. A row with
                        // isLike 0 and likeCount 5 stores isLike 1 and isLikeCount 6 and sends
                        // event 1; a liked row with count 5 stores 0 and 4 and sends event 0. Only
                        // the latest tap's values are held.
                        index = position;
                        if (mAdapter.getItem(position).getIsLike() == 0) {
                            isLike = 1;
                            isLikeCount = mAdapter.getItem(position).getLikeCount() + 1;
                            mPresenter.likesPaper(1, String.valueOf(mAdapter.getItem(position).getTranslatedId()));
                        } else {
                            isLike = 0;
                            isLikeCount = mAdapter.getItem(position).getLikeCount() - 1;
                            mPresenter.likesPaper(0, String.valueOf(mAdapter.getItem(position).getTranslatedId()));
                        }
                    } else {
                        // Without a login, no request is sent and no pending state is stored; the
                        // login flow starts instead.
                        OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
                        oneKeyLogin.initOneKeyLogin();
                    }
                    break;
            }
        });


        mIvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored preference and the icon together, then rebinds every row so the
                // visible list follows the new value.
                if ((boolean) SPUtil.get(mContext, "is_chinese", false)) {
                    //中文
                    SPUtil.put(getActivity(), "is_chinese", false);
                    mIvChange.setImageResource(R.mipmap.icon_cut_chinese);

                } else {
                    //英文
                    SPUtil.put(getActivity(), "is_chinese", true);
                    mIvChange.setImageResource(R.mipmap.icon_cut_english);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override
    public void getShareUrl(ArticleShareBean bean) {
    }

    @Override
    public void likes(LikesBean bean) {
        // Applies the state saved at tap time only on a success code, so with the example above
        // the row becomes liked with 6. On any other code the row keeps its old flag and count.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mAdapter.getItem(index).setIsLike(isLike);
            mAdapter.getItem(index).setLikeCount(isLikeCount);
            mAdapter.notifyItemChanged(index);
        }
    }

    //********************************************ILoadDataView********************************************

    @Override
    public void loadData(PaperListBean data) {
        // Unlike the notification screen, no response code is checked here. A null data block and
        // an empty item list both clear the list and show the empty view.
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
    public void loadMoreData(PaperListBean data) {
        // A null data block is treated like an empty page and ends the load-more.
        if (data.getData() != null && !EmptyUtils.isEmpty(data.getData().getItems())) {
            mAdapter.addData(data.getData().getItems());
        } else {
            loadNoData();
        }

    }

    @Override
    public void loadNoData() {
        // Called when a later page comes back empty or without a data block.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
