/*
 * Shows one cooperation chance. The id from the launching intent goes to the presenter right after
 * injection, and the result comes back in getChanceDetail. That method fills the title, subject
 * tags, types, publisher, description, requirements and institution, and wires the interest and
 * chat buttons. The loaded item is kept so that button taps, broadcasts and sharing read its
 * current state. Sharing is a second round trip: the top-right button requests a link, and
 * getShareChanceUrl opens the share panel with it.
 */
package com.peltanix.science.ui.contacts.chance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.ChanceDetailBean;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.CommonShareUrlBean;
import com.peltanix.science.injector.components.DaggerChanceDetailComponent;
import com.peltanix.science.injector.modules.ChanceDetailModule;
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
 * Shows one cooperation chance, loaded by the "chanceId" intent extra, with its publisher, share,
 * interest and chat actions.
 */
public class ChanceDetailActivity extends BaseActivity<ChanceDetailPresenter> implements IChanceDetailView {
    /**
     * The loaded chance; null until a successful detail response arrives, and the later handlers
     * read it.
     */
    private ChanceDetailBean.DataBean item;
    /**
     * Read from the intent extras; 0 when the extra is absent.
     */
    private int chanceId;

    @BindView(R.id.linear_back)
    LinearLayout mLinearBack;
    @BindView(R.id.linear_more)
    LinearLayout mLinearMore;
    @BindView(R.id.tv_top_chance_title)
    TextView mTvTopChanceTitle;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_chance_title)
    TextView mTvChanceTitle;
    @BindView(R.id.flow_tag_subjects)
    TagFlowLayout mFlowTagSubjects;
    @BindView(R.id.tv_chance_type)
    TextView mTvChanceType;
    @BindView(R.id.pl_view)
    PersonalInfoView mPlView;
    @BindView(R.id.linear_more_chance)
    LinearLayout mLinearMoreChance;
    @BindView(R.id.linear_chance_desc)
    LinearLayout mLinearChanceDesc;
    @BindView(R.id.tv_chance_desc)
    TextView mTvChanceDesc;
    @BindView(R.id.linear_talents_ask)
    LinearLayout mLinearTalentsAsk;
    @BindView(R.id.tv_talents_ask)
    TextView mTvTalentsAsk;
    @BindView(R.id.linear_institution_info)
    LinearLayout mLinearInstitutionInfo;
    @BindView(R.id.tv_institution_name)
    TextView mTvInstitutionName;
    @BindView(R.id.tv_institution_tag)
    TextView mTvInstitutionTag;
    @BindView(R.id.tv_institution_desc)
    TextView mTvInstitutionDesc;
    @BindView(R.id.linear_bottom)
    LinearLayout mLinearBottom;
    @BindView(R.id.iv_be_interested)
    ImageView mIvBeInterested;
    @BindView(R.id.iv_communicate)
    ImageView mIvCommunicate;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_chance_detail;
    }

    @Override
    protected void initInjector() {
        // Injection must come first: mPresenter is set only when inject runs, and the request
        // below needs it.
        DaggerChanceDetailComponent.builder()
                .applicationComponent(getAppComponent())
                .chanceDetailModule(new ChanceDetailModule(this))
                .build()
                .inject(this);
        // The id is read and the detail request sent straight after injection, which is why
        // updateViews stays empty; the reply arrives in getChanceDetail.
        chanceId = getIntent().getExtras().getInt("chanceId", 0);
        mPresenter.getChanceDetail(chanceId);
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
                // Asks for a share link for this chance; the reply is handled in
                // getShareChanceUrl.
                mPresenter.getShareChanceUrl(chanceId);
            }
        });

        mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The top-bar title appears once the content has scrolled past the body title's
                // height: with a 120 px title, it shows at scrollY 150 and hides at 100. INVISIBLE
                // keeps its space in the bar.
                if (scrollY > mTvChanceTitle.getHeight()) {
                    mTvTopChanceTitle.setVisibility(View.VISIBLE);
                } else {
                    mTvTopChanceTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void getChanceDetail(ChanceDetailBean chanceDetailBean) {
        // Any other code leaves the screen as it was, with item still null if nothing has loaded
        // yet.
        if (chanceDetailBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            item = chanceDetailBean.getData();
            if (item != null) {
                mTvChanceTitle.setText(item.getChanceTitle());
                mTvTopChanceTitle.setText(item.getChanceTitle());

                // An empty subject list hides the tag row.
                if (item.getSubjectsList().size() > 0) {
                    mFlowTagSubjects.setVisibility(View.VISIBLE);
                    mFlowTagSubjects.setAdapter(new TagAdapter<String>(item.getSubjectsList()) {
                        @Override
                        public View getView(FlowLayout parent, int position, String name) {
                            // Each subject gets its own tag view, inflated against the flow layout
                            // for its layout params but not attached, because the flow layout adds
                            // it.
                            TextView tvTag = (TextView) LayoutInflater.from(ChanceDetailActivity.this).inflate(R.layout.item_talents_tag, parent, false);
                            tvTag.setText(name);
                            return tvTag;
                        }
                    });
                } else {
                    mFlowTagSubjects.setVisibility(View.GONE);
                }

                if (item.getChanceTypeList().size() > 0) {
                    mTvChanceType.setVisibility(View.VISIBLE);
                    // Types are joined with separators: a list of "A" and "B" shows "A | B".
                    mTvChanceType.setText(TextUtils.join(" | ", item.getChanceTypeList()));
                } else {
                    mTvChanceType.setVisibility(View.GONE);
                }

                ChanceDetailBean.DataBean.UserInfoBean userInfo = item.getUserInfo();
                // The publisher card is filled only when both avatar and name are present; its
                // second line is the workplace and job title joined by a middle dot.
                if (userInfo != null && userInfo.getAvatar() != null && userInfo.getRealName() != null) {
                    mPlView.setInfoIncludingAll(new CommPersonalInfoBean(userInfo.getAvatar(), userInfo.getRealName(), userInfo.getWorkplace() + "·" + userInfo.getJobTitle(), userInfo.getCertStatus(), 0));
                }
                mLinearMoreChance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The publisher's info is passed whole, as a Serializable under
                        // "userInfo", to the list of their other chances.
                        bundle.putSerializable("userInfo", item.getUserInfo());
                        startIntent(MoreChanceActivity.class, bundle);
                    }
                });

                // Empty or null text hides the whole section, its heading included.
                if (!TextUtils.isEmpty(item.getChanceDesc())) {
                    mLinearChanceDesc.setVisibility(View.VISIBLE);
                    mTvChanceDesc.setText(item.getChanceDesc());
                } else {
                    mLinearChanceDesc.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getRequirements())) {
                    mLinearTalentsAsk.setVisibility(View.VISIBLE);
                    mTvTalentsAsk.setText(item.getRequirements());
                } else {
                    mLinearTalentsAsk.setVisibility(View.GONE);
                }
                // The institution block depends on the name alone; the tag list and description
                // are set from whatever the item holds.
                if (!TextUtils.isEmpty(item.getInstitutionName())) {
                    mLinearInstitutionInfo.setVisibility(View.VISIBLE);
                    mTvInstitutionName.setText(item.getInstitutionName());
                    mTvInstitutionTag.setText(TextUtils.join(" | ", item.getInstitutionTypeList()));
                    mTvInstitutionDesc.setText(item.getInstitutionDesc());
                } else {
                    mLinearInstitutionInfo.setVisibility(View.GONE);
                }

                // A like status of 0 shows the not-yet-interested icon; any other value shows the
                // expressed one.
                if (item.getLikeStatus() == 0) {
                    mIvBeInterested.setImageResource(R.mipmap.icon_btn_be_interested_big);
                } else {
                    mIvBeInterested.setImageResource(R.mipmap.icon_btn_expressed_intention_big);
                }
                mIvBeInterested.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without publisher info there is no user to contact, so the tap does
                        // nothing.
                        if (item.getUserInfo() == null) {
                            return;
                        }
                        // The statuses are read from item at tap time, so a change made by a
                        // broadcast is passed on.
                        BeInterestedUtils.getUserCertStatus(ChanceDetailActivity.this, 1, chanceId, item.getLikeStatus(), item.getChatStatus(), item.getUserInfo().getUserId(), item.getUserInfo().getRealName(), item.getPopUpStatus());
                    }
                });
                // A chat status of 0 shows the communicate icon; any other value shows the
                // communicated one.
                if (item.getChatStatus() == 0) {
                    mIvCommunicate.setImageResource(R.mipmap.icon_btn_communicate_big);
                } else {
                    mIvCommunicate.setImageResource(R.mipmap.icon_btn_communicated_big);
                }
                mIvCommunicate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getUserInfo() == null) {
                            return;
                        }
                        CommunicateUtils.getUserCertStatus(ChanceDetailActivity.this, 1, chanceId, item.getPopUpStatus(), item.getUserInfo().getUserId(), item.getUserInfo().getRealName(), item.getChatStatus());
                    }
                });
            }
        }
    }

    @Override
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
        // The base handler runs first for every code.
        super.onReceiveBroadcast(intent, bundle);
        // Code 751 marks interest as expressed and 752 marks chatting as started, both in item and
        // on the button; a broadcast that comes before the detail loads is ignored because item is
        // null.
        if (intent == 751 && item != null) {
            item.setLikeStatus(1);
            mIvBeInterested.setImageResource(R.mipmap.icon_btn_expressed_intention_big);
        }
        if (intent == 752 && item != null) {
            item.setChatStatus(1);
            mIvCommunicate.setImageResource(R.mipmap.icon_btn_communicated_big);
        }
    }

    @Override
    public void getShareChanceUrl(CommonShareUrlBean data) {
        if (data.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Nothing opens on a failed or empty response.
            if (data.getData() != null) {
                // If the detail has not loaded, the title and publisher id fall back to empty
                // strings, so the share still opens with the link.
                ShareUtils.shareArticle(this,
                        1,
                        "我分享了一个合作机会给你，来看看吧！",
                        item != null ? item.getChanceTitle() : "", "",
                        data.getData().getShareUrl(),
                        6,
                        chanceId + "", 16, 11, item != null && item.getUserInfo() != null && item.getUserInfo().getUserId() != null ? item.getUserInfo().getUserId() : "",
                        false);
            }
        }
    }
}
