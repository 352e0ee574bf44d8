/*
 * Screen with account-cancellation information. The title bar's back action closes the screen, and
 * tapping the copy row puts a fixed contact string on the clipboard through ShareUtils. It uses
 * the base presenter type and injects nothing. The matching binding class fills both view fields.
 */
package com.peltanix.science.ui.setting.accountlogoff;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.widget.TitleView;

/**
 * 注销账号
 */
public class AccountLogoffActivity extends BaseActivity<IBasePresenter> {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.linear_copy)
    LinearLayout mLinearCopy;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_account_logoff;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // Back in the title bar only finishes the activity; no result is set for the caller.
        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLinearCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies a fixed contact string, passing the activity as the context ShareUtils
                // needs.
                ShareUtils.copyContentToClipboard(AccountLogoffActivity.this,"service@company.example");

            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
