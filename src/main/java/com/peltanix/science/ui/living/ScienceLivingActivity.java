/*
 * Runs one live-stream room screen. It reads the room, role and schedule from the launch intent,
 * logs into IM and joins the room's chat group, and enters the TRTC room as audience (role "0") or
 * as anchor, who must first grant the microphone permission. TRTC callbacks decide what the two
 * video containers show. The flags isMain and isShare and the ids mShowAnchorUserId and
 * mShowUserId carry the camera and screen-share state between callbacks. The presenter reports the
 * member list into list and the two maps, and volume and audio events then update those entries.
 * Leaving goes presenter exitRoom → exitRoom(CommonDataBean) → quitGroup → leave. onDestroy then
 * releases the SDK, the timer thread and the keyboard provider.
 */
package com.peltanix.science.ui.living;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.peltanix.science.R;
import com.peltanix.science.adapter.living.LivingAnchorGuestAdapter;
import com.peltanix.science.adapter.living.LivingChatAdapter;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.LivingAnchorUsersBean;
import com.peltanix.science.bean.LivingChatBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UserModel;
import com.peltanix.science.cache.AppInfo;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerLivingComponent;
import com.peltanix.science.injector.modules.LivingModule;
import com.peltanix.science.meeting.impl.base.TRTCLogger;
import com.peltanix.science.module.BaseMeetingActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.living.keyboard.KeyboardHeightObserver;
import com.peltanix.science.ui.living.keyboard.KeyboardHeightProvider;
import com.peltanix.science.ui.meeting.helper.TRTCCloudListenerImpl;
import com.peltanix.science.ui.meeting.helper.TRTCCloudManagerListener;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.StatusBarUtil;
import com.peltanix.science.utils.SystemUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间
 */
public class ScienceLivingActivity extends BaseMeetingActivity<LivingPresenter> implements ILivingView, TRTCCloudManagerListener, KeyboardHeightObserver {
    /**
     * Uses the fully qualified class name as the tag for every Log and TRTCLogger call in this
     * class.
     */
    private static final String TAG = ScienceLivingActivity.class.getName();
    //TRTC 应用ID
    private static final int SDK_APP_ID = 0;
    //直播间ID
    public static final String KEY_LIVE_ID = "live_id";
    //直播间编号
    public static final String KEY_LIVE_NUMBER = "live_number";
    //直播间间状态（未开始：0  开始：1）
    public static final String KEY_LIVE_STATUS = "live_status";
    //角色（普通用户：0  主持人：1）
    public static final String KEY_ROLE = "role";
    //直播间开播时间
    public static final String KEY_LIVE_DATE = "live_date";
    //是否订阅
    public static final String KEY_SUBSCRIBE_STATUS = "live_subscribe_status";
    //群组ID
    public static final String KEY_GROUP_ID = "group_id";

    /**
     * Set to the new activity in initViews and handed out by getInstance, so other code can reach
     * the current room screen.
     */
    public static ScienceLivingActivity instance = null;

    //直播间ID
    public String mLiveId;
    //直播间编号
    public String mLiveNumber;
    //直播间间状态（未开始：0  开始：1）
    private int mLiveStatus = 0;
    //是否预约
    private int mSubscribeStatus = 0;
    //直播间间状态开始时间
    private String mLiveStartDate;
    //群组ID
    public String mGroupId;
    //角色（普通用户：0  主持人：1）
    private String mRole;
    //是否打开麦克风
    private boolean mOpenAudio = false;
    //是否隐藏聊天窗口
    private boolean isChat = true;
    //是否锁屏
    private boolean isLock = false;
    //是否被禁言
    private boolean isMute = false;
    //分享人ID
    private String mShowUserId = "";
    //主讲人ID
    private String mShowAnchorUserId = "";
    //腾讯AV 引擎对象
    public TRTCCloud mTRTCCloud;
    //键盘帮助类
    private KeyboardHeightProvider keyboardHeightProvider;
    //输入栏原始底部边距
    private int oriBottomMargin;
    //线程异步
    private HandlerThread mTimeHandlerThread;
    //计时Handler
    private Handler mTimeHandler;
    /**
     * The self-rescheduling elapsed-time task. A non-null value means the timer is running:
     * showTimeCount returns early in that case, and stopTimeCount sets it back to null so the
     * timer can start again.
     */
    private Runnable mTimeRunnable;
    //群消息监听
    private V2TIMSimpleMsgListener mSimpleMsgListener;

    /**
     * True while some user's camera (BIG) stream is available, set in onUserVideoAvailable.
     * Together with isShare it decides whether the camera goes into mContainerFl or into the small
     * mContainerFlAnchor, and which stream the full-screen switch restarts.
     */
    private boolean isMain;
    /**
     * True while a sub stream (screen share) is available, set in onUserSubStreamAvailable. When
     * it is true the shared screen always takes the large container.
     */
    private boolean isShare;
    /**
     * Seconds elapsed since showTimeCount started. It is incremented on mTimeHandlerThread and
     * read in runOnUiThread to format the clock text.
     */
    private int mTimeCount;

    //用户Model
    private UserModel userModel;
    private LivingAnchorGuestAdapter mLivingAnchorGuestAdapter;
    private LivingChatAdapter mLivingChatAdapter;
    /**
     * Non-anchor members (userRole other than 1) from the latest successful fetch, rebuilt each
     * time. The same objects are stored in mStringLivingMembersMap, so a change made through the
     * map shows when the adapter rebinds, and list.indexOf finds the row to refresh.
     */
    public List<LivingAnchorUsersBean.DataBean> list = new ArrayList<>();
    /**
     * Chat history shown in mListChat. Received group texts and this user's successfully sent
     * texts are appended here, and the whole list is handed to the adapter after each append.
     */
    private final List<LivingChatBean> mChatList = new ArrayList<>();

    /**
     * Guest members keyed by userId, cleared and refilled in getLivingAnchorGuestUsers. Audio,
     * volume, mic and network callbacks look users up here.
     */
    private Map<String, LivingAnchorUsersBean.DataBean> mStringLivingMembersMap;
    /**
     * Entries with userRole 1 keyed by userId. getLivingAnchorGuestUsers only adds or replaces
     * entries here; it never clears them. Volume and audio callbacks use the map to drive the main
     * speaker's labels and icons.
     */
    private Map<String, LivingAnchorUsersBean.DataBean> mStringLivingAnchorMap;
    /**
     * Set when the first very bad or down network report opens the dialog. Nothing in this class
     * sets it back to false, so the dialog appears at most once per activity.
     */
    private boolean isNetwork;

    @BindView(R.id.fl_member)
    FrameLayout mFlMember;
    @BindView(R.id.tv_speaker)
    TextView mTvSpeaker;
    @BindView(R.id.tv_anchor)
    TextView mTvAnchor;
    @BindView(R.id.tv_live_tips)
    TextView mTvLiveTips;
    @BindView(R.id.ll_chat)
    LinearLayout mLlChat;
    @BindView(R.id.tv_share_anchor)
    TextView mTvShareAnchor;
    @BindView(R.id.iv_anchor_audio)
    ImageView mIvAnchorAudio;
    @BindView(R.id.tv_meeting_time)
    TextView mTvMeetingTime;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.iv_auth)
    ImageView mIvAuth;
    @BindView(R.id.rv_list)
    RecyclerView mListRv;
    @BindView(R.id.rb_audio)
    AppCompatRadioButton mRbAudio;
    @BindView(R.id.rb_chat)
    AppCompatRadioButton mRbChat;
    @BindView(R.id.rb_lock)
    AppCompatRadioButton mRbLock;
    @BindView(R.id.iv_share_audio)
    ImageView mIvShareAudio;
    @BindView(R.id.iv_data)
    ImageView mIvData;
    @BindView(R.id.ll_anchor)
    LinearLayout mLlAnchor;
    @BindView(R.id.tv_subscribe)
    TextView mTvSubscribe;
    /**
     * The small video view. It shows the main speaker's camera while a screen share occupies
     * mContainerFl.
     */
    @BindView(R.id.fl_container_anchor)
    TXCloudVideoView mContainerFlAnchor;
    /**
     * The large video view. It shows the screen share when one exists, otherwise the main
     * speaker's camera.
     */
    @BindView(R.id.fl_container)
    TXCloudVideoView mContainerFl;
    //分享文件列表
    private DataShareFragmentDialog mDataFragmentDialog;
    @BindView(R.id.iv_full_screen)
    ImageView mIvFullScreen;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    /**
     * The auto-hide thread for the full-screen controls. It exists only between
     * refreshFullScreenUI and stopCountTimeThread, and onTouchEvent uses its presence to tell
     * whether full screen is active.
     */
    private CountTimeThread countTimeThread;
    /**
     * Created on the main thread when full screen starts and nulled when it ends. CountTimeThread
     * checks it before posting a hide message.
     */
    private MyHandler mHandler;
    @BindView(R.id.rv_chat_list)
    RecyclerView mListChat;
    @BindView(R.id.et_chat)
    EditText mEtChat;
    @BindView(R.id.ll_right)
    LinearLayout mLlRight;
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.ll1)
    LinearLayout mLl1;
    @BindView(R.id.rl_audio)
    RelativeLayout mRlAudio;
    @BindView(R.id.rl_share)
    RelativeLayout mRlShare;
    @BindView(R.id.rl_no_start)
    RelativeLayout mRlNoStart;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.rl2)
    RelativeLayout mRl2;
    @BindView(R.id.rl_living)
    RelativeLayout mRlLiving;
    @BindView(R.id.fl)
    FrameLayout mFl;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.ll_exit)
    LinearLayout mLlExit;
    @BindView(R.id.ll_living)
    LinearLayout mLlLiving;
    @BindView(R.id.tv_send)
    TextView mTvSend;


    /**
     * Returns the activity stored by initViews, or null if no room screen has run initViews yet.
     */
    public static ScienceLivingActivity getInstance() {
        return instance;
    }

    /**
     * 跳转直播间
     */
    public static void enterRoom(Context context, String id, String number, int status, String role, String groupId, String liveStartDate, int subscribeStatus) {
        // Puts all seven extras that initData reads back. role, number and id travel as strings
        // but are later passed to Integer.parseInt, so they must hold numeric text such as "0" or
        // "1".
        Intent starter = new Intent(context, ScienceLivingActivity.class);
        starter.putExtra(KEY_LIVE_ID, id);
        starter.putExtra(KEY_LIVE_NUMBER, number);
        starter.putExtra(KEY_LIVE_STATUS, status);
        starter.putExtra(KEY_ROLE, role);
        starter.putExtra(KEY_GROUP_ID, groupId);
        starter.putExtra(KEY_LIVE_DATE, liveStartDate);
        starter.putExtra(KEY_SUBSCRIBE_STATUS, subscribeStatus);
        context.startActivity(starter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_science_living;
    }

    @Override
    protected void initInjector() {
        // Builds the injector with a LivingModule bound to this activity. This supplies
        // mPresenter, which updateViews, loginIM and the click handlers call.
        DaggerLivingComponent.builder().applicationComponent(getAppComponent()).livingModule(new LivingModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        // The order matters: userModel is loaded before initData because initData logs
        // userModel.userId. initData must run before loginIM and initView because both read
        // mGroupId, mRole and mLiveNumber.
        instance = this;
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        userModel = ProfileManager.getInstance().getUserModel();
        // Clears the app-wide end-of-live flag left by an earlier room. leave() reads it to choose
        // between finishing at once and showing the "live ended" dialog.
        MainApplication.getInstance().isLiveEnd = false;
        initData();
        loginIM(userModel.userId, userModel.userSig);
        initView();
    }


    /**
     * Registered only after the group join succeeds, including the already-member case. A listener
     * from an earlier join is removed first, and the current one is removed in onDestroy.
     */
    private void addSimpleMsgListener() {
        if (mSimpleMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleMsgListener);
        }
        // Only group text messages reach the chat list. One-to-one text and custom messages, and
        // group custom messages, are only logged.
        V2TIMManager.getInstance().addSimpleMsgListener(mSimpleMsgListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                super.onRecvC2CTextMessage(msgID, sender, text);
                Log.e(TAG, text);

            }

            @Override
            public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
                super.onRecvC2CCustomMessage(msgID, sender, customData);
                Log.e(TAG, customData.toString());
            }

            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                Log.e(TAG, text);
                // The IM listener is registered globally, so messages from other groups also
                // arrive here and are dropped by this check.
                if (groupID.equals(mGroupId)) {
                    LivingChatBean livingChatBean = new LivingChatBean();
                    // Uses the nickname when it is non-empty, otherwise the prefix plus the user
                    // id. For example, user 42 with no nickname is shown as "用户42".
                    if (!TextUtils.isEmpty(sender.getNickName())) {
                        livingChatBean.setSender(sender.getNickName());
                    } else {
                        livingChatBean.setSender("用户" + sender.getUserID());
                    }
                    livingChatBean.setInfo(text);
                    mChatList.add(livingChatBean);
                    // The adapter gets the whole list again, and the chat then scrolls to the
                    // adapter's last position so the newest message is in view.
                    mLivingChatAdapter.setList(mChatList);
                    mListChat.scrollToPosition(mLivingChatAdapter.getItemCount() - 1);
                }
            }

            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
                Log.e(TAG, customData.toString());
            }
        });
    }

    /**
     * Audience members (role 0) need no microphone permission and enter at once. Any other role
     * enters only after the permission is granted; on denial a toast is shown and the screen
     * closes. parseInt throws if the role extra is missing or not numeric.
     */
    private void initEvent() {
        //判断是普通用户以用户主持人
        if (Integer.parseInt(mRole) == 0) {
            initTRTC();
        } else {
            //获取录音权限
            PermissionUtils.permission(Manifest.permission_group.MICROPHONE).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    initTRTC();
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    ToastUtils.showShort(R.string.trtcmeeting_tips_start_camera_audio);
                    finish();
                }
            }).request();
        }
    }

    /**
     * Sends at high priority to mGroupId. On success, the trimmed text from the returned message
     * is appended locally with the message's nickname as sender. On error, code 10017 shows the
     * "you are muted" toast and every error is logged.
     */
    public void sendGroupMessage(String message) {
        V2TIMManager.getInstance().sendGroupTextMessage(message, mGroupId, V2TIMMessage.V2TIM_PRIORITY_HIGH, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                TRTCLogger.e(TAG, "message send fail, code: " + code + " msg:" + desc);
                if (code == 10017) {
                    com.peltanix.science.utils.ToastUtils.showToast("您已被禁言！");
                }
            }

            @Override
            public void onSuccess(V2TIMMessage msg) {
                TRTCLogger.e(TAG, "send group message success." + msg.getTextElem().getText().trim());
                LivingChatBean livingChatBean = new LivingChatBean();
                livingChatBean.setSender(msg.getNickName());
                livingChatBean.setInfo(msg.getTextElem().getText().trim());
                mChatList.add(livingChatBean);
                mLivingChatAdapter.setList(mChatList);
                mListChat.scrollToPosition(mLivingChatAdapter.getItemCount() - 1);
            }
        });
    }

    //初始化腾讯云 TRTC
    private void initTRTC() {
        //初始化TRTC
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        // The listener wraps this activity as the TRTCCloudManagerListener, so SDK events come
        // back to the onEnterRoom, onUser* and onRecvCustomCmdMsg methods below.
        mTRTCCloud.setListener(new TRTCCloudListenerImpl(this));
        // Audience never sends audio. The anchor starts speech-quality capture but is muted at
        // once, which matches mOpenAudio being false and rb_audio starting unselected. The first
        // rb_audio tap unmutes.
        if (Integer.parseInt(mRole) == 0) {
            //关闭麦克风
            mTRTCCloud.stopLocalAudio();
        } else {
            //开启音频推流，使用语音音质
            mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
            //默认静音
            refreshMute(true);
            //设置当前路由为扬声器
            mTRTCCloud.setAudioRoute(0);
        }
        // Asks for volume reports every 300 ms. These drive onUserVoiceVolume and the "speaking"
        // labels.
        mTRTCCloud.enableAudioVolumeEvaluation(300);
        //进入房间
        TRTCCloudDef.TRTCParams mTRTCParams = new TRTCCloudDef.TRTCParams();
        mTRTCParams.sdkAppId = SDK_APP_ID; //应用ID
        mTRTCParams.userId = userModel.userId; //用户ID
        // The room id is the numeric form of the live number. Text that is not a number, or that
        // overflows int, throws NumberFormatException here.
        mTRTCParams.roomId = Integer.parseInt(mLiveNumber); //房间ID
        mTRTCParams.userSig = userModel.userSig;//用户密钥
        //直播角色：0普通用户，1主持人
        if (Integer.parseInt(mRole) == 0) {
            mTRTCParams.role = TRTCCloudDef.TRTCRoleAudience;//角色
        } else {
            mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;//角色
        }
        //streamId 格式：sdkAppId_liveId_userId_main
        mTRTCParams.streamId = SDK_APP_ID + "_" + Integer.parseInt(mLiveId) + "_" + userModel.userId + "_main";
        //进入房间 第二个参数  场景  通话（云端原画质：TRTCAppSceneVideoCall  极速：TRTCAppSceneAudioCall） 在线直播(云端原画质：TRTCAppSceneLIVE  极速：TRTCAppSceneVoiceChatRoom）
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    //初始化数据
    private void initData() {
        // Both maps are created here, before loginIM or TRTC can fire any callback that reads
        // them.
        mStringLivingMembersMap = new HashMap<>();
        mStringLivingAnchorMap = new HashMap<>();
        //开启异步线程
        mTimeHandlerThread = new HandlerThread("time-count-thread");
        mTimeHandlerThread.start();
        mTimeHandler = new Handler(mTimeHandlerThread.getLooper());
        Intent starter = getIntent();
        //获取上个页面传递过来直播间ID
        mLiveId = starter.getStringExtra(KEY_LIVE_ID);
        //获取上个页面传递过来直播间编号
        mLiveNumber = starter.getStringExtra(KEY_LIVE_NUMBER);
        //获取上个页面传递过来直播间状态（未开始：0 开始：1）
        mLiveStatus = starter.getIntExtra(KEY_LIVE_STATUS, 0);
        //是否已經預約
        mSubscribeStatus = starter.getIntExtra(KEY_SUBSCRIBE_STATUS, 0);
        //获取上个页面传递过来直播间开始时间
        mLiveStartDate = starter.getStringExtra(KEY_LIVE_DATE);
        //获取群组ID
        mGroupId = starter.getStringExtra(KEY_GROUP_ID);
        //获取上个页面传递过来角色（普通用户：0  主持人：1）
        mRole = starter.getStringExtra(KEY_ROLE);
        TRTCLogger.e(TAG, mGroupId + "--" + mLiveId + "++" + userModel.userId);
        // The elapsed clock starts as soon as the screen opens, whatever the live status.
        showTimeCount();
    }

    private void initView() {
        keyboardHeightProvider = new KeyboardHeightProvider(this);

        // Deferred with post until the layout is attached. The keyboard provider then starts on a
        // window that exists, and oriBottomMargin records the tab bar's margin as laid out, which
        // onKeyboardHeightChanged restores when the keyboard closes.
        mRlLiving.post(() -> {
            keyboardHeightProvider.start();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlTab.getLayoutParams();
            oriBottomMargin = layoutParams.bottomMargin;
        });

        mLlBack.setOnClickListener(this);
        mLivingAnchorGuestAdapter = new LivingAnchorGuestAdapter(this);
        //提高性能
        mListRv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        //加入东西给recyclerView
        mListRv.setLayoutManager(layoutManager);
        mListRv.setAdapter(mLivingAnchorGuestAdapter);
        mLivingChatAdapter = new LivingChatAdapter(this);
        // Inflated without a parent and added as the chat adapter's header row.
        View headView = getLayoutInflater().inflate(R.layout.header_living_chat, null);
        mLivingChatAdapter.addHeaderView(headView);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        mListChat.setLayoutManager(layoutManager1);
        mListChat.setAdapter(mLivingChatAdapter);
        // initEvent must come before refreshLiveStatusUI. For the audience it creates mTRTCCloud
        // synchronously, and refreshLiveStatusUI calls muteAllRemoteAudio on it only for role 0.
        // The anchor path may still be waiting on the permission prompt, but that path never
        // touches mTRTCCloud there.
        initEvent();
        refreshLiveStatusUI();
        refreshWeight();
        mRbAudio.setOnClickListener(this);
        mRbChat.setOnClickListener(this);
        mRbLock.setOnClickListener(this);
        mIvData.setOnClickListener(this);
        mTvSubscribe.setOnClickListener(this);
        mIvFullScreen.setOnClickListener(this);
        // The document dialog cannot be dismissed by tapping outside. showDialogFragment opens and
        // closes it from the iv_data button.
        mDataFragmentDialog = new DataShareFragmentDialog();
        mDataFragmentDialog.setCancelable(false);
        // The initial selection matches the fields: the mic button is off because mOpenAudio is
        // false, and the chat button is on because isChat is true.
        mRbAudio.setSelected(false);
        mRbChat.setSelected(true);
        mLlExit.setOnClickListener(this);
        mTvSend.setOnClickListener(this);

    }

    /**
     * Not started (0): the audience hears nothing, the waiting panel shows the scheduled start,
     * and chat gets weight 6.7 against 3.3 for the video frame, so chat takes 67% of the column.
     * Started: remote audio is unmuted, chat drops to 4.6, and the avatar row shows only if no
     * camera or share is on screen.
     */
    private void refreshLiveStatusUI() {
        //判断直播间状态显示UI状态（直播间状态（未开始：0  开始：1
        if (mLiveStatus == 0) {
            //关闭聲音
            if (Integer.parseInt(mRole) == 0) {
                mTRTCCloud.muteAllRemoteAudio(true);
            }
            mRlNoStart.setVisibility(View.VISIBLE);
            mLl1.setVisibility(View.GONE);
            mIvHead.setVisibility(View.GONE);
            mTvSpeaker.setVisibility(View.GONE);
            mFlMember.setVisibility(View.GONE);
            mTvStartTime.setText(mLiveStartDate);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 6.7f);
            mLlChat.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.3f);
            mFl.setLayoutParams(layoutParams2);
            // The subscribe button's text doubles as its state. onClick calls booking only while
            // the text is "预约", and booking() changes it to "已预约" on success.
            if (mSubscribeStatus == 0) {
                mTvSubscribe.setText("预约");
                mTvLiveTips.setVisibility(View.VISIBLE);
                mTvSubscribe.setBackgroundResource(R.drawable.bg_subscribe_9500);
            } else {
                mTvSubscribe.setText("已预约");
                mTvLiveTips.setVisibility(View.GONE);
                mTvSubscribe.setBackgroundResource(R.drawable.bg_subscribed_b3b3);
            }
        } else {
            //开启声音
            if (Integer.parseInt(mRole) == 0) {
                mTRTCCloud.muteAllRemoteAudio(false);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 4.6f);
            mLlChat.setLayoutParams(layoutParams);
            if (!isMain && !isShare) {
                mLl1.setVisibility(View.VISIBLE);
                mIvHead.setVisibility(View.VISIBLE);
            }
            mRlNoStart.setVisibility(View.GONE);
            mTvSpeaker.setVisibility(View.VISIBLE);
            mFlMember.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The audience has no mic button. Input and right-hand buttons share the row 7:3, so the input
     * gets 70% of the width. Other roles show the mic button and split 1:1. The input is always 35
     * dp tall.
     */
    private void refreshWeight() {
        if (Integer.parseInt(mRole) == 0) {
            mRbAudio.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ConvertUtils.dp2px(35), 7);
            mEtChat.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3);
            mLlRight.setLayoutParams(layoutParams1);
        } else {
            mRbAudio.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ConvertUtils.dp2px(35), 1);
            mEtChat.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            mLlRight.setLayoutParams(layoutParams1);
        }
    }

    //登录IM
    private void loginIM(String userId, String userSig) {
        // Logs in only from the logged-out state; in any other state it goes straight to
        // joinGroup. On codes 70001 or 6206 it asks the presenter for a new signature, and
        // loadUserSig stores it and calls loginIM again. Other codes are only logged.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
            V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    TRTCLogger.e(TAG, "login im success.");
                    //加入群组
                    joinGroup();
                }

                @Override
                public void onError(int code, String desc) {
                    TRTCLogger.e(TAG, "login fail. code:" + code + " msg:" + desc);
                    //70001、6206 时重新获取 userSig
                    if (code == 70001 || code == 6206) {
                        mPresenter.getTxCloudUserSig(userModel.userId);
                    }
                }
            });
        } else {
            joinGroup();
        }
    }


    private void joinGroup() {
        // Joins with an empty request message. Code 10013 is handled exactly like success, so the
        // message listener is still added. Any other error is only logged and leaves the chat
        // without a listener.
        V2TIMManager.getInstance().joinGroup(mGroupId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                addSimpleMsgListener();
            }

            @Override
            public void onError(int code, String desc) {
                //10013 按加入成功处理
                if (code == 10013) {
                    onSuccess();
                } else {
                    TRTCLogger.e(TAG, "enter room fail, code:" + code + " msg:" + desc);
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Asks the presenter for the member list. The result comes back through
        // getLivingAnchorGuestUsers.
        mPresenter.getLivingAnchorGuestUsers(Integer.parseInt(mLiveId), isRefresh);
    }

    @Override
    public void onEnterRoom(long result) {
        TRTCLogger.e(TAG, "onEnterRoom");
        // A positive result is the time taken to enter the room. Zero or a negative error code
        // shows a toast and closes the screen.
        if (result <= 0) {
            //错误码result 大于0为进房耗时，result 小于0为进房错误码
            com.peltanix.science.utils.ToastUtils.showToast("进入直播失败");
            finish();
        }
    }


    @Override
    public void onExitRoom(int reason) {
        TRTCLogger.e(TAG, "onExitRoom");
        //离开房间码：0： 主动调用 exitRoom() 退房，1. 被服务器踢出当前房间，2. 当前房间整个被解散
        if (reason == 1) {
            showKillRoomDialog();
        }
    }

    //本人被踢的dialog
    private void showKillRoomDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(getString(R.string.dt_kill_living_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(() -> quitGroup());
    }

    /**
     * When isLiveEnd is false (the user left, or was removed) the screen just finishes. When a
     * liveStart "2" command has set it, the "live ended" dialog is shown instead, and its button
     * finishes.
     */
    private void leave() {
        if (!MainApplication.getInstance().isLiveEnd) {
            finish();
        } else {
            if (!isFinishing() || !isDestroyed()) {
                showDestroyRoomDialog();
            }
        }
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        //错误码    错误信息    错误详情
        TRTCLogger.e(TAG, "错误码" + errCode + "-" + errMsg);
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        TRTCLogger.e(TAG, "onRemoteUserEnterRoom" + userId);
        // Reloads the member list whenever anyone enters, so the guest row and both maps include
        // the newcomer.
        mPresenter.getLivingAnchorGuestUsers(Integer.parseInt(mLiveId), true);
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        TRTCLogger.e(TAG, "onRemoteUserLeaveRoom" + userId + "==" + reason);
        // When the sharer leaves, the full-screen controls are stopped, the normal layout is
        // restored, and the SUB stream is stopped.
        if (mShowUserId.equals(userId)) {
            mShowUserId = "";
            stopCountTimeThread();
            mContainerFlAnchor.setVisibility(View.GONE);
            mContainerFl.setVisibility(View.GONE);
            mRlShare.setVisibility(View.GONE);
            mLlBack.setVisibility(View.GONE);
            mRbLock.setVisibility(View.GONE);
            mListRv.setVisibility(View.VISIBLE);
            mLlTab.setVisibility(View.VISIBLE);
            mRlTitle.setVisibility(View.VISIBLE);
            mRlAudio.setVisibility(View.VISIBLE);
            mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
        }
        // When the main speaker leaves, the same layout reset runs. The stream stopped is SMALL if
        // a share is on (the camera was in the small view), otherwise BIG.
        if (mShowAnchorUserId.equals(userId)) {
            mShowAnchorUserId = "";
            stopCountTimeThread();
            mContainerFlAnchor.setVisibility(View.GONE);
            mContainerFl.setVisibility(View.GONE);
            mLlBack.setVisibility(View.GONE);
            mRbLock.setVisibility(View.GONE);
            mRlShare.setVisibility(View.GONE);
            mListRv.setVisibility(View.VISIBLE);
            mLlTab.setVisibility(View.VISIBLE);
            mRlTitle.setVisibility(View.VISIBLE);
            mRlAudio.setVisibility(View.VISIBLE);
            if (isShare) {
                mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
            } else {
                mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            }
        }
        // Waits 800 ms before reloading the member list. The Handler is tied to the calling
        // thread's looper.
        new Handler().postDelayed(() -> mPresenter.getLivingAnchorGuestUsers(Integer.parseInt(mLiveId), true), 800);
    }

    //直播间已结束的dialog
    private void showDestroyRoomDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(getString(R.string.dt_destroy_live_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(() -> {
            finish();
        });
    }

    /**
     * Only handled once the live has started. Whichever user's camera changes becomes
     * mShowAnchorUserId. With a share on, the camera's BIG stream goes to the small view.
     * Otherwise it takes the large view. In both cases it is rendered FIT, unrotated.
     */
    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        TRTCLogger.e(TAG, "onUserVideoAvailable" + userId);
        //直播间状态未未开始:0，已开始：1
        if (mLiveStatus == 1) {
            //主讲人ID
            mShowAnchorUserId = userId;
            if (available) {
                isMain = true;
                mRlAudio.setVisibility(View.GONE);
                mRlShare.setVisibility(View.VISIBLE);
                if (isShare) {
                    mContainerFlAnchor.setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mContainerFlAnchor);
                } else {
                    mContainerFl.setVisibility(View.VISIBLE);
                    mContainerFlAnchor.setVisibility(View.GONE);
                    mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mContainerFl);
                }
                //主讲人资源获取到了
                TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
                params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
                params.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
                mTRTCCloud.setRemoteRenderParams(userId,
                        TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, params);
            } else {
                //主讲人视频关闭
                isMain = false;
                if (isShare) {
                    mRlAudio.setVisibility(View.GONE);
                    mContainerFlAnchor.setVisibility(View.GONE);
                    mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
                } else {
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        //取消全屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        refreshSmallScreenUI();
                    }
                    mRlAudio.setVisibility(View.VISIBLE);
                    mRlShare.setVisibility(View.GONE);
                    mContainerFl.setVisibility(View.GONE);
                    mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                }
            }
        }
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        TRTCLogger.e(TAG, "onUserSubStreamAvailable" + userId);
        if (mLiveStatus == 1) {
            //准备播放的视频流：分享者ID
            mShowUserId = userId;
            //远端分享者加入房间
            if (available) {
                mContainerFl.setVisibility(View.VISIBLE);
                if (isMain) {
                    mContainerFlAnchor.setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, mContainerFlAnchor);
                    TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
                    params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
                    params.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
                    mTRTCCloud.setRemoteRenderParams(userId,
                            TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, params);
                }
                isShare = true;
                mRlAudio.setVisibility(View.GONE);
                mRlShare.setVisibility(View.VISIBLE);
                mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, mContainerFl);
                TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
                params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
                params.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
                mTRTCCloud.setRemoteRenderParams(userId,
                        TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, params);
            } else {
                //分享页面离开房间
                isShare = false;
                //主讲人实时状态
                if (isMain) {
                    //主讲人在屏幕停留
                    mContainerFl.setVisibility(View.VISIBLE);
                    mContainerFlAnchor.setVisibility(View.GONE);
                    mRlAudio.setVisibility(View.GONE);
                    // Puts the main speaker back in the large container, using the main speaker's
                    // id.
                    mTRTCCloud.startRemoteView(mShowAnchorUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mContainerFl);
                    //主讲人资源获取到了
                    TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
                    params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
                    params.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
                    mTRTCCloud.setRemoteRenderParams(mShowAnchorUserId,
                            TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, params);
                } else {
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        //取消全屏
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        refreshSmallScreenUI();
                    }
                    mContainerFl.setVisibility(View.GONE);
                    mRlAudio.setVisibility(View.VISIBLE);
                    mRlShare.setVisibility(View.GONE);
                }
                //判断分支分享页面离开房间
                mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }
        }
    }

    //onUserAudioAvailable 麦克风打开关闭
    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        TRTCLogger.e(TAG, "onUserAudioAvailable" + userId);
        if (mLiveStatus == 1) {
            LivingAnchorUsersBean.DataBean dataBean = mStringLivingMembersMap.get(userId);
            //主讲人
            LivingAnchorUsersBean.DataBean dataBean1 = mStringLivingAnchorMap.get(userId);
            if (dataBean != null) {
                if (available) {
                    //静音关闭打开
                    dataBean.setAudioStatus(1);
                } else {
                    dataBean.setAudioStatus(0);
                }
                mLivingAnchorGuestAdapter.notifyDataSetChanged();
            }
            if (dataBean1 != null) {
                if (available) {
                    mIvAnchorAudio.setImageResource(R.mipmap.play_icon_mute);
                    mIvShareAudio.setImageResource(R.mipmap.play_icon_mute);
                } else {
                    mIvAnchorAudio.setImageResource(R.mipmap.play_icon_jbmute);
                    mIvShareAudio.setImageResource(R.mipmap.play_icon_jbmute);
                }
            }
            mTvSpeaker.setText("正在讲话：");
        }
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {

    }

    @Override
    public void onCameraDidReady() {

    }

    /**
     * Runs every 300 ms with volumes from 0 to 100, and 20 is the threshold. An anchor with
     * audioStatus 1 at volume 25 gets the speaking label and icon; at 15 the label is cleared and
     * the open-mic icon returns. Any other audioStatus shows the muted icon whatever the volume.
     */
    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        if (userVolumes != null) {
            for (TRTCCloudDef.TRTCVolumeInfo volumeInfo : userVolumes) {
                //volume  音量大小，取值范围从0到100
                TRTCLogger.e(TAG, "onUserVoiceVolume" + volumeInfo.userId + "--" + volumeInfo.volume);
                if (mLiveStatus == 1) {
                    if (!EmptyUtils.isEmpty(mStringLivingAnchorMap)) {
                        LivingAnchorUsersBean.DataBean bean = mStringLivingAnchorMap.get(volumeInfo.userId);
                        if (bean != null) {
                            if (bean.getAudioStatus() == 1) {
                                if (volumeInfo.volume > 20) {
                                    mTvSpeaker.setVisibility(View.VISIBLE);
                                    mTvSpeaker.setText("正在讲话：" + bean.getUserInfo().getRealName());
                                    mIvAnchorAudio.setImageResource(R.mipmap.play_icon_speaking);
                                    mIvShareAudio.setImageResource(R.mipmap.play_icon_speaking);
                                } else {
                                    mTvSpeaker.setText("正在讲话：");
                                    mIvAnchorAudio.setImageResource(R.mipmap.play_icon_mute);
                                    mIvShareAudio.setImageResource(R.mipmap.play_icon_mute);
                                }
                            } else {
                                mIvAnchorAudio.setImageResource(R.mipmap.play_icon_jbmute);
                                mIvShareAudio.setImageResource(R.mipmap.play_icon_jbmute);
                            }
                        }
                    }
                    // A guest's row changes only when its talk state flips. For example, 10 → 30
                    // sets talk to true and refreshes the row once. Further reports above 20 do
                    // nothing until the volume drops to 20 or below.
                    if (!EmptyUtils.isEmpty(mStringLivingMembersMap)) {
                        LivingAnchorUsersBean.DataBean bean = mStringLivingMembersMap.get(volumeInfo.userId);
                        boolean isNotify = false;
                        if (bean != null) {
                            //正在说话
                            if (volumeInfo.volume > 20) {
                                if (!bean.isTalk()) {
                                    bean.setTalk(true);
                                    isNotify = true;
                                    mTvSpeaker.setVisibility(View.VISIBLE);
                                    mTvSpeaker.setText("正在讲话：" + bean.getUserInfo().getRealName());
                                }
                            } else {
                                if (bean.isTalk()) {
                                    bean.setTalk(false);
                                    isNotify = true;
                                    mTvSpeaker.setText("正在讲话：");
                                }
                            }
                        }
                        if (isNotify) {
                            // The row is found with list.indexOf, which works because the map and
                            // list hold the same objects. The "volume" payload asks the adapter
                            // for a partial rebind.
                            mLivingAnchorGuestAdapter.notifyItemChanged(list.indexOf(bean), "volume");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStatistics(TRTCStatistics statics) {

    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality myquality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        // Only this user's own quality is checked, and only if they are in the guest map. Users
        // not in the guest list, such as anyone with userRole 1, never get the dialog.
        matchQuality(myquality, mStringLivingMembersMap.get(userModel.userId));
    }

    private void matchQuality(TRTCCloudDef.TRTCQuality trtcQuality, LivingAnchorUsersBean.DataBean
            dataBean) {
        if (dataBean == null) {
            return;
        }
        // Only the two worst quality levels act. The dialog opens once and is skipped while the
        // activity is finishing or destroyed.
        switch (trtcQuality.quality) {
            case TRTCCloudDef.TRTC_QUALITY_Vbad://最差
            case TRTCCloudDef.TRTC_QUALITY_Down://不可用
                if (!isNetwork) {
                    isNetwork = true;
                    if (!isDestroyed() && !isFinishing()) {
                        showNetworkDialog();
                    }
                }
                break;
        }
    }

    //异常网络提示dialog
    private void showNetworkDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(networkStatusDialog::dismiss);
    }

    @Override
    public void onAudioEffectFinished(int effectId, int code) {

    }

    //接收自定义消息
    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
        // Only command ID 8 with a payload is handled. The bytes are decoded with the platform's
        // default charset and parsed as JSON.
        if (cmdID == 8 && message != null) {
            //message (byte[])：自定义消息数据
            //Message发送到字符串
            String content = new String(message);
            operateMessage(content);
        }
    }

    /**
     * optString returns an empty string for missing keys, so one message may carry any mix of
     * liveStart, mute and unMute. For example, {"liveStart":"1"} marks the live as started, makes
     * the audience re-enter, and refreshes the UI. A mute value equal to this user's id sets
     * isMute and shows a toast.
     */
    private void operateMessage(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            //liveStart值 1:开始直播   2:直播结束
            //禁言用户ID:mute   解除禁言用户ID:unMute
            String liveStart = jsonObject.optString("liveStart");
            String muteUserId = jsonObject.optString("mute");
            String unMuteUserId = jsonObject.optString("unMute");
            // End of live: isLiveEnd is set first, so after the presenter's exitRoom →
            // exitRoom(CommonDataBean) → quitGroup, leave() shows the ended dialog instead of
            // finishing silently.
            if (liveStart.equals("2")) {
                //直播结束
                MainApplication.getInstance().isLiveEnd = true;
                //结束房间
                mPresenter.exitRoom(Integer.parseInt(mLiveId));
            } else if (liveStart.equals("1")) {
                //直播开始
                mLiveStatus = 1;
                //退房后重新加入房间
                if (Integer.parseInt(mRole) == 0) {
                    // The audience leaves and re-enters on the same mTRTCCloud instance. The
                    // listener set in initTRTC stays attached, and the room is joined again now
                    // that the live has started.
                    if (mTRTCCloud != null) {
                        mTRTCCloud.exitRoom();
                    }
                    enterRoom();
                }
                //刷新直播状态
                refreshLiveStatusUI();
            }
            if (muteUserId.equals(userModel.userId)) {
                isMute = true;
                com.peltanix.science.utils.ToastUtils.showToast("您已被禁言！");
            }
            if (unMuteUserId.equals(userModel.userId)) {
                isMute = false;
                com.peltanix.science.utils.ToastUtils.showToast("您已解除禁言！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-entry with the same parameters as initTRTC, but without the audio setup. It needs
     * mTRTCCloud to be non-null.
     */
    private void enterRoom() {
        //进入房间
        TRTCCloudDef.TRTCParams mTRTCParams = new TRTCCloudDef.TRTCParams();
        mTRTCParams.sdkAppId = SDK_APP_ID; //应用ID
        mTRTCParams.userId = userModel.userId; //用户ID
        mTRTCParams.roomId = Integer.parseInt(mLiveNumber); //房间ID
        mTRTCParams.userSig = userModel.userSig;//用户密钥
        //直播角色：0普通用户，1主持人
        if (Integer.parseInt(mRole) == 0) {
            mTRTCParams.role = TRTCCloudDef.TRTCRoleAudience;//角色
        } else {
            mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;//角色
        }
        //streamId 格式：sdkAppId_liveId_userId_main
        mTRTCParams.streamId = SDK_APP_ID + "_" + Integer.parseInt(mLiveId) + "_" + userModel.userId + "_main";
        //进入房间 第二个参数  场景  通话（云端原画质：TRTCAppSceneVideoCall  极速：TRTCAppSceneAudioCall） 在线直播(云端原画质：TRTCAppSceneLIVE  极速：TRTCAppSceneVoiceChatRoom）
        mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }


    @Override
    public void onRecvSEIMsg(String userId, byte[] message) {

    }

    //设置麦克风静音状态
    private void refreshMute(boolean isMute) {
        mTRTCCloud.muteLocalAudio(isMute);
    }


    @Override
    public void getLivingAnchorGuestUsers(LivingAnchorUsersBean livingAnchorUsersBean) {
        // Only a success code changes anything. The list and the guest map are cleared, then
        // rebuilt: userRole 1 entries update the anchor header and the anchor map, and all others
        // go into the list and the guest map. If several anchors come back, the header shows the
        // last one.
        if (livingAnchorUsersBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (!EmptyUtils.isEmpty(list)) {
                list.clear();
            }
            if (!EmptyUtils.isEmpty(mStringLivingMembersMap)) {
                mStringLivingMembersMap.clear();
            }
            if (!EmptyUtils.isEmpty(livingAnchorUsersBean.getData())) {
                for (LivingAnchorUsersBean.DataBean bean : livingAnchorUsersBean.getData()) {
                    if (bean.getUserRole() == 1) {
                        refreshAnchorInfo(bean);
                        mStringLivingAnchorMap.put(bean.getUserInfo().getUserId(), bean);
                    } else {
                        list.add(bean);
                    }
                }
                for (LivingAnchorUsersBean.DataBean bean1 : list) {
                    mStringLivingMembersMap.put(bean1.getUserInfo().getUserId(), bean1);
                }
                mLivingAnchorGuestAdapter.setList(list);
            } else {
                // An empty result clears the adapter. The list and guest map were already emptied
                // above.
                mLivingAnchorGuestAdapter.setList(null);
            }
        }
    }

    /**
     * Both anchor labels get the real name. The verified badge shows only for cert status 2.
     * audioStatus 0 shows the muted icon and 1 shows the open-mic icon; any other value leaves the
     * icons as they were.
     */
    private void refreshAnchorInfo(LivingAnchorUsersBean.DataBean bean) {
        //设置主持人姓名（第一视角）
        mTvAnchor.setText("主讲人：" + bean.getUserInfo().getRealName());
        mTvShareAnchor.setText("主讲人：" + bean.getUserInfo().getRealName());
        if (!isFinishing() || !isDestroyed()) {
            GlideUtil.displayImageAvatar(this, bean.getUserInfo().getAvatar(), mIvHead);
            if (bean.getUserInfo().getCertStatus() == 2) {
                mIvAuth.setVisibility(View.VISIBLE);
            } else {
                mIvAuth.setVisibility(View.GONE);
            }
        }
        if (bean.getAudioStatus() == 0) {
            mIvAnchorAudio.setImageResource(R.mipmap.play_icon_jbmute);
            mIvShareAudio.setImageResource(R.mipmap.play_icon_jbmute);
        } else if (bean.getAudioStatus() == 1) {
            mIvAnchorAudio.setImageResource(R.mipmap.play_icon_mute);
            mIvShareAudio.setImageResource(R.mipmap.play_icon_mute);
        }
    }

    @Override
    public void exitRoom(CommonDataBean commonDataBean) {
        // A failed server response only shows its message. The local TRTC exit and group quit go
        // ahead either way.
        if (commonDataBean.getCode() != IRequestApi.WEB_RESP_CODE_SUCCESS) {
            com.peltanix.science.utils.ToastUtils.showToast(commonDataBean.getMessage());
        }
        //TRTC退房
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
        quitGroup();
    }

    /**
     * Success and failure both go on to leave(), so the screen never stays open because the group
     * quit failed.
     */
    private void quitGroup() {
        V2TIMManager.getInstance().quitGroup(mGroupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TRTCLogger.e(TAG, "exit room success.");
                leave();
            }

            @Override
            public void onError(int code, String desc) {
                TRTCLogger.e(TAG, "exit room fail, code:" + code + " msg:" + desc);
                leave();
            }
        });
    }

    @Override
    public void updateAudioStatus(CommonDataBean commonDataBean) {
        // Only a failure is shown. The local mute state set by the mic button stays as it is.
        if (commonDataBean.getCode() != IRequestApi.WEB_RESP_CODE_SUCCESS) {
            com.peltanix.science.utils.ToastUtils.showToast(commonDataBean.getMessage());
        }
    }

    @Override
    public void loadUserSig(TxUserSigBean txUserSigBean) {
        // Saves the new signature to the user profile and retries the IM login. A non-success
        // response ends the retry chain.
        if (txUserSigBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            //腾讯云返回的Usersig
            userModel.userSig = txUserSigBean.getData().getUser_sig();
            ProfileManager.getInstance().setUserModel(userModel);
            loginIM(userModel.userId, userModel.userSig);
        }
    }

    @Override
    public void booking(CommonDataBean commonDataBean) {
        // On success the button switches to the booked style and text, so later taps no longer
        // call booking.
        if (commonDataBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mTvSubscribe.setBackgroundResource(R.drawable.bg_subscribed_b3b3);
            mTvSubscribe.setText("已预约");
            mTvLiveTips.setVisibility(View.GONE);
        } else {
            com.peltanix.science.utils.ToastUtils.showToast(commonDataBean.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard observer is attached here and removed in onPause, so keyboard changes reach
        // this screen only while it is in the foreground.
        keyboardHeightProvider.setKeyboardHeightObserver(this);
        StatusBarUtil.setStatusBarMode(this, false, R.color.dt_color_0000);
        MainApplication.getInstance().isInScienceLivingActivity = true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_data:
                showDialogFragment(mDataFragmentDialog, "DataShareFragmentDialog");
                break;
            case R.id.rb_lock:
                mRbLock.setSelected(!isLock);
                //锁屏
                isLock = !isLock;
                break;
            case R.id.ll_exit:
                exitLiveRoom();
                break;
            case R.id.iv_full_screen:
                // Only a portrait screen switches to landscape; the button does nothing otherwise.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    //横屏
                    refreshFullScreenUI();
                }
                break;
            case R.id.ll_back:
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    //取消全屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    refreshSmallScreenUI();
                }
                break;
            // Toggles the chat panel. During a live, showing chat sets weights to 3.3 for video,
            // 2.1 for members and 4.6 for chat (sum 10). Hiding it fixes mLlLiving at 346 dp, with
            // 6.1 and 3.9. Before the start, hiding gives a 211 dp mLlLiving. The full-screen
            // button returns only when some video is present.
            case R.id.rb_chat:
                boolean isChatOn = isChat;
                mRbChat.setSelected(!isChatOn);
                isChat = !isChatOn;
                if (mLiveStatus == 1) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLlLiving.getLayoutParams();
                    if (isChat) {
                        mLlChat.setVisibility(View.VISIBLE);
                        mEtChat.setVisibility(View.VISIBLE);
                        mLlRight.setVerticalGravity(Gravity.CENTER);
                        mLlRight.setHorizontalGravity(Gravity.END);
                        if (isMain || isShare) {
                            mIvFullScreen.setVisibility(View.VISIBLE);
                        }
                        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    } else {
                        mEtChat.setVisibility(View.GONE);
                        mLlRight.setVerticalGravity(Gravity.CENTER);
                        mLlRight.setHorizontalGravity(Gravity.START);
                        mIvFullScreen.setVisibility(View.GONE);
                        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        linearParams.height = ConvertUtils.dp2px(346);
                        mLlChat.setVisibility(View.GONE);
                    }
                    mLlLiving.setLayoutParams(linearParams);
                    if (isChat) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.3f);
                        mFl.setLayoutParams(layoutParams);
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2.1f);
                        mFlMember.setLayoutParams(layoutParams1);
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 4.6f);
                        mLlChat.setLayoutParams(layoutParams2);
                    } else {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 6.1f);
                        mFl.setLayoutParams(layoutParams);
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.9f);
                        mFlMember.setLayoutParams(layoutParams1);
                    }
                } else if (mLiveStatus == 0) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLlLiving.getLayoutParams();
                    if (isChat) {
                        mLlChat.setVisibility(View.VISIBLE);
                        mEtChat.setVisibility(View.VISIBLE);
                        mLlRight.setVerticalGravity(Gravity.CENTER);
                        mLlRight.setHorizontalGravity(Gravity.END);
                        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    } else {
                        mEtChat.setVisibility(View.GONE);
                        mLlRight.setVerticalGravity(Gravity.CENTER);
                        mLlRight.setHorizontalGravity(Gravity.START);
                        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        linearParams.height = ConvertUtils.dp2px(211);
                        mLlChat.setVisibility(View.GONE);
                    }
                    mLlLiving.setLayoutParams(linearParams);
                }
                break;
            case R.id.tv_subscribe:
                if (mTvSubscribe.getText().toString().trim().equals("预约")) {
                    mPresenter.booking(Integer.parseInt(mLiveId));
                }
                break;
            // mOpenAudio true means the mic is open. For example, starting from false: this user's
            // guest entry gets audioStatus 1, the button is selected, mOpenAudio becomes true,
            // refreshMute(false) unmutes, and the server is told 1. Tapping again reverses each
            // step.
            case R.id.rb_audio: {
                boolean finalMute = mOpenAudio;
                LivingAnchorUsersBean.DataBean dataBean = mStringLivingMembersMap.get(userModel.userId);
                if (dataBean != null) {
                    if (finalMute) {
                        dataBean.setAudioStatus(0);
                    } else {
                        dataBean.setAudioStatus(1);
                    }
                    mLivingAnchorGuestAdapter.notifyDataSetChanged();
                }
                mTvSpeaker.setText("正在讲话：");
                mRbAudio.setSelected(!finalMute);
                mOpenAudio = !finalMute;
                refreshMute(!mOpenAudio);
                if (mOpenAudio) {
                    mPresenter.updateAudioStatus(1, Integer.parseInt(mLiveId));
                } else {
                    mPresenter.updateAudioStatus(0, Integer.parseInt(mLiveId));
                }
                break;
            }
            case R.id.tv_send:
                // Sends the trimmed text, closes the keyboard, restores the bar's idle style, and
                // clears the input. Blank input only shows a toast.
                if (!TextUtils.isEmpty(mEtChat.getText().toString().trim())) {
                    sendGroupMessage(mEtChat.getText().toString().trim());
                    KeyBordUtil.closeKeybord(this);
                    hideKeyboard();
                    mEtChat.setText("");
                } else {
                    com.peltanix.science.utils.ToastUtils.showToast("请先输入您要发送的信息！");
                }
                break;
        }
    }

    /**
     * Keyboard-open style: the send button replaces the right-hand buttons, and the bar and input
     * use light colours. hideKeyboard reverses this, and onKeyboardHeightChanged calls the two.
     */
    private void showKeyboard() {
        mLlRight.setVisibility(View.GONE);
        mTvSend.setVisibility(View.VISIBLE);
        mLlTab.setBackgroundColor(getColor(R.color.dt_color_white));
        mEtChat.setBackgroundResource(R.drawable.bg_input);
        mEtChat.setTextColor(getColor(R.color.dt_color_333));
    }

    private void hideKeyboard() {
        mLlRight.setVisibility(View.VISIBLE);
        mTvSend.setVisibility(View.GONE);
        mLlTab.setBackgroundColor(getColor(R.color.dt_color_0000));
        mEtChat.setBackgroundResource(R.drawable.bg_speaker);
        mEtChat.setTextColor(getColor(R.color.dt_color_white));
    }

    /**
     * Builds a new main-thread handler and a 3-second auto-hide thread. The large view is set to
     * 326 dp, everything except the back and lock controls is hidden, and the remote view restarts
     * in mContainerFl. With a share on, that is the sharer's SUB stream; otherwise it is the main
     * speaker's BIG stream.
     */
    private void refreshFullScreenUI() {
        mRlLiving.setBackgroundColor(getColor(R.color.dt_color_0000));
        if (mHandler != null) {
            mHandler = null;
        }
        mHandler = new MyHandler(this);
        startCountTimeThread();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mFl.getLayoutParams();
        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        linearParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        mFl.setLayoutParams(linearParams);

        TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
        params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
        params.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;

        mRbLock.setVisibility(View.VISIBLE);
        mIvFullScreen.setVisibility(View.GONE);
        mLlBack.setVisibility(View.VISIBLE);
        mLlTab.setVisibility(View.GONE);
        mListRv.setVisibility(View.GONE);
        mLlChat.setVisibility(View.GONE);
        mRlTitle.setVisibility(View.GONE);
        mLlAnchor.setVisibility(View.GONE);
        mRl2.setVisibility(View.GONE);

        ViewGroup.LayoutParams lpBig = mContainerFl.getLayoutParams();
        // Applies render parameters to the BIG stream of mShowAnchorUserId, the main speaker's id.
        mTRTCCloud.setRemoteRenderParams(mShowAnchorUserId,
                TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, params);
        lpBig.height = ScreenUtil.dip2px(326);
        lpBig.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mContainerFl.setLayoutParams(lpBig);

        if (isMain && isShare) {
            mTRTCCloud.startRemoteView(mShowUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, mContainerFl);
        } else {
            if (!isShare) {
                mTRTCCloud.startRemoteView(mShowAnchorUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mContainerFl);
            }
            if (isShare) {
                mTRTCCloud.startRemoteView(mShowUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, mContainerFl);
            }
        }

    }

    /**
     * Undoes refreshFullScreenUI. It stops the auto-hide thread, gives the video frame weight 3.3
     * again, shows the normal layout, and restarts mContainerFl with the same choice of stream as
     * full screen.
     */
    private void refreshSmallScreenUI() {
        mRlLiving.setBackgroundResource(R.mipmap.bg_living);
        stopCountTimeThread();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.3f);
        mFl.setLayoutParams(layoutParams);

        TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
        params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
        params.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
        //离开全屏
        mIvFullScreen.setVisibility(View.VISIBLE);
        mLlBack.setVisibility(View.GONE);
        mRbLock.setVisibility(View.GONE);
        mLlTab.setVisibility(View.VISIBLE);
        mRlTitle.setVisibility(View.VISIBLE);
        mListRv.setVisibility(View.VISIBLE);
        mLlChat.setVisibility(View.VISIBLE);
        mLlAnchor.setVisibility(View.VISIBLE);
        mRl2.setVisibility(View.VISIBLE);

        mTRTCCloud.setRemoteRenderParams(mShowUserId,
                TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, params);
        if (isMain && isShare) {
            mTRTCCloud.startRemoteView(mShowUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, mContainerFl);
        } else {
            if (!isShare) {
                mTRTCCloud.startRemoteView(mShowAnchorUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mContainerFl);
            }
            if (isShare) {
                mTRTCCloud.startRemoteView(mShowUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, mContainerFl);
            }
        }
    }

    //退出房间
    private void exitLiveRoom() {
        // A user-initiated exit keeps isLiveEnd false, so after the presenter and group-quit
        // callbacks, leave() finishes without the ended dialog.
        MainApplication.getInstance().isLiveEnd = false;
        mPresenter.exitRoom(Integer.parseInt(mLiveId));
    }

    //显示dialog文件分享
    private void showDialogFragment(DialogFragment dialogFragment, String tag) {
        if (dialogFragment != null) {
            if (dialogFragment.isVisible()) {
                try {
                    dialogFragment.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (!dialogFragment.isAdded()) {
                    dialogFragment.show(getSupportFragmentManager(), tag);
                }
            }
        }
    }

    //记录计时
    private void showTimeCount() {
        // Resets the count to 0 and shows it before the first tick. Each tick, one second later,
        // adds 1 and re-posts itself on mTimeHandler, and the label is updated on the UI thread.
        if (mTimeRunnable != null) {
            return;
        }
        mTimeCount = 0;
        mTvMeetingTime.setText(getShowTime(mTimeCount));
        if (mTimeRunnable == null) {
            mTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    mTimeCount++;
                    if (mTvMeetingTime != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvMeetingTime.setText(getShowTime(mTimeCount));
                            }
                        });
                    }
                    //每秒循环计时
                    mTimeHandler.postDelayed(mTimeRunnable, 1000);
                }
            };
        }
        //一秒后开始计时
        mTimeHandler.postDelayed(mTimeRunnable, 1000);
    }

    /**
     * Removes the pending tick and clears the runnable, so a later showTimeCount can start a new
     * timer.
     */
    private void stopTimeCount() {
        mTimeHandler.removeCallbacks(mTimeRunnable);
        mTimeRunnable = null;
    }


    /**
     * Splits seconds into minutes and seconds for the format string. 3725 gives 62 and 5, because
     * minutes are not wrapped into hours.
     */
    private String getShowTime(int timeCount) {
        int min = timeCount / 60;
        int second = timeCount % 60;
        return getString(R.string.trtccalling_called_time_format, min, second);
    }


    @Override
    protected void onDestroy() {
        // Releases the SDK, timer and keyboard provider, then removes the IM listener so no group
        // message reaches this destroyed activity.
        super.onDestroy();
        exitRoom();
        if (mSimpleMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleMsgListener);
            mSimpleMsgListener = null;
        }
        MainApplication.getInstance().isInScienceLivingActivity = false;
    }

    /**
     * The SDK listener is detached before the shared instance is destroyed, so no callback reaches
     * this activity. The tick is removed before the timer thread's looper is quit.
     */
    private void exitRoom() {
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.setListener(null);
        }
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();
        stopTimeCount();
        mTimeHandlerThread.quit();
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. In landscape it returns to portrait; in portrait it runs the
        // normal exit flow, not a plain finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                refreshSmallScreenUI();
            } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                exitLiveRoom();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Log.i(TAG, "onKeyboardHeightChanged in pixels: " + height + " " + orientation);
        // An open keyboard lifts the tab bar by its height, plus the status bar height on all but
        // one device model. For example, an 800 px keyboard and a 60 px status bar give an 860 px
        // margin. Height 0 restores oriBottomMargin.
        if (height > 0) {
            showKeyboard();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlTab.getLayoutParams();
            if (SystemUtil.getSystemModel().equals("HLK-AL10")) {
                layoutParams.bottomMargin = height;
            } else {
                layoutParams.bottomMargin = AppInfo.getStatusBarHeight() + height;
            }
            mLlTab.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlTab.getLayoutParams();
            layoutParams.bottomMargin = oriBottomMargin;
            mLlTab.setLayoutParams(layoutParams);
            hideKeyboard();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only active in full screen, while the auto-hide thread exists. Every touch restarts its
        // 3-second window. A down event with both controls hidden shows them and consumes the
        // event.
        if (countTimeThread != null) {
            countTimeThread.reset();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                boolean isVisible = mLlBack.getVisibility() == View.VISIBLE;
                boolean isTitleVisible = mRbLock.getVisibility() == View.VISIBLE;
                if (!isVisible && !isTitleVisible) {
                    mLlBack.setVisibility(View.VISIBLE);
                    mRbLock.setVisibility(View.VISIBLE);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * A daemon thread that checks once a second whether maxVisibleTime has passed since the last
     * reset. When it has, it posts a hide message through mHandler and starts a new window.
     * Because the test is strict and polls each second, hiding comes about 3–4 s after the last
     * touch.
     */
    private class CountTimeThread extends Thread {

        private final long maxVisibleTime;
        private long startVisibleTime;

        public CountTimeThread(int second) {
            // Converts seconds to milliseconds: 3 gives 3000. The multiply is done in int before
            // widening to long.
            this.maxVisibleTime = second * 1000;
            setDaemon(true);
        }

        /**
         * Called from onTouchEvent on the UI thread to restart the visibility window that run()
         * checks.
         */
        private synchronized void reset() {
            startVisibleTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            startVisibleTime = System.currentTimeMillis();
            while (!this.isInterrupted()) {
                if ((startVisibleTime + maxVisibleTime) < System.currentTimeMillis()) {
                    if (ScienceLivingActivity.this.mHandler != null) {
                        //发送一条消息给Handler
                        ScienceLivingActivity.this.mHandler.sendHideControlMessage();
                        startVisibleTime = System.currentTimeMillis();
                    }
                }
                // An interrupt during sleep throws, and the loop ends. This is how
                // startCountTimeThread and stopCountTimeThread stop the thread.
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    /**
     * Interrupts any earlier thread before starting a new one with a 3-second window, so at most
     * one is held in countTimeThread.
     */
    private void startCountTimeThread() {
        if (countTimeThread != null) {
            countTimeThread.interrupt();
            countTimeThread = null;
        }
        countTimeThread = new CountTimeThread(3);
        countTimeThread.start();
    }

    /**
     * Nulls the handler first, so a thread still in its loop finds no handler and posts no further
     * hide messages before its interrupt lands.
     */
    private void stopCountTimeThread() {
        if (mHandler != null) {
            mHandler = null;
        }
        if (countTimeThread != null) {
            countTimeThread.interrupt();
            countTimeThread = null;
        }
    }


    /**
     * Built on the main thread, so the no-argument constructor binds it to the main looper and
     * hide() runs on the UI thread. The activity is held only weakly, and a message that arrives
     * after it is collected is ignored.
     */
    class MyHandler extends Handler {
        private final WeakReference<ScienceLivingActivity> weakRef;

        private final int MSG_HIDE = 1;

        public MyHandler(ScienceLivingActivity activity) {
            super();
            weakRef = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            ScienceLivingActivity activity = weakRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_HIDE:
                        activity.hide();
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }

        /**
         * Called from CountTimeThread. The message is delivered to handleMessage on the handler's
         * looper thread.
         */
        public void sendHideControlMessage() {
            Message msg = obtainMessage(MSG_HIDE);
            msg.sendToTarget();
        }


    }

    /**
     * Hides the back and lock controls only when both are showing.
     */
    private void hide() {
        if (mLlBack.getVisibility() == View.VISIBLE && mRbLock.getVisibility() == View.VISIBLE) {
            mLlBack.setVisibility(View.GONE);
            mRbLock.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Adds the fullscreen window flag on every configuration change this activity handles
        // itself, including the return to portrait.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches the observer so keyboard changes are ignored while paused. onResume attaches it
        // again.
        if (null != keyboardHeightProvider) {
            keyboardHeightProvider.setKeyboardHeightObserver(null);
        }
    }
}
