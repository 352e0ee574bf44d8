/*
 * Edits the honor section of a talent resume. initViews reads the current text and talentId from
 * the intent extras, fills the editor and sets a "count/1000" counter, and initEvent keeps that
 * counter in step with typing. Tapping the right title button trims the text and sends it through
 * saveResumeContent with section type 3, then disables the button. On a success code the activity
 * returns to MyResumeActivity and finishes; on a failure code or an error the button is enabled
 * again so the user can retry.
 */
package com.peltanix.science.ui.me.talent;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PersonalHonorActivity extends BaseActivity<IBasePresenter> {

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    /**
     * Holds the text passed in from the caller, then the trimmed text from the most recent save.
     */
    private String honor;

    @BindView(R.id.et_info)
    EditText mEtInfo;

    @BindView(R.id.tv_num)
    TextView mTvNum;

    /**
     * Stays 0 when the caller passes no "talentId" extra, and is sent unchanged with every save.
     */
    private int talentId = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_personal_honor;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // The activity must be started with an extras bundle; a missing "honor" key then reads as
        // "".
        Bundle bundle = getIntent().getExtras();
        honor = bundle.getString("honor", "");
        talentId = bundle.getInt("talentId", 0);
        // For example, an honor of "abc" shows "3/1000" and an empty one shows "0/1000".
        if (!TextUtils.isEmpty(honor)) {
            mTvNum.setText(honor.length() + "/1000");
        } else {
            mTvNum.setText("0/1000");
        }
        // The text watcher is attached only after this setText, so it does not fire here; that is
        // why the counter is set by hand above.
        mEtInfo.setText(honor);

        mTvTitle.setOnBackClickListener(v -> {
            finish();
        });
        mTvRight.setTextColor(getColor(R.color.dt_color_9500));
        mTvRight.setOnClickListener(this);
        initEvent();
    }

    private void initEvent() {
        mEtInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvNum.setText(s.length() + "/1000");
                // The toast fires only when the length lands exactly on 1000, for example on
                // typing the 1000th character; the count itself is not capped here.
                if (s.length() == 1000) {
                    ToastUtils.showToast(getString(R.string.dt_limit_str));
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * The type argument tells the server which resume section the content belongs to; this screen
     * always passes 3.
     */
    private void saveResumeContent(String content, Integer talentId, Integer type) {
        RetrofitService.saveResumeContent(content, talentId,
                type).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJavaDataBean bean) {
                if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                    ToastUtils.showToast("保存成功");
                    Intent intent = new Intent(PersonalHonorActivity.this, MyResumeActivity.class);
                    // CLEAR_TOP removes the screens above an existing MyResumeActivity so that it
                    // shows again with the saved text, and finish() closes this screen as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // Undoes the disable from onClick so the user can correct the text and try
                    // again.
                    mTvRight.setEnabled(true);
                    ToastUtils.showToast(bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors show no message, but the button is enabled again so the save can
                // be retried.
                mTvRight.setEnabled(true);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_right) {
            // An empty honor is allowed here and is saved as an empty string.
            honor = mEtInfo.getText().toString().trim();
            saveResumeContent(honor, talentId, 3);
            // Disabled after the request is sent to block a second submit; only the callbacks in
            // saveResumeContent enable it again.
            mTvRight.setEnabled(false);
        }

    }
}
