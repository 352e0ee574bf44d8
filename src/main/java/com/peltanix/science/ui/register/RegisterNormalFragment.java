/*
 * Runs a registration form with area code, phone, SMS code, real name, unit, position, an optional
 * invite code and an agreement toggle. Text watchers on each field enable Next only while every
 * required field has text, and the phone watcher also controls the get-code button. Clicks and
 * focus loss call the injected presenter, whose replies return through the IRegisterFirstView
 * callbacks in a fixed chain: SMS code check, then registerByShareCode, then register stores the
 * token and user id and asks for a user signature, then loadUserSig logs in through ProfileManager
 * and closes the registration screens. The areaCode field is refreshed on every click, and later
 * callbacks reuse the value from the last click.
 */
package com.peltanix.science.ui.register;

import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.CheckMobileBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.SmsCodeBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UserInfoBean;
import com.peltanix.science.bean.UserModel;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerRegisterNormalComponent;
import com.peltanix.science.injector.modules.RegisterNormalModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.net.H5Bean;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.IRequestJavaApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.article.SoftKeyBoardListener;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.login.OtherPhoneLoginActivity;
import com.peltanix.science.ui.login.WebViewActivity;
import com.peltanix.science.utils.InviteCodeIntroduceDialog;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.SpannableStringUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 普通注册
 */
public class RegisterNormalFragment extends BaseFragment<RegisterFirstPresenter> implements IRegisterFirstView, View.OnFocusChangeListener, View.OnTouchListener {
    /**
     * Creates the fragment with no arguments; all state is built in initViews and by later user
     * input.
     */
    public static RegisterNormalFragment newInstance() {
        return new RegisterNormalFragment();
    }

    @BindView(R.id.sv)
    NestedScrollView mSv;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_area_code)
    TextView mTvAreaCode;
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.et_code)
    ClearEditText mEtCode;
    @BindView(R.id.tv_verification_code)
    TextView mTvGetVerificationCode;
    @BindView(R.id.iv_agreement)
    ImageView mIvAgreement;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.ll_icon_agree)
    LinearLayout mLlIconAgree;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.et_invite_code)
    ClearEditText mEtInviteCode;
    @BindView(R.id.tv_invite_introduce)
    TextView mTvInviteIntroduce;
    @BindView(R.id.fl_register)
    FrameLayout mFlRegister;
    @BindView(R.id.et_real_name)
    ClearEditText mEtRealName;
    @BindView(R.id.et_unit_name)
    ClearEditText mEtUnitName;
    @BindView(R.id.et_position)
    ClearEditText mEtPosition;
    /**
     * Holds a countdown only while one is running; cancelTimer cancels it and sets it back to
     * null, so a null value means no countdown is active.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Records which agreement link was tapped last (0 for the user agreement, 1 for the privacy
     * policy), so h5Url can pick the page when its asynchronous reply arrives.
     */
    private int index;
    /**
     * Holds the name from the register reply until loadUserSig copies it into the UserModel.
     */
    private String real_name;
    /**
     * Holds the area code text minus its first character, for example "+86" becomes "86". It is
     * set at the top of onClick, so checkMobileSmsCode sends the value read when Next was clicked.
     */
    private String areaCode;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_normal_register;
    }

    @Override
    protected void initInjector() {
        // Builds the Dagger component with a module bound to this fragment as the view, then
        // injects this fragment's fields.
        DaggerRegisterNormalComponent.builder()
                .applicationComponent(getAppComponent())
                .registerNormalModule(new RegisterNormalModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing focus on a field that holds it fires onFocusChange with hasFocus false, so
        // returning to this screen with the phone or invite field focused sends the same server
        // check as leaving that field by hand.
        clearFocusEvent();
    }

    private void clearFocusEvent() {
        mEtInviteCode.clearFocus();
        mEtPhone.clearFocus();
    }

    @Override
    protected void initViews() {
        // This screen does not use the refresh layout, so it starts hidden.
        mSmartRefreshLayout.setVisibility(View.GONE);
        setSoftKeyBoardListener();
        // Characters 7 to 13 and 14 to 22 of the R.string.user_xy text become the two links. If
        // that string is reworded, these offsets must be moved to match.
        SpannableStringUtils.getInstance().setString(getString(R.string.user_xy))
                .addClickSpan(7, 13, clickableSpan1)
                .addClickSpan(14, 22, clickableSpan2)
                .loadView(mTvAgreement);
        initEvent();
    }

    private void h5Url() {
        // Fetches the page addresses again on every link tap. An error reply, or a reply without
        // the success code, opens nothing and tells the user nothing.
        RetrofitService.h5Url().subscribe(new Observer<H5Bean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(H5Bean bean) {
                if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    // Index picks both the title and the address; the intent type is 2 in both
                    // branches.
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

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * First link: sets index to 0 before the fetch, so the reply opens the user agreement.
     */
    ClickableSpan clickableSpan1 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            index = 0;
            h5Url();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link text in the app color with no underline, instead of the default link
            // style.
            ds.setColor(getResources().getColor(R.color.dt_color_9500));
            ds.setUnderlineText(false);
        }
    };
    /**
     * Second link: sets index to 1, so the reply opens the privacy policy.
     */
    ClickableSpan clickableSpan2 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            index = 1;
            h5Url();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.dt_color_9500));
            ds.setUnderlineText(false);
        }
    };

    /**
     * Wires every listener. It runs once from initViews, after the agreement links are set.
     */
    private void initEvent() {
        mTvAreaCode.setOnClickListener(this);
        mTvInviteIntroduce.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mTvGetVerificationCode.setOnClickListener(this);
        // Only the invite and phone fields get focus listeners, because leaving either one sends a
        // server check; see onFocusChange.
        mEtInviteCode.setOnFocusChangeListener(this);
        mEtInviteCode.setOnTouchListener(this);
        mEtPhone.setOnFocusChangeListener(this);
        mEtPhone.setOnTouchListener(this);
        mEtRealName.setOnTouchListener(this);
        mEtUnitName.setOnTouchListener(this);
        mEtPosition.setOnTouchListener(this);
        // The agreement image ignores taps itself. Its container mLlIconAgree toggles its selected
        // state, and onClick reads that state when Next is pressed.
        mIvAgreement.setEnabled(false);
        mIvAgreement.setClickable(false);
        mLlIconAgree.setOnClickListener(this);
        // A highlight color of 0 is transparent, so tapping a link leaves no colored block behind.
        // LinkMovementMethod is what passes taps on to the ClickableSpans.
        mTvAgreement.setHighlightColor(0);
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setLongClickable(false);

        mEtInviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher on the invite field rechecks only the required fields. The invite
                // code itself is optional, so clearing it leaves Next as the other fields allow.
                if (!TextUtils.isEmpty(mEtRealName.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtUnitName.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtPosition.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtPhone.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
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
            // Under "+86" the get-code button is enabled only at exactly 11 characters; for
            // example, typing the eleventh digit enables it and deleting one back to 10 disables
            // it. Under any other area code, any non-blank text enables it.
            if (mTvAreaCode.getText().toString().trim().equals("+86")){
                if (s.length() == 11) {
                    mTvGetVerificationCode.setEnabled(true);
                    mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.dt_color_white));
                    mTvGetVerificationCode.setBackgroundResource(R.drawable.dt_code_selected_bg);
                } else {
                    // Cancelling the countdown whenever the number becomes invalid stops onTick
                    // and onFinish from rewriting the label later, and resets the label to its
                    // idle text.
                    cancelTimer();
                    mTvGetVerificationCode.setEnabled(false);
                    mTvGetVerificationCode.setTextColor(getResources().getColor(R.color.dt_color_c1d6));
                    mTvGetVerificationCode.setText("获取验证码");
                    mTvGetVerificationCode.setBackgroundResource(R.drawable.dt_code_unselected_bg);
                }
            }else {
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
                // Checks the same required set as the other watchers, with the phone field tested
                // by raw length. The agreement toggle is not part of this check; it is tested only
                // when Next is clicked.
                if (s.length() > 0 && !TextUtils.isEmpty(mEtRealName.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtUnitName.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtPosition.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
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
                // Only this watcher requires the code to be exactly six characters; the other
                // watchers just test it for non-empty text. When the sixth character completes the
                // form, the keyboard is closed as well; for example, a five-character code keeps
                // Next disabled here.
                if (s.length() == 6 && !TextUtils.isEmpty(mEtPhone.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtRealName.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtUnitName.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtPosition.getText().toString().trim())) {
                    KeyBordUtil.closeKeybord(getActivity());
                    mTvNext.setEnabled(true);
                    mTvNext.setBackgroundResource(R.drawable.dt_common_btn_bg);
                } else {
                    mTvNext.setEnabled(false);
                    mTvNext.setBackgroundResource(R.drawable.dt_common_no_bg);
                }
            }
        });

        mEtRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each of these watchers tests its own field by raw length and the others after
                // trimming, so spaces alone pass here but fail when another watcher rechecks the
                // same field.
                if (s.length() > 0 && !TextUtils.isEmpty(mEtPhone.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtUnitName.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtPosition.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    mTvNext.setEnabled(true);
                    mTvNext.setBackgroundResource(R.drawable.dt_common_btn_bg);
                } else {
                    mTvNext.setEnabled(false);
                    mTvNext.setBackgroundResource(R.drawable.dt_common_no_bg);
                }
            }
        });

        mEtUnitName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && !TextUtils.isEmpty(mEtRealName.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtPhone.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtPosition.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    mTvNext.setEnabled(true);
                    mTvNext.setBackgroundResource(R.drawable.dt_common_btn_bg);
                } else {
                    mTvNext.setEnabled(false);
                    mTvNext.setBackgroundResource(R.drawable.dt_common_no_bg);
                }
            }
        });

        mEtPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && !TextUtils.isEmpty(mEtRealName.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtUnitName.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtPhone.getText().toString().trim()) &&
                        !TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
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
        // Counts down 60 seconds in one-second ticks, and the label shows whole seconds left by
        // integer division; for example, 59 400 ms remaining shows as "59s重新获取".
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling the button on every tick undoes the phone watcher, which can enable it
                // again mid-countdown when the number is edited back to a valid length.
                mTvGetVerificationCode.setEnabled(false);
                mTvGetVerificationCode.setText(millisUntilFinished / 1000 + "s重新获取");
            }

            @Override
            public void onFinish() {
                mTvGetVerificationCode.setEnabled(true);
                mTvGetVerificationCode.setText("获取验证码");
                // Clears the field after the run ends, so a null timer again means no countdown is
                // active.
                cancelTimer();
            }
        }.start();
    }

    @Override
    public void checkShareCode(CommonDataBean bean) {
        // Only failures are acted on. While MainApplication's isFinishBack flag is set, even a
        // failure shows no toast and does not refocus.
        if (bean.getCode() != IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (!MainApplication.getInstance().isFinishBack) {
                ToastUtils.showToast(bean.getMessage());
                // Moves focus back to the invite field so the user can correct the code.
                findFocus(mEtInviteCode);
            }
        }
    }

    @Override
    public void getRegisterCode(SmsCodeBean bean) {
        // Focus moves to the code field whatever the reply was, so the user can type the code
        // straight away.
        mEtCode.setFocusable(true);
        mEtCode.setFocusableInTouchMode(true);
        mEtCode.requestFocus();
        mEtCode.findFocus();
        // Success starts the 60-second countdown. A WEB_RESP_CODE_REGISTERED reply shows no toast
        // here, and any other failure shows the server message.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("验证码已发送");
            initCountDowTimer();
        } else if (bean.getCode() != IRequestJavaApi.WEB_RESP_CODE_REGISTERED) {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void checkMobile(CheckMobileBean bean) {
        // The two reply codes open the same dialog with different text and actions. Any other
        // code, including success, opens no dialog.
        if (bean.getCode() == IRequestJavaApi.WEB_RESP_CODE_REGISTERED) {
            showCheckMobileDialog(true);
        } else if (bean.getCode() == IRequestJavaApi.WEB_RESP_CODE_CHECKING) {
            showCheckMobileDialog(false);
        }
    }

    private void showCheckMobileDialog(boolean isRegister) {
        final NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(getActivity());
        if (isRegister) {
            networkStatusDialog.setMessage(getString(R.string.dt_registered_str));
            networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        } else {
            networkStatusDialog.setMessage(getString(R.string.dt_register_checking_str));
            networkStatusDialog.setYes(getString(R.string.dt_ok_str));
        }
        networkStatusDialog.show();
        // The listener is attached after show(). For a registered number it starts OneKeyLogin
        // with 0 and finishes RegisterNewActivity; for a number under review it only returns focus
        // to the phone field.
        networkStatusDialog.setYesOnclickListener(() -> {
            networkStatusDialog.dismiss();
            if (isRegister) {
                OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
                oneKeyLogin.initOneKeyLogin();
                RegisterNewActivity.getInstance().finish();
            } else {
                findFocus(mEtPhone);
            }
        });
    }

    @Override
    public void checkMobileSmsCode(CommonDataBean bean) {
        // After the SMS code is accepted, registration sends the trimmed field values as they are
        // at reply time, together with the areaCode saved by the last click, 0 and null.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mPresenter.registerByShareCode(areaCode, mEtPhone.getText().toString().trim(),
                    mEtCode.getText().toString().trim(), mEtRealName.getText().toString().trim(),
                    mEtUnitName.getText().toString().trim(), mEtPosition.getText().toString().trim(), 0, null);
        } else {
            ToastUtils.showToast("验证码不正确。");
        }
    }

    @Override
    public void register(UserInfoBean bean) {
        // Runs only when the reply is a success with data; a success with null data does nothing.
        // It stores the token, the user id and the phone text as read now, then asks for the
        // signature, which continues in loadUserSig.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                ProfileManager.getInstance().setToken(bean.getData().getToken());
                ProfileManager.getInstance().setUserId(bean.getData().getUserId());
                ProfileManager.getInstance().setPhone(mEtPhone.getText().toString().trim());
                // Keeps the returned name until loadUserSig builds the UserModel.
                real_name = bean.getData().getReanName();
                mPresenter.getTxCloudUserSig(bean.getData().getUserId());
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void loadUserSig(TxUserSigBean bean) {
        // Builds the UserModel from the user id stored in register and from real_name, so it
        // depends on register having run first. A non-success reply is ignored without a message.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            UserModel userModel = new UserModel();
            userModel.userId = ProfileManager.getInstance().getUserId();
            userModel.userSig = bean.getData().getUser_sig();
            userModel.userName = real_name;
            ProfileManager.getInstance().setUserModel(userModel);
            ProfileManager.getInstance().login(userModel, new ProfileManager.ActionCallback() {
                @Override
                public void onSuccess() {
                    if (KeyBordUtil.isSoftInputShow(getActivity())) {
                        KeyBordUtil.closeKeybord(getActivity());
                    }
                    // Sends broadcast code 708 after a successful login and before the login and
                    // registration activities are finished.
                    sendBroadcast(708);

                    // The phone-login activity may not be open, so its instance is null-checked;
                    // RegisterNewActivity is finished unconditionally.
                    if (OtherPhoneLoginActivity.getInstance() != null) {
                        OtherPhoneLoginActivity.getInstance().finish();
                    }
                    RegisterNewActivity.getInstance().finish();
                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.showToast(msg);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick writes to the button after the fragment is gone.
        cancelTimer();
    }

    /**
     * Does nothing when no countdown is running, so the repeated calls from the watchers, onFinish
     * and onDestroy cause no harm.
     */
    private void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Leaving the invite field checks the code even when it is empty, unless isFinishBack is
        // set. Leaving the phone field always checks the number.
        if (view.getId() == R.id.et_invite_code) {
            if (!hasFocus) {
                if (!MainApplication.getInstance().isFinishBack) {
                    mPresenter.checkShareCode(mEtInviteCode.getText().toString().trim());
                }
            }
        } else if (view.getId() == R.id.et_phone) {
            if (!hasFocus) {
                // Removes the first character of the area code label, for example "+852" becomes
                // "852", before the number check.
                String areaCode=mTvAreaCode.getText().toString().trim().substring(1);
                mPresenter.checkMobile(areaCode, mEtPhone.getText().toString().trim());
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Moves focus to the touched field. Returning false lets the field go on with its normal
        // touch handling, such as cursor placement.
        switch (view.getId()) {
            case R.id.et_code:
                findFocus(mEtCode);
                break;
            case R.id.et_invite_code:
                findFocus(mEtInviteCode);
                break;
            case R.id.et_phone:
                findFocus(mEtPhone);
                break;
            case R.id.et_unit_name:
                findFocus(mEtUnitName);
                break;
            case R.id.et_real_name:
                findFocus(mEtRealName);
                break;
            case R.id.et_position:
                findFocus(mEtPosition);
                break;
        }
        return false;
    }

    /**
     * Makes the field focusable and then requests focus. This can take focus from the phone or
     * invite field and so fire its focus-loss server check.
     */
    private void findFocus(ClearEditText mClearEditText) {
        mClearEditText.setFocusable(true);
        mClearEditText.setFocusableInTouchMode(true);
        mClearEditText.requestFocus();
        mClearEditText.findFocus();
    }

    @Override
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
        super.onReceiveBroadcast(intent, bundle);
        // On broadcast 734 the area code label takes RegisterNewActivity's code when that code is
        // non-empty. The phone watcher does not run on this change, so the get-code button keeps
        // its state until the phone text changes.
        switch (intent) {
            case 734:
                if (!TextUtils.isEmpty(RegisterNewActivity.getInstance().code)) {
                    mTvAreaCode.setText(RegisterNewActivity.getInstance().code);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Recomputed before the switch, so every click, including taps on unrelated views,
        // refreshes the saved area code.
        areaCode=mTvAreaCode.getText().toString().trim().substring(1);
        switch (view.getId()) {
            case R.id.tv_area_code:
                Bundle bundle = new Bundle();
                // Passes type 2 to the area code screen; its choice comes back through the 734
                // broadcast.
                bundle.putInt("type", 2);
                startIntent(AreaCodeActivity.class, bundle);
                break;
            case R.id.ll_icon_agree:
                // Each tap flips the agreement state; the image's selected state is the only
                // record of it.
                mIvAgreement.setSelected(!mIvAgreement.isSelected());
                break;
            case R.id.tv_verification_code:
                mPresenter.getRegisterCode(areaCode, mEtPhone.getText().toString().trim());
                break;
            case R.id.tv_next:
                // The agreement is enforced only here. Without it, the SMS code check is never
                // sent and a privacy reminder is shown instead.
                if (mIvAgreement.isSelected()) {
                    mPresenter.checkMobileSmsCode(areaCode, mEtPhone.getText().toString().trim(), mEtCode.getText().toString().trim());
                } else {
                    ToastUtils.showToast(getResources().getString(R.string.dt_privacy_str));
                }
                break;
            case R.id.tv_invite_introduce:
                showInviteIntroduceDialog();
                break;
        }
    }

    /**
     * 显示邀请介绍
     */
    private void showInviteIntroduceDialog() {
        // Shows the invite explanation with a single button that only closes the dialog.
        final InviteCodeIntroduceDialog inviteCodeIntroduceDialog = new InviteCodeIntroduceDialog(getActivity());
        inviteCodeIntroduceDialog.setMessage(getString(R.string.dt_invite_introduce_str));
        inviteCodeIntroduceDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        inviteCodeIntroduceDialog.show();
        inviteCodeIntroduceDialog.setYesOnclickListener(() -> {
            inviteCodeIntroduceDialog.dismiss();
        });
        // The address view belongs to the dialog's layout, so it is looked up after show().
        TextView tvEmail = inviteCodeIntroduceDialog.findViewById(R.id.tv_email_address);
        tvEmail.setHighlightColor(0);
        tvEmail.setMovementMethod(LinkMovementMethod.getInstance());
        tvEmail.setLongClickable(false);
        // The same string is both shown and copied to the clipboard, so changing it changes both.
        String string = "service@company.example";
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ShareUtils.copyContentToClipboard(getActivity(), string);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.dt_color_0f3));
                ds.setUnderlineText(false);
            }
        };
        // The whole string is one clickable span from 0 to its length; tapping anywhere on it
        // copies the text.
        SpannableStringUtils.getInstance().setString(string)
                .addClickSpan(0, string.length(), clickableSpan2)
                .loadView(tvEmail);
    }

    /**
     * Hides mFlRegister while the soft keyboard is shown and shows it again when the keyboard
     * closes, leaving more room for the fields while typing.
     */
    private void setSoftKeyBoardListener() {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(getActivity());
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mFlRegister.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                mFlRegister.setVisibility(View.VISIBLE);
            }
        });
    }


}
