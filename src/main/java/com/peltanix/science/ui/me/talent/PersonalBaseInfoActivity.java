/*
 * Lets the user fill in or confirm the avatar, real name, workplace and job title of a resume and
 * submit them. initViews reads the starting values from the launching Intent's extras and fills
 * the fields. It also locks the name field and any prefilled workplace or job title, so tapping
 * them offers identity re-authentication instead of editing. Tapping the header asks for camera
 * and storage permission, opens the image picker and uploads each picked file through the
 * presenter; a successful upload replaces avatarUrl and the shown image. The right title button
 * checks all four values and sends them through the presenter, whose reply either opens
 * MyResumeActivity and closes this screen or re-enables the button with the server's message.
 */
package com.peltanix.science.ui.me.talent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.peltanix.science.R;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.UploadAvatarBean;
import com.peltanix.science.injector.components.DaggerPersonalBaseInfoComponent;
import com.peltanix.science.injector.modules.PersonalBaseInfoModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.club.picture.GlideEngine;
import com.peltanix.science.ui.me.auth.IdentityAuthActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.LimitInputUtils;
import com.peltanix.science.widget.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The presenter comes from the Dagger component built in initInjector, and its replies come back
 * through the two IPersonalBaseInfoView methods at the end of the class.
 */
public class PersonalBaseInfoActivity extends BaseActivity<PersonalBaseInfoPresenter> implements IPersonalBaseInfoView {

    @BindView(R.id.tv_title)
    TitleView      mTvTitle;
    @BindView(R.id.et_real_name)
    EditText       mEtRealName;
    @BindView(R.id.et_unit_name)
    EditText       mEtUnitName;
    @BindView(R.id.et_position)
    EditText       mEtPosition;
    @BindView(R.id.tv_right)
    TextView       mTvRight;
    @BindView(R.id.fl_header)
    FrameLayout    mFlHeader;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;

    /**
     * Avatar address sent on save: first the one passed in, then the address from each successful
     * upload; an empty value blocks saving in onClick.
     */
    private String  avatarUrl;
    /**
     * The starting values from the extras; workplace and jobTitle also decide whether their fields
     * get locked, while the name field is locked whatever its value.
     */
    private String  realName;
    private String  workplace;
    private String  jobTitle;
    /**
     * Passed unchanged to every save request; 0 when the extras carry no talentId.
     */
    private int     talentId = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_personal_base_info;
    }

    @Override
    protected void initInjector() {
        // Builds the component and injects this activity; the module is given this activity, so
        // what it provides can call back into this screen.
        DaggerPersonalBaseInfoComponent.builder().applicationComponent(getAppComponent()).personalBaseInfoModule(new PersonalBaseInfoModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        // Expects the launching Intent to carry extras; absent keys fall back to empty strings and
        // a talentId of 0, and an empty workplace or jobTitle leaves that field editable.
        Bundle bundle = getIntent().getExtras();
        avatarUrl = bundle.getString("avatarUrl", "");
        realName = bundle.getString("realName", "");
        workplace = bundle.getString("workplace", "");
        jobTitle = bundle.getString("jobTitle", "");
        talentId = bundle.getInt("talentId", 0);

        mTvTitle.setOnBackClickListener(view -> finish());
        // Colours the right title button and routes its clicks, and the header's, through onClick.
        mTvRight.setTextColor(getColor(R.color.dt_color_9500));
        mTvRight.setOnClickListener(this);
        mFlHeader.setOnClickListener(this);
        // refreshUI fills the fields before initEvent adds the length watchers, so the prefilled
        // text is not passed through the limits; initPhoto must run before any header tap because
        // showChoosePicture uses mSelectorUIStyle.
        refreshUI();
        initEvent();
        initPhoto();
    }

    private void initEvent() {
        mEtRealName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Called on every change with the field and its cap: 20 for the real name, 100 for
                // the workplace and 40 for the job title.
                LimitInputUtils.limitInputNum(PersonalBaseInfoActivity.this, mEtRealName, 20);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtUnitName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                LimitInputUtils.limitInputNum(PersonalBaseInfoActivity.this, mEtUnitName, 100);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtPosition.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                LimitInputUtils.limitInputNum(PersonalBaseInfoActivity.this, mEtPosition, 40);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void refreshUI() {
        // Which fields are locked is decided once from the extras; later typing does not change
        // it.
        changeViewStatus();
        initCertifiedEvent();

        GlideUtil.displayImageAvatar(this, avatarUrl, mIvHead);
        mEtRealName.setText(realName);
        mEtUnitName.setText(workplace);
        mEtPosition.setText(jobTitle);

    }

    private PictureSelectorUIStyle mSelectorUIStyle;
    /**
     * Limits the picker to images.
     */
    private final int chooseMode = PictureMimeType.ofImage();
    private final PictureWindowAnimationStyle mWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();

    private void initPhoto() {
        // This is the style that showChoosePicture hands to setPictureUIStyle.
        mSelectorUIStyle = PictureSelectorUIStyle.ofNewStyle();
        getWeChatStyle();
    }

    /**
     * Builds a picker parameter style with a dark status bar, title bar and navigation bar, and
     * returns it.
     */
    private PictureParameterStyle getWeChatStyle() {
        // 头部TitleBar 风格
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;// 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isOpenCompletedNumStyle = false;// 已完成选择按钮是否显示已选数字
        mPictureParameterStyle.isOpenCheckNumStyle = true;// 是否显示数字勾选样式风格
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");// 状态栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");// 标题栏背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(this, R.color.dt_color_1138);// 图片列表背景色
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;// 标题栏向上小箭头样式
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;// 标题栏向下小箭头样式
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;// 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;// 标题栏返回箭头
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);// 标题栏字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);// 取消按钮字体颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);// 标题栏右侧默认字体颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(this, R.color.picture_color_white);// 标题栏右侧按钮确定选中字体颜色
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;// 标题栏右侧按钮背景
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;// 标题栏右侧按钮选中背景
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;// 相册列表item选中效果
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;// 图片列表选中样式
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;// 仿微信标题栏背景
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;// 仿微信选择风格
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;// 仿微信导航栏左侧按钮样式
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);// 底部栏背景色
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;// 图片列表选中样式
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);// 预览文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);// 预览不可点击字体颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);// 预览确定字体颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);// 预览确定字体县色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_half_grey);// 预览底部背景色
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;// 预览界面删除按钮样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;// 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.dt_color_white);// 原图文字颜色
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");// 系统导航条背景色
        // The title bar height and the arrow padding are converted from dp to pixels for this
        // screen's density.
        mPictureParameterStyle.pictureTitleBarHeight = ScreenUtils.dip2px(this, 48);
        mPictureParameterStyle.pictureTitleRightArrowLeftPadding = ScreenUtils.dip2px(this, 3);

        return mPictureParameterStyle;
    }

    /**
     * Runs only after both permission groups are granted in onClick; the picked files come back in
     * MyResultCallback.
     */
    private void showChoosePicture() {
        // 进入相册
        PictureSelector.create(this)
                       .openGallery(chooseMode)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                       .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                       .setPictureUIStyle(mSelectorUIStyle)// 动态自定义相册主题
                       .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
                       .isWeChatStyle(true)// 开启模拟微信风格
                       .isUseCustomCamera(false)// 是否使用自定义相机
                       .setRecyclerAnimationMode(-1)// RecyclerView动画效果
                       .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                       .setCaptureLoadingColor(getColor(R.color.dt_color_1138))// 自定义相机内加载进度条色值
                       .minSelectNum(1)// 最小选择数
                       .imageSpanCount(4)// 每行显示个数
                       .isReturnEmpty(false)// 未选择数据时是否不触发 回到 并提示信息。比如按钮不想可点击 控制的走这里
                       .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对图片
                       .isOriginalImageControl(true)// 启用原图功能
                       .selectionMode(1)// 单选或是多选
                       .isPreviewImage(true)// 是否可预览图片
                       .isCamera(true)// 是否显示拍照按钮
                       .isEnableCrop(false)// 是否裁剪
                       .isCompress(false)// 是否压缩
                       .isGif(true)// 是否显示gif图片
                       .minimumCompressSize(2000)// 小于2000kb的图片不压缩
                       .forResult(new MyResultCallback());
    }

    /**
     * Uploads every returned file; if more than one comes back, each successful reply overwrites
     * avatarUrl, so the last reply to arrive wins.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(List<LocalMedia> result) {
            for (LocalMedia media : result) {
                String path;
                // When the original-image option is ticked, the original file path is uploaded;
                // otherwise the real path the picker reports.
                if (media.isOriginal()) {
                    path = media.getOriginalPath();
                } else {
                    path = media.getRealPath();
                }
                mPresenter.upLoadUserAvatar(path);
            }
        }

        @Override
        public void onCancel() {

        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * 页面视图处理
     */
    private void changeViewStatus() {
        // The real name is locked in every case, while workplace and job title are locked only
        // when they arrived non-empty; for example, workplace "" and jobTitle "Lecturer" leave the
        // unit field editable and lock the position field.
        clearFocus(mEtRealName);
        if (!TextUtils.isEmpty(workplace)) {
            clearFocus(mEtUnitName);
        }
        if (!TextUtils.isEmpty(jobTitle)) {
            clearFocus(mEtPosition);
        }
    }

    /**
     * 取消焦点点击
     *
     * @param view View
     */
    private void clearFocus(EditText view) {
        // Hiding the cursor and removing both focus modes keeps the keyboard from opening, so a
        // tap reaches the click listener set in initCertifiedEvent instead.
        view.setCursorVisible(false);
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
    }

    /**
     * 初始化认证点击
     */
    private void initCertifiedEvent() {
        // Registers exactly the fields that changeViewStatus locked, so their taps land in
        // onClick's et_ cases and open the re-authentication dialog.
        mEtRealName.setOnClickListener(this);
        if (!TextUtils.isEmpty(workplace)) {
            mEtUnitName.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(jobTitle)) {
            mEtPosition.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles the click first; the cases below then act on this screen's own
        // views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_header:
                // The picker opens only when both groups are granted; any denial, even a permanent
                // one, just shows a toast.
                PermissionUtils
                        .permission("android.permission-group.CAMERA", "android.permission-group.STORAGE")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                showChoosePicture();
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                ToastUtils.showShort(R.string.dt_allow_str);
                            }
                        })
                        .request();
                break;
            case R.id.tv_right:
                // The checks run in the order avatar, name, workplace, job title and stop at the
                // first empty value with its own toast; the texts are trimmed, so spaces alone
                // count as empty.
                if (TextUtils.isEmpty(avatarUrl)) {
                    com.peltanix.science.utils.ToastUtils.showToast("请选择头像！");
                    return;
                }
                if (TextUtils.isEmpty(mEtRealName.getText().toString().trim())) {
                    com.peltanix.science.utils.ToastUtils.showToast("真实姓名不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(mEtUnitName.getText().toString().trim())) {
                    com.peltanix.science.utils.ToastUtils.showToast("单位/院校不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(mEtPosition.getText().toString().trim())) {
                    com.peltanix.science.utils.ToastUtils.showToast("职务/职称不能为空！");
                    return;
                }
                // The job title goes into the presenter's title slot and the workplace into its
                // company slot.
                mPresenter.saveResumeBaseInfo(avatarUrl, mEtPosition.getText().toString().trim(), mEtRealName.getText().toString().trim(), mEtUnitName.getText().toString().trim(), talentId);
                // Stays disabled until the reply arrives, which blocks a second submit;
                // saveResumeBaseInfo enables it again on failure, and on success the screen
                // closes.
                mTvRight.setEnabled(false);
                break;
            case R.id.et_real_name:
            case R.id.et_position:
            case R.id.et_unit_name:
                // All three locked fields lead to the same dialog.
                showChangeAuthDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 修改认证弹窗
     */
    private void showChangeAuthDialog() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMessage(getString(R.string.dt_change_auth_tips_str));
        commonDialog.setYes(getString(R.string.dt_change_auth_str));
        commonDialog.show();
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
        // Confirming opens IdentityAuthActivity and closes this screen, so unsaved edits are
        // dropped; the no button only closes the dialog.
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
            startIntent(IdentityAuthActivity.class);
            finish();
        });
    }

    /**
     * 设置认证弹窗
     */
    private void showSaveAuthDialog() {
        // Asks for confirmation and then sends the same save request as the right button, with the
        // values in the same order; it does not run onClick's empty-field checks.
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMessage(getString(R.string.dt_save_auth_tips_str));
        commonDialog.setYes(getString(R.string.dt_save_auth_str));
        commonDialog.show();
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
            mPresenter.saveResumeBaseInfo(avatarUrl, mEtPosition.getText().toString().trim(), mEtRealName.getText().toString().trim(), mEtUnitName.getText().toString().trim(), talentId);
            mTvRight.setEnabled(false);
        });
    }


    @Override
    public void saveResumeBaseInfo(CommonJavaDataBean commonJavaDataBean) {
        // Any other code re-enables the button and shows the message, and that includes the
        // message-only bean the presenter builds on a network error.
        if (commonJavaDataBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            Intent intent = new Intent(this, MyResumeActivity.class);
            // CLEAR_TOP removes the activities above an existing MyResumeActivity in its task, so
            // going back from the resume does not return to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            mTvRight.setEnabled(true);
            com.peltanix.science.utils.ToastUtils.showToast(commonJavaDataBean.getMessage());
        }
    }

    @Override
    public void upLoadUserAvatar(UploadAvatarBean uploadAvatarBean) {
        // A success without data changes nothing and shows nothing; only a non-null data item
        // replaces avatarUrl and the image.
        if (uploadAvatarBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (uploadAvatarBean.getData() != null) {
                avatarUrl = uploadAvatarBean.getData().getImageUrl();
                GlideUtil.displayImageAvatar(PersonalBaseInfoActivity.this, uploadAvatarBean.getData().getImageUrl(), mIvHead);
            }
        } else {
            com.peltanix.science.utils.ToastUtils.showToast(uploadAvatarBean.getMessage());
        }
    }
}
