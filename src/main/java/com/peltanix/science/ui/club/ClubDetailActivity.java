/*
 * Shows one club's detail page: a header with background, avatar, title, counts, follow state and
 * introduction, two tabbed content pages, a horizontal topic strip, and a bottom bar. updateViews
 * starts three independent requests whose callbacks fill fields such as followFlag, groupId,
 * liveId, channelType and flag. The click handlers later read those fields, so their behaviour
 * depends on which responses have already arrived. Joining runs as a chain: a click records its
 * origin in from, a confirm dialog calls joinClub, and a successful followClub reloads the header
 * and then resumes the original action. Entering a live room or meeting first fetches its status,
 * then the user's role, then the channel type, which together choose the target activity.
 */
package com.peltanix.science.ui.club;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.adapter.ClubTopicSquareListAdapter;
import com.peltanix.science.adapter.meeting.MyPagerAdapter;
import com.peltanix.science.bean.CircleDetailBean;
import com.peltanix.science.bean.ClubExtendDetailBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.TopicSquareBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.meeting.impl.base.TRTCLogger;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.club.topic.TopicDetailActivity;
import com.peltanix.science.ui.club.topic.TopicSquareActivity;
import com.peltanix.science.ui.living.DailyCommunicationLivingActivity;
import com.peltanix.science.ui.living.PullFlowLiveActivity;
import com.peltanix.science.ui.living.ScienceLivingActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.me.groupChat.GroupChatMessageDetailActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.MyStatusBarUtil;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ClubDetailActivity extends BaseActivity<IBasePresenter>
{
    /**
     * Tag for the log line written when joining the IM group fails.
     */
    private static final String TAG = ClubDetailActivity.class.getSimpleName();
    /**
     * Assigned in initViews to the most recently initialized instance and read through
     * getInstance; nothing in this class sets it back to null.
     */
    public static ClubDetailActivity instance = null;

    @BindView(R.id.csl)
    ConsecutiveScrollerLayout mConsecutiveScrollerLayout;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare;
    @BindView(R.id.iv_club_join)
    ImageView mIvClubJoin;
    @BindView(R.id.iv_club_head)
    ImageView mIvClubHead;
    @BindView(R.id.tv_club_title)
    TextView mTvClubTitle;
    @BindView(R.id.tv_club_info)
    TextView mTvClubInfo;
    @BindView(R.id.tv_topic_square)
    TextView mTvTopicSquare;
    @BindView(R.id.iv_bottom_left)
    ImageView mIvBottomLeft;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.ll_left)
    LinearLayout mLlLeft;
    @BindView(R.id.iv_bottom_right)
    ImageView mIvBottomRight;
    @BindView(R.id.stl_label)
    SlidingTabLayout mStlLabel;
    @BindView(R.id.vp_label)
    ConsecutiveViewPager mVpLabel;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.ll_sticky)
    LinearLayout mLlSticky;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;
    @BindView(R.id.ll_topic)
    LinearLayout mLlTopic;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_club_head_small)
    ImageView mIvClubHeadSmall;
    @BindView(R.id.tv_club_title_small)
    TextView mTvClubTitleSmall;
    @BindView(R.id.tv_club_info_small)
    TextView mTvClubInfoSmall;
    @BindView(R.id.tv_club_introduce)
    ExpandableTextView mETvClubIntroduce;
    @BindView(R.id.fl_club_top)
    FrameLayout mFlClubTop;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    /**
     * Key for every request on this page; comes from the "clubId" intent extra and stays 0 when
     * that extra is absent.
     */
    private int clubId = 0;

    /**
     * Tab labels matched to mFragments by position: index 0 labels the page built with type 0 and
     * index 1 the page built with type 1, so both arrays must keep the same order and length.
     */
    private final String[] mTitles = {
            "最新", "精华",
    };
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * 1 once the header response reports that the user follows the club, otherwise 0; decides
     * whether an action first goes through the join dialog.
     */
    private int followFlag = 0;
    /**
     * Current user's role from the latest status response; role 1 gets the anchor dialog instead
     * of entering the room.
     */
    private int role = 0;
    /**
     * Filled from the extend-detail group info and used by joinGroup and startChatActivity; stays
     * null if that response had no group info.
     */
    private String groupId;
    /**
     * Set from the club title in refreshUI and shown as the chat name.
     */
    private String groupName;
    private int isVirtual = 0;
    private int memberCount = 0;
    /**
     * Status from the last getStatus or getDailyStatus call: 0 or 1 allows entry, 2 means ended, 3
     * means cancelled, and any other value does nothing.
     */
    private int liveStatus = 0;
    private int liveSubscribeStatus = 0;
    private String liveStartDate;
    /**
     * Channel of the current live item: 1 opens an in-app room chosen by business type; any other
     * value is shown as a live stream, and only 2 is actually opened, as a pull stream.
     */
    private int channelType = 0;
    /**
     * Kept as text for the room activities and parsed back to int when the bottom-left button is
     * tapped.
     */
    private String liveId;
    private String liveNumber;
    private String livingUrl;
    /**
     * Set only in refreshBottomUI; while it is still 0, onClick treats it like 3 and takes the
     * group-chat branch.
     */
    private int flag = 0; // 1 直播 2 交流会 3 群聊

    private ClubTopicSquareListAdapter mClubTopicSquareListAdapter;

    /**
     * Returns the static instance, which may belong to an activity that has already finished.
     */
    public static ClubDetailActivity getInstance()
    {
        return instance;
    }

    @Override
    protected int attachLayoutRes()
    {
        return R.layout.activity_club_detail;
    }

    @Override
    protected void initInjector()
    {

    }


    @Override
    protected void initViews()
    {
        instance = this;
        clubId = getIntent().getExtras().getInt("clubId", 0);
        MyStatusBarUtil.setTransparent(this);

        // Passing this works because the base activity is a View.OnClickListener, so every one of
        // these taps ends up in onClick below.
        mIvClubJoin.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        mLlShare.setOnClickListener(this);
        mLlLeft.setOnClickListener(this);
        mTvTopicSquare.setOnClickListener(this);
        mIvBottomRight.setOnClickListener(this);

        // Both pages receive the same clubId; the second argument, 0 or 1, picks the page type
        // that matches mTitles.
        mFragments.add(CommonClubFragment.newInstance(clubId, 0));
        mFragments.add(CommonClubFragment.newInstance(clubId, 1));
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mVpLabel.setAdapter(mAdapter);
        mStlLabel.setViewPager(mVpLabel);
        // A limit equal to the page count (2) keeps both fragments alive, so switching tabs does
        // not rebuild them.
        mVpLabel.setOffscreenPageLimit(mFragments.size());        // 下面默认选中某一个
        mStlLabel.onPageSelected(0);

        // Pull-to-refresh and load-more do not reload this activity's data; they only send codes
        // 737 and 738 through sendBroadcast.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> sendBroadcast(737));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> sendBroadcast(738));
        // White accent so the refresh header's text and arrow stand out over the club background.
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setAccentColor(getResources().getColor(R.color.dt_color_white));
        mSmartRefreshLayout.setRefreshHeader(classicsHeader);

        // When ll_sticky pins to the top, the compact info row appears and the refresh layout gets
        // an opaque background. When it unpins, the row becomes INVISIBLE, which keeps its space,
        // and the background turns transparent so the header image shows through.
        mConsecutiveScrollerLayout.setOnStickyChangeListener((oldStickyView, newStickyView) ->
        {
            if (mConsecutiveScrollerLayout.theChildIsStick(mLlSticky))
            {
                mLlInfo.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setBackgroundResource(R.drawable.dt_me_bg);
            }
            else
            {
                mLlInfo.setVisibility(View.INVISIBLE);
                mSmartRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        });

        // While the load-more footer is dragged, its offset is copied to the sticky offset so the
        // pinned bar moves with the content instead of staying fixed.
        mSmartRefreshLayout.setOnMultiListener(new SimpleMultiListener()
        {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight)
            {
                Log.e("eee", "****" + offset);
                mConsecutiveScrollerLayout.setStickyOffset(offset);
            }
        });

        mClubTopicSquareListAdapter = new ClubTopicSquareListAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mClubTopicSquareListAdapter);
        // Opens topic detail for the tapped item, passing its topicId under "topicId".
        mClubTopicSquareListAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            Bundle bundleTopic = new Bundle();
            bundleTopic.putInt("topicId", mClubTopicSquareListAdapter.getItem(position).getTopicId());
            startIntent(TopicDetailActivity.class, bundleTopic);
        });
    }

    /**
     * Records where a join attempt started: 1 is the header join button, 2 is the chat button and
     * 3 is the publish button. followClub continues only for 2 (joins the group) and 3 (opens the
     * publish page).
     */
    private int from = 0;

    @Override
    protected void updateViews(boolean isRefresh)
    {
        getCircleDetail();
        getClubExtendDetail(clubId);
        getClubTopicListForSwiper(clubId);
    }

    /**
     * Fills the horizontal topic strip. The strip is hidden when data or the topic list is empty,
     * shown otherwise, and left unchanged on an error code (only a toast) or a network error.
     */
    private void getClubTopicListForSwiper(Integer clubId)
    {
        RetrofitService.getClubTopicListForSwiper(clubId)
                .subscribe(new Observer<TopicSquareBean>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(TopicSquareBean bean)
                    {
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS)
                        {
                            if (bean.getData() != null)
                            {
                                if (!EmptyUtils.isEmpty(bean.getData().getTopicList()))
                                {
                                    mLlTopic.setVisibility(View.VISIBLE);
                                    mClubTopicSquareListAdapter.setList(bean.getData().getTopicList());
                                }
                                else
                                {
                                    mLlTopic.setVisibility(View.GONE);
                                }
                            }
                            else
                            {
                                mLlTopic.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            ToastUtils.showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * Loads header data into refreshUI; failure codes and network errors are ignored without a
     * toast, unlike the other requests here.
     */
    private void getCircleDetail()
    {
        RetrofitService.getCircleDetail(String.valueOf(clubId))
                .subscribe(new Observer<CircleDetailBean>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(CircleDetailBean bean)
                    {
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS)
                        {
                            if (bean.getData() != null)
                            {
                                refreshUI(bean.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * Copies the header response into both the full header and the compact sticky row, and updates
     * followFlag.
     */
    private void refreshUI(CircleDetailBean.DataBean bean)
    {
        if (!TextUtils.isEmpty(bean.getBackground()))
        {
            // Glide rejects loads bound to a destroyed activity, so the image loads only while the
            // page is alive; the response can arrive after the user has left.
            if (!isFinishing() && !isDestroyed())
            {
                Glide.with(this)
                        .load(bean.getBackground())
                        .placeholder(R.mipmap.img_club_place)
                        .error(R.mipmap.img_club_place)
                        .into(mIvBg);
            }
        }
        else
        {
            mIvBg.setImageResource(R.mipmap.img_club_place);
        }

        if (!isFinishing() && !isDestroyed())
        {
            // Same avatar with a corner radius of 10 in both the large header and the compact row.
            GlideUtil.displayImageGrayRoundCorner(this, 10, bean.getAvatar(), mIvClubHead);
            GlideUtil.displayImageGrayRoundCorner(this, 10, bean.getAvatar(), mIvClubHeadSmall);
        }

        mTvClubTitle.setText(bean.getTitle());
        mTvClubTitleSmall.setText(bean.getTitle());
        // Saved so startChatActivity can name the group chat after the club.
        groupName = bean.getTitle();

        // Both counts pass through ConvertUtil.formatNum before the post and member labels are
        // added; the identical text goes to the compact row on the next line.
        mTvClubInfo.setText(ConvertUtil.formatNum(String.valueOf(bean.getContentCount()), false) + "个帖子   " + ConvertUtil.formatNum(String.valueOf(bean.getFollowCount()), false) + "个成员");
        mTvClubInfoSmall.setText(ConvertUtil.formatNum(String.valueOf(bean.getContentCount()), false) + "个帖子   " + ConvertUtil.formatNum(String.valueOf(bean.getFollowCount()), false) + "个成员");
        // Any value other than 1 counts as not following, so both the flag and the join icon reset
        // to the unjoined state.
        if (bean.getFollowFlag() == 1)
        {
            followFlag = 1;
            mIvClubJoin.setImageResource(R.mipmap.icon_club_joined);
        }
        else
        {
            followFlag = 0;
            mIvClubJoin.setImageResource(R.mipmap.icon_club_join);
        }
        mETvClubIntroduce.setContent(bean.getContent());
    }

    /**
     * On success it calls getCircleDetail to refresh followFlag and the join icon, then resumes
     * the action stored in from. joinGroup or startIntent runs immediately, without waiting for
     * that refresh; from 1 only refreshes.
     */
    private void followClub(String newClubId)
    {
        RetrofitService.followClub(newClubId)
                .subscribe(new Observer<CommonDataBean>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(CommonDataBean bean)
                    {
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS)
                        {
                            ToastUtils.showToast("加入成功");
                            getCircleDetail();
                            if (from == 2)
                            {
                                joinGroup();
                            }
                            else if (from == 3)
                            {
                                startIntent();
                            }
                        }
                        else
                        {
                            ToastUtils.showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * Loads the live and group info that decides what the bottom-left button does, passing it to
     * refreshBottomUI.
     */
    private void getClubExtendDetail(int clubId)
    {
        RetrofitService.getClubExtendDetail(clubId)
                .subscribe(new Observer<ClubExtendDetailBean>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(ClubExtendDetailBean bean)
                    {
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS)
                        {
                            if (bean.getData() != null)
                            {
                                refreshBottomUI(bean.getData());
                            }
                        }
                        else
                        {
                            ToastUtils.showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * Picks the bottom-left mode: a live item (liveId not 0) becomes flag 1 or 2, otherwise the
     * group chat becomes flag 3. The group fields are updated first so the chat label can use
     * memberCount.
     */
    private void refreshBottomUI(ClubExtendDetailBean.DataBean bean)
    {
        // Without group info, groupId, memberCount and isVirtual keep their previous values, which
        // start as null, 0 and 0.
        if (bean.getGroupInfo() != null)
        {
            groupId = bean.getGroupInfo().getGroupId();
            memberCount = bean.getGroupInfo().getMemberCount();
            isVirtual = bean.getGroupInfo().getIsVirtual();
        }

        // A liveId of 0 means no live item, which leads to the group-chat mode.
        if (bean.getLiveDetail().getLiveId() != 0)
        {
            ClubExtendDetailBean.DataBean.LiveDetailBean detailBean = bean.getLiveDetail();
            channelType = detailBean.getChannelType();
            liveId = String.valueOf(detailBean.getLiveId());
            liveNumber = detailBean.getLiveNumber();

            if (channelType == 1)
            {
                // For channel 1, business type 1 is a live broadcast (flag 1) and any other value
                // is a meeting (flag 2), each with its own icon and label.
                if (detailBean.getBusinessType() == 1)
                {// 直播
                    flag = 1;
                    mIvBottomLeft.setImageResource(R.mipmap.icon_club_detail_live);
                    mTvLeft.setText("直播进行中");
                }
                else
                {// 交流会
                    flag = 2;
                    mIvBottomLeft.setImageResource(R.mipmap.icon_club_detail_daily);
                    mTvLeft.setText("交流会进行中");
                }
            }
            else
            {
                // Every other channel type is presented as a live broadcast and stores the WebRTC
                // URL, which PullFlowLiveActivity receives later.
                flag = 1;
                mIvBottomLeft.setImageResource(R.mipmap.icon_club_detail_live);
                mTvLeft.setText("直播进行中");
                livingUrl = detailBean.getWebrtcUrl();
            }
        }
        else
        {
            flag = 3;
            mIvBottomLeft.setImageResource(R.mipmap.icon_club_detail_group);
            // Up to 3 members shows the join label; above that the count is shown, so memberCount
            // 12 gives "12人热聊".
            if (memberCount <= 3)
            {
                mTvLeft.setText("加入群聊");
            }
            else
            {
                mTvLeft.setText(bean.getGroupInfo().getMemberCount() + "人热聊");
            }
        }
    }

    /**
     * Stores status, booking status, planned start and role from the response into fields, which
     * the entry step later passes to the room activity.
     */
    private void getStatus(int liveId)
    {
        RetrofitService.getStatus(liveId)
                .subscribe(new Observer<LiveStatusBean>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(LiveStatusBean bean)
                    {
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS)
                        {
                            if (bean.getData() != null)
                            {
                                liveStatus = bean.getData().getLiveStatus();
                                liveSubscribeStatus = bean.getData().getLiveBookingStatus();
                                liveStartDate = bean.getData().getPlanStartTime();
                                role = bean.getData().getCurrentUserRole();

                                // Only statuses 0 and 1 lead on to entry; 2 and 3 show a toast,
                                // and any other status gives no feedback.
                                if (liveStatus == 0 || liveStatus == 1)
                                {
                                    // Role 1 only sees the anchor dialog, which has no path into
                                    // the room.
                                    if (role == 1)
                                    {
                                        showAnchorDialog();
                                    }
                                    else
                                    {
                                        // The field liveNumber from refreshBottomUI is passed,
                                        // because the status response does not carry it.
                                        enterRoomByLiveNumber(liveNumber);
                                    }
                                }
                                else if (liveStatus == 2)
                                {
                                    ToastUtils.showToast("直播已结束");
                                }
                                else if (liveStatus == 3)
                                {
                                    ToastUtils.showToast("直播已取消");
                                }
                            }
                        }
                        else
                        {
                            ToastUtils.showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * The parameter shadows the field of the same name, but callers pass that field, so both hold
     * the same value. The other room arguments come from fields that getDailyStatus has just set.
     */
    private void enterRoomByLiveNumberDaily(String liveNumber)
    {
        RetrofitService.enterRoomByLiveNumberDaily(liveNumber)
                .subscribe(new Observer<EnterLivingBean>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(EnterLivingBean bean)
                    {
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS)
                        {
                            // The room title comes from this entry response, not from the earlier
                            // status call.
                            DailyCommunicationLivingActivity.enterRoom(ClubDetailActivity.this, String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus, bean.getData().getTitle());
                        }
                        else
                        {
                            ToastUtils.showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * Same flow as getStatus, but with the meeting endpoints, meeting texts and
     * enterRoomByLiveNumberDaily as the entry step.
     */
    private void getDailyStatus(int liveId)
    {
        RetrofitService.getDailyStatus(liveId)
                .subscribe(new Observer<LiveStatusBean>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(LiveStatusBean bean)
                    {
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS)
                        {
                            if (bean.getData() != null)
                            {
                                liveStatus = bean.getData().getLiveStatus();
                                liveSubscribeStatus = bean.getData().getLiveBookingStatus();
                                liveStartDate = bean.getData().getPlanStartTime();
                                role = bean.getData().getCurrentUserRole();

                                if (liveStatus == 0 || liveStatus == 1)
                                {
                                    if (role == 1)
                                    {
                                        showAnchorDialog();
                                    }
                                    else
                                    {
                                        enterRoomByLiveNumberDaily(liveNumber);
                                    }
                                }
                                else if (liveStatus == 2)
                                {
                                    ToastUtils.showToast("交流会已结束");
                                }
                                else if (liveStatus == 3)
                                {
                                    ToastUtils.showToast("交流会已取消");
                                }
                            }
                        }
                        else
                        {
                            ToastUtils.showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * After a successful entry response, channelType picks the room activity; a channel type other
     * than 1 or 2 opens nothing.
     */
    private void enterRoomByLiveNumber(String liveNumber)
    {
        RetrofitService.enterRoomByLiveNumber(liveNumber)
                .subscribe(new Observer<EnterLivingBean>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(EnterLivingBean bean)
                    {
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS)
                        {
                            if (channelType == 1)
                            {
                                ScienceLivingActivity.enterRoom(ClubDetailActivity.this, String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus);
                            }
                            else if (channelType == 2)
                            {
                                // Only this branch passes livingUrl, the WebRTC URL stored in
                                // refreshBottomUI, and the room title from this response.
                                PullFlowLiveActivity.enterRoom(ClubDetailActivity.this, String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus, livingUrl, bean.getData().getTitle());
                            }
                        }
                        else
                        {
                            ToastUtils.showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * One-button notice for the role-1 user; its button only dismisses the dialog.
     */
    private void showAnchorDialog()
    {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(getString(R.string.dt_anchor_dialog_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(networkStatusDialog::dismiss);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.iv_bottom_right:
                // from is set before the login check, so after a later login the next follow
                // success still continues to the publish page.
                from = 3;
                if (ProfileManager.getInstance().isLogin())
                {
                    if (followFlag == 0)
                    {
                        // true selects the publish-specific join message; joining then continues
                        // to startIntent through from 3.
                        showJoinClubDialog(true);
                    }
                    else
                    {
                        startIntent();
                    }
                }
                else
                {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            // Taps while already following are ignored; joinClub does its own login check.
            case R.id.iv_club_join:
                from = 1;
                if (followFlag == 0)
                {
                    joinClub();
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            // Uses flag from refreshBottomUI: 1 and 2 check the live or meeting status, and
            // anything else goes to the group chat.
            case R.id.ll_left:
                if (ProfileManager.getInstance().isLogin())
                {
                    if (flag == 1)
                    {
                        // liveId was set together with flag 1 or 2 in refreshBottomUI, so it holds
                        // a number on this path.
                        getStatus(Integer.parseInt(liveId));
                    }
                    else if (flag == 2)
                    {
                        getDailyStatus(Integer.parseInt(liveId));
                    }
                    else
                    {
                        if (followFlag == 0)
                        {// 未加入
                            // from 2 makes a successful follow continue straight into joinGroup.
                            from = 2;
                            showJoinClubDialog(false);
                        }
                        else
                        {
                            joinGroup();
                        }
                    }
                }
                else
                {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            // Opens the topic square scoped to this club.
            case R.id.tv_topic_square:
                Bundle bundle = new Bundle();
                bundle.putInt("clubId", clubId);
                startIntent(TopicSquareActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the publish page for this club with no topic (empty name, id 0) and type 1. The club
     * name is read from the title view, so it is empty if the header response has not arrived yet.
     */
    private void startIntent()
    {
        Bundle bundle = new Bundle();
        bundle.putString("clubName", mTvClubTitle.getText().toString().trim());
        bundle.putString("topicName", "");
        bundle.putInt("clubId", clubId);
        bundle.putInt("topicId", 0);
        bundle.putInt("type", 1);
        startIntent(PublishPostActivity.class, bundle);
    }

    /**
     * Login gate for following; the follow request sends clubId as text.
     */
    private void joinClub()
    {
        if (ProfileManager.getInstance().isLogin())
        {
            followClub(String.valueOf(clubId));
        }
        else
        {
            OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
            oneKeyLogin.initOneKeyLogin();
        }
    }

    /**
     * isPublish only changes the message text. "加入" dismisses the dialog and then calls joinClub,
     * and the cancel button only dismisses.
     */
    private void showJoinClubDialog(boolean isPublish)
    {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setYes("加入");
        commonDialog.setNo(getString(R.string.dt_cancel_str));
        if (isPublish)
        {
            commonDialog.setMessage(getString(R.string.dt_join_club_publish_str));
        }
        else
        {
            commonDialog.setMessage(getString(R.string.dt_join_club_str));
        }
        commonDialog.show();
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
        commonDialog.setYesOnclickListener(() ->
        {
            commonDialog.dismiss();
            joinClub();
        });
    }

    /**
     * Joins the IM group with an empty join message; on success it opens the group chat page.
     */
    private void joinGroup()
    {
        V2TIMManager.getInstance().joinGroup(groupId, "", new V2TIMCallback()
        {
            @Override
            public void onSuccess()
            {
                startChatActivity();
            }

            @Override
            public void onError(int code, String desc)
            {
                // already a member of the group
                if (code == 10013)
                {
                    // Calling onSuccess makes this case open the chat exactly as a fresh join
                    // does.
                    onSuccess();
                }
                else
                {
                    // Other failures are only logged; the user sees no message.
                    TRTCLogger.e(TAG, "enter room fail, code:" + code + " msg:" + desc);
                }

            }
        });
    }

    /**
     * Builds the chat descriptor from fields filled by refreshUI and refreshBottomUI; type 2 is
     * passed as is, and isVirtual 1 becomes true.
     */
    private void startChatActivity()
    {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(2);
        chatInfo.setId(groupId);
        chatInfo.setChatName(groupName);
        chatInfo.setVirtual(isVirtual == 1);
        chatInfo.setMemberCount(memberCount);
        Intent intent = new Intent(this, GroupChatMessageDetailActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        startActivity(intent);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        sendBroadcast(708);
        getCircleDetail();
    }
}
