/*
 * Runs one live session screen: it reads the session extras, logs the user into instant messaging
 * and joins the session group for text chat, and enters a TRTC room as audience when the role is 0
 * or as anchor otherwise. Members are held in list and mStringLivingMembersMap, which
 * addMemberEntity and removeMemberEntity keep in step, and that list backs a paged grid whose
 * visible range decides which remote video views run. Startup runs initViews, then initData, then
 * initView: the audience reaches initView at once, while an anchor first waits for getDailyUser to
 * add the local member at index 0. initView calls initEvent, which enters the room. Remote
 * callbacks, custom command messages and button clicks then update the members, the layout and a
 * screen-share view, which has a landscape full-screen mode whose controls hide themselves;
 * onDestroy releases the TRTC instance, the message listener, the timer thread and the keyboard
 * watcher.
 */
package com.peltanix.science.ui.living;

import android.annotation.SuppressLint;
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
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.peltanix.science.R;
import com.peltanix.science.adapter.living.LivingAnchorGuestListAdapter;
import com.peltanix.science.adapter.living.LivingChatAdapter;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.DailyCommunicationMemberBean;
import com.peltanix.science.bean.LivingAnchorUsersBean;
import com.peltanix.science.bean.LivingChatBean;
import com.peltanix.science.bean.MemberEntity;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UserModel;
import com.peltanix.science.cache.AppInfo;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerDailyCommunicationLivingComponent;
import com.peltanix.science.injector.modules.DailyCommunicationLiveModule;
import com.peltanix.science.meeting.impl.base.MeetingConfig;
import com.peltanix.science.meeting.impl.base.TRTCLogger;
import com.peltanix.science.module.BaseMeetingActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.living.keyboard.KeyboardHeightObserver;
import com.peltanix.science.ui.living.keyboard.KeyboardHeightProvider;
import com.peltanix.science.ui.meeting.helper.TRTCCloudListenerImpl;
import com.peltanix.science.ui.meeting.helper.TRTCCloudManagerListener;
import com.peltanix.science.ui.meeting.widget.MeetingVideoView;
import com.peltanix.science.ui.meeting.widget.page.LivingPageLayoutManager;
import com.peltanix.science.ui.meeting.widget.page.PagerSnapHelper;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.MyStatusBarUtil;
import com.peltanix.science.utils.NetworkStatusDialog;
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

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description  直播间
 */
public class DailyCommunicationLivingActivity extends BaseMeetingActivity<DailyCommunicationLivingPresenter> implements ILivingView, TRTCCloudManagerListener, KeyboardHeightObserver {

    /**
     * Intent extra keys written by enterRoom and read back one by one in initData; live status and
     * subscribe status travel as ints, and every other value travels as a string.
     */
    public static final String KEY_LIVE_ID = "live_id";
    public static final String KEY_LIVE_NUMBER = "live_number";
    public static final String KEY_LIVE_STATUS = "live_status";
    public static final String KEY_LIVE_DATE = "live_date";
    public static final String KEY_SUBSCRIBE_STATUS = "live_subscribe_status";
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_ROLE = "role";
    public static final String KEY_LIVE_TITLE = "live_title";
    private static final String TAG = DailyCommunicationLivingActivity.class.getName();
    // TRTC SDKAppID placeholder
    private static final int SDK_APP_ID = 0;

    /**
     * Both ids are kept as strings but parsed with Integer.parseInt wherever they are used, so
     * each must hold a plain decimal number or that call throws. mLiveNumber becomes the TRTC room
     * id, and mLiveId is sent to the server and put into the stream id.
     */
    public String mLiveId;
    public String mLiveNumber;
    /**
     * 0 until a command with liveStart "1" arrives in operateMessage, which sets it to 1; many
     * layout and audio branches test this value.
     */
    private int mLiveStatus = 0;
    private int mSubscribeStatus = 0;
    private String mLiveStartDate;
    public String mGroupId;
    /**
     * Parsed on each use: "0" selects the audience path (no local audio, no self tile, no
     * permission request), and any other number selects the anchor path.
     */
    private String mRole;
    private String mLiveTitle;

    @BindView(R.id.ll_living)
    LinearLayout mLlLiving;
    @BindView(R.id.iv_data)
    ImageView mIvData;
    @BindView(R.id.rb_video)
    AppCompatRadioButton mRbVideo;
    @BindView(R.id.rb_audio)
    AppCompatRadioButton mRbAudio;
    @BindView(R.id.rb_chat)
    AppCompatRadioButton mRbChat;
    @BindView(R.id.rb_lock)
    AppCompatRadioButton mRbLock;
    @BindView(R.id.tv_living_title)
    TextView mTvLivingTitle;
    @BindView(R.id.tv_live_status)
    TextView mTvLiveStatus;
    @BindView(R.id.rl_living)
    RelativeLayout mRlLiving;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.rl_no_start)
    RelativeLayout mRlNoStart;
    @BindView(R.id.tv_subscribe)
    TextView mTvSubscribe;
    @BindView(R.id.rl_share)
    FrameLayout mRlShare;
    /**
     * The first container shows the sharer's sub stream (screen share); the second shows that same
     * user's small camera stream over it while sharing.
     */
    @BindView(R.id.fl_container)
    TXCloudVideoView mContainerFl;
    @BindView(R.id.fl_container_anchor)
    TXCloudVideoView mContainerFlAnchor;

    /**
     * Paged grid of member tiles backed by list; its visible-range callback starts and stops the
     * remote video views.
     */
    @BindView(R.id.rv_list)
    RecyclerView mListRv;
    @BindView(R.id.tv_meeting_time)
    TextView mTvMeetingTime;
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.ll_right)
    LinearLayout mLlRight;
    @BindView(R.id.rv_chat_list)
    RecyclerView mListChat;
    @BindView(R.id.ll_chat)
    LinearLayout mLlChat;
    @BindView(R.id.et_chat)
    EditText mEtChat;
    @BindView(R.id.fl)
    FrameLayout mFl;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_live_tips)
    TextView mTvLiveTips;
    @BindView(R.id.fl_member)
    FrameLayout mFlMember;
    @BindView(R.id.fl_share)
    FrameLayout mFlShare;
    @BindView(R.id.iv_full_screen)
    ImageView mIvFullScreen;
    @BindView(R.id.tv_speaker)
    TextView mTvSpeaker;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.ll_exit)
    LinearLayout mLlExit;

    /**
     * Local microphone and camera state. Both start off; the audio and video buttons in onClick
     * toggle them, and onEnterRoom and the delayed audio refreshes read them.
     */
    private boolean mOpenAudio = false;
    private boolean mOpenVideo = false;
    /**
     * isChat tracks whether the chat panel is shown; isShare is true between a sub stream becoming
     * available and it going away.
     */
    private boolean isChat = true;
    private boolean isLock = false;
    private boolean isShare;
    private boolean isMute = false;

    /**
     * A background looper that ticks mTimeCount once per second for the elapsed-time label;
     * showTimeCount starts it and exitRoom quits it.
     */
    private HandlerThread mTimeHandlerThread;
    private Handler mTimeHandler;
    private int mTimeCount;
    private Runnable mTimeRunnable;
    /**
     * Id of the user whose sub stream was last reported by onUserSubStreamAvailable; it is reset
     * to empty when that user leaves the room.
     */
    private String mShowUserId = "";

    /**
     * Ordered members behind the grid adapter. For an anchor, index 0 is the local user, because
     * setSelfData adds it before any remote member, and onClick and processSelfVideoPlay rely on
     * that.
     */
    public List<MemberEntity> list = new ArrayList<>();
    /**
     * dataList holds the last server list of guests; enterList holds the subset of that list not
     * yet present in list, rebuilt on every response.
     */
    public List<LivingAnchorUsersBean.DataBean> dataList = new ArrayList<>();
    private final List<LivingAnchorUsersBean.DataBean> enterList = new ArrayList<>();

    /**
     * Null until initTRTC runs and again after exitRoom(); most callers check for null, but
     * several paths call it directly.
     */
    public TRTCCloud mTRTCCloud;
    private MeetingConfig mMeetingConfig;
    private LivingChatAdapter mLivingChatAdapter;
    private final List<LivingChatBean> mChatList = new ArrayList<>();

    private DailyDataShareFragmentDialog mDataFragmentDialog;
    /**
     * Static handle set in initViews and returned by getInstance.
     */
    public static DailyCommunicationLivingActivity instance = null;
    private MeetingVideoView mViewVideo;
    private LivingAnchorGuestListAdapter mLivingAnchorGuestAdapter;
    /**
     * The same MemberEntity objects as list, keyed by user id, so TRTC callbacks that carry only
     * an id can find the tile quickly.
     */
    private Map<String, MemberEntity> mStringLivingMembersMap;
    /**
     * Members that were inside the visible page at the last onItemVisible; processVideoPlay
     * compares against it to find streams that scrolled away.
     */
    private List<MemberEntity> mVisibleVideoStreams;
    /**
     * Both exist only while the share view is in landscape full screen, where they hide the back
     * and lock controls after a few idle seconds.
     */
    private CountTimeThread countTimeThread;
    private MyHandler mHandler;
    private KeyboardHeightProvider keyboardHeightProvider;
    /**
     * Set on the first poor local quality report, so the network dialog appears at most once for
     * this activity.
     */
    private boolean isNetwork;
    /**
     * The tab bar's laid-out bottom margin, restored when the soft keyboard closes.
     */
    private int oriBottomMargin;
    private UserModel userModel;
    private V2TIMSimpleMsgListener mSimpleMsgListener;

    public static DailyCommunicationLivingActivity getInstance() {
        return instance;
    }

    /**
     * Static launcher: it packs the eight values under the KEY_ constants and starts this activity
     * from the given context.
     */
    public static void enterRoom(Context context, String live_id, String live_number, int live_status, String role, String group_id, String liveStartDate, int isSubscribe, String liveTitle) {
        Intent starter = new Intent(context, DailyCommunicationLivingActivity.class);
        starter.putExtra(KEY_LIVE_ID, live_id);
        starter.putExtra(KEY_LIVE_NUMBER, live_number);
        starter.putExtra(KEY_LIVE_STATUS, live_status);
        starter.putExtra(KEY_ROLE, role);
        starter.putExtra(KEY_GROUP_ID, group_id);
        starter.putExtra(KEY_LIVE_DATE, liveStartDate);
        starter.putExtra(KEY_SUBSCRIBE_STATUS, isSubscribe);
        starter.putExtra(KEY_LIVE_TITLE, liveTitle);
        context.startActivity(starter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_daily_communication_living;
    }

    @Override
    protected void initInjector() {
        // Builds the Dagger component around a module that receives this activity, then injects
        // this activity's fields from it.
        DaggerDailyCommunicationLivingComponent.builder()
                .applicationComponent(getAppComponent())
                .dailyCommunicationLiveModule(new DailyCommunicationLiveModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // Keeps the screen on and makes the status bar transparent; isDailyLiveEnd is reset so
        // that leave() finishes directly unless an end-of-live command arrives later.
        instance = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MyStatusBarUtil.setTransparent(this);
        userModel = ProfileManager.getInstance().getUserModel();
        MainApplication.getInstance().isDailyLiveEnd = false;
        // initData must run before the IM login below, because joinGroup uses mGroupId, which
        // initData reads from the intent.
        initData();

        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // Deferred until after the first layout pass, so the margin saved here is the real
        // laid-out value that onKeyboardHeightChanged restores.
        mRlLiving.post(() -> {
            keyboardHeightProvider.start();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlTab.getLayoutParams();
            oriBottomMargin = layoutParams.bottomMargin;
        });

        loginIM(userModel.userId, userModel.userSig);
    }

    //用于接收其他人发送的消息
    private void addSimpleMsgListener() {
        // Removing the earlier listener before adding a new one keeps a repeated join from
        // delivering each group message twice.
        if (mSimpleMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleMsgListener);
        }
        mSimpleMsgListener = new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                // One-to-one and custom messages are only logged; only group text messages reach
                // the chat list.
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
                // Messages from any other group are ignored. The sender falls back to a label made
                // of a fixed prefix and the user id when the nickname is empty.
                if (groupID.equals(mGroupId)) {
                    LivingChatBean bean = new LivingChatBean();
                    if (!TextUtils.isEmpty(sender.getNickName())) {
                        bean.setSender(sender.getNickName());
                    } else {
                        bean.setSender("用户" + sender.getUserID());
                    }
                    bean.setInfo(text);
                    mChatList.add(bean);
                    // The adapter has a header view at position 0, so getItemCount() - 1 is the
                    // newest message; for example, with one header and three messages the scroll
                    // target is 3.
                    mLivingChatAdapter.setList(mChatList);
                    mListChat.scrollToPosition(mLivingChatAdapter.getItemCount() - 1);
                }
            }

            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
                Log.e(TAG, customData.toString());
            }
        };
        V2TIMManager.getInstance().addSimpleMsgListener(mSimpleMsgListener);
    }

    private void initEvent() {
        // The audience enters the room right away; anchors need the microphone and camera
        // permission groups first, and a denial shows a toast and closes the screen.
        if (Integer.parseInt(mRole) == 0) {
            initTRTC();
        } else {
            PermissionUtils fullTask = PermissionUtils.permission("android.permission-group.MICROPHONE", "android.permission-group.CAMERA")
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            initTRTC();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            ToastUtils.showShort(R.string.trtcmeeting_tips_start_camera_audio);
                            finish();
                        }
                    });
            fullTask.request();
        }
    }

    //发送消息
    public void sendGroupMessage(String message) {
        // Sends with priority 1. On success the text is appended locally using the returned
        // message's nickname; on failure it is logged, and only error code 10017 shows the muted
        // toast.
        V2TIMManager.getInstance().sendGroupTextMessage(message, mGroupId, 1, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                TRTCLogger.e(TAG, "message send fail, code: " + code + " msg:" + desc);
                if (code == 10017) {
                    com.peltanix.science.utils.ToastUtils.showToast("您已被禁言！");
                }
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                TRTCLogger.e(TAG, "send group message success." + v2TIMMessage.getTextElem().getText().trim());
                LivingChatBean bean = new LivingChatBean();
                bean.setSender(v2TIMMessage.getNickName());
                bean.setInfo(v2TIMMessage.getTextElem().getText().trim());
                mChatList.add(bean);
                mLivingChatAdapter.setList(mChatList);
                mListChat.scrollToPosition(mLivingChatAdapter.getItemCount() - 1);

            }
        });
    }

    private void initTRTC() {
        // Wraps this activity in TRTCCloudListenerImpl as the room listener. Audio starts only for
        // an anchor whose mOpenAudio is true, which is false on first entry, so every user joins
        // with the microphone off.
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.setListener(new TRTCCloudListenerImpl(this));
        if (Integer.parseInt(mRole) == 0) {
            mTRTCCloud.stopLocalAudio();
        } else {
            if (mOpenAudio) {
                mTRTCCloud.startLocalAudio(1);
                mTRTCCloud.setAudioRoute(0);
            } else {
                mTRTCCloud.stopLocalAudio();
            }
        }
        // Asks for volume reports every 300 ms; these drive onUserVoiceVolume and the speaking
        // label.
        mTRTCCloud.enableAudioVolumeEvaluation(300);
        TRTCCloudDef.TRTCParams mTRTCParams = new TRTCCloudDef.TRTCParams();
        mTRTCParams.sdkAppId = SDK_APP_ID;
        mTRTCParams.userId = userModel.userId;
        mTRTCParams.roomId = Integer.parseInt(mLiveNumber);
        mTRTCParams.userSig = userModel.userSig;
        if (Integer.parseInt(mRole) == 0) {
            mTRTCParams.role = TRTCCloudDef.TRTCRoleAudience;
        } else {
            mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;
        }
        // The stream id joins the app id, the parsed live id and the user id with underscores,
        // then adds "_main"; with live id "042" and user "7" the middle reads "_42_7_main",
        // because parseInt drops the leading zero.
        mTRTCParams.streamId = SDK_APP_ID + "_" + Integer.parseInt(mLiveId) + "_" + userModel.userId + "_main";
        mTRTCCloud.enterRoom(mTRTCParams, 1);
    }

    /**
     * Creates the member map, the encoder config and the timer thread before reading the extras,
     * since later steps use all three.
     */
    private void initData() {
        mStringLivingMembersMap = new HashMap<>();
        mMeetingConfig = new MeetingConfig();
        mTimeHandlerThread = new HandlerThread("time-count-thread");
        mTimeHandlerThread.start();
        mTimeHandler = new Handler(mTimeHandlerThread.getLooper());

        Intent starter = getIntent();
        mLiveId = starter.getStringExtra(KEY_LIVE_ID);
        mLiveNumber = starter.getStringExtra(KEY_LIVE_NUMBER);
        mLiveStatus = starter.getIntExtra(KEY_LIVE_STATUS, 0);
        mSubscribeStatus = starter.getIntExtra(KEY_SUBSCRIBE_STATUS, 0);
        mLiveStartDate = starter.getStringExtra(KEY_LIVE_DATE);
        mGroupId = starter.getStringExtra(KEY_GROUP_ID);
        mRole = starter.getStringExtra(KEY_ROLE);
        mLiveTitle = starter.getStringExtra(KEY_LIVE_TITLE);

        // Anchors report their audio as off (0) to the server at entry, matching mOpenAudio's
        // initial false.
        if (Integer.parseInt(mRole) != 0) {
            mPresenter.updateAudioStatus(0, Integer.parseInt(mLiveId));
        }
        TRTCLogger.e(TAG, mGroupId + "--" + mLiveId + "++" + userModel.userId);

        // The audience has no self tile, so it builds the views at once; an anchor first fetches
        // its own record with the parsed room number and user id, and initView runs only after
        // that fetch succeeds.
        if (Integer.parseInt(mRole) == 0) {
            initView();
        } else {
            getDailyUser(Integer.parseInt(mLiveNumber), Integer.parseInt(userModel.userId));
        }
        showTimeCount();
    }

    private void getDailyUser(int liveId, int liveUserId) {
        // Subscribes with an Observer whose subscribe and complete steps do nothing; any error
        // logs, shows an entry failure toast and finishes the activity.
        RetrofitService.getDailyUser(liveId, liveUserId)
                .subscribe(new Observer<DailyCommunicationMemberBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DailyCommunicationMemberBean dailyCommunicationMemberBean) {
                        setSelfData(dailyCommunicationMemberBean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "getDailyUser failed", e);
                        com.peltanix.science.utils.ToastUtils.showToast("进入直播失败");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the local tile from the server record. Marking it as the self view with needAttach
     * set lets the tile show the local preview, and mViewVideo keeps it for onEnterRoom.
     */
    private void setSelfData(DailyCommunicationMemberBean.DataBean entity) {
        MemberEntity memberEntity = new MemberEntity();
        MeetingVideoView meetingVideoView = new MeetingVideoView(this);
        meetingVideoView.setSelfView(true);
        meetingVideoView.setMeetingUserId(userModel.userId);
        meetingVideoView.setListener(mMeetingViewClick);
        meetingVideoView.setNeedAttach(true);
        memberEntity.setMeetingVideoView(meetingVideoView);
        mViewVideo = memberEntity.getMeetingVideoView();
        memberEntity.setAudioAvailable(mOpenAudio);
        memberEntity.setVideoAvailable(mOpenVideo);
        memberEntity.setUser_id(entity.getUserInfo().getUserId());
        memberEntity.setAvatar(entity.getUserInfo().getAvatar());
        memberEntity.setReal_name(entity.getUserInfo().getRealName());
        memberEntity.setTerminal_type(entity.getTerminalModel());
        memberEntity.setCert_status(entity.getUserInfo().getCertStatus());
        // Added before initView creates the adapter, so this entity is at index 0 when the grid
        // first binds.
        addMemberEntity(memberEntity);
        initView();
    }

    private void setEnterData(LivingAnchorUsersBean.DataBean entity) {
        // The size before the add is the position the new tile takes, and it is used for
        // notifyItemInserted at the end.
        int index = list.size();
        MemberEntity memberEntity = new MemberEntity();
        MeetingVideoView meetingVideoView = new MeetingVideoView(this);
        meetingVideoView.setMeetingUserId(entity.getUserInfo().getUserId());
        meetingVideoView.setNeedAttach(false);
        meetingVideoView.setListener(mMeetingViewClick);
        memberEntity.setMeetingVideoView(meetingVideoView);
        // Video starts off and is turned on later by onUserVideoAvailable; audio starts on only
        // when the server's audio status is 1.
        memberEntity.setVideoAvailable(false);
        memberEntity.setUser_id(entity.getUserInfo().getUserId());
        memberEntity.setAvatar(entity.getUserInfo().getAvatar());
        memberEntity.setReal_name(entity.getUserInfo().getRealName());
        memberEntity.setAudioAvailable(entity.getAudioStatus() == 1);
        memberEntity.setSelf_created(entity.getUserRole());
        memberEntity.setTerminal_type(entity.getTerminalModel());
        memberEntity.setCert_status(entity.getUserInfo().getCertStatus());
        addMemberEntity(memberEntity);
        // A new member changes the count used by changeResolution, so the encoder settings are
        // recomputed before the grid is told about the insert.
        changeResolution();
        mLivingAnchorGuestAdapter.notifyItemInserted(index);
    }

    private void initView() {
        mLlBack.setOnClickListener(this);
        RelativeLayout.LayoutParams lpBig = (RelativeLayout.LayoutParams) mRlTitle.getLayoutParams();
        // Pushes the title bar below the status bar, because initViews made the status bar
        // transparent.
        lpBig.topMargin = ScreenUtil.getStatusBarHeight();
        mRlTitle.setLayoutParams(lpBig);

        mLivingAnchorGuestAdapter = new LivingAnchorGuestListAdapter(this, list, new LivingAnchorGuestListAdapter.ListCallback() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemDoubleClick(int position) {
            }
        }, Integer.parseInt(mRole));

        mListRv.setHasFixedSize(true);
        // Horizontal paging without continuous scroll; the snap helper attached below stops each
        // fling on a page boundary.
        LivingPageLayoutManager pageLayoutManager = new LivingPageLayoutManager(2, 3, LivingPageLayoutManager.HORIZONTAL);
        pageLayoutManager.setAllowContinuousScroll(false);
        pageLayoutManager.setPageListener(new LivingPageLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {

            }

            @Override
            public void onPageSelect(int pageIndex) {

            }

            @Override
            public void onItemVisible(int fromItem, int toItem) {
                Log.d(TAG, "onItemVisible: " + fromItem + " to " + toItem);

                // For an anchor, index 0 is its own preview and needs no remote view, so only its
                // parent is refreshed and remote handling starts at 1. For example, fromItem 0 and
                // toItem 5 give processSelfVideoPlay plus processVideoPlay(1, 5); with only the
                // self tile visible, processVideoPlay(1, 0) adds nothing and only stops streams
                // that are no longer shown.
                if (Integer.parseInt(mRole) != 0) {
                    if (fromItem == 0) {
                        processSelfVideoPlay();
                        processVideoPlay(1, toItem);
                    } else {
                        processVideoPlay(fromItem, toItem);
                    }
                } else {
                    processVideoPlay(fromItem, toItem);
                }

            }
        });
        mListRv.setLayoutManager(pageLayoutManager);
        mListRv.setAdapter(mLivingAnchorGuestAdapter);
        mListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d(TAG, "onScrollStateChanged: " + newState);
            }
        });
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mListRv);

        // The chat header carries a fixed system notice and is why chat positions are shifted by
        // one.
        mLivingChatAdapter = new LivingChatAdapter(this);
        View headerView = getLayoutInflater().inflate(R.layout.header_living_chat, null);
        TextView mTvTips = headerView.findViewById(R.id.tv_tips);
        String tips = "系统消息：欢迎进入交流会，请文明发布互动评论，禁止发布违法、违规、低俗等不良信息。";
        mTvTips.setText(tips);
        mLivingChatAdapter.addHeaderView(headerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mListChat.setLayoutManager(layoutManager);
        mListChat.setAdapter(mLivingChatAdapter);

        // This order matters: for the audience, initEvent runs initTRTC synchronously, and
        // refreshLiveStatusUI then calls mTRTCCloud.muteAllRemoteAudio, which needs the instance
        // to exist.
        initEvent();
        refreshLiveStatusUI();

        refreshWeight();

        mRbAudio.setOnClickListener(this);
        mRbVideo.setOnClickListener(this);
        mRbChat.setOnClickListener(this);
        mRbLock.setOnClickListener(this);
        mIvData.setOnClickListener(this);
        mTvSubscribe.setOnClickListener(this);
        mIvFullScreen.setOnClickListener(this);

        // The data-share dialog is built once and reused; showDialogFragment toggles it from the
        // data icon.
        mDataFragmentDialog = new DailyDataShareFragmentDialog();
        mDataFragmentDialog.setCancelable(false);

        mRbVideo.setSelected(false);
        mRbAudio.setSelected(mOpenAudio);
        mRbChat.setSelected(true);
        mLlExit.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
    }

    private void processSelfVideoPlay() {
        // Skipped when the tile is shown outside the grid; otherwise refreshParent re-attaches the
        // preview view to its current cell.
        if (list.get(0).isShowOutSide()) {
            return;
        }
        MeetingVideoView meetingVideoView = list.get(0).getMeetingVideoView();
        meetingVideoView.refreshParent();
    }

    /**
     * Diffs the newly visible range against mVisibleVideoStreams. Tiles that just came into view
     * start their remote view if video is available; tiles that stayed in view are only stopped if
     * video went away; tiles flagged needFresh reapply their state either way; tiles that left the
     * range are stopped. For example, old A,B,C and new B,C,D stop A, start D when it has video,
     * and leave B and C running.
     */
    private void processVideoPlay(int fromItem, int toItem) {
        List<String> oldUserIds = new ArrayList<>();
        List<String> newUserIds = new ArrayList<>();
        List<String> needStopIds = new ArrayList<>();
        List<MemberEntity> newVisibleStream = new ArrayList<>();

        if (mVisibleVideoStreams == null) {
            mVisibleVideoStreams = new ArrayList<>();
        }

        // fromItem and toItem must be valid indexes into list, because list.get throws otherwise.
        for (int i = fromItem; i <= toItem; i++) {
            newUserIds.add(list.get(i).getUser_id());
            newVisibleStream.add(list.get(i));
        }
        for (MemberEntity entity : mVisibleVideoStreams) {
            oldUserIds.add(entity.getUser_id());
            if (!newUserIds.contains(entity.getUser_id())) {
                needStopIds.add(entity.getUser_id());
            }
        }


        for (MemberEntity entity : newVisibleStream) {
            if (entity.isShowOutSide()) {
                continue;
            }

            MeetingVideoView meetingVideoView = entity.getMeetingVideoView();
            meetingVideoView.refreshParent();

            // needFresh is set by the delayed video and share callbacks, so the change they record
            // is applied once here and the flag is then cleared.
            if (entity.isNeedFresh()) {
                entity.setNeedFresh(false);
                if (entity.isVideoAvailable()) {
                    meetingVideoView.setPlaying(true);
                    mTRTCCloud.startRemoteView(entity.getUser_id(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, entity.getMeetingVideoView().getPlayVideoView());
                } else {
                    if (meetingVideoView.isPlaying()) {
                        meetingVideoView.setPlaying(false);
                        mTRTCCloud.stopRemoteView(entity.getUser_id(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                    }
                }
            } else {
                if (!oldUserIds.contains(entity.getUser_id())) {
                    if (entity.isVideoAvailable()) {
                        if (!meetingVideoView.isPlaying()) {
                            meetingVideoView.setPlaying(true);
                            mTRTCCloud.startRemoteView(entity.getUser_id(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, entity.getMeetingVideoView().getPlayVideoView());
                            meetingVideoView.refreshParent();
                        }
                    } else {
                        if (meetingVideoView.isPlaying()) {
                            meetingVideoView.setPlaying(false);
                            mTRTCCloud.stopRemoteView(entity.getUser_id(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                        }
                    }
                } else {
                    if (!entity.isVideoAvailable()) {
                        if (meetingVideoView.isPlaying()) {
                            meetingVideoView.setPlaying(false);
                            mTRTCCloud.stopRemoteView(entity.getUser_id(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                        }
                    }
                }


            }


        }

        // Streams that scrolled out are stopped even when the member has already been removed from
        // the map; the view flag is cleared without changing its visibility.
        for (String id : needStopIds) {
            MemberEntity entity = mStringLivingMembersMap.get(id);
            if (entity != null) {
                entity.getMeetingVideoView().setPlayingWithoutSetVisible(false);
            }
            mTRTCCloud.stopRemoteView(id, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        }
        // The new range replaces the old one so the next call diffs against it.
        mVisibleVideoStreams = newVisibleStream;
    }

    private void changeResolution() {
        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        // Network QoS preference 2 is applied only once TRTC exists.
        qosParam.preference = 2;
        if (mTRTCCloud != null) {
            mTRTCCloud.setNetworkQosParam(qosParam);
        }
        // Encoder settings fall by member count: 2 or fewer get (110, 15 fps, 1300), exactly 3
        // gets (108, 15 fps, 800), and 4 or more get (106, 15 fps, 400). Each setter pushes the
        // whole config, so one call sends three encoder updates in a row.
        if (list.size() <= 2) {
            setVideoResolution(110);
            setVideoFps(15);
            setVideoBitrate(1300);
        } else if (list.size() < 4) {
            setVideoResolution(108);
            setVideoFps(15);
            setVideoBitrate(800);
        } else {
            setVideoResolution(106);
            setVideoFps(15);
            setVideoBitrate(400);
        }

    }

    public void setVideoResolution(int resolution) {
        mMeetingConfig.resolution = resolution;
        setVideoEncoderParam();
    }

    public void setVideoFps(int fps) {
        mMeetingConfig.fps = fps;
        setVideoEncoderParam();
    }

    public void setVideoBitrate(int bitrate) {
        mMeetingConfig.bitrate = bitrate;
        setVideoEncoderParam();
    }

    /**
     * Sends the current resolution, bitrate and fps together, with adaptive resolution on and
     * portrait mode. When TRTC does not exist yet, only mMeetingConfig changes and the values go
     * out with the next push.
     */
    private void setVideoEncoderParam() {
        TRTCCloudDef.TRTCVideoEncParam param = new TRTCCloudDef.TRTCVideoEncParam();
        param.videoResolution = mMeetingConfig.resolution;
        param.videoBitrate = mMeetingConfig.bitrate;
        param.videoFps = mMeetingConfig.fps;
        param.enableAdjustRes = true;
        param.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;

        if (mTRTCCloud != null) {
            mTRTCCloud.setVideoEncoderParam(param);
        }
    }

    private void refreshLiveStatusUI() {
        mTvLivingTitle.setText(mLiveTitle);
        // Before the start, the audience has remote audio muted, sees the not-started panel with
        // the start time, and gets a 6.7 to 3.3 chat-to-video split. The subscribe button's text
        // and background follow mSubscribeStatus, and the booking tip shows only while not
        // subscribed.
        if (mLiveStatus == 0) {
            mTvLiveStatus.setVisibility(View.VISIBLE);
            if (Integer.parseInt(mRole) == 0) {
                mTRTCCloud.muteAllRemoteAudio(true);
                mRlNoStart.setVisibility(View.VISIBLE);
                mTvSpeaker.setVisibility(View.GONE);
                mFlMember.setVisibility(View.GONE);
                mTvStartTime.setText(mLiveStartDate);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 6.7f);
                mLlChat.setLayoutParams(layoutParams);
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3.3f);
                mFl.setLayoutParams(layoutParams);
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
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
                mLlChat.setLayoutParams(layoutParams);
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
                mFl.setLayoutParams(layoutParams);
                mRlNoStart.setVisibility(View.GONE);
                mTvSpeaker.setVisibility(View.VISIBLE);
                mFlMember.setVisibility(View.VISIBLE);
            }
        } else {
            mTvLiveStatus.setVisibility(View.GONE);
            if (Integer.parseInt(mRole) == 0) {
                mTRTCCloud.muteAllRemoteAudio(false);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
            mLlChat.setLayoutParams(layoutParams);
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
            mFl.setLayoutParams(layoutParams);
            mRlNoStart.setVisibility(View.GONE);
            mTvSpeaker.setVisibility(View.VISIBLE);
            mFlMember.setVisibility(View.VISIBLE);
        }
    }

    private void refreshWeight() {
        // The audience has no audio or video buttons, so the chat input takes a 7:3 share of the
        // bottom row; anchors split it 4:6 to fit the extra buttons.
        if (Integer.parseInt(mRole) == 0) {
            mRbAudio.setVisibility(View.GONE);
            mRbVideo.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ConvertUtils.dp2px(35.0f), 7f);
            mEtChat.setLayoutParams(layoutParams);
            layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3f);
            mLlRight.setLayoutParams(layoutParams);
        } else {
            mRbAudio.setVisibility(View.VISIBLE);
            mRbVideo.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ConvertUtils.dp2px(35.0f), 4f);
            mEtChat.setLayoutParams(layoutParams);
            layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 6f);
            mLlRight.setLayoutParams(layoutParams);
        }
    }

    private void loginIM(String userId, String userSig) {
        // Logs in only when currently logged out; otherwise it joins the group at once. Login
        // errors 70001 and 6206 request a new user signature, and loadUserSig retries this method
        // with it.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT) {
            V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    TRTCLogger.e(TAG, "login im success.");
                    joinGroup();
                }

                @Override
                public void onError(int code, String desc) {
                    TRTCLogger.e(TAG, "login fail. code:" + code + " msg:" + desc);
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
        // Joins with an empty message. Error 10013 is handled exactly like success, so the
        // listener is still installed; 10010 and 10015 show the server's description, and every
        // other error is only logged.
        V2TIMManager.getInstance().joinGroup(mGroupId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The listener is added on each successful join; any earlier one is removed first.
                addSimpleMsgListener();
            }

            @Override
            public void onError(int code, String desc) {
                if (code == 10013) {
                    onSuccess();
                } else {
                    if (code == 10010 || code == 10015) {
                        com.peltanix.science.utils.ToastUtils.showToast(desc);
                    }
                    TRTCLogger.e(TAG, "enter room fail, code:" + code + " msg:" + desc);
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onEnterRoom(long elapsed) {
        TRTCLogger.e(TAG, "onEnterRoom");
        // elapsed above 0 means the room was entered. The local preview starts 800 ms later and
        // only if the camera is on; mViewVideo exists only for anchors, and the audience's camera
        // flag stays false.
        if (elapsed > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mOpenVideo) {
                        mTRTCCloud.startLocalPreview(true, mViewVideo.getLocalPreviewView());
                    }
                }
            }, 800);
        } else {
            com.peltanix.science.utils.ToastUtils.showToast("进入直播失败");
            finish();
        }
    }

    @Override
    public void onExitRoom(int reason) {
        TRTCLogger.e(TAG, "onExitRoom");
        // Only exit reason 1 shows the dialog, and its button quits the group, which then leads to
        // leave().
        if (reason == 1) {
            showKillRoomDialog();
        }
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        TRTCLogger.e(TAG, "错误码" + errCode + "-" + errMsg);
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        TRTCLogger.e(TAG, "onRemoteUserEnterRoom" + userId);
        // The new member is not added from the callback's id; the guest list is fetched from the
        // server 2 s later, and getLivingAnchorGuestUsers adds whoever is missing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取现场直播嘉宾成员
                mPresenter.getLivingAnchorGuestUsers(Integer.parseInt(mLiveId), true);
            }
        }, 2000);

    }

    /**
     * Adds to the list and the map together and skips an entity the list already contains, so the
     * two stay in step.
     */
    private void addMemberEntity(MemberEntity entity) {
        if (!list.contains(entity)) {
            list.add(entity);
            mStringLivingMembersMap.put(entity.getUser_id(), entity);
        }
    }

    /**
     * Returns the index the member had before removal, for notifyItemRemoved, or -1 when the id is
     * not in the map.
     */
    private int removeMemberEntity(String userId) {
        MemberEntity entity = mStringLivingMembersMap.remove(userId);
        if (entity != null) {
            int index = list.indexOf(entity);
            list.remove(entity);
            return index;
        }
        return -1;
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        TRTCLogger.e(TAG, "onRemoteUserLeaveRoom" + userId + "==" + reason);
        // When the sharer leaves, the grid and tab bar come back, the full-screen controls and
        // timer go away, and the sub stream view is stopped before the member itself is removed.
        if (mShowUserId.equals(userId)) {
            mShowUserId = "";
            stopCountTimeThread();
            mListRv.setVisibility(View.VISIBLE);
            mFlShare.setVisibility(View.GONE);
            mLlBack.setVisibility(View.GONE);
            mRbLock.setVisibility(View.GONE);
            mLlTab.setVisibility(View.VISIBLE);
            mRlTitle.setVisibility(View.VISIBLE);
            mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
        }
        int index = removeMemberEntity(userId);
        // One fewer member may move the encoder into a higher bucket, for example from 4 members
        // down to 3.
        changeResolution();
        if (index >= 0) {
            mLivingAnchorGuestAdapter.notifyItemRemoved(index);
        }
    }

    /**
     * Shown by leave() after the live has ended; its button closes the screen.
     */
    private void showDestroyRoomDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(this.getString(R.string.dt_destroy_daily_str));
        networkStatusDialog.setYes(this.getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(this::finish);
    }

    private void showKillRoomDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(this.getString(R.string.dt_kill_daily_str));
        networkStatusDialog.setYes(this.getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(this::quitGroup);
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        TRTCLogger.e(TAG, "onUserVideoAvailable" + userId);
        MemberEntity entity = mStringLivingMembersMap.get(userId);
        // The audience ignores video changes before the live starts, so nothing renders behind the
        // not-started panel.
        if (Integer.parseInt(mRole) == 0 && mLiveStatus == 0) {
            return;
        }
        // While this user is sharing, the camera goes to the small overlay container with fit
        // rendering, or is hidden and stopped when it turns off.
        if (isShare && mShowUserId.equals(userId)) {
            if (available) {
                mContainerFlAnchor.setVisibility(View.VISIBLE);
                TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
                params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
                params.rotation = 0;
                if (mTRTCCloud != null) {
                    mTRTCCloud.setRemoteRenderParams(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, params);
                    mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, mContainerFlAnchor);
                }
            } else {
                mContainerFlAnchor.setVisibility(View.GONE);
                if (mTRTCCloud != null) {
                    mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
                }
            }
        }
        // After 3600 ms the member is looked up again, so one who has since left is skipped. The
        // tile is marked needFresh with the new availability and rebound; terminal type 1 also
        // gets fit render parameters.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MemberEntity entity = mStringLivingMembersMap.get(userId);

                if (entity != null) {
                    if (entity.getTerminal_type() == 1) {
                        TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
                        params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
                        params.rotation = 0;
                        if (mTRTCCloud != null) {
                            mTRTCCloud.setRemoteRenderParams(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, params);
                        }
                    }

                    entity.setNeedFresh(true);
                    entity.setVideoAvailable(available);
                    entity.getMeetingVideoView().setNeedAttach(available);
                    mLivingAnchorGuestAdapter.notifyItemChanged(list.indexOf(entity));
                }
            }
        }, 500 * 7 + 100);


        // After 4600 ms the audio icon is reapplied: an anchor pushes its own mic state, while the
        // audience pushes the stored state of the member that changed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Integer.parseInt(mRole) != 0) {
                    onUserAudioAvailable(userModel.userId, mOpenAudio);
                } else {
                    MemberEntity entity = mStringLivingMembersMap.get(userId);
                    if (entity != null) {
                        onUserAudioAvailable(userId, entity.isAudioAvailable());
                    }
                }

            }
        }, 500 * 9 + 100);

    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        TRTCLogger.e(TAG, "onUserSubStreamAvailable" + userId);
        MemberEntity member = mStringLivingMembersMap.get(userId);
        // Recorded before the audience check, so a share reported before the start still counts as
        // the current sharer.
        mShowUserId = userId;
        if (Integer.parseInt(mRole) == 0 && mLiveStatus == 0) {
            return;
        }
        // When the share starts, the grid is hidden and the sub stream fills mContainerFl with fit
        // rendering; the sharer's camera shows in the overlay only when that member's video is
        // known to be on.
        if (available) {
            isShare = true;
            mListRv.setVisibility(View.GONE);
            mFlShare.setVisibility(View.VISIBLE);
            mRlShare.setVisibility(View.VISIBLE);
            mContainerFl.setVisibility(View.VISIBLE);
            mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, mContainerFl);
            TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
            params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
            params.rotation = 0;
            mTRTCCloud.setRemoteRenderParams(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, params);
            if (member != null) {
                if (member.isVideoAvailable()) {
                    mContainerFlAnchor.setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, mContainerFlAnchor);
                    TRTCCloudDef.TRTCRenderParams params1 = new TRTCCloudDef.TRTCRenderParams();
                    params1.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
                    params1.rotation = 0;
                    mTRTCCloud.setRemoteRenderParams(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, params1);
                } else {
                    mContainerFlAnchor.setVisibility(View.GONE);
                }
            }
        } else {
            // When the share ends, the screen first returns to portrait if it was in landscape,
            // then the grid and bars come back and the sub view stops.
            isShare = false;
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                refreshSmallScreenUI();
            }
            stopCountTimeThread();
            mFlShare.setVisibility(View.GONE);
            mContainerFl.setVisibility(View.GONE);
            mListRv.setVisibility(View.VISIBLE);
            mLlTab.setVisibility(View.VISIBLE);
            mRlTitle.setVisibility(View.VISIBLE);
            mTRTCCloud.stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);

            // After 3600 ms the sharer's tile is marked needFresh with its current video state and
            // rebound, so processVideoPlay restores its grid view the next time it runs; the audio
            // refresh 1000 ms after that follows the same rule as in onUserVideoAvailable.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    MemberEntity entity = mStringLivingMembersMap.get(userId);
                    if (entity != null) {
                        entity.setNeedFresh(true);
                        entity.setVideoAvailable(entity.isVideoAvailable());
                        entity.getMeetingVideoView().setNeedAttach(entity.isVideoAvailable());
                        mLivingAnchorGuestAdapter.notifyItemChanged(list.indexOf(entity));
                    }

                }
            }, 500 * 7 + 100);


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Integer.parseInt(mRole) != 0) {
                        onUserAudioAvailable(userModel.userId, mOpenAudio);
                    } else {
                        MemberEntity entity = mStringLivingMembersMap.get(userId);
                        if (entity != null) {
                            onUserAudioAvailable(userId, entity.isAudioAvailable());
                        }

                    }

                }
            }, 500 * 9 + 100);


        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        TRTCLogger.e(TAG, "onUserAudioAvailable" + userId);
        // Unknown ids are ignored; the partial "audio" payload lets the adapter update only the
        // mic icon. The speaker label goes back to its bare prefix each time.
        MemberEntity member = mStringLivingMembersMap.get(userId);
        if (member != null) {
            member.setAudioAvailable(available);
            mLivingAnchorGuestAdapter.notifyItemChanged(list.indexOf(member), "audio");
        }
        mTvSpeaker.setText("正在讲话：");
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        // The first frame of a sub stream also forces the share layout in case the availability
        // callback left the grid showing.
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
            MemberEntity entity = mStringLivingMembersMap.get(userId);
            mListRv.setVisibility(View.GONE);
            mFlShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCameraDidReady() {

    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        if (userVolumes != null) {
            for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
                TRTCLogger.e(TAG, "onUserVoiceVolume" + info.userId + "--" + info.volume);

                // Before the start the audience skips every report; all other cases share the same
                // threshold logic.
                if (mLiveStatus == 0) {
                    if (Integer.parseInt(mRole) == 0) {
                        continue;
                    }
                    if (!EmptyUtils.isEmpty(mStringLivingMembersMap)) {
                        MemberEntity member = mStringLivingMembersMap.get(info.userId);
                        boolean change = false;
                        if (member != null) {
                            // A level above 20 marks the member as talking and a level of 20 or
                            // below clears it, and only a change in state rebinds the tile with
                            // the "volume" payload. For example, 35 followed by 10 gives one
                            // "talking" update and then one "stopped" update. The speaker name is
                            // shown only in portrait.
                            if (info.volume > 20) {
                                if (!member.isTalk()) {
                                    member.setTalk(true);
                                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                                        mTvSpeaker.setVisibility(View.VISIBLE);
                                        mTvSpeaker.setText("正在讲话：" + member.getReal_name());
                                    }
                                    change = true;
                                }
                            } else {
                                if (member.isTalk()) {
                                    member.setTalk(false);
                                    mTvSpeaker.setText("正在讲话：");
                                    change = true;
                                }
                            }
                        }
                        if (change) {
                            mLivingAnchorGuestAdapter.notifyItemChanged(list.indexOf(member), "volume");
                        }
                    }
                } else {
                    if (!EmptyUtils.isEmpty(mStringLivingMembersMap)) {
                        MemberEntity member = mStringLivingMembersMap.get(info.userId);
                        boolean change = false;
                        if (member != null) {
                            if (info.volume > 20) {
                                if (!member.isTalk()) {
                                    member.setTalk(true);
                                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                                        mTvSpeaker.setVisibility(View.VISIBLE);
                                        mTvSpeaker.setText("正在讲话：" + member.getReal_name());
                                    }
                                    change = true;
                                }
                            } else {
                                if (member.isTalk()) {
                                    member.setTalk(false);
                                    mTvSpeaker.setText("正在讲话：");
                                    change = true;
                                }
                            }
                        }
                        if (change) {
                            mLivingAnchorGuestAdapter.notifyItemChanged(list.indexOf(member), "volume");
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
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        // Only local quality is checked, and only when the local user has an entry in the map; the
        // audience has no self tile unless the server's guest list includes its id.
        matchQuality(localQuality, mStringLivingMembersMap.get(userModel.userId));
    }

    private void matchQuality(TRTCCloudDef.TRTCQuality trtcQuality, MemberEntity member) {
        if (member == null) {
            return;
        }
        // Quality values 5 and 6 raise the dialog once, and the activity must still be alive when
        // it is shown.
        switch (trtcQuality.quality) {
            case 5:
            case 6:
                if (!isNetwork) {
                    isNetwork = true;
                    if (!isDestroyed() && !isFinishing()) {
                        showNetworkDialog();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showNetworkDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(networkStatusDialog::dismiss);
    }

    @Override
    public void onAudioEffectFinished(int effectId, int code) {

    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
        // Only command id 8 is handled; its bytes are decoded with the platform default charset
        // and parsed as JSON.
        if (cmdID == 0x08) {
            if (message != null) {
                String data = new String(message);
                operateMessage(data);
            }
        }
    }

    private void operateMessage(String data) {
        try {
            // optString gives an empty string for an absent key, so one command may carry any mix
            // of these fields, and each one is checked on its own.
            JSONObject jsonObject = new JSONObject(data);
            String unMuteUserId = jsonObject.optString("unMute");
            String muteUserId = jsonObject.optString("mute");
            String muteAudioForRemoteUser = jsonObject.optString("muteAudioForRemoteUser");
            String userId = jsonObject.optString("userId");
            String type = jsonObject.optString("liveStart");
            //liveStart 1 开始直播 2 直播结束
            if (type.equals("2")) {
                // End of live: the flag is set first, so that after the server exit reaches
                // exitRoom(CommonDataBean), then quitGroup and leave(), the end dialog is shown
                // instead of an immediate finish.
                MainApplication.getInstance().isDailyLiveEnd = true;
                mPresenter.exitRoom(Integer.parseInt(mLiveId));
            } else if (type.equals("1")) {
                // Start of live: the audience leaves and re-enters the room with the same
                // parameters, then the layout is redrawn, which also unmutes remote audio.
                mLiveStatus = 1;
                if (Integer.parseInt(mRole) == 0) {
                    if (mTRTCCloud != null) {
                        mTRTCCloud.exitRoom();
                    }
                    enterRoom();
                }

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
            // mOpenAudio is forced to true so that onClick's toggle always lands on "off": it
            // stops local audio and reports status 0, even when the mic was already off.
            if (muteAudioForRemoteUser.equals("1")) {
                if (userId.equals(userModel.userId)) {
                    com.peltanix.science.utils.ToastUtils.showToast("主持人关闭了您的麦克风");
                    mOpenAudio = true;
                    onClick(mRbAudio);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejoins with the same parameters as initTRTC but without the listener or audio setup; it
     * needs mTRTCCloud to exist already.
     */
    private void enterRoom() {
        TRTCCloudDef.TRTCParams mTRTCParams = new TRTCCloudDef.TRTCParams();
        mTRTCParams.sdkAppId = SDK_APP_ID;
        mTRTCParams.userId = userModel.userId;
        mTRTCParams.roomId = Integer.parseInt(mLiveNumber);
        mTRTCParams.userSig = userModel.userSig;
        if (Integer.parseInt(mRole) == 0) {
            mTRTCParams.role = TRTCCloudDef.TRTCRoleAudience;
        } else {
            mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;
        }
        mTRTCParams.streamId = SDK_APP_ID + "_" + Integer.parseInt(mLiveId) + "_" + userModel.userId + "_main";
        mTRTCCloud.enterRoom(mTRTCParams, 1);
    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] data) {

    }

    @Override
    public void getLivingAnchorGuestUsers(LivingAnchorUsersBean bean) {
        // Each successful response rebuilds dataList and enterList from scratch; members missing
        // from the response are not removed here, only in onRemoteUserLeaveRoom.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (!EmptyUtils.isEmpty(dataList)) {
                dataList.clear();
            }
            if (!EmptyUtils.isEmpty(enterList)) {
                enterList.clear();
            }
            if (!EmptyUtils.isEmpty(bean.getData())) {
                dataList.addAll(bean.getData());
                // Anchors add every server user whose id is not already in list; each entry is
                // compared by user id string.
                if (Integer.parseInt(mRole) != 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        boolean exists = false;
                        for (int y = 0; y < list.size(); y++) {
                            if (dataList.get(i).getUserInfo().getUserId().equals(list.get(y).getUser_id())) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            enterList.add(dataList.get(i));
                        }
                    }
                } else {
                    // With an empty list, the audience takes only the first server user; later
                    // responses add the others. For example, a first response [A, B] adds A, and
                    // the next one adds B.
                    if (list.size() > 0) {
                        for (int i = 0; i < dataList.size(); i++) {
                            boolean exists = false;
                            for (int y = 0; y < list.size(); y++) {
                                if (dataList.get(i).getUserInfo().getUserId().equals(list.get(y).getUser_id())) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                enterList.add(dataList.get(i));
                            }
                        }
                    } else {
                        enterList.add(dataList.get(0));
                    }

                }

                // Each missing user becomes a tile through setEnterData, which also recomputes the
                // encoder buckets.
                for (int z = 0; z < enterList.size(); z++) {
                    setEnterData(enterList.get(z));
                }
            }
        }

    }

    @Override
    public void exitRoom(CommonDataBean bean) {
        // A server failure is only reported; the room and group are left either way.
        if (bean.getCode() != IRequestApi.WEB_RESP_CODE_SUCCESS) {
            com.peltanix.science.utils.ToastUtils.showToast(bean.getMessage());
        }
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
        quitGroup();
    }

    private void leave() {
        // A live that is still running closes at once; once it has ended, the user sees the end
        // dialog and confirms before the screen closes.
        if (!MainApplication.getInstance().isDailyLiveEnd) {
            finish();
        } else {
            if (!isFinishing() || !isDestroyed()) {
                showDestroyRoomDialog();
            }
        }
    }

    private void quitGroup() {
        // Success and failure both lead to leave(), so a failed quit never keeps the user on the
        // screen.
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
    public void updateAudioStatus(CommonDataBean bean) {
        if (bean.getCode() != IRequestApi.WEB_RESP_CODE_SUCCESS) {
            com.peltanix.science.utils.ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void loadUserSig(TxUserSigBean bean) {
        // The new signature is saved to the profile and the IM login is retried with it.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            userModel.userSig = bean.getData().getUser_sig();
            ProfileManager.getInstance().setUserModel(userModel);
            loginIM(userModel.userId, userModel.userSig);
        }
    }

    @Override
    public void booking(CommonDataBean bean) {
        // On success the button switches to its subscribed look and the booking tip hides, so a
        // later tap no longer matches the "not subscribed" label check.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            com.peltanix.science.utils.ToastUtils.showToast("预约成功");
            mTvSubscribe.setBackgroundResource(R.drawable.bg_subscribed_b3b3);
            mTvSubscribe.setText("已预约");
            mTvLiveTips.setVisibility(View.GONE);
        } else {
            com.peltanix.science.utils.ToastUtils.showToast(bean.getMessage());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reattaches the keyboard observer that onPause removes, and marks this screen as active
        // for the rest of the app.
        keyboardHeightProvider.setKeyboardHeightObserver(this);
        MainApplication.getInstance().isInDailyCommunicationLivingActivity = true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The base handler runs first for every click.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_data:
                showDialogFragment(mDataFragmentDialog, "DataShareFragmentDialog");
                break;
            case R.id.rb_video:
                boolean isVideoOn = mOpenVideo;
                // Index 0 must be the local tile, which holds only for anchors; the audience has
                // no video or audio button. The local audio state is reapplied to that tile 1600
                // ms after the rebind.
                MemberEntity bean = list.get(0);
                if (isVideoOn) {
                    mTRTCCloud.stopLocalPreview();
                } else {
                    MeetingVideoView videoView = bean.getMeetingVideoView();
                    mTRTCCloud.startLocalPreview(true, videoView.getLocalPreviewView());
                }
                bean.setVideoAvailable(!isVideoOn);
                mRbVideo.setSelected(!isVideoOn);
                mOpenVideo = !isVideoOn;
                mLivingAnchorGuestAdapter.notifyItemChanged(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onUserAudioAvailable(bean.getUser_id(), mOpenAudio);
                    }
                }, 500 * 3 + 100);
                break;
            case R.id.rb_audio:
                boolean isAudioOn = mOpenAudio;
                // Toggles the local mic, updates the self tile's icon and reports the new state to
                // the server as 1 for on or 0 for off.
                MemberEntity member = list.get(0);
                if (member != null) {
                    member.setAudioAvailable(!isAudioOn);
                    mLivingAnchorGuestAdapter.notifyItemChanged(0, "audio");
                }
                if (isAudioOn) {
                    mTRTCCloud.stopLocalAudio();
                } else {
                    mTRTCCloud.startLocalAudio(1);
                }
                mTvSpeaker.setText("正在讲话：");
                mRbAudio.setSelected(!isAudioOn);
                mOpenAudio = !isAudioOn;
                if (mOpenAudio) {
                    mPresenter.updateAudioStatus(1, Integer.parseInt(mLiveId));
                } else {
                    mPresenter.updateAudioStatus(0, Integer.parseInt(mLiveId));
                }
                break;
            case R.id.rb_chat:
                boolean isChatOn = isChat;
                mRbChat.setSelected(!isChatOn);
                isChat = !isChatOn;
                // Hiding chat shrinks the living area to 346 dp after the start and to 211 dp
                // before it; the full-screen icon comes back with the chat panel only while a
                // share is running.
                if (mLiveStatus == 1) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLlLiving.getLayoutParams();
                    if (isChat) {
                        mLlChat.setVisibility(View.VISIBLE);
                        mEtChat.setVisibility(View.VISIBLE);
                        mLlRight.setVerticalGravity(Gravity.CENTER);
                        mLlRight.setHorizontalGravity(Gravity.END);
                        if (isShare) {
                            mIvFullScreen.setVisibility(View.VISIBLE);
                        }
                        linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        mEtChat.setVisibility(View.GONE);
                        mLlRight.setVerticalGravity(Gravity.CENTER);
                        mLlRight.setHorizontalGravity(Gravity.START);
                        mIvFullScreen.setVisibility(View.GONE);
                        linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        linearParams.height = ConvertUtils.dp2px(346.0f);
                        mLlChat.setVisibility(View.GONE);
                    }
                    mLlLiving.setLayoutParams(linearParams);
                } else if (mLiveStatus == 0) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLlLiving.getLayoutParams();
                    if (isChat) {
                        mLlChat.setVisibility(View.VISIBLE);
                        mEtChat.setVisibility(View.VISIBLE);
                        mLlRight.setVerticalGravity(Gravity.CENTER);
                        mLlRight.setHorizontalGravity(Gravity.END);
                        linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        mEtChat.setVisibility(View.GONE);
                        mLlRight.setVerticalGravity(Gravity.CENTER);
                        mLlRight.setHorizontalGravity(Gravity.START);
                        linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        linearParams.height = ConvertUtils.dp2px(211.0f);
                        mLlChat.setVisibility(View.GONE);
                    }
                    mLlLiving.setLayoutParams(linearParams);
                }

                break;
            case R.id.rb_lock:
                boolean isLockOn = isLock;
                mRbLock.setSelected(!isLockOn);
                isLock = !isLockOn;
                break;
            case R.id.iv_full_screen:
                // Full screen is entered only from portrait.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    refreshFullScreenUI();
                }
                break;
            case R.id.tv_subscribe:
                // Books only while the label still shows the not-subscribed text.
                if (mTvSubscribe.getText().toString().trim().equals("预约")) {
                    mPresenter.booking(Integer.parseInt(mLiveId));
                }
                break;
            case R.id.tv_send:
                // Blank or whitespace-only input is rejected with a toast; otherwise the trimmed
                // text is sent, the keyboard styling is reset and the field is cleared.
                if (!TextUtils.isEmpty(mEtChat.getText().toString().trim())) {
                    sendGroupMessage(mEtChat.getText().toString().trim());
                    KeyBordUtil.closeKeybord(this);
                    hideKeyboard();
                    mEtChat.setText("");

                } else {
                    com.peltanix.science.utils.ToastUtils.showToast("请先输入您要发送的信息！");
                }
                break;
            case R.id.ll_back:
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    refreshSmallScreenUI();
                }
                break;
            case R.id.ll_exit:
                // Debounced by TIME_INTERVAL: clicks at 0 ms and 600 ms exit once, and a third
                // click at 1200 ms passes the check again.
                long nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    exitLiveRoom();
                    mLastClickTime = nowTime;
                }
                break;
            default:
                break;

        }
    }

    private long mLastClickTime = 0;
    /**
     * Also used as the one-second tick of the elapsed-time counter.
     */
    private static final long TIME_INTERVAL = 1000L;

    /**
     * The input-mode look: the right-hand buttons give way to the send button on a white bar with
     * dark text; hideKeyboard restores the transparent bar.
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
        mLlTab.setBackgroundColor(getColor(R.color.transparent));
        mEtChat.setBackgroundResource(R.drawable.bg_daily_input);
        mEtChat.setTextColor(getColor(R.color.dt_color_white));
    }

    /**
     * Enters landscape sharing: it drops the top margin below the status bar, creates a fresh
     * handler and starts the 3-second auto-hide thread, hides the bars and chat, shows the back
     * and lock controls, and restarts the sub view in mContainerFl.
     */
    private void refreshFullScreenUI() {
        mRlLiving.setBackgroundColor(getColor(R.color.dt_color_0000));
        mFl.setBackgroundColor(getColor(R.color.dt_color_0000));
        FrameLayout.LayoutParams lpBig = (FrameLayout.LayoutParams) mFlShare.getLayoutParams();
        lpBig.topMargin = ScreenUtil.getStatusBarHeight();
        mFlShare.setLayoutParams(lpBig);
        if (mHandler != null) {
            mHandler = null;
        }
        mHandler = new MyHandler(this);
        startCountTimeThread();

        TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
        params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
        params.rotation = 0;
        mTRTCCloud.setRemoteRenderParams(mShowUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, params);

        mRbLock.setVisibility(View.VISIBLE);
        mIvFullScreen.setVisibility(View.GONE);
        mLlBack.setVisibility(View.VISIBLE);
        mLlTab.setVisibility(View.GONE);
        mLlChat.setVisibility(View.GONE);
        mRlTitle.setVisibility(View.GONE);
        mTvSpeaker.setVisibility(View.GONE);
        mTRTCCloud.startRemoteView(mShowUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, mContainerFl);
    }


    /**
     * Leaves landscape sharing: it restores the background and margins, stops the auto-hide
     * thread, brings back the bars, chat and speaker label, and restarts the sub view in the same
     * container.
     */
    private void refreshSmallScreenUI() {
        mRlLiving.setBackgroundResource(R.mipmap.bg_daily_communication);
        mFl.setBackgroundColor(getColor(R.color.dt_color_3766));
        FrameLayout.LayoutParams lpBig = (FrameLayout.LayoutParams) mFlShare.getLayoutParams();
        lpBig.topMargin = 0;
        mFlShare.setLayoutParams(lpBig);

        stopCountTimeThread();

        TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
        params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
        params.rotation = 0;
        mTRTCCloud.setRemoteRenderParams(mShowUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, params);

        mIvFullScreen.setVisibility(View.VISIBLE);
        mLlBack.setVisibility(View.GONE);
        mRbLock.setVisibility(View.GONE);
        mLlTab.setVisibility(View.VISIBLE);
        mRlTitle.setVisibility(View.VISIBLE);
        mTvSpeaker.setVisibility(View.VISIBLE);
        mLlChat.setVisibility(View.VISIBLE);
        mTRTCCloud.startRemoteView(mShowUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, mContainerFl);
    }

    private void exitLiveRoom() {
        // The flag is cleared so that leave() finishes directly after the server exit instead of
        // showing the end dialog.
        MainApplication.getInstance().isDailyLiveEnd = false;
        mPresenter.exitRoom(Integer.parseInt(mLiveId));
    }

    private void showDialogFragment(DialogFragment dialogFragment, String tag) {
        if (dialogFragment != null) {
            // A visible dialog is dismissed, allowing state loss; any other dialog is shown only
            // if it is not already added, so it is never added twice.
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

    private final MeetingVideoView.Listener mMeetingViewClick = new MeetingVideoView.Listener() {
        @Override
        public void onSingleClick(View view) {
            MeetingVideoView videoView = (MeetingVideoView) view;
            // A tap on a tile whose parent is a FrameLayout moves it back into the grid by
            // clearing showOutSide and re-attaching it.
            MemberEntity entity = mStringLivingMembersMap.get(videoView.getMeetingUserId());
            ViewParent viewParent = videoView.getViewParent();
            if (viewParent instanceof FrameLayout) {
                entity.setShowOutSide(false);
                videoView.refreshParent();
            }
        }

        @Override
        public void onDoubleClick(View view) {

        }
    };

    private void showTimeCount() {
        // Returns early while a runnable exists, so the counter starts once and restarts only
        // after stopTimeCount.
        if (mTimeRunnable != null) {
            return;
        }
        mTimeCount = 0;
        mTvMeetingTime.setText(getShowTime(mTimeCount));
        if (mTimeRunnable == null) {
            // Runs on the background looper, increments once per second, posts only the text
            // update to the UI thread, then schedules itself again.
            mTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    mTimeCount += 1;
                    if (mTvMeetingTime != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvMeetingTime.setText(getShowTime(mTimeCount));
                            }
                        });
                    }
                    mTimeHandler.postDelayed(mTimeRunnable, TIME_INTERVAL);
                }
            };
        }
        mTimeHandler.postDelayed(mTimeRunnable, TIME_INTERVAL);
    }

    private void stopTimeCount() {
        mTimeHandler.removeCallbacks(mTimeRunnable);
        mTimeRunnable = null;
    }

    private String getShowTime(int count) {
        // Splits the seconds into minutes and seconds for the format resource; 125 gives 2 and 5.
        return getString(R.string.trtccalling_called_time_format, count / 60, (count % 60));
    }

    @Override
    protected void onDestroy() {
        // Base teardown runs first, then local resources are released and the app-wide flag is
        // cleared.
        super.onDestroy();
        exitRoom();
        MainApplication.getInstance().isInDailyCommunicationLivingActivity = false;
    }

    private void exitRoom() {
        // Stops local capture and detaches the listener before the shared instance is destroyed,
        // so no callback reaches this activity afterwards.
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.setListener(null);
        }
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();
        if (mSimpleMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleMsgListener);
            mSimpleMsgListener = null;
        }
        // The time runnable is removed before its thread quits, and the keyboard provider is
        // closed last.
        stopTimeCount();
        mTimeHandlerThread.quit();
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape returns to portrait; back in portrait exits through the server. Both
        // cases consume the key, and other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                refreshSmallScreenUI();
            } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                exitLiveRoom();
                return true;
            }
            return true;
        }

        return false;
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Log.i(TAG, "onKeyboardHeightChanged in pixels: " + height + " " + orientation);
        // An open keyboard lifts the tab bar by its height plus the status bar height, except on
        // one device model that uses the height alone; for example, 800 plus 60 gives 860. When
        // the keyboard closes, the saved margin comes back.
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
        // Active only while the auto-hide thread runs: every touch restarts its countdown, and a
        // touch-down with both controls hidden shows them and consumes the event.
        if (countTimeThread != null) {
            countTimeThread.reset();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                boolean isBackVisible = mLlBack.getVisibility() == View.VISIBLE;
                boolean isLockVisible = mRbLock.getVisibility() == View.VISIBLE;
                if (!isBackVisible && !isLockVisible) {
                    mLlBack.setVisibility(View.VISIBLE);
                    mRbLock.setVisibility(View.VISIBLE);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Daemon timer that polls once per second and sends a hide message after maxVisibleTime with
     * no reset. With 3 seconds it waits about 3 to 4 seconds, then starts a new window.
     */
    private class CountTimeThread extends Thread {
        private final long maxVisibleTime;
        private long startVisibleTime;

        public CountTimeThread(int maxVisibleSecond) {
            this.maxVisibleTime = maxVisibleSecond * 1000;
            this.setDaemon(true);
        }

        /**
         * Called from onTouchEvent to restart the idle window.
         */
        synchronized private void reset() {
            startVisibleTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            startVisibleTime = System.currentTimeMillis();
            while (!isInterrupted()) {
                // Sends nothing while mHandler is null, so clearing the handler in
                // stopCountTimeThread silences a thread that is still finishing.
                if (startVisibleTime + maxVisibleTime < System.currentTimeMillis() && mHandler != null) {
                    mHandler.sendHideControlMessage();
                    startVisibleTime = System.currentTimeMillis();
                }
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    private void startCountTimeThread() {
        // Interrupts any earlier thread before starting a new one, so only one countdown runs.
        if (countTimeThread != null) {
            countTimeThread.interrupt();
            countTimeThread = null;
        }

        countTimeThread = new CountTimeThread(3);
        countTimeThread.start();
    }

    private void stopCountTimeThread() {
        // The handler is cleared before the interrupt, so a poll that is already running cannot
        // post a hide.
        if (mHandler != null) {
            mHandler = null;
        }
        if (countTimeThread != null) {
            countTimeThread.interrupt();
            countTimeThread = null;
        }
    }

    /**
     * Created on the UI thread in refreshFullScreenUI, so hide() runs on the UI thread; the weak
     * reference keeps queued messages from holding the activity.
     */
    class MyHandler extends Handler {
        private final int MSG_HIDE = 1;
        private final WeakReference<DailyCommunicationLivingActivity> weakRef;

        public MyHandler(DailyCommunicationLivingActivity activity) {
            weakRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DailyCommunicationLivingActivity activity = weakRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_HIDE:
                        activity.hide();
                        break;
                }
            }
            super.handleMessage(msg);
        }

        public void sendHideControlMessage() {
            obtainMessage(MSG_HIDE).sendToTarget();
        }
    }

    private void hide() {
        // Hides the back and lock controls only when both are visible, matching how onTouchEvent
        // shows them as a pair.
        boolean isShowTop = mLlBack.getVisibility() == View.VISIBLE;
        boolean isLockVisible = mRbLock.getVisibility() == View.VISIBLE;
        if (isShowTop && isLockVisible) {
            mLlBack.setVisibility(View.GONE);
            mRbLock.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape goes fully full-screen with one navigation bar color; portrait clears that
        // flag and uses the other color.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setNavigationBarColor(getColor(R.color.dt_color_0000));
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setNavigationBarColor(getColor(R.color.dt_color_3e80));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches the observer while paused; onResume attaches it again.
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(null);
        }
    }
}
