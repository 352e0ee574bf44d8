/*
 * Drives the phone-number registration screen: the user picks an area code, enters a phone number,
 * requests an SMS code, types the code, accepts the agreement and registers. Text watchers on the
 * two fields decide when the send and register buttons are enabled, and a 60-second CountDownTimer
 * limits resending. Each network step goes through RegisterSixPresenter and comes back through the
 * IRegisterSixView callbacks. A successful code check triggers register, and a successful register
 * moves on to SettingPersonalInfo. When the phone field loses focus, the number is checked for an
 * existing registration. The areaCode and index fields carry state from clicks to the later
 * callbacks.
 */
package com.peltanix.science.ui.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.CheckMobileBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.RegisterSixBean;
import com.peltanix.science.bean.SmsCodeBean;
import com.peltanix.science.injector.components.DaggerRegisterSixComponent;
import com.peltanix.science.injector.modules.RegisterSixModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.H5Bean;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.IRequestJavaApi;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.login.WebViewActivity;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.SpannableStringUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

/**
 * 登录注册页
 */

public class RegisterSixActivity extends BaseActivity<RegisterSixPresenter> implements View.OnFocusChangeListener, View.OnTouchListener, IRegisterSixView, TextWatcher {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    @BindView(R.id.tv_verification_code)
    TextView mTvGetVerificationCode;

    /**
     * Null whenever no resend countdown is running. cancelTimer both stops the timer and clears
     * this field, so a null check shows whether a countdown is live.
     */
    private CountDownTimer mCountDownTimer;
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.et_code)
    ClearEditText mEtCode;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_area_code)
    TextView mTvAreaCode;
    @BindView(R.id.iv_agreement)
    ImageView mIvAgreement;
    @BindView(R.id.ll_icon_agree)
    LinearLayout mLlIconAgree;
    /**
     * Records which agreement link was tapped last: 0 picks the user-protocol URL and 1 picks the
     * privacy URL when getH5Url answers. It is written before the h5Url request, so a second tap
     * before the reply changes which page opens.
     */
    private int index = 0;
    /**
     * Holds the area code without its first character and is captured on every click in
     * onClickListener. checkMobileSmsCode reuses this captured value for the register call, so an
     * area code change after the register click is not seen.
     */
    private String areaCode;

    /**
     * Opens the user-protocol page. It sets index before asking the presenter for the page URLs,
     * and it draws the link in the app colour with no underline.
     */
    ClickableSpan clickableSpan1 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            index = 0;
            mPresenter.h5Url();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.dt_color_9500));
            ds.setUnderlineText(false);
        }
    };

    /**
     * Works like clickableSpan1 but sets index to 1, which opens the privacy page.
     */
    ClickableSpan clickableSpan2 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            index = 1;
            mPresenter.h5Url();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.dt_color_9500));
            ds.setUnderlineText(false);
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_register_six;
    }

    @Override
    protected void initInjector() {
        // Builds the Dagger component from the application component and a RegisterSixModule that
        // holds this activity, then injects this activity's fields.
        DaggerRegisterSixComponent
                .builder()
                .applicationComponent(getAppComponent())
                .registerSixModule(new RegisterSixModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void initViews() {
        // Back closes the soft keyboard first if it is showing. Finishing is then posted 200 ms
        // later instead of happening at once.
        mTvTitle.setOnBackClickListener((view) -> {
            if (KeyBordUtil.isSoftInputShow(RegisterSixActivity.this)) {
                KeyBordUtil.closeKeybord(RegisterSixActivity.this);
            }
            new Handler().postDelayed(this::finish, 200);
        });
        //默认直接弹出键盘
        KeyBordUtil.showSoftInputFromWindow(mEtPhone, this);
        mEtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        mEtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The two click spans cover the character ranges 7–13 and 14–22 of the user_xy text. These
        // offsets must change together with that string, or taps will land on the wrong words.
        SpannableStringUtils.getInstance()
                .setString(getString(R.string.user_xy))
                .addClickSpan(7, 13, clickableSpan1)
                .addClickSpan(14, 22, clickableSpan2)
                .loadView(mTvAgreement);

        initEvent();
    }

    private void initEvent() {
        mTvGetVerificationCode.setOnClickListener(onClickListener);
        mTvRegister.setOnClickListener(onClickListener);
        mTvAreaCode.setOnClickListener(onClickListener);
        // The agreement image ignores taps itself. Its selected state is toggled only through the
        // surrounding ll_icon_agree layout, and that selected state is what the register click
        // checks.
        mIvAgreement.setEnabled(false);
        mIvAgreement.setClickable(false);
        mLlIconAgree.setOnClickListener(onClickListener);
        mEtPhone.setOnFocusChangeListener(this);
        mEtPhone.setOnTouchListener(this);
        mTvAgreement.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        // LinkMovementMethod is what lets the ClickableSpans receive taps. Long-click is turned
        // off on the same text.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setLongClickable(false);
        mEtPhone.addTextChangedListener(this); //手机号监听
        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters enable the register button and close the keyboard; any
                // other length, shorter or longer, disables it. For example, typing "12345" leaves
                // it disabled, and the sixth digit enables it.
                if (s.length() == 6) {
                    KeyBordUtil.closeKeybord(RegisterSixActivity.this);
                    mTvRegister.setEnabled(true);
                    mTvRegister.setBackgroundResource(R.drawable.dt_common_btn_bg);
                } else {
                    mTvRegister.setEnabled(false);
                    mTvRegister.setBackgroundResource(R.drawable.dt_common_no_bg);
                }
            }
        });

    }

    /**
     * One handler serves the four clickable views. Before the switch, every click reads the area
     * code label and drops its first character, so "+86" becomes "86", and stores the result in
     * areaCode for the later register call.
     */
    private final View.OnClickListener onClickListener = v -> {
        String str = mTvAreaCode.getText().toString().trim();
         areaCode = str.substring(1);
        switch (v.getId()) {
            case R.id.tv_verification_code:
                mPresenter.getRegisterCode(areaCode, mEtPhone.getText().toString().trim());
                break;
            case R.id.tv_register:
                // Register verifies the SMS code first, and only a successful check in
                // checkMobileSmsCode leads on to the register request. If the agreement is not
                // selected, only a toast is shown.
                KeyBordUtil.closeKeybord(RegisterSixActivity.this);
                if (mIvAgreement.isSelected()) {
                    mPresenter.checkMobileSmsCode(areaCode, mEtPhone.getText().toString().trim(), mEtCode.getText().toString().trim());
                } else {
                    ToastUtils.showToast(getResources().getString(R.string.dt_privacy_str));
                }
                break;
            case R.id.tv_area_code:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                RegisterSixActivity.this.startIntent(AreaCodeActivity.class,bundle);
                break;
            case R.id.ll_icon_agree:
                mIvAgreement.setSelected(!mIvAgreement.isSelected());
                break;
            default:
                break;
        }
    };


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // With the "+86" area code, the send-code button is enabled only when the phone text is
        // exactly 11 characters long. With any other area code, any non-blank input enables it.
        // Leaving the valid state cancels a running countdown and resets the label, so an edited
        // number can request a code without waiting.
        if (mTvAreaCode.getText().toString().trim().equals("+86")) {
            if (s.length() == 11) {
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
    }

    private void initCountDowTimer() {
        // Counts down 60 seconds, ticking once per second, and the label shows the whole seconds
        // left: 42,300 ms left gives 42. onTick keeps the button disabled even if the phone
        // watcher enables it. onFinish re-enables the button and clears mCountDownTimer.
        mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvGetVerificationCode.setEnabled(false);
                mTvGetVerificationCode.setText((millisUntilFinished / 1000) + "s重新获取");
            }

            @Override
            public void onFinish() {
                mTvGetVerificationCode.setEnabled(true);
                mTvGetVerificationCode.setText("获取验证码");
                cancelTimer();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps its callbacks from updating the views after the activity
        // is destroyed.
        cancelTimer();
    }

    private void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent. A non-empty "code" extra
        // replaces the area code label, which the click and focus handlers read with its first
        // character dropped.
        setIntent(intent);
        String code = intent.getStringExtra("code");
        if (!TextUtils.isEmpty(code)) {
            mTvAreaCode.setText(code);
        }
    }

    /**
     * Moves focus to the code field whether or not the send succeeded. Only a success code starts
     * the resend countdown; otherwise the server message is shown as a toast.
     */
    @Override
    public void getRegisterCode(SmsCodeBean bean) {
        //让验证码输入框获取焦点
        mEtCode.setFocusable(true);
        mEtCode.setFocusableInTouchMode(true);
        mEtCode.requestFocus();
        mEtCode.findFocus();

        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("验证码已发送");
            initCountDowTimer();
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void checkMobileSmsCode(CommonDataBean bean) {
        // A successful SMS check registers with the stored areaCode, reading the phone and code
        // fields again at this moment.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            //去注册
            mPresenter.register(areaCode, mEtPhone.getText().toString().trim(), mEtCode.getText().toString().trim());
        } else {
            ToastUtils.showToast("验证码不正确。");
        }
    }

    @Override
    public void register(RegisterSixBean bean) {
        // Success with data passes the token, userId and name to SettingPersonalInfo and closes
        // this screen, while success without data does nothing. A failure shows its message unless
        // the code is WEB_RESP_CODE_REGISTERED, which is left silent.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("token", bean.getData().getToken());
                bundle.putInt("userId", bean.getData().getUserId());
                bundle.putString("realName", bean.getData().getReanName());
                startIntent(SettingPersonalInfo.class, bundle);
                finish();
            }
        } else if (bean.getCode() != IRequestJavaApi.WEB_RESP_CODE_REGISTERED) {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void checkMobile(CheckMobileBean bean) {
        // Runs after the phone field loses focus. An already-registered number brings up a dialog
        // offering one-key login. A format error shows a toast and puts focus back on the phone
        // field. Any other code changes nothing.
        if (bean.getCode() == IRequestJavaApi.WEB_RESP_CODE_REGISTERED) {//手机号已注册。
            showCheckMobileDialog();
        } else if (bean.getCode() == IRequestJavaApi.WEB_RESP_CODE_MOBILE_FORMAT_ERROR) {
            ToastUtils.showToast(bean.getMessage());
            findFocus(mEtPhone);
        }
    }

    @Override
    public void getH5Url(H5Bean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            Intent intent = new Intent(this, WebViewActivity.class);
            if (index == 0) {
                intent.putExtra("intent_title", "用户协议");
                intent.putExtra("intent_url", bean.getData().getUseProtocolUrl());
                intent.putExtra("intent_type", 2);
            } else {
                intent.putExtra("intent_title", "用户隐私政策");
                intent.putExtra("intent_url", bean.getData().getPrivacyUrl());
                intent.putExtra("intent_type", 2);
            }
            startActivity(intent);
        }
    }

    /**
     * Confirming the dialog starts one-key login and finishes this activity. No cancel handler is
     * set here.
     */
    private void showCheckMobileDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(getString(R.string.dt_registered_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(() -> {
            networkStatusDialog.dismiss();
            //调起一键登录
            OneKeyLogin oneKeyLogin = new OneKeyLogin(RegisterSixActivity.this, 0);
            oneKeyLogin.initOneKeyLogin();
            finish();
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only losing focus on the phone field triggers the mobile check. The area code is
        // computed into a local variable here, so the areaCode field is not updated.
        switch (v.getId()) {
            case R.id.et_phone:
                if (!hasFocus) {
                    String areaCode = mTvAreaCode.getText().toString().trim().substring(1);
                    mPresenter.checkMobile(areaCode, mEtPhone.getText().toString().trim());
                }
        }
    }

    /**
     * Returning false leaves the touch to the field's own handling. This method only makes sure
     * the touched field is focusable and has focus.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_phone:
                findFocus(mEtPhone);
                break;
            case R.id.et_code:
                findFocus(mEtCode);
                break;
        }
        return false;
    }


    /**
     * Sets both focusable flags before calling requestFocus, because requestFocus has no effect on
     * a view that is not focusable.
     */
    private void findFocus(ClearEditText mClearEditText) {
        mClearEditText.setFocusable(true);
        mClearEditText.setFocusableInTouchMode(true);
        mClearEditText.requestFocus();
        mClearEditText.findFocus();
    }
}
