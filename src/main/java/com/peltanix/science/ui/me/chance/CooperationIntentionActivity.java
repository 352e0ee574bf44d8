/*
 * Shows the cooperation-intention tags of type 3 for a chance in a three-column grid, lets the
 * user tick any number of them, and sends the ticked ones back to AddChanceActivity. Tags are
 * fetched directly through RetrofitService rather than through a presenter, and on arrival any tag
 * whose id matches an entry of the "cooperate" extra is pre-ticked. The shared list holds the
 * ticked tags and is the only thing returned on save, and save refuses to go on while it is empty.
 */
package com.peltanix.science.ui.me.chance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.chance.CooperationIntentionAdapter;
import com.peltanix.science.bean.CooperationBean;
import com.peltanix.science.bean.MyChanceDetailBean;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 合作意向
 */
public class CooperationIntentionActivity extends BaseActivity<IBasePresenter> {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;

    private CooperationIntentionAdapter mAdapter;

    /**
     * Ticked tags in the order they were ticked, with pre-ticked ones appended after the fetch.
     */
    private final List<CooperationBean.DataBean.TagsListBean> list = new ArrayList<>();

    /**
     * Tags already on the chance, from the "cooperate" extra, matched by id once the fetch
     * returns.
     */
    private List<MyChanceDetailBean.DataBean.ChanceTypeTagListBean> itemCooperateBeanList = new ArrayList<>();

    /**
     * Sent with the tag request; stays 0 when the extra is missing.
     */
    private int chanceId = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_job_expectations;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        chanceId = bundle.getInt("chanceId", 0);
        itemCooperateBeanList = (List<MyChanceDetailBean.DataBean.ChanceTypeTagListBean>) bundle.getSerializable("cooperate");
        mTvTitle.setOnBackClickListener(v -> finish());
        mTvTitle.setTitle("合作意向");
        // The right-hand title text acts as the save action.
        mTvRight.setTextColor(getColor(R.color.dt_color_9500));
        mTvRight.setOnClickListener(this);
        mAdapter = new CooperationIntentionAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.addChildClickViewIds(R.id.cb_domain);
        // Each tap flips the tag's selected flag and adds it to or removes it from list, so the
        // flag and membership in list stay in step.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cb_domain) {
                CheckBox mCheckBox = (CheckBox) mAdapter.getViewByPosition(position, R.id.cb_domain);
                if (mAdapter.getItem(position).isSelected()) {
                    mAdapter.getItem(position).setSelected(false);
                    mCheckBox.setChecked(false);
                    list.remove(mAdapter.getItem(position));
                } else {
                    mAdapter.getItem(position).setSelected(true);
                    mCheckBox.setChecked(true);
                    list.add(mAdapter.getItem(position));
                }
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // 3 is the tag type requested for cooperation intentions.
        getChanceTagsByType(3, chanceId);
    }

    private void getChanceTagsByType(Integer tagsType, Integer chanceId) {
        RetrofitService.getChanceTagsByType(tagsType, chanceId).subscribe(new Observer<CooperationBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CooperationBean bean) {
                // Only a success code with a non-empty tag list fills the grid; other codes show
                // the server message, and success with no tags leaves the grid as it was.
                if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                    if (bean.getData() != null) {
                        if (!EmptyUtils.isEmpty(bean.getData().getTagsList())) {
                            List<CooperationBean.DataBean.TagsListBean> tagsListBeans = bean.getData().getTagsList();
                            mAdapter.setList(tagsListBeans);
                            //刷新合作意向
                            refreshCooperationIntention(tagsListBeans);
                        }
                    }
                } else {
                    ToastUtils.showToast(bean.getMessage());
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

    private void refreshCooperationIntention(List<CooperationBean.DataBean.TagsListBean> tagsListBeans) {
        // Every tag is first unticked and then ticked again if its id equals an item id; with no
        // incoming items, tags are only unticked.
        if (!EmptyUtils.isEmpty(itemCooperateBeanList)) {
            for (CooperationBean.DataBean.TagsListBean dataBean : tagsListBeans) {
                if (dataBean.isSelected()) {
                    dataBean.setSelected(false);
                }
                for (MyChanceDetailBean.DataBean.ChanceTypeTagListBean itemBean : itemCooperateBeanList) {
                    if (dataBean.getId() == itemBean.getId()) {
                        dataBean.setSelected(true);
                        list.add(dataBean);
                    }
                }
            }
        } else {
            for (CooperationBean.DataBean.TagsListBean dataBean : tagsListBeans) {
                if (dataBean.isSelected()) {
                    dataBean.setSelected(false);
                }
            }
        }
        // One redraw after all flags are set.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.tv_right) {
            // Save needs at least one tick; type 2 marks the extra as cooperation tags, and
            // CLEAR_TOP returns to the existing AddChanceActivity.
            if (!EmptyUtils.isEmpty(list)) {
                Intent intent = new Intent(this, AddChanceActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("cooperate", (Serializable) list);
                intent.putExtra("type", 2);
                startActivity(intent);
                finish();
            } else {
                ToastUtils.showToast("请选择您的合作意向~");
            }
        }

    }
}
