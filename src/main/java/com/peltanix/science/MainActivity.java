package com.peltanix.science;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.peltanix.science.bean.FriendsRequestCountBean;
import com.peltanix.science.bean.VersionBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerMainComponent;
import com.peltanix.science.injector.modules.MainModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.IRequestJavaApi;
import com.peltanix.science.ui.contacts.chance.ChanceFragment;
import com.peltanix.science.ui.contacts.message.MessageActivity;
import com.peltanix.science.ui.contacts.talents.TalentsFragment;
import com.peltanix.science.ui.found.FoundFragment;
import com.peltanix.science.ui.main.IMainView;
import com.peltanix.science.ui.main.MainPresenter;
import com.peltanix.science.ui.me.MyFragment;
import com.peltanix.science.ui.tool.ToolFragment;
import com.peltanix.science.utils.RegUtils;
import com.peltanix.science.utils.SPUtil;
import com.peltanix.science.widget.UpdateDialog;

/**
 * 主页：发现、工具、人脉（机会/人才）、我的 四个标签页；人脉页顶部的消息入口显示未读的好友申请与点赞数。
 */
public class MainActivity extends BaseActivity<MainPresenter> implements IMainView {

    @BindView(R.id.tv_tab_found)
    TextView mTvTabFound;
    @BindView(R.id.tv_tab_tool)
    TextView mTvTabTool;
    @BindView(R.id.tv_tab_contacts)
    TextView mTvTabContacts;
    @BindView(R.id.tv_tab_me)
    TextView mTvTabMe;
    @BindView(R.id.ll_contacts_top)
    LinearLayout mLlContactsTop;
    @BindView(R.id.tv_chance)
    TextView mTvChance;
    @BindView(R.id.tv_talents)
    TextView mTvTalents;
    @BindView(R.id.ll_message)
    LinearLayout mLlMessage;
    @BindView(R.id.tv_message_num)
    TextView mTvMessageNum;

    /**
     * Cleared in onDestroy only while it still points to this activity, so a newer instance is
     * never nulled by an older one.
     */
    public static MainActivity instance = null;

    private Fragment[] mFragments;
    private Fragment mCurrentFragment;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main_java;
    }

    @Override
    protected void initInjector() {
        DaggerMainComponent.builder()
                .applicationComponent(getAppComponent())
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        instance = this;
        // 0 发现，1 工具，2 机会，3 人才，4 我的
        mFragments = new Fragment[]{new FoundFragment(), new ToolFragment(), ChanceFragment.newInstance(),
                TalentsFragment.newInstance(), new MyFragment()};
        mTvTabFound.setOnClickListener(this);
        mTvTabTool.setOnClickListener(this);
        mTvTabContacts.setOnClickListener(this);
        mTvTabMe.setOnClickListener(this);
        mTvChance.setOnClickListener(this);
        mTvTalents.setOnClickListener(this);
        mLlMessage.setOnClickListener(this);
        selectTab(0);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The version check runs on every update, while the unread count is fetched only when
        // signed in.
        mPresenter.checkVersion(RegUtils.getVersionName(this));
        if (ProfileManager.getInstance().isLogin()) {
            mPresenter.getFriendsRequestCount();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_tab_found:
                selectTab(0);
                break;
            case R.id.tv_tab_tool:
                selectTab(1);
                break;
            case R.id.tv_tab_contacts:
                setContactsIndex();
                break;
            case R.id.tv_chance:
                // The choice is stored so the next tap on the contacts tab returns to the same
                // sub-page.
                SPUtil.put(this, "contacts_select_index", 0);
                setContactsIndex();
                break;
            case R.id.tv_talents:
                SPUtil.put(this, "contacts_select_index", 1);
                setContactsIndex();
                break;
            case R.id.ll_message:
                startIntent(MessageActivity.class);
                break;
            case R.id.tv_tab_me:
                selectTab(4);
                break;
        }
    }

    /**
     * 打开人脉标签页，机会或人才由 contacts_select_index 决定（0 机会，1 人才）
     */
    public void setContactsIndex() {
        // A missing value or any value other than 1 opens chance.
        int index = (int) SPUtil.get(this, "contacts_select_index", 0);
        selectTab(index == 1 ? 3 : 2);
    }

    /**
     * 1：清除消息未读数（退出登录时）；其他值：重新获取未读数
     */
    public void setMessageNoNum(int type) {
        if (type == 1) {
            mTvMessageNum.setVisibility(View.GONE);
        } else if (ProfileManager.getInstance().isLogin()) {
            mPresenter.getFriendsRequestCount();
        }
    }

    private void selectTab(int index) {
        // index must be 0 to 4, or the array access throws.
        Fragment fragment = mFragments[index];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding and showing instead of replacing keeps each page's fragment and state alive; a
        // fragment is added only the first time it is shown.
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        // This does not throw after onSaveInstanceState, but the switch can then be lost on
        // restore.
        transaction.commitAllowingStateLoss();
        mCurrentFragment = fragment;
        mTvTabFound.setSelected(index == 0);
        mTvTabTool.setSelected(index == 1);
        // The contacts tab is lit for both of its sub-pages, and the chance/talents bar shows only
        // there.
        mTvTabContacts.setSelected(index == 2 || index == 3);
        mTvTabMe.setSelected(index == 4);
        mLlContactsTop.setVisibility(index == 2 || index == 3 ? View.VISIBLE : View.GONE);
        mTvChance.setSelected(index == 2);
        mTvTalents.setSelected(index == 3);
    }

    @Override
    public void cheakVersion(VersionBean bean) {
        // Only a newer version with is_update 2 is offered.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null
                && RegUtils.compareVersion(RegUtils.getVersionName(this), bean.getData().getVersion()) < 0
                && bean.getData().getIs_update() == 2) {
            UpdateDialog updateDialog = new UpdateDialog(this, false);
            updateDialog.setMessage("最新版本" + bean.getData().getVersion());
            updateDialog.show();
            // The dialog closes before the browser chooser opens with the download URL.
            updateDialog.setYesOnclickListener(() -> {
                updateDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getData().getDownload_url()));
                startActivity(Intent.createChooser(intent, "请选择浏览器"));
            });
        }
    }

    @Override
    public void friendRequestCount(FriendsRequestCountBean bean) {
        if (bean.getCode() == IRequestJavaApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null) {
            // The badge is unread friend requests plus unread likes; for example, 2 + 3 shows "5".
            // A total of zero or a failed answer hides it.
            int count = bean.getData().getUnReadFriendCount() + bean.getData().getUnReadLikeMeCount();
            if (count > 0) {
                mTvMessageNum.setVisibility(View.VISIBLE);
                // Passed as a String, because setText(int) would treat the count as a resource id.
                mTvMessageNum.setText(count + "");
            } else {
                mTvMessageNum.setVisibility(View.GONE);
            }
        } else {
            mTvMessageNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
        super.onReceiveBroadcast(intent, bundle);
        // 708: 登录或用户信息变化
        if (intent == 708) {
            // Any type other than 1 refetches the unread count.
            setMessageNoNum(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
