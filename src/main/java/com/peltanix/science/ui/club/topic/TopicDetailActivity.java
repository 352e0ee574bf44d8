/*
 * Shows one topic's page: a header with title, post count, browse count and intro, above a
 * pull-to-refresh list of the topic's posts. The topic id comes from the launching intent and is
 * given to the injected presenter's module. Loading is started from updateViews and onRestart, and
 * the presenter's callbacks fill the list and header. Because requests are asynchronous, row taps
 * first store the tapped position and pending state in fields, which the matching callback reads
 * later to update the right row. The bottom-right button opens the post publisher for this topic.
 * A logged-in user who does not follow the club is first asked to join, and a logged-out user is
 * sent to one-key login.
 */
package com.peltanix.science.ui.club.topic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.peltanix.science.R;
import com.peltanix.science.adapter.CommonClubAdapter;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.TopicDetailBean;
import com.peltanix.science.bean.TopicDetailPostsListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerTopicDetailComponent;
import com.peltanix.science.injector.modules.TopicDetailModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.club.PostDetailActivity;
import com.peltanix.science.ui.club.PublishPostActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.MyStatusBarUtil;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.utils.view_big_picture.PhotoViewActivity;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.ArrayList;

public class TopicDetailActivity extends BaseActivity<TopicDetailPresenter> implements ILoadDataView<TopicDetailPostsListBean>, ITopicDetailView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_club_introduce)
    ExpandableTextView mETvClubIntroduce;
    @BindView(R.id.iv_bottom_right)
    ImageView mIvBottomRight;
    @BindView(R.id.csl)
    ConsecutiveScrollerLayout mConsecutiveScrollerLayout;
    @BindView(R.id.tv_topic_title)
    TextView mTvTopicTitle;
    @BindView(R.id.tv_post_num)
    TextView mTvPostNum;
    @BindView(R.id.tv_browse_num)
    TextView mTvBrowseNum;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;
    @BindView(R.id.ll_sticky)
    LinearLayout mLlSticky;
    @BindView(R.id.tv_topic_title_small)
    TextView mTvTopicTitleSmall;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    private CommonClubAdapter mAdapter;
    /**
     * Static handle to this activity, assigned in initViews; it is null until then and afterwards
     * refers to the most recent instance to run initViews.
     */
    public static TopicDetailActivity instance = null;
    private static final String TAG = TopicDetailActivity.class.getSimpleName();
    public static TopicDetailActivity getInstance() {
        return instance;
    }
    /**
     * topicId comes from the intent. clubId, followFlag and clubName stay 0 or null until
     * refreshUI receives the topic detail.
     */
    private int topicId = 0;
    private int clubId = 0;
    private int followFlag = 0;
    private String clubName;
    /**
     * index and sharePosition remember which row a pending like or share request belongs to, and
     * isLike and isLikeCount hold the like state to apply once the request succeeds.
     */
    private int detailIndex,index,isLikeCount,isLike,sharePosition;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_topic_detail;
    }


    @Override
    protected void initInjector() {
        // Must be read before the component is built, because TopicDetailModule receives it. The
        // launching intent must carry extras, or getExtras() returns null here.
        topicId = getIntent().getExtras().getInt("topicId", 0);
        DaggerTopicDetailComponent.builder()
                .applicationComponent(getAppComponent())
                .topicDetailModule(new TopicDetailModule(this,topicId))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        instance = this;
        MyStatusBarUtil.setTransparent(this);
        mLlBack.setOnClickListener(this);
        mLlShare.setOnClickListener(this);
        mIvBottomRight.setOnClickListener(this);
        // Pull-to-refresh reloads only the post list through getData(true); load-more asks the
        // presenter for the next page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setAccentColor(getResources().getColor(R.color.dt_color_white));
        mSmartRefreshLayout.setRefreshHeader(classicsHeader);
        // When the sticky bar ll_sticky is pinned at the top, the compact info row appears and the
        // refresh layout gets an opaque background. Otherwise the row is made INVISIBLE, which
        // keeps its space, and the background turns transparent.
        mConsecutiveScrollerLayout.setOnStickyChangeListener((oldStickyView, newStickyView) -> {
            if (mConsecutiveScrollerLayout.theChildIsStick(mLlSticky)) {
                mLlInfo.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setBackgroundResource(R.drawable.dt_me_bg);
            } else {
                mLlInfo.setVisibility(View.INVISIBLE);
                mSmartRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        });

        mSmartRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                // 这里的offset是SmartRefreshLayout松手回弹过程中的偏移量
                Log.e("eee", "****" + offset);
                // Moves the sticky header by the footer's offset so it follows the list while the
                // footer is dragged or springs back.
                mConsecutiveScrollerLayout.setStickyOffset(offset);
            }
        });

        mAdapter = new CommonClubAdapter(this,false);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The empty view's height is three fifths of the screen. For example, 2400 px gives 2400*3
        // = 7200 and then 7200/5 = 1440 px; multiplying before dividing keeps the integer result
        // exact.
        mAdapter.setEmptyView(EmptyViewUtils.getCommonWithHeightEmptyView(this, ScreenUtils.getScreenHeight()*3/5, "暂无帖子内容，点击下方发布话题按钮，\n留下您想说的吧~", mRecyclerView, R.mipmap.icon_no_post, null));
        mRecyclerView.setAdapter(mAdapter);
        // Keeps the empty view hidden until the first load; loadData switches it on only when a
        // result has no posts.
        mAdapter.setUseEmpty(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            detailIndex = position;
            Bundle bundle = new Bundle();
            // The post id is passed as a string, and isComment false opens the detail screen
            // without jumping to comments.
            bundle.putString("postId", mAdapter.getItem(position).getPostsId() + "");
            bundle.putBoolean("isComment", false);
            startIntent(PostDetailActivity.class, bundle);
        });
        // Only these child ids are routed to the child-click listener below; taps elsewhere in a
        // row use the item click above.
        mAdapter.addChildClickViewIds(R.id.linear_share, R.id.linear_comment, R.id.linear_likes, R.id.iv_user_head, R.id.iv1, R.id.iv2, R.id.iv3);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                // Each of the three thumbnails opens the photo viewer on the post's full picture
                // list, starting at index 0, 1 or 2 to match the tapped image.
                case R.id.iv1:
                    Intent intent = new Intent(this, PhotoViewActivity.class);
                    intent.putStringArrayListExtra("listUrl", (ArrayList) mAdapter.getItem(position).getPics());
                    intent.putExtra("currentPosition", 0);
                    startActivity(intent);
                    break;
                case R.id.iv2:
                    Intent intent1 = new Intent(this, PhotoViewActivity.class);
                    intent1.putStringArrayListExtra("listUrl", (ArrayList) mAdapter.getItem(position).getPics());
                    intent1.putExtra("currentPosition", 1);
                    startActivity(intent1);
                    break;
                case R.id.iv3:
                    Intent intent2 = new Intent(this, PhotoViewActivity.class);
                    intent2.putStringArrayListExtra("listUrl", (ArrayList) mAdapter.getItem(position).getPics());
                    intent2.putExtra("currentPosition", 2);
                    startActivity(intent2);
                    break;
                case R.id.iv_user_head:
                    // The profile opens only when the post's virtualState is 0; otherwise tapping
                    // the avatar does nothing.
                    if(mAdapter.getItem(position).getVirtualState()==0){
                        IntentUtils.intentUserInfo(this,mAdapter.getItem(position).getUserInfo().getUserId()); }
                    break;
                case R.id.linear_comment:
                    detailIndex = position;
                    bundle.putString("postId", mAdapter.getItem(position).getPostsId() + "");
                    bundle.putBoolean("isComment", true);
                    startIntent(PostDetailActivity.class, bundle);
                    break;
                case R.id.linear_likes:
                    if(ProfileManager.getInstance().isLogin()){
                        index = position;
                        // The target like state and count are computed now but applied only in
                        // likesTheme after success. For example, likeState 0 and count 12 give
                        // isLike 1 and isLikeCount 13, and likesTheme(1, id) is sent.
                        if (mAdapter.getItem(position).getLikeState() == 0) {
                            isLike = 1;
                            isLikeCount = mAdapter.getItem(position).getLikeCount()+1;
                            mPresenter.likesTheme(1,mAdapter.getItem(position).getPostsId()+"");
                        } else {
                            isLike = 0;
                            isLikeCount = mAdapter.getItem(position).getLikeCount()-1;
                            mPresenter.likesTheme(0,mAdapter.getItem(position).getPostsId()+"");
                        }
                    }else {
                        OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                        oneKeyLogin.initOneKeyLogin();
                    }

                    break;
                case R.id.linear_share:
                    // Stored so getShareUrl can find this row's title, content and id when the
                    // link arrives.
                    sharePosition = position;
                    mPresenter.getPostShareUrl(mAdapter.getItem(position).getPostsId() + "");
                    break;
                default :
                    break;
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Loads the post list and the header detail as two independent requests.
        mPresenter.getData(isRefresh);
        mPresenter.getTopicDetailById(topicId);
    }


    /**
     * Stores the club fields needed by the follow check and by the publisher bundle. The title
     * goes to both the large header and the compact sticky row. Counts are formatted by
     * ConvertUtil.formatNum. The intro is set only when non-empty, so an empty intro leaves the
     * previous text in place.
     */
    private void refreshUI(TopicDetailBean.DataBean bean) {
        clubId = bean.getClubId();
        followFlag = bean.getClubFollowFlag();
        clubName = bean.getClubName();
        mTvTopicTitle.setText(bean.getTitle());
        mTvTopicTitleSmall.setText(bean.getTitle());
        mTvPostNum.setText(ConvertUtil.formatNum(String.valueOf(bean.getPostsCount()),false));
        mTvBrowseNum.setText(ConvertUtil.formatNum(String.valueOf(bean.getReadCount()),false));
        if (!TextUtils.isEmpty(bean.getIntro())) {
            mETvClubIntroduce.setContent(bean.getIntro());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_bottom_right:
                // A logged-in user who does not follow the club gets the join dialog, and a
                // follower goes straight to the publisher; followFlag is 0 until the detail loads,
                // so early taps also show the dialog.
                if(ProfileManager.getInstance().isLogin()){
                    if (followFlag == 0) {
                        showJoinClubDialog();
                    } else {
                        startIntent();
                    }
                }else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The topic name is read back from the header TextView, so it holds whatever refreshUI last
     * set. type 2 is passed to PublishPostActivity with the club and topic ids.
     */
    private void startIntent() {
        Bundle bundle = new Bundle();
        bundle.putString("clubName", clubName);
        bundle.putString("topicName", mTvTopicTitle.getText().toString().trim());
        bundle.putInt("clubId", clubId);
        bundle.putInt("topicId", topicId);
        bundle.putInt("type",2);
        startIntent(PublishPostActivity.class, bundle);
    }

    private void showJoinClubDialog() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setYes("加入");
        commonDialog.setNo(getString(R.string.dt_cancel_str));
        commonDialog.setMessage(getString(R.string.dt_join_club_publish_str));
        commonDialog.show();
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
        // Confirming only sends the follow request; the publisher opens later, from followClub,
        // once the server reports success.
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
            mPresenter.followClub(String.valueOf(clubId));
        });
    }

    /**
     * Reloads the list without the refresh flag and re-reads the header, so counts and like states
     * can change after returning from post detail or the publisher.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.getData(false);
        mPresenter.getTopicDetailById(topicId);
    }

    @Override
    public void loadData(TopicDetailPostsListBean data) {
        // A non-empty page replaces the list. Null data or an empty item list turns the empty view
        // on and clears the list.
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
    public void loadMoreData(TopicDetailPostsListBean data) {
        // A missing or empty page marks the footer as having no more data.
        if (data.getData() != null && !EmptyUtils.isEmpty(data.getData().getItems())) {
            // New items are appended after the existing rows.
            mAdapter.addData(data.getData().getItems());
        } else {
            loadNoData();
        }

    }

    @Override
    public void loadNoData() {
        // Marks the footer as having no more data.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void getTopicDetailById(TopicDetailBean bean) {
        // On success with data, the header and club fields are updated; success without data
        // changes nothing; any other code shows the server message.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                refreshUI(bean.getData());
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }

    }

    @Override
    public void followClub(CommonDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // followFlag is set locally so later taps skip the dialog, even before the detail
            // reloads.
            followFlag = 1;
            startIntent();
        }else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void likesTheme(LikesBean bean) {
        // On success, the stored state is applied to the row at index, and a toast appears only
        // when liking. The "like" payload lets the adapter refresh that row partially. On other
        // codes the row stays as it was.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if(isLike==1){
                ToastUtils.showToast("已点赞");
            }
            mAdapter.getItem(index).setLikeState(isLike);
            mAdapter.getItem(index).setLikeCount(isLikeCount);
            mAdapter.notifyItemChanged(index,"like");
        }
    }

    @Override
    public void getShareUrl(ArticleShareBean bean) {
        // Sharing starts only when the response succeeds and carries data; the share text comes
        // from the row remembered in sharePosition.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null) {
            ShareUtils.share(this,1,mAdapter.getItem(sharePosition).getTitle(),
                    mAdapter.getItem(sharePosition).getContent(),"",bean.getData().getShareUrl(),5,4,
                    mAdapter.getItem(sharePosition).getPostsId()+"");
        }
    }
}
