/*
 * Shows a screen that asks the user to complete identity authentication: it reads a "type" extra,
 * picks a header background from it, and loads an explanation title and item list from the server
 * for that type. initViews has to run before updateViews, because it sets the type field that
 * updateViews passes to getExplain. The auth button opens IdentityAuthActivity and closes this
 * screen, while the back control only closes it.
 */
package com.peltanix.science.ui.me.talent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.ExplainAdapter;
import com.peltanix.science.bean.ExplainBean;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.me.auth.IdentityAuthActivity;
import com.peltanix.science.utils.MyStatusBarUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 人才需要认证页面
 */
public class CommonNeedAuthActivity extends BaseActivity<IBasePresenter> {

    @BindView(R.id.rv_explain)
    RecyclerView mRvExplain;
    @BindView(R.id.tv_explain_title)
    TextView mTvExplainTitle;
    @BindView(R.id.ll_auth)
    LinearLayout mLlAuth;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_auth)
    TextView mTvAuth;
    private ExplainAdapter mExplainAdapter;

    /**
     * Request type for the explanation; it stays 0 when the intent has no "type" extra, and 0 gets
     * no special background.
     */
    private int type = 0; // 8 按 6 处理

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_common_need_auth;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // Folding 8 into 6 here means both the background choice below and the explanation request
        // use 6, so type 8 shows the same page as type 6.
        type = getIntent().getIntExtra("type", 0);
        if(type == 8){
            type = 6;
        }
        MyStatusBarUtil.setTransparent(this);
        mTvAuth.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        // Any type other than 6 or 7, such as the default 0, keeps whatever background ll_auth has
        // in the layout.
        if(type == 6){
            //对接需求
            mLlAuth.setBackgroundResource(R.mipmap.chance_auth_bg);
        }else if(type == 7){
            //服务流入
            mLlAuth.setBackgroundResource(R.mipmap.talent_auth_bg);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Uses the type already normalised in initViews, so it must not be called before that
        // method.
        getExplain(type);
    }

    private void getExplain(int type){
        // Only a response with the success code fills the views; any other code, and any error,
        // leaves the title and list as laid out.
        RetrofitService.getExplain(type).subscribe(new Observer<ExplainBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ExplainBean explainBean) {
                if(explainBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                     mTvExplainTitle.setText(explainBean.getData().getTitle());
                     // A new adapter and layout manager are made on each successful response, so a
                     // repeat call replaces the list instead of adding to it.
                     mExplainAdapter = new ExplainAdapter(CommonNeedAuthActivity.this);
                     mRvExplain.setLayoutManager(new LinearLayoutManager(CommonNeedAuthActivity.this));
                     mRvExplain.setAdapter(mExplainAdapter);
                     mExplainAdapter.setList(explainBean.getData().getContentList());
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
        switch (v.getId()){
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.tv_auth:
                // Finishing right after starting the auth screen means that going back from it
                // does not return here.
                startIntent(IdentityAuthActivity.class);
                this.finish();
                break;
            default:
                break;
        }
    }

}
