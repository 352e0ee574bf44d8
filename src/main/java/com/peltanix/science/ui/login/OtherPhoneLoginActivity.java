/*
 * Drives phone-number login with an SMS code. The presenter is injected in initViews; tapping "get
 * code" or "login" rebuilds the component with the current phone (and code) and calls the
 * presenter, whose replies come back through loadCodeData, loadLoginData, loadUserSig,
 * getUserPreferenceNum and h5Url. A successful login either sends the user to fill in personal
 * info, or fetches a cloud user signature, logs in through ProfileManager, stores the profile and
 * finally checks preference tags to finish or open preference setup. Text watchers keep the code
 * and login buttons enabled only for acceptable input. A countdown timer throttles re-requests and
 * is cancelled on destroy or when the phone becomes invalid.
 */
package com.peltanix.science.ui.login;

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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.SmsCodeBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UserInfoBean;
import com.peltanix.science.bean.UserModel;
import com.peltanix.science.bean.UserPreferenceNumBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerPhoneEmailLoginComponent;
import com.peltanix.science.injector.modules.PhoneEmailLoginModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.H5Bean;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.IRequestJavaApi;
import com.peltanix.science.ui.register.AreaCodeActivity;
import com.peltanix.science.ui.register.RegisterSixActivity;
import com.peltanix.science.ui.register.SetDemandPreferenceActivity;
import com.peltanix.science.ui.register.SettingPersonalInfo;
import com.peltanix.science.utils.DisableAccountDialog;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.SPUtil;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.SpannableStringUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

/**
 * 其他的手机号登录
 */
public class OtherPhoneLoginActivity extends BaseActivity<PhoneEmailPresenter>
        implements IPhoneEmailView, TextWatcher {

        /**
         * Views bound by the generated view binding; they are non-null only between binding and
         * unbind.
         */
        @BindView(R.id.tv_title)
        TitleView      mTvTitle;
        @BindView(R.id.tv_login)
        TextView       mTvLogin;
        @BindView(R.id.tv_verification_code)
        TextView       mTvGetVerificationCode;
        @BindView(R.id.et_phone)
        EditText       mEtPhone;
        @BindView(R.id.et_code)
        EditText       mEtCode;
        @BindView(R.id.tv_agreement)
        TextView       mTvAgreement;
        @BindView(R.id.tv_register)
        TextView       mTvRegister;
        @BindView(R.id.tv_area_code)
        TextView mTvAreaCode;
        @BindView(R.id.iv_agreement)
        ImageView      mIvAgreement;
        @BindView(R.id.ll_icon_agree)
        LinearLayout   mLlIconAgree;
        /**
         * Null whenever no countdown is running; cancelTimer relies on this to be safe to call
         * repeatedly.
         */
        private CountDownTimer      mCountDownTimer;
        /**
         * Launch reason read from the extras, compared against the kicked-out and disabled
         * response codes to pick a dialog.
         */
        private int type;
        /**
         * token, userId and the identity fields are filled by loadLoginData and read later by
         * loadUserSig and getUserPreferenceNum, so they only hold meaningful values after a
         * successful login response.
         */
        private String token;
        private String userId;
        private String code;
        private String identityType;
        private String identityName;
        private String real_name;
        /**
         * 0 or 1, set by the agreement link that was tapped just before h5Url is requested, and
         * read in the h5Url callback to choose which page to open.
         */
        private int    index;
    
        /**
         * Set to the latest created instance in initViews so other code can reach this screen
         * through getInstance.
         */
        public static OtherPhoneLoginActivity instance = null;
    
        public static OtherPhoneLoginActivity getInstance() {
            return instance;
        }
    
        @Override
        protected int attachLayoutRes() {
            return R.layout.activity_other_phone_login;
        }
    
        @Override
        protected void initInjector() {
            // Initial injection with empty phone and code; the click handler injects again with
            // real input before each request.
            DaggerPhoneEmailLoginComponent
                    .builder()
                    .applicationComponent(getAppComponent())
                    .phoneEmailLoginModule(new PhoneEmailLoginModule(this, "", ""))
                    .build()
                    .inject(this);
        }
    
        @Override
        protected void initViews() {
    
            instance = this;
    
            // The launching intent must carry an extras bundle, since getInt is called on it
            // directly.
            Bundle extras = getIntent().getExtras();
            type = extras.getInt("type", 0);
            //账号被踢出
            if (type == IRequestApi.WEB_RESP_CODE_KILL_TOKEN  && !ProfileManager.getInstance().getIsKilledOk()){
                showToastDialog();
                // 账号被封
            }else if (type == IRequestApi.WEB_RESP_CODE_DISABLE_TOKEN && !ProfileManager.getInstance().getIsDisableOk()){
                showDisableToastDialog();
            }
    
            // Hides the soft keyboard first, then finishes after 200 ms so the keyboard can close
            // before the screen goes away.
            mTvTitle.setOnBackClickListener(v -> {
                if (KeyBordUtil.isSoftInputShow(OtherPhoneLoginActivity.this)) {
                    KeyBordUtil.closeKeybord(OtherPhoneLoginActivity.this);
                }
                new Handler().postDelayed(this::finish, 200);
            });
    
            mEtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
            mEtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            mTvLogin.setText("登录");
    
            // Character ranges 7–13 and 14–22 of the agreement string become the two clickable
            // links; they must match the text of R.string.user_xy.
            SpannableStringUtils
                    .getInstance()
                    .setString(getString(R.string.user_xy))
                    .addClickSpan(7, 13, clickableSpan1)
                    .addClickSpan(14, 22, clickableSpan2)
                    .loadView(mTvAgreement);
    
            initEvent();
        }
    
        /**
         * First link: records index 0 (user agreement) and asks the presenter for the page URLs;
         * h5Url opens the page.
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
         * Second link: records index 1 (privacy policy) before the same URL request.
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
        protected void updateViews(boolean isRefresh) {
    
        }
    
        private void initEvent() {
            mTvGetVerificationCode.setOnClickListener(onClickListener);
            mTvLogin.setOnClickListener(onClickListener);
            mTvRegister.setOnClickListener(onClickListener);
            mTvAreaCode.setOnClickListener(onClickListener);
            // The checkbox image ignores taps itself; its selected state is toggled only through
            // the surrounding layout and is read as consent at login.
            mIvAgreement.setEnabled(false);
            mIvAgreement.setClickable(false);
            mLlIconAgree.setOnClickListener(onClickListener);
    
            // A transparent highlight and LinkMovementMethod let the spans take clicks without a
            // visible press colour.
            mTvAgreement.setHighlightColor(Color.TRANSPARENT);
            mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            mTvAgreement.setLongClickable(false);
    
            mEtPhone.addTextChangedListener(this);
            mEtCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
    
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
    
                @Override
                public void afterTextChanged(Editable s) {
                    // Exactly six characters enables login and hides the keyboard; e.g. deleting
                    // one digit from "123456" disables the button again.
                    if (s.length() == 6) {
                        KeyBordUtil.closeKeybord(OtherPhoneLoginActivity.this);
                        mTvLogin.setEnabled(true);
                        mTvLogin.setBackgroundResource(R.drawable.dt_common_btn_bg);
                    } else {
                        mTvLogin.setEnabled(false);
                        mTvLogin.setBackgroundResource(R.drawable.dt_common_no_bg);
                    }
                }
            });
        }
    
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
        }
    
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
    
        }
    
        /**
         * Enables "get code" depending on the area code: "+86" needs exactly 11 characters, any
         * other area code needs only non-blank text.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (mTvAreaCode.getText().toString().trim().equals("+86")){
                if (s.length() == 11) {
                    mTvGetVerificationCode.setEnabled(true);
                    mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.dt_color_white));
                    mTvGetVerificationCode.setBackgroundResource(R.drawable.dt_code_selected_bg);
                } else {
                    // Once the number is no longer valid, any running countdown is dropped and the
                    // button returns to its idle label.
                    cancelTimer();
                    mTvGetVerificationCode.setEnabled(false);
                    mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.dt_color_c1d6));
                    mTvGetVerificationCode.setText("获取验证码");
                    mTvGetVerificationCode.setBackgroundResource(R.drawable.dt_code_unselected_bg);
                }
            }else {
                if (!TextUtils.isEmpty(s.toString().trim())){
                    mTvGetVerificationCode.setEnabled(true);
                    mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.dt_color_white));
                    mTvGetVerificationCode.setBackgroundResource(R.drawable.dt_code_selected_bg);
                }else {
                    cancelTimer();
                    mTvGetVerificationCode.setEnabled(false);
                    mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.dt_color_c1d6));
                    mTvGetVerificationCode.setText("获取验证码");
                    mTvGetVerificationCode.setBackgroundResource(R.drawable.dt_code_unselected_bg);
                }
            }
    
        }
    
        private final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Strips the first character of the area code label, e.g. "+86" becomes "86"; the
                // label must hold at least one character.
                String areaCode = mTvAreaCode.getText().toString().trim().substring(1);
                switch (v.getId()) {
                    case R.id.tv_verification_code:
                        // Rebuilds the component with the trimmed phone and an empty code and
                        // injects again, so the objects used by getPhoneCode are created from the
                        // current input.
                        DaggerPhoneEmailLoginComponent
                                .builder()
                                .applicationComponent(getAppComponent())
                                .phoneEmailLoginModule(new PhoneEmailLoginModule(OtherPhoneLoginActivity.this,mEtPhone.getText().toString().trim(),""))
                                .build()
                                .inject(OtherPhoneLoginActivity.this);
                        mPresenter.getPhoneCode(areaCode);
                        break;
                    case R.id.tv_login:
                        KeyBordUtil.closeKeybord(OtherPhoneLoginActivity.this);
                        // Login proceeds only when the agreement icon is selected; otherwise a
                        // privacy reminder is shown.
                        if (mIvAgreement.isSelected()) {
                            // Injects with both phone and code before mobileLogin, for the same
                            // reason as the code request.
                            DaggerPhoneEmailLoginComponent
                                    .builder()
                                    .applicationComponent(getAppComponent())
                                    .phoneEmailLoginModule(new PhoneEmailLoginModule(OtherPhoneLoginActivity.this,mEtPhone.getText().toString().trim(),mEtCode.getText().toString().trim()))
                                    .build()
                                    .inject(OtherPhoneLoginActivity.this);
                            mPresenter.mobileLogin(areaCode);
                        } else {
                            ToastUtils.showToast(getResources().getString(R.string.dt_privacy_str));
                        }
                        break;
                    case R.id.tv_register:
                        startIntent(RegisterSixActivity.class);
                        break;
                    case R.id.tv_area_code:
                        // type 1 is passed to the area code picker; the chosen code comes back
                        // through onNewIntent.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type",1);
                        startIntent(AreaCodeActivity.class,bundle);
                        break;
                    case R.id.ll_icon_agree:
                        mIvAgreement.setSelected(!mIvAgreement.isSelected());
                        break;
                    default:
                        break;
                }
            }
        };
    
        private void initCountDowTimer() {
            // Counts down 60 s in 1 s ticks; e.g. millisUntilFinished 45300 shows "45s重新获取",
            // because integer division drops the remainder.
            mCountDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mTvGetVerificationCode.setEnabled(false);
                    mTvGetVerificationCode.setText(millisUntilFinished / 1000 + "s重新获取");
                }
    
                @Override
                public void onFinish() {
                    // Re-enables the button and clears the field so a new countdown can start.
                    mTvGetVerificationCode.setEnabled(true);
                    mTvGetVerificationCode.setText("获取验证码");
                    cancelTimer();
                }
            }.start();
        }
    
        /**
         * Cancels the countdown so its callbacks stop touching views after the activity is gone.
         */
        @Override
        protected void onDestroy() {
            super.onDestroy();
            cancelTimer();
        }
    
        private void cancelTimer() {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
        }
        /**
         * Both the success code and the kicked-out code are treated as a login. With an identity
         * type and non-empty real name it continues to the cloud signature; otherwise it opens
         * personal-info setup and finishes. A null data block on these codes does nothing.
         */
        @Override
        public void loadLoginData(UserInfoBean userInfoBean) {
            if (userInfoBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS || userInfoBean.getCode() == IRequestApi.WEB_RESP_CODE_KILL_TOKEN) {
                if (userInfoBean.getData() != null) {
                    token = userInfoBean.getData().getToken();
                    userId = userInfoBean.getData().getUserId();
                    if (userInfoBean.getData().getIdentityType() != null && !TextUtils.isEmpty(userInfoBean.getData().getReanName())) {
                        identityType = String.valueOf(userInfoBean.getData().getIdentityType());
                        identityName = userInfoBean.getData().getIdentityName();
                        real_name = userInfoBean.getData().getReanName();
                        mPresenter.getTxCloudUserSig(userId);
                    } else {
                        //个人信息
                        Bundle bundle = new Bundle();
                        bundle.putString("token", token);
                        // userId must be a decimal integer string here, since Integer.parseInt
                        // throws otherwise.
                        bundle.putInt("userId", Integer.parseInt(userId));
                        bundle.putString("realName", userInfoBean.getData().getReanName());
                        startIntent(SettingPersonalInfo.class, bundle);
                        finish();
                    }
                }
            }else if (userInfoBean.getCode() == IRequestApi.WEB_RESP_CODE_DISABLE_TOKEN){
                showDisableToastDialog();
            }else if (userInfoBean.getCode() == IRequestApi.WEB_RESP_CODE_NO_REGISTER || userInfoBean.getCode() == IRequestApi.WEB_RESP_CODE_NO_THROUGH){
                ToastUtils.showToastLong(getString(R.string.dt_no_register_str));
            }else if (userInfoBean.getCode() == IRequestJavaApi.WEB_RESP_CODE_CHECKING){
                ToastUtils.showToastLong(getString(R.string.dt_register_checking_str));
            }
            else{
                ToastUtils.showToast(userInfoBean.getMessage());
            }
        }
    
        /**
         * On success it starts the countdown and moves focus to the code field; other codes map to
         * a disabled dialog, a not-registered or under-review toast, or the server message. A null
         * response is ignored.
         */
        @Override
        public void loadCodeData(SmsCodeBean smsCode) {
            if (smsCode != null) {
                if (smsCode.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                    ToastUtils.showToast("验证码已发送");
                    initCountDowTimer();
                    mEtCode.setFocusable(true);
                    mEtCode.setFocusableInTouchMode(true);
                    mEtCode.requestFocus();
                    mEtCode.findFocus();
                }else if (smsCode.getCode() == IRequestApi.WEB_RESP_CODE_DISABLE_TOKEN){
                    showDisableToastDialog();
                }else if (smsCode.getCode() == IRequestApi.WEB_RESP_CODE_NO_REGISTER || smsCode.getCode() == IRequestApi.WEB_RESP_CODE_NO_THROUGH){
                    ToastUtils.showToastLong(getString(R.string.dt_no_register_str));
                }else if (smsCode.getCode() == IRequestJavaApi.WEB_RESP_CODE_CHECKING){
                    ToastUtils.showToastLong(getString(R.string.dt_register_checking_str));
                }
                else{
                    ToastUtils.showToast(smsCode.getMessage());
                }
            }
        }
    
        /**
         * Last step of login: with at least one preference tag it broadcasts 708 and finishes;
         * with zero tags it opens preference setup as a new registration, passing the stored
         * token.
         */
        @Override
        public void getUserPreferenceNum(UserPreferenceNumBean userPreferenceNumBean) {
            if (userPreferenceNumBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                if (userPreferenceNumBean.getData() != null) {
                    if (userPreferenceNumBean.getData().getTagsNum() > 0) {
                       sendBroadcast(708);
                        finish();
                    } else {
                        //设置偏好设置
                        Bundle bundle = new Bundle();
                        bundle.putString("token", token);
                        bundle.putBoolean("isRegister", true);
                        startIntent(SetDemandPreferenceActivity.class, bundle);
                    }
                }
            } else {
                ToastUtils.showToast(userPreferenceNumBean.getMessage());
            }
    
        }
    
        /**
         * Builds the user model from the signature and the fields saved in loadLoginData, then
         * logs in through ProfileManager. Only in onSuccess are token, user id, phone and identity
         * stored, after which the preference count is requested.
         */
        @Override
        public void loadUserSig(TxUserSigBean txUserSigBean) {
            if (txUserSigBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                UserModel mUserModel = new UserModel();
                mUserModel.userId = userId;
                mUserModel.userSig = txUserSigBean.getData().getUser_sig();
                mUserModel.userName = real_name;
                ProfileManager.getInstance().login(
                        mUserModel,
                        new ProfileManager.ActionCallback() {
                            @Override
                            public void onSuccess() {
                                ProfileManager.getInstance().setToken(token);
                                ProfileManager.getInstance().setUserId(userId);
                                ProfileManager.getInstance().setPhone(mEtPhone.getText().toString().trim());
                                ProfileManager.getInstance().setPerIdentityName(identityName);
                                ProfileManager.getInstance().setPerIdentityType(identityType);
                                // Identity type "1" stores contacts tab index 1, any other value
                                // stores 0; the two refresh flags are also set to 1.
                                if (ProfileManager.getInstance().getPerIdentityType().equals("1")) {
                                    SPUtil.put(OtherPhoneLoginActivity.this, "contacts_select_index", 1);
                                } else {
                                    SPUtil.put(OtherPhoneLoginActivity.this, "contacts_select_index", 0);
                                }
                                SPUtil.put(OtherPhoneLoginActivity.this, "contacts_refresh_status", 1);
                                SPUtil.put(OtherPhoneLoginActivity.this, "contacts_refresh_status_chance", 1);
                                ProfileManager.getInstance().setUserModel(mUserModel);
                                mPresenter.getUserPreferenceNum(token);
                        if (KeyBordUtil.isSoftInputShow(OtherPhoneLoginActivity.this)) {
                            KeyBordUtil.closeKeybord(OtherPhoneLoginActivity.this);
                        }
                            }
    
                            @Override
                            public void onFailed(int code, String error) {
                                ToastUtils.showToast(error);
                            }
                        });
            } else {
                ToastUtils.showToast(txUserSigBean.getMessage());
            }
        }
        /**
         * Uses index from the most recent link tap to open either the user agreement or the
         * privacy policy URL in the web view; non-success responses are ignored.
         */
        @Override
        public void h5Url(H5Bean h5Bean) {
            if (h5Bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){
                Intent intent = new Intent(this, WebViewActivity.class);
                if (index == 0){
                    intent.putExtra("intent_title",  "用户协议");
                    intent.putExtra("intent_url", h5Bean.getData().getUseProtocolUrl());
                    intent.putExtra("intent_type", 2);
                }else {
                    intent.putExtra("intent_title", "用户隐私政策");
                    intent.putExtra("intent_url", h5Bean.getData().getPrivacyUrl());
                    intent.putExtra("intent_type", 2);
                }
                startActivity(intent);
            }
        }
    
    
        @Override
        protected void onReceiveBroadcast(int code, Bundle bundle) {
            super.onReceiveBroadcast(code, bundle);
        }
    
        //踢出用户
        private void showToastDialog() {
            NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
            networkStatusDialog.setMessage(getString(R.string.kill_token));
            networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
            networkStatusDialog.show();
            networkStatusDialog.setYesOnclickListener(new NetworkStatusDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    networkStatusDialog.dismiss();
                }
            });
        }
    
        /**
         * Dialog for a disabled account; tapping the address text copies its trimmed content to
         * the clipboard.
         */
        private void showDisableToastDialog() {
            DisableAccountDialog disableAccountDialog = new DisableAccountDialog(this);
            disableAccountDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
            disableAccountDialog.show();
            disableAccountDialog.setYesOnclickListener(disableAccountDialog::dismiss);
            TextView mTvEmailAddress = disableAccountDialog.findViewById(R.id.tv_email_address);
            mTvEmailAddress.setOnClickListener(v -> {
                ShareUtils.copyContentToClipboard(OtherPhoneLoginActivity.this,mTvEmailAddress.getText().toString().trim());
            });
        }
    
        /**
         * Stores the new intent and, if its "code" extra is non-empty, replaces the area code
         * label, which afterTextChanged and the click handler then read.
         */
        @Override
        protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            setIntent(intent);
            code = intent.getStringExtra("code");
            if (!TextUtils.isEmpty(code)) {
                mTvAreaCode.setText(code);
            }
        }

}
