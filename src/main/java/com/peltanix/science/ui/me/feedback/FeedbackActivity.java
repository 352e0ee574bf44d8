/*
 * Feedback screen: the user types feedback and an optional contact, and submit hands both to the
 * presenter. The response comes back through submitFeedback, which shows a toast and closes the
 * screen on success. A text watcher on the feedback field keeps the character counter and the
 * submit button's enabled state in step with the text length. Dagger supplies mPresenter, built
 * with this activity passed in as the view.
 */
package com.peltanix.science.ui.me.feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.injector.components.DaggerFeedbackComponent;
import com.peltanix.science.injector.modules.FeedbackModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements IFeedbackView {
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.et_feedback)
    EditText mEtFeedback;
    @BindView(R.id.et_contact_type)
    EditText mEtContactType;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initInjector() {
        // Hands this activity to FeedbackModule and injects into this activity's fields. This is
        // where mPresenter is expected to come from, so the presenter can call back here through
        // IFeedbackView.
        DaggerFeedbackComponent.builder()
                .applicationComponent(getAppComponent())
                .feedbackModule(new FeedbackModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> { finish(); });
        // Opens the keyboard on the feedback field as soon as the screen is set up.
        KeyBordUtil.showSoftInputFromWindow(mEtFeedback, this);
        initEvent();
        // Submit clicks go to this activity's onClick override, which dispatches on view id.
        mTvSubmit.setOnClickListener(this);
    }

    private void initEvent(){
        mEtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200; for example, 37 characters reads "37/200".
                mTvNum.setText(s.length() + "/200");
                // Any non-empty text, even spaces only, enables submit and gives it the active
                // background. onClick trims the text and rejects blank input separately.
                if(s.length()>0){
                    mTvSubmit.setEnabled(true);
                    mTvSubmit.setBackgroundResource(R.drawable.dt_common_btn_bg);
                }else{
                    mTvSubmit.setEnabled(false);
                    mTvSubmit.setBackgroundResource(R.drawable.dt_common_no_bg);
                }
                // The toast fires only when the length equals exactly 200. It shows again each
                // time an edit leaves the text at that length.
                if(s.length() == 200){
                    ToastUtils.showToast(getString(R.string.dt_limit_str));
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void submitFeedback(CommonDataBean response) {
        // Only the success code closes the screen; any other code keeps the user here and shows
        // the server's own message.
        if(response.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){
            ToastUtils.showToast(getString(R.string.dt_feedback_success_str));
            finish();
        } else {
            ToastUtils.showToast(response.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Keeps the base class's click handling before handling submit.
        super.onClick(v);
        switch(v.getId()){
            case R.id.tv_submit:
                // The text is trimmed so whitespace-only input is rejected, even though the
                // watcher enabled the button for it.
                if(TextUtils.isEmpty(mEtFeedback.getText().toString().trim())){
                    ToastUtils.showToast("请先输入反馈建议");
                    return;
                }
                // Contact goes first and feedback second, both trimmed; the contact may be empty.
                mPresenter.submitFeedback(mEtContactType.getText().toString().trim(), mEtFeedback.getText().toString().trim());
                break;
            default:
                break;
        }
    }
}
