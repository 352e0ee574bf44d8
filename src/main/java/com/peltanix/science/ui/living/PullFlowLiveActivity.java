/*
 * Shows a live room to a viewer: it reads the room details from the launching Intent, logs into
 * the IM service, joins the room's group and, when the room is live, plays the stream into a video
 * view. Group text messages feed the chat list. Custom group messages "liveStart" and "liveEnd"
 * either switch the UI to playing or start the exit through the presenter, whose callbacks
 * (exitRoom, booking, loadUserSig, getLivingAnchorGuestUsers) update the views. The layout is
 * split by weights between the video frame, the member strip and the chat area, and it changes
 * with live status, the chat toggle, keyboard height and landscape full screen. In full screen, a
 * background thread and a weak-referenced Handler hide the controls after a spell with no touches.
 * initViews must run first because it sets the static instance, loads the user, parses the extras
 * and builds the adapters that later callbacks use; onDestroy stops playback, closes the keyboard
 * provider and removes the message listener.
 */
package com.peltanix.science.ui.living;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.peltanix.science.R;
import com.peltanix.science.adapter.living.LivingChatAdapter;
import com.peltanix.science.adapter.living.PullFlowLivingAnchorGuestAdapter;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.LivingAnchorUsersBean;
import com.peltanix.science.bean.LivingChatBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UserModel;
import com.peltanix.science.cache.AppInfo;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerPullFlowLivingComponent;
import com.peltanix.science.injector.modules.PullFlowLivingModule;
import com.peltanix.science.meeting.impl.base.TRTCLogger;
import com.peltanix.science.module.BaseMeetingActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.living.keyboard.KeyboardHeightObserver;
import com.peltanix.science.ui.living.keyboard.KeyboardHeightProvider;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.StatusBarUtil;
import com.peltanix.science.utils.SystemUtil;
import com.peltanix.science.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc: 普通观众观看直播间
 */
public class PullFlowLiveActivity extends BaseMeetingActivity<LivingPresenter> implements ILivingView, KeyboardHeightObserver {

    /**
     * Intent extra keys that enterRoom writes and initData reads back; both sides must use the
     * same key for each value or the value arrives as null or 0.
     */
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_LIVE_DATE = "live_date";
    public static final String KEY_LIVE_ID = "live_id";
    public static final String KEY_LIVE_NUMBER = "live_number";
    public static final String KEY_LIVE_STATUS = "live_status";
    public static final String KEY_LIVE_TITLE = "live_title";
    public static final String KEY_LIVE_URL = "live_url";
    public static final String KEY_ROLE = "role";
    public static final String KEY_SUBSCRIBE_STATUS = "live_subscribe_status";
    private static final String TAG = PullFlowLiveActivity.class.getName();
    /**
     * Set in initViews and returned by getInstance, so it stays null until the first initViews has
     * run.
     */
    public static PullFlowLiveActivity instance = null;
    /**
     * Video frame container; its weight, set in several places, decides its share of the vertical
     * space against mLlChat and mFlMember.
     */
    @BindView(R.id.fl)
    FrameLayout mFl;
    /**
     * Render view handed to the player in initTxPlayer; refreshFullScreenUI stretches it to
     * MATCH_PARENT in both directions.
     */
    @BindView(R.id.fl_container)
    TXCloudVideoView mContainerFl;
    @BindView(R.id.fl_container_anchor)
    TXCloudVideoView mContainerFlAnchor;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.iv_share_audio)
    ImageView mIvShareAudio;
    @BindView(R.id.tv_speaker)
    TextView mTvSpeaker;
    @BindView(R.id.tv_share_anchor)
    TextView mTvShareAnchor;
    @BindView(R.id.rl_audio)
    RelativeLayout mRlAudio;
    @BindView(R.id.ll_anchor)
    LinearLayout mLlAnchor;
    @BindView(R.id.rl_share)
    RelativeLayout mRlShare;
    @BindView(R.id.ll_chat)
    LinearLayout mLlChat;
    @BindView(R.id.ll1)
    LinearLayout mLl1;
    @BindView(R.id.ll_living)
    LinearLayout mLlLiving;
    @BindView(R.id.tv_live_tips)
    TextView mTvLiveTips;
    @BindView(R.id.iv_full_screen)
    ImageView mIvFullScreen;
    @BindView(R.id.rl2)
    RelativeLayout mRl2;
    @BindView(R.id.rl_no_start)
    RelativeLayout mRlNoStart;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    /**
     * Lock toggle shown only in full screen; the idle timer hides it together with mLlBack, and a
     * touch shows both again.
     */
    @BindView(R.id.rb_lock)
    AppCompatRadioButton mRbLock;
    /**
     * Back control shown only in landscape; its click returns to portrait and restores the normal
     * layout.
     */
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.rl_living)
    RelativeLayout mRlLiving;
    @BindView(R.id.iv_data)
    ImageView mIvData;
    @BindView(R.id.tv_living_title)
    TextView mTvLivingTitle;
    @BindView(R.id.tv_meeting_time)
    TextView mTvMeetingTime;
    @BindView(R.id.tv_subscribe)
    TextView mTvSubscribe;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.fl_member)
    FrameLayout mFlMember;
    /**
     * Input bar; onKeyboardHeightChanged lifts its bottom margin above the soft keyboard and later
     * restores oriBottomMargin.
     */
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.tv_anchor)
    TextView mTvAnchor;
    @BindView(R.id.iv_anchor_audio)
    ImageView mIvAnchorAudio;
    /**
     * Horizontal strip of the non-host members, fed from list by getLivingAnchorGuestUsers.
     */
    @BindView(R.id.rv_list)
    RecyclerView mListRv;
    @BindView(R.id.rv_chat_list)
    RecyclerView mListChat;
    @BindView(R.id.rb_audio)
    AppCompatRadioButton mRbAudio;
    @BindView(R.id.rb_chat)
    AppCompatRadioButton mRbChat;
    @BindView(R.id.ll_right)
    LinearLayout mLlRight;
    @BindView(R.id.et_chat)
    EditText mEtChat;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.ll_exit)
    LinearLayout mLlExit;

    /**
     * Passed to Integer.parseInt before each presenter call (exit, booking), so the launcher must
     * supply a decimal integer string.
     */
    public String mLiveId;
    public String mLiveNumber;
    /**
     * Set from the Intent in initData, where a missing extra gives 0 and overrides this initial 1;
     * refreshLiveStatusUI treats 0 as not started and any other value as live, while the chat
     * toggle only handles 0 and 1.
     */
    private int mLiveStatus = 1;//0待直播，1直播中
    /**
     * Any nonzero value counts as already booked in refreshLiveStatusUI.
     */
    private int mSubscribeStatus = 0;//预约状态(0:未预约，其他：已预约)
    private String mLiveStartDate;
    /**
     * Replaced by the Intent extra and parsed with Integer.parseInt in refreshWeight, so the
     * launcher must pass a numeric role string.
     */
    private String mRole = "0";//角色(0:普通成员)
    /**
     * Flipped on each rb_audio click; it drives the selected state of that button and the
     * audioStatus of the viewer's own member entry.
     */
    private boolean mOpenAudio = false;//是否打开麦克风
    /**
     * Starts true to match mRbChat being selected in initView; each rb_chat click flips it and
     * rebuilds the layout.
     */
    private boolean isChat = true;
    public String mGroupId;
    private String mLiveUrl;//视频流地址
    private String mLiveTitle;
    private LivingChatAdapter mLivingChatAdapter;
    private PullFlowLivingAnchorGuestAdapter mLivingAnchorGuestAdapter;
    private final boolean isMute = false;
    private final String mShowUserId = "";
    private final String mShowAnchorUserId = "";
    /**
     * Flipped by rb_lock clicks and mirrored in that button's selected state.
     */
    private boolean isLock = false;
    private UserModel userModel;
    /**
     * Non-host entries, cleared and rebuilt on each successful member-list response and handed to
     * the strip adapter.
     */
    public List<LivingAnchorUsersBean.DataBean> list = new ArrayList<>();//普通成员
    /**
     * Keyed by user id and rebuilt from list on each response; rb_audio uses it to find the
     * viewer's own entry.
     */
    private Map<String, LivingAnchorUsersBean.DataBean> mStringLivingMembersMap;//普通成员
    /**
     * Keyed by host user id; put overwrites an existing entry for the same host id.
     */
    private Map<String, LivingAnchorUsersBean.DataBean> mStringLivingAnchorMap;//主持人
    /**
     * Shared by incoming and sent messages; the whole list is passed to the adapter after each
     * append.
     */
    private final List<LivingChatBean> mChatList = new ArrayList<>();
    private PullFlowDataShareFragmentDialog mDataFragmentDialog;
    /**
     * Exists only while in full screen; onTouchEvent uses its presence to decide whether touches
     * reset the idle timer.
     */
    private CountTimeThread countTimeThread;//全屏控件自动隐藏倒计时线程
    /**
     * Created in refreshFullScreenUI and set to null in stopCountTimeThread; the timer thread
     * checks it for null before posting a hide message.
     */
    private MyHandler mHandler;
    private V2TXLivePlayer mV2TXLivePlayer;
    /**
     * Kept so it can be removed before a new one is registered and on destroy, which prevents each
     * chat message from being handled twice.
     */
    private V2TIMSimpleMsgListener mSimpleMsgListener;

    /**
     * Captured after the first layout pass in initView and written back when the keyboard closes.
     */
    private int oriBottomMargin;

    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Returns the static instance, which is null until an initViews call has run.
     */
    public static PullFlowLiveActivity getInstance() {
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_pull_flow_living;
    }

    /**
     * Builds the generated Dagger component from the app component and a module that receives this
     * activity.
     */
    @Override
    protected void initInjector() {
        DaggerPullFlowLivingComponent.builder()
                .applicationComponent(getAppComponent())
                .pullFlowLivingModule(new PullFlowLivingModule(this))
                .build()
                .inject(this);
    }

    /**
     * Order matters: userModel must be loaded before initData, which logs userModel.userId, and
     * before loginIM; initData must set mGroupId and mLiveUrl before loginIM joins the group and
     * initView's refreshLiveStatusUI may start the player.
     */
    @Override
    protected void initViews() {
        instance = PullFlowLiveActivity.this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮

        userModel = ProfileManager.getInstance().getUserModel();
        initData();
        loginIM(userModel.userId,userModel.userSig);
        initView();
    }

    /**
     * Stops any existing player before creating a new one, so a second call (a "liveStart" message
     * re-rendering the live state) does not leave two streams playing into the same view.
     */
    private void initTxPlayer() {
        if (mV2TXLivePlayer != null) {
            mV2TXLivePlayer.stopPlay();
        }
        mV2TXLivePlayer = new V2TXLivePlayerImpl(this);
        //设置播放监听
        mV2TXLivePlayer.setObserver(new V2TXLivePlayerObserver() {
            // The observer callbacks only log; playback errors do not change the UI.
            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
                TRTCLogger.e(TAG, "onError:" + msg + "--" + code + "++" + extraInfo.toString());
            }

            @Override
            public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onWarning(player, code, msg, extraInfo);
                TRTCLogger.e(TAG, "onWarning:" + msg + "--" + code + "++" + extraInfo.toString());
            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {
                super.onRenderVideoFrame(player, videoFrame);
                TRTCLogger.e(TAG, "onRenderVideoFrame:" + videoFrame.toString());
            }
        });
        //设置播放渲染 View
        mV2TXLivePlayer.setRenderView(mContainerFl);
        //设置视图填充模式
        mV2TXLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit);
        //设置视图顺时针旋转角度
        mV2TXLivePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        //设置缓存时间
        mV2TXLivePlayer.setCacheParams(1, 1);
        //开始直播拉流
        mV2TXLivePlayer.startPlay(mLiveUrl);
    }

    /**
     * 增加消息监听
     */
    private void addSimpleMsgListener() {
        // Removes the listener from an earlier join before registering a new one; joinGroup can
        // succeed more than once after a re-login.
        if (mSimpleMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleMsgListener);
        }
        mSimpleMsgListener = new V2TIMSimpleMsgListener() {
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


            // Only messages for this room's group go into the chat; the sender shows as the
            // nickname or, if that is empty, a fixed prefix plus the user id (user id "1024" with
            // no nickname appears as the prefix followed by 1024).
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                super.onRecvGroupTextMessage(msgID, groupID, sender, text);
                Log.e(TAG, text);
                //接收指定群组的消息
                if (groupID.equals(mGroupId)) {
                    LivingChatBean bean = new LivingChatBean();
                    if (!TextUtils.isEmpty(sender.getNickName())) {
                        bean.setSender(sender.getNickName());
                    } else {
                        bean.setSender("用户" + sender.getUserID());
                    }
                    bean.setInfo(text);
                    // Appends, hands the whole list to the adapter and scrolls to the last index,
                    // so the newest message stays in view.
                    mChatList.add(bean);
                    mLivingChatAdapter.setList(mChatList);
                    mListChat.scrollToPosition(mLivingChatAdapter.getItemCount() - 1);
                }
            }

            @Override
            public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
                super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
                Log.e(TAG, customData.toString());
                // Decodes the payload with the platform default charset; operateMessage compares
                // the result to fixed command words.
                String data = new String(customData);
                if (groupID != null && groupID.equals(mGroupId)) {
                    operateMessage(data);
                }
            }
        };
        V2TIMManager.getInstance().addSimpleMsgListener(mSimpleMsgListener);
    }

    /**
     * Group 消息发送
     * 发送群文本消息
     */
    public void sendGroupMessage(String message) {
        // A sent message is shown locally only from onSuccess, so it appears only after the send
        // is confirmed.
        V2TIMManager.getInstance().sendGroupTextMessage(message, mGroupId, 1, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                TRTCLogger.e(TAG, "message send fail, code: " + i + " msg:" + s);
                // Error code 10017 shows the muted toast; every other failure is only logged.
                if(i == 10017){
                    ToastUtils.showToast("您已被禁言！");
                }
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Builds the local chat entry from the returned message's nickname and trimmed
                // text, then appends and scrolls like the incoming path.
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

    /**
     * The member maps are created here, so this must run before any member-list callback uses
     * them; getIntExtra defaults to 0, so a missing status means not started and a missing booking
     * status means not booked.
     */
    private void initData() {
        mStringLivingMembersMap = new HashMap<>();
        mStringLivingAnchorMap = new HashMap<>();
        Intent starter = getIntent();
        mLiveId = starter.getStringExtra(KEY_LIVE_ID);
        mLiveNumber = starter.getStringExtra(KEY_LIVE_NUMBER);
        mLiveStatus = starter.getIntExtra(KEY_LIVE_STATUS, 0);
        mSubscribeStatus = starter.getIntExtra(KEY_SUBSCRIBE_STATUS, 0);
        mLiveStartDate = starter.getStringExtra(KEY_LIVE_DATE);
        mGroupId = starter.getStringExtra(KEY_GROUP_ID);
        mRole = starter.getStringExtra(KEY_ROLE);
        mLiveUrl = starter.getStringExtra(KEY_LIVE_URL);
        mLiveTitle = starter.getStringExtra(KEY_LIVE_TITLE);
        TRTCLogger.e(TAG, mGroupId + "--" + mLiveId + "++" + userModel.userId +"--"+mLiveUrl);
    }

    /**
     * Static launcher that writes each argument under the key initData reads back; liveId and role
     * must be numeric strings because later code parses them.
     */
    public static void enterRoom(Context context, String liveId, String liveNumber, int liveStatus,
                                 String role, String groupId,
                                 String liveStartDate, int subscribeStatus, String liveUrl,String liveTitle) {
        Intent starter = new Intent(context, PullFlowLiveActivity.class);
        starter.putExtra(KEY_LIVE_ID, liveId);
        starter.putExtra(KEY_LIVE_NUMBER, liveNumber);
        starter.putExtra(KEY_LIVE_STATUS, liveStatus);
        starter.putExtra(KEY_ROLE, role);
        starter.putExtra(KEY_GROUP_ID, groupId);
        starter.putExtra(KEY_LIVE_DATE, liveStartDate);
        starter.putExtra(KEY_SUBSCRIBE_STATUS, subscribeStatus);
        starter.putExtra(KEY_LIVE_URL, liveUrl);
        starter.putExtra(KEY_LIVE_TITLE,liveTitle);
        context.startActivity(starter);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Starting the keyboard provider and reading the input bar's margin are deferred with post
     * until the view has been laid out, so oriBottomMargin holds the inflated layout value.
     */
    private void initView() {
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        mRlLiving.post(() -> {
            keyboardHeightProvider.start();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlTab.getLayoutParams();
            oriBottomMargin = layoutParams.bottomMargin;
        });
        // Every clickable view is routed to this activity's onClick, which switches on the view
        // id.
        mLlBack.setOnClickListener(this);
        mLivingAnchorGuestAdapter = new PullFlowLivingAnchorGuestAdapter(this);

        mListRv.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mListRv.setLayoutManager(linearLayoutManager);
        mListRv.setAdapter(mLivingAnchorGuestAdapter);

        mLivingChatAdapter = new LivingChatAdapter(this);
        // The chat header is added before the adapter is attached to the list.
        View headerView = getLayoutInflater().inflate(R.layout.header_living_chat, null);
        mLivingChatAdapter.addHeaderView(headerView);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        mListChat.setLayoutManager(linearLayoutManager2);
        mListChat.setAdapter(mLivingChatAdapter);

        // refreshLiveStatusUI may start the player at once when the room is live; refreshWeight
        // then sizes the input row by role.
        refreshLiveStatusUI();
        refreshWeight();

        mRbAudio.setOnClickListener(this);
        mRbChat.setOnClickListener(this);
        mRbLock.setOnClickListener(this);
        mIvData.setOnClickListener(this);
        mTvSubscribe.setOnClickListener(this);
        mIvFullScreen.setOnClickListener(this);
        // One dialog instance is created and reused; because it is not cancelable, the iv_data
        // click that toggles it in showDialogFragment is the way to close it.
        mDataFragmentDialog = new PullFlowDataShareFragmentDialog();
        mDataFragmentDialog.setCancelable(false);
        // Initial selection matches mOpenAudio false and isChat true.
        mRbAudio.setSelected(false);
        mRbChat.setSelected(true);

        mLlExit.setOnClickListener(this);

        mTvSend.setOnClickListener(this);
    }

    /**
     * 根据直播状态刷新UI
     */
    private void refreshLiveStatusUI() {
        mLl1.setVisibility(View.GONE);
        mIvHead.setVisibility(View.GONE);
        mRlAudio.setVisibility(View.GONE);
        mContainerFlAnchor.setVisibility(View.GONE);
        mTvSpeaker.setVisibility(View.GONE);
        mIvShareAudio.setVisibility(View.GONE);
        mLlAnchor.setVisibility(View.GONE);

        mTvLivingTitle.setText(mLiveTitle);

        // Status 0 is not started; any other value is treated as live and starts the player.
        if (mLiveStatus == 0) {
            mRlShare.setVisibility(View.GONE);
            mRlNoStart.setVisibility(View.VISIBLE);
            mContainerFl.setVisibility(View.GONE);
            mFlMember.setVisibility(View.GONE);
            mTvStartTime.setText(mLiveStartDate);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 6.7f);
            mLlChat.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3.3f);
            mFl.setLayoutParams(layoutParams);
            // The label text set here is what onClick compares before booking, so label and
            // booking state must agree.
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
            mRlShare.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 4.6f);
            mLlChat.setLayoutParams(layoutParams);

            mContainerFl.setVisibility(View.VISIBLE);
            mIvHead.setVisibility(View.GONE);
            mRlNoStart.setVisibility(View.GONE);
            mFlMember.setVisibility(View.VISIBLE);

            // Each call in the live state recreates the player, so every "liveStart" message
            // restarts the stream.
            initTxPlayer();
        }
    }

    /**
     * 根据角色调整输入栏布局
     */
    private void refreshWeight() {
        // Role 0 hides the audio button and splits the input row 7:3, giving the text field 70% of
        // the width; other roles show the button and split 1:1. The field is 35dp tall in both
        // cases.
        if (Integer.parseInt(mRole) == 0) {
            mRbAudio.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    ConvertUtils.dp2px(35), 7);
            mEtChat.setLayoutParams(layoutParams);
            layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3);
            mLlRight.setLayoutParams(layoutParams);
        } else {
            mRbAudio.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    ConvertUtils.dp2px(35), 1);
            mEtChat.setLayoutParams(layoutParams);
            layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            mLlRight.setLayoutParams(layoutParams);
        }
    }

    /**
     * Logs in only when the IM status is logged out; otherwise it joins at once. On the two
     * signature-expiry codes it asks the presenter for a new signature, and loadUserSig stores it
     * and calls this again. Retries continue until login succeeds or fails with another code.
     */
    private void loginIM(String userId,String userSig) {
        //登录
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
                    if (code == 70001 || code == 6206) {//签名过期
                        mPresenter.getTxCloudUserSig(userModel.userId);
                    }
                }
            });
        } else {
            joinGroup();
        }
    }

    /**
     * 加入群聊
     */
    private void joinGroup() {
        // Joins with an empty message; code 10013 is treated as success by calling onSuccess, so
        // the message listener is still registered.
        V2TIMManager.getInstance().joinGroup(mGroupId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                addSimpleMsgListener();
            }

            @Override
            public void onError(int code, String desc) {
                if (code == 10013) {
                    onSuccess();
                } else {
                    TRTCLogger.e(TAG, "enter room fail, code:" + code + " msg:" + desc);
                }
            }
        });
    }

    /**
     * Tells the viewer the room has ended; the confirm button finishes the activity.
     */
    private void showDestroyRoomDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(getString(R.string.dt_destroy_live_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(this::finish);
    }

    /**
     * Exact string match; any other payload is ignored. "liveEnd" sets the app-wide end flag
     * before the server exit, so quitGroup shows the ended dialog instead of finishing silently.
     * "liveStart" sets status 1 and re-renders, which starts the player.
     */
    private void operateMessage(String message) {
        if (message.equals("liveEnd")) {
            MainApplication.getInstance().isPullFlowLiveEnd = true;
            mPresenter.exitRoom(Integer.parseInt(mLiveId));
        } else if (message.equals("liveStart")) {
            MainApplication.getInstance().isPullFlowLiveStart = true;
            mLiveStatus = 1;
            refreshLiveStatusUI();
        }
    }

    /**
     * Non-success codes are ignored and the current strip is kept. Role 1 entries (hosts) refresh
     * the header and go into the host map; the rest fill list and the member map. With several
     * hosts, the last one processed stays shown, and empty data clears the strip.
     */
    @Override
    public void getLivingAnchorGuestUsers(LivingAnchorUsersBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (!EmptyUtils.isEmpty(list)) {
                list.clear();
            }
            if (!EmptyUtils.isEmpty(mStringLivingMembersMap)) {
                mStringLivingMembersMap.clear();
            }
            if (!EmptyUtils.isEmpty(bean.getData())) {
                for (LivingAnchorUsersBean.DataBean dataBean : bean.getData()) {
                    if (dataBean.getUserRole() == 1) {//主持人
                        refreshAnchorInfo(dataBean);
                        mStringLivingAnchorMap.put(dataBean.getUserInfo().getUserId(), dataBean);
                    } else {//普通成员
                        list.add(dataBean);
                    }
                }
                for (LivingAnchorUsersBean.DataBean dataBean : list) {
                    mStringLivingMembersMap.put(dataBean.getUserInfo().getUserId(), dataBean);
                }
                mLivingAnchorGuestAdapter.setList(list);
            } else {
                mLivingAnchorGuestAdapter.setList(null);
            }
        }
    }


    /**
     * Audio status 0 shows the muted icon and 1 the other icon on both host views; any other value
     * leaves the icons unchanged.
     */
    private void refreshAnchorInfo(LivingAnchorUsersBean.DataBean dataBean) {
        mTvAnchor.setText("主讲人：" + dataBean.getUserInfo().getRealName());
        mTvShareAnchor.setText("主讲人：" + dataBean.getUserInfo().getRealName());

        if (!isFinishing() || !isDestroyed()) {
            GlideUtil.displayImageAvatar(this, dataBean.getUserInfo().getAvatar(), mIvHead);
        }

        if (dataBean.getAudioStatus() == 0) {//关闭
            mIvAnchorAudio.setImageResource(R.mipmap.play_icon_jbmute);
            mIvShareAudio.setImageResource(R.mipmap.play_icon_jbmute);
        } else if (dataBean.getAudioStatus() == 1) {//开启
            mIvAnchorAudio.setImageResource(R.mipmap.play_icon_mute);
            mIvShareAudio.setImageResource(R.mipmap.play_icon_mute);
        }
    }


    /**
     * The server must confirm the exit before the IM group is left; on a failure code the message
     * is toasted and the screen stays open.
     */
    @Override
    public void exitRoom(CommonDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            quitGroup();
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * Success and failure are handled the same way, so an IM error still closes the screen. The
     * end flag chooses between finishing at once (viewer exit) and showing the ended dialog (host
     * ended the room).
     */
    private void quitGroup() {
        V2TIMManager.getInstance().quitGroup(mGroupId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TRTCLogger.e(TAG, "exit room success.");
                if (!MainApplication.getInstance().isPullFlowLiveEnd) {
                    finish();
                } else {
                    if (!isFinishing() || !isDestroyed()) {
                        showDestroyRoomDialog();
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                TRTCLogger.e(TAG, "exit room fail, code:" + code + " msg:" + desc);
                if (!MainApplication.getInstance().isPullFlowLiveEnd) {
                    finish();
                } else {
                    if (!isFinishing() || !isDestroyed()) {
                        showDestroyRoomDialog();
                    }
                }
            }
        });
    }

    @Override
    public void updateAudioStatus(CommonDataBean bean) {

    }

    /**
     * 刷新腾讯云userSig
     */
    @Override
    public void loadUserSig(TxUserSigBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            userModel.userSig = bean.getData().getUser_sig();
            ProfileManager.getInstance().setUserModel(userModel);
            loginIM(userModel.userId,userModel.userSig);
        }
    }

    /**
     * On success the label switches to the booked text, so later clicks on tv_subscribe no longer
     * match and do not book again.
     */
    @Override
    public void booking(CommonDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mTvSubscribe.setBackgroundResource(R.drawable.bg_subscribed_b3b3);
            mTvSubscribe.setText("已预约");
            mTvLiveTips.setVisibility(View.GONE);
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * The keyboard observer is attached again on each resume because onPause detaches it; the
     * app-wide flag marks this screen as active.
     */
    @Override
    public void onResume() {
        super.onResume();
        keyboardHeightProvider.setKeyboardHeightObserver(this);
        StatusBarUtil.setStatusBarMode(PullFlowLiveActivity.this, false, R.color.dt_color_0000);
        MainApplication.getInstance().isInPullFlowLiveActivity = true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_data:
                showDialogFragment(mDataFragmentDialog, "DataShareFragmentDialog");
                break;
            case R.id.iv_full_screen:
                // Full screen is entered only from portrait; the orientation request comes before
                // the layout rebuild.
                if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    refreshFullScreenUI();
                }
                break;
            case R.id.ll_back:
                // Acts only in landscape; in portrait the back control is hidden anyway.
                if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    refreshSmallScreenUI();
                }
                break;
            case R.id.ll_exit:
                exitLiveRoom();
                break;
            case R.id.rb_audio:
                // Flips the local audio state and, if the viewer has an entry in the member map,
                // writes it there. For example, with mOpenAudio false the entry gets audioStatus 1
                // and the button becomes selected.
                boolean isOpen = mOpenAudio;
                LivingAnchorUsersBean.DataBean dataBean = mStringLivingMembersMap.get(userModel.userId);
                //刷新状态
                if (dataBean != null) {
                    if (isOpen) {
                        dataBean.setAudioStatus(0);
                    } else {
                        dataBean.setAudioStatus(1);
                    }
                    mLivingAnchorGuestAdapter.notifyDataSetChanged();
                }
                mTvSpeaker.setText("正在讲话：");
                mRbAudio.setSelected(!isOpen);
                mOpenAudio = !isOpen;
                break;
            // The layout depends on status. Live with chat off collapses mLlLiving to 346dp and
            // hides full screen; not started with chat off collapses it to 211dp.
            case R.id.rb_chat:
                isChat = !isChat;
                mRbChat.setSelected(isChat);
                if (mLiveStatus == 1) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLlLiving.getLayoutParams();
                    if (isChat) {
                        //开启
                        mLlChat.setVisibility(View.VISIBLE);
                        mEtChat.setVisibility(View.VISIBLE);
                        mLlRight.setVerticalGravity(Gravity.CENTER);
                        mLlRight.setHorizontalGravity(Gravity.END);
                        mIvFullScreen.setVisibility(View.VISIBLE);
                        linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        //关闭
                        mEtChat.setVisibility(View.GONE);
                        mLlRight.setVerticalGravity(Gravity.CENTER);
                        mLlRight.setHorizontalGravity(Gravity.START);
                        mIvFullScreen.setVisibility(View.GONE);
                        linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        linearParams.height = ConvertUtils.dp2px(346);
                        mLlChat.setVisibility(View.GONE);
                    }
                    mLlLiving.setLayoutParams(linearParams);
                    if (isChat) {
                        // Chat on gives frame, members and chat 3.3 + 2.1 + 4.6 = 10; chat off
                        // gives frame and members 6.1 + 3.9 = 10.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3.3f);
                        mFl.setLayoutParams(layoutParams);
                        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2.1f);
                        mFlMember.setLayoutParams(layoutParams);
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 4.6f);
                        mLlChat.setLayoutParams(layoutParams2);
                    } else {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 6.1f);
                        mFl.setLayoutParams(layoutParams);
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3.9f);
                        mFlMember.setLayoutParams(layoutParams2);
                    }
                } else if (mLiveStatus == 0) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLlLiving.getLayoutParams();
                    if (isChat) {
                        //开启
                        mLlChat.setVisibility(View.VISIBLE);
                        mEtChat.setVisibility(View.VISIBLE);
                        mLlRight.setVerticalGravity(Gravity.CENTER);
                        mLlRight.setHorizontalGravity(Gravity.END);
                        linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    } else {
                        //关闭
                        mEtChat.setVisibility(View.GONE);
                        mLlRight.setVerticalGravity(Gravity.CENTER);
                        mLlRight.setHorizontalGravity(Gravity.START);
                        linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        linearParams.height = ConvertUtils.dp2px(211);
                        mLlChat.setVisibility(View.GONE);
                    }
                    mLlLiving.setLayoutParams(linearParams);
                }
                break;
            case R.id.rb_lock:
                isLock = !isLock;
                mRbLock.setSelected(isLock);
                break;
            case R.id.tv_send:
                // Sends the trimmed text, closes the keyboard and restores the idle input style.
                // The field is cleared without waiting for the send result.
                if (!TextUtils.isEmpty(mEtChat.getText().toString().trim())) {
                    sendGroupMessage(mEtChat.getText().toString().trim());
                    KeyBordUtil.closeKeybord(PullFlowLiveActivity.this);
                    hideKeyboard();
                    mEtChat.setText("");
                } else {
                    ToastUtils.showToast("请先输入您要发送的信息！");
                }
                break;
            case R.id.tv_subscribe:
                // Books only while the label shows the unbooked text; the booking callback then
                // changes the label.
                if (mTvSubscribe.getText().toString().trim().equals("预约")) {
                    mPresenter.booking(Integer.parseInt(mLiveId));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Typing style: the send button replaces the right-side controls, and the bar turns white with
     * dark text.
     */
    private void showKeyboard() {
        mLlRight.setVisibility(View.GONE);
        mTvSend.setVisibility(View.VISIBLE);
        mLlTab.setBackgroundColor(getColor(R.color.dt_color_white));
        mEtChat.setBackgroundResource(R.drawable.bg_input);
        mEtChat.setTextColor(getColor(R.color.dt_color_333));
    }

    /**
     * Idle style: the right-side controls return, the send button hides, and the bar and text
     * colours go back to the dark look.
     */
    private void hideKeyboard() {
        mLlRight.setVisibility(View.VISIBLE);
        mTvSend.setVisibility(View.GONE);
        mLlTab.setBackgroundColor(getColor(R.color.dt_color_0000));
        mEtChat.setBackgroundResource(R.drawable.bg_speaker);
        mEtChat.setTextColor(getColor(R.color.dt_color_white));
    }

    /**
     * A new handler is created before the timer thread starts, so the thread finds a non-null
     * handler; the controls then hide after the idle period. The title, tabs, member strip and
     * chat are hidden while the video fills the screen.
     */
    private void refreshFullScreenUI() {
        mRlLiving.setBackgroundColor(getColor(R.color.dt_color_0000));
        if (mHandler != null) {
            mHandler = null;
        }
        mHandler = new MyHandler(this);
        startCountTimeThread();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mFl.getLayoutParams();
        linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        linearParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mFl.setLayoutParams(linearParams);

        mRbLock.setVisibility(View.VISIBLE);
        mIvFullScreen.setVisibility(View.GONE);
        mLlBack.setVisibility(View.VISIBLE);

        mLlTab.setVisibility(View.GONE);
        mListRv.setVisibility(View.GONE);
        mLlChat.setVisibility(View.GONE);
        mRlTitle.setVisibility(View.GONE);
        mRl2.setVisibility(View.GONE);

        ViewGroup.LayoutParams lpBig = mContainerFl.getLayoutParams();
        lpBig.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lpBig.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mContainerFl.setLayoutParams(lpBig);
    }

    /**
     * Stops the timer first so no hide message arrives after the return to portrait, then restores
     * the 3.3 frame weight and the normal views; mFlMember's weight is left as it was.
     */
    private void refreshSmallScreenUI() {
        mRlLiving.setBackgroundResource(R.mipmap.bg_living);
        stopCountTimeThread();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 3.3f);
        mFl.setLayoutParams(layoutParams);

        mIvFullScreen.setVisibility(View.VISIBLE);
        mLlBack.setVisibility(View.GONE);
        mRbLock.setVisibility(View.GONE);

        mLlTab.setVisibility(View.VISIBLE);
        mRlTitle.setVisibility(View.VISIBLE);
        mListRv.setVisibility(View.VISIBLE);
        mLlChat.setVisibility(View.VISIBLE);
        mRl2.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the end flag so that quitGroup finishes directly instead of showing the ended dialog.
     */
    private void exitLiveRoom() {
        MainApplication.getInstance().isPullFlowLiveEnd = false;
        mPresenter.exitRoom(Integer.parseInt(mLiveId));
    }

    /**
     * Toggles the dialog: when visible it is dismissed allowing state loss, when not yet added it
     * is shown, and when added but not visible nothing happens.
     */
    private void showDialogFragment(DialogFragment dialogFragment, String fragmentTag) {
        if (dialogFragment != null) {
            if (dialogFragment.isVisible()) {
                try {
                    dialogFragment.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (!dialogFragment.isAdded()) {
                    dialogFragment.show(getSupportFragmentManager(), fragmentTag);
                }
            }
        }
    }

    /**
     * Calls the no-argument exitRoom, which only cleans up locally; it does not contact the server
     * like the exitRoom(CommonDataBean) callback path.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitRoom();
        MainApplication.getInstance().isInPullFlowLiveActivity = false;
    }

    /**
     * 停止拉流并释放键盘监听
     */
    private void exitRoom() {
        // Stops playback only when isPlaying reports 1, then drops the player reference.
        if (mV2TXLivePlayer != null) {
            if (mV2TXLivePlayer.isPlaying() == 1) {
                mV2TXLivePlayer.stopPlay();
            }
            mV2TXLivePlayer = null;
        }
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.close();
        }
        if (mSimpleMsgListener != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(mSimpleMsgListener);
            mSimpleMsgListener = null;
        }
    }

    /**
     * Back is always consumed. In landscape it returns to portrait; in portrait it starts the
     * server exit; for any other requested orientation it does nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                refreshSmallScreenUI();
            }else if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                exitLiveRoom();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 键盘高度监听回调
     *
     * @param height      height in pixels
     * @param orientation orientation either: Configuration.ORIENTATION_PORTRAIT or Configuration.ORIENTATION_LANDSCAPE
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // A positive height lifts the input bar by the keyboard height plus the status bar height
        // (a 800px keyboard with a 60px status bar gives 860px). For the one system model checked
        // here, only the keyboard height is used. Zero restores the original margin.
        Log.i(TAG, "onKeyboardHeightChanged in pixels: " + height + " " + orientation);
        if (height > 0) {
            showKeyboard();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlTab.getLayoutParams();
            if (SystemUtil.getSystemModel().equals("HLK-AL10")) {
                layoutParams.bottomMargin = height;
            } else {
                layoutParams.bottomMargin = height + AppInfo.getStatusBarHeight();
            }
            mLlTab.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlTab.getLayoutParams();
            layoutParams.bottomMargin = oriBottomMargin;
            mLlTab.setLayoutParams(layoutParams);
            hideKeyboard();
        }
    }

    /**
     * Acts only in full screen, while the timer thread exists. Any touch restarts the idle period,
     * and an ACTION_DOWN while both controls are hidden shows them again and consumes the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (countTimeThread != null) {
            countTimeThread.reset();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                boolean isShow = mLlBack.getVisibility() == View.VISIBLE;
                boolean isTitleShow = mRbLock.getVisibility() == View.VISIBLE;
                if (!isShow && !isTitleShow) {
                    mLlBack.setVisibility(View.VISIBLE);
                    mRbLock.setVisibility(View.VISIBLE);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Interrupts any previous thread first so only one timer posts hide messages; the idle period
     * is 3 seconds.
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
     * Setting the handler to null first stops a running thread from posting even before it notices
     * the interrupt.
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
     * Hides only when both controls are visible, so repeated hide messages while hidden do
     * nothing.
     */
    private void hide() {
        if (mLlBack.getVisibility() == View.VISIBLE && mRbLock.getVisibility() == View.VISIBLE) {
            mLlBack.setVisibility(View.GONE);
            mRbLock.setVisibility(View.GONE);
        }
    }

    /**
     * Created on the main thread in refreshFullScreenUI, so its messages run there and hide()
     * changes views on the UI thread; the weak reference lets a collected activity be skipped.
     */
    class MyHandler extends Handler {
        private final int MSG_HIDE = 1;

        private final WeakReference<PullFlowLiveActivity> weakRef;

        public MyHandler(PullFlowLiveActivity activity) {
            weakRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PullFlowLiveActivity activity = weakRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_HIDE:
                        activity.hide();
                        break;
                }
            }
            super.handleMessage(msg);
        }

        /**
         * Called from the timer thread; sendToTarget queues the message on this handler's looper,
         * which moves the view change onto the main thread.
         */
        public void sendHideControlMessage() {
            Message message = obtainMessage(MSG_HIDE);
            message.sendToTarget();
        }
    }

    /**
     * Daemon thread that polls once a second. Started at t=0 with 3000ms, the check at 3000 fails
     * (not strictly less) and the one at about 4000 posts a hide. It then resets its start time
     * and posts again about every 4 seconds.
     */
    private class CountTimeThread extends Thread {

        private long startVisibleTime;
        private final long maxVisibleTime;

        public CountTimeThread(int second) {
            this.maxVisibleTime = second * 1000;
            setDaemon(true);
        }

        /**
         * Called from onTouchEvent on the main thread to restart the idle period.
         */
        synchronized private void reset(){
            startVisibleTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            startVisibleTime = System.currentTimeMillis();
            while (true) {
                if (isInterrupted()) {
                    return;
                }
                //超时未操作则隐藏控件
                if ((startVisibleTime + maxVisibleTime) < System.currentTimeMillis()) {
                    if (mHandler != null)
                        mHandler.sendHideControlMessage();
                    startVisibleTime = System.currentTimeMillis();
                }
                // An interrupt during sleep throws, and the catch returns, ending the thread; the
                // isInterrupted check covers interrupts that arrive outside the sleep.
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Adds the fullscreen window flag on every configuration change delivered here, whichever
     * orientation it is.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Detaches the keyboard observer so keyboard changes while paused do not move the input bar;
     * onResume attaches it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(null);
        }
    }
}
