/*
 * Lets the user pick research domains for a chance from a two-level list: a left column of
 * categories, a two-column grid on the right with the chosen category's children, and a horizontal
 * strip of the picked children. Categories come from the presenter through loadData, which also
 * pre-selects the children whose ids match the tags passed in the "domain" extra. Each toggle
 * keeps three things in step: the child's isSelect flag, its category's childSelectNum count and
 * the shared domainList, which feeds the strip. Save hands domainList to AddChanceActivity with
 * type 4.
 */
package com.peltanix.science.ui.me.chance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.SubjectDomainLeftAdapter;
import com.peltanix.science.adapter.SubjectDomainRightAdapter;
import com.peltanix.science.adapter.SubjectDomainSelectedAdapter;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.MyChanceDetailBean;
import com.peltanix.science.bean.SubjectDomainBean;
import com.peltanix.science.injector.components.DaggerChanceResearchDomainComponent;
import com.peltanix.science.injector.modules.ChanceResearchDomainModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.ui.me.talent.IResearchDomainView;
import com.peltanix.science.utils.CenterLayoutManager;
import com.peltanix.science.utils.EmptyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChanceResearchDomainActivity extends BaseActivity<ChanceDomainPresenter> implements ILoadDataView<SubjectDomainBean>, IResearchDomainView {

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;                     //研究领域选择框
    @BindView(R.id.recycler_right_layout)
    RecyclerView mRecyclerRightView;                 //右侧研究列表
    @BindView(R.id.rv_selected)
    RecyclerView mRecyclerViewSelectedDomains;                 //已选择的研究领域
    @BindView(R.id.tv_title)
    TextView mTvTitle;      //标题
    @BindView(R.id.tv_save)
    TextView mTvSave;       //保存
    @BindView(R.id.ll_selected_domains)
    LinearLayout mLlSelectedDomains;      //是否有选择的研究领域
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;    //返回
    @BindView(R.id.ll_skip)
    LinearLayout mLlSkip;    //跳过

    private SubjectDomainLeftAdapter mSubjectDomainLeftAdapter;
    private SubjectDomainRightAdapter mSubjectDomainRightAdapter;
    private SubjectDomainSelectedAdapter mSubjectDomainSelectedAdapter;

    /**
     * Working copy of the children now shown on the right; it is refilled in place each time a
     * category is tapped.
     */
    private final List<SubjectDomainBean.DataBean.ChildListBean> list = new ArrayList<>();

    /**
     * Picked children in display order, with hand picks at the front; it backs the selected strip
     * and is what save sends back.
     */
    public List<SubjectDomainBean.DataBean.ChildListBean> domainList = new ArrayList<>();

    /**
     * Tags already on the chance, read from the "domain" extra; used only when data loads, to
     * pre-select matching children.
     */
    private List<MyChanceDetailBean.DataBean.SubjectsTagsListBean> itemList = new ArrayList<>();

    /**
     * Every category from the last non-empty load, kept so that removal from the strip can search
     * all children and not only the visible ones.
     */
    private final List<SubjectDomainBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_chance_research_domain;
    }

    @Override
    protected void initInjector() {
        Bundle bundle = getIntent().getExtras();
        itemList = (List<MyChanceDetailBean.DataBean.SubjectsTagsListBean>) bundle.getSerializable("domain");
        // chanceId falls back to 0 when absent and is passed into the module, so the presenter
        // gets it before any data loads.
        int chanceId = bundle.getInt("chanceId", 0);
        DaggerChanceResearchDomainComponent.builder()
                .applicationComponent(getAppComponent())
                .chanceResearchDomainModule(new ChanceResearchDomainModule(this, chanceId)).build().inject(this);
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
        // A tap flips isSelect between 1 and 0 and moves the count of the category at the left
        // adapter's selected position by one, so that position must be the category whose children
        // are on the right; any other isSelect value is left unchanged.
        mSubjectDomainRightAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cb_domain) {
                CheckBox mCheckBox = (CheckBox) mSubjectDomainRightAdapter.getViewByPosition(position, R.id.cb_domain);
                if (mSubjectDomainRightAdapter.getItem(position).getIsSelect() == 1) {
                    mSubjectDomainRightAdapter.getItem(position).setIsSelect(0);
                    mSubjectDomainLeftAdapter.getItem(mSubjectDomainLeftAdapter.getSelectPos()).setChildSelectNum(mSubjectDomainLeftAdapter.getItem(mSubjectDomainLeftAdapter.getSelectPos()).getChildSelectNum() - 1);
                    mCheckBox.setChecked(false);
                    domainList.remove(mSubjectDomainRightAdapter.getItem(position));
                } else if (mSubjectDomainRightAdapter.getItem(position).getIsSelect() == 0) {
                    mSubjectDomainRightAdapter.getItem(position).setIsSelect(1);
                    mSubjectDomainLeftAdapter.getItem(mSubjectDomainLeftAdapter.getSelectPos()).setChildSelectNum(mSubjectDomainLeftAdapter.getItem(mSubjectDomainLeftAdapter.getSelectPos()).getChildSelectNum() + 1);
                    mCheckBox.setChecked(true);
                    // Inserting at index 0 puts the latest pick first in the strip: picking A and
                    // then B shows B, A.
                    domainList.add(0, mSubjectDomainRightAdapter.getItem(position));
                }
                // Both lists are redrawn because the left count and the right check state changed
                // together.
                mSubjectDomainLeftAdapter.notifyDataSetChanged();
                mSubjectDomainRightAdapter.notifyDataSetChanged();
                refreshFlowTag(domainList);
            }
        });

        // Tapping a category copies its children into list, shows them on the right, marks the
        // category selected and scrolls it toward the centre.
        mSubjectDomainLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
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
        CenterLayoutManager centerSelectedLayoutManager = new CenterLayoutManager(this,RecyclerView.HORIZONTAL,false);
        mRecyclerViewSelectedDomains.setLayoutManager(centerSelectedLayoutManager);
        mRecyclerViewSelectedDomains.setAdapter(mSubjectDomainSelectedAdapter);

        mSubjectDomainSelectedAdapter.addChildClickViewIds(R.id.mTag);
        mSubjectDomainSelectedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.mTag) {
                // Strip positions line up with domainList because refreshFlowTag gives that list
                // to the selected adapter.
                refreshClearDomain(domainList.get(position));
            }
        });
    }

    /**
     * 刷新标签
     */
    public void refreshFlowTag(List<SubjectDomainBean.DataBean.ChildListBean> list) {
        // The container hides when nothing is picked, and the adapter's old items stay in it
        // unseen.
        if (!EmptyUtils.isEmpty(list)) {
            mLlSelectedDomains.setVisibility(View.VISIBLE);
            mSubjectDomainSelectedAdapter.setList(list);
        } else {
            mLlSelectedDomains.setVisibility(View.GONE);
        }
    }

    /**
     * Clears one child's selection by id across all categories, then lowers the count of the
     * category whose id equals the child's parentId.
     */
    private void refreshClearDomain(SubjectDomainBean.DataBean.ChildListBean bean) {
        for (SubjectDomainBean.DataBean dataBean : dataBeanList) {
            for (SubjectDomainBean.DataBean.ChildListBean listBean : dataBean.getChildList()) {
                // Ids are compared as strings, so every child with this id in any category is
                // cleared, and the strip is refreshed at each match.
                if (listBean.getId().equals(bean.getId())) {
                    listBean.setIsSelect(0);
                    domainList.remove(bean);
                    refreshFlowTag(domainList);
                    mSubjectDomainRightAdapter.notifyDataSetChanged();
                }
            }
        }
        // A second pass is needed because the count lives on the parent category, which is found
        // by parentId and not by the list that holds the child.
        for (SubjectDomainBean.DataBean dataBean : dataBeanList) {
            if (dataBean.getId().equals(bean.getParentId())) {
                dataBean.setChildSelectNum(dataBean.getChildSelectNum() - 1);
                mSubjectDomainLeftAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 根据选中的研究领域动态刷新右侧列表
     */
    public void refreshFlowLayout(List<SubjectDomainBean.DataBean.ChildListBean> list) {
        mSubjectDomainRightAdapter.setList(list);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Loading goes through the presenter, which reports back through loadData.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                Intent intent = new Intent(this, AddChanceActivity.class);
                // CLEAR_TOP returns to an AddChanceActivity already in the task and closes the
                // activities above it instead of stacking a new copy; type 4 marks the extra as
                // domains.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("subject", (Serializable) domainList);
                intent.putExtra("type", 4);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void loadData(SubjectDomainBean data) {
        // A non-empty result replaces dataBeanList and the left column, rebuilds the selections
        // and fills the right grid with the first category's children; an empty result only clears
        // the left column.
        if (!EmptyUtils.isEmpty(data.getData())) {
            if (!EmptyUtils.isEmpty(dataBeanList)) {
                dataBeanList.clear();
            }
            mSubjectDomainLeftAdapter.setList(data.getData());
            dataBeanList.addAll(data.getData());

            //刷新已选择的研究领域
            refreshSelectedDomain(data.getData());
            // Index 0 exists here because the list was just checked as non-empty.
            refreshFlowLayout(data.getData().get(0).getChildList());
        } else {
            mSubjectDomainLeftAdapter.setList(null);
        }
    }

    /**
     * Rebuilds all flags and counts from itemList: each count starts at 0 and each child is
     * unselected, then each child whose id equals an item's id in string form is selected and
     * appended to domainList.
     */
    private void refreshSelectedDomain(List<SubjectDomainBean.DataBean> dataBeanList) {
        if (!EmptyUtils.isEmpty(itemList)) {
            for (SubjectDomainBean.DataBean dataBean : dataBeanList) {
                dataBean.setChildSelectNum(0);
                for (SubjectDomainBean.DataBean.ChildListBean listBean : dataBean.getChildList()) {
                    if (listBean.getIsSelect() == 1) {
                        listBean.setIsSelect(0);
                    }
                    for (MyChanceDetailBean.DataBean.SubjectsTagsListBean itemBean : itemList) {
                        if (listBean.getId().equals(String.valueOf(itemBean.getId()))) {
                            // The count rises only when the child's parentId names this category:
                            // two matching children with parentId 5 under category 5 give a count
                            // of 2.
                            if (dataBean.getId().equals(listBean.getParentId())) {
                                dataBean.setChildSelectNum(dataBean.getChildSelectNum() + 1);
                                mSubjectDomainLeftAdapter.notifyDataSetChanged();
                            }
                            listBean.setIsSelect(1);
                            domainList.add(listBean);
                        }
                    }
                }
            }
        } else {
            // With no incoming tags, flags and counts are only reset, and domainList keeps what it
            // held.
            for (SubjectDomainBean.DataBean dataBean : dataBeanList) {
                dataBean.setChildSelectNum(0);
                mSubjectDomainLeftAdapter.notifyDataSetChanged();
                for (SubjectDomainBean.DataBean.ChildListBean listBean : dataBean.getChildList()) {
                    if (listBean.getIsSelect() == 1) {
                        listBean.setIsSelect(0);
                    }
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

    }

}
