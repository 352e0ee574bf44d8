/*
 * Shows a dialog-style screen from the force_quit_dialog layout with two tappable texts. Tapping
 * the email address copies its trimmed text to the clipboard. Tapping the confirm text sets the
 * disable-acknowledged flag in ProfileManager and closes the screen. The fields are bound by
 * annotation, and initViews then makes the activity their click listener.
 */
package com.peltanix.science.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.utils.ShareUtils;

public class ForceQuitActivity extends BaseActivity<IBasePresenter> {
    @BindView(R.id.tv_email_address)
    TextView mTvEmailAddress;
    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;

    @Override
    protected int attachLayoutRes() {
        return R.layout.force_quit_dialog;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        mTvEmailAddress.setOnClickListener(this);
        mTvEnsure.setOnClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first for every click; the switch then acts only on these two
        // ids and ignores any others.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_email_address:
                ShareUtils.copyContentToClipboard(this, mTvEmailAddress.getText().toString().trim());
                break;
            case R.id.tv_ensure:
                // The flag is written before finish(), so it is already set when the screen
                // closes.
                ProfileManager.getInstance().setIsDisableOk(true);
                finish();
                break;
        }
    }
}
