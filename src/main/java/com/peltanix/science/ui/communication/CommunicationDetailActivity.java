/*
 * Shows a research-paper discussion screen with the paper's metadata, images, tags and related
 * files. When a nonzero liveId is passed in, it also shows the linked live session, with booking,
 * seat application and room entry. initViews reads selectedId and liveId from the intent extras
 * and wires the click handlers. updateViews and onRestart both call refreshData, which asks the
 * injected presenter for the paper detail, the related list and, only when there is a live, the
 * live detail. Each view callback checks the response code against WEB_RESP_CODE_SUCCESS, shows
 * the message as a toast otherwise, and copies the data into views and into fields such as
 * liveNumber, channelType, role and groupId, which onClick and enterRoomByLiveNumber read later.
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
import com.peltanix.science.MainActivity;
import com.peltanix.science.R;
import com.peltanix.science.adapter.LiveUserListAdapter;
import com.peltanix.science.adapter.PaperFileAdapter;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonShareUrlBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveDetailBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.PaperCommunicationDetailBean;
import com.peltanix.science.bean.RelatedDataListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerPaperCommunicationDetailComponent;
import com.peltanix.science.injector.modules.PaperCommunicationDetailModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.ArticleDetailActivity;
import com.peltanix.science.ui.article.SoftKeyBoardListener;
import com.peltanix.science.ui.circle.CircleListActivity;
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
import com.peltanix.science.utils.view_big_picture.PhotoViewActivity;
import com.peltanix.science.widget.PersonalInfoView;
import com.peltanix.science.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 科研交流界面
 */
public class CommunicationDetailActivity extends BaseActivity<PaperCommunicationDetailPresenter> implements IPaperCommunicationDetailView {


    @BindView(R.id.tv_detail_author)
    TextView mTvDetailAuthor;
    @BindView(R.id.tv_paper_name)
    TextView mTvPaperName;
    @BindView(R.id.tv_detail_title)
    TextView mTvDetailTitle;
    @BindView(R.id.tv_detail_info)
    TextView mTvDetailInfo;
    @BindView(R.id.tv_detail_time)
    TextView mTvDetailTime;
    @BindView(R.id.tv_abstract)
    TextView mTvAbstract;
    @BindView(R.id.tv_img)
    TextView mTvImg;
    @BindView(R.id.iv1)
    ImageView mIv1;
    @BindView(R.id.iv2)
    ImageView mIv2;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv3)
    TextView mTv3;
    /**
     * Clickable source-link row; onClick opens sourceLink, which is only set once refreshUI has
     * run.
     */
    @BindView(R.id.rl_link)
    RelativeLayout mRlLink;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.recycler_expert)
    RecyclerView mRecyclerExpert;
    @BindView(R.id.iv_live_status)
    ImageView mIvLiveStatus;
    @BindView(R.id.tv_live_status)
    TextView mTvLiveStatus;
    /**
     * Its displayed text drives behaviour. onClick compares the trimmed text with the exact
     * strings set in refreshLiveUI to choose between entering the room and opening playback.
     */
    @BindView(R.id.tv_enter_live)
    TextView mTvEnterLive;
    @BindView(R.id.pl_view)
    PersonalInfoView mPlView;
    @BindView(R.id.tv_live_introduction)
    TextView mTvLiveIntroduction;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.iv_right_drawable)
    ImageView mIvRight;
    /**
     * Booking icon. refreshLiveUI picks its image from liveBookStatus, and a successful booking
     * callback swaps it to the accomplished image.
     */
    @BindView(R.id.iv_subscribe)
    ImageView mIvSubscribe;
    @BindView(R.id.tv_live_time)
    TextView mTvLiveTime;
    @BindView(R.id.tv_tag)
    TextView mTvTag;
    @BindView(R.id.iv_introduce)
    ImageView mIvIntroduce;
    /**
     * Seat-application row. refreshLiveUI shows it only for an upcoming live with channelType 1,
     * and hides it for channelType 2, for a running live and for an ended live.
     */
    @BindView(R.id.ll_apply)
    LinearLayout mLlLApply;
    @BindView(R.id.iv_submit)
    ImageView mIvSubmit;
    /**
     * Seat-application text. It is locked with the submitted background once an application
     * exists, either from the live detail or after a successful applySeat.
     */
    @BindView(R.id.et_place)
    EditText mEtPlace;
    @BindView(R.id.tv_all_discussion)
    TextView mTvAllDiscussion;
    /**
     * Discussion-circle bar. Its visibility is set by initViews, by refreshLiveUI, and by the soft
     * keyboard listener, which hides it while the keyboard is up.
     */
    @BindView(R.id.ll_circle)
    LinearLayout mLlCircle;
    @BindView(R.id.sv)
    NestedScrollView mSv;
    @BindView(R.id.tv_author_introduction)
    TextView mTvAuthorIntroduction;
    @BindView(R.id.tv_discussion_circle)
    TextView mTvDiscussionCircle;
    @BindView(R.id.ll_live_info)
    LinearLayout mLlLiveInfo;
    /**
     * Shown and hidden together with mRecyclerExpert, depending on whether the live detail has a
     * non-empty live user list.
     */
    @BindView(R.id.tv9)
    TextView mTv9;


    /**
     * Group id from the live detail, passed unchanged to both live room activities.
     */
    private String groupId;
    private PaperFileAdapter mPaperFileAdapter;
    /**
     * Paper id from the intent extras. It is used for the detail request, the related list, the
     * share URL and the share call.
     */
    private int selectedId = 0;
    /**
     * Live id from the intent extras; 0 means the paper has no live, and the live section stays
     * hidden and its detail is never requested.
     */
    private int liveId = 0;
    /**
     * Starts at 0 and is replaced by the paper detail's club id. It is sent as a string in the
     * discussion-circle bundle.
     */
    private Integer clubId = 0;
    /**
     * Current user's live role. It is set from the live detail and again from the status response,
     * and the value 1 makes getLiveStatus show the anchor dialog instead of entering the room.
     */
    private int role = 0;
    /**
     * Booking status from the live detail; onClick only sends a booking request while it is 0.
     */
    private int liveBookStatus = 0;
    /**
     * Live status from the status response only, not from the live detail; it is forwarded to the
     * room activities.
     */
    private int liveStatus = 0;
    private int liveSubscribeStatus = 0;
    private String liveNumber;
    /**
     * Channel type from the live detail. With 1, the room is ScienceLivingActivity; with 2, it is
     * PullFlowLiveActivity. With any other value, enterRoomByLiveNumber opens nothing.
     */
    private int channelType = 0;
    /**
     * WebRTC URL from the live detail, passed only to PullFlowLiveActivity.
     */
    private String livingUrl;
    private String liveTitle;
    /**
     * Playback video URL from the live detail, handed to LivePlaybackActivity.
     */
    private String liveUrl;
    private String liveStartDate;
    /**
     * Anchor user id, set only when the anchor info has both an avatar and a real name; the
     * head-image click opens this profile.
     */
    private String userId;
    private String sourceLink;
    /**
     * URLs of every paper image in server order. Only two thumbnails are shown, but the
     * full-screen viewer gets the whole list.
     */
    private final List<String> imageListBeans = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_communication_detail;
    }

    /**
     * Builds the Dagger component from the application component and a module that receives this
     * activity, then injects this activity's fields.
     */
    @Override
    protected void initInjector() {
        DaggerPaperCommunicationDetailComponent.builder().applicationComponent(getAppComponent()).paperCommunicationDetailModule(new PaperCommunicationDetailModule(this)).build().inject(this);
    }

    /**
     * Binds listeners and reads the launch ids. It does not load any data; loading starts in
     * updateViews through refreshData.
     */
    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIvRight.setOnClickListener(this);
        // The activity must be started with extras, because getExtras is dereferenced directly.
        // Both ids fall back to 0 when absent.
        Bundle bundle = getIntent().getExtras();
        selectedId = bundle.getInt("selectedId", 0);
        liveId = bundle.getInt("liveId", 0);
        setSoftKeyBoardListener();
        // Without a live, the live info and the circle bar are hidden. The all-discussion link
        // stays hidden in both cases, yet its click is still wired below.
        if (liveId == 0) {
            mLlLiveInfo.setVisibility(View.GONE);
            mLlCircle.setVisibility(View.GONE);
            mTvAllDiscussion.setVisibility(View.GONE);
        } else {
            mLlLiveInfo.setVisibility(View.VISIBLE);
            mLlCircle.setVisibility(View.VISIBLE);
            mTvAllDiscussion.setVisibility(View.GONE);
        }
        // The head image inside PersonalInfoView is found by id, so its clicks reach onClick under
        // the iv_user_head case.
        mPlView.findViewById(R.id.iv_user_head).setOnClickListener(this);
        mTvDiscussionCircle.setOnClickListener(this);
        mTvEnterLive.setOnClickListener(this);
        mTvAllDiscussion.setOnClickListener(this);
        mIvSubscribe.setOnClickListener(this);
        mIvSubmit.setOnClickListener(this);
        mIvIntroduce.setOnClickListener(this);
        mRlLink.setOnClickListener(this);
        mIv1.setOnClickListener(this);
        mIv2.setOnClickListener(this);
        mPaperFileAdapter = new PaperFileAdapter(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mPaperFileAdapter);
        // Related items open by type. Type 1 is a file: a pdf goes to PreviewActivity with type 2,
        // and anything else goes to ImportFileActivity with type 3. Type 2 opens
        // SearchDetailActivity, type 3 opens ArticleDetailActivity, and any other type loads the
        // item URL in WebViewActivity.
        mPaperFileAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ProfileManager.getInstance().isLogin()) {
                if (mPaperFileAdapter.getItem(position).getType() == 1) {
                    // The preview-or-import choice depends only on what FileChooseUtil.getTypeName
                    // returns for the item URL being exactly "pdf".
                    if (FileChooseUtil.getTypeName(mPaperFileAdapter.getItem(position).getUrl()).equals("pdf")) {
                        Bundle bundle12 = new Bundle();
                        bundle12.putString("path", mPaperFileAdapter.getItem(position).getUrl());
                        bundle12.putInt("type", 2);
                        bundle12.putInt("selfCreated", mPaperFileAdapter.getItem(position).getSelfCreated());
                        bundle12.putString("id", String.valueOf(mPaperFileAdapter.getItem(position).getObjectId()));
                        startIntent(PreviewActivity.class, bundle12);
                    } else {
                        Intent intent = new Intent(CommunicationDetailActivity.this, ImportFileActivity.class);
                        intent.putExtra("uri", mPaperFileAdapter.getItem(position).getUrl());
                        intent.putExtra("type", 3);
                        intent.putExtra("title", mPaperFileAdapter.getItem(position).getTitle());
                        intent.putExtra("size", mPaperFileAdapter.getItem(position).getSize());
                        intent.putExtra("selfCreated", mPaperFileAdapter.getItem(position).getSelfCreated());
                        intent.putExtra("id", String.valueOf(mPaperFileAdapter.getItem(position).getObjectId()));
                        startActivity(intent);
                    }
                } else if (mPaperFileAdapter.getItem(position).getType() == 2) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("translatedId", String.valueOf(mPaperFileAdapter.getItem(position).getObjectId()));
                    bundle1.putBoolean("isComment", false);
                    startIntent(SearchDetailActivity.class, bundle1);
                } else if (mPaperFileAdapter.getItem(position).getType() == 3) {
                    // Only the article branch sets this flag on the shared ProfileManager, and it
                    // does so before starting the article screen.
                    ProfileManager.getInstance().setIsDetail(true);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("articleId", String.valueOf(mPaperFileAdapter.getItem(position).getObjectId()));
                    bundle2.putBoolean("isComment", false);
                    startIntent(ArticleDetailActivity.class, bundle2);
                } else {
                    Intent intent = new Intent(CommunicationDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("intent_title", "");
                    intent.putExtra("intent_url", mPaperFileAdapter.getItem(position).getUrl());
                    intent.putExtra("intent_type", 2);
                    startActivity(intent);
                }
            } else {
                // A logged-out tap opens nothing and starts the one-key login flow instead. The
                // user has to tap again after logging in.
                OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                oneKeyLogin.initOneKeyLogin();
            }
        });
    }

    /**
     * isRefresh is ignored; first load and refresh do the same full reload.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        refreshData();
    }

    /**
     * Sends independent requests, so each response fills its own part of the screen. The live
     * detail is only requested for a nonzero liveId, matching the sections initViews shows.
     */
    private void refreshData() {
        mPresenter.getPaperCommunicationDetail(selectedId);
        mPresenter.getInformationList(selectedId);
        if (liveId != 0) {
            mPresenter.getScienceLiveDetail(liveId);
        }
    }

    /**
     * Fills the paper section and stores clubId and sourceLink for later clicks. The title bar
     * shows the topic, while the body title shows the paper title.
     */
    private void refreshUI(PaperCommunicationDetailBean.DataBean dataBean) {
        clubId = dataBean.getClubId();
        mTvDetailTitle.setText(dataBean.getTitle());
        mTvTitle.setTitle(dataBean.getTopic());
        sourceLink = dataBean.getSourceLink();
        mTvDetailAuthor.setText("作者：" + dataBean.getAuthorName());
        mTvPaperName.setText("期刊：" + dataBean.getJournalName());
        mTvDetailInfo.setText("DOI：" + dataBean.getDoi());
        mTvDetailTime.setText("发表时间：" + dataBean.getPostDate());
        mTvAbstract.setText(dataBean.getIntroduction());
        // The URL list is cleared before refilling, so a reload from onRestart does not duplicate
        // entries in the viewer list.
        if (!EmptyUtils.isEmpty(dataBean.getImageList())) {
            imageListBeans.clear();
            for (PaperCommunicationDetailBean.DataBean.ImageListBean bean : dataBean.getImageList()) {
                imageListBeans.add(bean.getImageUrl());
            }
            // With three images, iv1 and iv2 show images 0 and 1, and tapping iv2 opens the viewer
            // at index 1 with all three URLs. With one image, iv2 becomes INVISIBLE and keeps its
            // space.
            if (dataBean.getImageList().size() > 1) {
                mIv1.setVisibility(View.VISIBLE);
                GlideUtil.displayImage(this, dataBean.getImageList().get(0).getImageUrl(), mIv1);
                mIv2.setVisibility(View.VISIBLE);
                GlideUtil.displayImage(this, dataBean.getImageList().get(1).getImageUrl(), mIv2);
            } else {
                mIv1.setVisibility(View.VISIBLE);
                GlideUtil.displayImage(this, dataBean.getImageList().get(0).getImageUrl(), mIv1);
                mIv2.setVisibility(View.INVISIBLE);
            }
        } else {
            // With no images, the label and both thumbnails are removed from layout with GONE.
            mTvImg.setVisibility(View.GONE);
            mIv1.setVisibility(View.GONE);
            mIv2.setVisibility(View.GONE);
        }
        // Up to three tags are shown. With more than 3, only the first three are shown.
        if (!EmptyUtils.isEmpty(dataBean.getTagList())) {
            // Each tag is shown as its name and value joined by a space. The final branch handles
            // every list of three or more.
            if (dataBean.getTagList().size() == 1) {
                mTv1.setVisibility(View.VISIBLE);
                mTv1.setText(dataBean.getTagList().get(0).getTagName() + " " + dataBean.getTagList().get(0).getTagValue());
                mTv2.setVisibility(View.GONE);
                mTv3.setVisibility(View.GONE);
            } else if (dataBean.getTagList().size() == 2) {
                mTv1.setVisibility(View.VISIBLE);
                mTv1.setText(dataBean.getTagList().get(0).getTagName() + " " + dataBean.getTagList().get(0).getTagValue());
                mTv2.setVisibility(View.VISIBLE);
                mTv2.setText(dataBean.getTagList().get(1).getTagName() + " " + dataBean.getTagList().get(1).getTagValue());
                mTv3.setVisibility(View.GONE);
            } else {
                mTv1.setVisibility(View.VISIBLE);
                mTv1.setText(dataBean.getTagList().get(0).getTagName() + " " + dataBean.getTagList().get(0).getTagValue());
                mTv2.setVisibility(View.VISIBLE);
                mTv2.setText(dataBean.getTagList().get(1).getTagName() + " " + dataBean.getTagList().get(1).getTagValue());
                mTv3.setVisibility(View.VISIBLE);
                mTv3.setText(dataBean.getTagList().get(2).getTagName() + " " + dataBean.getTagList().get(2).getTagValue());
            }
        } else {
            // With no tags, the tag label is hidden along with all three tag views.
            mTvTag.setVisibility(View.GONE);
            mTv1.setVisibility(View.GONE);
            mTv2.setVisibility(View.GONE);
            mTv3.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the live section and caches the values that onClick, enterRoomByLiveNumber and the
     * playback launch read later. Status 0 means upcoming, 1 means running and 2 means ended; any
     * other status leaves the status views as they were.
     */
    private void refreshLiveUI(LiveDetailBean.DataBean bean) {
        mTvLiveTime.setText(bean.getPlanStartTime());
        mTvLiveIntroduction.setText(bean.getDescribeInfo());
        liveNumber = bean.getLiveNumber();
        groupId = bean.getGroupId();
        role = bean.getCurrentUserRole();
        liveUrl = bean.getOptVideoUrl();
        liveBookStatus = bean.getLiveBookingStatus();
        channelType = bean.getChannelType();
        livingUrl = bean.getWebrtcUrl();
        liveTitle = bean.getTitle();
        if (bean.getLiveStatus() == 0) {
            // Only channelType 1 shows the seat row. For any value other than 1 or 2, its
            // visibility is left unchanged.
            if (channelType == 1) {
                mLlLApply.setVisibility(View.VISIBLE);
            } else if (channelType == 2) {
                mLlLApply.setVisibility(View.GONE);
            }
            mLlCircle.setVisibility(View.VISIBLE);
            mIvSubscribe.setVisibility(View.VISIBLE);
            mTvAllDiscussion.setVisibility(View.GONE);
            mTvLiveStatus.setText("直播待开始");
            mTvEnterLive.setText("进入直播间");
            mTvEnterLive.setTextColor(getColor(R.color.dt_color_9500));
            mTvEnterLive.setBackgroundResource(R.drawable.bg_flow_domain_selected);
            mTvLiveStatus.setTextColor(getColor(R.color.dt_color_9500));
            mIvLiveStatus.setVisibility(View.VISIBLE);
            mIvLiveStatus.setImageResource(R.mipmap.home_icon_time);
        } else if (bean.getLiveStatus() == 1) {
            mIvSubscribe.setVisibility(View.GONE);
            mLlLApply.setVisibility(View.GONE);
            mLlCircle.setVisibility(View.VISIBLE);
            mTvAllDiscussion.setVisibility(View.GONE);
            mTvEnterLive.setText("进入直播间");
            mTvEnterLive.setTextColor(getColor(R.color.dt_color_9500));
            mTvEnterLive.setBackgroundResource(R.drawable.bg_flow_domain_selected);
            mTvLiveStatus.setText("直播进行中");
            mTvLiveStatus.setTextColor(getColor(R.color.dt_color_88f3));
            mIvLiveStatus.setVisibility(View.VISIBLE);
            // A running live shows an animated image loaded with Glide into the status icon.
            Glide.with(this)
                    .load("https://image.app-host.example/app/img/live.gif")
                    .into(mIvLiveStatus);
        } else if (bean.getLiveStatus() == 2) {
            mIvSubscribe.setVisibility(View.GONE);
            mLlLApply.setVisibility(View.GONE);
            // An ended live with a playback URL gets the playback label, which onClick routes to
            // LivePlaybackActivity. Without one, the label matches neither string that onClick
            // checks, so a tap does nothing.
            if (!TextUtils.isEmpty(bean.getOptVideoUrl())) {
                mTvEnterLive.setText("直播视频回放");
                mTvEnterLive.setTextColor(getColor(R.color.dt_color_9500));
                mTvEnterLive.setBackgroundResource(R.drawable.bg_flow_domain_selected);
            } else {
                mTvEnterLive.setText("回放生成中");
                mTvEnterLive.setTextColor(getColor(R.color.dt_color_9aaf));
                mTvEnterLive.setBackgroundResource(R.drawable.bg_live_status_2);
            }
            mTvLiveStatus.setText("直播已结束");
            mTvLiveStatus.setTextColor(getColor(R.color.dt_color_c1d6));
            mIvLiveStatus.setVisibility(View.GONE);
        }
        // Any nonzero booking status shows the accomplished icon.
        if (liveBookStatus == 0) {
            mIvSubscribe.setImageResource(R.mipmap.home_icon_subscribe);
        } else {
            mIvSubscribe.setImageResource(R.mipmap.home_icon_accomplish);
        }

        // Non-empty applied content means the user already applied. It is shown in the disabled
        // input, and submit is disabled with the submitted icon.
        if (!TextUtils.isEmpty(bean.getApplySeatContent())) {
            mEtPlace.setBackgroundResource(R.drawable.bg_apply_place_submited);
            mEtPlace.setText(bean.getApplySeatContent());
            mEtPlace.setEnabled(false);
            mIvSubmit.setEnabled(false);
            mIvSubmit.setImageResource(R.mipmap.icon_submited);
        } else {
            // When getSeatsNumStatus is true, the input is cleared and both the input and submit
            // are disabled with the full icon. Otherwise the input is cleared and editable.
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
        // The anchor card and userId are only updated when the anchor info exists with a non-empty
        // avatar and real name. An isAuthor value of 0 hides the author mark.
        if (bean.getAnchorUserInfo() != null && !TextUtils.isEmpty(bean.getAnchorUserInfo().getAvatar()) && !TextUtils.isEmpty(bean.getAnchorUserInfo().getRealName())) {
            mPlView.setShowAuthor(!(bean.getAnchorUserInfo().getIsAuthor() == 0));
            mPlView.setInfoIncludingAll(new CommPersonalInfoBean(bean.getAnchorUserInfo().getAvatar(), bean.getAnchorUserInfo().getRealName(), bean.getAnchorUserInfo().getShowInfo(), bean.getAnchorUserInfo().getCertStatus(), 0));
            userId = bean.getAnchorUserInfo().getUserId();
        }
        mTvAuthorIntroduction.setText("作者简介：" + bean.getAnchorIntroduce());
        // A fresh adapter is built on every live-detail load that has users. When the list is
        // empty, the label and the list are hidden.
        if (!EmptyUtils.isEmpty(bean.getLiveUserList())) {
            mTv9.setVisibility(View.VISIBLE);
            mRecyclerExpert.setVisibility(View.VISIBLE);
            initLiveUserListAdapter(bean.getLiveUserList());
        } else {
            mTv9.setVisibility(View.GONE);
            mRecyclerExpert.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a vertical list of live users. Only their head images are registered for child
     * clicks, and each click opens that user's profile when logged in, or starts one-key login
     * otherwise.
     */
    private void initLiveUserListAdapter(List<LiveDetailBean.DataBean.LiveUserListBean> list) {
        LiveUserListAdapter mLiveUserListAdapter = new LiveUserListAdapter(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerExpert.setLayoutManager(mLinearLayoutManager);
        mRecyclerExpert.setAdapter(mLiveUserListAdapter);
        mLiveUserListAdapter.setList(list);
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

    /**
     * A success code with null data is ignored silently. Any other code shows the server message.
     */
    @Override
    public void loadDetail(PaperCommunicationDetailBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                refreshUI(bean.getData());
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * Same pattern as loadDetail, feeding refreshLiveUI.
     */
    @Override
    public void loadLiveDetail(LiveDetailBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                refreshLiveUI(bean.getData());
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * Opens the room activity chosen by channelType. It passes liveStatus, liveStartDate and
     * liveSubscribeStatus as set by getLiveStatus, and role as a string.
     */
    @Override
    public void enterRoomByLiveNumber(EnterLivingBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (channelType == 1) {
                ScienceLivingActivity.enterRoom(this, String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus);
            } else if (channelType == 2) {
                PullFlowLiveActivity.enterRoom(this, String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus, livingUrl, liveTitle);
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * On success, the seat input and submit are locked in the submitted state, matching how
     * refreshLiveUI shows existing applied content.
     */
    @Override
    public void applySeat(CommonDataBean bean) {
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
     * On success, only the icon changes to the accomplished image.
     */
    @Override
    public void booking(CommonDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mIvSubscribe.setImageResource(R.mipmap.home_icon_accomplish);
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void cancelBook(CommonDataBean bean) {

    }

    /**
     * An empty or missing list hides the related-data label and the list. A failure code leaves
     * both as they were, with no toast.
     */
    @Override
    public void getInformationList(RelatedDataListBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (!EmptyUtils.isEmpty(bean.getData())) {
                mTvData.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mPaperFileAdapter.setList(bean.getData());
            } else {
                mTvData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Caches the status fields that enterRoomByLiveNumber forwards. For status 0 or 1, role 1 only
     * shows the anchor dialog, and any other role asks the presenter to enter by liveNumber. Any
     * other status returns to MainActivity, with CLEAR_TOP over a new task, and finishes this
     * screen. For example, status 3 first toasts the cancelled message, while an unknown status
     * like 4 leaves without a toast.
     */
    @Override
    public void getLiveStatus(LiveStatusBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                liveStatus = bean.getData().getLiveStatus();
                liveSubscribeStatus = bean.getData().getLiveBookingStatus();
                liveStartDate = bean.getData().getPlanStartTime();
                role = bean.getData().getCurrentUserRole();
                if (liveStatus == 0 || liveStatus == 1) {
                    if (role == 1) {//主播弹窗
                        showAnchorDialog();
                    } else {
                        mPresenter.enterRoomByLiveNumber(liveNumber);
                    }
                } else {
                    if (liveStatus == 2) {
                        ToastUtils.showToast("直播已结束");
                    } else {
                        if (liveStatus == 3) {
                            ToastUtils.showToast("直播已取消");
                        }
                    }
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * The share title is read from the displayed paper title, so it is empty if the detail has not
     * loaded. selectedId is passed as a string id.
     */
    @Override
    public void getPaperCommunicationShareUrl(CommonShareUrlBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                ShareUtils.share(this, 1, mTvDetailTitle.getText().toString().trim(), "大家都在讨论这篇论文，你也快来看看吧", "", bean.getData().getShareUrl(), 1, 1, "" + selectedId);
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }


    /**
     * super.onClick runs first for every click, then dispatch is by view id. Share, the
     * application notice and the image taps work without login; the other actions start one-key
     * login when logged out.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_subscribe:
                if (ProfileManager.getInstance().isLogin()) {
                    // Already booked means the tap does nothing.
                    if (liveBookStatus == 0) {
                        mPresenter.booking(liveId);
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }

                break;
            // The share URL is requested from the presenter, and the share itself happens in
            // getPaperCommunicationShareUrl.
            case R.id.iv_right_drawable://分享论文
                mPresenter.getPaperCommunicationShareUrl(selectedId);
                break;
            case R.id.tv_discussion_circle://讨论圈
            case R.id.tv_all_discussion://讨论圈
                if (ProfileManager.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("clubId", "" + clubId);
                    startIntent(CircleListActivity.class, bundle);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            case R.id.iv_introduce://申请须知
                showIntroduceDialog();
                break;
            case R.id.iv_submit://申请座位
                if (ProfileManager.getInstance().isLogin()) {
                    // The trimmed input must be non-empty before applySeat is sent with liveId.
                    String content = mEtPlace.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToast("请先填写申请信息");
                    } else {
                        mPresenter.applySeat(content, liveId);
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }

                break;
            case R.id.tv_enter_live://进入直播间或观看回放
                if (ProfileManager.getInstance().isLogin()) {
                    // Entering the room first requests the live status for liveId. The decision is
                    // made from the button text, so these strings must stay identical to the ones
                    // set in refreshLiveUI.
                    if (mTvEnterLive.getText().toString().trim().equals("进入直播间")) {
                        mPresenter.getStatus(liveId);
                    } else if (mTvEnterLive.getText().toString().trim().equals("直播视频回放")) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("liveUrl", liveUrl);
                        startIntent(LivePlaybackActivity.class, bundle1);
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            // Opens sourceLink in WebViewActivity with an empty title and type 2, the same way as
            // the fallback related-item branch.
            case R.id.rl_link://论文来源链接
                if (ProfileManager.getInstance().isLogin()) {
                    Intent intent = new Intent(CommunicationDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("intent_title", "");
                    intent.putExtra("intent_url", sourceLink);
                    intent.putExtra("intent_type", 2);
                    startActivity(intent);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            case R.id.iv_user_head://主讲人
                if (ProfileManager.getInstance().isLogin()) {
                    IntentUtils.intentUserInfo(this, userId);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }

                break;
            // imagePosition is declared in the iv1 case and only assigned in the iv2 case, which
            // is legal because switch cases share one scope.
            case R.id.iv1:
                int imagePosition = 0;
                showBigImage(imagePosition);
                break;
            case R.id.iv2:
                imagePosition = 1;
                showBigImage(imagePosition);
                break;
        }
    }

    /**
     * Hands the whole URL list and the start index to the viewer. The cast holds because the field
     * was created as an ArrayList.
     */
    private void showBigImage(int imagePosition) {
        Intent intent = new Intent(this, PhotoViewActivity.class);
        intent.putStringArrayListExtra("listUrl", (ArrayList) imageListBeans);
        intent.putExtra("currentPosition", imagePosition);
        startActivity(intent);
    }

    /**
     * Shows the seat-application notice in a one-button dialog whose button only dismisses it.
     */
    private void showIntroduceDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(getString(R.string.dt_apply_introduce_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(networkStatusDialog::dismiss);
    }

    /**
     * Shown instead of entering the room when the status response says the user has role 1 and the
     * live is upcoming or running.
     */
    private void showAnchorDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(getString(R.string.dt_anchor_dialog_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(networkStatusDialog::dismiss);
    }

    /**
     * While the keyboard is up, the circle bar is hidden. Both on show and on hide, the scroll
     * view jumps to its bottom.
     */
    private void setSoftKeyBoardListener() {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        //软键盘状态监听
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //软键盘显示，隐藏讨论圈栏
                mLlCircle.setVisibility(View.GONE);
                mSv.fullScroll(View.FOCUS_DOWN);//确保界面滑到底部
            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘隐藏，显示讨论圈栏
                mLlCircle.setVisibility(View.VISIBLE);
                mSv.fullScroll(View.FOCUS_DOWN);//确保界面滑到底部
            }
        });
    }

    /**
     * Coming back to this screen reloads every section, so booking, seat and related-data states
     * changed elsewhere are shown again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshData();
    }
}
