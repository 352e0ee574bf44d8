/*
 * Lets the user rename their virtual identity. initViews reads the current name and id from the
 * launching extras and puts the name in the input box. A tap on the save view sends the trimmed
 * text and the unchanged id through RetrofitService.editVirtualInfo. A success code returns
 * control to VirtualIdentityActivity, and any other code shows the server message. The loading
 * indicator shows when the request subscribes and hides shortly after the request ends.
 */
package com.peltanix.science.ui.me.virtual;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.EditUserVirtualInfo;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EditVirtualIdentityActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.et_nick_name)
    ClearEditText mEtNickName;
    @BindView(R.id.tv_next)
    TextView mTvSave;

    /**
     * Copied from the extras in initViews and sent back unchanged as the user id of the edit
     * request; only the name comes from the input box.
     */
    private String virtualUserId;
    private String virtualName;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_edit_virtual_identity;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> finish());
        mTvSave.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        // Missing keys fall back to an empty string, so the box starts empty and the request sends
        // an empty id.
        virtualName = bundle.getString("virtualName", "");
        virtualUserId = bundle.getString("virtualUserId", "");

        mEtNickName.setText(virtualName);
        // Puts the cursor after the trimmed name. The trimmed length never exceeds the full text
        // length, so the index is always valid: for "Kai  " the cursor lands at 3, before the two
        // trailing spaces.
        mEtNickName.setSelection(mEtNickName.getText().toString().trim().length());
        KeyBordUtil.showSoftInputFromWindow(mEtNickName, this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_next:
                editVirtualInfo(mEtNickName.getText().toString().trim(), virtualUserId);
                break;
        }

    }

    /**
     * 修改虚拟身份
     */
    private void editVirtualInfo(String virtual_name, String user_id) {
        RetrofitService.editVirtualInfo(virtual_name, user_id)
                .subscribe(new Observer<EditUserVirtualInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(EditUserVirtualInfo userVirtualInfoBean) {
                        if (userVirtualInfoBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                            Intent intent = new Intent(EditVirtualIdentityActivity.this, VirtualIdentityActivity.class);
                            // CLEAR_TOP removes the screens above an existing
                            // VirtualIdentityActivity in the task, including this editor, so back
                            // does not return here. finish() still closes the editor when no such
                            // instance exists.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showToast(userVirtualInfoBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Handler binds to the looper of the thread that delivers this
                        // callback. It hides the indicator 300 ms later, the same way onComplete
                        // does.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                            }
                        }, 300);
                    }

                    @Override
                    public void onComplete() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                            }
                        }, 300);
                    }
                });
    }

}
