/*
 * Shows a scholar's profile, fetched by id, and lets the user claim it. The launching intent
 * supplies scholarId and identityType, and initInjector starts the profile request. Its response
 * fills the header views, the optional personal profile and two RecyclerView lists for education
 * and work experience, and swaps the content block for an empty placeholder when none of these has
 * data. The confirm button opens a dialog whose yes action sends scholarId and identityType to the
 * claim request. On a success code the activity broadcasts, closes ScholarListActivity if its
 * instance is set, and finishes itself.
 */
package com.peltanix.science.ui.register.claim;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.ClaimEducationExperienceAdapter;
import com.peltanix.science.adapter.ClaimWorkExperienceAdapter;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.ScholarStatusInfoBean;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.me.auth.ScholarListActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ClaimScholarDetailFirstActivity extends BaseActivity<IBasePresenter>{
    /**
     * Assigned only in initViews, so it stays null until views are set up and then points at the
     * most recently initialised screen; getInstance returns it as it is, possibly null.
     */
    public static ClaimScholarDetailFirstActivity instance = null;
    public static ClaimScholarDetailFirstActivity getInstance() {return instance;}
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_workplace)
    TextView mTvWorkplace;
    @BindView(R.id.tv_official_capacity)
    TextView mTvOfficialCapacity;
    @BindView(R.id.tv_scientific_research_field)
    TextView mTvScientificResearchField;
    @BindView(R.id.tv_personal_mailbox)
    TextView mTvPersonalMailbox;
    @BindView(R.id.linear_info)
    LinearLayout mLinearInfo;
    @BindView(R.id.linear_personal_profile)
    LinearLayout mLinearPersonalProfile;
    @BindView(R.id.tv_personal_profile)
    TextView mTvPersonalProfile;
    @BindView(R.id.linear_education)
    LinearLayout mLinearEducation;
    @BindView(R.id.rv_education)
    RecyclerView mRvEducation;
    @BindView(R.id.linear_work)
    LinearLayout mLinearWork;
    @BindView(R.id.rv_work)
    RecyclerView mRvWork;
    @BindView(R.id.linear_empty)
    LinearLayout mLinearEmpty;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    /**
     * Passed unchanged to confirmClaim; it stays 0 when the extra is absent.
     */
    private int identityType = 0;
    /**
     * Id string taken from the intent; the claim path runs it through Integer.parseInt, so it must
     * hold a decimal integer or the tap throws NumberFormatException, and that includes the
     * empty-string default.
     */
    private String scholarId;
    /**
     * Payload of the last response that carried the success code; each later success replaces it.
     */
    private ScholarStatusInfoBean.DataBean dataBean;
    private ClaimEducationExperienceAdapter mEducationExperienceAdapter;
    private ClaimWorkExperienceAdapter mWorkExperienceAdapter;
    @Override
    protected int attachLayoutRes() {return R.layout.activity_claim_scholar_detail_first;}

    @Override
    protected void initInjector() {
        // getExtras returns null when the intent carries no extras, so the launcher must put at
        // least one extra or the next line throws a NullPointerException.
        Bundle bundle = getIntent().getExtras();
        scholarId = bundle.getString("scholarId", "");
        identityType = bundle.getInt("identityType", 0);

        // The response callback writes into the views and the two adapters built in initViews, so
        // those must exist by the time it arrives.
        getScholarStatusInfo(scholarId);
    }

    @Override
    protected void initViews() {
        instance = this;
        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //教育经历
        mEducationExperienceAdapter = new ClaimEducationExperienceAdapter();
        // Each RecyclerView gets its own LayoutManager because one manager cannot be attached to
        // two RecyclerViews at once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvEducation.setLayoutManager(linearLayoutManager);
        mRvEducation.setAdapter(mEducationExperienceAdapter);

        //工作经历
        mWorkExperienceAdapter = new ClaimWorkExperienceAdapter();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRvWork.setLayoutManager(mLinearLayoutManager);
        mRvWork.setAdapter(mWorkExperienceAdapter);

        //确认认领
        mTvSure.setOnClickListener(v -> showClaimDialog());
    }

    /**
     * Only the yes button starts the claim, after dismissing the dialog; the no button merely
     * dismisses it.
     */
    private void showClaimDialog() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMessage(getString(R.string.dt_claim_scholar_str));
        commonDialog.setYes("确认认领");
        commonDialog.setNo("取消认领");
        commonDialog.show();
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
            // Precondition: scholarId must parse as an int, for example "42" becomes 42, while ""
            // or "abc" throws here.
            confirmClaim(Integer.parseInt(scholarId),identityType);
        });
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
    }

    private void confirmClaim(int id, int identityType) {
        // The Observer leaves onSubscribe, onError and onComplete empty, so only a delivered
        // response in onNext changes the UI.
        RetrofitService.confirmClaim(id, identityType).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJavaDataBean modue) {
                // On success it toasts, sends broadcast code 739, closes the list screen, then
                // finishes this one; any other code only toasts the server's message and keeps the
                // screen open.
                if (modue.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                    ToastUtils.showToast("认领成功");
                    sendBroadcast(739);
                    // The null check skips the list screen when its static instance is unset.
                    if (ScholarListActivity.getInstance() != null) {
                        ScholarListActivity.getInstance().finish();
                    }
                    finish();
                }else {
                    ToastUtils.showToast(modue.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Left empty; data arrives only through getScholarStatusInfo, started from initInjector.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    void getScholarStatusInfo(String scholarId) {
        RetrofitService.getScholarStatusInfo(scholarId).subscribe(new Observer<ScholarStatusInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ScholarStatusInfoBean s) {
                // Views change only on the success code; otherwise the server message is toasted
                // and every view keeps its layout defaults.
                if (s.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                    dataBean = s.getData();
                    // Header fields and the personal profile are filled only when ScholarInfoDTO
                    // is present; when it is null they keep their layout defaults.
                    if (dataBean.getScholarInfoDTO() != null) {
                        GlideUtil.displaySquareAvatar(ClaimScholarDetailFirstActivity.this, dataBean.getScholarInfoDTO().getAvatar(), mIvHead);

                        mTvName.setText(dataBean.getScholarInfoDTO().getRealName());
                        // A null or empty value falls back to "--"; the next two fields follow the
                        // same rule.
                        mTvWorkplace.setText(dataBean.getScholarInfoDTO().getWorkplace() != null && !TextUtils.isEmpty(dataBean.getScholarInfoDTO().getWorkplace()) ?
                                dataBean.getScholarInfoDTO().getWorkplace() : "--");
                        mTvOfficialCapacity.setText(dataBean.getScholarInfoDTO().getAcademicTitle() != null && !TextUtils.isEmpty(dataBean.getScholarInfoDTO().getAcademicTitle()) ?
                                dataBean.getScholarInfoDTO().getAcademicTitle() : "--");
                        mTvScientificResearchField.setText(dataBean.getScholarInfoDTO().getResearchAreas() != null && !TextUtils.isEmpty(dataBean.getScholarInfoDTO().getResearchAreas()) ?
                                dataBean.getScholarInfoDTO().getResearchAreas() : "--");
                        // Html.fromHtml renders the label in gray #666666 and the value in the
                        // default color; a null or empty email becomes the label followed by "--".
                        mTvPersonalMailbox.setText(Html.fromHtml(dataBean.getScholarInfoDTO().getUserEmail() != null && !TextUtils.isEmpty(dataBean.getScholarInfoDTO().getUserEmail()) ?
                                "<font color='#666666'>个人邮箱：</font>" + dataBean.getScholarInfoDTO().getUserEmail() : "<font color='#666666'>个人邮箱：</font>" + "--"));

                        // The profile section is shown only for a non-empty profile and hidden
                        // otherwise, so a later response can hide it again.
                        if (!TextUtils.isEmpty(dataBean.getScholarInfoDTO().getPersonalProfile())) {
                            mTvPersonalProfile.setText(dataBean.getScholarInfoDTO().getPersonalProfile());
                            mLinearPersonalProfile.setVisibility(View.VISIBLE);
                        } else {
                            mLinearPersonalProfile.setVisibility(View.GONE);
                        }
                    }

                    // EmptyUtils.isEmpty decides visibility, and the list is handed to the adapter
                    // as it is; the work block below follows the same rule.
                    if (!EmptyUtils.isEmpty(dataBean.getScholarUserEducationDTOList())) {
                        mLinearEducation.setVisibility(View.VISIBLE);
                        mEducationExperienceAdapter.setList(dataBean.getScholarUserEducationDTOList());
                    } else {
                        mLinearEducation.setVisibility(View.GONE);
                    }

                    if (!EmptyUtils.isEmpty(dataBean.getScholarUserWorkDTOList())) {
                        mLinearWork.setVisibility(View.VISIBLE);
                        mWorkExperienceAdapter.setList(dataBean.getScholarUserWorkDTOList());
                    } else {
                        mLinearWork.setVisibility(View.GONE);
                    }

                    // The placeholder replaces the info block only when every source checked is
                    // empty; for example, with a profile of "abc" and both lists empty, the info
                    // block stays visible.
                    if (dataBean.getScholarInfoDTO() != null) {
                        if ( TextUtils.isEmpty(dataBean.getScholarInfoDTO().getPersonalProfile()) && EmptyUtils.isEmpty(dataBean.getScholarUserEducationDTOList()) && EmptyUtils.isEmpty(dataBean.getScholarUserWorkDTOList())) {
                            mLinearInfo.setVisibility(View.GONE);
                            mLinearEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mLinearInfo.setVisibility(View.VISIBLE);
                            mLinearEmpty.setVisibility(View.GONE);
                        }
                    } else {
                        // With no ScholarInfoDTO there is no profile to read, so only the two
                        // lists decide; one education entry is enough to show the info block.
                        if (EmptyUtils.isEmpty(dataBean.getScholarUserEducationDTOList()) && EmptyUtils.isEmpty(dataBean.getScholarUserWorkDTOList())) {
                            mLinearInfo.setVisibility(View.GONE);
                            mLinearEmpty.setVisibility(View.VISIBLE);
                        } else {
                            mLinearInfo.setVisibility(View.VISIBLE);
                            mLinearEmpty.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtils.showToast(s.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
