/*
 * Lets the user choose research subdomains for a talent from a two-level tree loaded by
 * ResearchDomainPresenter. The left list shows the categories, the right two-column grid shows the
 * children of the tapped category, and a horizontal strip shows every chosen child. Selection is
 * kept in three places that each handler updates together: a child's isSelect flag, its category's
 * childSelectNum, and domainList. Save sends the chosen child ids with tag type 2 and the
 * talentId, and saveUserSubjects either returns to the resume screen or enables the save button
 * again.
 */
package com.peltanix.science.ui.me.talent;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.SubjectDomainLeftAdapter;
import com.peltanix.science.adapter.SubjectDomainRightAdapter;
import com.peltanix.science.adapter.SubjectDomainSelectedAdapter;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.SubjectDomainBean;
import com.peltanix.science.injector.components.DaggerResearchDomainComponent;
import com.peltanix.science.injector.modules.ResearchDomainModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.CenterLayoutManager;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ResearchDomainActivity extends BaseActivity<ResearchDomainPresenter> implements ILoadDataView<SubjectDomainBean>, IResearchDomainView {

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;

    @BindView(R.id.recycler_right_layout)
    RecyclerView mRecyclerRightView;

    @BindView(R.id.rv_selected)
    RecyclerView mRecyclerViewSelectedDomains;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_save)
    TextView mTvSave;

    @BindView(R.id.ll_selected_domains)
    LinearLayout mLlSelectedDomains;

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;

    @BindView(R.id.ll_skip)
    LinearLayout mLlSkip;

    private SubjectDomainLeftAdapter mSubjectDomainLeftAdapter;
    private SubjectDomainRightAdapter mSubjectDomainRightAdapter;
    private SubjectDomainSelectedAdapter mSubjectDomainSelectedAdapter;

    /**
     * The full category tree from the last load; refreshClearDomain searches it to find a child
     * and its parent.
     */
    private final List<SubjectDomainBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * The children shown in the right grid after a category tap, refilled on each tap.
     */
    private final List<SubjectDomainBean.DataBean.ChildListBean> list = new ArrayList<>();
    /**
     * The chosen children, newest first, using the same objects as the loaded tree; the strip's
     * adapter is given this list, so strip positions index into it.
     */
    public List<SubjectDomainBean.DataBean.ChildListBean> domainList = new ArrayList<>();
    /**
     * Reused buffer that collects the chosen ids on save; it is cleared before each use.
     */
    private final List<String> strList = new ArrayList<>();

    private int talentId = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_research_domain;
    }

    @Override
    protected void initInjector() {
        // talentId is read before injection because ResearchDomainModule is built with it;
        // injection is what supplies mPresenter.
        talentId = getIntent().getExtras().getInt("talentId", 0);
        DaggerResearchDomainComponent.builder().applicationComponent(getAppComponent())
                .researchDomainModule(new ResearchDomainModule(this, talentId)).build().inject(this);
    }

    @Override
    protected void initViews() {
        mLlBack.setOnClickListener(this);
        mLlSkip.setOnClickListener(this);
        mTvSave.setOnClickListener(this);

        mSubjectDomainLeftAdapter = new SubjectDomainLeftAdapter(this);
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(this);
        mRecyclerView.setLayoutManager(centerLayoutManager);
        mRecyclerView.setAdapter(mSubjectDomainLeftAdapter);

        mSubjectDomainRightAdapter = new SubjectDomainRightAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerRightView.setLayoutManager(gridLayoutManager);
        mRecyclerRightView.setAdapter(mSubjectDomainRightAdapter);
        mSubjectDomainRightAdapter.addChildClickViewIds(R.id.cb_domain);
        mSubjectDomainRightAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cb_domain) {
                // The checkbox is set directly for instant feedback; the notify calls below then
                // redraw both lists from the flags.
                CheckBox mCheckBox = (CheckBox) mSubjectDomainRightAdapter.getViewByPosition(position, R.id.cb_domain);
                // Toggle: a flag of 1 becomes 0, lowers the count of the category at
                // getSelectPos() and drops the child from domainList; a flag of 0 becomes 1,
                // raises that count and inserts the child at index 0. For example, a category with
                // 2 chosen children goes to 3 when an unchosen child is tapped. Any other flag
                // value changes nothing but still refreshes the lists.
                if (mSubjectDomainRightAdapter.getItem(position).getIsSelect() == 1) {
                    mSubjectDomainRightAdapter.getItem(position).setIsSelect(0);
                    // Relies on the grid holding the children of the left item at getSelectPos();
                    // the category click handler below sets both together.
                    mSubjectDomainLeftAdapter.getItem(mSubjectDomainLeftAdapter.getSelectPos()).setChildSelectNum(mSubjectDomainLeftAdapter.getItem(mSubjectDomainLeftAdapter.getSelectPos()).getChildSelectNum() - 1);
                    mCheckBox.setChecked(false);
                    domainList.remove(mSubjectDomainRightAdapter.getItem(position));
                } else if (mSubjectDomainRightAdapter.getItem(position).getIsSelect() == 0) {
                    mSubjectDomainRightAdapter.getItem(position).setIsSelect(1);
                    mSubjectDomainLeftAdapter.getItem(mSubjectDomainLeftAdapter.getSelectPos()).setChildSelectNum(mSubjectDomainLeftAdapter.getItem(mSubjectDomainLeftAdapter.getSelectPos()).getChildSelectNum() + 1);
                    mCheckBox.setChecked(true);
                    domainList.add(0, mSubjectDomainRightAdapter.getItem(position));
                }
                mSubjectDomainLeftAdapter.notifyDataSetChanged();
                mSubjectDomainRightAdapter.notifyDataSetChanged();
                refreshFlowTag(domainList);
            }
        });
        mSubjectDomainLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Copies the tapped category's children into list, passes it to the grid, and then
            // marks and scrolls to that category.
            if (!EmptyUtils.isEmpty(list)) {
                list.clear();
            }
            list.addAll(mSubjectDomainLeftAdapter.getItem(position).getChildList());
            refreshFlowLayout(list);
            mSubjectDomainLeftAdapter.setSelectPos(position);
            centerLayoutManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), position);
            mSubjectDomainLeftAdapter.notifyDataSetChanged();
        });

        mSubjectDomainSelectedAdapter = new SubjectDomainSelectedAdapter();
        CenterLayoutManager centerSelectedLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewSelectedDomains.setLayoutManager(centerSelectedLayoutManager);
        mRecyclerViewSelectedDomains.setAdapter(mSubjectDomainSelectedAdapter);
        mSubjectDomainSelectedAdapter.addChildClickViewIds(R.id.mTag);
        mSubjectDomainSelectedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.mTag) {
                // A tag tap deselects through refreshClearDomain; position matches domainList
                // because the strip shows that list.
                refreshClearDomain(domainList.get(position));
            }
        });
    }

    /**
     * When the selection is empty the strip is only hidden, and its adapter keeps its old items.
     */
    public void refreshFlowTag(List<SubjectDomainBean.DataBean.ChildListBean> list) {
        if (!EmptyUtils.isEmpty(list)) {
            mLlSelectedDomains.setVisibility(View.VISIBLE);
            mSubjectDomainSelectedAdapter.setList(list);
        } else {
            mLlSelectedDomains.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the whole tree twice: first it clears the flag of every child whose id equals bean's
     * id and removes bean from domainList, then it lowers childSelectNum on the category whose id
     * equals bean's parentId. For example, removing child "12" with parent "3" takes category "3"
     * from 2 to 1. Both id comparisons use equals, so ids must not be null.
     */
    private void refreshClearDomain(SubjectDomainBean.DataBean.ChildListBean bean) {
        for (SubjectDomainBean.DataBean dataBean : dataBeanList) {
            for (SubjectDomainBean.DataBean.ChildListBean childListBean : dataBean.getChildList()) {
                if (childListBean.getId().equals(bean.getId())) {
                    childListBean.setIsSelect(0);
                    domainList.remove(bean);
                    refreshFlowTag(domainList);
                    mSubjectDomainRightAdapter.notifyDataSetChanged();
                }
            }
        }
        for (SubjectDomainBean.DataBean dataBean : dataBeanList) {
            if (dataBean.getId().equals(bean.getParentId())) {
                dataBean.setChildSelectNum(dataBean.getChildSelectNum() - 1);
                mSubjectDomainLeftAdapter.notifyDataSetChanged();
            }
        }
    }

    public void refreshFlowLayout(List<SubjectDomainBean.DataBean.ChildListBean> list) {
        mSubjectDomainRightAdapter.setList(list);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The presenter fetches the tree and hands it back through loadData.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                // An empty selection only shows a toast; otherwise the ids go out in domainList
                // order, newest first, and the button stays disabled until saveUserSubjects
                // reports a failure.
                if (!EmptyUtils.isEmpty(domainList)) {
                    if (!EmptyUtils.isEmpty(strList)) {
                        strList.clear();
                    }
                    for (SubjectDomainBean.DataBean.ChildListBean childListBean : domainList) {
                        strList.add(childListBean.getId());
                    }
                    String[] tagIdS = strList.toArray(new String[0]);
                    mPresenter.saveTags(tagIdS, 2, talentId);
                    mTvSave.setEnabled(false);
                } else {
                    ToastUtils.showToast("请选择您的研究方向~");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData(SubjectDomainBean data) {
        // A non-empty result replaces the tree, collects the children the server already marks as
        // chosen, and fills the grid with the first category's children; an empty result clears
        // the left list.
        if (!EmptyUtils.isEmpty(data.getData())) {
            if (!EmptyUtils.isEmpty(dataBeanList)) {
                dataBeanList.clear();
            }
            mSubjectDomainLeftAdapter.setList(data.getData());
            dataBeanList.addAll(data.getData());
            refreshSelectedDomain(data.getData());
            refreshFlowLayout(data.getData().get(0).getChildList());
        } else {
            mSubjectDomainLeftAdapter.setList(null);
        }
    }

    /**
     * Appends, in tree order, every child whose flag is already 1, then shows the strip.
     */
    private void refreshSelectedDomain(List<SubjectDomainBean.DataBean> dataBeanList) {
        for (SubjectDomainBean.DataBean dataBean : dataBeanList) {
            for (SubjectDomainBean.DataBean.ChildListBean childListBean : dataBean.getChildList()) {
                if (childListBean.getIsSelect() == 1) {
                    domainList.add(childListBean);
                }
            }
        }
        refreshFlowTag(domainList);
    }

    @Override
    public void loadMoreData(SubjectDomainBean data) {

    }

    @Override
    public void loadNoData() {

    }

    @Override
    public void saveUserSubjects(CommonDataBean bean) {
        // A success code leads back to MyResumeActivity; any other code enables the save button
        // again and shows the server's message.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("保存成功");
            Intent intent = new Intent(ResearchDomainActivity.this, MyResumeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            mTvSave.setEnabled(true);
            ToastUtils.showToast(bean.getMessage());
        }
    }
}
