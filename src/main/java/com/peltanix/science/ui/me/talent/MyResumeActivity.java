/*
 * Shows a talent resume for viewing and editing. The presenter loads the data and passes it to
 * getTalentInfo, which calls refreshUI. refreshUI fills the header, the tag flows, the two
 * experience lists and the text sections, and caches the talentId, texts and four lists that
 * onClick and openResume read later. Until the first load arrives, those reads see the defaults:
 * talentId 0, empty strings, a null realName and empty lists. resumeSwitch holds the visibility
 * state (0 shown, 1 hidden). The icon changes only after the server confirms a switch request.
 * onNewIntent reloads everything.
 */
package com.peltanix.science.ui.me.talent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.talent.ResumeEducationExperienceAdapter;
import com.peltanix.science.adapter.talent.ResumeWorkExperienceAdapter;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.TalentResumeInfoBean;
import com.peltanix.science.injector.components.DaggerMyResumeComponent;
import com.peltanix.science.injector.modules.MyResumeModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IMyResumeView so the presenter can deliver both results. The resume icon and all
 * section rows register this activity as their click listener, so they all go through onClick.
 */
public class MyResumeActivity extends BaseActivity<MyResumePresenter> implements IMyResumeView {
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.iv_resume)
    ImageView mIvResume;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_expectation_hint)
    TextView mTvExpectHint;
    @BindView(R.id.tv_domain_hint)
    TextView mTvDomainHint;
    @BindView(R.id.tv_work_hint)
    TextView mTvWorkHint;
    @BindView(R.id.tv_education_hint)
    TextView mTvEducationHint;
    @BindView(R.id.tv_personal_introduce)
    TextView mTvPersonalIntroduce;
    @BindView(R.id.tv_research_results)
    TextView mTvResearchResults;
    @BindView(R.id.tv_honor)
    TextView mTvHonor;
    @BindView(R.id.rl_expectation)
    RelativeLayout mRlExpectation;
    @BindView(R.id.rl_domain)
    RelativeLayout mRlDomain;
    @BindView(R.id.rl_person)
    RelativeLayout mRlPerson;
    @BindView(R.id.rl_research_results)
    RelativeLayout mRlResearchResults;
    @BindView(R.id.rl_work)
    RelativeLayout mRlWork;
    @BindView(R.id.rl_education)
    RelativeLayout mRlEducation;
    @BindView(R.id.rl_honor)
    RelativeLayout mRlHonor;
    @BindView(R.id.rl_base_info)
    RelativeLayout mRlBaseInfo;
    @BindView(R.id.expect_flow_tag)
    TagFlowLayout mExpectFlowTag;
    @BindView(R.id.domain_flow_tag)
    TagFlowLayout mDomainFlowTag;
    @BindView(R.id.rv_work)
    RecyclerView mRecyclerViewWork;
    @BindView(R.id.rv_education)
    RecyclerView mRecyclerViewEducation;


    //头像
    private String avatarUrl = "";
    //真实姓名
    private String realName;
    //职称
    private String jobTitle = "";
    //单位
    private String workplace = "";
    //个人介绍
    private String introduce = "";
    //个人荣誉
    private String honor = "";

    //研究成果
    private String achievement = "";

    /**
     * Holds 0 until refreshUI stores the server value. Every editing screen and every switch
     * request receives this id.
     */
    private int talentId = 0;//人才的id
    /**
     * Starts at 1 (hidden). A tap on the icon before the data loads goes to openResume, which
     * finds the lists empty and only shows the incomplete-resume dialog.
     */
    private int resumeSwitch = 1;//简历开关 0-展示 1-隐藏

    /**
     * Copies of the server lists. They are read only by openResume's completeness check; the tag
     * flows and adapters are given the server lists directly.
     */
    private List<TalentResumeInfoBean.DataBean.ExpectBean> expectBeanList = new ArrayList<>();
    private List<TalentResumeInfoBean.DataBean.SubjectsBean> subjectsBeanList = new ArrayList<>();
    private List<TalentResumeInfoBean.DataBean.WorkListBean> workListBeanList = new ArrayList<>();
    private List<TalentResumeInfoBean.DataBean.EducationListBean> educationListBeanList = new ArrayList<>();
    /**
     * Created in initViews and filled by refreshUI through setList.
     */
    private ResumeEducationExperienceAdapter mEducationExperienceAdapter;
    private ResumeWorkExperienceAdapter mWorkExperienceAdapter;

    @Override
    protected int attachLayoutRes() {
        // The layout must contain every id that the view binding looks up, or binding fails.
        return R.layout.activity_my_resume;
    }

    @Override
    protected void initInjector() {
        // The module is given this activity, which serves as the presenter's IMyResumeView.
        DaggerMyResumeComponent.builder()
                .applicationComponent(getAppComponent())
                .myResumeModule(new MyResumeModule(this))
                .build().inject(MyResumeActivity.this);
    }

    @Override
    protected void initViews() {

        // The title's back action just closes the screen.
        mTvTitle.setOnBackClickListener(v -> finish());
        // The icon shares onClick with the section rows; the iv_resume case handles it.
        mIvResume.setOnClickListener(this);
        //工作经验
        mWorkExperienceAdapter = new ResumeWorkExperienceAdapter();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewWork.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewWork.setAdapter(mWorkExperienceAdapter);
        // Tapping an existing work entry opens the editor in edit mode: isAdd false plus the
        // tapped bean. The rl_work row instead sends isAdd true and no bean.
        mWorkExperienceAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAdd", false);//编辑
            bundle.putInt("talentId", talentId);
            // putSerializable needs the adapter's item type to be Serializable. getItem reads from
            // the list last given to setList.
            bundle.putSerializable("bean", mWorkExperienceAdapter.getItem(position));

            startIntent(TalentsWorkExperienceActivity.class, bundle);
        });

        //教育经历
        mEducationExperienceAdapter = new ResumeEducationExperienceAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewEducation.setLayoutManager(linearLayoutManager);
        mRecyclerViewEducation.setAdapter(mEducationExperienceAdapter);
        // Same edit-mode flow as the work list, but for an education entry.
        mEducationExperienceAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAdd", false);//编辑
            bundle.putInt("talentId", talentId);
            bundle.putSerializable("bean", mEducationExperienceAdapter.getItem(position));

            startIntent(TalentsEducationExperienceActivity.class, bundle);
        });


        initEvent();
    }

    /**
     * All eight section rows go to the same onClick, which switches on the view id.
     */
    private void initEvent() {
        mRlExpectation.setOnClickListener(this);
        mRlDomain.setOnClickListener(this);
        mRlBaseInfo.setOnClickListener(this);
        mRlPerson.setOnClickListener(this);
        mRlResearchResults.setOnClickListener(this);
        mRlWork.setOnClickListener(this);
        mRlEducation.setOnClickListener(this);
        mRlHonor.setOnClickListener(this);
    }


    //研究领域
    private void refreshResumeDomain(List<TalentResumeInfoBean.DataBean.SubjectsBean> beanList) {
        // With entries present, the tags replace the hint; otherwise the tag flow is hidden and
        // the hint shows.
        if (!EmptyUtils.isEmpty(beanList)) {
            mDomainFlowTag.setVisibility(View.VISIBLE);
            mTvDomainHint.setVisibility(View.GONE);
            // A new TagAdapter is set on every refresh, so all tags are rebuilt from beanList.
            mDomainFlowTag.setAdapter(new TagAdapter<TalentResumeInfoBean.DataBean.SubjectsBean>(beanList) {
                @Override
                public View getView(FlowLayout parent, int position, TalentResumeInfoBean.DataBean.SubjectsBean itemBean) {
                    // Inflated with attachToRoot false because the flow layout adds the returned
                    // view itself. The cast relies on item_flow_tag having a TextView as its root.
                    TextView tv = (TextView) LayoutInflater.from(MyResumeActivity.this).inflate(R.layout.item_flow_tag, mDomainFlowTag, false);
                    tv.setText(itemBean.getName());
                    return tv;
                }
            });
        } else {
            mDomainFlowTag.setVisibility(View.GONE);
            mTvDomainHint.setVisibility(View.VISIBLE);
        }

    }

    //求职期望
    private void refreshResumeExpect(List<TalentResumeInfoBean.DataBean.ExpectBean> beanList) {
        if (!EmptyUtils.isEmpty(beanList)) {
            mExpectFlowTag.setVisibility(View.VISIBLE);
            mTvExpectHint.setVisibility(View.GONE);
            mExpectFlowTag.setAdapter(new TagAdapter<TalentResumeInfoBean.DataBean.ExpectBean>(beanList) {
                @Override
                public View getView(FlowLayout parent, int position, TalentResumeInfoBean.DataBean.ExpectBean itemBean) {
                    TextView tv = (TextView) LayoutInflater.from(MyResumeActivity.this).inflate(R.layout.item_flow_tag, mExpectFlowTag, false);
                    tv.setText(itemBean.getName());
                    return tv;
                }
            });

        } else {
            mExpectFlowTag.setVisibility(View.GONE);
            mTvExpectHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Every refresh reloads the whole resume rather than one section.
        mPresenter.getTalentInfo();
    }

    //简历信息
    @Override
    public void getTalentInfo(TalentResumeInfoBean bean) {
        // A non-success code only shows the server message and leaves the screen as it was. A
        // success with null data changes nothing.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                refreshUI(bean.getData());
            }

        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * Copies server values into the cached fields and the views. The cached fields are what later
     * clicks and the open check read.
     */
    private void refreshUI(TalentResumeInfoBean.DataBean dataBean) {

        //头像
        avatarUrl = dataBean.getAvatar();
        //真实名字
        realName = dataBean.getRealName();
        mTvName.setText(realName);

        talentId = dataBean.getTalentId();

        // 0 means shown, so the icon is set to the one whose tap hides; 1 means hidden. Any other
        // value keeps the previous state and icon.
        if (dataBean.getHideStatus() == 0) {// 0-展示 1-隐藏
            resumeSwitch = 0;
            mIvResume.setImageResource(R.mipmap.resume_icon_close);
        } else if (dataBean.getHideStatus() == 1) {
            resumeSwitch = 1;
            mIvResume.setImageResource(R.mipmap.resume_icon_open);
        }

        // An empty server value keeps the previous cached workplace (and jobTitle below). These
        // cached values are what the base-info screen receives.
        if (!TextUtils.isEmpty(dataBean.getWorkplace())) {
            workplace = dataBean.getWorkplace();
        }

        if (!TextUtils.isEmpty(dataBean.getJobTitle())) {
            jobTitle = dataBean.getJobTitle();
        }

        // The info line is filled only when both parts are present. Example: workplace "A" with
        // job title "B" gives "A  B"; if either part is empty, the line is cleared.
        if (TextUtils.isEmpty(dataBean.getWorkplace()) || TextUtils.isEmpty(dataBean.getJobTitle())) {
            mTvInfo.setText("");
        } else {
            if (TextUtils.isEmpty(dataBean.getWorkplace())) {
                mTvInfo.setText(dataBean.getJobTitle());
            } else {
                mTvInfo.setText(dataBean.getWorkplace() + "  " + dataBean.getJobTitle());
            }
        }
        //加载头像
        GlideUtil.displayImageAvatar(this, avatarUrl, mIvHead);

        // The cached lists are replaced with the server's lists so that openResume checks the
        // latest data.
        if (!EmptyUtils.isEmpty(expectBeanList)) {
            expectBeanList.clear();
        }
        expectBeanList.addAll(dataBean.getExpect());
        if (!EmptyUtils.isEmpty(subjectsBeanList)) {
            subjectsBeanList.clear();
        }
        subjectsBeanList.addAll(dataBean.getSubjects());

        //求职期望
        refreshResumeExpect(dataBean.getExpect());
        //研究领域
        refreshResumeDomain(dataBean.getSubjects());

        //工作经验
        if (!EmptyUtils.isEmpty(workListBeanList)) {
            // Cleared first, so an empty server list leaves the cached copy empty and openResume
            // will refuse to open.
            workListBeanList.clear();
        }
        if (!EmptyUtils.isEmpty(dataBean.getWorkList())) {
            workListBeanList.addAll(dataBean.getWorkList());
            mTvWorkHint.setVisibility(View.GONE);
            mRecyclerViewWork.setVisibility(View.VISIBLE);
            // The adapter receives the server list itself, not the cached copy.
            mWorkExperienceAdapter.setList(dataBean.getWorkList());

        } else {
            mTvWorkHint.setVisibility(View.VISIBLE);
            mRecyclerViewWork.setVisibility(View.GONE);
        }

        //教育经历
        if (!EmptyUtils.isEmpty(educationListBeanList)) {
            educationListBeanList.clear();
        }
        // Same pattern as work experience: show the list when it has entries, otherwise show the
        // hint.
        if (!EmptyUtils.isEmpty(dataBean.getEducationList())) {
            educationListBeanList.addAll(dataBean.getEducationList());
            mTvEducationHint.setVisibility(View.GONE);
            mRecyclerViewEducation.setVisibility(View.VISIBLE);
            mEducationExperienceAdapter.setList(dataBean.getEducationList());

        } else {
            mTvEducationHint.setVisibility(View.VISIBLE);
            mRecyclerViewEducation.setVisibility(View.GONE);
        }

        //个人介绍
        if (!TextUtils.isEmpty(dataBean.getIntroduce())) {
            introduce = dataBean.getIntroduce();
        } else {
            introduce = "";
        }
        mTvPersonalIntroduce.setText(introduce);

        //研究成果
        if (!TextUtils.isEmpty(dataBean.getAchievement())) {
            achievement = dataBean.getAchievement();
        } else {
            achievement = "";
        }
        mTvResearchResults.setText(achievement);

        //个人荣誉
        if (!TextUtils.isEmpty(dataBean.getHonor())) {
            honor = dataBean.getHonor();
        } else {
            honor = "";
        }
        mTvHonor.setText(honor);


    }

    //简历开关
    @Override
    public void resumeSwitch(CommonJavaDataBean bean) {
        // On success the local state flips instead of being read back from the server. This
        // matches the request only because openResume sends 0 while the state is 1, and
        // showCloseResume sends 1 while it is 0.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {

            if (resumeSwitch == 0) {
                resumeSwitch = 1;
                mIvResume.setImageResource(R.mipmap.resume_icon_open);
            } else if (resumeSwitch == 1) {
                resumeSwitch = 0;
                mIvResume.setImageResource(R.mipmap.resume_icon_close);
            }
        } else {
            ToastUtils.showToast(bean.getMessage());

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent. The reload that follows
        // redraws every section.
        setIntent(intent);
        //更新
        mPresenter.getTalentInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A fresh bundle on each click; each case fills only the keys its target screen reads.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            //简历开关
            case R.id.iv_resume:
                // State 1 (hidden) tries to open the resume after checking it is complete; state 0
                // asks for confirmation before hiding.
                if (resumeSwitch == 1) {
                    openResume();
                } else if (resumeSwitch == 0) {
                    showCloseResume();
                }
                break;
            //个人信息
            case R.id.rl_base_info:
                // Passes the cached header values. Before the first load these are the defaults,
                // and realName is null.
                bundle.putString("avatarUrl", avatarUrl);
                bundle.putString("realName", realName);
                bundle.putString("workplace", workplace);
                bundle.putString("jobTitle", jobTitle);
                bundle.putInt("talentId", talentId);

                startIntent(PersonalBaseInfoActivity.class, bundle);
                break;
            //求职期望
            case R.id.rl_expectation:
                // This screen and the domain screen receive only the id, not the current tags.
                bundle.putInt("talentId", talentId);
                startIntent(JobExpectationsActivity.class, bundle);
                break;
            //研究领域
            case R.id.rl_domain:
                bundle.putInt("talentId", talentId);
                startIntent(ResearchDomainActivity.class, bundle);
                break;
            //个人介绍
            case R.id.rl_person:
                bundle.putString("introduce", introduce);
                bundle.putInt("talentId", talentId);

                startIntent(PersonalIntroduceActivity.class, bundle);
                break;
            //研究成果
            case R.id.rl_research_results:
                bundle.putString("achievement", achievement);
                bundle.putInt("talentId", talentId);

                startIntent(ResearchResultsActivity.class, bundle);
                break;
            //工作经验
            case R.id.rl_work:
                // The section rows open the editors in add mode, with no bean, unlike list item
                // taps, which edit.
                bundle.putBoolean("isAdd", true);//添加
                bundle.putInt("talentId", talentId);
                startIntent(TalentsWorkExperienceActivity.class, bundle);
                break;
            //教育经历
            case R.id.rl_education:
                bundle.putBoolean("isAdd", true);//添加
                bundle.putInt("talentId", talentId);

                startIntent(TalentsEducationExperienceActivity.class, bundle);
                break;
            //个人荣誉
            case R.id.rl_honor:
                bundle.putString("honor", honor);
                bundle.putInt("talentId", talentId);

                startIntent(PersonalHonorActivity.class, bundle);
                break;
        }
    }


    //打开简历，需要完善简历才能打开
    private void openResume() {
        // Opening requires at least one expectation, domain, work entry and education entry, plus
        // a non-empty introduction; achievements and honours are not checked. Example: everything
        // filled except education shows the dialog and sends no request.
        if (!EmptyUtils.isEmpty(expectBeanList) && !EmptyUtils.isEmpty(subjectsBeanList)
                && !EmptyUtils.isEmpty(workListBeanList) && !EmptyUtils.isEmpty(educationListBeanList)
                && !TextUtils.isEmpty(introduce)) {
            // 0 asks the server to show the resume. The icon changes only in the resumeSwitch
            // callback.
            mPresenter.resumeSwitch(0, talentId);
        } else {
            showOpenResume();
        }
    }

    //打开简历
    private void showOpenResume() {
        // An information-only dialog whose single button just dismisses it; nothing is sent.
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(MyResumeActivity.this);
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.setMessage(getString(R.string.dt_open_resume_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(networkStatusDialog::dismiss);
    }

    //隐藏简历
    private void showCloseResume() {
        CommonDialog commonDialog = new CommonDialog(MyResumeActivity.this);
        commonDialog.setYes("隐藏");
        commonDialog.setNo(getString(R.string.dt_cancel_str));
        commonDialog.setMessage(getString(R.string.dt_close_resume_str));
        commonDialog.show();
        // The hide request (1) is sent only after the user confirms. Cancel just dismisses the
        // dialog.
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
            mPresenter.resumeSwitch(1, talentId);
        });
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
    }


}
