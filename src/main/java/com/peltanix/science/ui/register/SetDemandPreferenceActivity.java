/*
 * Lets a user pick demand preference tags from a two-column grid and saves the chosen tag IDs.
 * initViews reads the token and isRegister flag from the extras and wires the grid. updateViews
 * asks the presenter for the tag list, which comes back through getPreferenceList and fills the
 * adapter. Each checkbox tap flips the item's selected flag and adds it to or drops it from
 * dataBeanList, and that list decides whether save is enabled. Saving turns the list into IDs for
 * the presenter, and setUserPreference then either closes the registration screens or opens the
 * main screen.
 */
package com.peltanix.science.ui.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.MainActivity;
import com.peltanix.science.R;
import com.peltanix.science.adapter.DemandPreferenceAdapter;
import com.peltanix.science.bean.SettingDemandPreferenceBean;
import com.peltanix.science.bean.SettingPreferenceBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.injector.components.DaggerSettingDemandPreferenceComponent;
import com.peltanix.science.injector.modules.SettingDemandPreferenceModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.OtherPhoneLoginActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SetDemandPreferenceActivity extends BaseActivity<SettingDemandPreferencePresenter> implements ISettingDemandPreferenceView {

    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;//保存

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;//偏好标签

    @BindView(R.id.fl_person)
    FrameLayout mFlPerson;

    /**
     * Sent with both requests; defaults to an empty string when the extra is absent.
     */
    private String token;
    /**
     * Chooses what happens after a successful save; defaults to true when the extra is missing.
     */
    private boolean isRegister;

    private DemandPreferenceAdapter mAdapter;
    private final List<Integer> mPreferencesList = new ArrayList<>();//偏好标签ID
    /**
     * Selected items, newest first, kept in step with each item's selected flag by the click
     * listener.
     */
    private final List<SettingDemandPreferenceBean.DataBean> dataBeanList = new ArrayList<>();//偏好标签实体

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_demand_preference;
    }

    @Override
    protected void initInjector() {
        DaggerSettingDemandPreferenceComponent.builder()
                .applicationComponent(getAppComponent())
                .settingDemandPreferenceModule(new SettingDemandPreferenceModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTvEnsure.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        token = bundle.getString("token", "");
        isRegister = bundle.getBoolean("isRegister", true);

        mAdapter = new DemandPreferenceAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addChildClickViewIds(R.id.cb_domain);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cb_domain) {
                // The checkbox is looked up by adapter position so its checked state changes at
                // once, before the full refresh below redraws the grid.
                CheckBox mCheckBox = (CheckBox) mAdapter.getViewByPosition(position, R.id.cb_domain);
                if (mAdapter.getItem(position).isSelected()) {
                    mAdapter.getItem(position).setSelected(false);
                    mCheckBox.setChecked(false);
                    dataBeanList.remove(mAdapter.getItem(position));
                } else {
                    mAdapter.getItem(position).setSelected(true);
                    mCheckBox.setChecked(true);
                    // Adding at index 0 keeps the newest first: tapping tag A and then tag B gives
                    // [B, A], so saving sends B's ID before A's.
                    dataBeanList.add(0, mAdapter.getItem(position));
                }
                // Re-evaluated after every toggle, so deselecting the last tag disables save
                // again.
                setSaveEnable();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getPreferenceList(token);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so this screen can't be left with it; other keys return false
        // without reaching the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public void setSaveEnable() {
        if (!EmptyUtils.isEmpty(dataBeanList)) {
            mTvEnsure.setEnabled(true);
            mTvEnsure.setBackgroundResource(R.drawable.dt_common_btn_bg);
        } else {
            mTvEnsure.setEnabled(false);
            mTvEnsure.setBackgroundResource(R.drawable.dt_common_no_bg);
        }
    }


    @Override
    public void getPreferenceList(SettingDemandPreferenceBean bean) {
        // A success code with empty data leaves the grid unchanged; any other code shows the
        // server message.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (!EmptyUtils.isEmpty(bean.getData())) {
                mAdapter.setList(bean.getData());
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void setUserPreference(SettingPreferenceBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // With isRegister true, broadcasts 708 and finishes the phone-login and personal-info
            // screens through their static instances when those are still set; otherwise opens
            // MainActivity. Both paths finish this screen, but success with null data does
            // nothing.
            if (bean.getData() != null) {
                if (isRegister) {
                    sendBroadcast(708);
                    if (OtherPhoneLoginActivity.getInstance() != null) {
                        OtherPhoneLoginActivity.getInstance().finish();
                    }
                    if (SettingPersonalInfo.getInstance() != null) {
                        SettingPersonalInfo.getInstance().finish();
                    }
                } else {
                    startIntent(MainActivity.class);
                }
                finish();
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void loadUserSig(TxUserSigBean bean) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_ensure) {
            // Cleared first so repeated taps don't append the same IDs twice.
            mPreferencesList.clear();
            for (SettingDemandPreferenceBean.DataBean dataBean : dataBeanList) {
                mPreferencesList.add(Integer.valueOf(dataBean.getId()));
            }
            Integer[] tagIds = mPreferencesList.toArray(new Integer[0]);
            mPresenter.setUserPreference(token, tagIds);
        }

    }
}
