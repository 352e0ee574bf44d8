/*
 * Runs the first registration step, where the user enters an invite code, a phone number with its
 * area code, and an SMS code. The screen passes these to the injected presenter and reacts to its
 * replies through the IRegisterFirstView callbacks. Text watchers on the three fields keep the
 * send-code and next buttons enabled or disabled, and a 60-second countdown locks the send-code
 * button after a code is sent. When the invite field loses focus, the share code is checked.
 * Tapping next checks the SMS code, and on success all four values move to RegisterSecondActivity
 * in a Bundle.
 */
package com.peltanix.science.ui.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.CheckMobileBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.SmsCodeBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UserInfoBean;
import com.peltanix.science.injector.components.DaggerRegisterFirstComponent;
import com.peltanix.science.injector.modules.RegisterFirstModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.IRequestJavaApi;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.InviteCodeIntroduceDialog;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.SpannableStringUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

/**
 * 注册第一步：手机号 邀请码
 */
public class RegisterFirstActivity extends BaseActivity<RegisterFirstPresenter>
        implements IRegisterFirstView, View.OnFocusChangeListener, View.OnTouchListener {
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.et_invite_code)
    ClearEditText mEtInviteCode;
    @BindView(R.id.tv_verification_code)
    TextView mTvGetVerificationCode;
    @BindView(R.id.tv_invite_introduce)
    TextView mTvInviteIntroduce;
    @BindView(R.id.tv_area_code)
    TextView mTvAreaCode;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.et_code)
    ClearEditText mEtCode;
    /**
     * Holds the live screen: getInstance returns null before initViews has run and after onDestroy
     * has cleared it.
     */
    public static RegisterFirstActivity instance = null;
    /**
     * The running countdown for the send-code button, or null when none runs; cancelTimer is the
     * only place that resets it to null.
     */
    private CountDownTimer mCountDownTimer;

    public static RegisterFirstActivity getInstance() {
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_first_register;
    }

    @Override
    protected void initInjector() {
        // Builds the component with this activity as the view of RegisterFirstModule, which fills
        // mPresenter; the click and focus handlers rely on it, so this must run before any of them
        // fire.
        DaggerRegisterFirstComponent.builder()
                .applicationComponent(getAppComponent())
                .registerFirstModule(new RegisterFirstModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // Published through the static field so other screens can reach this activity via
        // getInstance(); the field is cleared again in onDestroy.
        instance = this;
        mTvTitle.setOnBackClickListener(v -> finish());
        initEvent();
        KeyBordUtil.showSoftInputFromWindow(mEtInviteCode, this);// 该句打开界面就弹出键盘

    }

    /**
     * Every watcher below recomputes the next button from all three fields, so whichever field
     * changed last decides its state.
     */
    private void initEvent() {
        mTvAreaCode.setOnClickListener(this);
        mTvInviteIntroduce.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mTvGetVerificationCode.setOnClickListener(this);
        mEtInviteCode.setOnFocusChangeListener(this);
        mEtInviteCode.setOnTouchListener(this);
        mEtPhone.setOnFocusChangeListener(this);
        mEtPhone.setOnTouchListener(this);
        mEtInviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only when all three fields have text; the other two must be
                // non-blank after trimming, while the edited field only needs a non-zero raw
                // length.
                if (s.length() > 0 && !TextUtils.isEmpty(mEtPhone.getText().toString().trim()) && !TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    mTvNext.setEnabled(true);
                    mTvNext.setBackgroundResource(R.drawable.dt_common_btn_bg);
                } else {
                    mTvNext.setEnabled(false);
                    mTvNext.setBackgroundResource(R.drawable.dt_common_no_bg);
                }
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With +86 selected, the phone must be exactly 11 characters before a code can be
                // requested; 10 or 12 disables the button. Any other area code only needs
                // non-blank text.
                if (mTvAreaCode.getText().toString().trim().equals("+86")) {
                    if (s.length() == 11) {
                        mTvGetVerificationCode.setEnabled(true);
                        mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.dt_color_white));
                        mTvGetVerificationCode.setBackgroundResource(R.drawable.dt_code_selected_bg);
                    } else {
                        // Once the number can no longer be sent, any running countdown is dropped
                        // and the label goes back to its idle text.
                        cancelTimer();
                        mTvGetVerificationCode.setEnabled(false);
                        mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.dt_color_c1d6));
                        mTvGetVerificationCode.setText("获取验证码");
                        mTvGetVerificationCode.setBackgroundResource(R.drawable.dt_code_unselected_bg);
                    }
                } else {
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        mTvGetVerificationCode.setEnabled(true);
                        mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.dt_color_white));
                        mTvGetVerificationCode.setBackgroundResource(R.drawable.dt_code_selected_bg);

                    } else {
                        cancelTimer();
                        mTvGetVerificationCode.setEnabled(false);
                        mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.dt_color_c1d6));
                        mTvGetVerificationCode.setText("获取验证码");
                        mTvGetVerificationCode.setBackgroundResource(R.drawable.dt_code_unselected_bg);

                    }

                }
                // This applies the same next-button rule as the invite watcher, seen from the
                // phone field.
                if (s.length() > 0 && !TextUtils.isEmpty(mEtInviteCode.getText().toString().trim()) && !TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    mTvNext.setEnabled(true);
                    mTvNext.setBackgroundResource(R.drawable.dt_common_btn_bg);
                } else {
                    mTvNext.setEnabled(false);
                    mTvNext.setBackgroundResource(R.drawable.dt_common_no_bg);
                }
            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the other two watchers, this one needs exactly 6 characters of SMS code,
                // so 5 or 7 keeps next disabled; reaching 6 also hides the keyboard.
                if (s.length() == 6 && !TextUtils.isEmpty(mEtPhone.getText().toString().trim()) && !TextUtils.isEmpty(mEtInviteCode.getText().toString().trim())) {
                    KeyBordUtil.closeKeybord(RegisterFirstActivity.this);// 键盘收起
                    mTvNext.setEnabled(true);
                    mTvNext.setBackgroundResource(R.drawable.dt_common_btn_bg);
                } else {
                    mTvNext.setEnabled(false);
                    mTvNext.setBackgroundResource(R.drawable.dt_common_no_bg);
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void initCountDowTimer() {
        // Counts down 60 s in 1 s steps; onTick shows the whole seconds left by integer division
        // (42500 ms shows "42s重新获取") and keeps the button disabled meanwhile.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetVerificationCode.setEnabled(false);
                mTvGetVerificationCode.setText(millisUntilFinished / 1000 + "s重新获取");
            }

            @Override
            public void onFinish() {
                mTvGetVerificationCode.setEnabled(true);
                mTvGetVerificationCode.setText("获取验证码");
                // Clears the finished timer so the field reads null again for the next send.
                cancelTimer();
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void checkShareCode(CommonDataBean bean) {
        // Only a failed check reacts, by showing the server message and putting focus back on the
        // invite field; a success is silent.
        if (bean.getCode() != IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast(bean.getMessage());
            findFocus(mEtInviteCode);
        }
    }

    @Override
    public void getRegisterCode(SmsCodeBean bean) {
        // A success starts the countdown and moves focus to the SMS field. The registered-number
        // code opens the login dialog, and any other code shows the server message.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("验证码已发送");
            initCountDowTimer();
            mEtCode.setFocusable(true);
            mEtCode.setFocusableInTouchMode(true);
            mEtCode.requestFocus();
            mEtCode.findFocus();
        } else if (bean.getCode() == IRequestJavaApi.WEB_RESP_CODE_REGISTERED) {
            showRegisteredDialog();
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void checkMobileSmsCode(CommonDataBean bean) {
        // Only a server-confirmed SMS code moves on; any other reply shows a fixed error and keeps
        // the user on this screen.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // substring(1) drops the label's first character, so "+86" becomes "86"; an empty
            // label would throw here.
            String areaCode = mTvAreaCode.getText().toString().trim().substring(1);
            Bundle bundleRegister = new Bundle();
            bundleRegister.putString("shareCode", mEtInviteCode.getText().toString().trim());
            bundleRegister.putString("areaCode", areaCode);
            bundleRegister.putString("mobile", mEtPhone.getText().toString().trim());
            bundleRegister.putString("code", mEtCode.getText().toString().trim());
            startIntent(RegisterSecondActivity.class, bundleRegister);
        } else {
            ToastUtils.showToast("验证码不正确。");
        }
    }

    /**
     * These interface callbacks are left empty on this step.
     */
    @Override
    public void register(UserInfoBean bean) {

    }

    @Override
    public void loadUserSig(TxUserSigBean bean) {

    }

    @Override
    public void checkMobile(CheckMobileBean bean) {

    }

    private void showRegisteredDialog() {
        // Confirming starts one-key login and then finishes this activity, so going back does not
        // return to the registration form.
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(getString(R.string.dt_registered_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(() -> {
            networkStatusDialog.dismiss();

            // 一键登录
            OneKeyLogin oneKeyLogin = new OneKeyLogin(RegisterFirstActivity.this, 0);
            oneKeyLogin.initOneKeyLogin();
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its ticks no longer touch views after the activity is gone.
        cancelTimer();
        // The static field is cleared only while it still points at this object, so a newer
        // instance already stored there is not wiped.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * The null check plus the reset make repeated calls no-ops, which matters because onFinish,
     * the phone watcher and onDestroy all call it.
     */
    private void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the invite field has a case; focus changes on the phone field pass through with no
        // action.
        switch (v.getId()) {
            case R.id.et_invite_code:
                if (!hasFocus) {
                    // 失去焦点时校验邀请码
                    mPresenter.checkShareCode(mEtInviteCode.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_code:
                findFocus(mEtCode);
                break;
            case R.id.et_invite_code:
                findFocus(mEtInviteCode);
                break;
            case R.id.et_phone:
                findFocus(mEtPhone);
                break;
        }
        // Returning false lets the touch continue to the field's own handling after focus has been
        // forced.
        return false;
    }

    private void findFocus(ClearEditText mClearEditText) {
        // The field is made focusable, including in touch mode, before requestFocus, because a
        // view that cannot take focus ignores the request.
        mClearEditText.setFocusable(true);
        mClearEditText.setFocusableInTouchMode(true);
        mClearEditText.requestFocus();
        mClearEditText.findFocus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this new Intent; a missing or empty "code"
        // extra leaves the current area-code label unchanged.
        setIntent(intent);
        String code = intent.getStringExtra("code");
        if (!TextUtils.isEmpty(code)) mTvAreaCode.setText(code);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // This runs before the switch on every click, so the area-code label must be non-empty
        // even for clicks that don't use it.
        String areaCode = mTvAreaCode.getText().toString().trim().substring(1);
        switch (v.getId()) {
            case R.id.tv_area_code:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLogin", false);
                startIntent(AreaCodeActivity.class, bundle);
                break;
            case R.id.tv_invite_introduce:
                showInviteIntroduceDialog();
                break;
            case R.id.tv_next:
                mPresenter.checkMobileSmsCode(areaCode, mEtPhone.getText().toString().trim(), mEtCode.getText().toString().trim());
                break;
            case R.id.tv_verification_code:
                mPresenter.getRegisterCode(areaCode, mEtPhone.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    private void showInviteIntroduceDialog() {
        // Shows the invite explanation, then turns the email line inside the dialog into a
        // tap-to-copy link.
        InviteCodeIntroduceDialog inviteCodeIntroduceDialog = new InviteCodeIntroduceDialog(this);
        inviteCodeIntroduceDialog.setMessage(getString(R.string.dt_invite_introduce_str));
        inviteCodeIntroduceDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        inviteCodeIntroduceDialog.show();
        inviteCodeIntroduceDialog.setYesOnclickListener(inviteCodeIntroduceDialog::dismiss);

        // 界面添加邮箱复制功能
        TextView tvEmail = inviteCodeIntroduceDialog.findViewById(R.id.tv_email_address);
        tvEmail.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the span would
        // only be drawn.
        tvEmail.setMovementMethod(LinkMovementMethod.getInstance());
        // Turning off long click leaves the span's tap as the only interaction on this line.
        tvEmail.setLongClickable(false);
        String string = "service@mail.example";
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 点击文本 复制到粘贴板
                ShareUtils.copyContentToClipboard(RegisterFirstActivity.this, string);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The span is drawn in the app's link color with no underline.
                ds.setColor(getResources().getColor(R.color.dt_color_0f3));
                ds.setUnderlineText(false);
            }
        };
        // The span covers the whole string, from 0 to its length, and the result is set on the
        // TextView.
        SpannableStringUtils.getInstance()
                .setString(string)
                .addClickSpan(0, string.length(), clickableSpan)
                .loadView(tvEmail);
    }
}
