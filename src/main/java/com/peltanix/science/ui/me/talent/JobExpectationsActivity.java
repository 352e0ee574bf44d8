/*
 * Lets the user pick job expectation tags for a resume and save them. The talentId extra selects
 * the resume, and updateViews loads the tags into a three-column grid and seeds the id list with
 * those the server marks selected. A tap on a tag checkbox toggles both the item's flag and its id
 * in the list, so the list follows the on-screen selection. The right-hand title button sends the
 * list with tagsType 1 and, on success, returns to MyResumeActivity.
 */
package com.peltanix.science.ui.me.talent;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.talent.JobExpectationsAdapter;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.TagExpectBean;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class JobExpectationsActivity extends BaseActivity<IBasePresenter> {


    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    private JobExpectationsAdapter mAdapter;
    /**
     * Ids of the selected tags, in the order they are sent to the server; ids from the server come
     * first in server order, and later taps insert at the front.
     */
    private final List<String> list = new ArrayList<>();
    /**
     * Resume id from the intent extras; it is 0 when the key is absent.
     */
    private int talentId = 0;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_job_expectations;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // getExtras() requires the starting intent to carry an extras bundle.
        talentId = getIntent().getExtras().getInt("talentId", 0);
        mTvTitle.setOnBackClickListener(v -> finish());
        mTvRight.setTextColor(getColor(R.color.dt_color_9500));
        mTvRight.setOnClickListener(this);
        mAdapter = new JobExpectationsAdapter(this);
        // Three tags per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addChildClickViewIds(R.id.cb_domain);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cb_domain) {
                // Gets the checkbox of the tapped row so its checked state can be set at once.
                CheckBox mCheckBox = (CheckBox) mAdapter.getViewByPosition(position, R.id.cb_domain);
                if (mAdapter.getItem(position).isSelected()) {
                    mAdapter.getItem(position).setSelected(false);
                    mCheckBox.setChecked(false);
                    // remove(Object) drops the first matching id; for example, list [b, a] with a
                    // unticked becomes [b].
                    list.remove(mAdapter.getItem(position).getId());
                } else {
                    mAdapter.getItem(position).setSelected(true);
                    mCheckBox.setChecked(true);
                    // For example, list [a] with b ticked becomes [b, a].
                    list.add(0, mAdapter.getItem(position).getId());
                }
                // Redraws all rows so each checkbox matches its item's selected flag.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        getTagExpectList(talentId);
    }

    /**
     * 获取求职期望列表
     * @param talentID 简历id
     */
    private void getTagExpectList(Integer talentID){
        RetrofitService.getTagExpectList(talentID).subscribe(new Observer<TagExpectBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TagExpectBean tagExpectBean) {
                if(tagExpectBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){
                    // A null or empty data list leaves both the grid and the id list untouched.
                    if(!EmptyUtils.isEmpty(tagExpectBean.getData())){
                        mAdapter.setList(tagExpectBean.getData());
                        // Seeds the id list with tags the server already marks selected, so saving
                        // without any tap keeps them.
                        for (TagExpectBean.DataBean item : tagExpectBean.getData()) {
                            if(item.isSelected()){
                                list.add(item.getId());
                            }
                        }
                    }
                }else{
                    // A non-success code shows the server's message; network errors reach onError,
                    // which does nothing.
                    ToastUtils.showToast(tagExpectBean.getMessage());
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
     * 保存求职期望接口
     * @param tagIds 求职期望id
     * @param tagsType 求职类型 1-求职期望
     * @param talentId 简历id
     */
    private void saveExpect(String [] tagIds, Integer tagsType, Integer talentId){
        RetrofitService.saveExpect(tagIds, tagsType, talentId).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean commonDataBean) {
                if(commonDataBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){
                    ToastUtils.showToast("保存成功");
                    // CLEAR_TOP brings an existing MyResumeActivity forward and removes the
                    // activities above it, and this screen also finishes itself.
                    Intent intent = new Intent(JobExpectationsActivity.this, MyResumeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    JobExpectationsActivity.this.startActivity(intent);
                    finish();
                }else{
                    ToastUtils.showToast(commonDataBean.getMessage());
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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.tv_right){
            // An empty selection is never sent; a toast asks the user to choose at least one tag.
            if(!EmptyUtils.isEmpty(list)){
                // Passing a zero-length array makes toArray return a new String array of the
                // list's size, in list order.
                String[] ids = list.toArray(new String[0]);
                saveExpect(ids, 1, talentId);
            }else{
                ToastUtils.showToast("请选择您的求职期望~");
            }

        }
    }
}
