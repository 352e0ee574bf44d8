/*
 * Shows the killed_token_dialog layout with a single confirm text. Tapping it sets the
 * killed-acknowledged flag in ProfileManager and finishes the activity. The text is bound by
 * annotation, and initViews then makes the activity its click listener.
 */
package com.peltanix.science.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;

public class KilledTokenActivity extends BaseActivity<IBasePresenter> {
    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;

    @Override
    protected int attachLayoutRes() {
        return R.layout.killed_token_dialog;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        mTvEnsure.setOnClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ensure:
                // The flag is stored before finish(), so the acknowledgement is recorded as the
                // screen closes.
                ProfileManager.getInstance().setIsKilledOk(true);
                finish();
                break;
        }
    }
}
