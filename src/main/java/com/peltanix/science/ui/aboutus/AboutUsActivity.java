/*
 * Shows the about screen: the installed version name, a label for any newer version, and two rows
 * that open web pages. Injection builds the presenter and then starts the version check at once.
 * Its result fills tvNewEdition, and a later click on the check row reads that label to choose
 * between a toast and the update dialog. The agreement and privacy rows set index before asking
 * the presenter for the page URLs. When the response arrives, h5Url reads index to pick the title
 * and URL passed to WebViewActivity.
 */
package com.peltanix.science.ui.aboutus;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltanix.science.R;
import com.peltanix.science.bean.VersionBean;
import com.peltanix.science.injector.components.DaggerAboutUsComponent;
import com.peltanix.science.injector.modules.AboutUsModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.H5Bean;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.WebViewActivity;
import com.peltanix.science.utils.RegUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.peltanix.science.widget.UpdateNormalDialog;

public class AboutUsActivity extends BaseActivity<AboutUsPresenter> implements IAboutUsView {


    @BindView(R.id.tv_title)
    TitleView tvTitle;

    @BindView(R.id.tv_new_edition)
    TextView tvNewEdition;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_check_for_new_version)
    RelativeLayout rlCheckForNewVersion;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.rl_user_privacy_policy)
    RelativeLayout rlUserPrivacyPolicy;


    /**
     * Set only when the version response carries the success code; upDateVersion reads its data
     * for the update flag, version text and download URL.
     */
    private VersionBean versionBean;

    /**
     * 0 means the user agreement row was clicked, 1 the privacy policy row; it is set before the
     * request so h5Url can tell which page to open when the shared response arrives.
     */
    private int index;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initInjector() {
        DaggerAboutUsComponent.builder()
                .applicationComponent(getAppComponent())
                .aboutUsModule(new AboutUsModule(this))
                .build()
                .inject(this);

        // mPresenter is assigned by inject(this), so the version check must come after the
        // injection chain.
        mPresenter.checkVersion(RegUtils.getVersionName(this));
    }

    @Override
    protected void initViews() {
        tvTitle.setTitle("");
        tvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvVersion.setText("当前版本" + RegUtils.getVersionName(this));

    }


    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.rl_check_for_new_version, R.id.rl_user_agreement, R.id.rl_user_privacy_policy})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_check_for_new_version:
                // The label text is the update flag: checkVersion clears it when no newer version
                // is found or the response fails, so an empty label means there is nothing to
                // offer.
                if (tvNewEdition.getText().equals("")) {
                    ToastUtils.showToast("已是最新版本");
                } else {
                    upDateVersion();
                }
                break;
            case R.id.rl_user_agreement:
                // Stored before the request because both rows share h5Url and the response carries
                // both URLs.
                index = 0;
                mPresenter.h5Url();
                break;
            case R.id.rl_user_privacy_policy:
                index = 1;
                mPresenter.h5Url();
                break;
        }
    }

    @Override
    public void checkVersion(VersionBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            versionBean = bean;
            // A negative comparison is taken to mean the installed version is older than the
            // server's, which puts the server version into the label.
            if (RegUtils.compareVersion(RegUtils.getVersionName(this), bean.getData().getVersion()) < 0) {
                tvNewEdition.setText(bean.getData().getVersion() + "版本");
            } else {
                tvNewEdition.setText("");
            }
        } else {
            // A failed response is treated the same as being up to date.
            tvNewEdition.setText("");
        }
    }

    @Override
    public void h5Url(H5Bean bean) {
        // Any non-success code opens nothing and shows nothing.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            Intent intent = new Intent(this, WebViewActivity.class);
            if (index == 0) {
                intent.putExtra("intent_title", "用户协议");
                intent.putExtra("intent_url", bean.getData().getUseProtocolUrl());
                // Both pages are opened with the same type value of 2; only the title and URL
                // differ.
                intent.putExtra("intent_type", 2);
            } else {
                intent.putExtra("intent_title", "用户隐私政策");
                intent.putExtra("intent_url", bean.getData().getPrivacyUrl());
                intent.putExtra("intent_type", 2);
            }

            startActivity(intent);
        }
    }

    private void upDateVersion() {
        // Only an is_update value of 2 opens the dialog; 1 and any other value leave the screen
        // unchanged.
        if (versionBean.getData().getIs_update() == 1) {
        } else if (versionBean.getData().getIs_update() == 2) {
            final UpdateNormalDialog focusDialog = new UpdateNormalDialog(this);
            focusDialog.setMessage("最新版本" + versionBean.getData().getVersion());
            focusDialog.show();
            focusDialog.setYesOnclickListener(new UpdateNormalDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    // The yes button sends the download URL to a browser through a chooser and
                    // leaves the dialog open; only the no button dismisses it.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setData(Uri.parse(versionBean.getData().getDownload_url())); // Web site
                    startActivity(Intent.createChooser(intent, "请选择浏览器")); // Choice of browsers

                }
            });
            focusDialog.setNoOnclickListener(new UpdateNormalDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    focusDialog.dismiss();
                }
            });
        }
    }
}
