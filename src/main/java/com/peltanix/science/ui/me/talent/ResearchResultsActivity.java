/*
 * Lets the user edit a free-text research achievement of up to 1000 characters and save it for a
 * talent record. initViews reads the starting text and talentId from the intent extras, fills the
 * editor and the counter, and wires the back and save buttons. initEvent then keeps the counter in
 * step with each edit. A tap on the right title button sends the trimmed text through
 * saveResumeContent with type 2, and a successful reply returns to MyResumeActivity.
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

public class ResearchResultsActivity extends BaseActivity<IBasePresenter> {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.et_info)
    EditText mEtInfo;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Starts as the text passed in by the caller and is overwritten with the trimmed editor text
     * on each save.
     */
    private String achievement;
    /**
     * Talent record the content is saved under; stays 0 when the intent carries no value.
     */
    private int talentId=0;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_research_results;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // The extras are used without a null check, so the starting intent must carry a bundle.
        Bundle bundle = getIntent().getExtras();
        achievement = bundle.getString("achievement", "");
        talentId = bundle.getInt("talentId", 0);
        // The counter starts at the prefilled length, so a 250-character achievement shows
        // 250/1000.
        if (!TextUtils.isEmpty(achievement))
            mTvNum.setText(achievement.length() + "/1000");
        else {
            mTvNum.setText("0/1000");
        }
        // The watcher is attached later in initEvent, so this prefill does not pass through
        // afterTextChanged.
        mEtInfo.setText(achievement);
        mTvTitle.setOnBackClickListener(v -> finish());
        mTvRight.setTextColor(getColor(R.color.dt_color_9500));
        mTvRight.setOnClickListener(this);

        initEvent();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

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
                // Runs after every edit, deletions included; the toast fires only when the length
                // is exactly 1000.
                mTvNum.setText(s.length() + "/1000");
                if (s.length() == 1000) {
                    ToastUtils.showToast(getString(R.string.dt_limit_str));
                }
            }
        });
    }

    private void saveResumeContent(String content, Integer talentId, Integer type) {
        RetrofitService.saveResumeContent(content, talentId, type).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJavaDataBean bean) {
                // Success ends this screen; any other code re-enables the button for a retry and
                // shows the server message.
                if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                    ToastUtils.showToast("保存成功");
                    Intent intent = new Intent(ResearchResultsActivity.this, MyResumeActivity.class);
                    // CLEAR_TOP removes any activities above an existing MyResumeActivity in the
                    // task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    mTvRight.setEnabled(true);
                    ToastUtils.showToast(bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only re-enables the button; no message is shown.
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
        switch (v.getId()) {
            case R.id.tv_right:
                // Trimming here means leading and trailing spaces are never sent.
                achievement = mEtInfo.getText().toString().trim();
                saveResumeContent(achievement, talentId, 2);
                // Blocks repeat taps while the request is pending; onNext or onError turns the
                // button back on.
                mTvRight.setEnabled(false);
                break;
        }
    }

}
