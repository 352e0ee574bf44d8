/*
 * Lets the user compose a club post with a title, body text, up to nine pictures, an optional
 * topic and either a real or a virtual author identity, then sends it through the injected
 * presenter. initViews reads the club and topic from the intent extras and restores a once-only
 * draft, and updateViews asks the presenter for the explanation panel and the identity data. The
 * text watchers, the picture picker result and the topic dialog all call checkPublishStatus, which
 * alone decides whether the publish button is on. Publishing with pictures runs getToken, then a
 * chain of one-at-a-time uploads, then publishPost. Without pictures it calls publishPost at once,
 * and the presenter's publishPost callback finishes the screen on success.
 */
package com.peltanix.science.ui.club;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.peltanix.science.R;
import com.peltanix.science.adapter.ExplainAdapter;
import com.peltanix.science.adapter.TopicSquareListAdapter;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.CircleHistoryBean;
import com.peltanix.science.bean.ExplainBean;
import com.peltanix.science.bean.PublishPostBean;
import com.peltanix.science.bean.SearchCircleBean;
import com.peltanix.science.bean.TopicSquareAllBean;
import com.peltanix.science.bean.UploadFileTokenBean;
import com.peltanix.science.bean.UserVirtualInfoBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerPublishPostComponent;
import com.peltanix.science.injector.modules.PublishPostModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.club.picture.FullyGridLayoutManager;
import com.peltanix.science.ui.club.picture.GlideEngine;
import com.peltanix.science.ui.club.picture.GridImageAdapter;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter results come back through the IPublishPostView callbacks further down, each one
 * running after a request made in updateViews, initAddCircleDialog or onClick.
 */
public class PublishPostActivity extends BaseActivity<PublishPostPresenter> implements ILoadDataView<SearchCircleBean>, IPublishPostView {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    @BindView(R.id.tv_select_classification)
    TextView mTvSelectClassification;

    @BindView(R.id.et_title)
    EditText mEtTitle;

    @BindView(R.id.et_content)
    EditText mEtContent;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.recycler_photo)
    RecyclerView mRecyclerPhoto;

    @BindView(R.id.ll_club_type)
    LinearLayout mLlClubType;

    @BindView(R.id.tv_topic_describe)
    TextView mTvTopicDescribe;

    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    @BindView(R.id.iv_topic_close)
    ImageView mIvTopicClose;

    @BindView(R.id.ll_identity)
    LinearLayout mLlIdentity;

    @BindView(R.id.iv_head)
    CircleImageView mIvSelectUserHead;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_topic_name)
    TextView mTvTopicName;

    /**
     * Both come from the intent extras, defaulting to an empty string. clubName becomes the title
     * bar text and topicName is shown only when type is not 1.
     */
    private String clubName;
    private String topicName;

    /**
     * Zero means no club; checkPublishStatus keeps the publish button off while clubId is 0.
     */
    private int clubId = 0;
    /**
     * Zero means no topic. It is set from the intent, replaced by a pick in the topic dialog and
     * reset to 0 by the close icon. It is wrapped into mTopicIds only when it is non-zero.
     */
    private int topicId = 0;

    /**
     * A value of 1 lets the user pick a topic in a dialog; any other value shows the fixed
     * topicName instead.
     */
    private int type = 0;

    private Dialog mAddCircleDialog;//选择话题弹框

    /**
     * The list inside the topic dialog; it is replaced each time initAddCircleDialog builds a new
     * dialog.
     */
    private RecyclerView mRecyclerView;

    private TopicSquareListAdapter mAdapter;

    @BindView(R.id.linear_explain)
    LinearLayout mLinearExplain;

    private ExplainAdapter mExplainAdapter;

    @BindView(R.id.rv_explain)
    RecyclerView mRvExplain;

    @BindView(R.id.linear_explain_close)
    LinearLayout mLinearExplainClose;

    @BindView(R.id.tv_explain_title)
    TextView mTvExplainTitle;

    /**
     * Start as the saved publish identity from ProfileManager. avatar is overwritten by each
     * identity choice and written back to ProfileManager after a successful post.
     */
    private String avatar;
    private String name;

    /**
     * The identity popup; showUp positions whichever instance selectStatusPop created last.
     */
    private PopupWindow window;

    /**
     * Null or empty means the post goes out under the real identity; any other value is sent to
     * publishPost as the virtual author.
     */
    private String virtualUserId;

    /**
     * Identity data from the last successful getVirtualInfo; the identity row opens the popup only
     * once this is non-null.
     */
    private UserVirtualInfoBean.DataBean dataBean;

    /**
     * Tells selectStatusPop which row to tick; it is kept in step with virtualUserId.
     */
    private boolean isReal;

    /**
     * Holds at most one topic id, built just before each publish request when topicId is non-zero.
     */
    private Integer[] mTopicIds;

    //1.图片选择类
    private GridImageAdapter mGridImageAdapter;

    private PictureSelectorUIStyle mSelectorUIStyle;
    private PictureParameterStyle mPictureParameterStyle;

    /**
     * Uploaded picture URLs in grid order, built only when an upload run finishes and passed to
     * publishPost.
     */
    private String[] picList;

    /**
     * Number of finished uploads in the current run; it doubles as the grid index of the next file
     * to upload.
     */
    private int uploadedCount = 0;

    private String mKey = "";

    /**
     * The URL built for the most recent successful upload.
     */
    private String fileInfoId;
    /**
     * Set in initViews so getInstance can hand the running screen to other code.
     */
    public static PublishPostActivity instance = null;

    /**
     * Collects one URL per finished upload, in the same order as the grid; getToken clears it at
     * the start of each run.
     */
    private final ArrayList<String> list = new ArrayList<>();

    /**
     * Upload token from the last successful getToken, used for every file in that run.
     */
    private String token;
    private static final String TAG = PublishPostActivity.class.getSimpleName();


    /**
     * Caps the grid adapter and is used by the delete receiver to tell whether the grid had been
     * full.
     */
    private final int maxSelectNum = 9;
    private final int chooseMode = PictureMimeType.ofImage();
    private final PictureWindowAnimationStyle mWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();

    /**
     * Reused buffer for building each uploaded file's URL; it is emptied before every append.
     */
    private final StringBuffer sb = new StringBuffer();


    /**
     * Opens the gallery with the current grid items preselected through selectionData. The result
     * callback then replaces the whole grid list with what the picker returns.
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            int animationMode = -1;

            PictureSelector.create(PublishPostActivity.this)
                    .openGallery(chooseMode)
                    .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .setPictureUIStyle(mSelectorUIStyle)// 动态自定义相册主题
                    .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
                    .isWeChatStyle(true)
                    .isUseCustomCamera(false)
                    .setRecyclerAnimationMode(animationMode)
                    .isWithVideoImage(true)
                    .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                    .setCaptureLoadingColor(getColor(R.color.dt_color_1138))
                    .maxSelectNum(9)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .maxVideoSelectNum(1)
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                    .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                    .isOriginalImageControl(true)// 是否显示原图控制按钮
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)// 是否可预览图片
                    .isPreviewVideo(true)// 是否可预览视频
                    .isEnablePreviewAudio(true) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .isEnableCrop(false)// 是否裁剪
                    .isCompress(false)// 是否压缩
                    .synOrAsy(false)// 同步true或异步false 压缩
                    .isGif(true)// 是否显示gif图片
                    .isOpenClickSound(false)// 是否开启点击声音
                    .selectionData(mGridImageAdapter.getData())// 是否传入已选图片
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(1000)// 小于1000kb的图片不压缩
                    .forResult(new MyResultCallback(mGridImageAdapter));
        }
    };

    /**
     * Returns the last instance that ran initViews, or null if none has.
     */
    public static PublishPostActivity getInstance() {
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_publish_post;
    }


    @Override
    protected void initViews() {
        instance = this;
        mTvTitle.setOnBackClickListener(v -> {
            // Leaves at once only when both fields are blank after trimming; any text offers the
            // save-draft dialog first.
            if (TextUtils.isEmpty(mEtTitle.getText().toString().trim()) && TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                finish();
            } else {
                //存一下
                showSaveDialog();
            }
        });
        mIvTopicClose.setOnClickListener(this);
        // Stays off until checkPublishStatus finds enough input.
        mTvRight.setEnabled(false);

        // Assumes the intent carries extras; each lookup falls back to an empty string or 0.
        Bundle bundle = getIntent().getExtras();
        clubName = bundle.getString("clubName", "");
        topicName = bundle.getString("topicName", "");
        mTvTitle.setTitle(clubName);
        clubId = bundle.getInt("clubId", 0);
        topicId = bundle.getInt("topicId", 0);
        type = bundle.getInt("type", 0);

        // type 1 shows the topic picker row and its hint; otherwise the fixed topic name is shown
        // and the picker is hidden.
        if (type == 1) {
            //添加话题
            mTvTopicDescribe.setVisibility(View.VISIBLE);
            mLlClubType.setVisibility(View.VISIBLE);
            mTvTopicName.setVisibility(View.GONE);
        } else {
            //自带话题
            mTvTopicName.setText(topicName);
            mTvTopicDescribe.setVisibility(View.GONE);
            mLlClubType.setVisibility(View.GONE);
            mTvTopicName.setVisibility(View.VISIBLE);
        }

        // Read before getVirtualInfo runs, which uses them to choose between the saved and the
        // real identity.
        avatar = ProfileManager.getInstance().getPublishHead();
        name = ProfileManager.getInstance().getPublishName();

        //设置上一次输入的内容
        String oldTitle = ProfileManager.getInstance().getPublishTitle();
        String oldContent = ProfileManager.getInstance().getPublishContent();

        // The draft is restored and then cleared in storage, so it comes back only once unless the
        // save dialog stores it again.
        mEtTitle.setText(oldTitle);
        mEtContent.setText(oldContent);

        ProfileManager.getInstance().setPublishTitle("");
        ProfileManager.getInstance().setPublishContent("");

        // The order matters. The watchers added by initEvent come after the setText calls, so
        // restoring a draft does not run checkPublishStatus. Those watchers read
        // mGridImageAdapter, which initPhoto creates next, before any user input.
        initEvent();
        initPhoto();
    }

    /**
     * Offers to keep the typed title and body as a draft before leaving; either choice finishes
     * the screen.
     */
    private void showSaveDialog() {
        //点击返回按钮後彈出提示對話框
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setYes("保留");//确定按钮的名字
        commonDialog.setNo("不保留");//取消按钮的名字
        commonDialog.setMessage(getString(R.string.dt_publish_save_str));
        commonDialog.show();

        //取消：不保存直接关闭
        commonDialog.setNoOnclickListener(() -> {
            commonDialog.dismiss();
            finish();
        });
        //确定：保存草稿后关闭
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
            // Only non-blank fields are stored. The stored draft was already cleared to an empty
            // string in initViews, so a blank field stays blank.
            if (!TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
                ProfileManager.getInstance().setPublishTitle(mEtTitle.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                ProfileManager.getInstance().setPublishContent(mEtContent.getText().toString().trim());
            }
           finish();
        });
    }

    /**
     * Sets up the four-column picture grid with 8 dp spacing and a nine-item cap. A tap on an item
     * previews it according to its type. The delete receiver registered here is removed in
     * onDestroy.
     */
    private void initPhoto() {
        mSelectorUIStyle = PictureSelectorUIStyle.ofNewStyle();
        mPictureParameterStyle = getWeChatStyle();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        mRecyclerPhoto.setLayoutManager(manager);
        mRecyclerPhoto.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        mGridImageAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mGridImageAdapter.setSelectMax(maxSelectNum);
        mRecyclerPhoto.setAdapter(mGridImageAdapter);
        mGridImageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mGridImageAdapter.getData();
            // Guards the get below when the grid has no picked media.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String mimeType = media.getMimeType();
                switch (PictureMimeType.getMimeType(mimeType)) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(PublishPostActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(mPictureParameterStyle)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(PublishPostActivity.this)
                                .externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(PublishPostActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setPictureStyle(mPictureParameterStyle)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)
                                .imageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
        // Listens for deletes made in the external preview so the grid stays in step with it.
        BroadcastManager.getInstance(PublishPostActivity.this)
                .registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }


    /**
     * Builds the colour and drawable style for the preview screens opened from the grid; the
     * gallery itself uses mSelectorUIStyle.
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
        // 相册状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册父容器背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(this, R.color.dt_color_1138);
        // 相册列表标题栏右侧上拉图标
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        // 相册列表标题栏右侧下拉图标
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        // 相册文件夹列表选中图标
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 相册右侧按钮字体默认颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 相册右侧按钮字体选中颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册右侧按钮背景样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        // 相册列表勾选图片样式(带数字的，非勾选模式)
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 相册标题背景样式
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        // 微信样式 预览右下角样式
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        // 相册返回箭头
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        // 底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 选中数字样式背景色
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 预览界面标题文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 预览界面不可选数量字体颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 预览界面已完成按钮文字颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 预览界面未完成按钮文字颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 预览底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_half_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.dt_color_white);
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 底部导航条颜色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        // 标题栏高度
        mPictureParameterStyle.pictureTitleBarHeight = ScreenUtils.dip2px(this, 48);
        // 标题栏箭头左padding
        mPictureParameterStyle.pictureTitleRightArrowLeftPadding = ScreenUtils.dip2px(this, 3);

        return mPictureParameterStyle;
    }

    /**
     * Holds the grid adapter weakly, so a finished picker result does not keep the adapter alive,
     * and does nothing if it has been collected.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private final WeakReference<GridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Logs each picked item's paths, flags and size for debugging; the grid update below
            // does not depend on it.
            for (LocalMedia media : result) {
                Log.i(TAG, "是否压缩:" + media.isCompressed());
                Log.i(TAG, "压缩:" + media.getCompressPath());
                Log.i(TAG, "原图:" + media.getPath());
                Log.i(TAG, "绝对路径:" + media.getRealPath());
                Log.i(TAG, "是否裁剪:" + media.isCut());
                Log.i(TAG, "裁剪:" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "原图路径:" + media.getOriginalPath());
                Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                Log.i(TAG, "Size: " + media.getSize());
                Log.i("MMM", "onResult: " + media.toString());
            }
            if (mAdapterWeakReference.get() != null) {
                // Replaces the grid contents with the returned list rather than appending to it,
                // then rechecks the publish button, since pictures can stand in for body text.
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
                checkPublishStatus();
            }
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    /**
     * 外部预览删除图片的广播
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                // 外部预览图片删除事件
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Bundle.getInt returns 0 when the key is missing, so a bare broadcast removes
                    // the first item.
                    int position = extras.getInt("position");
                    // Example: a full grid of 9 shows no add cell. Deleting one leaves 8, which
                    // equals 9 - 1, so a cell is inserted at index 8 for the add button.
                    mGridImageAdapter.remove(position);
                    mGridImageAdapter.notifyItemRemoved(position);
                    // a full grid had no add cell: it comes back at the end
                    if (mGridImageAdapter.getData().size() == maxSelectNum - 1) {
                        mGridImageAdapter.notifyItemInserted(maxSelectNum - 1);
                    }
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initPhoto with the same action string.
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(this)
                    .unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");
        }
    }

    /**
     * Wires the identity row, the publish button, the explanation close button, both
     * length-limited text fields and the topic picker.
     */
    private void initEvent() {
        mLlIdentity.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        //关闭说明
        mLinearExplainClose.setOnClickListener((View v) -> {
            mLinearExplain.setVisibility(View.GONE);
        });
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Bold text only while the title has at least one character; an empty field shows
                // its hint in the normal weight.
                if (s.length() == 0) {
                    mEtTitle.setTypeface(null, Typeface.NORMAL);
                } else {
                    mEtTitle.setTypeface(null, Typeface.BOLD);
                }
                mEtTitle.invalidate();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting 60 characters cuts the text to the first 50 and puts the cursor
                // at the end. The setText call re-enters this watcher with length 50, which does
                // not trim again, so there is no loop.
                if (s.length() > 50) {
                    mEtTitle.setText(s.subSequence(0, 50));
                    Selection.setSelection(mEtTitle.getText(), 50);
                    ToastUtils.showToast("最多可输入50个字");
                }
                checkPublishStatus();
            }
        });

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same trimming as the title, at 20000 characters; the nested call sees exactly
                // 20000 and stops.
                if (s.length() > 20000) {
                    mEtContent.setText(s.subSequence(0, 20000));
                    Selection.setSelection(mEtContent.getText(), 20000);
                    ToastUtils.showToast("最多可输入20000字");
                }
                checkPublishStatus();
            }
        });

        // Hides the keyboard first so the bottom dialog is not covered, then builds a fresh topic
        // dialog on every tap.
        mTvSelectClassification.setOnClickListener(v -> {
            if (KeyBordUtil.isSoftInputShow(this)) {
                KeyBordUtil.closeKeybord(this);
            }
            initAddCircleDialog();
        });
    }

    /**
     * Builds and shows a bottom dialog and a new adapter, then asks the presenter for the club's
     * topics. mAdapter is assigned before the request so the getClubTopicList callback fills this
     * adapter.
     */
    private void initAddCircleDialog() {
        mAddCircleDialog = new Dialog(this, R.style.dialog_bottom_style);
        mAddCircleDialog.setCanceledOnTouchOutside(true);
        mAddCircleDialog.setCancelable(true);
        Window window = mAddCircleDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View v = View.inflate(this, R.layout.dialog_add_circle_layout, null);
        v.findViewById(R.id.tv_finish).setOnClickListener(v1 -> mAddCircleDialog.dismiss());
        mRecyclerView = v.findViewById(R.id.recycler_layout);
        window.setContentView(v);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mAddCircleDialog.show();

        mAdapter = new TopicSquareListAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(null);
        // Shown when getClubTopicList turns on the empty view for a club with no topics.
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyViewHaveIcon(this,
                "圈内暂无话题\n小编马上安排，敬请期待", mRecyclerView,
                R.mipmap.img_no_topic, null));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.getClubTopicList(clubId);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The picked topic is held in topicId, and its title replaces the picker text until
            // the close icon resets it.
            topicId = mAdapter.getItem(position).getTopicId();
            mTvSelectClassification.setText(mAdapter.getItem(position).getTitle());
            mIvTopicClose.setVisibility(View.VISIBLE);
            mTvTopicDescribe.setVisibility(View.GONE);
            mAddCircleDialog.dismiss();
            checkPublishStatus();
        });
    }

    /**
     * Turns publishing on when the trimmed title is non-empty, clubId is non-zero and either the
     * trimmed body is non-empty or at least one picture is picked. Example: title "Hi", empty
     * body, 2 pictures, clubId 5 turns it on; an empty title keeps it off whatever else is filled.
     * The topic plays no part.
     */
    public void checkPublishStatus() {
        if ((!TextUtils.isEmpty(mEtTitle.getText().toString().trim()) && !TextUtils.isEmpty(mEtContent.getText().toString().trim()) && clubId != 0)
                || (!TextUtils.isEmpty(mEtTitle.getText().toString().trim()) && !EmptyUtils.isEmpty(mGridImageAdapter.getData()) && clubId != 0)) {
            mTvRight.setEnabled(true);
            mTvRight.setTextColor(getResources().getColor(R.color.dt_color_ffff9));
        } else {
            mTvRight.setEnabled(false);
            mTvRight.setTextColor(getResources().getColor(R.color.dt_color_ffbdc));
        }
    }

    @Override
    protected void initInjector() {
        // Builds the dependency graph that supplies mPresenter; the module gets this screen as its
        // view.
        DaggerPublishPostComponent.builder()
                .applicationComponent(getAppComponent())
                .publishPostModule(new PublishPostModule(this, ""))
                .build().inject(this);
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        // Both results come back through getExplain and getVirtualInfo.
        mPresenter.getExplain();
        mPresenter.getVirtualInfo();
    }

    @Override
    public void publishPost(PublishPostBean bean) {
        // On success the chosen avatar and the shown name become the default identity for the next
        // post. On failure the button is turned on again so the user can retry.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ProfileManager.getInstance().setPublishHead(avatar);
            ProfileManager.getInstance().setPublishName(mTvName.getText().toString().trim());
            ToastUtils.showToast("发布成功");
            finish();
        } else {
            ToastUtils.showToast(bean.getMessage());
            mTvRight.setEnabled(true);
        }
    }

    /**
     * Keeps the identity data for the popup and decides which identity the header shows when the
     * screen opens.
     */
    @Override
    public void getVirtualInfo(UserVirtualInfoBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                dataBean = bean.getData();
                // A saved publish identity is used only when both the avatar and the name are
                // present. Otherwise the real identity from the server is shown. isReal is false
                // only when the saved identity matches the virtual one.
                if (TextUtils.isEmpty(avatar) || TextUtils.isEmpty(name)) {
                    avatar = bean.getData().getRealInfo().getAvatar();
                    GlideUtil.displayImageAvatar(this, bean.getData().getRealInfo().getAvatar(), mIvSelectUserHead);
                    mTvName.setText(bean.getData().getRealInfo().getReal_name());
                } else {
                    GlideUtil.displayImageAvatar(this, avatar, mIvSelectUserHead);
                    mTvName.setText(name);
                    if (bean.getData().getVirtualInfo() != null
                            && avatar.equals(bean.getData().getVirtualInfo().getVirtualAvatar())
                            && name.equals(bean.getData().getVirtualInfo().getVirtualName())) {
                        // virtualUserId is filled only on an exact match of both avatar and name;
                        // otherwise it stays unset and the post goes out under the real identity.
                        virtualUserId = bean.getData().getVirtualInfo().getVirtualUserId();
                    }
                }
                isReal = TextUtils.isEmpty(virtualUserId);
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void getCircleHistoryList(CircleHistoryBean bean) {
        //圈子历史记录
    }

    /**
     * A null data part leaves the list as it was. An empty item list clears it and shows the empty
     * view set up in initAddCircleDialog.
     */
    @Override
    public void getClubTopicList(TopicSquareAllBean bean) {
        if (bean.getData() != null) {
            if (!EmptyUtils.isEmpty(bean.getData().getItems())) {
                mAdapter.setList(bean.getData().getItems());
            } else {
                mAdapter.setList(null);
                mAdapter.setUseEmpty(true);
            }
        }
    }

    @Override
    public void getExplain(ExplainBean bean) {
        // On success it fills the explanation title and a freshly built list. On failure it hides
        // the whole explanation panel.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mTvExplainTitle.setText(bean.getData().getTitle());
            //初始化适配器
            mExplainAdapter = new ExplainAdapter(this);
            mRvExplain.setLayoutManager(new LinearLayoutManager(this));
            mRvExplain.setAdapter(mExplainAdapter);
            mExplainAdapter.setList(bean.getData().getContentList());
        } else {
            ToastUtils.showToast(bean.getMessage());
            mLinearExplain.setVisibility(View.GONE);
        }
    }

    /**
     * A new token starts a fresh upload run. The list of collected URLs and uploadedCount are
     * reset, so a second publish attempt does not keep results from the first one.
     */
    @Override
    public void getToken(UploadFileTokenBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (!EmptyUtils.isEmpty(list)) {
                list.clear();
            }
            token = bean.getData().getToken();
            uploadedCount = 0;
            // Starts the upload chain at grid index 0; onClick asks for a token only when the grid
            // holds at least one item.
            uploadFile(0);
        } else {
            ToastUtils.showToast(bean.getMessage());
            mTvRight.setEnabled(true);
        }
    }

    /**
     * Uploads the original file when the item was picked with the original-image option, and the
     * real path otherwise.
     */
    private void uploadFile(int position) {
        if (mGridImageAdapter.getData().get(position).isOriginal()) {
            uploadFile(position, mGridImageAdapter.getData().get(position).getOriginalPath(), token);
        } else {
            uploadFile(position, mGridImageAdapter.getData().get(position).getRealPath(), token);
        }
    }

    @Override
    public void loadData(SearchCircleBean data) {

    }

    @Override
    public void loadMoreData(SearchCircleBean data) {

    }

    @Override
    public void loadNoData() {

    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle the click first, then handles this screen's own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_topic_close:
                // Puts the picker back to its placeholder and clears topicId; the publish button
                // is not rechecked because the topic is not part of its rule.
                mTvSelectClassification.setText("添加话题");
                mIvTopicClose.setVisibility(View.GONE);
                mTvTopicDescribe.setVisibility(View.VISIBLE);
                topicId = 0;
                break;
            case R.id.ll_identity:
                //弹出身份pop
                if (dataBean != null) {
                    // Does nothing until getVirtualInfo has stored identity data.
                    selectStatusPop(dataBean, isReal);
                }
                break;
            // The button is turned off right after the request starts, so it cannot be pressed
            // twice. It is turned on again only by the failure branches of getToken, the image
            // upload and publishPost.
            case R.id.tv_right:
                // Pictures go through getToken and the upload chain. A text-only post is sent at
                // once with picList, which only a finished upload run fills.
                showLoading();
                if (!EmptyUtils.isEmpty(mGridImageAdapter.getData())) {
                    mPresenter.getToken();
                } else {
                    if (topicId != 0) {
                        mTopicIds = new Integer[]{topicId};
                    }
                    mPresenter.publishPost(clubId, mTopicIds, mEtContent.getText().toString().trim(), picList, 0, mEtTitle.getText().toString().trim(), virtualUserId);
                }
                mTvRight.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Shows both identities in a popup with a tick on the current one. Tapping a row switches the
     * header avatar and name, avatar, virtualUserId and isReal together. The real row sets
     * virtualUserId to an empty string, which counts as real wherever it is tested.
     */
    public void selectStatusPop(UserVirtualInfoBean.DataBean bean, boolean isReal) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_select_status, null);
        LinearLayout mLinearReal = view.findViewById(R.id.linear_real);
        CircleImageView mIvHeadReal = view.findViewById(R.id.iv_head_real);
        TextView mTvNameReal = view.findViewById(R.id.tv_name_real);
        ImageView mIvStatusSelectedReal = view.findViewById(R.id.iv_status_selected_real);
        LinearLayout mLinearVirtual = view.findViewById(R.id.linear_virtual);
        CircleImageView mIvHeadVirtual = view.findViewById(R.id.iv_head_virtual);
        TextView mTvNameVirtual = view.findViewById(R.id.tv_name_virtual);
        ImageView mIvStatusSelectedVirtual = view.findViewById(R.id.iv_status_selected_virtual);
        GlideUtil.displayImageAvatar(this, bean.getRealInfo().getAvatar(), mIvHeadReal);
        mTvNameReal.setText(bean.getRealInfo().getReal_name());
        GlideUtil.displayImageAvatar(this, bean.getVirtualInfo().getVirtualAvatar(), mIvHeadVirtual);
        mTvNameVirtual.setText(bean.getVirtualInfo().getVirtualName());
        mIvStatusSelectedVirtual.setVisibility(View.GONE);
        // The tick follows the isReal argument passed in, not the field.
        if (isReal) {
            mIvStatusSelectedReal.setVisibility(View.VISIBLE);
            mIvStatusSelectedVirtual.setVisibility(View.GONE);
        } else {
            mIvStatusSelectedReal.setVisibility(View.GONE);
            mIvStatusSelectedVirtual.setVisibility(View.VISIBLE);
        }
        // A focusable popup that ignores touches outside it, so the user must pick a row to close
        // it.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(false);
        showUp(view);
        window.update();

        mLinearReal.setOnClickListener(v -> {
            window.dismiss();
            mIvStatusSelectedReal.setVisibility(View.VISIBLE);
            mIvStatusSelectedVirtual.setVisibility(View.GONE);
            avatar = bean.getRealInfo().getAvatar();
            GlideUtil.displayImageAvatar(this, bean.getRealInfo().getAvatar(), mIvSelectUserHead);
            mTvName.setText(bean.getRealInfo().getReal_name());
            virtualUserId = "";
            PublishPostActivity.this.isReal = true;
        });
        mLinearVirtual.setOnClickListener(v -> {
            window.dismiss();
            mIvStatusSelectedReal.setVisibility(View.GONE);
            mIvStatusSelectedVirtual.setVisibility(View.VISIBLE);
            avatar = bean.getVirtualInfo().getVirtualAvatar();
            GlideUtil.displayImageAvatar(this, bean.getVirtualInfo().getVirtualAvatar(), mIvSelectUserHead);
            mTvName.setText(bean.getVirtualInfo().getVirtualName());
            virtualUserId = bean.getVirtualInfo().getVirtualUserId();
            PublishPostActivity.this.isReal = false;
        });
    }

    /**
     * Places the popup just above the identity row. measure(0, 0) measures with no size limits to
     * get the content's natural height. Example: a row top at 1500 px and a popup 400 px tall puts
     * the popup's top at 1100 px, so its bottom meets the row.
     */
    private void showUp(View view) {
        view.measure(0, 0);
        int height = view.getMeasuredHeight();
        int[] lct = new int[2];
        mLlIdentity.getLocationOnScreen(lct);
        window.showAtLocation(mLlIdentity, Gravity.NO_GRAVITY, 0, lct[1] - height);
    }

    /**
     * Uploads one file, and each success starts the next one, so the files go up one at a time in
     * grid order. The null key leaves the stored key to the upload service; the key comes back in
     * the response JSON. On failure the chain stops there and the post is not sent. The user is
     * told and the publish button is turned on again.
     */
    private void uploadFile(int k, String filePath, String token) {
        // Uses the upload manager held by the application object, so every file in a run shares
        // it.
        UploadManager uploadManager = MainApplication.getInstance().uploadManager;
        uploadManager.put(filePath, null, token,
                (String key, ResponseInfo info, JSONObject res) -> {
                    if (info.isOK()) {
                        Log.e("qiniu", "Upload Success--" + key);
                        // Empties the shared buffer so each URL starts fresh.
                        if (!TextUtils.isEmpty(sb.toString())) {
                            sb.setLength(0);
                        }
                        // The URL is a fixed base address followed by the key that operateMessage
                        // reads from the response JSON.
                        sb.append("https://cdn.example/").append(operateMessage(res));
                        fileInfoId = sb.toString();
                        list.add(fileInfoId);
                        // uploadedCount counts the uploads that have finished. With 3 selected
                        // items, successes push it to 1, 2 and 3. Only when it reaches 3 does the
                        // post go out, with picList holding the 3 URLs in grid order.
                        uploadedCount++;
                        if (uploadedCount < mGridImageAdapter.getData().size()) {
                            uploadFile(uploadedCount);
                        } else {
                            // toArray keeps list order, which is the grid order, because each
                            // upload starts only after the one before it succeeds.
                            picList = list.toArray(new String[0]);
                            if (topicId != 0) {
                                mTopicIds = new Integer[]{topicId};
                            }
                            mPresenter.publishPost(clubId, mTopicIds, mEtContent.getText().toString().trim(), picList, 0, mEtTitle.getText().toString().trim(), virtualUserId);
                        }
                    } else {
                        Log.e("qiniu", "Upload Fail");
                        ToastUtils.showToast("图片上传失败");
                        // The chain stops here. The partial URLs in list are dropped when the next
                        // getToken starts a new run.
                        mTvRight.setEnabled(true);
                    }
                    // Logs every response, success or failure, with its key and the raw result.
                    Log.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                }, null);
    }

    /**
     * optString yields an empty string when the response has no key field, so the URL would then
     * be the base address alone.
     */
    private String operateMessage(JSONObject res) {
        return res.optString("key");
    }

}
