/*
 * Shows a user's profile summary inside a fragment: introduction text, subject tags, work history
 * and education history. newInstance stores a user id and type in the arguments, and initInjector
 * reads them back before Dagger injection. initViews then sets the starting layout from the type
 * and attaches the two list adapters. updateViews and broadcast code 726 both ask the presenter
 * for the profile by id. userProfile accepts only successful, non-null responses and hands the
 * data to refreshUI, which shows or hides each section depending on whether it has content.
 */
package com.peltanix.science.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.peltanix.science.injector.components.DaggerPersonalFragmentComponent;
import com.peltanix.science.injector.modules.PersonalFragmentModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.EmptyUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 个人信息。
 */
public class PersonalInfoFragment extends BaseFragment<PersonalFragmentPresenter> implements IPersonalFragmentView {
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

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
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
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tv_domain)
    TextView mTvDomain;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;

    private WorkExperienceAdapter mWorkExperienceAdapter;
    private EducationExperienceAdapter mEducationExperienceAdapter;

    private String userId;
    private int userType;

    /**
     * Stores the id and type under "userId" and "userType". initInjector reads those exact keys
     * back, so both places must change together.
     */
    static PersonalInfoFragment newInstance(String Id, int type) {
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", Id);
        bundle.putInt("userType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_personal_info;
    }

    @Override
    protected void initInjector() {
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance. The fields are filled before injection so they are ready when updateViews
        // later asks for data.
        Bundle bundle = getArguments();
        userId = bundle.getString("userId");
        userType = bundle.getInt("userType");
        DaggerPersonalFragmentComponent.builder()
                .applicationComponent(getAppComponent())
                .personalFragmentModule(new PersonalFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // The refresh layout is hidden here, and nothing in this class shows it again.
        mSmartRefreshLayout.setVisibility(View.GONE);
        // Applies the type-based layout before any data arrives. The per-field checks in
        // refreshUI(DataBean) later override these visibilities.
        refreshUI(userType);

        mWorkExperienceAdapter = new WorkExperienceAdapter();
        // Each list gets its own LinearLayoutManager because a layout manager can be attached to
        // only one RecyclerView at a time.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerViewWork.setLayoutManager(mLinearLayoutManager);
        mRecyclerViewWork.setAdapter(mWorkExperienceAdapter);

        mEducationExperienceAdapter = new EducationExperienceAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerViewEducation.setLayoutManager(linearLayoutManager);
        mRecyclerViewEducation.setAdapter(mEducationExperienceAdapter);

    }

    /**
     * Sets the heading text and the default visibility of the subject, work and education sections
     * from the type alone. For type 2, every one of those sections and its divider is hidden. For
     * any other value, such as 0 or 1, all of them are shown.
     */
    private void refreshUI(int userType) {
        if (userType == 2) { //机构
            mTvPersonal.setText("简介");
            mTvSubjects.setVisibility(View.GONE);
            mRLSubjects.setVisibility(View.GONE);
            mTvWork.setVisibility(View.GONE);
            mRecyclerViewWork.setVisibility(View.GONE);
            mTvEducation.setVisibility(View.GONE);
            mRecyclerViewEducation.setVisibility(View.GONE); //布局

            mSplitSubjects.setVisibility(View.GONE);
            mSplitWork.setVisibility(View.GONE);
            mSplitEducation.setVisibility(View.GONE);  //split
        } else {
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
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is ignored. Every call, whether a first load or a refresh, requests the full
        // profile for the same userId.
        mPresenter.getPersonalInfo(userId);
    }

    @Override
    public void userProfile(UserProfileBean bean) {
        // Only a response whose code equals the success constant and whose data is non-null
        // updates the screen. Any other response leaves the current views untouched.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null) {
            refreshUI(bean.getData());
        }
    }

    private void refreshUI(UserProfileBean.DataBean bean) {
        // The placeholder replaces the whole info block only when nothing would show. For type 2,
        // that means an empty title. Otherwise, the title, subjects, work and education must all
        // be empty. Each load first restores the info block, so a later reload with data hides the
        // placeholder again.
        mTvData.setVisibility(View.GONE);
        mLlInfo.setVisibility(View.VISIBLE);
        if (userType == 2) {
            if (TextUtils.isEmpty(bean.getTitle())) {
                mTvData.setVisibility(View.VISIBLE);
                mLlInfo.setVisibility(View.GONE);
            }
        } else {
            // TextUtils.isEmpty treats only null and "" as empty, so a title of "  " counts as
            // content here and keeps the placeholder hidden.
            if (TextUtils.isEmpty(bean.getTitle()) && EmptyUtils.isEmpty(bean.getSubjects()) && EmptyUtils.isEmpty(bean.getUserWorkDTOS()) && EmptyUtils.isEmpty(bean.getUserEducationDTOS())) {
                mTvData.setVisibility(View.VISIBLE);
                mLlInfo.setVisibility(View.GONE);
            }
        }
        // Each section below is decided on its own. Non-empty content shows its heading, body and
        // divider, and empty content hides them, so a reload with less data collapses sections
        // that an earlier load showed.
        if (!TextUtils.isEmpty(bean.getTitle())) {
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

            // A fresh TagAdapter is built on every load, so the tags come only from the current
            // subjects list. Each tag is inflated from item_flow_tag against mFlowTag with
            // attachToRoot false, leaving the flow layout to add the view itself.
            mFlowTag.setAdapter(new TagAdapter<UserProfileBean.DataBean.ItemBean>(bean.getSubjects()) {
                @Override
                public View getView(FlowLayout parent, int position, UserProfileBean.DataBean.ItemBean itemBean) {
                    TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_flow_tag, mFlowTag, false);
                    tv.setText(itemBean.getSubject_name());
                    return tv;
                }
            });
        } else {
            mTvSubjects.setVisibility(View.GONE);
            mRLSubjects.setVisibility(View.GONE);
            mSplitSubjects.setVisibility(View.GONE);
        }

        if (!EmptyUtils.isEmpty(bean.getUserWorkDTOS())) {
            mTvWork.setVisibility(View.VISIBLE);
            mRecyclerViewWork.setVisibility(View.VISIBLE);
            mSplitWork.setVisibility(View.VISIBLE);
            // When the work list is empty this adapter is not called, so its earlier entries stay
            // in it while the section is hidden. The education block below follows the same rule.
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
            // Broadcast code 726 triggers the same reload as updateViews. Other codes are handled
            // only by the base class call above.
            case 726:
                mPresenter.getPersonalInfo(userId);
                break;
            default:
        }
    }
}
