/*
 * Collects a nickname and an identity type during registration, saves them, logs the user in and
 * moves on to preference selection. initViews reads token, realName and userId from the extras and
 * prefills the name, and updateViews loads identity types into a two-column grid. Save calls the
 * presenter's setPersonInfo. On success the view asks for a user signature, and loadUserSig logs
 * in through ProfileManager, stores the profile and flags, and opens SetDemandPreferenceActivity
 * with isRegister true. The static instance lets that next screen finish this one once preferences
 * are saved.
 */
package com.peltanix.science.ui.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.IdentityNewTypeAdapter;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.IdentityTypeBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UserModel;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerSettingIdentityComponent;
import com.peltanix.science.injector.modules.SettingIdentityModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.SoftKeyBoardListener;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.LimitInputUtils;
import com.peltanix.science.utils.SPUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.ClearEditText;

public class SettingPersonalInfo extends BaseActivity<SettingIdentityPresenter> implements ISettingIdentityView {

    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;//保存

    @BindView(R.id.et_nick_name)
    ClearEditText mEtNickName;//用户昵称

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;

    @BindView(R.id.fl_person)
    FrameLayout mFlPerson;

    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;

    private IdentityNewTypeAdapter mAdapter;

    /**
     * Sent as role_id on save and stored as the identity type after login; starts at 0.
     */
    public int identityTypeId = 0;
    /**
     * Save stays disabled while this is empty, since setNextEnable requires both it and a
     * non-blank name.
     */
    public String identityTypeName;
    /**
     * Set in initViews and read through getInstance by SetDemandPreferenceActivity, which finishes
     * this screen after a registration save.
     */
    public static SettingPersonalInfo instance = null;

    private String realName;
    private String token;
    private int userId;

    public static SettingPersonalInfo getInstance() {
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting_personal_info;
    }

    @Override
    protected void initInjector() {
        DaggerSettingIdentityComponent.builder()
                .applicationComponent(getAppComponent())
                .settingIdentityModule(new SettingIdentityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        instance = this;
        mTvEnsure.setOnClickListener(this);
        mRlTop.setOnClickListener(this);

        setSoftKeyBoardListener();

        Bundle bundle = getIntent().getExtras();
        token = bundle.getString("token", "");
        realName = bundle.getString("realName", "");
        // Defaults to 0 when missing; it becomes the signature request's user_id and the login's
        // userId.
        userId = bundle.getInt("userId", 0);

        // Prefilling happens before the watcher is attached, so it runs neither the length limit
        // nor setNextEnable.
        if (!TextUtils.isEmpty(realName)) {
            mEtNickName.setText(realName);
        }

        mAdapter = new IdentityNewTypeAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mEtNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Applies LimitInputUtils' limit of 20 to the nickname on every edit.
                LimitInputUtils.limitInputNum(SettingPersonalInfo.this, mEtNickName, 20);
            }

            @Override
            public void afterTextChanged(Editable s) {
                setNextEnable();
            }
        });

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getIdentityType();
    }

    public void setNextEnable() {
        // A name of only spaces counts as empty because it is trimmed first.
        if (!TextUtils.isEmpty(mEtNickName.getText().toString().trim()) && !TextUtils.isEmpty(identityTypeName)) {
            mTvEnsure.setEnabled(true);
            mTvEnsure.setBackgroundResource(R.drawable.dt_common_btn_bg);
        } else {
            mTvEnsure.setEnabled(false);
            mTvEnsure.setBackgroundResource(R.drawable.dt_common_no_bg);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_top:
                // 隐藏软键盘
                if (KeyBordUtil.isSoftInputShow(this)) {
                    KeyBordUtil.closeKeybord(this);
                }
                break;
            case R.id.tv_ensure:
                // The trimmed name is sent, so leading or trailing spaces never reach the server.
                mPresenter.setPersonInfo(token, identityTypeId, mEtNickName.getText().toString().trim());
                break;
        }
    }


    @Override
    public void getIdentityType(IdentityTypeBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (!EmptyUtils.isEmpty(bean.getData())) {
                mAdapter.setList(bean.getData());
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void setPersonInfo(CommonJavaDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // A successful save only starts the signature request; the login and navigation happen
            // in loadUserSig.
            mPresenter.getTxCloudUserSig(String.valueOf(userId));
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void loadUserSig(TxUserSigBean bean) {
        // Non-success codes show the server message so the user can try again.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            UserModel userModel = new UserModel();
            userModel.userId = String.valueOf(userId);
            userModel.userSig = bean.getData().getUser_sig();
            userModel.userName = mEtNickName.getText().toString().trim();
            // The login uses the user ID, the fetched signature and the trimmed name, and profile
            // data is stored only after it succeeds.
            ProfileManager.getInstance().login(userModel, new ProfileManager.ActionCallback() {
                @Override
                public void onSuccess() {
                    ProfileManager.getInstance().setToken(token);
                    ProfileManager.getInstance().setUserId(String.valueOf(userId));
                    ProfileManager.getInstance().setPerIdentityName(identityTypeName);
                    ProfileManager.getInstance().setPerIdentityType(String.valueOf(identityTypeId));
                    // Reads back the stored identity type: "1" stores contacts_select_index 1 and
                    // any other type stores 0, so identityTypeId 3 gives 0.
                    if (ProfileManager.getInstance().getPerIdentityType().equals("1")) {
                        SPUtil.put(SettingPersonalInfo.this, "contacts_select_index", 1);
                    } else {
                        SPUtil.put(SettingPersonalInfo.this, "contacts_select_index", 0);
                    }
                    // Both contacts refresh keys are set to 1 on every successful login here.
                    SPUtil.put(SettingPersonalInfo.this, "contacts_refresh_status", 1);
                    SPUtil.put(SettingPersonalInfo.this, "contacts_refresh_status_chance", 1);
                    ProfileManager.getInstance().setUserModel(userModel);
                    // 隐藏软键盘
                    if (KeyBordUtil.isSoftInputShow(SettingPersonalInfo.this)) {
                        KeyBordUtil.closeKeybord(SettingPersonalInfo.this);
                    }
                    // The next screen gets the same token and isRegister true, so its successful
                    // save closes this screen instead of opening MainActivity.
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("token", token);
                    bundle1.putBoolean("isRegister", true);
                    startIntent(SetDemandPreferenceActivity.class, bundle1);
                }

                @Override
                public void onFailed(int code, String msg) {
                    // A failed login only shows the message; nothing is stored and the user stays
                    // here.
                    ToastUtils.showToast(msg);
                }
            });
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so registration can't be left from this screen; other keys return
        // false.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    /**
     *软键盘显示监听回调，改变界面
     */
    private void setSoftKeyBoardListener() {
        // Hides mFlPerson while the soft keyboard is up and shows it again when the keyboard
        // closes.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mFlPerson.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                mFlPerson.setVisibility(View.VISIBLE);
            }
        });
    }
}
