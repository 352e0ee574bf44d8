/*
 * Drives an identity verification form: the user enters a real name, workplace and position, picks
 * an identity type from a wheel picker and uploads one photo, then submits everything through the
 * injected presenter. updateViews asks the presenter for the saved verification record and the
 * list of identity types, and the matching view callbacks update the screen when the replies come
 * back. The fields authStatus, identityType and imageUrl are shared by the text watchers, the
 * click handler and those callbacks. Together with the three text fields, they decide whether the
 * submit button is enabled. Status 0 or 3 leaves the form editable, 1 and 2 lock it, and the
 * change button on status 2 unlocks it again.
 */
package com.peltanix.science.ui.me.auth;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.PermissionUtils;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.peltanix.science.R;
import com.peltanix.science.bean.AuthenticationInfoBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.IdentityTypeBean;
import com.peltanix.science.bean.ScholarNumByNameBean;
import com.peltanix.science.bean.UploadAvatarBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerIdentityAuthComponent;
import com.peltanix.science.injector.modules.IdentityAuthModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.SoftKeyBoardListener;
import com.peltanix.science.ui.club.picture.GlideEngine;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.LimitInputUtils;
import com.peltanix.science.utils.SPUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view callbacks the presenter reports to, and handles touches on the three edit
 * fields itself; clicks arrive through onClick.
 */
public class IdentityAuthActivity extends BaseActivity<IdentityAuthPresenter> implements IIdentityAuthView, View.OnTouchListener {

    private static final String TAG = IdentityAuthActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    @BindView(R.id.tv_next)
    TextView mTvNext;

    @BindView(R.id.et_real_name)
    EditText mEtRealName;

    @BindView(R.id.et_unit_name)
    EditText mEtUnitName;

    @BindView(R.id.ll_scholar)
    LinearLayout mLlScholar;

    @BindView(R.id.tv_identity)
    TextView mTvIdentity;

    @BindView(R.id.rl_identity)
    RelativeLayout mRlIdentity;

    @BindView(R.id.iv_identity)
    ImageView mIvIdentity;

    @BindView(R.id.tv_change)
    TextView mTvChange;

    @BindView(R.id.et_position)
    EditText mEtPosition;

    /**
     * Rebuilt on every tap of the identity row in initIdentityPicker; the picker's own confirm and
     * cancel buttons reach it through this field.
     */
    private OptionsPickerView mPvOptions;

    /**
     * Id of the chosen identity type; 0 until the saved record or a picker choice sets it. Only
     * the value 1 triggers the same-name scholar lookup.
     */
    private int identityType = 0;
    /**
     * Verification status from the saved record, 0 until it arrives, so the form starts out
     * treated as editable. Statuses 0 and 3 allow editing, and 1 and 2 lock the form.
     */
    private int authStatus = 0;

    /**
     * Latest count from getScholarNumByName, forwarded to the scholar list screen when the scholar
     * row is tapped.
     */
    private int scholarNum = 0;

    /**
     * Identity types backing the picker; getIdentityType fills this list in place, and it is
     * passed to initIdentityPicker, so a new picker sees the latest contents.
     */
    private final List<IdentityTypeBean.DataBean> mList = new ArrayList<>();

    private final int chooseMode = PictureMimeType.ofImage();        //系统相册

    /**
     * Address of the uploaded document photo, null until an upload succeeds or a certified record
     * supplies it; every submit-button check requires it to be non-empty.
     */
    private String imageUrl;

    @BindView(R.id.fl_img)
    FrameLayout mFlImg;

    @BindView(R.id.tv_num)
    TextView mTvNum;

    @BindView(R.id.iv_identity_close)
    ImageView mIvClose;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    @BindView(R.id.fl_register)
    FrameLayout mFlRegister;

    @BindView(R.id.sv)
    NestedScrollView mSv;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    //图片选择器主题样式
    private PictureSelectorUIStyle mSelectorUIStyle;
    private final PictureWindowAnimationStyle mWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_identity_auth;
    }

    @Override
    protected void initInjector() {
        // Wires this activity into the Dagger graph, passing itself to IdentityAuthModule as the
        // view.
        DaggerIdentityAuthComponent.builder()
                .applicationComponent(getAppComponent())
                .identityAuthModule(new IdentityAuthModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> finish());
        // The refresh layout is hidden here and nothing in this class shows it again.
        mSmartRefreshLayout.setVisibility(View.GONE);
        setSoftKeyBoardListener();
        // Html.fromHtml renders the bold grey prefix; the rest of the sentence keeps the
        // TextView's own colour.
        String strMsg = "<strong><font color=#666666>提示：</font></strong>" +
                "请拍照上传工作证件（工作证、工牌、学生证等）、单位名片、单位邮箱等带有您身份标识的图片。该认证材料仅用于身份认证，不会对外进行展示。";
        mTvTip.setText(Html.fromHtml(strMsg));

        initEvent();
        //初始化图片选择器
        initPhoto();
    }

    /**
     * Called once from initViews; showChoosePicture reads the UI style stored here together with
     * the shared window animation.
     */
    private void initPhoto() {
        mSelectorUIStyle = PictureSelectorUIStyle.ofNewStyle();//主题样式
        getWeChatStyle();//微信样式
    }

    /**
     * Fills a PictureParameterStyle with a dark, WeChat-like palette: fixed hex colours for the
     * status, title and navigation bars, colour resources for text and backgrounds, and drawables
     * for checkboxes and arrows.
     */
    private PictureParameterStyle getWeChatStyle() {
        // 微信主题样式
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格(仿微信)
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 设置相册Activity标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 设置相册Activity整体背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(this, R.color.dt_color_1138);

        // 标题栏展开/收起箭头样式
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        // 相册父文件夹勾选样式
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;

        //左侧返回按钮样式
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;

        // 相册列表标题颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册列表取消按钮颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 相册列表未完成按钮颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 相册列表完成按钮颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册列表未完成按钮字体背景样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // 相册列表可完成按钮字体背景样式
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;

        // 选择相册背景样式
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;

        // 图片勾选样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 相册标题背景样式
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        // 微信样式选择框样式
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        // 微信样式相册标题左边返回箭头
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        // 底部栏背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 微信样式数字选择样式背景
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 底部预览按钮颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 底部预览按钮不可用颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 底部已完成按钮颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 底部未完成按钮颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_half_grey);

        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图字体颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.dt_color_white);

        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        // Sizes are converted from dp to pixels for the current screen; for example, at density
        // 3.0 the 48 dp title bar becomes 144 px and the 3 dp padding becomes 9 px.
        mPictureParameterStyle.pictureTitleBarHeight = ScreenUtils.dip2px(this, 48);
        mPictureParameterStyle.pictureTitleRightArrowLeftPadding = ScreenUtils.dip2px(this, 3);

        return mPictureParameterStyle;

    }

    /**
     * Opens the gallery for images only, in single-selection mode with a camera button, preview
     * and the original-image option, and without crop or compression; the chosen file goes to
     * MyResultCallback. onClick reaches this only after the storage permission is granted.
     */
    private void showChoosePicture() {
        // 进入相册
        PictureSelector.create(this)
                // 选择模式 可选 PictureMimeType.ofAll() ofImage() ofVideo() ofAudio()
                .openGallery(chooseMode)
                // 图片加载引擎
                .imageEngine(GlideEngine.createGlideEngine())
                // 自定义相册UI样式
                .setPictureUIStyle(mSelectorUIStyle)
                // 设置相册动画效果参考 PictureWindowAnimationStyle.java
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                // 设置为微信模式
                .isWeChatStyle(true)
                // 是否使用自定义相机
                .isUseCustomCamera(false)
                // 动画效果
                .setRecyclerAnimationMode(-1)
                // 达到最大选择数时蒙层其余图片
                .isMaxSelectEnabledMask(true)
                .setCaptureLoadingColor(getColor(R.color.dt_color_1138))
                // 设置最小选择数量
                .minSelectNum(1)
                // 每行显示个数
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .isAndroidQTransform(true)
                // 是否开启原图功能
                .isOriginalImageControl(true)
                // 单选
                .selectionMode(1)
                // 是否可预览图片
                .isPreviewImage(true)
                // 显示拍照按钮
                .isCamera(true)
                .isEnableCrop(false)
                .isCompress(false)
                .isGif(true)
                .minimumCompressSize(2000)
                .forResult(new MyResultCallback());
    }

    /**
     * Receives the picked media and starts one upload per item; with single selection that is
     * normally one file.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(List<LocalMedia> result) {
            for (LocalMedia media : result) {
                String path;
                // If the user ticked the original-image option, the original file path is
                // uploaded, otherwise the real path of the selected file.
                if (media.isOriginal()) {
                    path = media.getOriginalPath();
                } else {
                    path = media.getRealPath();
                }
                // The upload reply arrives in upLoadUserAvatar, which stores the returned address
                // in imageUrl.
                mPresenter.upLoadUserAvatar(path);
            }
        }

        @Override
        public void onCancel() {
            // Cancelling leaves imageUrl and the shown photo as they were; only a log line is
            // written.
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    /**
     * Clicks on the submit button, identity row, change button, scholar row and photo frame all go
     * to onClick; the three edit fields also report touches to onTouch.
     */
    private void initEvent() {
        mTvNext.setOnClickListener(this);
        mRlIdentity.setOnClickListener(this);
        mTvChange.setOnClickListener(this);
        mLlScholar.setOnClickListener(this);

        mFlImg.setOnClickListener(this);
        mEtRealName.setOnTouchListener(this);
        mEtUnitName.setOnTouchListener(this);
        mEtPosition.setOnTouchListener(this);

        mEtRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs the input limiter on every change, with 20 for the real name, 100 for the
                // unit name and 40 for the position.
                LimitInputUtils.limitInputNum(IdentityAuthActivity.this, mEtRealName, 20);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same-name lookup runs only while the form is editable and the identity type
                // is 1, once per edit, with the trimmed name. Because the length check uses the
                // untrimmed text, a name of only spaces is sent as an empty string.
                if (authStatus == 0 || authStatus == 3) {
                    if (identityType == 1) {
                        if (s.length() > 0) {
                            mPresenter.getScholarNumByName(s.toString().trim());
                        }
                    }
                }

                // The button enables only when this field has text, the other two fields and the
                // identity label are non-blank after trimming, and a photo address exists.
                // Example: name typed, unit filled, position blank, so the button stays disabled
                // with the grey background.
                if (s.length() > 0 && !TextUtils.isEmpty(mEtUnitName.getText().toString().trim())
                        && !TextUtils.isEmpty(mEtPosition.getText().toString().trim()) && !TextUtils.isEmpty(mTvIdentity.getText().toString().trim())
                        && !TextUtils.isEmpty(imageUrl)) {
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
                LimitInputUtils.limitInputNum(IdentityAuthActivity.this, mEtUnitName, 100);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the real-name watcher, seen from the unit field; because this
                // field's own length is not trimmed, a unit of only spaces still counts as filled.
                if (s.length() > 0 && !TextUtils.isEmpty(mEtRealName.getText().toString().trim())
                        && !TextUtils.isEmpty(mEtPosition.getText().toString().trim()) && !TextUtils.isEmpty(mTvIdentity.getText().toString().trim())
                        && !TextUtils.isEmpty(imageUrl)) {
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
                LimitInputUtils.limitInputNum(IdentityAuthActivity.this, mEtPosition, 40);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same enable rule again, this time keyed on the position field's own untrimmed
                // length.
                if (s.length() > 0 && !TextUtils.isEmpty(mEtUnitName.getText().toString().trim())
                        && !TextUtils.isEmpty(mEtRealName.getText().toString().trim()) && !TextUtils.isEmpty(mTvIdentity.getText().toString().trim())
                        && !TextUtils.isEmpty(imageUrl)) {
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
        // Both requests run on every refresh; their replies reach getAuthInfo and getIdentityType.
        mPresenter.getAuthInfo();
        mPresenter.getIdentityType();
    }

    @Override
    public void getAuthInfo(AuthenticationInfoBean bean) {
        // A failed reply only shows the server message; the form keeps whatever it showed before.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            refreshUI(bean.getData());

        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    private void refreshUI(AuthenticationInfoBean.DataBean bean) {
        // setText fires the real-name watcher before authStatus and identityType are updated
        // below, so the watcher checks the previous values; the explicit lookup further down
        // covers the newly loaded status.
        mEtRealName.setText(bean.getRealName());
        // Puts the cursor at the end of the trimmed name, whose length never exceeds the text
        // length.
        mEtRealName.setSelection(mEtRealName.getText().toString().trim().length());
        identityType = bean.getIdentityType();
        mTvIdentity.setText(bean.getIdentityTypeName());
        authStatus = bean.getAuthStatus();
        // For a certified record, two stored flags are set to 1. An empty workplace or job title
        // shows the dash pair placeholder, which the change button later clears.
        if (authStatus == 2) {
            SPUtil.put(IdentityAuthActivity.this, "contacts_refresh_status", Integer.valueOf(1));
            SPUtil.put(IdentityAuthActivity.this, "contacts_refresh_status_chance", Integer.valueOf(1));
            if (!TextUtils.isEmpty(bean.getWorkplace())) {
                mEtUnitName.setText(bean.getWorkplace());
            } else {
                mEtUnitName.setText("––");
            }

            if (!TextUtils.isEmpty(bean.getJobTitle())) {
                mEtPosition.setText(bean.getJobTitle());
            } else {
                mEtPosition.setText("––");
            }
        } else {
            // For other statuses, empty server values leave the fields as they were.
            if (!TextUtils.isEmpty(bean.getWorkplace())) {
                mEtUnitName.setText(bean.getWorkplace());
            }

            if (!TextUtils.isEmpty(bean.getJobTitle())) {
                mEtPosition.setText(bean.getJobTitle());
            }
        }

        // Editable states unlock the fields, label the button for submission and show the camera
        // icon in place of a photo.
        if (authStatus == 0 || authStatus == 3) {
            if (identityType == 1) {
                mPresenter.getScholarNumByName(bean.getRealName());
            }
            changeViewStatus(true);
            mTvNext.setText("提交认证");
            mTvChange.setVisibility(View.GONE);
            mIvIdentity.setImageResource(R.mipmap.icon_identity_camera);
        } else if (authStatus == 1) {
            changeViewStatus(false);
            mTvNext.setText("认证审核中");
            mTvNext.setEnabled(false);
            mTvNext.setBackgroundResource(R.drawable.dt_common_no_bg);
            mTvChange.setVisibility(View.GONE);
            mLlScholar.setVisibility(View.GONE);
            GlideUtil.displaySquareAvatar(this, bean.getAuthImg(), mIvIdentity);
        } else if (authStatus == 2) {
            changeViewStatus(false);
            mTvNext.setText("已认证");
            mTvNext.setEnabled(false);
            mTvNext.setBackgroundResource(R.drawable.dt_common_no_bg);
            mTvChange.setVisibility(View.VISIBLE);
            mLlScholar.setVisibility(View.GONE);
            imageUrl = bean.getAuthImg();
            GlideUtil.displaySquareAvatar(this, bean.getAuthImg(), mIvIdentity);
        }
    }

    /**
     * Enables or disables the three edit fields, the identity row and the photo frame together; a
     * disabled row or frame no longer delivers clicks, so neither the picker nor the gallery can
     * open.
     */
    private void changeViewStatus(boolean isEnable) {
        if (isEnable) {
            mEtRealName.setEnabled(true);
            mEtUnitName.setEnabled(true);
            mEtPosition.setEnabled(true);
            mRlIdentity.setEnabled(true);
            mFlImg.setEnabled(true);
        } else {
            mEtRealName.setEnabled(false);
            mEtUnitName.setEnabled(false);
            mEtPosition.setEnabled(false);
            mRlIdentity.setEnabled(false);
            mFlImg.setEnabled(false);
        }
    }

    @Override
    public void uploadAuthInfo(CommonJavaDataBean bean) {
        // On success the screen switches to the under-review state locally, matching what
        // refreshUI shows for status 1, without refetching the record.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            clearFocus();
            changeViewStatus(false);
            ToastUtils.showToast("认证已提交");
            mLlScholar.setVisibility(View.GONE);
            mTvNext.setText("认证审核中");
            mTvNext.setEnabled(false);
            mTvNext.setBackgroundResource(R.drawable.dt_common_no_bg);
            mIvClose.setVisibility(View.GONE);
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    private void clearFocus() {
        mEtRealName.clearFocus();
        mEtUnitName.clearFocus();
        mEtPosition.clearFocus();
    }

    @Override
    public void getIdentityType(IdentityTypeBean bean) {
        // The list is cleared and refilled in place, so any holder of mList sees the new types; a
        // failed reply leaves the previous list untouched.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (!EmptyUtils.isEmpty(mList)) {
                mList.clear();
            }
            if (!EmptyUtils.isEmpty(bean.getData())) {
                mList.addAll(bean.getData());
            }
        }
    }

    @Override
    public void getScholarNumByName(ScholarNumByNameBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // A reply without data changes nothing, not even the stored count.
            if (bean.getData() != null) {
                scholarNum = bean.getData().getScholarNum();
                // The row is touched only while authStatus is 0 or 3. Example: a count of 3 shows
                // the row with the text 发现3位同名学者，, and a count of 0 hides it.
                if (authStatus == 0 || authStatus == 3) {
                    if (scholarNum > 0) {
                        mLlScholar.setVisibility(View.VISIBLE);
                        mTvNum.setText("发现" + scholarNum + "位同名学者，");
                    } else {
                        mLlScholar.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // A failed lookup shows the server message, and the scholar row keeps its previous
            // visibility.
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void upLoadUserAvatar(UploadAvatarBean bean) {
        // A successful reply replaces imageUrl, shows the photo and re-evaluates the button, since
        // the photo may be the last missing input; a reply without data is ignored.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                imageUrl = bean.getData().getImageUrl();
                GlideUtil.displaySquareAvatar(this, bean.getData().getImageUrl(), mIvIdentity);
                changeViewEnable();
                clearFocus();
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * Builds a fresh wheel picker over the given list and shows it at once; the parameter is the
     * mList field passed from onClick.
     */
    private void initIdentityPicker(List<IdentityTypeBean.DataBean> mList) {
        mPvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // With no identity types loaded, confirming does nothing.
            if (mList.isEmpty()) {
                return;
            }
            //返回的分别是三个级别的选中位置
            String tx = mList.get(options1).getPickerViewText();
            // Only the first level is set on this picker, so only options1 is read, as an index
            // into the list.
            identityType = mList.get(options1).getIdentityTypeId();
            // Choosing a type other than 1 hides the scholar row; type 1 asks for the same-name
            // count of the current trimmed name.
            if (identityType != 1) {
                mLlScholar.setVisibility(View.GONE);
            } else {
                mPresenter.getScholarNumByName(mEtRealName.getText().toString().trim());
            }
            mTvIdentity.setText(tx);
            // The button is rechecked here because setting the identity label triggers none of the
            // text watchers.
            changeViewEnable();
            clearFocus();
        })
                .setLayoutRes(R.layout.education_picker_layout, v -> {
                    // The custom layout supplies its own buttons: confirm calls returnData, which
                    // runs the selection callback above, and then dismisses; cancel only
                    // dismisses.
                    final TextView mTvEnsure = v.findViewById(R.id.tv_ensure);
                    final TextView mTvCancel = v.findViewById(R.id.tv_cancel);

                    mTvEnsure.setOnClickListener(v1 -> {
                        mPvOptions.returnData();
                        mPvOptions.dismiss();
                    });
                    mTvCancel.setOnClickListener(v12 ->

                    {
                        mPvOptions.dismiss();
                    });
                })
                .setDividerColor(Color.LTGRAY)
                .setItemVisibleCount(7)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setContentTextSize(22)
                .setTextXOffset(5, 6, 8)
                .setLineSpacingMultiplier(2.0f)
                .setDividerType(WheelView.DividerType.FILL)
                .setSelectOptions(0, 0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();

        // setPicker loads the list into the built picker. It opens on the first entry, and since
        // outside taps do not cancel it, only the layout's two buttons close it.
        mPvOptions.setPicker(mList);
        mPvOptions.show();
    }

    /**
     * Shared enable rule for the submit button: all three fields non-blank after trimming, an
     * identity label, and a photo address. It is used wherever those inputs change outside the
     * text watchers.
     */
    private void changeViewEnable() {
        if (!TextUtils.isEmpty(mEtUnitName.getText().toString().trim())
                && !TextUtils.isEmpty(mEtRealName.getText().toString().trim()) && !TextUtils.isEmpty(mEtPosition.getText().toString().trim())
                && !TextUtils.isEmpty(mTvIdentity.getText().toString().trim()) && !TextUtils.isEmpty(imageUrl)) {
            mTvNext.setEnabled(true);
            mTvNext.setBackgroundResource(R.drawable.dt_common_btn_bg);
        } else {
            mTvNext.setEnabled(false);
            mTvNext.setBackgroundResource(R.drawable.dt_common_no_bg);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the switch handles this screen's views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_next:
                // Submits the trimmed field values with imageUrl and identityType. The user id is
                // parsed with Integer.parseInt, so a null or non-numeric id throws
                // NumberFormatException here.
                mPresenter.uploadAuthInfo(imageUrl, identityType, mEtPosition.getText().toString().trim()
                        , mEtRealName.getText().toString().trim(), Integer.parseInt(ProfileManager.getInstance().getUserId()),
                        mEtUnitName.getText().toString().trim());
                break;
            case R.id.rl_identity:
                if (KeyBordUtil.isSoftInputShow(this)) {
                    KeyBordUtil.closeKeybord(this);
                }
                // A new picker is built on each tap, so it always shows the latest list from
                // getIdentityType.
                initIdentityPicker(mList);
                break;
            case R.id.tv_change:
                // Unlocks a certified form for editing; the dash placeholders set in refreshUI are
                // cleared so they are not submitted as real values.
                changeViewStatus(true);
                // Example: a certified record with no workplace shows the dash pair; here it is
                // emptied and the button disabled, since an empty unit never passes the enable
                // rule.
                if (mEtUnitName.getText().toString().trim().equals("––")) {
                    mEtUnitName.setText("");
                    mTvNext.setEnabled(false);
                    mTvNext.setBackgroundResource(R.drawable.dt_common_no_bg);
                } else {
                    mTvNext.setEnabled(true);
                    mTvNext.setBackgroundResource(R.drawable.dt_common_btn_bg);
                }

                // This check runs after the unit-name check; with a real position the final
                // enabled state comes from changeViewEnable, so an emptied unit name stays disabled.
                if (mEtPosition.getText().toString().trim().equals("––")) {
                    mEtPosition.setText("");
                    mTvNext.setEnabled(false);
                    mTvNext.setBackgroundResource(R.drawable.dt_common_no_bg);
                } else {
                    changeViewEnable();
                }
                // Switches the screen back to submission mode. authStatus itself stays 2, so the
                // real-name watcher and scholar replies still skip the lookup.
                mTvChange.setVisibility(View.GONE);
                mTvNext.setText("提交认证");
                mIvClose.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_scholar:
                clearFocus();
                // Hands the trimmed name, the identity type and the last count to
                // ScholarListActivity under the keys realName, identityType and num.
                Bundle bundle = new Bundle();
                bundle.putString("realName", mEtRealName.getText().toString().trim());
                bundle.putInt("identityType", identityType);
                bundle.putInt("num", scholarNum);
                startIntent(ScholarListActivity.class, bundle);
                break;
            case R.id.fl_img:
                if (KeyBordUtil.isSoftInputShow(this)) {
                    KeyBordUtil.closeKeybord(this);
                }

                // Asks for the storage permission group; the gallery opens only once it is
                // granted, otherwise a short toast shows the allow-permission string.
                PermissionUtils.permission("android.permission-group.STORAGE")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                showChoosePicture();
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                com.blankj.utilcode.util.ToastUtils.showShort(R.string.dt_allow_str);
                            }
                        }).request();

                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching any of the three fields makes it focusable and focused; returning false lets
        // the EditText still handle the touch itself, placing the cursor as usual.
        switch (v.getId()) {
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
     * Both focusable flags are set before requestFocus because requestFocus has no effect on a
     * view that cannot take focus.
     */
    private void findFocus(EditText mClearEditText) {
        mClearEditText.setFocusable(true);
        mClearEditText.setFocusableInTouchMode(true);
        mClearEditText.requestFocus();
        mClearEditText.findFocus();
    }

    /**
     * 监听键盘显示与隐藏
     */
    private void setSoftKeyBoardListener() {
        //初始化全局监听类
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        //设置键盘监听
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            //键盘显示
            @Override
            public void keyBoardShow(int height) {
                // The frame is hidden while the keyboard is up and restored when it closes.
                mFlRegister.setVisibility(View.GONE);
            }

            //键盘隐藏
            @Override
            public void keyBoardHide(int height) {
                mFlRegister.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    protected void onReceiveBroadcast(int type, Bundle bundle) {
        super.onReceiveBroadcast(type, bundle);
        // Only broadcast type 739 reloads the record, which reruns refreshUI with the new status;
        // other types are handled only by the base class.
        if (type == 739) {
            mPresenter.getAuthInfo();
        }
    }
}
