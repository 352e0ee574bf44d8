/*
 * Shows the signed-in user's invite link and lets them copy it. updateViews asks the presenter for
 * the share code, and the presenter hands the reply back through getShareCode. A successful reply
 * fills shareUrl and the link label. A failed one shows the server's message. A tap on the copy
 * label reaches onClick, which copies only once shareUrl holds a value.
 */
package com.peltanix.science.ui.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.ShareCodeBean;
import com.peltanix.science.injector.components.DaggerInviteFriendsComponent;
import com.peltanix.science.injector.modules.InviteFriendsModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

/**
 * 邀请好友：展示自己的邀请链接，可复制
 */
public class InviteFriendsActivity extends BaseActivity<InviteFriendsPresenter> implements IInviteFriendsView {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.tv_url)
    TextView mTvUrl;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;

    /**
     * Null until a successful reply arrives. onClick checks it, so a tap before loading, or after
     * a load that never succeeded, copies nothing.
     */
    private String shareUrl;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void initInjector() {
        // Puts this activity into InviteFriendsModule as the view and injects mPresenter, which
        // updateViews relies on.
        DaggerInviteFriendsComponent.builder()
                .applicationComponent(getAppComponent())
                .inviteFriendsModule(new InviteFriendsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> finish());
        // The activity itself is the listener; onClick filters by id.
        mTvCopy.setOnClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is passed on, but the presenter's getData does not read it.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void getShareCode(ShareCodeBean bean) {
        // Needs both the success code and a non-null data body. Otherwise the server message is
        // toasted and shareUrl keeps whatever it held before.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null) {
            shareUrl = bean.getData().getH5Url();
            mTvUrl.setText(shareUrl);
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, then the copy label is handled here.
        super.onClick(v);
        if (v.getId() == R.id.tv_copy && shareUrl != null) {
            ShareUtils.copyContentToClipboard(this, shareUrl);
        }
    }
}
