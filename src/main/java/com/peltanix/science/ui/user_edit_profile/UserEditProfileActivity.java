/*
 * Lets the signed-in user edit their profile: name, company, job title, avatar, identity type,
 * subject domains, work and education history, and introduction. updateViews asks the presenter
 * for the profile and the identity types; the userProfile and getIdentityType callbacks fill the
 * screen and the picker list. Child screens for work, education and domains send their results
 * back as new intents, and onNewIntent applies them to the shared lists. These lists are newList,
 * userWorkDTOS and userEducationDTOS. The save button sends those lists and the field text through
 * the presenter, and editProfile then writes the result into ProfileManager and closes the screen.
 */
package com.peltanix.science.ui.user_edit_profile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.peltanix.science.R;
import com.peltanix.science.adapter.EducationExperienceAdapter;
import com.peltanix.science.adapter.WorkExperienceAdapter;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.EditDataBean;
import com.peltanix.science.bean.IdentityTypeBean;
import com.peltanix.science.bean.SubjectDomainBean;
import com.peltanix.science.bean.UploadAvatarBean;
import com.peltanix.science.bean.UserProfileBean;
import com.peltanix.science.bean.UserProfileModel;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerUserEditProfileComponent;
import com.peltanix.science.injector.modules.UserEditProfileModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.SoftKeyBoardListener;
import com.peltanix.science.ui.club.picture.GlideEngine;
import com.peltanix.science.ui.me.auth.IdentityAuthActivity;
import com.peltanix.science.ui.me.domain.SubjectDomainActivity;
import com.peltanix.science.ui.me.educationExperience.EducationExperienceActivity;
import com.peltanix.science.ui.me.workExperience.WorkExperienceActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.LimitInputUtils;
import com.peltanix.science.utils.MyStatusBarUtil;
import com.peltanix.science.utils.SPUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.ClearEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter callbacks arrive through the IUserEditProfileView methods below. Every click listener
 * registered here is this activity, so onClick dispatches on the view id.
 */
public class UserEditProfileActivity extends BaseActivity<UserEditProfilePresenter> implements IUserEditProfileView, View.OnFocusChangeListener {

	private static final String TAG = UserEditProfileActivity.class.getSimpleName();

	@BindView(R.id.et_real_name)
	EditText etUserName;
	@BindView(R.id.et_position)
	EditText etJob;
	@BindView(R.id.et_unit_name)
	EditText etCompanyName;
	@BindView(R.id.iv_user_head)
	CircleImageView ivUserHead;
	@BindView(R.id.rl_identity)
	RelativeLayout mRlIdentity;
	@BindView(R.id.tv_identity)
	TextView mTvIdentity;
	@BindView(R.id.linear_back)
	LinearLayout linearBack;
	@BindView(R.id.linear_save)
	LinearLayout linearSave;
	@BindView(R.id.rl_domain)
	RelativeLayout mRlDomain;
	@BindView(R.id.flow_tag)
	TagFlowLayout mFlowTag;
	@BindView(R.id.tv_edit_domain)
	TextView mTvEditDomain;
	@BindView(R.id.rv_work)
	RecyclerView mRecyclerViewWork;
	@BindView(R.id.rv_education)
	RecyclerView mRecyclerViewEducation;
	@BindView(R.id.tv_camera)
	TextView mTvCamera;
	@BindView(R.id.tv_work_experience)
	TextView mTvWorkExperience;
	@BindView(R.id.tv_education_experience)
	TextView mTvEducationExperience;
	@BindView(R.id.iv_add_work)
	ImageView mIvAddWork;
	@BindView(R.id.iv_add_education)
	ImageView mIvAddEducation;
	@BindView(R.id.fl_header)
	FrameLayout mFlHeader;
	@BindView(R.id.et_personal_introduce)
	ClearEditText mEtIntroduce;
	@BindView(R.id.sv)
	NestedScrollView mSv;
	@BindView(R.id.split_position)
	View mSplitPosition;
	@BindView(R.id.view_place)
	View mViewPlace;

	private WorkExperienceAdapter mWorkExperienceAdapter;
	private EducationExperienceAdapter mEducationExperienceAdapter;
	/**
	 * Identity types from the last successful getIdentityType response; the identity picker takes
	 * its options from this list.
	 */
	private final List<IdentityTypeBean.DataBean> mList = new ArrayList<>();
	/**
	 * name, workplace, job and introduce hold the values the server returned, which finishActivity
	 * compares against the fields to detect edits. imageUrl is set only after a successful avatar
	 * upload and stays null otherwise.
	 */
	private String userId, imageUrl, introduce, job, name, workplace;
	//实名认证状态，2为已认证
	private int certStatus;
	/**
	 * Boxed, so it stays null when the server sends no identity type and the user picks none. In
	 * that case String.valueOf turns it into "null" in editProfile.
	 */
	private Integer identityType;
	private List<UserProfileBean.DataBean.UserWorkDTOSBean> userWorkDTOS;
	private List<UserProfileBean.DataBean.UserEducationDTOSBean> userEducationDTOS;
	/**
	 * Scratch list that onNewIntent fills with the domains returned by SubjectDomainActivity
	 * before they are handed to refreshSubjectDomain.
	 */
	private final List<UserProfileBean.DataBean.ItemBean> itemBeanList = new ArrayList<>();
	/**
	 * Current domain selection: it is sent on save, stored in ProfileManager, and passed to
	 * SubjectDomainActivity as the starting selection.
	 */
	private final List<UserProfileBean.DataBean.ItemBean> newList = new ArrayList<>();
	/**
	 * Index of the last tapped work or education row; -1 until a row is tapped. onNewIntent edits
	 * or removes the entry at this index when an edit or delete result comes back.
	 */
	private int currentWorkPosition = -1;
	private int currentEducationPosition = -1;
	private OptionsPickerView mPvOptions;
	private PictureSelectorUIStyle mSelectorUIStyle;
	private final int chooseMode = PictureMimeType.ofImage();
	private final PictureWindowAnimationStyle mWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();

	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_edit_data;
	}

	@Override
	protected void initInjector() {
		// Dagger fills mPresenter here with a module bound to this view, so it must run before any
		// mPresenter call.
		DaggerUserEditProfileComponent.builder().applicationComponent(getAppComponent()).userEditProfileModule(new UserEditProfileModule(this)).build().inject(this);
	}

	@Override
	protected void initViews() {
		userId = getIntent().getStringExtra("userId");
		MyStatusBarUtil.setTransparent(UserEditProfileActivity.this);
		// Registered first so the scroll adjustment is in place before the user can focus a field.
		setSoftKeyBoardListener();
		mTvEditDomain.setOnClickListener(this);
		mTvCamera.setOnClickListener(this);
		mRlIdentity.setOnClickListener(this);
		linearBack.setOnClickListener(this);
		linearSave.setOnClickListener(this);
		mIvAddWork.setOnClickListener(this);
		mIvAddEducation.setOnClickListener(this);
		mFlHeader.setOnClickListener(this);
		//工作经历
		mWorkExperienceAdapter = new WorkExperienceAdapter();
		LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
		mRecyclerViewWork.setLayoutManager(mLinearLayoutManager);
		mRecyclerViewWork.setAdapter(mWorkExperienceAdapter);
		// The position is saved here because the edit result comes back later in onNewIntent (type
		// 2) and does not carry it. "isAdd" false tells the child screen it is editing the given
		// bean.
		mWorkExperienceAdapter.setOnItemClickListener((adapter, view, position) -> {
			currentWorkPosition = position;
			Bundle bundle = new Bundle();
			bundle.putBoolean("isAdd", false);
			bundle.putSerializable("bean", mWorkExperienceAdapter.getItem(position));
			startIntent(WorkExperienceActivity.class, bundle);
		});
		//教育经历
		mEducationExperienceAdapter = new EducationExperienceAdapter();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		mRecyclerViewEducation.setLayoutManager(linearLayoutManager);
		mRecyclerViewEducation.setAdapter(mEducationExperienceAdapter);
		// Same flow as the work list, with the result returned as type 3 and applied at
		// currentEducationPosition.
		mEducationExperienceAdapter.setOnItemClickListener((adapter, view, position) -> {
			currentEducationPosition = position;
			Bundle bundle = new Bundle();
			bundle.putBoolean("isAdd", false);
			bundle.putSerializable("bean", mEducationExperienceAdapter.getItem(position));
			startIntent(EducationExperienceActivity.class, bundle);
		});
		initEvent();
		initPhoto();
	}

	/**
	 * Caps name, company and job at 20, 100 and 40 characters by calling LimitInputUtils after
	 * every text change.
	 */
	private void initEvent() {
		etUserName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				LimitInputUtils.limitInputNum(UserEditProfileActivity.this, etUserName, 20);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		etCompanyName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				LimitInputUtils.limitInputNum(UserEditProfileActivity.this, etCompanyName, 100);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		etJob.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				LimitInputUtils.limitInputNum(UserEditProfileActivity.this, etJob, 40);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	/**
	 * Only mSelectorUIStyle is passed to the picker in showChoosePicture.
	 */
	private void initPhoto() {
		this.mSelectorUIStyle = PictureSelectorUIStyle.ofNewStyle();
		getWeChatStyle();
	}

	/**
	 * Builds a dark picker theme from colours and drawables; the title bar height (48dp) and arrow
	 * padding (3dp) are converted to pixels for this screen's density.
	 */
	private PictureParameterStyle getWeChatStyle() {
		// 相册主题
		PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
		// 是否改变状态栏字体颜色(黑白切换)
		mPictureParameterStyle.isChangeStatusBarFontColor = false;
		// 是否开启右下角已完成(0/9)风格
		mPictureParameterStyle.isOpenCompletedNumStyle = false;
		// 是否开启类似QQ相册带数字选择风格
		mPictureParameterStyle.isOpenCheckNumStyle = true;
		// 状态栏背景色
		mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
		// 相册列表标题栏背景色
		mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
		// 图片列表背景色
		mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(this, R.color.dt_color_1138);
		// 相册列表标题栏右侧上拉、下拉箭头
		mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
		mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
		// 相册文件夹列表选中圆点
		mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
		// 相册返回箭头
		mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
		// 标题栏字体颜色
		mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
		// 相册右侧取消按钮字体颜色
		mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
		// 相册右侧按钮字体默认颜色
		mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
		// 相册右侧按钮字体选中颜色 如预览
		mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
		// 相册右侧按钮背景样式
		mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
		// 相册右侧按钮可点击背景样式
		mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
		// 设置相册列表项选中样式
		mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
		// 设置相册列表项右侧选择按钮样式
		mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
		// 相册标题背景样式 ，注意此背景是在选择相册列表浮层背景
		mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
		// 微信样式 选择按钮样式
		mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
		// 微信样式 相册标题左侧返回按钮样式
		mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
		// 底部背景色
		mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
		// 选择数字背景样式
		mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
		// 预览字体颜色
		mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
		// 未选中时预览字体颜色
		mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
		// 完成按钮字体颜色
		mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
		// 未完成时按钮字体颜色
		mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
		// 外部预览界面下方背景色
		mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_half_grey);
		// 外部预览界面删除按钮样式
		mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
		// 原图按钮勾选样式
		mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
		// 原图文字颜色
		mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.dt_color_white);
		// 外部预览界面是否显示删除按钮
		mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
		// 设置NavigationBar 背景色
		mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
		// 设置标题栏高度
		mPictureParameterStyle.pictureTitleBarHeight = ScreenUtils.dip2px(this, 48);
		// 设置相册列表标题右侧箭头左间距
		mPictureParameterStyle.pictureTitleRightArrowLeftPadding = ScreenUtils.dip2px(this, 3);
		return mPictureParameterStyle;
	}

	/**
	 * Single-image selection with a camera tile, preview, GIFs allowed, and no crop or
	 * compression. isReturnEmpty(false) with minSelectNum(1) means confirming needs one picked
	 * image. Results go to MyResultCallback.
	 */
	private void showChoosePicture() {
		PictureSelector.create(UserEditProfileActivity.this)
				.openGallery(chooseMode)
				.imageEngine(GlideEngine.createGlideEngine())
				.setPictureUIStyle(mSelectorUIStyle)
				.setPictureWindowAnimationStyle(mWindowAnimationStyle)
				.isWeChatStyle(true)
				.isUseCustomCamera(false)
				.setRecyclerAnimationMode(-1)// 默认列表动画
				.isMaxSelectEnabledMask(true)
				.setCaptureLoadingColor(getColor(R.color.dt_color_1138))
				.minSelectNum(1)
				.imageSpanCount(4)
				.isReturnEmpty(false)
				.isAndroidQTransform(true)
				.isOriginalImageControl(true)
				.selectionMode(PictureConfig.SINGLE)
				.isPreviewImage(true)
				.isCamera(true)
				.isEnableCrop(false)
				.isCompress(false)
				.isGif(true)
				.minimumCompressSize(2000)
				.forResult(new MyResultCallback());
	}

	/**
	 * For each picked item, uses the original-file path when the user ticked the original toggle,
	 * otherwise the real path, and uploads it. In SINGLE mode that is one upload per pick.
	 */
	private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {

		@Override
		public void onResult(List<LocalMedia> result) {
			for (LocalMedia media : result) {
				String path;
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
			Log.i(TAG, "PictureSelector Cancel");
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

	/**
	 * The server values are cached into fields first, because changeViewStatus and
	 * initCertifiedEvent read workplace and job to decide which fields to lock.
	 */
	private void refreshUI(UserProfileBean.DataBean bean) {
		certStatus = bean.getCertStatus();
		name = bean.getReal_name();
		workplace = bean.getWorkplace();
		job = bean.getJob_title();
		introduce = bean.getTitle();
		// With no identity DTO the label keeps its text and identityType keeps its previous value.
		if (bean.getIdentityTypeDTO() != null) {
			identityType = bean.getIdentityTypeDTO().getIdentityTypeId();
			mTvIdentity.setText(bean.getIdentityTypeDTO().getIdentityTypeName());
		}
		//已认证时锁定姓名、单位、职位
		if (certStatus == 2) {
			changeViewStatus();
			initCertifiedEvent();
		}
		List<UserProfileBean.DataBean.ItemBean> list = bean.getSubjects();
		userWorkDTOS = bean.getUserWorkDTOS();
		userEducationDTOS = bean.getUserEducationDTOS();
		// Empty or null server values leave the field as it is rather than writing an empty
		// string.
		if (!TextUtils.isEmpty(name)) {
			etUserName.setText(name);
		}
		if (!TextUtils.isEmpty(workplace)) {
			etCompanyName.setText(workplace);
		}
		if (!TextUtils.isEmpty(job)) {
			etJob.setText(job);
		}
		if (!TextUtils.isEmpty(introduce)) {
			mEtIntroduce.setText(introduce);
		}
		// The avatar comes from the ProfileManager cache, not from this response.
		GlideUtil.displayImageAvatar(UserEditProfileActivity.this, ProfileManager.getInstance().getAvatar(), ivUserHead);
		refreshSubjectDomain(list);
		// Each section shows its placeholder text when the list is empty and the RecyclerView
		// otherwise. With a single work entry, the placeholder is hidden and the adapter receives
		// a one-item list.
		if (!EmptyUtils.isEmpty(userWorkDTOS)) {
			mTvWorkExperience.setVisibility(View.GONE);
			mRecyclerViewWork.setVisibility(View.VISIBLE);
			mWorkExperienceAdapter.setList(userWorkDTOS);
		} else {
			mTvWorkExperience.setVisibility(View.VISIBLE);
			mRecyclerViewWork.setVisibility(View.GONE);
		}
		if (!EmptyUtils.isEmpty(userEducationDTOS)) {
			mTvEducationExperience.setVisibility(View.GONE);
			mRecyclerViewEducation.setVisibility(View.VISIBLE);
			mEducationExperienceAdapter.setList(userEducationDTOS);
		} else {
			mTvEducationExperience.setVisibility(View.VISIBLE);
			mRecyclerViewEducation.setVisibility(View.GONE);
		}
	}

	/**
	 * 修改控件状态
	 */
	private void changeViewStatus() {
		//姓名
		clearFocus(etUserName);
		if (!TextUtils.isEmpty(workplace)) {
			clearFocus(etCompanyName);
		}
		if (!TextUtils.isEmpty(job)) {
			clearFocus(etJob);
		}
	}

	/**
	 * control can't edit
	 */
	private void clearFocus(EditText editText) {
		editText.setCursorVisible(false);
		editText.setFocusable(false);
		editText.setFocusableInTouchMode(false);
	}

	/**
	 * Uses the same conditions as changeViewStatus, so only locked fields get the click that opens
	 * the dialog.
	 */
	private void initCertifiedEvent() {
		//已认证  点击提示修改认证信息
		//姓名、职业、单位名称 已认证不可以修改 请到[账号认证]去修改
		etUserName.setOnClickListener(this);
		if (!TextUtils.isEmpty(workplace)) {
			etCompanyName.setOnClickListener(this);
		}
		if (!TextUtils.isEmpty(job)) {
			etJob.setOnClickListener(this);
		}
	}

	/**
	 * beanList is copied into newList before the tags are drawn. When beanList is itemBeanList,
	 * later changes to itemBeanList do not alter the saved selection. One item_flow_tag view is
	 * inflated per subject name; an empty list hides the tag area.
	 */
	private void refreshSubjectDomain(List<UserProfileBean.DataBean.ItemBean> beanList) {
		if (!EmptyUtils.isEmpty(newList)) {
			newList.clear();
		}
		newList.addAll(beanList);
		if (!EmptyUtils.isEmpty(beanList)) {
			mFlowTag.setVisibility(View.VISIBLE);
			mFlowTag.setAdapter(new TagAdapter<UserProfileBean.DataBean.ItemBean>(beanList) {
				@Override
				public View getView(FlowLayout parent, int position, UserProfileBean.DataBean.ItemBean itemBean) {
					TextView tv = (TextView) LayoutInflater.from(UserEditProfileActivity.this).inflate(R.layout.item_flow_tag, mFlowTag, false);
					tv.setText(itemBean.getSubject_name());
					return tv;
				}
			});
		} else {
			mFlowTag.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends both requests; their responses arrive separately in userProfile and getIdentityType,
	 * in no set order.
	 */
	@Override
	protected void updateViews(boolean isRefresh) {
		mPresenter.getPersonalInfo(userId);
		mPresenter.getIdentityType();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * The saved profile is rebuilt from the field text and the shared lists. certStatus and
	 * userRole are carried over from the cached model because this screen does not edit them. On
	 * failure the server message is shown and the screen stays open.
	 */
	@Override
	public void editProfile(EditDataBean bean) {
		if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
			// Cleared so a pending domain selection is no longer treated as an unsaved change.
			MainApplication.getInstance().isSelectedDomain = false;
			//更新数据
			UserProfileModel userProfileModel = new UserProfileModel();
			userProfileModel.real_name = etUserName.getText().toString().trim();
			userProfileModel.workplace = etCompanyName.getText().toString().trim();
			userProfileModel.job_title = etJob.getText().toString().trim();
			userProfileModel.certStatus = ProfileManager.getInstance().getUserProfileModel().certStatus;
			userProfileModel.userRole = ProfileManager.getInstance().getUserProfileModel().userRole;
			userProfileModel.domain = newList;
			userProfileModel.userWorkDTOS = userWorkDTOS;
			userProfileModel.userEducationDTOS = userEducationDTOS;
			userProfileModel.introduce = mEtIntroduce.getText().toString();
			ProfileManager.getInstance().setUserProfileModel(userProfileModel);
			ProfileManager.getInstance().setPerIdentityName(mTvIdentity.getText().toString().trim());
			ProfileManager.getInstance().setPerIdentityType(String.valueOf(identityType));
			// Identity type "1" stores contacts index 1; any other value, including "null", stores
			// 0.
			if (ProfileManager.getInstance().getPerIdentityType().equals("1"))
				SPUtil.put(UserEditProfileActivity.this, "contacts_select_index", 1);
			else
				SPUtil.put(UserEditProfileActivity.this, "contacts_select_index", 0);//其他
			// The cached avatar changes only if an upload succeeded during this visit.
			if (!TextUtils.isEmpty(imageUrl))
				ProfileManager.getInstance().setAvatar(imageUrl);
			ToastUtils.showToast("保存成功");
			sendBroadcast(708);//刷新用户信息
			finish();
		} else ToastUtils.showToast(bean.getMessage());
	}

	/**
	 * The uploaded URL is shown right away but is written to the profile cache only after a
	 * successful save in editProfile.
	 */
	@Override
	public void upLoadUserAvatar(UploadAvatarBean bean) {
		if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
			if (bean.getData() != null) {
				imageUrl = bean.getData().getImageUrl();
				GlideUtil.displayImageAvatar(UserEditProfileActivity.this, bean.getData().getImageUrl(), ivUserHead);
			}
		} else {
			ToastUtils.showToast(bean.getMessage());
		}

	}

	@Override
	public void userProfile(UserProfileBean bean) {
		if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
			if (bean.getData() != null)
				refreshUI(bean.getData());
		} else ToastUtils.showToast(bean.getMessage());
	}

	/**
	 * A failed response leaves the previous list untouched; a successful one replaces it, so
	 * repeated loads do not duplicate entries.
	 */
	@Override
	public void getIdentityType(IdentityTypeBean bean) {
		if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
			if (!EmptyUtils.isEmpty(mList)) {
				mList.clear();
			}
			if (!EmptyUtils.isEmpty(bean.getData()))
				mList.addAll(bean.getData());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_edit_domain:
				Bundle bundle = new Bundle();
				// "type" 3 with the current selection opens the domain picker; its result returns
				// through onNewIntent as type 1.
				bundle.putSerializable("domain", (Serializable) newList);
				bundle.putInt("type", 3);
				startIntent(SubjectDomainActivity.class, bundle);
				break;
			// These ids get this listener only through initCertifiedEvent, so this branch is
			// reached only for certified users.
			case R.id.et_real_name:
			case R.id.et_position:
			case R.id.et_unit_name:
				showChangeAuthDialog();
				break;
			case R.id.tv_camera:
			case R.id.fl_header:
				// Both camera and storage must be granted before the picker opens; any denial
				// shows a hint toast instead.
				PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE)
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
			case R.id.rl_identity:
				// Once certified, the identity type can be changed only through the authentication
				// screen.
				if (certStatus == 2) {
					showChangeAuthDialog();
				} else {
					//类型选择
					if (KeyBordUtil.isSoftInputShow(this))
						KeyBordUtil.closeKeybord(this);
					initIdentityPicker(mList);
				}
				break;
			case R.id.iv_add_work:
				Bundle bundleWork = new Bundle();
				bundleWork.putBoolean("isAdd", true);
				startIntent(WorkExperienceActivity.class, bundleWork);
				break;
			case R.id.iv_add_education:
				Bundle bundleEducation = new Bundle();
				bundleEducation.putBoolean("isAdd", true);
				startIntent(EducationExperienceActivity.class, bundleEducation);
				break;
			case R.id.linear_back:
				finishActivity();
				break;
			case R.id.linear_save:
				// Only the name and identity type are required; company, job and introduction may
				// be empty. Returning here keeps the request from being sent.
				if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
					ToastUtils.showToast("用户名不能为空！");
					return;
				}
				if (TextUtils.isEmpty(mTvIdentity.getText().toString().trim())) {
					ToastUtils.showToast("身份类型不能为空！");
					return;
				}
				mPresenter.userEditProfile(imageUrl, etUserName.getText().toString().trim(), identityType, etCompanyName.getText().toString().trim(), etJob.getText().toString().trim(), newList, userWorkDTOS, userEducationDTOS, mEtIntroduce.getText().toString());
				break;
			default:
				break;
		}
	}

	/**
	 * Confirming opens IdentityAuthActivity and finishes this screen without saving, so unsaved
	 * edits are lost.
	 */
	private void showChangeAuthDialog() {
		CommonDialog commonDialog = new CommonDialog(this);
		commonDialog.setMessage(getString(R.string.dt_change_auth_tips_str));
		commonDialog.setYes(getString(R.string.dt_change_auth_str));
		commonDialog.show();
		commonDialog.setNoOnclickListener(commonDialog::dismiss);
		commonDialog.setYesOnclickListener(() -> {
			commonDialog.dismiss();
			startIntent(IdentityAuthActivity.class);
			finish();
		});
	}

	/**
	 * Confirming sends the same save request as the save button, but skips its empty-field checks.
	 */
	private void showSaveAuthDialog() {
		CommonDialog commonDialog = new CommonDialog(this);
		commonDialog.setMessage(getString(R.string.dt_save_auth_tips_str));
		commonDialog.setYes(getString(R.string.dt_save_auth_str));
		commonDialog.show();
		commonDialog.setNoOnclickListener(commonDialog::dismiss);
		commonDialog.setYesOnclickListener(() -> {
			commonDialog.dismiss();
			mPresenter.userEditProfile(imageUrl, etUserName.getText().toString().trim(), identityType, etCompanyName.getText().toString().trim(), etJob.getText().toString().trim(), newList, userWorkDTOS, userEducationDTOS, mEtIntroduce.getText().toString());
		});
	}

	/**
	 * Detects unsaved edits by comparing trimmed field text with the server values and by checking
	 * the global domain flag. Example: server job "Engineer" and field "Engineer " trims to equal,
	 * so with nothing else changed the screen closes without asking.
	 */
	private void finishActivity() {
		String realName = etUserName.getText().toString().trim();
		String companyName = etCompanyName.getText().toString().trim();
		String newJob = etJob.getText().toString().trim();
		String newIntroduce = mEtIntroduce.getText().toString().trim();
		if (MainApplication.getInstance().isSelectedDomain || !realName.equals(name) || !companyName.equals(workplace) || !newJob.equals(job) || !newIntroduce.equals(introduce)) {
			showSaveDialog();
		} else {
			MainApplication.getInstance().isSelectedDomain = false;
			finish();
		}
	}

	/**
	 * "Yes" discards the edits and closes the screen; "no" only dismisses the dialog and keeps the
	 * user editing.
	 */
	private void showSaveDialog() {
		CommonDialog commonDialog = new CommonDialog(this);
		commonDialog.setMessage(getString(R.string.dt_personal_save_str));
		commonDialog.setYes(getString(R.string.dt_ok_str));
		commonDialog.setNo(getString(R.string.dt_cancel_str));
		commonDialog.show();
		commonDialog.setYesOnclickListener(() -> {
			commonDialog.dismiss();
			MainApplication.getInstance().isSelectedDomain = false;
			finish();
		});
		commonDialog.setNoOnclickListener(commonDialog::dismiss);
	}

	/**
	 * Child screens return their results as new intents. setIntent comes first so that the
	 * getIntent calls below read "isAdd" and "isWork" from this result and not from the launch
	 * intent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		int type = intent.getIntExtra("type", 0);
		if (type == 1) {
			// Type 1 holds domain results: each returned child is converted to an ItemBean with
			// its numeric id turned into a string, and then redrawn as tags.
			List<SubjectDomainBean.DataBean.ChildListBean> domainList = (List<SubjectDomainBean.DataBean.ChildListBean>) intent.getSerializableExtra("subject");
			if (!EmptyUtils.isEmpty(itemBeanList))
				itemBeanList.clear();
			for (SubjectDomainBean.DataBean.ChildListBean bean : domainList) {
				UserProfileBean.DataBean.ItemBean itemBean = new UserProfileBean.DataBean.ItemBean();
				itemBean.setSubject_id(String.valueOf(bean.getId()));
				itemBean.setSubject_name(bean.getSubjectName());
				itemBeanList.add(itemBean);
			}
			refreshSubjectDomain(itemBeanList);
		} else if (type == 2) {
			UserProfileBean.DataBean.UserWorkDTOSBean bean = (UserProfileBean.DataBean.UserWorkDTOSBean) intent.getSerializableExtra("workExperience");
			// A missing "isAdd" counts as an add.
			boolean isAdd = getIntent().getBooleanExtra("isAdd", true);
			if (isAdd) {
				userWorkDTOS.add(bean);
				//userWorkDTOS集合不为空  新增时隐藏提示
				mTvWorkExperience.setVisibility(View.GONE);
				mRecyclerViewWork.setVisibility(View.VISIBLE);
				mWorkExperienceAdapter.setList(userWorkDTOS);
			} else {
				// An edit copies four fields onto the existing entry at currentWorkPosition, so
				// the entry's other data is kept.
				userWorkDTOS.get(currentWorkPosition).setCompanyName(bean.getCompanyName());
				userWorkDTOS.get(currentWorkPosition).setWorkingStartTime(bean.getWorkingStartTime());
				userWorkDTOS.get(currentWorkPosition).setWorkingEndTime(bean.getWorkingEndTime());
				userWorkDTOS.get(currentWorkPosition).setJobTitle(bean.getJobTitle());
				mWorkExperienceAdapter.notifyDataSetChanged();
			}
		} else if (type == 3) {
			UserProfileBean.DataBean.UserEducationDTOSBean userBean = (UserProfileBean.DataBean.UserEducationDTOSBean) intent.getSerializableExtra("educationExperience");
			boolean isAdd = getIntent().getBooleanExtra("isAdd", true);
			if (isAdd) {
				userEducationDTOS.add(userBean);
				mTvEducationExperience.setVisibility(View.GONE);
				mRecyclerViewEducation.setVisibility(View.VISIBLE);
				mEducationExperienceAdapter.setList(userEducationDTOS);
			} else {
				// Same in-place update as work entries, with five education fields, including the
				// education level DTO.
				userEducationDTOS.get(currentEducationPosition).setSchoolName(userBean.getSchoolName());
				userEducationDTOS.get(currentEducationPosition).setSchoolStartTime(userBean.getSchoolStartTime());
				userEducationDTOS.get(currentEducationPosition).setSchoolEndTime(userBean.getSchoolEndTime());
				userEducationDTOS.get(currentEducationPosition).setFaculty(userBean.getFaculty());
				userEducationDTOS.get(currentEducationPosition).setEducationDTO(userBean.getEducationDTO());
				mEducationExperienceAdapter.notifyDataSetChanged();
			}
		} else if (type == 5) {
			// Type 5 holds deletions: "isWork" picks the list, and the entry at the last tapped
			// position is removed from both the backing list and the adapter.
			boolean isWork = getIntent().getBooleanExtra("isWork", false);
			if (isWork) {
				userWorkDTOS.remove(currentWorkPosition);
				mWorkExperienceAdapter.removeAt(currentWorkPosition);
				mWorkExperienceAdapter.notifyItemRemoved(currentWorkPosition);
			} else {
				userEducationDTOS.remove(currentEducationPosition);
				mEducationExperienceAdapter.removeAt(currentEducationPosition);
				mEducationExperienceAdapter.notifyItemRemoved(currentEducationPosition);
			}
		}

	}

	/**
	 * Back goes through the unsaved-changes check. super is not called, so the default back
	 * handling does not also close the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Kept in a field because the custom layout's buttons call returnData and dismiss on it after
	 * it is built. returnData fires the select callback, which ignores an index past the list end,
	 * for example when the list is empty. The wheel starts at the first option.
	 */
	private void initIdentityPicker(final List<IdentityTypeBean.DataBean> mList) {
		mPvOptions = new OptionsPickerBuilder(this, (int options1, int options2, int options3, View v) -> {
			if (options1 >= mList.size()) return;
			String tx = mList.get(options1).getPickerViewText();
			identityType = mList.get(options1).getIdentityTypeId();
			mTvIdentity.setText(tx);
		})
				.setLayoutRes(R.layout.education_picker_layout, v -> {
					TextView mTvEnsure = v.findViewById(R.id.tv_ensure);
					TextView mTvCancel = v.findViewById(R.id.tv_cancel);
					mTvEnsure.setOnClickListener(v1 -> {
						mPvOptions.returnData();
						mPvOptions.dismiss();
					});
					mTvCancel.setOnClickListener(v12 -> mPvOptions.dismiss());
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
		mPvOptions.setPicker(mList);//添加数据源
		mPvOptions.show();

	}

	/**
	 * When the keyboard opens, the scroll view jumps to 60dp below the job field and a spacer view
	 * is shown; the spacer is hidden again when the keyboard closes.
	 */
	private void setSoftKeyBoardListener() {
		//实时监听键盘弹起
		SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
		softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {
				mSv.scrollTo(0, etJob.getBottom() + ConvertUtil.dip2px(60));
				mViewPlace.setVisibility(View.VISIBLE);
			}

			@Override
			public void keyBoardHide(int height) {
				mViewPlace.setVisibility(View.GONE);
			}
		});

	}
}
