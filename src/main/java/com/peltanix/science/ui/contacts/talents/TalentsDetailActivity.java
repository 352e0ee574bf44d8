/*
 * Shows one talent's profile. On start it reads the talentId extra and asks the presenter for
 * details, and the presenter's callbacks fill the screen. getTalentsDetail stores the returned
 * record in item and shows or hides each section (tags, introduction, achievements, work,
 * education, honor) depending on whether its data is present. The more button requests a share
 * URL, which getShareTalentsUrl passes to ShareUtils. The interest and chat buttons read item's
 * current statuses when tapped, and onReceiveBroadcast updates those statuses and icons, so item
 * is the state all these handlers share.
 */
package com.peltanix.science.ui.contacts.talents;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.talent.TalentsEducationDetailAdapter;
import com.peltanix.science.adapter.talent.TalentsWorkDetailAdapter;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.CommonShareUrlBean;
import com.peltanix.science.bean.TalentsDetailBean;
import com.peltanix.science.injector.components.DaggerTalentsDetailComponent;
import com.peltanix.science.injector.modules.TalentsDetailModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.BeInterestedUtils;
import com.peltanix.science.utils.CommunicateUtils;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.widget.PersonalInfoView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Implements ITalentsDetailView so the injected TalentsDetailPresenter can return the detail and
 * share-URL responses to this screen.
 */
public class TalentsDetailActivity extends BaseActivity<TalentsDetailPresenter> implements ITalentsDetailView {
    /**
     * Last successfully loaded record. It stays null until getTalentsDetail receives a success
     * code with data, and the click and broadcast handlers read its fields at the moment they run.
     */
    private TalentsDetailBean.DataBean item;
    /**
     * Id from the launching intent, defaulting to 0 when the extra is absent. It is reused for the
     * share request and for both button flows.
     */
    private int talentId;

    @BindView(R.id.linear_back)
    LinearLayout mLinearBack;
    @BindView(R.id.linear_more)
    LinearLayout mLinearMore;
    @BindView(R.id.pl_view_top_user)
    PersonalInfoView mPlViewTopUser;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.pl_view)
    PersonalInfoView mPlView;
    @BindView(R.id.flow_tag)
    TagFlowLayout mFlowTag;
    @BindView(R.id.linear_introduction)
    LinearLayout mLinearIntroduction;
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;
    @BindView(R.id.linear_achievements)
    LinearLayout mLinearAchievements;
    @BindView(R.id.tv_achievements)
    TextView mTvAchievements;
    @BindView(R.id.linear_work)
    LinearLayout mLinearWork;
    @BindView(R.id.rv_work)
    RecyclerView mRvWork;
    @BindView(R.id.linear_education)
    LinearLayout mLinearEducation;
    @BindView(R.id.rv_education)
    RecyclerView mRvEducation;
    @BindView(R.id.linear_honor)
    LinearLayout mLinearHonor;
    @BindView(R.id.tv_honor)
    TextView mTvHonor;
    @BindView(R.id.linear_bottom)
    LinearLayout mLinearBottom;
    @BindView(R.id.iv_be_interested)
    ImageView mIvBeInterested;
    @BindView(R.id.iv_communicate)
    ImageView mIvCommunicate;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_talents_detail;
    }

    @Override
    protected void initInjector() {
        // Injection has to finish before the detail request below, because mPresenter is only set
        // by inject(this).
        DaggerTalentsDetailComponent.builder()
                .applicationComponent(getAppComponent())
                .talentsDetailModule(new TalentsDetailModule(this))
                .build()
                .inject(this);
        // The launching intent must carry extras, since getExtras() is used directly. getInt falls
        // back to 0 when the talentId key is missing.
        talentId = getIntent().getExtras().getInt("talentId",0);
        mPresenter.getTalentsDetail(talentId);
    }

    @Override
    protected void initViews() {
        mLinearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLinearMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap issues a new share-URL request. Nothing is shown until
                // getShareTalentsUrl receives a success response.
                mPresenter.getShareTalentsUrl(talentId);
            }
        });

        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The compact header appears only after scrolling past the full profile view's
                // height. With a height of 300 px, scrollY 301 shows it and scrollY 300 hides it.
                // INVISIBLE keeps its space in the layout, where GONE would not.
                if (scrollY > mPlView.getHeight()) {
                    mPlViewTopUser.setVisibility(View.VISIBLE);
                } else {
                    mPlViewTopUser.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void getTalentsDetail(TalentsDetailBean talentsDetailBean) {
        // Any code other than success is ignored, which leaves both the screen and item as they
        // were.
        if (talentsDetailBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            item = talentsDetailBean.getData();
            if (item != null) {
                // Both headers are filled only when avatar and name are both non-null. The full
                // header's subtitle is workplace and job title joined by a middle dot, and the
                // compact header gets an empty subtitle.
                if (item.getAvatar() != null && item.getRealName() != null) {
                    mPlView.setInfoIncludingAll(new CommPersonalInfoBean(item.getAvatar(),item.getRealName(),item.getWorkplace()+"·"+item.getJobTitle(),item.getCertStatus(),0));
                    mPlViewTopUser.setInfoIncludingAll(new CommPersonalInfoBean(item.getAvatar(),item.getRealName(),"",item.getCertStatus(),0));
                }

                // The adapter inflates one item_talents_tag TextView per subject, showing its
                // name. It is built every time but attached only when the subject list is
                // non-empty.
                TagAdapter<TalentsDetailBean.DataBean.ExpectBean> adapterSubjects = new TagAdapter<TalentsDetailBean.DataBean.ExpectBean>(item.getSubjects()) {
                    @Override
                    public View getView(FlowLayout parent, int position, TalentsDetailBean.DataBean.ExpectBean dataBean) {
                        TextView tvTag = (TextView) LayoutInflater.from(TalentsDetailActivity.this).inflate(R.layout.item_talents_tag,parent,false);
                        tvTag.setText(dataBean.getName());
                        return tvTag;
                    }
                };
                if (item.getSubjects().size()>0) {
                    mFlowTag.setVisibility(View.VISIBLE);
                    mFlowTag.setAdapter(adapterSubjects);
                }else {
                    mFlowTag.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getIntroduce())){
                    mLinearIntroduction.setVisibility(View.VISIBLE);
                    mTvIntroduction.setText(item.getIntroduce());
                }else {
                    mLinearIntroduction.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getAchievement())){
                    mLinearAchievements.setVisibility(View.VISIBLE);
                    mTvAchievements.setText(item.getAchievement());
                }else {
                    mLinearAchievements.setVisibility(View.GONE);
                }
                // Work and education each get a fresh adapter and a vertical LinearLayoutManager
                // on every response, and then receive their list through setList.
                if (item.getWorkList().size()>0){
                    mLinearWork.setVisibility(View.VISIBLE);
                    TalentsWorkDetailAdapter adapter=new TalentsWorkDetailAdapter(this);
                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
                    mRvWork.setLayoutManager(mLinearLayoutManager);
                    mRvWork.setAdapter(adapter);
                    adapter.setList(item.getWorkList());
                }else {
                    mLinearWork.setVisibility(View.GONE);
                }
                if (item.getEducationList().size()>0){
                    mLinearEducation.setVisibility(View.VISIBLE);
                    TalentsEducationDetailAdapter adapter=new TalentsEducationDetailAdapter(this);
                    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
                    mRvEducation.setLayoutManager(mLinearLayoutManager);
                    mRvEducation.setAdapter(adapter);
                    adapter.setList(item.getEducationList());
                }else {
                    mLinearEducation.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getHonor())){
                    mLinearHonor.setVisibility(View.VISIBLE);
                    mTvHonor.setText(item.getHonor());
                }else {
                    mLinearHonor.setVisibility(View.GONE);
                }
                // A like status of 0 shows the not-yet-interested icon, and any other value shows
                // the expressed icon.
                if (item.getLikeStatus() == 0) {
                    mIvBeInterested.setImageResource(R.mipmap.icon_btn_be_interested_big);
                }else {
                    mIvBeInterested.setImageResource(R.mipmap.icon_btn_expressed_intention_big);
                }
                // Statuses are read from item when the tap happens, not when the listener is
                // created, so changes made by onReceiveBroadcast reach the next tap.
                mIvBeInterested.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BeInterestedUtils.getUserCertStatus(TalentsDetailActivity.this,2,talentId, item.getLikeStatus(),item.getChatStatus(),item.getUserId(),item.getRealName(),item.getPopUpStatus());
                    }
                });
                // Chat status follows the same rule: 0 shows the communicate icon and anything
                // else the communicated one. Its tap also reads item's fields at click time.
                if (item.getChatStatus() == 0) {
                    mIvCommunicate.setImageResource(R.mipmap.icon_btn_communicate_big);
                }else {
                    mIvCommunicate.setImageResource(R.mipmap.icon_btn_communicated_big);
                }
                mIvCommunicate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommunicateUtils.getUserCertStatus(TalentsDetailActivity.this,2,talentId, item.getPopUpStatus(),item.getUserId(),item.getRealName(),item.getChatStatus());
                    }
                });
            }
        }
    }

    @Override
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
        // Base handling runs first. Then code 751 sets the like status to 1 and code 752 sets the
        // chat status to 1, each switching to the matching icon, so later taps pass the updated
        // status.
        super.onReceiveBroadcast(intent, bundle);
        if (intent == 751) {
            item.setLikeStatus(1);
            mIvBeInterested.setImageResource(R.mipmap.icon_btn_expressed_intention_big);
        }
        if (intent == 752) {
            item.setChatStatus(1);
            mIvCommunicate.setImageResource(R.mipmap.icon_btn_communicated_big);
        }
    }

    @Override
    public void getShareTalentsUrl(CommonShareUrlBean data) {
        // Only a success code with non-null data starts sharing. Other responses are dropped
        // without feedback.
        if (data.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (data.getData() != null) {
                // The talent id is sent as a string. The user id falls back to an empty string
                // when the detail has not loaded yet or has no user id, so this call never reads a
                // null item.
                ShareUtils.shareArticle(this,
                        1,
                        "我分享了一个名片给你，来看看吧！",
                        "专注科学服务的工具型社区","",
                        data.getData().getShareUrl(),
                        6,
                        talentId+"",16, 11, item != null && item.getUserId()!=null?item.getUserId():"",
                        false);
            }
        }
    }
}
