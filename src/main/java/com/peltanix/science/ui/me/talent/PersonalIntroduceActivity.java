/*
 * Edits the personal introduction section of a talent resume. initViews loads the current text and
 * talentId from the extras and shows a "count/1000" counter, and a text watcher updates the
 * counter on every edit. Saving trims the input, refuses an empty introduction, and otherwise
 * sends it through saveResumeContent with section type 1 while the button stays disabled. A
 * success code returns to MyResumeActivity and finishes; a failure code or an error enables the
 * button again.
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

public class PersonalIntroduceActivity extends BaseActivity<IBasePresenter> {

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    /**
     * Starts as the "introduce" extra, then holds the trimmed text from each save attempt.
     */
    private String introduce;

    @BindView(R.id.et_info)
    EditText mEtInfo;

    @BindView(R.id.tv_num)
    TextView mTvNum;

    /**
     * Defaults to 0 when the extra is missing and is passed unchanged with every save.
     */
    private int talentId = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_personal_introduce;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // The caller must supply an extras bundle; a missing "introduce" key gives "".
        Bundle bundle = getIntent().getExtras();
        introduce = bundle.getString("introduce", "");
        talentId = bundle.getInt("talentId", 0);
        // For example, a 250-character introduction shows "250/1000".
        if (!TextUtils.isEmpty(introduce)) {
            mTvNum.setText(introduce.length() + "/1000");
        } else {
            mTvNum.setText("0/1000");
        }
        // The counter is set before the watcher is added in initEvent, because this setText does
        // not reach the watcher.
        mEtInfo.setText(introduce);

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
                // Warns only when the length is exactly 1000; edits that stay below the limit
                // change only the counter.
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
     * Section type 1 marks the content as the introduction; the result comes back on the Observer
     * below.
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
                    Intent intent = new Intent(PersonalIntroduceActivity.this, MyResumeActivity.class);
                    // CLEAR_TOP brings an existing MyResumeActivity back to the front and clears
                    // the screens above it, so the updated resume is shown.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // Re-enables the save button that onClick disabled and shows the server's
                    // message.
                    mTvRight.setEnabled(true);
                    ToastUtils.showToast(bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are silent apart from enabling the button again so the user can retry.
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
            introduce = mEtInfo.getText().toString().trim();
            // Whitespace-only input trims to "" and is refused with a toast, so no request is sent
            // and the button stays enabled.
            if (TextUtils.isEmpty(introduce)) {
                ToastUtils.showToast("请填写您的个人介绍~");
                return;
            }
            saveResumeContent(introduce, talentId, 1);
            // Disabled only after a request is actually sent; the response callbacks enable it
            // again.
            mTvRight.setEnabled(false);
        }

    }
}
