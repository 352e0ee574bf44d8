/*
 * Shows search results for the keyword held by SearchAllActivity: a header card for the first
 * matching circle, and below it a paged list of matching posts. Each load runs in two steps. The
 * presenter fetches circles, then getSearchCicleList asks it for page one of the posts, so
 * circleSize is already set when loadData chooses between the inline "no posts" label and the
 * adapter's full empty view. Like, share and follow replies come back through ISearchCircleView
 * callbacks, which update the item whose position was saved in a field at click time.
 */
package com.peltanix.science.ui.search.circle;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.CommonClubAdapter;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonClubPostListBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.SearchCircleListBean;
import com.peltanix.science.bean.TopicDetailPostsListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerSearchCircleComponent;
import com.peltanix.science.injector.modules.SearchCircleModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.club.ClubDetailActivity;
import com.peltanix.science.ui.club.PostDetailActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.search.SearchAllActivity;
import com.peltanix.science.ui.search.circle.more_circles.MoreCirclesActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchCircleFragment extends BaseFragment<SearchCirclePresenter> implements ILoadDataView<CommonClubPostListBean>, ISearchCircleView {
    /**
     * Header views are found by id in initViews from the inflated header layout, not bound by
     * ButterKnife, because the header is not part of the fragment's own layout.
     */
    LinearLayout mLinearCircle;
    ImageView mIvCircleHead;
    TextView mTvCircleTitle;
    TextView mTvCircleInfo;
    TextView mTvCircleCount;
    ImageView mIvCircleJoin;
    TextView mTvMoreCircle;
    TextView mTvEmptyPost;
    /**
     * Adapter position of the post last opened from an item tap or its comment button; broadcast
     * action 730 removes the item at this position.
     */
    private int detailIndex;



    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    protected LinearLayoutManager mLinearLayoutManager;
    private CommonClubAdapter mAdapter;
    /**
     * Position whose share URL is being requested; getShareUrlSubject reads the title, content and
     * id from this item when the reply arrives.
     */
    private int sharePosition;
    /**
     * Holds the item list from the last successful loadData, and loadMoreData appends each further
     * page to it; empty or missing results set it to null.
     */
    private List<TopicDetailPostsListBean.DataBean.ItemsBean> mBeanList = new ArrayList<>();
    /**
     * Position, target like state and target like count of the pending like request, applied by
     * likesTheme only on success. Example: an unliked post with 5 likes gives isLike 1 and
     * isLikeCount 6.
     */
    private int index;
    private int isLike;
    private int isLikeCount;
    /**
     * First circle of the last successful circle search; the header click handlers and followClub
     * read and update it. It stays null until a search returns at least one circle, and the header
     * is hidden until then.
     */
    private SearchCircleListBean.DataBean.ItemsBean dataBean;
    /**
     * Set when a post is opened by tapping the item, so the next onResume skips the reload and the
     * list keeps its scroll position and contents.
     */
    private boolean isDetail;
    /**
     * Number of circles in the latest successful search, or 0 when the response has no data block;
     * loadData uses it to pick the empty-state style.
     */
    private int circleSize;

    public static SearchCircleFragment newInstance(){
        return new SearchCircleFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_with_refresh_no_title;
    }

    /**
     * 初始化注解器
     */

    @Override
    protected void initInjector() {
        // The module gets the keyword current at injection time, and post queries keep using that
        // keyword for the presenter's whole life.
        DaggerSearchCircleComponent.builder().applicationComponent(getAppComponent()).searchCircleModule(new SearchCircleModule(this, SearchAllActivity.getInstance().searchInfo)).build().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unless returning from a post opened by item tap, the component is rebuilt so that a new
        // presenter picks up the keyword now held by SearchAllActivity. The circle-then-posts
        // chain then restarts with isRefresh true, so no loading overlay is shown.
        if(!isDetail) {
            DaggerSearchCircleComponent.builder().applicationComponent(getAppComponent()).searchCircleModule(new SearchCircleModule(this, SearchAllActivity.getInstance().searchInfo)).build().inject(this);
            mPresenter.getSearchCicleList(SearchAllActivity.getInstance().searchInfo,true);
        }
        // Cleared on every resume, so only the one resume straight after opening a post is
        // skipped.
        isDetail = false;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        View headerView = getLayoutInflater().inflate(R.layout.header_search_circle, null);
        mLinearCircle = headerView.findViewById(R.id.linear_circle);
        mIvCircleHead = headerView.findViewById(R.id.iv_circle_head);
        mTvCircleTitle = headerView.findViewById(R.id.tv_circle_title);
        mTvCircleInfo = headerView.findViewById(R.id.tv_circle_info);
        mTvCircleCount = headerView.findViewById(R.id.tv_circle_count);
        mIvCircleJoin = headerView.findViewById(R.id.iv_circle_join);
        mTvMoreCircle = headerView.findViewById(R.id.tv_more_circle);
        mTvEmptyPost = headerView.findViewById(R.id.tv_empty_post);

        mAdapter = new CommonClubAdapter(getContext(), false);
        // The header sits at adapter position 0, so data item p is shown at layout position p + 1;
        // likesTheme depends on this offset.
        mAdapter.addHeaderView(headerView);
        // Pull-to-refresh reloads only page one of the posts, not the circle header; load-more
        // continues from the presenter's nextPage.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(null);
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyViewHaveIcon(getContext(), "暂无搜索结果，换个关键词试试叭~", mRecyclerView, R.mipmap.icon_no_search_result, null));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only this path sets isDetail. Opening comments below goes to the same activity
                // without setting it, so the list reloads when the user comes back.
                isDetail=true;
                detailIndex = position;
                Bundle bundle = new Bundle();
                bundle.putString("postId", mAdapter.getItem(position).getPostsId() + "");
                bundle.putBoolean("isComment", false);
                startIntent(PostDetailActivity.class, bundle);
            }
        });
        mAdapter.addChildClickViewIds(R.id.linear_share, R.id.linear_comment, R.id.linear_likes, R.id.iv_user_head);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.iv_user_head:
                    // The author profile opens only when virtualState is 0; for any other value
                    // the tap does nothing.
                    if (mAdapter.getItem(position).getVirtualState() == 0) {
                        IntentUtils.intentUserInfo(getActivity(), mAdapter.getItem(position).getUserInfo().getUserId());
                    }
                    break;
                case R.id.linear_comment:
                    detailIndex = position;
                    bundle.putString("postId", mAdapter.getItem(position).getPostsId() + "");
                    bundle.putBoolean("isComment", true);
                    startIntent(PostDetailActivity.class, bundle);
                    break;
                case R.id.linear_share:
                    sharePosition = position;
                    // Sharing takes two steps: the position is saved, the share URL is requested,
                    // and getShareUrlSubject performs the share when the URL arrives.
                    mPresenter.getShareUrlSbuject(mAdapter.getItem(position).getPostsId() + "");
                    break;
                case R.id.linear_likes:
                    //点赞
                    if (ProfileManager.getInstance().isLogin()) {
                        // The position and expected outcome are recorded before the request so the
                        // asynchronous reply can be applied to the right item.
                        index = position;
                        // likeState 0 means not liked, so a like (1) is sent and the count is
                        // expected to rise by one. Any other state sends an unlike (0) with the
                        // count one lower, for example 6 becomes 5.
                        if (mAdapter.getItem(position).getLikeState() == 0) {
                            isLike = 1;
                            isLikeCount = mAdapter.getItem(position).getLikeCount() + 1;
                            mPresenter.likesTheme(1, mAdapter.getItem(position).getPostsId() + "");
                        } else {
                            isLike = 0;
                            isLikeCount = mAdapter.getItem(position).getLikeCount() - 1;
                            mPresenter.likesTheme(0, mAdapter.getItem(position).getPostsId() + "");
                        }
                    } else {
                        // A logged-out user is sent to the one-key login flow, and no like state
                        // is recorded.
                        OneKeyLogin oneKeyLogin = new OneKeyLogin(getContext(), 0);
                        oneKeyLogin.initOneKeyLogin();
                    }
                    break;
                default:
                    break;
            }
        });

        mLinearCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The circle id is a string parsed to an int here; a non-numeric id makes
                // Integer.valueOf throw NumberFormatException.
                bundle.putInt("clubId", Integer.valueOf(dataBean.getId()));
                startIntent( ClubDetailActivity.class, bundle);
            }
        });

        mIvCircleJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ProfileManager.getInstance().isLogin()) {
                    // followStatus 1 means already joined, so the tap opens the club page.
                    // Otherwise a follow request is sent, and followClub updates the header when
                    // it succeeds.
                    if (dataBean.getFollowStatus() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("clubId", Integer.valueOf(dataBean.getId()));
                        startIntent(ClubDetailActivity.class, bundle);
                    }else{
                        mPresenter.followClub(dataBean.getId());
                    }
                }else{
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(getContext(),0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });

    }

    /**
     * 初始化数据
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        // Starts the same circle-then-posts chain as onResume, passing isRefresh through to the
        // later post request.
        mPresenter.getSearchCicleList(SearchAllActivity.getInstance().searchInfo,isRefresh);
    }

    @Override
    public void likesTheme(LikesBean bean) {
        // Non-success replies change nothing, and the list keeps its old like state and count.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (isLike==1){
                ToastUtils.showToast("已点赞");
            }
            mAdapter.getItem(index).setLikeState(isLike);
            mAdapter.getItem(index).setLikeCount(isLikeCount);
            // The + 1 skips the header: data item 3 is redrawn at adapter position 4.
            mAdapter.notifyItemChanged(index+1);
        }
    }

    @Override
    public void getShareUrlSubject(ArticleShareBean bean) {
        // Sharing needs both a success code and a data block holding the URL; otherwise the tap
        // has no visible effect.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null) {
            ShareUtils.share(getActivity(), 1, mAdapter.getItem(sharePosition).getTitle(), mAdapter.getItem(sharePosition).getContent(), "", bean.getData().getShareUrl(), 5, 4, mAdapter.getItem(sharePosition).getPostsId() + "");
        }
    }

    @Override
    public void getSearchCicleList(SearchCircleListBean bean, boolean isRefresh) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Items is assumed non-null whenever data is present; circleSize falls back to 0 only
            // when the whole data block is missing.
            circleSize = bean.getData() != null ? bean.getData().getItems().size() : 0;
            if (bean.getData() != null && circleSize > 0) {
                dataBean = bean.getData().getItems().get(0);
                mLinearCircle.setVisibility(View.VISIBLE);
                // Only the first circle is shown inline. With two or more circles, a "more" link
                // opens MoreCirclesActivity with the current keyword.
                if (circleSize > 1) {
                    mTvMoreCircle.setVisibility(View.VISIBLE);
                    mTvMoreCircle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("keyword", SearchAllActivity.getInstance().searchInfo);
                            startIntent(MoreCirclesActivity.class, bundle);
                        }
                    });
                }else{
                    mTvMoreCircle.setVisibility(View.GONE);
                }
                GlideUtil.displayImageGrayRoundCorner(mContext, 10, dataBean.getAvatar(), mIvCircleHead);
                // A highlighted title from the server is rendered as HTML; when it is null, the
                // plain title is shown.
                mTvCircleTitle.setText(dataBean.getHighlightTitle() == null ? dataBean.getTitle() : Html.fromHtml(dataBean.getHighlightTitle()));
                mTvCircleInfo.setText(dataBean.getContent());
                mTvCircleCount.setText(dataBean.getContentCount() + "篇帖子 · " + dataBean.getFollowCount() + "个成员");
                // followStatus 0 shows the join icon, and any other value shows the joined icon.
                if(dataBean.getFollowStatus() == 0){
                    mIvCircleJoin.setImageResource(R.mipmap.icon_circle_join);
                }else{
                    mIvCircleJoin.setImageResource(R.mipmap.icon_circle_joined);
                }
            }else{
                mLinearCircle.setVisibility(View.GONE);
            }


        } else {
            mLinearCircle.setVisibility(View.GONE);
        }
        // The post request always follows a delivered circle response, success code or not, so
        // loadData runs with circleSize already updated.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(CommonClubPostListBean data) {
        // Three outcomes: items present shows the list and hides the inline label; an empty page
        // shows either the inline label or the full empty view; a missing data block always shows
        // the full empty view.
        if(data.getData() != null){
            if(!EmptyUtils.isEmpty(data.getData().getItems())){//有数据
                mBeanList = data.getData().getItems();
                mAdapter.setList(data.getData().getItems());
                mTvEmptyPost.setVisibility(View.GONE);
            }else{ //空数据
                // When a circle card is showing, the adapter's empty view is turned off so it does
                // not replace the card. For example, circleSize 1 with no posts keeps the card and
                // shows "no posts" under it.
                if(circleSize > 0) {
                    mBeanList = null;
                    mAdapter.setUseEmpty(false);
                    mAdapter.setList(null);
                    mTvEmptyPost.setVisibility(View.VISIBLE);
                }else{
                    mBeanList = null;
                    mAdapter.setUseEmpty(true);
                    mAdapter.setList(null);
                }
            }
        }else {
            mBeanList = null;
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
        }
    }

    @Override
    public void loadMoreData(CommonClubPostListBean data) {
        // A missing data block ends paging, as an empty page does.
        if (data.getData() != null && !EmptyUtils.isEmpty(data.getData().getItems())) {
            //有数据
            mBeanList.addAll(data.getData().getItems());
            // New items are appended after the existing ones, keeping the header and earlier
            // pages.
            mAdapter.addData(data.getData().getItems());
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        // Marks the refresh layout as having no more data, so further load-more gestures stop
        // requesting pages.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void followClub(CommonDataBean bean) {
        // On success the header is updated locally without a refetch: followStatus becomes 1 and
        // the member count rises by one, so the next tap on the join icon opens the club page.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("加入成功");
            mIvCircleJoin.setImageResource(R.mipmap.icon_circle_joined);
            dataBean.setFollowCount(dataBean.getFollowCount()+1);
            dataBean.setFollowStatus(1);
            mTvCircleCount.setText(dataBean.getContentCount() + "篇主题 ｜ " + dataBean.getFollowCount() + "人关注");
        }
    }

    @Override
    protected void onReceiveBroadcast(int action, Bundle bundle) {
        super.onReceiveBroadcast(action, bundle);
        switch (action) {

            case 730:
                // Broadcast action 730 removes the post at detailIndex, the one last opened for
                // detail or comments.
                mAdapter.removeAt(detailIndex);
                break;
            default:
                break;
        }
    }
}
