/*
 * Shows the user's virtual identity next to their real profile, each with an avatar and a name
 * followed by an edit icon. updateViews and onNewIntent ask VirtualIdentityPresenter for the data,
 * and the presenter calls back into getVirtualInfo, which passes a successful payload to
 * refreshUI. refreshUI stores the real user id, virtual name and virtual id in fields. The click
 * handler later forwards these fields to the profile editor and to EditVirtualIdentityActivity. A
 * ProfileManager flag decides whether the marker image shows, and the flag is set when the user
 * opens the introduction screen.
 */
package com.peltanix.science.ui.me.virtual;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.UserVirtualInfoBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerVirtualIdentityComponent;
import com.peltanix.science.injector.modules.VirtualIdentityModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.user_edit_profile.UserEditProfileActivity;
import com.peltanix.science.utils.CenterAlignImageSpan;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VirtualIdentityActivity extends BaseActivity<VirtualIdentityPresenter> implements IVirtualIdentityView {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.iv_virtual_head)
    CircleImageView mIvVirtualHead;
    @BindView(R.id.iv_real_head)
    CircleImageView mIvRealHead;
    @BindView(R.id.tv_virtual_name)
    TextView mTvVirtualName;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.cv_virtual)
    CardView mCvVirtual;
    @BindView(R.id.cv_real)
    CardView mCvReal;
    @BindView(R.id.iv_right_drawable)
    ImageView mIvRight;
    @BindView(R.id.iv_virtual)
    ImageView mIvVirtual;

    /**
     * These three hold null until the first successful load runs refreshUI, so taps before then
     * forward null values.
     */
    private String userId;
    private String virtualUserId;
    private String virtualName;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_virtual_identity;
    }

    @Override
    protected void initInjector() {
        // Builds the Dagger component from the application component and a module given this
        // activity, then injects this activity.
        DaggerVirtualIdentityComponent
                .builder()
                .applicationComponent(getAppComponent())
                .virtualIdentityModule(new VirtualIdentityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> finish());
        mIvRight.setOnClickListener(this);
        mCvReal.setOnClickListener(this);
        mTvVirtualName.setOnClickListener(this);

        // The marker stays visible until the user has opened the introduction screen once. Setting
        // the flag in onClick takes effect the next time initViews runs.
        if(ProfileManager.getInstance().getIsRead()) {
            mIvVirtual.setVisibility(View.GONE);
        } else {
            mIvVirtual.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getVirtualInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_right_drawable:
                ProfileManager.getInstance().setIsRead(true);
                startIntent(VirtualIdentityIntroduceActivity.class);
                break;
            case R.id.cv_real:
                Intent intent = new Intent(this, UserEditProfileActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            case R.id.tv_virtual_name:
                Bundle bundle = new Bundle();
                bundle.putString("virtualName", virtualName);
                bundle.putString("virtualUserId", virtualUserId);
                startIntent(EditVirtualIdentityActivity.class, bundle);
                break;
        }
    }

    @Override
    public void getVirtualInfo(UserVirtualInfoBean userVirtualInfoBean) {
        // Only a success code with non-null data changes the screen. A success with null data
        // leaves it as it is, and any other code shows the server message.
        if(userVirtualInfoBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if(userVirtualInfoBean.getData() != null) {
                refreshUI(userVirtualInfoBean.getData());
            }
        } else {
            ToastUtils.showToast(userVirtualInfoBean.getMessage());
        }
    }

    private void refreshUI(UserVirtualInfoBean.DataBean data) {
        userId = data.getRealInfo().getUser_id();
        virtualName = data.getVirtualInfo().getVirtualName();
        virtualUserId = data.getVirtualInfo().getVirtualUserId();

        String virtualName = data.getVirtualInfo().getVirtualName();
        String realName = data.getRealInfo().getReal_name();

        // One drawable, bounded to its minimum size, serves as the icon span after both names.
        Drawable rightDrawable = getDrawable(R.mipmap.icon_virtual_edit);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());

        // The trailing space gives the image span one character to cover. For "Nova" the text is
        // "Nova " and the span runs from 4 to 5, so the icon is drawn in place of the space.
        SpannableString spannableString = new SpannableString(virtualName + " ");
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(rightDrawable);
        spannableString.setSpan(imageSpan, virtualName.length(), virtualName.length() + 1, 1);
        mTvVirtualName.setText(spannableString);

        // Real names are cut to 15 characters before the icon is added. A 20-character name keeps
        // characters 0 to 14, and its span sits at 15 to 16.
        if(realName.length()>15) {
            realName = realName.substring(0, 15);
        }

        SpannableString realNameString = new SpannableString(realName + " ");
        CenterAlignImageSpan realImageSpan = new CenterAlignImageSpan(rightDrawable);
        realNameString.setSpan(realImageSpan, realName.length(), realName.length() + 1, 1);
        mTvRealName.setText(realNameString);
        GlideUtil.displayImageAvatar(VirtualIdentityActivity.this, data.getVirtualInfo().getVirtualAvatar(), mIvVirtualHead);
        GlideUtil.displayImageAvatar(VirtualIdentityActivity.this, data.getRealInfo().getAvatar(), mIvRealHead);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when the activity is relaunched onto an existing instance, as
        // EditVirtualIdentityActivity may do after a save. The stored intent is replaced so later
        // getIntent calls see the new one, and then the data is fetched again.
        setIntent(intent);
        mPresenter.getVirtualInfo();
    }

}
