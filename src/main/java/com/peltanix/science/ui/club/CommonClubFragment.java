/*
 * Shows one club's posts in a RecyclerView, with an optional pinned-post bar on top, and handles
 * taps on posts, avatars, pictures, share, comment and like buttons. The presenter loads pages and
 * answers through loadData, loadMoreData and the IClubView callbacks. Pull-to-refresh and
 * load-more are finished through the refresh layout reached by ClubDetailActivity.getInstance().
 * Fields such as index, isLike, isLikeCount and sharePosition carry state from a tap to the later
 * asynchronous reply, so each reply uses whatever the last tap stored. Arguments must be set
 * through newInstance before initInjector runs.
 */
package com.peltanix.science.ui.club;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.peltanix.science.R;
import com.peltanix.science.adapter.CommonClubAdapter;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.ClubActivityListBean;
import com.peltanix.science.bean.CommonClubPostListBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.MyJoinClubListBean;
import com.peltanix.science.bean.TopPostBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerCommonClubComponent;
import com.peltanix.science.injector.modules.CommonClubModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.CenterAlignImageSpan;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.utils.view_big_picture.PhotoViewActivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 小组-普通tab
 */

public class CommonClubFragment extends BaseFragment<CommonClubPresenter> implements ILoadDataView<CommonClubPostListBean>, IClubView {
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_top)
    TextView mTvTop;
    @BindView(R.id.split_top)
    View mSplitTop;
    private CommonClubAdapter mAdapter;
    private int index;//记录点赞的position
    private int detailIndex;//跳转详情页记录的position
    private int isLike;//是否点赞 1为点赞 0取消点赞
    private int isLikeCount;//点赞数量
    private int type = 0; //类型 0时显示置顶帖
    /**
     * Club whose posts are listed, read from the arguments in initInjector.
     */
    private int clubId = 0;
    /**
     * Id of the pinned post as a string, set when a top post arrives and sent to the detail screen
     * when the top bar is tapped.
     */
    private String postsId;
    /**
     * Adapter position saved on a share tap; getShareUrl reads the post at this position once the
     * share link comes back.
     */
    private int sharePosition;

    static CommonClubFragment newInstance(int clubId, int type) {
        CommonClubFragment mCommonClubFragment = new CommonClubFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("clubId", clubId);
        bundle.putInt("type", type);
        mCommonClubFragment.setArguments(bundle);
        return mCommonClubFragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_common_club;
    }

    @Override
    protected void initInjector() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            // Arguments are required because the module below needs clubId and type, so a fragment
            // built without newInstance stops here.
            throw new AssertionError();
        }
        // Read before the component is built so the presenter is created with the same club and
        // type.
        type = bundle.getInt("type");
        clubId = bundle.getInt("clubId");
        DaggerCommonClubComponent.builder().applicationComponent(getAppComponent()).commonClubModule(new CommonClubModule(this, clubId, type)).build().inject(this);
    }

    @Override
    protected void initViews() {
        mTvTop.setOnClickListener(this);
        mAdapter = new CommonClubAdapter(getActivity(), false);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The empty view is sized to three fifths of the screen height, for example 1200 px on a
        // 2000 px tall screen.
        mAdapter.setEmptyView(EmptyViewUtils.getCommonWithHeightEmptyView(getActivity(), ScreenUtils.getScreenHeight() * 3 / 5, "暂无帖子内容，点击下方发布帖子按钮，\n留下您想说的吧~", mRecyclerView, R.mipmap.icon_no_post, null));
        mRecyclerView.setAdapter(mAdapter);
        // The empty view stays hidden until loadData finds no posts, so it does not show before
        // the first response.
        mAdapter.setUseEmpty(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            detailIndex = position;
            Bundle bundle = new Bundle();
            bundle.putString("postId", mAdapter.getItem(position).getPostsId() + "");
            bundle.putBoolean("isComment", false);
            startIntent(PostDetailActivity.class, bundle);
        });
        // Only views registered here reach the child click listener below; a view left off this
        // list gets no child click.
        mAdapter.addChildClickViewIds(R.id.linear_share, R.id.linear_comment, R.id.linear_likes, R.id.iv_user_head, R.id.iv1, R.id.iv2, R.id.iv3);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.iv_user_head:
                    // The avatar opens the author's profile only when virtual state is 0; for any
                    // other value the tap does nothing.
                    if(mAdapter.getItem(position).getVirtualState()==0) {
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
                    // Saved because the share link arrives later in getShareUrl, which needs this
                    // post's title, content and id.
                    sharePosition = position;
                    mPresenter.getPostShareUrl(mAdapter.getItem(position).getPostsId() + "");
                    break;
                case R.id.iv1:
                    // The three picture slots open the same full picture list, starting at index
                    // 0, 1 or 2 respectively.
                    Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                    intent.putStringArrayListExtra("listUrl", mAdapter.getItem(position).getPics());
                    intent.putExtra("currentPosition", 0);
                    startActivity(intent);
                    break;
                case R.id.iv2:
                    Intent intent2 = new Intent(getActivity(), PhotoViewActivity.class);
                    intent2.putStringArrayListExtra("listUrl", mAdapter.getItem(position).getPics());
                    intent2.putExtra("currentPosition", 1);
                    startActivity(intent2);
                    break;
                case R.id.iv3:
                    Intent intent3 = new Intent(getActivity(), PhotoViewActivity.class);
                    intent3.putStringArrayListExtra("listUrl", mAdapter.getItem(position).getPics());
                    intent3.putExtra("currentPosition", 2);
                    startActivity(intent3);
                    break;
                case R.id.linear_likes:
                    // Liking needs a login; without one, the one-key login flow starts and no
                    // request is sent.
                    if (ProfileManager.getInstance().isLogin()) {
                        index = position;
                        // The target state and count are worked out now and applied only if the
                        // server confirms. For example, likeState 0 with likeCount 10 sends event
                        // 1 and later shows 11; likeState 1 with 10 sends event 0 and later shows
                        // 9.
                        if (mAdapter.getItem(position).getLikeState() == 0) {
                            isLike = 1;
                            isLikeCount = mAdapter.getItem(position).getLikeCount() + 1;
                            mPresenter.likesTheme(1, mAdapter.getItem(position).getPostsId() + "");
                        } else {
                            isLike = 0;
                            isLikeCount = mAdapter.getItem(position).getLikeCount() - 1;
                            mPresenter.likesTheme(0, mAdapter.getItem(position).getPostsId() + "");
                        }
                    }else {
                        OneKeyLogin oneKeyLogin = new OneKeyLogin(getContext(), 0);
                        oneKeyLogin.initOneKeyLogin();
                    }
                    break;
                default:
                    break;
            }

        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        //先获取置顶帖
        if (type == 0) {
            mPresenter.getTopPostByClubId(clubId);
        } else {
            // Other types have no pinned post, so the top bar and its divider are hidden.
            mTvTop.setVisibility(View.GONE);
            mSplitTop.setVisibility(View.GONE);
        }
        // The list is requested alongside the top post, and the two replies may arrive in either
        // order.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(CommonClubPostListBean data) {
        // A null data wrapper and an empty item list both clear the list and turn on the empty
        // view.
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
    public void loadMoreData(CommonClubPostListBean data) {
        // A missing or empty page ends paging, and the shared refresh layout is told there is no
        // more data.
        if (data.getData() != null && !EmptyUtils.isEmpty(data.getData().getItems())) {
            mAdapter.addData(data.getData().getItems());
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        ClubDetailActivity.getInstance().mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void likesTheme(LikesBean bean) {
        // Only a success code updates the row; with any other code the stored isLike and
        // isLikeCount are dropped and the row keeps its old state.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (isLike == 1) {
                ToastUtils.showToast("已点赞");
            }
            mAdapter.getItem(index).setLikeState(isLike);
            mAdapter.getItem(index).setLikeCount(isLikeCount);
            // Passes the payload "like" to notifyItemChanged rather than sending a plain change
            // notification.
            mAdapter.notifyItemChanged(index, "like");
        }
    }

    @Override
    public void getShareUrl(ArticleShareBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                // Combines the post at sharePosition, as saved by the last share tap, with the
                // returned share URL.
                ShareUtils.share(getActivity(), 1, mAdapter.getItem(sharePosition).getTitle(), mAdapter.getItem(sharePosition).getContent(), "", bean.getData().getShareUrl(), 5, 4, mAdapter.getItem(sharePosition).getPostsId() + "");
            }
        }
    }

    @Override
    public void getClubActivityList(ClubActivityListBean bean) {

    }

    @Override
    public void getUserClubListForSwiper(MyJoinClubListBean bean) {

    }


    @Override
    public void getTopPostByClubId(TopPostBean bean) {
        // A non-success code leaves the top bar as it was; a success with no data hides the bar
        // and its divider.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                mTvTop.setVisibility(View.VISIBLE);
                postsId = String.valueOf(bean.getData().getPostsId());
                Drawable drawable = Objects.requireNonNull(getActivity()).getDrawable(R.mipmap.icon_club_top);
                // Bounds must be set before the drawable goes into an image span, or the icon has
                // no size to draw.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The first character is only a placeholder: the span over index 0 to 1 replaces
                // it with the icon, and the space keeps the icon apart from the title.
                SpannableString spannableString = new SpannableString("补 " + bean.getData().getTitle());
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                spannableString.setSpan(imageSpan, 0, 1, 1);
                mTvTop.setText(spannableString);
            } else {
                mTvTop.setVisibility(View.GONE);
                mSplitTop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_top) {
            Bundle bundle = new Bundle();
            // postsId holds the value saved by the last successful top-post reply.
            bundle.putString("postId", postsId);
            bundle.putBoolean("isComment", false);
            startIntent(PostDetailActivity.class, bundle);
        }
    }

    @Override
    protected void onReceiveBroadcast(int action, Bundle bundle) {
        super.onReceiveBroadcast(action, bundle);
        // Two broadcast codes trigger a full reload, and the pinned post is fetched again only for
        // type 0, as in updateViews.
        if (action == 708 || action == 737) {
            //刷新帖子列表
            mPresenter.getData(true);
            if (type == 0) {
                mPresenter.getTopPostByClubId(clubId);
            }
        }
        if (action == 738) {
            //加载更多帖子
            mPresenter.getMoreData();
        }
    }
}
