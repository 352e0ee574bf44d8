/*
 * Shows the recommended-club post feed in a pull-to-refresh list whose header holds two more
 * sections: a list of club activities that collapses to three rows, and a horizontal strip of the
 * clubs the user has joined. ClubPresenter fetches each section separately and calls back into
 * loadData, loadMoreData, getClubActivityList and getUserClubListForSwiper, which fill the
 * adapters and switch section visibility. Like and share taps store the tapped position in fields
 * and ask the presenter for a network call. likesTheme or getShareUrl reads that position back
 * when the reply arrives. initViews must build the header through initHeaderView before any header
 * callback runs, because those callbacks write to views and adapters created there.
 */
package com.peltanix.science.ui.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.ClubActivityAdapter;
import com.peltanix.science.adapter.ClubAdapter;
import com.peltanix.science.adapter.MyJoinClubAdapter;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.ClubActivityListBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.MyJoinClubListBean;
import com.peltanix.science.bean.RecommendClubPostListBean;
import com.peltanix.science.bean.TopPostBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerClubComponent;
import com.peltanix.science.injector.modules.ClubModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.view_big_picture.PhotoViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 小组Fragment
 */
public class ClubFragment extends BaseFragment<ClubPresenter> implements ILoadDataView<RecommendClubPostListBean>, IClubView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;

    private ClubAdapter mAdapter;
    /**
     * State of the pending like: index is the tapped post's data position, isLike the state to
     * apply and isLikeCount the count to show. All three are computed on tap and written to the
     * item only when likesTheme gets a success code.
     */
    private int index, isLike, isLikeCount;
    /**
     * sharePosition holds the post whose share link was requested, so getShareUrl can read its
     * title, body and id when the link returns.
     */
    private int detailIndex, sharePosition;

    /**
     * These header views and adapters are assigned in initHeaderView and initViews, and they stay
     * null until initViews runs.
     */
    private RecyclerView mRecyclerViewClubActivity;
    private ClubActivityAdapter mClubActivityAdapter;
    private RecyclerView mRecyclerViewMyClub;
    private MyJoinClubAdapter mMyJoinClubAdapter;
    private CheckBox mCbClubOperate;
    private LinearLayout mLlClubActivity, mLlMyClub, mLlNoClub, mLlMore;
    private View mSplitClubActivity;
    private TextView mTvClubOperate, mTvClubSquare, mTvMoreClub;

    /**
     * mList holds the first three activities (collapsed view) and mMoreList the full list
     * (expanded view). Both are filled only when the server returns more than three, and onClick
     * swaps the adapter between them.
     */
    private final List<ClubActivityListBean.DataBean> mList = new ArrayList<>();
    private final List<ClubActivityListBean.DataBean> mMoreList = new ArrayList<>();

    public static ClubFragment newInstance() {
        return new ClubFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_with_refresh_no_title;
    }

    @Override
    protected void initInjector() {
        DaggerClubComponent
                .builder()
                .applicationComponent(getAppComponent())
                .clubModule(new ClubModule(this))
                .build()
                .inject(this);
    }

    /**
     * Order matters: initHeaderView assigns the header's RecyclerViews before the activity and
     * joined-club adapters are attached to them below, and calling those setters first would hit
     * null fields.
     */
    @Override
    protected void initViews() {
        mAdapter = new ClubAdapter(getContext());
        View headerView = getLayoutInflater().inflate(R.layout.header_recommend_club, null);
        initHeaderView(headerView);
        mAdapter.addHeaderView(headerView);
        // Pull-to-refresh reloads the post feed from page 1 and the activity list, but not the
        // joined-club strip, which only refreshData reloads.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getData(true);
            mPresenter.getClubActivityList();
        });
        // Load-more asks the presenter for its next page, and loadMoreData either appends that
        // page or ends paging.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(null);
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(getContext(), "暂无小组数据~", mRecyclerView, R.mipmap.ic_launcher, null));
        mRecyclerView.setAdapter(mAdapter);
        // Keeps the header visible while the empty view shows, so the activity and club sections
        // stay on screen when there are no posts.
        mAdapter.setHeaderWithEmptyEnable(true);
        // Tapping a post opens its detail screen with the post id sent as a string and isComment
        // false, while the comment button below sends true.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            detailIndex = position;
            Bundle bundle = new Bundle();
            bundle.putString("postId", mAdapter.getItem(position).getContent().getPostsId() + "");
            bundle.putBoolean("isComment", false);
            startIntent(PostDetailActivity.class, bundle);
        });
        // Only the views listed here fire the child-click listener below, so a view left out of
        // this list does nothing when tapped.
        mAdapter.addChildClickViewIds(R.id.linear_share, R.id.linear_comment, R.id.linear_likes, R.id.iv_user_head, R.id.tv_user_name, R.id.tv_circle,
                R.id.iv1, R.id.iv2, R.id.iv3);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                // The three thumbnails all pass the post's whole picture list and differ only in
                // the start index: iv1 opens at 0, iv2 at 1, iv3 at 2.
                case R.id.iv1:
                    Intent intent1 = new Intent(getActivity(), PhotoViewActivity.class);
                    intent1.putStringArrayListExtra("listUrl", mAdapter.getItem(position).getContent().getPics());
                    intent1.putExtra("currentPosition", 0);
                    startActivity(intent1);
                    break;
                case R.id.iv2:
                    Intent intent2 = new Intent(getActivity(), PhotoViewActivity.class);
                    intent2.putStringArrayListExtra("listUrl", mAdapter.getItem(position).getContent().getPics());
                    intent2.putExtra("currentPosition", 1);
                    startActivity(intent2);
                    break;
                case R.id.iv3:
                    Intent intent3 = new Intent(getActivity(), PhotoViewActivity.class);
                    intent3.putStringArrayListExtra("listUrl", mAdapter.getItem(position).getContent().getPics());
                    intent3.putExtra("currentPosition", 2);
                    startActivity(intent3);
                    break;
                case R.id.iv_user_head:
                case R.id.tv_user_name:
                    // The author's profile opens only when virtualState is 0; for any other value
                    // the avatar and name taps do nothing.
                    if (mAdapter.getItem(position).getContent().getVirtualState() == 0) {
                        IntentUtils.intentUserInfo(getActivity(), mAdapter.getItem(position).getContent().getUserInfo().getUserId());
                    }
                    break;

                case R.id.linear_comment:
                    detailIndex = position;
                    bundle.putString("postId", mAdapter.getItem(position).getContent().getPostsId() + "");
                    bundle.putBoolean("isComment", true);
                    startIntent(PostDetailActivity.class, bundle);
                    break;
                case R.id.linear_likes:
                    // A user who is not logged in gets the one-key login flow instead of a like
                    // request.
                    if (ProfileManager.getInstance().isLogin()) {
                        index = position;
                        // The toggled state and count are computed before the request: a post with
                        // likeState 0 and likeCount 10 gives isLike 1, isLikeCount 11 and event 1,
                        // and a liked post with 10 gives isLike 0, isLikeCount 9 and event 0. The
                        // like request sends getTargetId, not the posts id used for detail
                        // screens.
                        if (mAdapter.getItem(position).getContent().getLikeState() == 0) {
                            isLike = 1;
                            isLikeCount = mAdapter.getItem(position).getContent().getLikeCount() + 1;
                            mPresenter.likesTheme(1, mAdapter.getItem(position).getTargetId() + "");
                        } else {
                            isLike = 0;
                            isLikeCount = mAdapter.getItem(position).getContent().getLikeCount() - 1;
                            mPresenter.likesTheme(0, mAdapter.getItem(position).getTargetId() + "");
                        }
                    } else {
                        OneKeyLogin oneKeyLogin = new OneKeyLogin(getContext(),0);
                        oneKeyLogin.initOneKeyLogin();
                    }
                    break;
                case R.id.linear_share:
                    // The position is stored before the request because getShareUrl reads the post
                    // at sharePosition when the presenter's reply comes back.
                    sharePosition = position;
                    mPresenter.getPostShareUrl(mAdapter.getItem(position).getTargetId() + "");
                    break;
                case R.id.tv_circle:
                    bundle.putInt("clubId", mAdapter.getItem(position).getContent().getClubId());
                    startIntent(ClubDetailActivity.class, bundle);
                    break;
            }
        });

        // Activity rows open the same post detail screen, using the activity bean's posts id.
        mClubActivityAdapter = new ClubActivityAdapter(getActivity());
        mRecyclerViewClubActivity.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewClubActivity.setAdapter(mClubActivityAdapter);
        mClubActivityAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("postId", mClubActivityAdapter.getItem(position).getPostsId() + "");
            bundle.putBoolean("isComment", false);
            startIntent(PostDetailActivity.class, bundle);
        });

        mMyJoinClubAdapter = new MyJoinClubAdapter(getActivity());
        // The joined clubs scroll horizontally in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        mRecyclerViewMyClub.setLayoutManager(linearLayoutManager);
        mRecyclerViewMyClub.setAdapter(mMyJoinClubAdapter);
        mRecyclerViewMyClub.addOnScrollListener(new RecyclerView.OnScrollListener() {
        });

        // Only the more icon inside a strip item is registered, and tapping it opens the full
        // joined-club list.
        mMyJoinClubAdapter.addChildClickViewIds(R.id.iv_my_club_more);
        mMyJoinClubAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_my_club_more) {
                startIntent(MyClubListActivity.class);
            }
        });

        // Tapping a club in the strip opens its detail screen by club id.
        mMyJoinClubAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("clubId", mMyJoinClubAdapter.getItem(position).getClubId());
            startIntent(ClubDetailActivity.class, bundle);
        });

    }

    /**
     * Looks up the header views by id and sends taps on the more row, the square link and the
     * more-clubs link to this fragment's onClick.
     */
    private void initHeaderView(View headerView) {
        mRecyclerViewMyClub = headerView.findViewById(R.id.recycler_my_club);
        mRecyclerViewClubActivity = headerView.findViewById(R.id.recycler_activity_layout);
        mLlClubActivity = headerView.findViewById(R.id.ll_club_activity);
        mSplitClubActivity = headerView.findViewById(R.id.split_club_activity);
        mLlMyClub = headerView.findViewById(R.id.ll_club);
        mLlNoClub = headerView.findViewById(R.id.ll_no_club);
        mLlMore = headerView.findViewById(R.id.ll_more);
        mLlMore.setOnClickListener(this);
        mTvClubOperate = headerView.findViewById(R.id.tv_club_operate);
        mTvClubSquare = headerView.findViewById(R.id.tv_club_square);
        mTvClubSquare.setOnClickListener(this);
        mTvMoreClub = headerView.findViewById(R.id.tv_more_club);
        mTvMoreClub.setOnClickListener(this);
        mCbClubOperate = headerView.findViewById(R.id.cb_club_operate);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        refreshData(isRefresh);
    }

    /**
     * Reloads all three data sets: activities, joined clubs and the first page of posts. isRefresh
     * only controls whether the presenter shows its loading view.
     */
    private void refreshData(boolean isRefresh) {
        mPresenter.getClubActivityList();
        mPresenter.getUserClubListForSwiper();
        mPresenter.getData(isRefresh);
    }

    /**
     * 绑定数据
     *
     * @param data
     */
    @Override
    public void loadData(RecommendClubPostListBean data) {
        // Replaces the whole list with the first page. A null data object and an empty item list
        // both clear the list and show the empty view beneath the header.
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

    /**
     * 加载更多
     *
     * @param data
     */
    @Override
    public void loadMoreData(RecommendClubPostListBean data) {
        // A missing or empty page ends paging for good.
        if (data.getData() != null && !EmptyUtils.isEmpty(data.getData().getItems())) {
            mAdapter.addData(data.getData().getItems());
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
        // The values computed on tap are applied only when the server reports success. Any other
        // code leaves the item as it was, so the row does not change.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mAdapter.getItem(index).getContent().setLikeState(isLike);
            mAdapter.getItem(index).getContent().setLikeCount(isLikeCount);
            // +1 because of the header view
            mAdapter.notifyItemChanged(index + 1, "like");
        }
    }

    @Override
    public void getTopPostByClubId(TopPostBean bean) {

    }

    @Override
    public void getShareUrl(ArticleShareBean bean) {
        // Shares only on a success code with data present. The title, body and target id come from
        // the post at sharePosition, stored on tap.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                ShareUtils.share(getActivity(), 1, mAdapter.getItem(sharePosition).getContent().getTitle(), mAdapter.getItem(sharePosition).getContent().getContent(), "", bean.getData().getShareUrl(), 5, 4, mAdapter.getItem(sharePosition).getTargetId() + "");
            }
        }
    }

    @Override
    public void getClubActivityList(ClubActivityListBean bean) {
        // A non-success code leaves every activity view unchanged. Both lists are cleared first so
        // a repeated load does not append to the previous one.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (!EmptyUtils.isEmpty(mList)) {
                mList.clear();
            }
            if (!EmptyUtils.isEmpty(mMoreList)) {
                mMoreList.clear();
            }
            if (!EmptyUtils.isEmpty(bean.getData())) {
                mLlClubActivity.setVisibility(View.VISIBLE);
                mSplitClubActivity.setVisibility(View.VISIBLE);
                // With more than three items, say 5, mList gets items 0 to 2 and mMoreList all 5.
                // The more row is shown and reset to collapsed, even if the user had expanded it.
                if (bean.getData().size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        mList.add(bean.getData().get(i));
                    }
                    mMoreList.addAll(bean.getData());
                    mLlMore.setVisibility(View.VISIBLE);
                    mCbClubOperate.setChecked(false);
                    mTvClubOperate.setText("查看更多");
                    mClubActivityAdapter.setList(mList);
                } else {
                    mLlMore.setVisibility(View.GONE);
                    mClubActivityAdapter.setList(bean.getData());
                }
            } else {
                mLlClubActivity.setVisibility(View.GONE);
                mSplitClubActivity.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getUserClubListForSwiper(MyJoinClubListBean bean) {
        // A non-success code or null data changes nothing, and an empty club list swaps the strip
        // for the no-club view.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                if (!EmptyUtils.isEmpty(bean.getData().getClubList())) {
                    mLlMyClub.setVisibility(View.VISIBLE);
                    mLlNoClub.setVisibility(View.GONE);
                    mMyJoinClubAdapter.setList(bean.getData().getClubList());
                    getLayoutInflater().inflate(R.layout.footer_my_club, null);
                    // A moreFlag of 1 appends one blank bean after the real clubs; with 4 clubs it
                    // lands at position 4.
                    if (bean.getData().getMoreFlag() == 1) {
                        // empty item at the end acts as the "more" entry
                        MyJoinClubListBean.DataBean.ClubListBean clubListBean = new MyJoinClubListBean.DataBean.ClubListBean();
                        mMyJoinClubAdapter.addData(mMyJoinClubAdapter.getItemCount(),clubListBean);
                    }
                } else {
                    mLlMyClub.setVisibility(View.GONE);
                    mLlNoClub.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The checkbox holds the expand state. When unchecked, the list shows mList, so a tap switches
     * to mMoreList and sets the collapse label. When checked, a tap switches back and scrolls the
     * main list to its top, where the shorter header now sits.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_more:
                if (!mCbClubOperate.isChecked()) {
                    mCbClubOperate.setChecked(true);
                    mClubActivityAdapter.setList(mMoreList);
                    mTvClubOperate.setText("收起");
                } else {
                    mCbClubOperate.setChecked(false);
                    mClubActivityAdapter.setList(mList);
                    mTvClubOperate.setText("查看更多");
                    mRecyclerView.scrollToPosition(0);
                }
                break;
            case R.id.tv_club_square:
            case R.id.tv_more_club:
                startIntent(CircleSquareActivity.class);
                break;
        }
    }

    @Override
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
        super.onReceiveBroadcast(intent, bundle);
        // Broadcast code 708 reloads every section as a refresh, without the presenter's loading
        // view; super runs first for every code.
        if (intent == 708) {
            refreshData(true);
        }
    }
}
