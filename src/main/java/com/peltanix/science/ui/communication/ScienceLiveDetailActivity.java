/*
 * Shows the detail page for one live session whose id comes from the "liveId" extra. It asks the
 * presenter for the session detail and its related materials, and the presenter's callbacks fill
 * the views and cache fields such as liveNumber, channelType, groupId, role and clubId for later
 * clicks. Entering a room is a chain of calls: the enter button asks for the current status,
 * getLiveStatus then requests room entry, and enterRoomByLiveNumber opens one of two room screens
 * by channelType, so the detail must have loaded first. Data is reloaded on restart and when
 * broadcast type 708 arrives.
 */
package com.peltanix.science.ui.communication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.peltanix.science.R;
import com.peltanix.science.adapter.LiveUserListAdapter;
import com.peltanix.science.adapter.PaperFileAdapter;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonShareUrlBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveDetailBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.RelatedDataListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerScienceLiveDetailComponent;
import com.peltanix.science.injector.modules.ScienceLiveDetailModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.ArticleDetailActivity;
import com.peltanix.science.ui.article.SoftKeyBoardListener;
import com.peltanix.science.ui.circle.CircleListActivity;
import com.peltanix.science.ui.communication.back.LiveInfoBackActivity;
import com.peltanix.science.ui.importphonefile.ImportFileActivity;
import com.peltanix.science.ui.knowledge.PreviewActivity;
import com.peltanix.science.ui.liveplayback.LivePlaybackActivity;
import com.peltanix.science.ui.living.PullFlowLiveActivity;
import com.peltanix.science.ui.living.ScienceLivingActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.login.WebViewActivity;
import com.peltanix.science.ui.search.SearchDetailActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.FileChooseUtil;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.PersonalInfoView;
import com.peltanix.science.widget.TitleView;

import java.util.List;

/**
 * Presenter results arrive through the ILiveDetailView callbacks and view clicks go through
 * onClick, so every view registered as a click target in initViews needs a matching case there.
 */
public class ScienceLiveDetailActivity extends BaseActivity<ScienceLiveDetailPresenter> implements ILiveDetailView {

    @BindView(R.id.iv_right_drawable)
    ImageView mIvRight;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.iv_subscribe)
    ImageView mIvSubscribe;
    @BindView(R.id.iv_live_cover)
    ImageView mIvLiveCover;
    @BindView(R.id.tv_live_status)
    TextView mTvLiveStatus;
    @BindView(R.id.iv_live_status)
    ImageView mIvLiveStatus;
    @BindView(R.id.tv_live_title)
    TextView mTvLiveTitle;
    @BindView(R.id.tv_live_time)
    TextView mTvLiveTime;
    @BindView(R.id.tv_abstract)
    TextView mTvAbstract;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.split_data)
    View mSplitData;
    @BindView(R.id.tv9)
    TextView mTv9;
    @BindView(R.id.et_place)
    EditText mEtPlace;
    @BindView(R.id.iv_submit)
    ImageView mIvSubmit;
    @BindView(R.id.iv_introduce)
    ImageView mIvIntroduce;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_expert)
    RecyclerView mRecyclerExpert;
    @BindView(R.id.pl_view)
    PersonalInfoView mPlView;
    @BindView(R.id.tv_author_introduction)
    TextView mTvAuthorIntroduction;
    @BindView(R.id.sv)
    NestedScrollView mSv;
    @BindView(R.id.ll_circle)
    LinearLayout mLlCircle;
    @BindView(R.id.tv_discussion_circle)
    TextView mTvDiscussionCircle;
    @BindView(R.id.tv_enter_live)
    TextView mTvEnterLive;
    @BindView(R.id.rl_text_back)
    RelativeLayout mRlTextBack;
    @BindView(R.id.ll_apply)
    LinearLayout mLlLApply;
    @BindView(R.id.tv_all_discussion)
    TextView mTvAllDiscussion;
    @BindView(R.id.iv_author)
    ImageView mIvAuthor;

    /**
     * Read from the "liveId" extra, 0 when the key is absent; it is sent with every presenter
     * request and passed on when sharing or entering the room.
     */
    private int liveId = 0;
    /**
     * Stays 0 until a detail response carries a non-null club id; while it is 0 the discussion
     * buttons show a toast instead of opening the circle list.
     */
    private Integer clubId = 0;
    /**
     * Room number from the detail response, used to request room entry; it is null until
     * loadLiveDetail has succeeded once.
     */
    private String liveNumber;
    private String groupId;
    /**
     * WebRTC URL, passed only to the pull-stream room screen used for channelType 2.
     */
    private String livingUrl;
    /**
     * Playback video URL from the detail, handed to LivePlaybackActivity when the enter button
     * shows the playback label.
     */
    private String liveUrl;
    private String liveTitle;
    /**
     * Set only when the anchor has both an avatar and a real name; it is inserted into the share
     * description.
     */
    private String anchorName;
    private String userId;
    private PaperFileAdapter mPaperFileAdapter;
    private String liveStartDate;
    /**
     * Booking state from the detail: 1 shows the booked icon, and a subscribe tap sends a booking
     * only while this is 0.
     */
    private int liveBookStatus = 0;
    /**
     * Set by the detail and overwritten by each status check; a value of 1 makes the enter flow
     * show the anchor dialog instead of entering.
     */
    private int role = 0;
    /**
     * Status from the latest status check: 0 and 1 allow entering, 2 and 3 close the page with a
     * toast.
     */
    private int liveStatus = 0;
    private int liveSubscribeStatus = 0;
    /**
     * Kept only when an ended session reports a non-zero text playback id; sent to
     * LiveInfoBackActivity.
     */
    private int liveTextId = 0;
    /**
     * Chooses the room screen: 1 opens ScienceLivingActivity, 2 opens PullFlowLiveActivity, and
     * any other value opens nothing.
     */
    private int channelType = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_science_live_detail;
    }

    @Override
    protected void initInjector() {
        // The module receives this activity as the view; this is how mPresenter is set, and
        // refreshData needs it before any request.
        DaggerScienceLiveDetailComponent.builder()
                .applicationComponent(getAppComponent())
                .scienceLiveDetailModule(new ScienceLiveDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // getExtras() is used directly, and a missing "liveId" key gives 0.
        liveId = getIntent().getExtras().getInt("liveId", 0);
        mTvTitle.setOnBackClickListener(v -> finish());
        setSoftKeyBoardListener();
        mIvRight.setOnClickListener(this);
        mTvDiscussionCircle.setOnClickListener(this);
        mTvEnterLive.setOnClickListener(this);
        mTvAllDiscussion.setOnClickListener(this);
        mIvSubscribe.setOnClickListener(this);
        mIvSubmit.setOnClickListener(this);
        mIvIntroduce.setOnClickListener(this);
        // The avatar lives inside PersonalInfoView, so it is looked up by id to route its taps to
        // the iv_user_head case of onClick.
        mPlView.findViewById(R.id.iv_user_head).setOnClickListener(this);
        mRlTextBack.setOnClickListener(this);
        mPaperFileAdapter = new PaperFileAdapter(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mPaperFileAdapter);
        // Every item tap needs a login; the item's type picks the target: 1 is a file, 2 a search
        // detail, 3 an article, and any other type opens the item URL in a web view.
        mPaperFileAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ProfileManager.getInstance().isLogin()) {
                if (mPaperFileAdapter.getItem(position).getType() == 1) {
                    // Only files whose URL gives the type name "pdf" open in the in-app preview
                    // with type 2; every other file goes to ImportFileActivity with type 3 plus
                    // its title and size.
                    if (FileChooseUtil.getTypeName(mPaperFileAdapter.getItem(position).getUrl()).equals("pdf")) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("path", mPaperFileAdapter.getItem(position).getUrl());
                        bundle1.putInt("type", 2);
                        bundle1.putInt("selfCreated", mPaperFileAdapter.getItem(position).getSelfCreated());
                        bundle1.putString("id", String.valueOf(mPaperFileAdapter.getItem(position).getObjectId()));
                        startIntent(PreviewActivity.class, bundle1);
                    } else {
                        Intent intent = new Intent(this, ImportFileActivity.class);
                        intent.putExtra("uri", mPaperFileAdapter.getItem(position).getUrl());
                        intent.putExtra("type", 3);
                        intent.putExtra("title", mPaperFileAdapter.getItem(position).getTitle());
                        intent.putExtra("size", mPaperFileAdapter.getItem(position).getSize());
                        intent.putExtra("selfCreated", mPaperFileAdapter.getItem(position).getSelfCreated());
                        intent.putExtra("id", String.valueOf(mPaperFileAdapter.getItem(position).getObjectId()));
                        startActivity(intent);
                    }
                } else if (mPaperFileAdapter.getItem(position).getType() == 2) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("translatedId", String.valueOf(mPaperFileAdapter.getItem(position).getObjectId()));
                    bundle2.putBoolean("isComment", false);
                    startIntent(SearchDetailActivity.class, bundle2);
                } else if (mPaperFileAdapter.getItem(position).getType() == 3) {
                    // The shared profile flag is set before the article screen starts.
                    ProfileManager.getInstance().setIsDetail(true);
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("articleId", String.valueOf(mPaperFileAdapter.getItem(position).getObjectId()));
                    bundle3.putBoolean("isComment", false);
                    startIntent(ArticleDetailActivity.class, bundle3);
                } else {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("intent_title", "");
                    intent.putExtra("intent_url", mPaperFileAdapter.getItem(position).getUrl());
                    intent.putExtra("intent_type", 2);
                    startActivity(intent);
                }
            } else {
                // Without a login the tap only starts one-key login and opens nothing.
                OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                oneKeyLogin.initOneKeyLogin();
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is ignored; each call reloads both the detail and the related list.
        refreshData();
    }

    /**
     * The two requests are independent: their results land in loadLiveDetail and
     * getInformationList, and neither handler reads what the other sets.
     */
    private void refreshData() {
        mPresenter.getScienceLiveDetail(liveId);
        mPresenter.getInformationList(liveId);
    }

    /**
     * 直播详情
     */
    @Override
    public void loadLiveDetail(LiveDetailBean bean) {
        // A failure shows the server message; success with null data leaves the views and cached
        // fields as they were.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                refreshLiveUI(bean.getData());
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void enterRoomByLiveNumber(EnterLivingBean bean) {
        // Final step of the enter chain; it uses liveNumber, groupId and channelType cached by
        // refreshLiveUI plus status, role, start time and booking state refreshed by
        // getLiveStatus.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (channelType == 1) {
                // Ids and role are passed as strings; for example liveId 42 and role 0 become "42"
                // and "0".
                ScienceLivingActivity.enterRoom(this, String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role), groupId,
                        liveStartDate, liveSubscribeStatus);
            } else if (channelType == 2) {
                PullFlowLiveActivity.enterRoom(this, String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role),
                        groupId, liveStartDate, liveSubscribeStatus, livingUrl, liveTitle);
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * 申请坐位
     */
    @Override
    public void applySeat(CommonDataBean bean) {
        // After success the seat input is locked with the same look refreshLiveUI uses when
        // applied content already exists, so a later reload keeps it locked.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mEtPlace.setBackgroundResource(R.drawable.bg_apply_place_submited);
            mEtPlace.setEnabled(false);
            mIvSubmit.setEnabled(false);
            mIvSubmit.setImageResource(R.mipmap.icon_submited);
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * 预约
     */
    @Override
    public void booking(CommonDataBean bean) {
        // Only the icon changes here; liveBookStatus keeps its value until the next detail load.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mIvSubscribe.setImageResource(R.mipmap.home_icon_accomplish);
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void cancelBook(CommonDataBean bean) {

    }

    @Override
    public void getInformationList(RelatedDataListBean bean) {
        // A failure code leaves the list untouched; empty data hides the header, list and divider
        // together.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (!EmptyUtils.isEmpty(bean.getData())) {
                mPaperFileAdapter.setList(bean.getData());
            } else {
                mTvData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                mSplitData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getLiveStatus(LiveStatusBean bean) {
        // Called after the enter button's status request, so the room is opened with the current
        // status and role rather than the values loaded with the page.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                liveStatus = bean.getData().getLiveStatus();
                liveSubscribeStatus = bean.getData().getLiveBookingStatus();
                liveStartDate = bean.getData().getPlanStartTime();
                role = bean.getData().getCurrentUserRole();
                // For example status 1 with role 0 requests room entry, while role 1 only shows
                // the anchor dialog and enters nothing.
                if (liveStatus == 0 || liveStatus == 1) {
                    // 如果是主持人，弹窗提示
                    if (role == 1) {
                        showAnchorDialog();
                    } else {
                        mPresenter.enterRoomByLiveNumber(liveNumber);
                    }
                } else {
                    // Statuses 2 and 3 get their own toast, any other value closes silently, and
                    // all of these finish the page.
                    if (liveStatus == 2) {
                        ToastUtils.showToast("直播已结束");
                    } else if (liveStatus == 3) {
                        ToastUtils.showToast("直播已取消");
                    }
                    finish();
                }
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void getLiveShareUrl(CommonShareUrlBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                // The share text names the anchor and uses the title shown on screen; it waits for
                // the share URL from the server.
                String des = "我发现了一场精彩直播，点击观看\n主讲人：" + anchorName;
                ShareUtils.share(this, 1,
                        mTvLiveTitle.getText().toString().trim(), des, "",
                        bean.getData().getShareUrl(), 2, 2, "" + liveId);
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    // 刷新直播信息
    private void refreshLiveUI(LiveDetailBean.DataBean bean) {
        // Besides filling the views, this caches room number, channel type, URLs, title, group id
        // and role used later by the enter, share and playback actions.
        mTvLiveTime.setText(bean.getPlanStartTime());
        mTvTitle.setTitle(bean.getTitle());
        liveNumber = bean.getLiveNumber();
        channelType = bean.getChannelType();
        livingUrl = bean.getWebrtcUrl();
        liveTitle = bean.getTitle();
        groupId = bean.getGroupId();
        liveUrl = bean.getOptVideoUrl();
        role = bean.getCurrentUserRole();
        // A null club id keeps the previous value, so a reload never resets it to 0.
        if (bean.getClubId() != null) {
            clubId = bean.getClubId();
        }
        liveBookStatus = bean.getLiveBookingStatus();
        // Only status 1 counts as booked; every other value shows the subscribe icon.
        if (liveBookStatus == 1) {
            mIvSubscribe.setImageResource(R.mipmap.home_icon_accomplish);
        } else {
            mIvSubscribe.setImageResource(R.mipmap.home_icon_subscribe);
        }
        mTvLiveTitle.setText(bean.getTitle());
        mTvAbstract.setText(bean.getDescribeInfo());
        GlideUtil.displayImage(this, bean.getCoverImage(), mIvLiveCover);
        // The session status sets the subscribe icon, seat panel, status label and enter button;
        // the seat panel appears only for status 0 with channelType 1, and for status 3 or any
        // other value none of these views is changed.
        if (bean.getLiveStatus() == 0) {
            mIvSubscribe.setVisibility(View.VISIBLE);
            if (channelType == 1) {
                mLlLApply.setVisibility(View.VISIBLE);
            } else if (channelType == 2) {
                mLlLApply.setVisibility(View.GONE);
            }
            mTvLiveStatus.setText("直播待开始");
            mTvEnterLive.setText("进入直播间");
            mTvEnterLive.setTextColor(getColor(R.color.dt_color_9500));
            mTvEnterLive.setBackgroundResource(R.drawable.bg_flow_domain_selected);
            mTvLiveStatus.setTextColor(getColor(R.color.dt_color_9500));
            mIvLiveStatus.setVisibility(View.VISIBLE);
            mIvLiveStatus.setImageResource(R.mipmap.home_icon_time);
        } else if (bean.getLiveStatus() == 1) {
            // A running session can no longer be booked or apply for a seat, so both are hidden.
            mIvSubscribe.setVisibility(View.GONE);
            mLlLApply.setVisibility(View.GONE);
            mTvLiveStatus.setText("直播进行中");
            mTvEnterLive.setText("进入直播间");
            mTvEnterLive.setTextColor(getColor(R.color.dt_color_9500));
            mTvEnterLive.setBackgroundResource(R.drawable.bg_flow_domain_selected);
            mTvLiveStatus.setTextColor(getColor(R.color.dt_color_88f3));
            mIvLiveStatus.setVisibility(View.VISIBLE);
            // The status icon is replaced by an animated image loaded through Glide.
            Glide.with(this).load("https://cdn.example/app/img/live.gif").into(mIvLiveStatus);
        } else if (bean.getLiveStatus() == 2) {
            mIvSubscribe.setVisibility(View.GONE);
            mLlLApply.setVisibility(View.GONE);
            mTvLiveStatus.setText("直播已结束");
            // The label chosen here drives onClick: "直播视频回放" opens playback, while "回放生成中" matches
            // no branch there, so tapping it does nothing.
            if (!TextUtils.isEmpty(bean.getOptVideoUrl())) {
                mTvEnterLive.setText("直播视频回放");
                mTvEnterLive.setTextColor(getColor(R.color.dt_color_9500));
                mTvEnterLive.setBackgroundResource(R.drawable.bg_flow_domain_selected);
            } else {
                mTvEnterLive.setText("回放生成中");
                mTvEnterLive.setTextColor(getColor(R.color.dt_color_9aaf));
                mTvEnterLive.setBackgroundResource(R.drawable.bg_live_status_2);
            }
            mTvLiveStatus.setTextColor(getColor(R.color.dt_color_c1d6));
            mIvLiveStatus.setVisibility(View.GONE);
            // The text playback entry is shown only for a non-zero id; otherwise it stays hidden
            // and the old id is kept.
            if (bean.getLiveTextId() != 0) {
                liveTextId = bean.getLiveTextId();
                mRlTextBack.setVisibility(View.VISIBLE);
            } else {
                mRlTextBack.setVisibility(View.GONE);
            }
        }
        // The seat input has three states: already applied (shows the submitted text, locked),
        // seats full (cleared, locked), or open (cleared, editable).
        if (!TextUtils.isEmpty(bean.getApplySeatContent())) {
            mEtPlace.setBackgroundResource(R.drawable.bg_apply_place_submited);
            mEtPlace.setText(bean.getApplySeatContent());
            mEtPlace.setEnabled(false);
            mIvSubmit.setEnabled(false);
            mIvSubmit.setImageResource(R.mipmap.icon_submited);
        } else {
            if (bean.getSeatsNumStatus()) {// 坐席已满
                // Input and submit are both disabled, so no seat request can be sent from this
                // state.
                mIvSubmit.setImageResource(R.mipmap.icon_place_full);
                mEtPlace.setText("");
                mEtPlace.setEnabled(false);
                mIvSubmit.setEnabled(false);
            } else {
                mEtPlace.setBackgroundResource(R.drawable.bg_apply_place);
                mEtPlace.setText("");
                mEtPlace.setEnabled(true);
            }
        }
        // The anchor card, anchorName and userId are set only when avatar and real name are both
        // non-empty; otherwise they keep their previous values.
        if (bean.getAnchorUserInfo() != null) {
            if (!TextUtils.isEmpty(bean.getAnchorUserInfo().getAvatar())
                    && !TextUtils.isEmpty(bean.getAnchorUserInfo().getRealName())) {
                mPlView.setShowAuthor(bean.getAnchorUserInfo().getIsAuthor() != 0);
                mPlView.setInfoIncludingAll(new CommPersonalInfoBean(bean.getAnchorUserInfo().getAvatar(),
                        bean.getAnchorUserInfo().getRealName(), bean.getAnchorUserInfo().getShowInfo()
                        , bean.getAnchorUserInfo().getCertStatus()
                        , 0));
                anchorName = bean.getAnchorUserInfo().getRealName();
                userId = bean.getAnchorUserInfo().getUserId();
            }
        }
        mTvAuthorIntroduction.setText("作者简介：" + bean.getAnchorIntroduce());
        // An empty or missing expert list hides the section title and list; otherwise a new
        // adapter is built for the list.
        if (!EmptyUtils.isEmpty(bean.getLiveUserList())) {
            mTv9.setVisibility(View.VISIBLE);
            mRecyclerExpert.setVisibility(View.VISIBLE);
            initLiveUserListAdapter(bean.getLiveUserList());
        } else {
            mTv9.setVisibility(View.GONE);
            mRecyclerExpert.setVisibility(View.GONE);
        }
    }

    // 专家列表
    private void initLiveUserListAdapter(List<LiveDetailBean.DataBean.LiveUserListBean> list) {
        // A fresh adapter and layout manager are created on every detail load, replacing the
        // previous ones.
        LiveUserListAdapter mLiveUserListAdapter = new LiveUserListAdapter(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerExpert.setLayoutManager(mLinearLayoutManager);
        mRecyclerExpert.setAdapter(mLiveUserListAdapter);
        mLiveUserListAdapter.setList(list);
        mLiveUserListAdapter.addChildClickViewIds(R.id.iv_user_head);
        // Only the avatar is registered as a child click target; with a login it opens that
        // expert's profile and closes this page.
        mLiveUserListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_user_head) {
                if (ProfileManager.getInstance().isLogin()) {
                    IntentUtils.intentUserInfo(this, String.valueOf(mLiveUserListAdapter.getItem(position).getUserId()));
                    finish();
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the view id picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_right_drawable:
                // The share sheet opens later in getLiveShareUrl, once the server returns the URL.
                mPresenter.getLiveShareUrl(liveId);
                break;
            case R.id.iv_submit:
                if (ProfileManager.getInstance().isLogin()) {
                    // Blank or whitespace-only input shows a toast and returns before any request
                    // is sent.
                    String content = mEtPlace.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToast("请先填写申请信息");
                        return;
                    }
                    mPresenter.applySeat(content, liveId);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            // Both discussion views share the same handling; a club id of 0 means no group is
            // open.
            case R.id.tv_all_discussion:
            case R.id.tv_discussion_circle:
                if (ProfileManager.getInstance().isLogin()) {
                    if (clubId != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("clubId", clubId + "");
                        startIntent(CircleListActivity.class, bundle);
                    } else {
                        ToastUtils.showToast("小组暂未开启");
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            case R.id.iv_subscribe:
                if (ProfileManager.getInstance().isLogin()) {
                    // Taps while already booked send nothing; this page has no cancel path.
                    if (liveBookStatus == 0) {
                        mPresenter.booking(liveId);
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            case R.id.tv_enter_live:
                if (ProfileManager.getInstance().isLogin()) {
                    // Dispatches on the label refreshLiveUI set: "进入直播间" contains "进入直播" and
                    // starts the status check, "直播视频回放" contains "直播视频" and opens playback, so new
                    // labels must keep these substrings.
                    if (mTvEnterLive.getText().toString().trim().contains("进入直播")) {
                        mPresenter.getStatus(liveId);
                    } else if (mTvEnterLive.getText().toString().trim().contains("直播视频")) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("liveUrl", liveUrl);
                        startIntent(LivePlaybackActivity.class, bundle1);
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            case R.id.iv_introduce:
                showIntroduceDialog();
                break;
            case R.id.iv_user_head:
                if (ProfileManager.getInstance().isLogin()) {
                    // Opens the anchor's profile with the cached userId and closes this page.
                    IntentUtils.intentUserInfo(this, userId);
                    finish();
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            case R.id.rl_text_back:
                if (ProfileManager.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    // This entry is visible only when a non-zero liveTextId was loaded.
                    bundle.putInt("liveTextId", liveTextId);
                    startIntent(LiveInfoBackActivity.class, bundle);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A single-button dialog whose confirm only dismisses it; the listener is attached after show.
     */
    private void showIntroduceDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(getString(R.string.dt_apply_introduce_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(networkStatusDialog::dismiss);
    }

    /**
     * Shown in place of entering the room when the status check reports role 1.
     */
    private void showAnchorDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(getString(R.string.dt_anchor_dialog_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(networkStatusDialog::dismiss);
    }

    // 输入框监听
    private void setSoftKeyBoardListener() {
        // While the keyboard is up the circle bar is hidden and the page scrolls to its end; when
        // it closes the bar returns and the page scrolls down again.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mLlCircle.setVisibility(View.GONE);
                mSv.fullScroll(NestedScrollView.FOCUS_DOWN);
            }

            @Override
            public void keyBoardHide(int height) {
                mLlCircle.setVisibility(View.VISIBLE);
                mSv.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        });
    }

    @Override
    protected void onRestart() {
        // Reloading here means state changed on other screens, such as a login, booking or seat
        // request, shows when the user comes back.
        super.onRestart();
        refreshData();
    }

    @Override
    protected void onReceiveBroadcast(int messageType, Bundle bundle) {
        super.onReceiveBroadcast(messageType, bundle);
        // Only message type 708 reloads the page; other types reach only the base class.
        if (messageType == 708) {
            refreshData();
        }
    }
}
