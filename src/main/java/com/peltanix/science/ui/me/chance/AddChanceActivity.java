/*
 * Runs the screen for creating a new chance or editing an existing one, with the mode taken from
 * the "isAdd" and "chanceId" launch extras. On start it asks the presenter for role tags (type 5)
 * and institution-type tags (type 6). In edit mode it also fetches the saved chance, whose values
 * fill the text fields, the two flow-tag rows and the id lists. Description, cooperation, domain,
 * talent and institution-introduction values are edited in separate screens opened from onClick,
 * and their results return through onNewIntent, told apart by an integer "type" extra from 1 to 5.
 * Publishing runs a fixed chain of checks and a confirmation dialog, then makes one presenter call
 * with every collected id and text; on success it returns to MyChanceActivity.
 */
package com.peltanix.science.ui.me.chance;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.chance.InstitutionTypeAdapter;
import com.peltanix.science.adapter.chance.ProfessionRoleAdapter;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.CooperationBean;
import com.peltanix.science.bean.MyChanceDetailBean;
import com.peltanix.science.bean.SubjectDomainBean;
import com.peltanix.science.injector.components.DaggerAddChanceComponent;
import com.peltanix.science.injector.modules.AddChanceModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.SoftKeyBoardListener;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.LimitInputUtils;
import com.peltanix.science.utils.SPUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新建机会
 */

public class AddChanceActivity extends BaseActivity<AddChancePresenter> implements IAddChanceView {

    private static final String TAG = AddChanceActivity.class.getSimpleName();

    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.et_chance_name)
    EditText mEtChanceName;
    @BindView(R.id.rl_chance_describe)
    RelativeLayout mRlChanceDescribe;
    @BindView(R.id.tv_chance_describe)
    TextView mTvChanceDescribe;
    @BindView(R.id.rl_cooperation)
    RelativeLayout mRlCooperation;
    @BindView(R.id.rl_domain)
    RelativeLayout mRlDomain;
    @BindView(R.id.rl_talent_requirements)
    RelativeLayout mRlTalentRequirements;
    @BindView(R.id.tv_talent_requirements)
    TextView mTvTalentRequirements;
    @BindView(R.id.recycler_role)
    RecyclerView mRecyclerViewRole;
    @BindView(R.id.et_institution_name)
    EditText mEtInstitutionName;
    @BindView(R.id.recycler_institution)
    RecyclerView mRecyclerViewInstitution;
    @BindView(R.id.rl_institution_introduce)
    RelativeLayout mRlInstitutionIntroduce;
    @BindView(R.id.tv_institution_introduce)
    TextView mTvInstitutionIntroduce;
    @BindView(R.id.ll_edit)
    LinearLayout mLlEdit;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.domain_flow_tag)
    TagFlowLayout mDomainFlowTag;
    @BindView(R.id.cooperate_flow_tag)
    TagFlowLayout mCooperateFlowTag;
    @BindView(R.id.tv_cooperate_hint)
    TextView mTvCooperateHint;
    @BindView(R.id.tv_domain_hint)
    TextView mTvDomainHint;

    /**
     * Shows the profession-role tags (type 5) in a three-column grid; it is filled only from the
     * type-5 tag response.
     */
    private ProfessionRoleAdapter mAdapter;
    /**
     * Shows the institution-type tags (type 6) in a three-column grid; it is filled only from the
     * type-6 tag response.
     */
    private InstitutionTypeAdapter mInstitutionTypeAdapter;

    /**
     * Id of the chance being edited, read from the launch extras and 0 when the extra is absent.
     * The same value goes unchanged to the tag requests, every editor screen, the cancel call and
     * the save call.
     */
    private int chanceId = 0;
    /**
     * Id of the chosen role tag; 0 means none and blocks publishing in onClick. Within this class
     * it is written only from the tags marked selected in the type-5 response.
     */
    public int roleId = 0;
    /**
     * Id of the chosen institution type; 0 means none and blocks publishing. Within this class it
     * is written only from the tags marked selected in the type-6 response.
     */
    public int institutionId = 0;
    /**
     * True for a new chance; it defaults to true when the launch extras lack "isAdd".
     */
    private boolean isAdd;
    /**
     * Current values of the five texts. Each is set from the detail response or from onNewIntent,
     * and publishChance overwrites all five from their views just before saving.
     */
    private String institutionIntroduce = "";
    private String chanceDescribe = "";
    private String talentRequirement = "";
    private String chanceName = "";
    private String institutionName = "";

    /**
     * Scratch list that the type-4 branch of onNewIntent rebuilds from the domain editor's result
     * and then passes to refreshResumeDomain. It must stay separate from subjectsBeanList, because
     * refreshResumeDomain clears its target before copying.
     */
    private final List<MyChanceDetailBean.DataBean.SubjectsTagsListBean> itemBeanList = new ArrayList<>();
    /**
     * Scratch list that the type-2 branch of onNewIntent rebuilds from the cooperation editor's
     * result. It is kept apart from cooperateBeanList for the same clear-then-copy reason.
     */
    private final List<MyChanceDetailBean.DataBean.ChanceTypeTagListBean> itemCooperateBeanList = new ArrayList<>();
    /**
     * Cooperation tags currently shown. This list is sent to the cooperation editor and must be
     * non-empty before publishing.
     */
    private final List<MyChanceDetailBean.DataBean.ChanceTypeTagListBean> cooperateBeanList = new ArrayList<>();
    /**
     * Domain tags currently shown. This list is sent to the domain editor and must be non-empty
     * before publishing.
     */
    private final List<MyChanceDetailBean.DataBean.SubjectsTagsListBean> subjectsBeanList = new ArrayList<>();
    /**
     * Cooperation ids sent when publishing. refreshUI and the type-2 branch of onNewIntent keep it
     * in step with cooperateBeanList.
     */
    private final List<Integer> mCooperateList = new ArrayList<>();
    /**
     * Domain ids sent when publishing. refreshUI and the type-4 branch of onNewIntent keep it in
     * step with subjectsBeanList.
     */
    private final List<Integer> mDomainList = new ArrayList<>();

    /**
     * Holds the last instance whose initViews ran; nothing in this class resets it.
     */
    public static AddChanceActivity instance = null;

    public static AddChanceActivity getInstance() {
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_chance;
    }

    @Override
    protected void initInjector() {
        DaggerAddChanceComponent.builder().applicationComponent(getAppComponent())
                .addChanceModule(new AddChanceModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        instance = this;
        setSoftKeyBoardListener();
        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Bundle bundle = getIntent().getExtras();
        // Both extras are read from the launch bundle, so the launching code is expected to supply
        // one.
        isAdd = bundle.getBoolean("isAdd", true);
        chanceId = bundle.getInt("chanceId", 0);
        // A new chance makes no detail request, so the loading state is dismissed here. Edit mode
        // shows the edit row in place of the save button.
        if (isAdd) {
            hideLoading();
            mLlEdit.setVisibility(View.GONE);
            mTvSave.setVisibility(View.VISIBLE);
        } else {
            mLlEdit.setVisibility(View.VISIBLE);
            mTvSave.setVisibility(View.GONE);
        }
        //职业角色适配器
        mAdapter = new ProfessionRoleAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerViewRole.setLayoutManager(gridLayoutManager);
        mRecyclerViewRole.setAdapter(mAdapter);
        //机构类型适配器
        mInstitutionTypeAdapter = new InstitutionTypeAdapter();
        GridLayoutManager gridLayoutTypeManager = new GridLayoutManager(this, 3);
        mRecyclerViewInstitution.setLayoutManager(gridLayoutTypeManager);
        mRecyclerViewInstitution.setAdapter(mInstitutionTypeAdapter);

        initEvent();
    }

    private void initEvent() {
        // Every clickable row and button is routed to this activity's onClick, which dispatches on
        // the view id.
        mRlCooperation.setOnClickListener(this);
        mRlDomain.setOnClickListener(this);
        mRlInstitutionIntroduce.setOnClickListener(this);
        mRlTalentRequirements.setOnClickListener(this);
        mRlChanceDescribe.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        //监听字数变化
        mEtChanceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reapplies the 40-character limit to the chance name after each change.
                LimitInputUtils.limitInputNum(AddChanceActivity.this, mEtChanceName, 40);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtInstitutionName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reapplies the 100-character limit to the institution name after each change.
                LimitInputUtils.limitInputNum(AddChanceActivity.this, mEtInstitutionName, 100);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is not used. The detail request runs only when editing, while both tag lists
        // are fetched in every mode with the current chanceId. Their isSelected flags then set
        // roleId and institutionId.
        if (!isAdd) {
            mPresenter.getMyChanceDetail(chanceId);
        }
        mPresenter.getChanceTagsByType(5, chanceId);
        mPresenter.getChanceTagsByType(6, chanceId);
    }

    @Override
    public void getMyChanceDetail(MyChanceDetailBean detailBean) {
        // Only a success code with non-null data reaches refreshUI; any other code shows the
        // server message as a toast.
        if (detailBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (detailBean.getData() != null)
                refreshUI(detailBean.getData());
        } else {
            ToastUtils.showToast(detailBean.getMessage());
        }

    }

    private void refreshUI(MyChanceDetailBean.DataBean data) {
        // Each text is copied only when non-empty, so an empty server value leaves the earlier
        // field and view text in place.
        if (!TextUtils.isEmpty(data.getChanceDesc())) {
            chanceDescribe = data.getChanceDesc();
            mTvChanceDescribe.setText(chanceDescribe);
        }
        if (!TextUtils.isEmpty(data.getRequirements())) {
            talentRequirement = data.getRequirements();
            mTvTalentRequirements.setText(talentRequirement);
        }
        if (!TextUtils.isEmpty(data.getInstitutionDesc())) {
            institutionIntroduce = data.getInstitutionDesc();
            mTvInstitutionIntroduce.setText(institutionIntroduce);
        }
        if (!TextUtils.isEmpty(data.getChanceTitle())) {
            chanceName = data.getChanceTitle();
            mEtChanceName.setText(chanceName);
        }
        if (!TextUtils.isEmpty(data.getInstitutionName())) {
            institutionName = data.getInstitutionName();
            mEtInstitutionName.setText(institutionName);
        }
        List<MyChanceDetailBean.DataBean.ChanceTypeTagListBean> chanceTypeTagListBeans = data.getChanceTypeTagList();
        // Both id lists are rebuilt from the detail tags before the rows are redrawn. For example,
        // cooperation tags with ids 3 and 7 leave mCooperateList as [3, 7].
        if (!EmptyUtils.isEmpty(mCooperateList)) {
            mCooperateList.clear();
        }
        for (MyChanceDetailBean.DataBean.ChanceTypeTagListBean itemBean : chanceTypeTagListBeans) {
            mCooperateList.add(itemBean.getId());
        }
        if (!EmptyUtils.isEmpty(mDomainList)) {
            mDomainList.clear();
        }
        List<MyChanceDetailBean.DataBean.SubjectsTagsListBean> subjectsTagsListBeans = data.getSubjectsTagsList();
        for (MyChanceDetailBean.DataBean.SubjectsTagsListBean subjectsTagsListBean : subjectsTagsListBeans) {
            mDomainList.add(subjectsTagsListBean.getId());
        }

        refreshResumeDomain(subjectsTagsListBeans);
        refreshResumeCooperate(chanceTypeTagListBeans);
    }

    private void refreshResumeDomain(List<MyChanceDetailBean.DataBean.SubjectsTagsListBean> list) {
        if (!EmptyUtils.isEmpty(subjectsBeanList)) {
            subjectsBeanList.clear();
        }
        // The clear runs before the copy, so a caller passing subjectsBeanList itself would end up
        // with an empty list.
        subjectsBeanList.addAll(list);
        // A non-empty list shows the tag row and hides the hint; an empty list does the reverse.
        if (!EmptyUtils.isEmpty(list)) {
            mDomainFlowTag.setVisibility(View.VISIBLE);
            mTvDomainHint.setVisibility(View.GONE);
            //添加
            mDomainFlowTag.setAdapter(new TagAdapter<MyChanceDetailBean.DataBean.SubjectsTagsListBean>(list) {

                @Override
                public View getView(FlowLayout parent, int position, MyChanceDetailBean.DataBean.SubjectsTagsListBean itemBean) {
                    // Each tag is inflated without attaching it, and the flow layout places the
                    // returned view itself.
                    TextView tv = (TextView) LayoutInflater.from(AddChanceActivity.this).inflate(R.layout.item_flow_tag, mDomainFlowTag, false);
                    tv.setText(itemBean.getSubjectName());
                    return tv;
                }
            });
        } else {
            mDomainFlowTag.setVisibility(View.GONE);
            mTvDomainHint.setVisibility(View.VISIBLE);
        }
    }

    private void refreshResumeCooperate(List<MyChanceDetailBean.DataBean.ChanceTypeTagListBean> list) {
        if (!EmptyUtils.isEmpty(cooperateBeanList)) {
            cooperateBeanList.clear();
        }
        // This clears and then copies like the domain version, so the list passed in must not be
        // cooperateBeanList itself.
        cooperateBeanList.addAll(list);
        if (!EmptyUtils.isEmpty(list)) {
            mCooperateFlowTag.setVisibility(View.VISIBLE);
            mTvCooperateHint.setVisibility(View.GONE);
            //添加
            mCooperateFlowTag.setAdapter(new TagAdapter<MyChanceDetailBean.DataBean.ChanceTypeTagListBean>(list) {

                @Override
                public View getView(FlowLayout parent, int position, MyChanceDetailBean.DataBean.ChanceTypeTagListBean itemBean) {
                    TextView tv = (TextView) LayoutInflater.from(AddChanceActivity.this).inflate(R.layout.item_flow_tag, mCooperateFlowTag, false);
                    tv.setText(itemBean.getName());
                    return tv;
                }
            });
        } else {
            mCooperateFlowTag.setVisibility(View.GONE);
            mTvCooperateHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getChanceTagsByType(CooperationBean cooperationBean) {
        if (cooperationBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (cooperationBean.getData() != null) {
                if (cooperationBean.getData().getTagsType() == 5) {
                    if (!EmptyUtils.isEmpty(cooperationBean.getData().getTagsList())) {
                        mAdapter.setList(cooperationBean.getData().getTagsList());
                        for (CooperationBean.DataBean.TagsListBean tagsListBean : cooperationBean.getData().getTagsList()) {
                            if (tagsListBean.isSelected()) {
                                roleId = tagsListBean.getId();
                            }
                        }

                    }
                } else if (cooperationBean.getData().getTagsType() == 6) {
                    if (!EmptyUtils.isEmpty(cooperationBean.getData().getTagsList())) {
                        mInstitutionTypeAdapter.setList(cooperationBean.getData().getTagsList());
                        for (CooperationBean.DataBean.TagsListBean tagsListBean : cooperationBean.getData().getTagsList()) {
                            if (tagsListBean.isSelected()) {
                                institutionId = tagsListBean.getId();
                            }
                        }
                    }
                }
            }
        } else {
            ToastUtils.showToast(cooperationBean.getMessage());
        }
    }

    @Override
    public void cancelChance(CommonJavaDataBean commonDataBean) {
        // When a cancel succeeds it confirms with a toast and returns to the chance list;
        // otherwise it only shows the server message.
        if (commonDataBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("撤销成功");
            finishActivity();
        } else {
            ToastUtils.showToast(commonDataBean.getMessage());
        }
    }

    @Override
    public void saveOrUpdateChance(CommonJavaDataBean commonDataBean) {
        // On success it sets two stored preference flags to 1 before returning to the chance list.
        if (commonDataBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("机会已发布");
            SPUtil.put(this, "contacts_refresh_status", 1);
            SPUtil.put(this, "contacts_refresh_status_chance", 1);
            finishActivity();
        } else {
            ToastUtils.showToast(commonDataBean.getMessage());
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MyChanceActivity in the
     * task. finish() then closes this screen as well.
     */
    private void finishActivity() {
        Intent intent = new Intent(this, MyChanceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. Each editor branch then sends chanceId plus that
        // field's current value.
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rl_chance_describe:
                //机会描述
                bundle.putInt("chanceId", chanceId);
                bundle.putString("chanceDescribe", chanceDescribe);
                startIntent(ChanceDescribeActivity.class, bundle);
                break;
            case R.id.rl_cooperation:
                //合作意向
                bundle.putInt("chanceId", chanceId);
                // The ArrayList is Serializable, so the cast holds, and the list goes into the
                // bundle as is.
                bundle.putSerializable("cooperate", (Serializable) cooperateBeanList);
                startIntent(CooperationIntentionActivity.class, bundle);
                break;
            case R.id.rl_domain:
                //科技领域
                bundle.putInt("chanceId", chanceId);
                bundle.putSerializable("domain", (Serializable) subjectsBeanList);
                startIntent(ChanceResearchDomainActivity.class, bundle);
                break;
            case R.id.rl_institution_introduce:
                //机构介绍
                bundle.putInt("chanceId", chanceId);
                bundle.putString("institutionIntroduce", institutionIntroduce);
                startIntent(InstitutionIntroduceActivity.class, bundle);
                break;
            case R.id.rl_talent_requirements:
                //人才要求
                bundle.putInt("chanceId", chanceId);
                bundle.putString("talentRequirement", talentRequirement);
                startIntent(TalentRequirementActivity.class, bundle);
                break;
            case R.id.tv_cancel:
                //取消发布
                showCancelDialog();
                break;
            // Edit and save share one chain of checks. It stops at the first missing value with a
            // toast, and the talent requirement is the only value not required.
            case R.id.tv_edit:
            case R.id.tv_save:
                if (TextUtils.isEmpty(mEtChanceName.getText().toString().trim())) {
                    ToastUtils.showToast("请输入机会名称~");
                    return;
                }
                // The description and the institution introduction are checked from their views'
                // displayed text, not from the stored fields.
                if (TextUtils.isEmpty(mTvChanceDescribe.getText().toString().trim())) {
                    ToastUtils.showToast("请输入机会描述~");
                    return;
                }
                if (EmptyUtils.isEmpty(cooperateBeanList)) {
                    ToastUtils.showToast("请选择合作意向~");
                    return;
                }
                if (EmptyUtils.isEmpty(subjectsBeanList)) {
                    ToastUtils.showToast("请选择学科领域~");
                    return;
                }
                // A value of 0 means no role tag was flagged as selected.
                if (roleId == 0) {
                    ToastUtils.showToast("请选择您的职业角色~");
                    return;
                }
                if (TextUtils.isEmpty(mEtInstitutionName.getText().toString().trim())) {
                    ToastUtils.showToast("请输入机构名称~");
                    return;
                }
                if (institutionId == 0) {
                    ToastUtils.showToast("请选择您的机构类型~");
                    return;
                }
                if (TextUtils.isEmpty(mTvInstitutionIntroduce.getText().toString().trim())) {
                    ToastUtils.showToast("请输入机构介绍~");
                    return;
                }

                // Nothing is sent until the user confirms in the dialog.
                showPublishChanceDialog();

                break;
        }
    }

    private void showPublishChanceDialog() {
        // Confirm dismisses the dialog and then publishes; the other button only dismisses it.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage(getString(R.string.dt_publish_chance_str));
        dialog.setYes(getString(R.string.dt_ok_str));
        dialog.setNo(getString(R.string.dt_cancel_str));
        dialog.show();
        dialog.setYesOnclickListener(() -> {
            dialog.dismiss();
            publishChance();
        });
        dialog.setNoOnclickListener(dialog::dismiss);

    }

    private void showCancelDialog() {
        // Confirm dismisses the dialog and asks the presenter to withdraw chanceId; the result
        // arrives in cancelChance.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage(getString(R.string.dt_cancel_publish_str));
        dialog.setYes(getString(R.string.dt_ok_str));
        dialog.setNo(getString(R.string.dt_cancel_str));
        dialog.show();
        dialog.setYesOnclickListener(() -> {
            dialog.dismiss();
            mPresenter.cancelChance(chanceId);
        });
        dialog.setNoOnclickListener(dialog::dismiss);

    }

    private void publishChance() {
        // The id lists become arrays, so mDomainList [4, 11] gives {4, 11}. Role and institution
        // type are sent as one-element arrays.
        Integer[] mCooperateIds = mCooperateList.toArray(new Integer[0]);
        Integer[] mDomainIds = mDomainList.toArray(new Integer[0]);
        Integer[] mRoleIds = new Integer[1];
        Integer[] mInstitutionTypeIds = new Integer[1];
        mRoleIds[0] = roleId;
        mInstitutionTypeIds[0] = institutionId;
        // Every text is reread from its view and trimmed, replacing the stored fields, so the
        // payload matches what the screen shows.
        institutionName = mEtInstitutionName.getText().toString().trim();
        chanceName = mEtChanceName.getText().toString().trim();
        talentRequirement = mTvTalentRequirements.getText().toString().trim();
        chanceDescribe = mTvChanceDescribe.getText().toString().trim();
        institutionIntroduce = mTvInstitutionIntroduce.getText().toString().trim();
        // chanceId is 0 for a new chance and the loaded id when editing, and the same call handles
        // both cases.
        mPresenter.saveOrUpdateChance(chanceDescribe, chanceName, mCooperateIds, chanceId, institutionIntroduce, institutionName, mInstitutionTypeIds, talentRequirement, mDomainIds, mRoleIds);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launch intent.
        setIntent(intent);
        // A missing "type" reads as 0 and matches no branch, leaving the screen unchanged.
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            //机会描述
            chanceDescribe = intent.getStringExtra("chanceDescribe");
            mTvChanceDescribe.setText(chanceDescribe);
        } else if (type == 2) {
            //合作意向
            List<CooperationBean.DataBean.TagsListBean> cooperateList = (List<CooperationBean.DataBean.TagsListBean>) intent.getSerializableExtra("cooperate");
            if (!EmptyUtils.isEmpty(itemCooperateBeanList)) {
                itemCooperateBeanList.clear();
            }
            if (!EmptyUtils.isEmpty(mCooperateList)) {
                mCooperateList.clear();
            }
            for (CooperationBean.DataBean.TagsListBean itemBean : cooperateList) {
                mCooperateList.add(itemBean.getId());
                MyChanceDetailBean.DataBean.ChanceTypeTagListBean chanceTypeTagListBean = new MyChanceDetailBean.DataBean.ChanceTypeTagListBean();
                chanceTypeTagListBean.setId(itemBean.getId());
                chanceTypeTagListBean.setName(itemBean.getName());
                itemCooperateBeanList.add(chanceTypeTagListBean);
            }
            refreshResumeCooperate(itemCooperateBeanList);
        } else if (type == 3) {
            //人才要求
            talentRequirement = intent.getStringExtra("talentRequirement");
            mTvTalentRequirements.setText(talentRequirement);
        } else if (type == 4) {
            //科研领域
            List<SubjectDomainBean.DataBean.ChildListBean> domainList = (List<SubjectDomainBean.DataBean.ChildListBean>) intent.getSerializableExtra("subject");
            if (!EmptyUtils.isEmpty(itemBeanList)) {
                itemBeanList.clear();
            }
            if (!EmptyUtils.isEmpty(mDomainList)) {
                mDomainList.clear();
            }
            for (SubjectDomainBean.DataBean.ChildListBean itemBean : domainList) {
                // Domain ids arrive as strings and are parsed to int; a non-numeric id makes
                // Integer.parseInt throw NumberFormatException.
                mDomainList.add(Integer.parseInt(itemBean.getId()));
                MyChanceDetailBean.DataBean.SubjectsTagsListBean subjectsTagsListBean = new MyChanceDetailBean.DataBean.SubjectsTagsListBean();
                subjectsTagsListBean.setId(Integer.parseInt(itemBean.getId()));
                subjectsTagsListBean.setSubjectName(itemBean.getSubjectName());
                itemBeanList.add(subjectsTagsListBean);
            }
            refreshResumeDomain(itemBeanList);
        } else if (type == 5) {
            //机构介绍
            institutionIntroduce = intent.getStringExtra("institutionIntroduce");
            mTvInstitutionIntroduce.setText(institutionIntroduce);
        }
    }

    /**
     * 监听软键盘
     */
    private void setSoftKeyBoardListener() {
        // The bottom action bar is hidden while the soft keyboard is open and shown again when it
        // closes.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mLlBottom.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                mLlBottom.setVisibility(View.VISIBLE);
            }
        });
    }
}
