/*
 * Runs the second step of claiming a scholar profile: it shows the profile passed in through the
 * "bean" extra, collects an area code, phone number and SMS code, and asks the presenter to claim
 * the profile by phone. Results come back through the view callbacks in a chain: getRegisterCode
 * starts a resend countdown, claimByPhone stores the token, user id and phone in ProfileManager
 * and requests a user signature, and loadUserSig logs in and closes this screen together with the
 * register and first claim screens. The agreement checkbox must be selected before a claim is
 * sent. The two agreement links share the index field with h5Url so the returned page matches the
 * link tapped. The countdown timer lives in mCountDownTimer and is cleared by cancelTimer.
 */
package com.peltanix.science.ui.register.claim;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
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
import android.widget.Toast;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.ClaimByShareCodeBean;
import com.peltanix.science.bean.ScholarStatusInfoBean;
import com.peltanix.science.bean.SmsCodeBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UserModel;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerClaimScholarDetailSecondComponent;
import com.peltanix.science.injector.modules.ClaimScholarDetailSecondModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.H5Bean;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.IRequestJavaApi;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.login.OtherPhoneLoginActivity;
import com.peltanix.science.ui.login.WebViewActivity;
import com.peltanix.science.ui.register.AreaCodeActivity;
import com.peltanix.science.ui.register.RegisterNewActivity;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.InviteCodeIntroduceDialog;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.SpannableStringUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

/**
 * 认领学者详情第二页
 */
public class ClaimScholarDetailSecondActivity extends BaseActivity<ClaimScholarDetailSecondPresenter> implements IClaimScholarDetailSecondView, View.OnTouchListener {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.tv_area_code)
    TextView mTvAreaCode;
    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.et_code)
    ClearEditText mEtCode;
    /**
     * Tap target for the agreement checkbox; each tap flips mIvAgreement's selected state, which
     * is the only check onClick makes before sending a claim.
     */
    @BindView(R.id.ll_icon_agree)
    LinearLayout mLlIconAgree;
    /**
     * Its enabled state, colour and label are changed both by the phone watcher and by the
     * countdown timer, whichever ran last.
     */
    @BindView(R.id.tv_verification_code)
    TextView mTvGetVerificationCode;
    @BindView(R.id.linear_bottom)
    LinearLayout mLinearBottom;
    /**
     * Submit button; the two text watchers enable it or disable it, and its background follows the
     * enabled state.
     */
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_workplace)
    TextView mTvWorkplace;
    @BindView(R.id.tv_official_capacity)
    TextView mTvOfficialCapacity;
    @BindView(R.id.tv_scientific_research_field)
    TextView mTvScientificResearchField;
    @BindView(R.id.tv_personal_profile)
    TextView mTvPersonalProfile;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.fl_register)
    FrameLayout mFlRegister;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.iv_agreement)
    ImageView mIvAgreement;

    /**
     * Created only after a code is sent successfully; null whenever no countdown is running,
     * because cancelTimer clears it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Scholar shown on this page; its id is sent with the claim request.
     */
    private ScholarStatusInfoBean.DataBean.ScholarInfoDTOBean dataBean;
    /**
     * Set from the claim response and later used as the user name when logging in with the fetched
     * signature.
     */
    private String real_name;  //姓名
    /**
     * Written by the span click handlers just before the URL request, and read when h5Url receives
     * the response.
     */
    private int index;  //点击标题的位置 0：用户协议 1：隐私政策
    private final boolean isByEmail = true; //是否是通过邮件申请认领

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_claim_scholar_detail_second;
    }

    @Override
    protected void initInjector() {
        // Read before injection so the profile is available when initViews runs; the extra is
        // expected to hold a serializable ScholarInfoDTOBean under the key "bean".
        dataBean = (ScholarStatusInfoBean.DataBean.ScholarInfoDTOBean) getIntent().getExtras().getSerializable("bean");
        // Builds the Dagger component with a module bound to this view and injects it, which
        // supplies mPresenter for every later call.
        DaggerClaimScholarDetailSecondComponent
                .builder()
                .applicationComponent(getAppComponent())
                .claimScholarDetailSecondModule(new ClaimScholarDetailSecondModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置认领学者信息
        if (dataBean != null) {
            // Fills the card from the passed profile; workplace, title and research areas fall
            // back to "--" when null or empty.
            GlideUtil.displaySquareAvatar(this, dataBean.getAvatar(), mIvHead);
            mTvName.setText(dataBean.getRealName());
            mTvWorkplace.setText(dataBean.getWorkplace() == null || TextUtils.isEmpty(dataBean.getWorkplace()) ?
                    "--" : dataBean.getWorkplace());
            mTvOfficialCapacity.setText(dataBean.getAcademicTitle() == null || TextUtils.isEmpty(dataBean.getAcademicTitle()) ?
                    "--" : dataBean.getAcademicTitle());
            mTvScientificResearchField.setText(dataBean.getResearchAreas() == null || TextUtils.isEmpty(dataBean.getResearchAreas()) ?
                    "--" : dataBean.getResearchAreas());
            // The profile text is rendered as HTML behind a grey label, so markup in the stored
            // profile is interpreted rather than shown literally.
            mTvPersonalProfile.setText(Html.fromHtml(dataBean.getPersonalProfile() == null || TextUtils.isEmpty(dataBean.getPersonalProfile()) ?
                    "<font color='#666666'>个人简介：</font>--" :
                    "<font color='#666666'>个人简介：</font>" + dataBean.getPersonalProfile()));
        }
        mTvTips.setText(Html.fromHtml("<font color='#666666'><b>温馨提示：</b></font>平台需要保证注册用户的真实身份，请务必保证您是学者本人，" +
                "如冒领他人身份，平台保留追究冒领者法律责任的权利。"));


        //加载隐私协议勾选框图片
        getResources().getDrawable(R.drawable.scholar_register_check_box_selected);
        getResources().getDrawable(R.drawable.scholar_register_check_box_unselected);

        // Listeners are wired before the agreement text is built, so the movement method set in
        // initEvent is already in place when the spans load.
        initEvent();

        // The numbers are character offsets into the user_xy string: 7 to 13 becomes the user
        // agreement link and 14 to 22 the privacy policy link. They must be updated whenever that
        // string's wording changes, or the links will cover the wrong text.
        SpannableStringUtils.getInstance().setString(getString(R.string.user_xy))
                .addClickSpan(7, 13, clickableSpan1)
                .addClickSpan(14, 22, clickableSpan2)
                .loadView(mTvAgreement);
    }

    private void initEvent() {
        // The activity itself handles these clicks; onClick dispatches on the view id.
        mTvAreaCode.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mTvGetVerificationCode.setOnClickListener(this);
        // Only the phone field gets the touch listener; onTouch returns false, so normal touch
        // handling still runs.
        mEtPhone.setOnTouchListener(this);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The area code text is compared after trimming; only exactly "+86" selects the
                // 11-character rule, and every other code accepts any non-blank number.
                boolean isZh = mTvAreaCode.getText().toString().trim().equals("+86");   //判断是否为中国区域
                if (isZh) {
                    // With "+86", typing the 11th character enables the code button; at 10 or 12
                    // characters it is disabled, any running countdown is cancelled and the label
                    // goes back to its initial text.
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
                    // For other area codes a single non-space character is enough to enable the
                    // code button.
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

                // This watcher enables submit when the phone is non-empty and the code field is
                // non-blank. The code watcher instead requires exactly 6 characters, so the button
                // reflects whichever field was edited last.
                if (s.length() > 0 && !TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
                    mTvSure.setEnabled(true);
                    mTvSure.setBackgroundResource(R.drawable.dt_common_btn_bg);
                } else {
                    mTvSure.setEnabled(false);
                    mTvSure.setBackgroundResource(R.drawable.dt_common_no_bg);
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
                // A code of exactly 6 characters with a non-blank phone hides the keyboard and
                // enables submit. For example, 5 or 7 characters disable it again.
                if (s.length() == 6 && !TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    KeyBordUtil.closeKeybord(ClaimScholarDetailSecondActivity.this);
                    mTvSure.setEnabled(true);
                    mTvSure.setBackgroundResource(R.drawable.dt_common_btn_bg);
                } else {
                    mTvSure.setEnabled(false);
                    mTvSure.setBackgroundResource(R.drawable.dt_common_no_bg);
                }
            }
        });

        mLlIconAgree.setOnClickListener(this);
        //设置默认状态隐私协议不可点击
        mIvAgreement.setEnabled(false);
        mIvAgreement.setClickable(false);

        //设置标题不高亮
        mTvAgreement.setHighlightColor(0);
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setLongClickable(false);
    }


    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void initCountDowTimer() {
        // Counts down 60000 ms in 1000 ms steps; for example, 42500 ms remaining shows 42 because
        // the integer division drops the fraction.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabled on every tick so the button stays inactive during the countdown even if
                // the phone watcher re-enabled it.
                mTvGetVerificationCode.setEnabled(false);
                mTvGetVerificationCode.setText(millisUntilFinished / 1000 + "s重新获取");
            }

            @Override
            public void onFinish() {
                // Re-enables the button and clears the field through cancelTimer, so a later send
                // creates a fresh timer.
                mTvGetVerificationCode.setEnabled(true);
                mTvGetVerificationCode.setText("获取验证码");
                cancelTimer();
            }
        }.start();
    }


    @Override
    public void getRegisterCode(SmsCodeBean bean) {
        // On success the countdown starts and focus moves to the code field. The registered code
        // shows the dialog that switches to login, and any other code shows the server message.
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

    private void showRegisteredDialog() {
        // Confirming closes the dialog, starts one-key login and finishes the register screen, the
        // first claim screen and this one.
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(getString(R.string.dt_registered_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(() -> {
            networkStatusDialog.dismiss();
            OneKeyLogin oneKeyLogin = new OneKeyLogin(ClaimScholarDetailSecondActivity.this, 0);
            oneKeyLogin.initOneKeyLogin();
            RegisterNewActivity.getInstance().finish();
            ClaimScholarDetailFirstActivity.getInstance().finish();
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update the views of a destroyed activity.
        cancelTimer();
    }

    /**
     * Can be called repeatedly; it does nothing when no timer exists.
     */
    private void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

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
        // Returning false leaves the event unconsumed, so the field still places the cursor and
        // opens the keyboard.
        return false;
    }

    private void findFocus(ClearEditText mClearEditText) {
        // The focusable flags are set first because requestFocus does not move focus to a view
        // that is not focusable.
        mClearEditText.setFocusable(true);
        mClearEditText.setFocusableInTouchMode(true);
        mClearEditText.requestFocus();
        mClearEditText.findFocus();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see this one. A non-empty "code"
        // extra replaces the shown area code, and a missing or empty one leaves it unchanged.
        setIntent(intent);
        String code = intent.getStringExtra("code");
        if (!TextUtils.isEmpty(code))
            mTvAreaCode.setText(code);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Computed on every click by dropping the first character, for example "+86" becomes "86".
        // This assumes the area code text is never empty, because substring(1) throws on an empty
        // string.
        String areaCode = mTvAreaCode.getText().toString().trim().substring(1);
        switch (v.getId()) {
            case R.id.ll_icon_agree: //用户协议
                mIvAgreement.setSelected(!mIvAgreement.isSelected());
                break;
            case R.id.tv_area_code:
                Bundle bundle = new Bundle();
                // Type 3 is passed to the area code picker unchanged.
                bundle.putInt("type", 3);
                startIntent(AreaCodeActivity.class, bundle);
                break;
            case R.id.tv_invite_introduce:
                showInviteIntroduceDialog();
                break;
            case R.id.tv_sure:
                KeyBordUtil.closeKeybord(ClaimScholarDetailSecondActivity.this);
                // The claim is sent only when the agreement image is selected; otherwise the
                // privacy prompt is shown and nothing is sent.
                if (mIvAgreement.isSelected()) {//同意用户协议
                    // Sends the trimmed phone, the stripped area code, the scholar id from the
                    // intent and the entered code; the result arrives in claimByPhone.
                    mPresenter.claimByPhone(areaCode, mEtPhone.getText().toString().trim(), dataBean.getId(), mEtCode.getText().toString().trim());
                } else {
                    ToastUtils.showToast(getResources().getString(R.string.dt_privacy_str));
                }
                break;
            case R.id.tv_verification_code:
                // Requests an SMS code with the same stripped area code; the outcome arrives in
                // getRegisterCode.
                mPresenter.getRegisterCode(areaCode, mEtPhone.getText().toString().trim());
                break;
        }
    }

    /**
     * 显示邀请码说明
     */
    private void showInviteIntroduceDialog() {
        // Builds the introduction dialog, then turns its email line into a link that copies the
        // address to the clipboard.
        InviteCodeIntroduceDialog inviteCodeIntroduceDialog = new InviteCodeIntroduceDialog(this);
        inviteCodeIntroduceDialog.setMessage(getString(R.string.dt_invite_introduce_str));
        inviteCodeIntroduceDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        inviteCodeIntroduceDialog.show();
        inviteCodeIntroduceDialog.setYesOnclickListener(inviteCodeIntroduceDialog::dismiss);
        // The email view is looked up after show(), once the dialog's content view exists.
        TextView tvEmail = inviteCodeIntroduceDialog.findViewById(R.id.tv_email_address);
        //设置标题不高亮
        tvEmail.setHighlightColor(0);
        tvEmail.setMovementMethod(LinkMovementMethod.getInstance());
        tvEmail.setLongClickable(false);
        String emailAddress = "support@contact.example";
        // Copies the address on tap and draws it in the theme colour without an underline.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ShareUtils.copyContentToClipboard(ClaimScholarDetailSecondActivity.this, emailAddress);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.dt_color_0f3));
                ds.setUnderlineText(false);
            }
        };
        // The span covers the whole address, from 0 to its length.
        SpannableStringUtils.getInstance().setString(emailAddress)
                .addClickSpan(0, emailAddress.length(), clickableSpan1)
                .loadView(tvEmail);

    }

    /**
     * 跳转到web页面  用户协议/隐私政策
     */
    ClickableSpan clickableSpan1 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // Index 0 tells h5Url to open the user agreement once the presenter returns the URLs.
            index = 0;
            mPresenter.h5Url();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Applies the link colour and removes the default underline after the base styling.
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.dt_color_9500));
            ds.setUnderlineText(false);
        }
    };
    ClickableSpan clickableSpan2 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // Index 1 makes h5Url open the privacy policy.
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
    public void h5Url(H5Bean bean) {
        // Only a success code opens a page; any other code returns without feedback.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            Intent intent = new Intent(this, WebViewActivity.class);
            // Index 0 uses the protocol URL; any other value falls through to the privacy URL, and
            // both pages open with intent_type 2.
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
    public void loadUserSig(TxUserSigBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // The user id was stored by claimByPhone before the signature was requested, so the
            // model pairs that id with the new signature and the name from the claim.
            UserModel userModel = new UserModel();
            userModel.userId = ProfileManager.getInstance().getUserId();
            userModel.userSig = bean.getData().getUser_sig();
            userModel.userName = real_name;
            ProfileManager.getInstance().setUserModel(userModel);
            // Login is asynchronous; the screens close only in onSuccess.
            ProfileManager.getInstance().login(userModel, new ProfileManager.ActionCallback() {
                @Override
                public void onSuccess() {
                    // The keyboard is closed only if it is showing, before the broadcast and the
                    // finishes.
                    if (KeyBordUtil.isSoftInputShow(ClaimScholarDetailSecondActivity.this)) {
                        KeyBordUtil.closeKeybord(ClaimScholarDetailSecondActivity.this);
                    }
                    sendBroadcast(708);
                    // The other-phone login screen is checked for null because it may not exist;
                    // the register and first claim screens are finished without a check.
                    if (OtherPhoneLoginActivity.getInstance() != null) {
                        OtherPhoneLoginActivity.getInstance().finish();
                    }
                    RegisterNewActivity.getInstance().finish();
                    ClaimScholarDetailFirstActivity.getInstance().finish();
                    finish();
                }

                @Override
                public void onFailed(int code, String msg) {
                    // On failure only the message is shown and the user stays on this page.
                    ToastUtils.showToast(msg);
                }
            });

        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * 获取学者状态信息
     */
    @Override
    public void getScholarStatusInfo(ScholarStatusInfoBean bean) {
        // Refreshes the same card views that initViews fills, with the same "--" fallbacks; a
        // success without scholar data leaves the card unchanged.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            //获取学者信息
            if (bean.getData().getScholarInfoDTO() != null) {
                ScholarStatusInfoBean.DataBean.ScholarInfoDTOBean scholarInfoBean = bean.getData().getScholarInfoDTO();
                GlideUtil.displaySquareAvatar(this, scholarInfoBean.getAvatar(), mIvHead);
                mTvName.setText(scholarInfoBean.getRealName());
                mTvWorkplace.setText(scholarInfoBean.getWorkplace() == null || TextUtils.isEmpty(scholarInfoBean.getWorkplace()) ?
                        "--" : scholarInfoBean.getWorkplace());
                mTvOfficialCapacity.setText(scholarInfoBean.getAcademicTitle() == null || TextUtils.isEmpty(scholarInfoBean.getAcademicTitle()) ?
                        "--" : scholarInfoBean.getAcademicTitle());
                mTvScientificResearchField.setText(scholarInfoBean.getResearchAreas() == null || TextUtils.isEmpty(scholarInfoBean.getResearchAreas()) ?
                        "--" : scholarInfoBean.getResearchAreas());
                mTvPersonalProfile.setText(Html.fromHtml(scholarInfoBean.getPersonalProfile() == null || TextUtils.isEmpty(scholarInfoBean.getPersonalProfile()) ?
                        "<font color='#666666'>个人简介：</font>--" :
                        "<font color='#666666'>个人简介：</font>" + scholarInfoBean.getPersonalProfile()));
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * 通过手机信息申请认领
     */
    @Override
    public void claimByPhone(ClaimByShareCodeBean bean) {
        // On success with data, the token, user id and phone are saved before the signature
        // request, and loadUserSig reads that saved id. A success with null data does nothing.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                ProfileManager.getInstance().setToken(bean.getData().getToken());
                ProfileManager.getInstance().setUserId(bean.getData().getUserId());
                ProfileManager.getInstance().setPhone(mEtPhone.getText().toString().trim());
                // Kept so loadUserSig can set it as the user name after login.
                real_name = bean.getData().getReanName();
                mPresenter.getTxCloudUserSig(bean.getData().getUserId());
            }
        } else {
            // Shows the failure message directly and leaves the entered fields for another
            // attempt.
            Toast.makeText(this, bean.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
