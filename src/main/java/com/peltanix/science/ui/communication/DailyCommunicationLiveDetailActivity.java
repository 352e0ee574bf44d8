/*
 * Shows the detail screen of one exchange-meeting live session, identified by the liveId extra. On
 * first load and on every restart it asks the presenter for the session detail and its related
 * materials, and the presenter's callbacks fill the views and cache fields such as liveNumber,
 * groupId, role and clubId. Clicks go through onClick, and most actions need a login first;
 * without one they start the one-key login flow. Entering the room takes two steps: a status
 * request answered in getLiveStatus, then, for non-anchors, a room-entry request whose success in
 * enterRoomByLiveNumber opens the living screen using the cached fields.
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
import com.peltanix.science.injector.components.DaggerDailyCommunicationLiveDetailComponent;
import com.peltanix.science.injector.modules.DailyCommunicationLiveDetailModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.ArticleDetailActivity;
import com.peltanix.science.ui.article.SoftKeyBoardListener;
import com.peltanix.science.ui.circle.CircleListActivity;
import com.peltanix.science.ui.communication.back.LiveInfoBackActivity;
import com.peltanix.science.ui.importphonefile.ImportFileActivity;
import com.peltanix.science.ui.knowledge.PreviewActivity;
import com.peltanix.science.ui.liveplayback.LivePlaybackActivity;
import com.peltanix.science.ui.living.DailyCommunicationLivingActivity;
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
 * description 交流会直播详情
 */
public class DailyCommunicationLiveDetailActivity extends BaseActivity<DailyCommunicationLiveDetailPresenter> implements ILiveDetailView {
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.iv_right_drawable)
    ImageView mIvRight;
    @BindView(R.id.tv_discussion_circle)//讨论小组
            TextView mTvDiscussionCircle;
    @BindView(R.id.tv_enter_live)
    TextView mTvEnterLive;
    @BindView(R.id.tv_live_time)
    TextView mTvLiveTime;//直播时间
    @BindView(R.id.iv_introduce)//申请说明
            ImageView mIvIntroduce;
    @BindView(R.id.iv_subscribe)//报名
            ImageView mIvSubscribe;
    @BindView(R.id.tv_live_title)
    TextView mTvLiveTitle;
    @BindView(R.id.tv_abstract)
    TextView mTvAbstract;
    @BindView(R.id.iv_live_cover)
    ImageView mIvLiveCover;
    @BindView(R.id.iv_live_status)
    ImageView mIvLiveStatus;
    @BindView(R.id.tv_live_status)
    TextView mTvLiveStatus;
    @BindView(R.id.et_place)
    EditText mEtPlace;
    @BindView(R.id.iv_submit)
    ImageView mIvSubmit;
    @BindView(R.id.pl_view)
    PersonalInfoView mPlView;
    @BindView(R.id.tv_all_discussion)
    TextView mTvAllDiscussion;
    @BindView(R.id.ll_circle)
    LinearLayout mLlCircle;
    @BindView(R.id.recycler_expert)
    RecyclerView mRecyclerExpert;
    @BindView(R.id.sv)
    NestedScrollView mSv;
    @BindView(R.id.tv_author_introduction)
    TextView mTvAuthorIntroduction;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_apply)
    LinearLayout mLlLApply;
    @BindView(R.id.tv9)
    TextView mTv9;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.split_data)
    View mSplitData;
    @BindView(R.id.rl_text_back)
    RelativeLayout mRlTextBack;
    /**
     * Adapter for the related-materials list; filled by getInformationList and read by the
     * item-click dispatch set up in initViews.
     */
    private PaperFileAdapter mPaperFileAdapter;
    /**
     * liveId comes from the intent; liveBookStatus 1 means already booked; liveStatus and
     * liveSubscribeStatus are set only by getLiveStatus and passed on at room entry; liveTextId is
     * set only for an ended session that has a nonzero text-record id.
     */
    private int liveId = 0, liveBookStatus = 0, liveStatus = 0, liveSubscribeStatus = 0,liveTextId = 0;
    /**
     * Boxed because the detail may report no club; it then keeps its last value (0 at first), and
     * 0 makes the discussion links show the group-not-open toast.
     */
    private Integer clubId = 0;
    /**
     * Anchor's user id, set only when the detail carries both an avatar and a real name, so it can
     * remain null when the head or name is tapped.
     */
    private String userId;
    /**
     * liveNumber and groupId come from the detail and are needed for room entry; liveUrl is the
     * playback address; liveStartDate is set from the status response.
     */
    private String liveNumber, groupId, liveUrl, anchorName, liveStartDate;
    /**
     * Written by both the detail and the status responses, so the latest response wins;
     * getLiveStatus treats 1 as the anchor.
     */
    private int role = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_daily_communication_live_detail;
    }

    @Override
    protected void initInjector() {
        // Builds the Dagger component with a module wrapping this view and injects mPresenter,
        // which every later request depends on.
        DaggerDailyCommunicationLiveDetailComponent.builder().
                applicationComponent(getAppComponent()).
                dailyCommunicationLiveDetailModule(new DailyCommunicationLiveDetailModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        // Read once; a missing key falls back to 0, which is then sent in every request.
        liveId = getIntent().getExtras().getInt("liveId", 0);
        mTvTitle.setOnBackClickListener(v -> finish());
        setSoftKeyBoardListener();
        // Passing this routes each of these views to the id switch in onClick.
        mIvRight.setOnClickListener(this);
        mTvDiscussionCircle.setOnClickListener(this);
        mTvEnterLive.setOnClickListener(this);
        mTvAllDiscussion.setOnClickListener(this);
        mIvSubscribe.setOnClickListener(this);
        mIvSubmit.setOnClickListener(this);
        mIvIntroduce.setOnClickListener(this);
        // The head and name inside the personal-info widget share one onClick case that opens the
        // anchor's profile.
        mPlView.findViewById(R.id.iv_user_head).setOnClickListener(this);
        mPlView.findViewById(R.id.tv_user_name).setOnClickListener(this);
        mRlTextBack.setOnClickListener(this);
        mPaperFileAdapter = new PaperFileAdapter(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mPaperFileAdapter);
        // Dispatches on the item's type: 1 is a file (PDF preview or importer), 2 opens search
        // detail, 3 opens an article, and any other type opens the item URL in a web view. A
        // logged-out user gets the login flow instead.
        mPaperFileAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ProfileManager.getInstance().isLogin()) {
                if (mPaperFileAdapter.getItem(position).getType() == 1) {
                    // Only a URL whose type name is exactly "pdf" goes to the preview; every other
                    // file type goes to the importer with its title and size.
                    if (FileChooseUtil.getTypeName(mPaperFileAdapter.getItem(position).getUrl()).equals("pdf")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", mPaperFileAdapter.getItem(position).getUrl());
                        bundle.putInt("type", 2);
                        bundle.putInt("selfCreated", mPaperFileAdapter.getItem(position).getSelfCreated());
                        bundle.putString("id", String.valueOf(mPaperFileAdapter.getItem(position).getObjectId()));
                        startIntent(PreviewActivity.class, bundle);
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
                    Bundle bundles = new Bundle();
                    bundles.putString("translatedId", String.valueOf(mPaperFileAdapter.getItem(position).getObjectId()));
                    bundles.putBoolean("isComment",false);
                    startIntent(SearchDetailActivity.class, bundles);
                } else if (mPaperFileAdapter.getItem(position).getType() == 3) {
                    // Sets a flag on the shared ProfileManager singleton, and only on the article
                    // branch, before that screen opens.
                    ProfileManager.getInstance().setIsDetail(true);
                    Bundle bundles = new Bundle();
                    bundles.putString("articleId", String.valueOf(mPaperFileAdapter.getItem(position).getObjectId()));
                    bundles.putBoolean("isComment",false);
                    startIntent(ArticleDetailActivity.class, bundles);
                } else {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("intent_title", "");
                    intent.putExtra("intent_url", mPaperFileAdapter.getItem(position).getUrl());
                    intent.putExtra("intent_type", 2);
                    startActivity(intent);
                }
            } else {
                OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                oneKeyLogin.initOneKeyLogin();
            }
        });
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is ignored; each call reissues both requests.
        refreshData();
    }

    /**
     * Issues two independent requests; their answers arrive in loadLiveDetail and
     * getInformationList, in either order.
     */
    private void refreshData() {
        mPresenter.getScienceLiveDetail(liveId);
        mPresenter.getInformationList(liveId);
    }

    @Override
    public void loadLiveDetail(LiveDetailBean bean) {
        // A success with null data changes nothing; any other code shows the server message.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null)
                refreshLiveUI(bean.getData());
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void enterRoomByLiveNumber(EnterLivingBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Combines the cached fields: liveNumber and groupId from the detail, and liveStatus,
            // role, liveStartDate and liveSubscribeStatus from the latest status response. Only
            // the title is taken from this response.
            DailyCommunicationLivingActivity.enterRoom(this, String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus, bean.getData().getTitle());
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void applySeat(CommonDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Locks the seat input and button just as refreshLiveUI does when the detail already
            // holds an application, so a second submit is blocked.
            mEtPlace.setBackgroundResource(R.drawable.bg_apply_place_submited);
            mEtPlace.setEnabled(false);
            mIvSubmit.setEnabled(false);
            mIvSubmit.setImageResource(R.mipmap.icon_submited);
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void booking(CommonDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Only the icon changes; liveBookStatus stays as loaded, and it is updated only when
            // refreshLiveUI runs again.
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
        // A non-success code is ignored without a message.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (!EmptyUtils.isEmpty(bean.getData()))
                mPaperFileAdapter.setList(bean.getData());
            else {
                // An empty list hides the header, list and divider; nothing in this class makes
                // them visible again.
                mTvData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
                mSplitData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getLiveStatus(LiveStatusBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                // Overwrites the cached status fields with fresh values before deciding, so
                // enterRoomByLiveNumber sends current data.
                liveStatus = bean.getData().getLiveStatus();
                liveSubscribeStatus = bean.getData().getLiveBookingStatus();
                liveStartDate = bean.getData().getPlanStartTime();
                role = bean.getData().getCurrentUserRole();
                // Example: status 1 with role 2 sends the room-entry request for liveNumber;
                // status 0 with role 1 only shows the anchor dialog. Statuses 2 and 3 show a toast
                // and close; any other value closes without a message.
                switch (liveStatus) {
                    case 0:
                    case 1:
                        if (role == 1) {//主播
                            showAnchorDialog();
                        } else {
                            mPresenter.enterRoomByLiveNumber(liveNumber);
                        }
                        break;
                    case 2:
                        ToastUtils.showToast("交流会已结束");
                        finish();
                        break;
                    case 3:
                        ToastUtils.showToast("交流会已取消");
                        finish();
                        break;
                    default:
                        finish();
                        break;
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
                String des = "我发现了一场精彩的交流会，你也快来参与吧";
                // Shares the title text as shown, a fixed description, the server's share URL and
                // liveId as a string; the numeric arguments go to ShareUtils unchanged.
                ShareUtils.share(this, 1, mTvLiveTitle.getText().toString().trim(), des, "", bean.getData().getShareUrl(), 14, 9, liveId + "");
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * Caches the fields later clicks need, then sets the status area, the seat-application block,
     * the anchor card and the expert list from one detail response.
     */
    private void refreshLiveUI(LiveDetailBean.DataBean bean) {
        mTvLiveTime.setText(bean.getPlanStartTime());
        mTvTitle.setTitle(bean.getTitle());
        liveNumber = bean.getLiveNumber();
        groupId = bean.getGroupId();
        liveUrl = bean.getOptVideoUrl();
        role = bean.getCurrentUserRole();
        // A null club id leaves the previous value in place.
        if (bean.getClubId() != null)
            clubId = bean.getClubId();
        liveBookStatus = bean.getLiveBookingStatus();
        if (liveBookStatus == 1)
            mIvSubscribe.setImageResource(R.mipmap.home_icon_accomplish);
        else
            mIvSubscribe.setImageResource(R.mipmap.home_icon_subscribe);
        mTvLiveTitle.setText(bean.getTitle());
        mTvAbstract.setText(bean.getDescribeInfo());
        // Glide refuses to load into a destroyed activity, and this response can arrive after the
        // screen has closed, so the load is skipped in that case.
        if (!isDestroyed() && !isFinishing())
            GlideUtil.displayImage(this, bean.getCoverImage(), mIvLiveCover);
        // Status 0 shows the booking icon and the seat-application row; statuses 1 and 2 hide
        // them. Any other value leaves these views as they were.
        if (bean.getLiveStatus() == 0) {//0等待开始
            mIvSubscribe.setVisibility(View.VISIBLE);
            mLlLApply.setVisibility(View.VISIBLE);
            mTvLiveStatus.setText("交流会待开始");
            mTvEnterLive.setText("进入交流会");
            mTvEnterLive.setTextColor(getColor(R.color.dt_color_9500));
            mTvEnterLive.setBackgroundResource(R.drawable.bg_flow_domain_selected);
            mTvLiveStatus.setTextColor(getColor(R.color.dt_color_9500));
            mIvLiveStatus.setVisibility(View.VISIBLE);
            mIvLiveStatus.setImageResource(R.mipmap.home_icon_time);
        } else if (bean.getLiveStatus() == 1) {//直播中
            mIvSubscribe.setVisibility(View.GONE);
            mLlLApply.setVisibility(View.GONE);
            mTvLiveStatus.setText("交流会进行中");
            mTvEnterLive.setText("进入交流会");
            mTvEnterLive.setTextColor(getColor(R.color.dt_color_9500));
            mTvEnterLive.setBackgroundResource(R.drawable.bg_flow_domain_selected);
            mTvLiveStatus.setTextColor(getColor(R.color.dt_color_88f3));
            mIvLiveStatus.setVisibility(View.VISIBLE);
            if (!isDestroyed() && !isFinishing())
                Glide.with(this).load("https://image.media-cdn.example/app/img/live.gif").into(mIvLiveStatus);
        } else if (bean.getLiveStatus() == 2) {//直播结束
            mIvSubscribe.setVisibility(View.GONE);
            mLlLApply.setVisibility(View.GONE);
            mTvLiveStatus.setText("交流会已结束");
            // The label set here also decides the button's action: onClick matches label text, so
            // the playback label opens playback and the "replay being generated" label matches
            // nothing and is ignored.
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
            // The text-record entry appears only for a nonzero id; on zero, liveTextId keeps its
            // earlier value.
            if(bean.getLiveTextId() != 0){
                liveTextId = bean.getLiveTextId();
                mRlTextBack.setVisibility(View.VISIBLE);
            }else{
                mRlTextBack.setVisibility(View.GONE);
            }
        }
        // Three states: an application already on file is shown and locked; seats full
        // (getSeatsNumStatus true) shows the full icon with the input cleared and locked;
        // otherwise the input is cleared and enabled.
        if (!TextUtils.isEmpty(bean.getApplySeatContent())) {//已经申请过座位
            mEtPlace.setBackgroundResource(R.drawable.bg_apply_place_submited);
            mEtPlace.setText(bean.getApplySeatContent());
            mEtPlace.setEnabled(false);
            mIvSubmit.setEnabled(false);
            mIvSubmit.setImageResource(R.mipmap.icon_submited);
        } else {
            if (bean.getSeatsNumStatus()) {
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
        // The anchor card, anchorName and userId are filled only when avatar and real name are
        // both non-empty; otherwise they keep earlier values.
        if (bean.getAnchorUserInfo() != null && bean.getAnchorUserInfo().getAvatar() != null && !TextUtils.isEmpty(bean.getAnchorUserInfo().getAvatar()) && bean.getAnchorUserInfo().getRealName() != null && !TextUtils.isEmpty(bean.getAnchorUserInfo().getRealName())) {
            // Any nonzero isAuthor turns on the author badge.
            mPlView.setShowAuthor(bean.getAnchorUserInfo().getIsAuthor() != 0);
            mPlView.setInfoIncludingAll(new CommPersonalInfoBean(bean.getAnchorUserInfo().getAvatar(),
                    bean.getAnchorUserInfo().getRealName(), bean.getAnchorUserInfo().getShowInfo(), bean.getAnchorUserInfo().getCertStatus(), 0));
            anchorName = bean.getAnchorUserInfo().getRealName();
            userId = bean.getAnchorUserInfo().getUserId();
        }
        mTvAuthorIntroduction.setText("作者简介：" + bean.getAnchorIntroduce());
        // The expert header and list are shown only for a non-empty list.
        if (!EmptyUtils.isEmpty(bean.getLiveUserList())) {
            mTv9.setVisibility(View.VISIBLE);
            mRecyclerExpert.setVisibility(View.VISIBLE);
            initLiveUserListAdapter(bean.getLiveUserList());
        } else {
            mTv9.setVisibility(View.GONE);
            mRecyclerExpert.setVisibility(View.GONE);
        }
    }

    private void initLiveUserListAdapter(List<LiveDetailBean.DataBean.LiveUserListBean> list) {
        // Each detail load, including those after a restart, creates a new adapter and layout
        // manager, replacing the earlier ones.
        LiveUserListAdapter mLiveUserListAdapter = new LiveUserListAdapter(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerExpert.setLayoutManager(mLinearLayoutManager);
        mRecyclerExpert.setAdapter(mLiveUserListAdapter);
        mLiveUserListAdapter.setList(list);
        // Only the head view is registered for child clicks, so the listener's id check passes
        // just for it.
        mLiveUserListAdapter.addChildClickViewIds(R.id.iv_user_head);
        mLiveUserListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_user_head) {
                if (ProfileManager.getInstance().isLogin()) {
                    IntentUtils.intentUserInfo(this, String.valueOf(mLiveUserListAdapter.getItem(position).getUserId()));
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_right_drawable:
                // The share sheet opens only after getLiveShareUrl receives the URL.
                mPresenter.getLiveShareUrl(liveId);
                break;
            case R.id.tv_discussion_circle://讨论小组
            case R.id.tv_all_discussion://所有讨论
                if (ProfileManager.getInstance().isLogin()) {
                    // 0 means no club, either from the start or because every detail so far
                    // reported none.
                    if (clubId != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("clubId", clubId + "");
                        startIntent(CircleListActivity.class, bundle);
                    } else
                        ToastUtils.showToast("小组暂未开启");
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            //进入交流会或回放
            case R.id.tv_enter_live:
                if (ProfileManager.getInstance().isLogin()) {
                    // The label decides the action. The enter label, set for statuses 0 and 1,
                    // asks for the current status, whose answer in getLiveStatus picks the next
                    // step. The playback label opens liveUrl. Any other label does nothing.
                    if (mTvEnterLive.getText().toString().trim().contains("进入交流")) {
                        mPresenter.getStatus(liveId);
                    } else if (mTvEnterLive.getText().toString().trim().contains("直播视频")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("liveUrl", liveUrl);
                        startIntent(LivePlaybackActivity.class, bundle);
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            case R.id.iv_introduce:
                showIntroduceDialog();
                break;
            //预约
            case R.id.iv_subscribe:
                if (ProfileManager.getInstance().isLogin()) {
                    // A booking request is sent only while the loaded detail says not booked; a
                    // tap on an already-booked icon does nothing.
                    if (liveBookStatus == 0) {
                        mPresenter.booking(liveId);
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            //申请座位
            case R.id.iv_submit:
                if (ProfileManager.getInstance().isLogin()) {
                    // Trimmed first, so whitespace-only input counts as empty and gets the prompt.
                    String content = mEtPlace.getText().toString().trim();
                    if (TextUtils.isEmpty(content))
                        ToastUtils.showToast("请先填写申请信息");
                    else
                        mPresenter.applySeat(content, liveId);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            //头像
            case R.id.iv_user_head:
            case R.id.tv_user_name:
                if (ProfileManager.getInstance().isLogin()) {
                    // Passes the anchor id cached by refreshLiveUI, which may still be null if the
                    // anchor card was never filled.
                    IntentUtils.intentUserInfo(this, userId);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            case R.id.rl_text_back:
                if (ProfileManager.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    // Sends the text-record id cached when an ended session's detail had a nonzero
                    // one.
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
     * Info dialog with one confirm button that only dismisses it.
     */
    private void showIntroduceDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(getString(R.string.dt_apply_introduce_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(networkStatusDialog::dismiss);
    }

    /**
     * Same one-button dialog as the introduction, shown to the anchor in place of entering the
     * room.
     */
    private void showAnchorDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(getString(R.string.dt_anchor_dialog_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(networkStatusDialog::dismiss);
    }

    //软键盘的监听
    private void setSoftKeyBoardListener() {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // While the keyboard is up the discussion bar is hidden, and the scroll view jumps
                // to its bottom both when the keyboard opens and when it closes.
                mLlCircle.setVisibility(View.GONE);
                mSv.fullScroll(View.FOCUS_DOWN);
            }

            @Override
            public void keyBoardHide(int height) {
                mLlCircle.setVisibility(View.VISIBLE);
                mSv.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the detail and materials on each return to this screen, so the status, booking
        // and seat state reflect any changes made elsewhere.
        refreshData();
    }
}
