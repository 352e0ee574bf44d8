/*
 * Shows a full profile screen for one user: name, workplace, job title, introduction, subject
 * tags, work history and education history. initInjector reads the user id and an own-profile flag
 * from the intent extras before Dagger injection. initViews wires the back button and the two
 * lists and makes every section visible. updateViews and broadcast code 708 request the profile,
 * and userProfile passes successful, non-null data to refreshUI, which shows or hides each row by
 * its content. On one's own profile, an edit icon opens the profile editor with the same user id.
 */
package com.peltanix.science.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.EducationExperienceAdapter;
import com.peltanix.science.adapter.WorkExperienceAdapter;
import com.peltanix.science.bean.UserProfileBean;
import com.peltanix.science.injector.components.DaggerPersonalMoreInfoComponent;
import com.peltanix.science.injector.modules.PersonalMoreInfoModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.user_edit_profile.UserEditProfileActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.widget.TitleView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 详细个人信息。
 */
public class PersonalMoreInfoActivity extends BaseActivity<PersonalFragmentPresenter> implements IPersonalFragmentView {
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.iv_right_drawable)
    ImageView mIvRightDrawable;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.split_job)
    View mSplitJob;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tv_domain)
    TextView mTvDomain;
    @BindView(R.id.tv_personal)
    TextView mTvPersonal;
    @BindView(R.id.tv_subjects)
    TextView mTvSubjects;
    @BindView(R.id.tv_work)
    TextView mTvWork;
    @BindView(R.id.tv_education)
    TextView mTvEducation;

    @BindView(R.id.rl_subjects)
    RelativeLayout mRLSubjects;

    @BindView(R.id.split_subjects)
    View mSplitSubjects;
    @BindView(R.id.rv_work)
    RecyclerView mRecyclerViewWork;
    @BindView(R.id.split_work)
    View mSplitWork;
    @BindView(R.id.rv_education)
    RecyclerView mRecyclerViewEducation;
    @BindView(R.id.split_education)
    View mSplitEducation;
    @BindView(R.id.flow_tag)
    TagFlowLayout mFlowTag;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;

    private WorkExperienceAdapter mWorkExperienceAdapter;
    private EducationExperienceAdapter mEducationExperienceAdapter;

    private String userId;
    private boolean isMySelf;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_personal_more_info;
    }

    @Override
    protected void initInjector() {
        // getExtras returns null for an intent with no extras, so the activity must be started
        // with at least one extra. Missing keys fall back to an empty id and false, and the flag
        // is read from the key "isMyself".
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("userId", "");
        isMySelf = bundle.getBoolean("isMyself", false);
        DaggerPersonalMoreInfoComponent.builder()
                .applicationComponent(getAppComponent())
                .personalMoreInfoModule(new PersonalMoreInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // Going back sends broadcast 708 before finishing. This activity reloads its own profile
        // when it receives that same code in onReceiveBroadcast.
        mTvTitle.setOnBackClickListener(
                v -> {
                    sendBroadcast(708);
                    finish();
                }
        );
        refreshUI();
        mWorkExperienceAdapter = new WorkExperienceAdapter();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewWork.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewWork.setAdapter(mWorkExperienceAdapter);

        mEducationExperienceAdapter = new EducationExperienceAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewEducation.setLayoutManager(linearLayoutManager);
        mRecyclerViewEducation.setAdapter(mEducationExperienceAdapter);
    }

    /**
     * Only the edit icon depends on isMySelf. Its listener is set either way, but a hidden icon
     * cannot be tapped. The remaining lines make every section visible until the first response
     * adjusts them.
     */
    private void refreshUI() {
        if (isMySelf) {
            mIvRightDrawable.setVisibility(View.VISIBLE);
        } else {
            mIvRightDrawable.setVisibility(View.GONE);
        }
        mIvRightDrawable.setOnClickListener(this);

        mTvPersonal.setText("个人介绍");
        mTvSubjects.setVisibility(View.VISIBLE);
        mRLSubjects.setVisibility(View.VISIBLE);
        mTvWork.setVisibility(View.VISIBLE);
        mRecyclerViewWork.setVisibility(View.VISIBLE);
        mTvEducation.setVisibility(View.VISIBLE);
        mRecyclerViewEducation.setVisibility(View.VISIBLE); //布局

        mSplitSubjects.setVisibility(View.VISIBLE);
        mSplitWork.setVisibility(View.VISIBLE);
        mSplitEducation.setVisibility(View.VISIBLE);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is ignored, so each call requests the whole profile for userId.
        mPresenter.getPersonalInfo(userId);
    }

    @Override
    public void userProfile(UserProfileBean bean) {
        // A response that is not a success, or that has null data, leaves the screen as it is.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null) {
            refreshUI(bean.getData());
        }
    }

    private void refreshUI(UserProfileBean.DataBean bean) {
        // The name is set without an emptiness check, unlike the rows below it.
        mTvName.setText(bean.getReal_name());
        if (!TextUtils.isEmpty(bean.getWorkplace())) {
            mTvUnit.setVisibility(View.VISIBLE);
            mTvUnit.setText(bean.getWorkplace());
        } else {
            mTvUnit.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getJob_title())) {
            mTvFrom.setVisibility(View.VISIBLE);
            mTvFrom.setText(bean.getJob_title());
        } else {
            mTvFrom.setVisibility(View.GONE);
        }

        // The job divider hides only when both workplace and job title are empty. For example, a
        // set workplace with an empty job title keeps the divider visible, with only the unit row
        // shown.
        if (TextUtils.isEmpty(bean.getWorkplace()) && TextUtils.isEmpty(bean.getJob_title())) {
            mSplitJob.setVisibility(View.GONE);
        } else {
            mSplitJob.setVisibility(View.VISIBLE);
        }

        // The trim check also hides the introduction when the title is only whitespace: "  "
        // passes the first test but fails the second. The untrimmed title is still what gets
        // displayed.
        if (!TextUtils.isEmpty(bean.getTitle()) && !TextUtils.isEmpty(bean.getTitle().trim())) {
            mTvPersonal.setVisibility(View.VISIBLE);
            mTvIntroduce.setVisibility(View.VISIBLE);
            mTvIntroduce.setText(bean.getTitle());
        } else {
            mTvPersonal.setVisibility(View.GONE);
            mTvIntroduce.setVisibility(View.GONE);
        }

        if (!EmptyUtils.isEmpty(bean.getSubjects())) {
            mTvSubjects.setVisibility(View.VISIBLE);
            mRLSubjects.setVisibility(View.VISIBLE);
            mSplitSubjects.setVisibility(View.VISIBLE);

            // A new TagAdapter per load means the tags come only from the current subjects list.
            // Each tag is inflated from item_flow_tag without being attached to mFlowTag.
            mFlowTag.setAdapter(new TagAdapter<UserProfileBean.DataBean.ItemBean>(bean.getSubjects()) {
                @Override
                public View getView(FlowLayout parent, int position, UserProfileBean.DataBean.ItemBean itemBean) {
                    TextView tv = (TextView) LayoutInflater.from(PersonalMoreInfoActivity.this).inflate(R.layout.item_flow_tag, mFlowTag, false);
                    tv.setText(itemBean.getSubject_name());
                    return tv;
                }
            });
        } else {
            mTvSubjects.setVisibility(View.GONE);
            mRLSubjects.setVisibility(View.GONE);
            mSplitSubjects.setVisibility(View.GONE);
        }

        // If the work list is empty, the adapter is not called, so its earlier entries stay in it
        // while the section is hidden. The education block below follows the same rule.
        if (!EmptyUtils.isEmpty(bean.getUserWorkDTOS())) {
            mTvWork.setVisibility(View.VISIBLE);
            mRecyclerViewWork.setVisibility(View.VISIBLE);
            mSplitWork.setVisibility(View.VISIBLE);
            mWorkExperienceAdapter.setList(bean.getUserWorkDTOS());
        } else {
            mTvWork.setVisibility(View.GONE);
            mRecyclerViewWork.setVisibility(View.GONE);
            mSplitWork.setVisibility(View.GONE);
        }

        if (!EmptyUtils.isEmpty(bean.getUserEducationDTOS())) {
            mTvEducation.setVisibility(View.VISIBLE);
            mRecyclerViewEducation.setVisibility(View.VISIBLE);
            mSplitEducation.setVisibility(View.VISIBLE);
            mEducationExperienceAdapter.setList(bean.getUserEducationDTOS());
        } else {
            mTvEducation.setVisibility(View.GONE);
            mRecyclerViewEducation.setVisibility(View.GONE);
            mSplitEducation.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
        super.onReceiveBroadcast(intent, bundle);
        switch (intent) {
            // Code 708 reloads the profile, which is also the code this activity sends when
            // leaving through the back button. All other codes go only to the base class.
            case 708:
                mPresenter.getPersonalInfo(userId);
                break;
            default:
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. Only a tap on the edit icon opens the editor, passing the
        // same userId under "userId".
        super.onClick(v);
        if (v.getId() == R.id.iv_right_drawable) {
            Intent intent = new Intent(PersonalMoreInfoActivity.this, UserEditProfileActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        }
    }
}
