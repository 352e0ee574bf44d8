/*
 * Static introduction screen for virtual identities whose only action is going back; it needs no
 * injection or data loading, so those hooks stay empty.
 */
package com.peltanix.science.ui.me.virtual;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.widget.TitleView;

/**
* description：虚拟身份介绍界面
*
*/
public class VirtualIdentityIntroduceActivity extends BaseActivity<IBasePresenter> {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_virtual_identity_introduce;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // Back on the title bar just closes the screen.
        mTvTitle.setOnBackClickListener(v -> finish());
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
