/*
 * Lets the user report an item by choosing one reason from a list fetched from the server and
 * describing the problem in at most 200 characters before submitting. The item to report comes
 * from the intent's targetId and targetType. The submit button is enabled only when the text is
 * non-empty and a reason is checked. The text watcher and the adapter's selection callback each
 * recheck this, sharing isEditText, since either input can change first. A successful reply shows
 * a toast and closes the screen.
 */
package com.peltanix.science.ui.article;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.ReasonsForReportingListAdapter;
import com.peltanix.science.bean.ReasonsForReportingListBean;
import com.peltanix.science.bean.ReportSubmitBean;
import com.peltanix.science.injector.components.DaggerReportArticleComponent;
import com.peltanix.science.injector.modules.ReportArticleModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

/**
 * 举报页面
 */
public class ReportArticleActivity extends BaseActivity<ReportArticlePresenter> implements IReportArticleView {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.et_problem)
    EditText mEtProblem;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    /**
     * True while the description is non-empty; written by the text watcher and read by the
     * selection callback.
     */
    private boolean isEditText = false;

    protected LinearLayoutManager mLinearLayoutManager;

    private ReasonsForReportingListAdapter mAdapter;
    private String targetId;
    /**
     * Defaults to 1 when the intent has no targetType extra.
     */
    private int targetType;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_report_article;
    }

    @Override
    protected void initInjector() {
        // The reasons request starts as soon as the presenter is injected below, and its reply
        // fills mAdapter through getReasonsForReporting.
        targetId = getIntent().getStringExtra("targetId");
        targetType = getIntent().getIntExtra("targetType", 1);
        DaggerReportArticleComponent.builder()
                .applicationComponent(getAppComponent())
                .reportArticleModule(new ReportArticleModule(this))
                .build().inject(this);
        mPresenter.getReasonsForReporting();
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter=new ReasonsForReportingListAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(null);
        // Shown when the reasons reply has a success code but no reasons.
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(ReportArticleActivity.this,"暂无举报原因",mRecyclerView,R.mipmap.ic_launcher,null));
        mRecyclerView.setAdapter(mAdapter);
        mEtProblem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Measured before any truncation below; truncated text still has 200 characters,
                // so the value stays true.
                isEditText = s.length() == 0 ? false : true;
                // Longer input is cut to its first 200 characters and the cursor is placed at the
                // end. setText runs this watcher again: pasting up to 205 characters gives a
                // second pass with length 200, which is not over the limit, so the cut happens
                // once.
                if(s.length()>200){
                    mEtProblem.setText(s.subSequence(0,200));
                    Selection.setSelection(mEtProblem.getText(), 200);
                    ToastUtils.showToast("举报最大数为200");
                }
                // A checked position of -1 means no reason is chosen; both conditions must hold to
                // enable submit.
                if (s.length() == 0 || mAdapter.getCheckedPosition() == -1) {
                    mTvSubmit.setEnabled(false);
                    mTvSubmit.setBackgroundResource(R.drawable.dt_common_no_bg);
                } else {
                    mTvSubmit.setEnabled(true);
                    mTvSubmit.setBackgroundResource(R.drawable.dt_common_btn_bg);
                }
            }
        });
        mAdapter.setOnChangeSelect(new ReasonsForReportingListAdapter.onChangeSelect() {
            @Override
            public void onSelete() {
                // 已选原因且已输入内容时关闭键盘并启用提交
                if (mAdapter.getCheckedPosition() != -1 && isEditText) {
                    KeyBordUtil.closeKeybord(ReportArticleActivity.this);
                    mTvSubmit.setEnabled(true);
                    mTvSubmit.setBackgroundResource(R.drawable.dt_common_btn_bg);
                }else {
                    mTvSubmit.setEnabled(false);
                    mTvSubmit.setBackgroundResource(R.drawable.dt_common_no_bg);
                }
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBordUtil.closeKeybord(ReportArticleActivity.this);
                // The text is trimmed here, while the enable check uses the untrimmed length; the
                // reason id comes from the row at the checked position.
                mPresenter.reportSubmit(mEtProblem.getText().toString().trim(),targetId,targetType,mAdapter.getItem(mAdapter.getCheckedPosition()).getId());
            }
        });
    }

    /**
     * Left empty; the only load, the reasons list, starts in initInjector.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void getReasonsForReporting(ReasonsForReportingListBean bean) {
        // A non-success code leaves the list untouched; null or empty data switches to the empty
        // view.
        if(bean.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS){
            if (bean.getData() != null) {
                if (!EmptyUtils.isEmpty(bean.getData())) {
                    mAdapter.setList(bean.getData());
                } else {
                    mAdapter.setUseEmpty(true);
                    mAdapter.setList(null);
                }
            } else {
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            }
        }
    }

    @Override
    public void reportSubmit(ReportSubmitBean bean) {
        // Only a success code closes the screen; otherwise the user stays on it with the text and
        // reason kept.
        if(bean.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS){
            ToastUtils.showToast("举报成功");
            finish();
        }
    }
}
