/*
 * Runs the second registration step, where the user picks an identity type. It reads the share
 * code, area code, mobile number and code passed by the earlier screen. It then asks its presenter
 * for identity types, and the result fills a list through `getIdentityType`. Pressing next
 * forwards the same four values, plus the selected identity id and name, to `RegisterActivity`.
 * The selection fields and `setNextEnable` are public, and this class never assigns the selection
 * itself.
 */
package com.peltanix.science.ui.register;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.IdentityTypeAdapter;
import com.peltanix.science.bean.IdentityTypeBean;
import com.peltanix.science.injector.components.DaggerRegisterSecondComponent;
import com.peltanix.science.injector.modules.RegisterSecondModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.widget.TitleView;

/**
 * describe:注册页第二个界面，选择身份页面
 */
public class RegisterSecondActivity extends BaseActivity<RegisterSecondPresenter> implements IRegisterSecondView {

    @BindView(R.id.tv_next)
    TextView mTvNext;

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    /**
     * 身份类型
     */
    public int identityTypeId = 0;

    /**
     * Stays null unless set from outside, and is forwarded under the key "identityTypeName".
     */
    public  String identityTypeName;

    /**
     * Set in `initViews`, so `getInstance` returns the most recently created screen.
     */
    public static RegisterSecondActivity instance = null;

    private IdentityTypeAdapter mIdentityTypeAdapter;

    private String shareCode;
    private String areaCode;
    private String mobile;
    private String code;

    public static RegisterSecondActivity getInstance() {
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_second_register;
    }

    @Override
    protected void initInjector() {
        // The module is given this activity, which implements `IRegisterSecondView`, so presenter
        // results can come back to `getIdentityType`.
        DaggerRegisterSecondComponent.builder()
                .applicationComponent(getAppComponent())
                .registerSecondModule(new RegisterSecondModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        instance = this;
        mTvTitle.setOnBackClickListener(v -> RegisterSecondActivity.this.finish());
        // The starting intent must carry extras. Each of the four keys falls back to an empty
        // string when it is missing.
        Bundle bundle = getIntent().getExtras();
        shareCode = bundle.getString("shareCode", "");
        areaCode = bundle.getString("areaCode", "");
        mobile = bundle.getString("mobile", "");
        code = bundle.getString("code", "");
        mTvNext.setOnClickListener(this);
        mIdentityTypeAdapter = new IdentityTypeAdapter();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mIdentityTypeAdapter);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Starts the identity-type request each time views are updated. The list is only filled
        // when the presenter calls `getIdentityType`.
        mPresenter.getIdentityType();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_next:
                // Passes on every value received, plus the current selection, so
                // `RegisterActivity` gets the full registration data.
                Bundle bundleRegister = new Bundle();
                bundleRegister.putString("shareCode", shareCode);
                bundleRegister.putString("areaCode", areaCode);
                bundleRegister.putString("mobile", mobile);
                bundleRegister.putString("code", code);
                bundleRegister.putInt("identityType", identityTypeId);
                bundleRegister.putString("identityTypeName", identityTypeName);
                startIntent(RegisterActivity.class, bundleRegister);
                break;
            default:
                break;
        }
    }

    @Override
    public void getIdentityType(IdentityTypeBean bean) {
        // Null or empty data leaves the list as it was.
        if (!EmptyUtils.isEmpty(bean.getData())) {
            mIdentityTypeAdapter.setList(bean.getData());
        }
    }

    /**
     * Enables next and gives it the active background. Nothing in this class disables the button
     * again.
     */
    public void setNextEnable() {
        mTvNext.setEnabled(true);
        mTvNext.setBackgroundResource(R.drawable.dt_common_btn_bg);
    }

}
