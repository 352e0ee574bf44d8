/*
 * Collects a registering user's real name, unit and position, and adds the phone number,
 * verification code, area code, share code and identity type taken from the launching intent's
 * extras. One text watcher per field keeps the register button enabled only while all three fields
 * hold non-blank text. Tapping the button asks the presenter to check the share code. The
 * presenter reports back through checkShareCode, which either starts the subject-selection screen
 * for a result or shows the server's message. A mobile check from onFocusChange is answered in
 * checkMobile, which opens a dialog.
 */
package com.peltanix.science.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.CheckMobileBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.RegisterSelectSubjectBean;
import com.peltanix.science.injector.components.DaggerRegisterComponent;
import com.peltanix.science.injector.modules.RegisterModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.IRequestJavaApi;
import com.peltanix.science.ui.found.SubjectSelectionHomeActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

/**
 * 注册：填写姓名、单位、职位
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements IRegisterView
        , View.OnFocusChangeListener  , View.OnTouchListener{

    @BindView(R.id.et_phone)
    ClearEditText mEtPhone;
    @BindView(R.id.et_real_name)
    ClearEditText mEtRealName;
    @BindView(R.id.et_unit_name)
    ClearEditText mEtUnitName;
    @BindView(R.id.et_position)
    ClearEditText mEtPosition;
    @BindView(R.id.tv_area_code)
    TextView mTvAreaCode;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_toast)
    TextView mTvToast;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    /**
     * Assigned in initViews to the most recently created instance, so getInstance returns that
     * activity or null before any instance has run initViews.
     */
    public static RegisterActivity instance = null;

    /**
     * All fields from here to identityType are filled once from the intent extras in initViews and
     * are passed on unchanged when the next screen is opened.
     */
    private String areaCode;//国区编号
    private String mobile;
    public String identityTypeName;
    private String code;
    private String shareCode;
    private int identityType;
    private String real_name;

    public static RegisterActivity getInstance() {
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected void initInjector() {
        // Dagger fills this activity's injected members through a component built from the
        // application component and a RegisterModule that wraps this view.
        DaggerRegisterComponent.builder()
                .applicationComponent(getAppComponent())
                .registerModule(new RegisterModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        instance = RegisterActivity.this;
        mTvTitle.setOnBackClickListener(v -> finish());
        // The launching intent must carry extras, or the calls below fail on a null bundle; each
        // missing key falls back to an empty string or 0.
        Bundle bundle = getIntent().getExtras();
        this.shareCode = bundle.getString("shareCode","");
        this.areaCode = bundle.getString("areaCode","");
        this.mobile = bundle.getString("mobile","");
        this.code = bundle.getString("code","");
        this.identityType = bundle.getInt("identityType",0);
        this.identityTypeName = bundle.getString("identityTypeName","");
        // For the identity name "学生" the position field is prefilled with that text. This runs
        // before initEvent adds the watchers, so no watcher fires here and the button state stays
        // unchanged until a field is edited.
        if(identityTypeName.equals("学生")){
            mEtPosition.setText(identityTypeName);
        }
       initEvent();
       // Opens the soft keyboard on the name field, the first one the user fills in.
       KeyBordUtil.showSoftInputFromWindow(mEtRealName,RegisterActivity.this);
    }

    /**
     * Routes clicks to onClick and touches to onTouch, then adds three watchers that each recheck
     * all fields after every edit.
     */
    private void initEvent() {
        mTvAreaCode.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mEtRealName.setOnTouchListener(this);
        mEtUnitName.setOnTouchListener(this);
        mEtPosition.setOnTouchListener(this);
        mEtRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The edited field is tested by raw length and the other two by trimmed text. So a
                // name of only spaces passes here but fails when another field's watcher runs.
                // Example: name "Li", unit "  ", position "Teacher" gives a unit of "" after
                // trimming, so the button is disabled.
                if(s.length() > 0
                        && !TextUtils.isEmpty(mEtUnitName.getText().toString().trim())
                        && !TextUtils.isEmpty(mEtPosition.getText().toString().trim())){
                    mTvRegister.setEnabled(true);
                    mTvRegister.setBackgroundResource(R.drawable.dt_common_btn_bg);
                }else{
                    mTvRegister.setEnabled(false);
                    mTvRegister.setBackgroundResource(R.drawable.dt_common_no_bg);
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
                // Same rule as the name watcher, with the unit field as the one tested by raw
                // length.
                if(s.length() > 0
                        && !TextUtils.isEmpty(mEtRealName.getText().toString().trim())
                        && !TextUtils.isEmpty(mEtPosition.getText().toString().trim())){
                    mTvRegister.setEnabled(true);
                    mTvRegister.setBackgroundResource(R.drawable.dt_common_btn_bg);
                }else{
                    mTvRegister.setEnabled(false);
                    mTvRegister.setBackgroundResource(R.drawable.dt_common_no_bg);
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
                // Same rule again, with the position field as the one tested by raw length.
                if(s.length() > 0
                        && !TextUtils.isEmpty(mEtUnitName.getText().toString().trim())
                        && !TextUtils.isEmpty(mEtRealName.getText().toString().trim())){
                    mTvRegister.setEnabled(true);
                    mTvRegister.setBackgroundResource(R.drawable.dt_common_btn_bg);
                }else{
                    mTvRegister.setEnabled(false);
                    mTvRegister.setBackgroundResource(R.drawable.dt_common_no_bg);
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then covers only this screen's two
        // ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_area_code:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLogin", false);
                startIntent(AreaCodeActivity.class, bundle);
                break;
            case R.id.tv_register:
                // Checking the share code is the only step before moving on; the field values are
                // read later, when the presenter calls checkShareCode.
                mPresenter.checkShareCode(shareCode);
                break;
        }
    }

    /**
     * Makes the field focusable in both modes before requesting focus, because requestFocus has no
     * effect on a view that cannot take focus.
     */
    private void findFocus(ClearEditText mClearEditText){
        mClearEditText.setFocusable(true);
        mClearEditText.setFocusableInTouchMode(true);
        mClearEditText.requestFocus();
        mClearEditText.findFocus();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only delegates; extras on a new intent are not read, so the values loaded in initViews
        // stay in place.
        super.onNewIntent(intent);
    }

    @Override
    public void checkMobile(CheckMobileBean bean) {
        // The registered code opens the dialog that leads to login, and the checking code opens
        // the one that refocuses the phone field; any other code shows nothing.
        if(bean.getCode() == IRequestJavaApi.WEB_RESP_CODE_REGISTERED){//注册检查手机号码返回注册状态
            //已经注册
            showCheckMobileDialog(true);
        }else if(bean.getCode() == IRequestJavaApi.WEB_RESP_CODE_CHECKING){
            //未注册
            showCheckMobileDialog(false);
        }
    }

    @Override
    public void checkShareCode(CommonDataBean bean) {
        if(bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){
            // Field values are trimmed here too, matching the watchers' check, so surrounding
            // spaces never reach the next screen.
            String real_name = mEtRealName.getText().toString().trim();
            String unitName = mEtUnitName.getText().toString().trim();
            String position_name = mEtPosition.getText().toString().trim();
            RegisterSelectSubjectBean rstBean = new RegisterSelectSubjectBean();
            rstBean.setShareCode(shareCode);
            rstBean.setAreaCode(areaCode);
            rstBean.setMobile(mobile);
            rstBean.setCode(code);
            rstBean.setRealName(real_name);
            rstBean.setUnitName(unitName);
            rstBean.setPositionName(position_name);
            rstBean.setIdentityType(identityType);
            Intent  intent = new Intent(RegisterActivity.this, SubjectSelectionHomeActivity.class);
            intent.putExtra("type",1);
            intent.putExtra("bean", rstBean);
            intent.putExtra("isSelected", false);
            // The subject-selection screen returns under request code 101, with type 1, isSelected
            // false and the collected bean as extras.
            startActivityForResult(intent, 101);
        } else {
            ToastUtils.showToast(bean.getMessage());
        }

    }


    /**
     * 是否已注册成功
     * @param isRegister
     */
    private void showCheckMobileDialog(boolean isRegister){
        // Only the message and button text depend on isRegister; the same listener branches again
        // when the button is pressed.
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        if(isRegister){
            //已注册
            networkStatusDialog.setMessage(getString(R.string.dt_registered_str));
            networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        }else{
            //未注册
            networkStatusDialog.setMessage(getString(R.string.dt_register_checking_str));
            networkStatusDialog.setYes(getString(R.string.dt_ok_str));
        }
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(() -> {
            networkStatusDialog.dismiss();
            if(isRegister){
                // For an already-registered number, one-key login is started with mode 0 before
                // this screen closes.
                OneKeyLogin oneKeyLogin = new OneKeyLogin(this,0);
                oneKeyLogin.initOneKeyLogin();
                finish();
            }else{
                findFocus(mEtPhone);
            }
        });
    }


    /**
     * 注册成功
     */
    private void showRegisterSuccess(){
        // Shows the success message; confirming it closes the activity.
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(getString(R.string.dt_register_success_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(() -> finish());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(v.getId() == R.id.et_phone){
            if(!hasFocus){
                //去掉首字符得到国家码
                String areaCode = mTvAreaCode.getText().toString().trim().substring(1);
                mPresenter.checkMobile(areaCode,mEtPhone.getText().toString().trim());
            }
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each known field gets focus on touch. Returning false leaves the touch unconsumed, so
        // the field's own touch handling still runs.
        switch (v.getId()){
            case R.id.et_phone:
                findFocus(mEtPhone);
                break;
            case R.id.et_real_name:
                findFocus(mEtRealName);
                break;
            case R.id.et_unit_name:
                findFocus(mEtUnitName);
                break;
            case R.id.et_position:
                findFocus(mEtPosition);
                break;
        }
        return false;
    }
}
