/*
 * Runs a live video meeting screen on the TRTC SDK. Room details arrive as intent extras; the
 * local user's profile is then fetched from the server, and only when it arrives are the member
 * grid, buttons and dialogs built, with the local user at index 0 of list. Once camera and
 * microphone permissions are granted the screen enters the room. From then on, SDK callbacks add
 * and remove members, start and stop remote video for the members on the visible grid page, switch
 * to a separate screen-share view and track who is speaking. list and mStringMeetingMembersMap
 * must stay in step, and the floating overlay keeps the room alive after the screen is left.
 */
package com.peltanix.science.ui.meeting.starting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.peltanix.science.MainActivity;
import com.peltanix.science.R;
import com.peltanix.science.adapter.meeting.MemberListAdapter;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.bean.MeetingMemberInfoBean;
import com.peltanix.science.bean.MeetingMembersListBean;
import com.peltanix.science.bean.MemberEntity;
import com.peltanix.science.bean.MicPhoneStatusBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UserModel;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerMeetingComponent;
import com.peltanix.science.injector.modules.MeetingModule;
import com.peltanix.science.meeting.impl.base.MeetingConfig;
import com.peltanix.science.meeting.impl.base.TRTCLogger;
import com.peltanix.science.module.BaseMeetingActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.meeting.helper.TRTCCloudListenerImpl;
import com.peltanix.science.ui.meeting.helper.TRTCCloudManagerListener;
import com.peltanix.science.ui.meeting.widget.MeetingVideoView;
import com.peltanix.science.ui.meeting.widget.page.MeetingPageLayoutManager;
import com.peltanix.science.ui.meeting.widget.page.PagerSnapHelper;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.HomePopWindow;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.StatusBarUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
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

import static com.tencent.trtc.TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL;
import static com.tencent.trtc.TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH;
import static com.tencent.trtc.TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
import static com.tencent.trtc.TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL;
import static com.tencent.trtc.TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB;

/**
 *   TRTC 实时语音视频通话
 */
public class StartingMeetingActivity extends BaseMeetingActivity<MeetingPresenter> implements IMeetingView, TRTCCloudManagerListener {
    /**
     * Set to the running activity in initViews and returned by getInstance, so other classes can
     * reach the current meeting screen.
     */
    public static StartingMeetingActivity instance = null;
    public static StartingMeetingActivity getInstance() {
        return instance;
    }

    /**
     * Intent extra keys read in initData; startFloatingView rebuilds the same extras with literal
     * strings, so renaming a key means changing both places.
     */
    public static final String KEY_ROOM_ID      = "room_id";
    public static final String KEY_ROOM_TITLE   = "room_title";
    public static final String KEY_GROUP_ID   = "group_id";
    public static final String KEY_MEETING_ID   = "meeting_id";
    public static final String KEY_OPEN_AUDIO   = "open_audio";

    public static final String KEY_IS_SELF_CREATE   = "is_self_create";//是否是自己创建的会议

    /**
     * roomId must be a numeric string, because initData and initTRTC both pass it to
     * Integer.parseInt and a non-numeric value throws there.
     */
    public static void enterRoom(Context context, String roomId, String meetingTitle, String groupId,int meetingId, boolean isOpenAudio, boolean isCreater) {
        Intent intent = new Intent(context, StartingMeetingActivity.class);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_ROOM_TITLE, meetingTitle);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_MEETING_ID, meetingId);
        intent.putExtra(KEY_OPEN_AUDIO, isOpenAudio);
        intent.putExtra(KEY_IS_SELF_CREATE, isCreater);
        context.startActivity(intent);
    }

    private static final String TAG = StartingMeetingActivity.class.getName();

    // 腾讯云 SDKAppID
    private static final int SDK_APP_ID = 0;

    /**
     * Created in initView with cancel disabled and opened or closed through showDialogFragment
     * from the tab buttons.
     */
    private  ChatFragmentDialog mChatFragmentDialog;
    private  DataFragmentDialog mDataFragmentDialog;
    private  MembersFragmentDialog mMembersFragmentDialog;

    /**
     * Holds the shared SDK instance only between initTRTC, which runs after permissions are
     * granted, and exitRoom, which sets it back to null.
     */
    public  TRTCCloud                 mTRTCCloud;                     // SDK 核心类
    private UserModel userModel;

    public  String                    mRoomId;                        // 房间号
    public int                        mMeetingId;                        // 会议ID
    public String                   mGroupId;                       // 群聊ID
    private boolean                   mOpenAudio;                     // 是否开启声音采集
    /**
     * Defaults to true when the extra is missing. It picks the end-button label, the owner or
     * participant exit dialog, and whether onExitRoom reports leaving to the server.
     */
    private boolean                   isCreating = false;

    /**
     * Always starts false, so the camera is off on entry; the preview is started later by the
     * video button.
     */
    private boolean                       mOpenVideo = false;
   @BindView(R.id.tv_meeting_time)
    TextView mTvMeetingTime;
    @BindView(R.id.tv_meeting_theme)
    TextView mTvMeetingTheme;
    @BindView(R.id.tv_end)
    TextView mTvMeetingEnd;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.img_audio)
    AppCompatRadioButton mAudioImg;
    @BindView(R.id.img_video)
    AppCompatRadioButton mVideoImg;
    @BindView(R.id.rv_list)
    RecyclerView mListRv;
    @BindView(R.id.ll_chat)
    LinearLayout mLlChat;
    @BindView(R.id.ll_data)
    LinearLayout mLlData;
    @BindView(R.id.ll_member)
    LinearLayout mLlMember;
    @BindView(R.id.ll_invite)
    LinearLayout mLlInvite;
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.iv_full_screen)
    ImageView mIvFullScreen;
    @BindView(R.id.iv_small_screen)
    ImageView mIvSmallScreen;
    @BindView(R.id.tv_share_screen_user)
    TextView mTvShareScreenUser;
    @BindView(R.id.fl_container)
    TXCloudVideoView mContainerFl;
    @BindView(R.id.rl_share_screen)
    RelativeLayout mRlShareScreen;
    @BindView(R.id.tv_speaker)
    TextView mTvSpeaker;
    @BindView(R.id.fl_group)
    FrameLayout mFlGroup;
    /**
     * A timer on its own HandlerThread counts meeting seconds; the label text is posted back to
     * the UI thread.
     */
    private Handler mTimeHandler;
    private HandlerThread mTimeHandlerThread;
    private Runnable mTimeRunnable;
    private int mTimeCount;
    private boolean isNetwork;
    /**
     * Set in onUserVoiceVolume to the last user whose volume crossed the speaking threshold.
     */
    private String speakerUserId = "";//正在说话的用户id
    /**
     * Set by onUserSubStreamAvailable for both start and stop of a share. The full-screen and
     * small-screen renderers use it, and onRemoteUserLeaveRoom compares against it to close the
     * share view.
     */
    private String mShowUserId = "";//  正在共享屏幕的用户 id

    /**
     * Ordered member list backing the grid adapter; index 0 is the local user because setSelfData
     * adds it first and loadMeetingMembers adds nobody while the list is empty.
     */
    public List<MemberEntity> list = new ArrayList<>();
    /**
     * Copy of the latest server member list, cleared and refilled on each loadMeetingMembers call.
     */
    public List<MeetingMembersListBean.DataBean> dataList=new ArrayList<>();
    /**
     * Scratch list of server members not yet in list, rebuilt on each member load and fed to
     * setEnterData.
     */
    private final List<MeetingMembersListBean.DataBean> enterList=new ArrayList<>();
    private  MemberListAdapter                           mMeetingMembersAdapter;
    private MeetingVideoView                     mViewVideo;
    /**
     * Maps a user id to the same MemberEntity stored in list, because the SDK callbacks identify
     * users only by id.
     */
    private Map<String, MemberEntity> mStringMeetingMembersMap;
    private String mRoomTitle;
    private MeetingConfig mMeetingConfig;
    private PopupWindow         mPopAdd;
    /**
     * Runs only while the share view is in landscape full screen, to hide the toolbar and title
     * after inactivity.
     */
    private CountTimeThread countTimeThread;

    /**
     * The overlay view while the meeting is minimised; exitRoom does no teardown while it is
     * non-null, so the room survives this activity being destroyed.
     */
    public View mFloatingWindow;
    /**
     * Members visible on the previous page callback, kept so processVideoPlay can tell which
     * streams left view and which are newly shown.
     */
    private List<MemberEntity> mVisibleVideoStreams;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_starting_meeting;
    }

    @Override
    protected void initInjector() {
        // Injects mPresenter, which carries the server calls whose results come back through the
        // IMeetingView methods below.
        DaggerMeetingComponent.builder().applicationComponent(getAppComponent()).meetingModule(new MeetingModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        // Order matters here. The instance is published and the screen kept on, the IM login
        // starts, and initData reads the extras and starts the self-member request and the timer.
        // The SDK is started only if permissions are granted; a denial shows a toast and finishes.
        StartingMeetingActivity.instance = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        userModel = ProfileManager.getInstance().getUserModel();
        loginIM(userModel.userId,userModel.userSig);
        initData();
        PermissionUtils.permission(PermissionConstants.MICROPHONE,PermissionConstants.CAMERA)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        initTRTC();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        ToastUtils.showShort(R.string.trtcmeeting_tips_start_camera_audio);
                        finish();
                    }
                })
                .request();
    }

    /**
     * Sets microphone capture from mOpenAudio, routes audio to the speaker and asks for volume
     * reports, which arrive in onUserVoiceVolume, then enters the room. The outcome comes back
     * through onEnterRoom.
     */
    private void initTRTC() {
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.setListener(new TRTCCloudListenerImpl(this));
        if (mOpenAudio) {
            mTRTCCloud.startLocalAudio(TRTC_AUDIO_QUALITY_SPEECH);
        } else {
            mTRTCCloud.stopLocalAudio();
        }
        mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        // Volume reports arrive every 300 ms, which is the rate onUserVoiceVolume is driven at.
        mTRTCCloud.enableAudioVolumeEvaluation(300);
        TRTCCloudDef.TRTCParams mTRTCParams = new TRTCCloudDef.TRTCParams();
        mTRTCParams.sdkAppId = SDK_APP_ID;
        mTRTCParams.userId = userModel.userId;
        mTRTCParams.roomId = Integer.parseInt(mRoomId);
        mTRTCParams.userSig = userModel.userSig;
        // Joins as anchor, so the local audio and camera can be published in the video-call scene.
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;

        // （可选）设置自定义 StreamId，该功能需要避免与直播中的 StreamId 规则冲突
        mTRTCParams.streamId = SDK_APP_ID+"_"+Integer.parseInt(mRoomId)+"_"+userModel.userId+"_main";
        // The stream id above uses the parsed room number. A room extra of "001234" with user "56"
        // gives roomId 1234 and a stream id ending in "_1234_56_main".
        mTRTCCloud.enterRoom(mTRTCParams, TRTC_APP_SCENE_VIDEOCALL);
    }

    private void initData() {
        // The map and encoder config are created before any callback can use them.
        mStringMeetingMembersMap=new HashMap<>();
        mMeetingConfig = new MeetingConfig();
        mTimeHandlerThread = new HandlerThread("time-count-thread");
        mTimeHandlerThread.start();
        mTimeHandler = new Handler(mTimeHandlerThread.getLooper());
        Intent intent=getIntent();
        mRoomId=intent.getStringExtra(KEY_ROOM_ID);
        mRoomTitle=intent.getStringExtra(KEY_ROOM_TITLE);
        mGroupId=intent.getStringExtra(KEY_GROUP_ID);
        mMeetingId=intent.getIntExtra(KEY_MEETING_ID,0);
        TRTCLogger.e(TAG,mGroupId+"--"+mRoomId+"++"+userModel.userId);
        // Audio defaults to on and creator status to true when the caller leaves these extras out;
        // the meeting id defaults to 0.
        mOpenAudio=intent.getBooleanExtra(KEY_OPEN_AUDIO,true);
        isCreating=intent.getBooleanExtra(KEY_IS_SELF_CREATE,true);
        // Both the room number and the user id are parsed as ints, so a non-numeric user id throws
        // here before any view is built.
        getMeetingUser(Integer.parseInt(mRoomId),Integer.parseInt(userModel.userId));
        showTimeCount();
    }
    /**
     * Loads the local user's profile. On success setSelfData builds the self entry and the whole
     * grid; on any error it shows a toast and closes the screen.
     */
    private void getMeetingUser(int meeting_num,int userId){
        RetrofitService.getMeetingUser( meeting_num, userId)
                .subscribe(new Observer<MeetingMemberInfoBean>(){

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MeetingMemberInfoBean meetingMemberInfoBean) {
                        setSelfData(meetingMemberInfoBean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e( "TAG", String.valueOf(e.getMessage()) );
                        com.peltanix.science.utils.ToastUtils.showToast("进入会议失败");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    /**
     * Builds the local member entry with a self view that needs attaching and keeps that view in
     * mViewVideo for the local preview. It adds the entry as index 0 and refreshes the member list
     * fragment, then calls initView. The adapter and click listeners exist only after this runs.
     */
    private void setSelfData(MeetingMemberInfoBean.DataBean data) {
        MemberEntity memberEntity=new MemberEntity();
        MeetingVideoView meetingVideoView=new MeetingVideoView(this);
        meetingVideoView.setSelfView(true);
        meetingVideoView.setMeetingUserId(userModel.userId);
        meetingVideoView.setListener(mMeetingViewClick);
        meetingVideoView.setNeedAttach(true);
        memberEntity.setMeetingVideoView(meetingVideoView);
        mViewVideo=memberEntity.getMeetingVideoView();
        memberEntity.setAudioAvailable(mOpenAudio);
        memberEntity.setVideoAvailable(mOpenVideo);
        memberEntity.setUser_id(data.getUser_id());
        memberEntity.setReal_name(data.getReal_name());
        memberEntity.setJob_title(data.getJob_title());
        memberEntity.setWorkplace(data.getWorkplace());
        memberEntity.setTerminal_type(data.getTerminal_type());
        memberEntity.setAvatar(data.getAvatar());
        memberEntity.setSelf_created(data.getSelf_created());
        memberEntity.setCert_status(data.getCert_status());
        memberEntity.setShowInfo(data.getShowInfo());
        addMemberEntity(memberEntity);
        if (MembersFragment.getInstance() != null) {//与会成员
            MembersFragment.getInstance().mMeetingMembersListAdapter.notifyDataSetChanged();
        }
        initView();
    }
    /**
     * Builds a remote member entry with video off until onUserVideoAvailable reports otherwise.
     * The index is read before adding, so the insert notice points at the appended row. The
     * encoder tier is then recomputed for the new head count.
     */
    private void setEnterData(MeetingMembersListBean.DataBean data) {
        int index = list.size();
        MemberEntity entity=new MemberEntity();
        MeetingVideoView meetingVideoView=new MeetingVideoView(this);
        meetingVideoView.setMeetingUserId(data.getUser_id());
        meetingVideoView.setNeedAttach(false);
        meetingVideoView.setListener(mMeetingViewClick);
        entity.setMeetingVideoView(meetingVideoView);
        entity.setVideoAvailable(false);
        entity.setAudioAvailable(true);
        entity.setUser_id(data.getUser_id());
        entity.setAvatar(data.getAvatar());
        entity.setReal_name(data.getReal_name());
        // Replaces the earlier true: audio counts as on only when the server's mc_status equals 1.
        entity.setAudioAvailable(data.getMc_status()==1);
        entity.setSelf_created(data.getSelf_created());
        entity.setJob_title(data.getJob_title());
        entity.setWorkplace(data.getWorkplace());
        entity.setTerminal_type(data.getTerminal_type());
        entity.setCert_status(data.getCert_status());
        entity.setShowInfo(data.getShowInfo());
        addMemberEntity(entity);
        changeResolution();
        mMeetingMembersAdapter.notifyItemInserted(index);
        if (MembersFragment.getInstance() != null) {//与会成员
            MembersFragment.getInstance().mMeetingMembersListAdapter.notifyDataSetChanged();
        }

    }

    private void initView() {
        // The creator sees an end label and everyone else a leave label; onClick then routes both
        // to showOperationPop with the same flag.
        if (isCreating){
            mTvMeetingEnd.setText("结束");
        }else {
            mTvMeetingEnd.setText("离开");
        }
        mMeetingMembersAdapter = new MemberListAdapter(this, list, new MemberListAdapter.ListCallback() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemDoubleClick(int position) {

            }
        });
        mListRv.setHasFixedSize(true);
        // Continuous scrolling is off, and together with the snap helper below the grid moves one
        // page at a time; the page listener drives video playback.
        MeetingPageLayoutManager pageLayoutManager = new MeetingPageLayoutManager(3, 2, MeetingPageLayoutManager.HORIZONTAL);
        pageLayoutManager.setAllowContinuousScroll(false);
        pageLayoutManager.setPageListener(new MeetingPageLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {

            }

            @Override
            public void onPageSelect(int pageIndex) {

            }

            // head and tail are inclusive adapter positions of the visible page. For head 0, tail
            // 5, the self view is refreshed and remote users 1 to 5 go through processVideoPlay;
            // for head 6, tail 8, only 6 to 8 do.
            @Override
            public void onItemVisible(int head, int tail) {
                Log.d(TAG, "onItemVisible: " + head + " to " + tail);

                if (head == 0) {
                    processSelfVideoPlay();
                    processVideoPlay(1, tail);
                }
                else {
                    processVideoPlay(head, tail);
                }
            }
        });
        mListRv.setLayoutManager(pageLayoutManager);
        mListRv.setAdapter(mMeetingMembersAdapter);
        mListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d(TAG, "onScrollStateChanged: " + newState);
            }
        });
        // 按页吸附滚动
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mListRv);
         // Every control routes to onClick in this activity, which switches on the view id.
         mAudioImg.setOnClickListener(this);
         mVideoImg.setOnClickListener(this);
         mLlChat.setOnClickListener(this);
         mLlData.setOnClickListener(this);
         mLlMember.setOnClickListener(this);
         mLlInvite.setOnClickListener(this);
         mIvFullScreen.setOnClickListener(this);
         mIvSmallScreen.setOnClickListener(this);
        //聊天
         mChatFragmentDialog = new ChatFragmentDialog();
         // Back and outside touches do not close these dialogs; the same tab button toggles them
         // through showDialogFragment.
         mChatFragmentDialog.setCancelable(false);
        //文件
         mDataFragmentDialog = new DataFragmentDialog();
         mDataFragmentDialog.setCancelable(false);
        //成员
         mMembersFragmentDialog = new MembersFragmentDialog();
         mMembersFragmentDialog.setCancelable(false);
        //更新音频静音按钮
         refreshMute(mOpenAudio);
        mAudioImg.setSelected(mOpenAudio);
        //刷新视频按钮
         refreshVideo(mOpenVideo);
        mVideoImg.setSelected(mOpenVideo);
        mTvMeetingTheme.setText(mRoomTitle);
         mLlBack.setOnClickListener(this);
         mTvMeetingEnd.setOnClickListener(this);
         mTvMeetingTheme.setOnClickListener(this);
    }



    /**
     * The self view is never started as a remote stream. It is only reattached to its grid cell
     * unless it is shown outside the grid; the local preview is started by onEnterRoom or the
     * video button.
     */
    private void processSelfVideoPlay() {
        if (list.get(0).isShowOutSide()) {
            return;
        }
        MeetingVideoView videoView = list.get(0).getMeetingVideoView();
        videoView.refreshParent();
    }

    /**
     * Compares the members now visible with the previous page. Users no longer visible are stopped
     * at the end. Visible entries are handled in three ways: flagged by onUserVideoAvailable
     * (apply the new availability), newly visible (start if video is available and not playing),
     * or still visible (stop only if video went away). Example: previous page A, B, C and new page
     * D, E, F stops A, B and C and starts whichever of D, E and F have video.
     */
    private void processVideoPlay(int head, int tail) {
        List<String> oldUserIds = new ArrayList<>();
        List<String> newUserIds = new ArrayList<>();
        List<String> needStopIds = new ArrayList<>();
        List<MemberEntity> newVisibleStream = new ArrayList<>();

        if (mVisibleVideoStreams == null) {
            mVisibleVideoStreams = new ArrayList<>();
        }

        // tail must be below list.size(); list.get throws for a position past the end.
        for (int i = head; i <= tail; ++i) {
            newUserIds.add(list.get(i).getUser_id());
            newVisibleStream.add(list.get(i));
        }

        for (MemberEntity videoStream : mVisibleVideoStreams) {
            oldUserIds.add(videoStream.getUser_id());
            if (!newUserIds.contains(videoStream.getUser_id())) {
                needStopIds.add(videoStream.getUser_id());
            }
        }

        for (MemberEntity videoStream : newVisibleStream) {
            // Entries shown outside the grid keep their current playback and are left alone.
            if (videoStream.isShowOutSide()) {
                continue;
            }
            MeetingVideoView videoView = videoStream.getMeetingVideoView();
            videoView.refreshParent();

            // The flag is cleared as it is handled, so a later page callback treats the entry as
            // ordinary again.
            if (videoStream.isNeedFresh()) {
                videoStream.setNeedFresh(false);
                if (videoStream.isVideoAvailable()) {
                    videoView.setPlaying(true);
                    mTRTCCloud.startRemoteView(videoStream.getUser_id(), TRTC_VIDEO_STREAM_TYPE_BIG,
                            videoStream.getMeetingVideoView().getPlayVideoView());
                } else {
                    if (videoView.isPlaying()) {
                        videoView.setPlaying(false);
                        mTRTCCloud.stopRemoteView(videoStream.getUser_id(), TRTC_VIDEO_STREAM_TYPE_BIG);
                    }
                }
            } else if (!oldUserIds.contains(videoStream.getUser_id())) {
                if (videoStream.isVideoAvailable()) {
                    if (!videoView.isPlaying()) {
                        videoView.setPlaying(true);
                        mTRTCCloud.startRemoteView(videoStream.getUser_id(), TRTC_VIDEO_STREAM_TYPE_BIG,
                                videoStream.getMeetingVideoView().getPlayVideoView());
                        videoView.refreshParent();
                    }
                } else {
                    if (videoView.isPlaying()) {
                        videoView.setPlaying(false);
                        mTRTCCloud.stopRemoteView(videoStream.getUser_id(), TRTC_VIDEO_STREAM_TYPE_BIG);
                    }
                }
            } else {
                if (!videoStream.isVideoAvailable() && videoView.isPlaying()) {
                    videoView.setPlaying(false);
                    mTRTCCloud.stopRemoteView(videoStream.getUser_id(), TRTC_VIDEO_STREAM_TYPE_BIG);
                }
            }
        }

        for (String userId : needStopIds) {
            MemberEntity videoStream = mStringMeetingMembersMap.get(userId);
            if (videoStream != null) {
                // The entry may already be gone, for example after the user left, yet its remote
                // view is still stopped by user id below.
                videoStream.getMeetingVideoView().setPlayingWithoutSetVisible(false);
            }
            mTRTCCloud.stopRemoteView(userId, TRTC_VIDEO_STREAM_TYPE_BIG);
        }

        // The new page becomes the baseline for the next callback.
        mVisibleVideoStreams = newVisibleStream;
    }

    /**
     * Picks an encoder tier from the head count in list, including self: 1 or 2 members get
     * 960x540 at 1300 kbps, exactly 3 get 640x360 at 800 kbps, and 4 or more get 480x270 at 400
     * kbps, all at 15 fps. Each setter reapplies the encoder, so the final call carries all three
     * new values.
     */
    private void changeResolution() {
        TRTCCloudDef.TRTCNetworkQosParam trtcNetworkQosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        trtcNetworkQosParam.preference = 2;
        mTRTCCloud.setNetworkQosParam(trtcNetworkQosParam);
        if (list.size()<=2) {//设置2人及以下的分辨率
            setVideoResolution(TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540);
            setVideoFps(15);
            setVideoBitrate(1300);
        }else if (list.size()<4){//设置3人的分辨率
            setVideoResolution(TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360);
            setVideoFps(15);
            setVideoBitrate(800);
        }else {//设置4人及以上的分辨率
            setVideoResolution(TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_270);
            setVideoFps(15);
            setVideoBitrate(400);
        }
    }

    /**
     * 设置分辨率
     */
    public void setVideoResolution(int resolution) {
        // Each setter stores one value and pushes the whole config, so the order of the calls in
        // changeResolution decides which intermediate combinations reach the encoder.
        mMeetingConfig.resolution = resolution;
        setVideoEncoderParam();
    }

    /**
     * 设置帧率
     */
    public void setVideoFps(int fps) {
        mMeetingConfig.fps = fps;
        setVideoEncoderParam();
    }

    /**
     * 设置码率
     */
    public void setVideoBitrate(int bitrate) {
        mMeetingConfig.bitrate = bitrate;
        setVideoEncoderParam();
    }

    /**
     * 设置视频编码参数
     */
    private void setVideoEncoderParam() {
        // Combines resolution, bitrate and fps from mMeetingConfig with adaptive resolution on and
        // portrait orientation.
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoResolution = mMeetingConfig.resolution;
        encParam.videoBitrate = mMeetingConfig.bitrate;
        encParam.videoFps = mMeetingConfig.fps;
        encParam.enableAdjustRes = true;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
        mTRTCCloud.setVideoEncoderParam(encParam);
    }
    /**
     * 登录 IM
     */
    private void loginIM(String userId,String userSig) {
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT){
            V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    TRTCLogger.e(TAG,"login im success.");
                }

                @Override
                public void onError(int code, String desc) {
                    TRTCLogger.e(TAG,"login fail. code:" + code + " msg:" + desc);
                    if ((code == 70001 || code == 6206)) {
                        mPresenter.getTxCloudUserSig(userModel.userId);
                    }
                }
            });
        }
    }
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    
    /**
     * 1.1 加入房间的事件回调
     */
    @Override
    public void onEnterRoom(long result) {
        TRTCLogger.e(TAG, "onEnterRoom");
        // A positive result means the room was joined. After 800 ms the local preview starts in
        // the self view, but only if video was already switched on; any other result shows a toast
        // and closes.
        if (result > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mOpenVideo){
                        mTRTCCloud.startLocalPreview(true,mViewVideo.getLocalPreviewView());
                    }
                }
            },800);
        } else {
            com.peltanix.science.utils.ToastUtils.showToast("进入会议失败");
            finish();
        }
    }

    /**
     * 1.2 离开房间的事件回调
     */
    @Override
    public void onExitRoom(int reason) {
        TRTCLogger.e(TAG, "onExitRoom");
        // Reports leaving to the server only for a participant who is not minimising; the server
        // reply reaches leaveMeeting, which closes the screen. The creator ends the meeting
        // through endMeeting instead, and isBack is set before the exit when minimising or when
        // the end command arrives.
        if(!MainApplication.getInstance().isBack&&!isCreating){//非悬浮且非创建者时通知离开会议
            mPresenter.leaveMeeting(Integer.parseInt(mRoomId));
        }
    }

    /**
     * 1.4 SDK 不可恢复的错误
     */
    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        TRTCLogger.e(TAG, "错误码"+errCode+"-"+errMsg);
    }

    /**
     * 2.1 有用户加入当前房间
     */
    @Override
    public void onRemoteUserEnterRoom(String userId) {
        TRTCLogger.e(TAG, "onRemoteUserEnterRoom"+userId);
        // The user id is only logged. After 1.5 s the full member list is requested again, and
        // loadMeetingMembers adds whoever is new.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getMeetingMembers(Integer.parseInt(mRoomId),true);
            }
        },1500);
    }

    /**
     * 2.2 有用户离开当前房间
     */
    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        TRTCLogger.e(TAG, "onRemoteUserLeaveRoom"+userId+"=="+reason);
        // If the leaving user was sharing, the share state is cleared and the grid and bars
        // restored before the member is removed.
        if (mShowUserId.equals(userId)){
            mShowUserId="";
            stopCountTimeThread();
            mContainerFl.setVisibility(View.GONE);
            mListRv.setVisibility(View.VISIBLE);
            mLlTab.setVisibility(View.VISIBLE);
            mRlTitle.setVisibility(View.VISIBLE);
            mRlShareScreen.setVisibility(View.GONE);
            mTRTCCloud.stopRemoteView(userId, TRTC_VIDEO_STREAM_TYPE_SUB);
        }
        // removeMemberEntity returns -1 for unknown users, so no removal notice is sent for them;
        // the encoder tier is recomputed either way.
        int index = removeMemberEntity(userId);
        changeResolution();
        if (index >= 0) {
            mMeetingMembersAdapter.notifyItemRemoved(index);
        }
        if (MembersFragment.getInstance() != null) {//与会成员
            MembersFragment.getInstance().mMeetingMembersListAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Duplicates are detected with list.contains, which relies on MemberEntity equality; the map
     * is keyed by user id, so a second entry with the same id replaces the first there.
     */
    private void addMemberEntity(MemberEntity video) {
        if (list.contains(video)) {
            return;
        }
        list.add(video);
        mStringMeetingMembersMap.put(video.getUser_id(), video);
    }

    /**
     * Removes the user from both collections and returns the former list position for the adapter
     * notice, or -1 if the id was never added.
     */
    private int removeMemberEntity(String userId) {
        MemberEntity video = mStringMeetingMembersMap.remove(userId);
        if (video != null) {
            int index = list.indexOf(video);
            list.remove(video);
            return index;
        }
        return -1;
    }

    /**
     * Shown when another participant's end command arrives and the screen is still alive.
     * Confirming removes any overlay, calls sendBroadcast(708) and closes the screen.
     */
    private void showDestroyRoomDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(StartingMeetingActivity.this);
        networkStatusDialog.setMessage(getString(R.string.dt_destroy_room_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(() -> {
               hideFloatingWindow();
                sendBroadcast(708);
                StartingMeetingActivity.this.finish();
        });
    }

    /**
     * 2.3 远端用户是否存在可播放的主路画面（一般用于摄像头）
     */
    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        TRTCLogger.e(TAG, "onUserVideoAvailable"+userId+"-"+available);
     // The lookup runs after the 3 s delay, so a user who left in the meantime is skipped.
     // needFresh makes the next processVideoPlay pass start or stop this stream, and the item
     // rebind shows the change.
     new Handler().postDelayed( new Runnable() {
          public void run() {
              MemberEntity dataBean = mStringMeetingMembersMap.get(userId);
              if (dataBean != null){
                  dataBean.setNeedFresh(true);
                  dataBean.setVideoAvailable(available);
                  dataBean.getMeetingVideoView().setNeedAttach(available);
                  mMeetingMembersAdapter.notifyItemChanged(list.indexOf(dataBean));
              }

          }
      }, 3000 );
        // 4 s later the local audio state is reapplied to the self row through
        // onUserAudioAvailable.
        new Handler().postDelayed( new Runnable() {//延迟刷新自己的音频状态
            public void run() {
                onUserAudioAvailable(userModel.userId,mOpenAudio);
            }
        }, 4000 );
    }

    /**
     * 2.4 远端用户是否存在可播放的屏幕分享流
     */
    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        TRTCLogger.e(TAG, "onUserSubStreamAvailable"+ userId);
            // mShowUserId is set even when sharing stops. In that case the share view is torn down
            // but the id stays, so later full-screen calls still target that user.
            mShowUserId=userId;
            // On start the grid is hidden and the sub stream rendered fit-to-view into
            // mContainerFl; the container itself and the sharer label become visible only in
            // onFirstVideoFrame.
            if (available){
                mListRv.setVisibility(View.GONE);
                mTRTCCloud.startRemoteView(userId,TRTC_VIDEO_STREAM_TYPE_SUB,mContainerFl);
                TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
                params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
                params.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
                mTRTCCloud.setRemoteRenderParams(userId, TRTC_VIDEO_STREAM_TYPE_SUB, params);
            }else {
                // On stop the screen goes back to portrait, the auto-hide thread stops and the
                // grid, toolbar and title come back.
                if (getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                stopCountTimeThread();
                mContainerFl.setVisibility(View.GONE);
                mListRv.setVisibility(View.VISIBLE);
                mLlTab.setVisibility(View.VISIBLE);
                mRlTitle.setVisibility(View.VISIBLE);
                mRlShareScreen.setVisibility(View.GONE);
                mTRTCCloud.stopRemoteView(userId, TRTC_VIDEO_STREAM_TYPE_SUB);
        }
    }

    /**
     * 2.5 远端用户是否存在可播放的音频流
     */
    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        TRTCLogger.e(TAG, "onUserAudioAvailable"+ userId);
        // Also called for the local user after video toggles. It updates the row with an "audio"
        // payload so only the microphone state is redrawn, notifies the member fragment at the
        // same position and hides the speaker label.
        MemberEntity dataBean = mStringMeetingMembersMap.get(userId);
        if (dataBean != null) {
            dataBean.setAudioAvailable(available);
            mMeetingMembersAdapter.notifyItemChanged(list.indexOf(dataBean),"audio");
            if (MembersFragment.getInstance() != null) {//与会成员
                MembersFragment.getInstance().mMeetingMembersListAdapter.notifyItemChanged(list.indexOf(dataBean));
            }
            mTvSpeaker.setVisibility(View.GONE);
        }

    }
    /**
     * 2.7 SDK 播放第一帧画面
     */
    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        // Only the first frame of a screen-share stream matters: it switches to the share layout
        // with the full-screen button and names the sharer when that user is known.
        if (streamType==TRTC_VIDEO_STREAM_TYPE_SUB){
            MemberEntity dataBean = mStringMeetingMembersMap.get(userId);
            mListRv.setVisibility(View.GONE);
            mRlShareScreen.setVisibility(View.VISIBLE);
            mIvFullScreen.setVisibility(View.VISIBLE);
            mIvSmallScreen.setVisibility(View.GONE);
            mTvShareScreenUser.setVisibility(View.VISIBLE);
            mContainerFl.setVisibility(View.VISIBLE);
            if (dataBean!=null){
                mTvShareScreenUser.setText(dataBean.getReal_name()+"正在共享屏幕");
            }
        }
    }

    /**
     * 2.8 已加载本地摄像头
     */
    @Override
    public void onCameraDidReady() {

    }

    /**
     * 房间内用户的通话音量回调
     */
    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        // A user counts as speaking above volume 20. Only state changes update the label and
        // rebind the row with a "volume" payload, so the 300 ms reports do not redraw constantly.
        // Example: 35, 40, 10 for one user sets talking once and clears it once. One label is
        // shared by all users, so any speaker going quiet hides it.
        if (userVolumes!=null){
            for (TRTCCloudDef.TRTCVolumeInfo trtcVolumeInfo : userVolumes) {
                TRTCLogger.e(TAG, "onUserVoiceVolume"+ trtcVolumeInfo.userId+"--"+trtcVolumeInfo.volume);
                if (!EmptyUtils.isEmpty(mStringMeetingMembersMap)) {
                    MemberEntity dataBean = mStringMeetingMembersMap.get(trtcVolumeInfo.userId);
                    boolean changed=false;
                    if (dataBean != null){
                        if (trtcVolumeInfo.volume > 20) {
                            if (!dataBean.isTalk()){
                                dataBean.setTalk(true);
                                mTvSpeaker.setVisibility(View.VISIBLE);
                                mTvSpeaker.setText("正在讲话："+dataBean.getReal_name());
                                speakerUserId=trtcVolumeInfo.userId;
                                changed=true;
                            }
                        } else {
                            if (dataBean.isTalk()){
                                dataBean.setTalk(false);
                                mTvSpeaker.setVisibility(View.GONE);
                                changed=true;
                            }
                        }
                    }
                    if (changed){
                        mMeetingMembersAdapter.notifyItemChanged(list.indexOf(dataBean),"volume");
                    }
                }
            }
        }
    }

    /**
     * 4.1 网络质量回调
     */
    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        // Only the local quality is checked, and only once the self entry exists in the map.
        matchQuality(localQuality, mStringMeetingMembersMap.get(userModel.userId));
    }


    /**
     * 5.1  SDK 状态统计数据
     */
    @Override
    public void onStatistics(TRTCStatistics statics) {

    }
    /**
     * Very bad or down quality shows the network dialog. isNetwork is only ever set to true, so
     * the dialog appears at most once per screen, and never while the activity is finishing or
     * destroyed.
     */
    private void matchQuality(TRTCCloudDef.TRTCQuality trtcQuality, MemberEntity dataBean) {
        if (dataBean == null) {
            return;
        }
        switch (trtcQuality.quality) {
            case TRTCCloudDef.TRTC_QUALITY_Vbad:
            case TRTCCloudDef.TRTC_QUALITY_Down:
                if (!isNetwork) {
                    isNetwork = true;
                    if (!isDestroyed()&&!isFinishing()){
                        showNetworkDialog();}
                }
                break;
            default:
                break;
        }
    }

    private void showNetworkDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(StartingMeetingActivity.this);
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(networkStatusDialog::dismiss);
    }

    @Override
    public void onAudioEffectFinished(int effectId, int code) {
        
    }

    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
        // Command id 8 carries the JSON that endMeeting sends. The bytes are decoded with the
        // platform default charset, matching the getBytes call on the sending side.
        if (cmdID==8){
            if (message==null){
                return;
            }
            String str=new String(message);
            operateMessage(str);
        }
    }

    /**
     * A finish value of "1" sets isBack so onExitRoom skips the leave request, then exits the room
     * and either closes directly or asks through the destroy dialog. Malformed JSON is only
     * logged.
     */
    private void operateMessage(String str) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(str);
            if (jsonObject.optString("finish").equals("1")){
                MainApplication.getInstance().isBack= true;
                mTRTCCloud.exitRoom();
                if (isFinishing() && isDestroyed()) {
                    hideFloatingWindow();
                    sendBroadcast(708);
                    finish();
                }else {
                    showDestroyRoomDialog();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] data) {

    }

    @Override
    public void loadMeetingMembers(MeetingMembersListBean dataBean) {
        // Rebuilds dataList from a successful reply and collects members whose user id is not in
        // list, comparing each pair. Example: list holds 10 and 11 and the reply holds 10, 11 and
        // 12, so only 12 goes through setEnterData. Members missing from the reply are not removed
        // here; removal happens only in onRemoteUserLeaveRoom.
        if (dataBean.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS){
            if (!EmptyUtils.isEmpty(dataList)){
                dataList.clear();
            }
            if (!EmptyUtils.isEmpty(enterList)){
                enterList.clear();
            }
            if (!EmptyUtils.isEmpty(dataBean.getData())){
                dataList.addAll(dataBean.getData());
                for (int i = 0; i < dataList.size(); i++) {
                    boolean exists = false;
                    for (int y = 0; y < list.size(); y++) {
                        if (dataList.get(i).getUser_id().equals(list.get(y).getUser_id())){
                            exists = true;
                            break;
                        }
                    }
                    // Nothing is added while list is empty, which keeps remote members from being
                    // added ahead of the self entry at index 0.
                    if (!exists && !list.isEmpty()) {
                        enterList.add(dataList.get(i));
                    }
                }
                for (int z = 0; z <enterList.size() ; z++) {
                    setEnterData(enterList.get(z));
                }
            }
        }
    }

    @Override
    public void leaveMeeting(CreateMeetingBean createMeetingBean) {
        // The screen closes only on a success code; on failure it stays open in the room.
        if (createMeetingBean.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS){
            TRTCLogger.e(TAG,"离开会议成功");
            finish();
        }
    }

    @Override
    public void endMeeting(CreateMeetingBean createMeetingBean) {
        // On success the finish command is sent reliably and in order with id 8, which other
        // participants handle in operateMessage, and this screen closes. onDestroy then tears down
        // the SDK.
        if (createMeetingBean.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS){
            TRTCLogger.e(TAG,"结束会议成功");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("finish", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mTRTCCloud.sendCustomCmdMsg(8,jsonObject.toString().getBytes(),true,true);
            finish();
        }
    }

    @Override
    public void micPhoneStatus(MicPhoneStatusBean micPhoneStatusBean) {
        if (micPhoneStatusBean.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS){
            TRTCLogger.e(TAG,"麦克风状态上传成功");
        }
    }
    /**
     * 刷新麦克风Ui
     */
    private void refreshMute(boolean open) {
        // When audio is open the button offers muting, otherwise unmuting; refreshVideo follows
        // the same pattern for the camera.
        if (open) {
            mAudioImg.setText(getString(R.string.dt_mute_str));
        } else {
            mAudioImg.setText(getString(R.string.dt_no_mute_str));
        }
    }
    /**
     * 刷新视频Ui
     */
    private void refreshVideo(boolean open) {
        if (open) {
            mVideoImg.setText(getString(R.string.dt_close_camera_str));
        } else {
            mVideoImg.setText(getString(R.string.dt_open_camera_str));
        }
    }

    @Override
    public void loadUserSig(TxUserSigBean sigBean) {
        // Stores the new signature in the profile cache and retries the IM login with it.
        if (sigBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){
            userModel.userSig=sigBean.getData().getUser_sig();
            ProfileManager.getInstance().setUserModel(userModel);
            loginIM(userModel.userId,userModel.userSig);

        }
    }


    @Override
    public void getShareMeetingUrl(ArticleShareBean shareBean) {
        // Builds the invitation text from the room number, title and link, then passes it and the
        // link to ShareUtils with the remaining arguments as given.
        if (shareBean.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS&&shareBean.getData()!=null){
            String name = ProfileManager.getInstance().getUserModel().userName;
            String shareTitle="会议已经开始，点击加\n入会议吧~     会议号: "+mRoomId;
            String content;
            content = name + " 邀请您参加线上会议\n会议号: " + mRoomId + "\n会议主题: "+mRoomTitle+"\n"  + "会议已经开始，点击加入会议吧~\n点击邀请链接加入会议: \n"
                    + shareBean.getData().getShareUrl();
            ShareUtils.shareMeeting(this,2,true,"会议邀请："+mTvMeetingTheme.getText().toString().trim(),shareTitle,"",shareBean.getData().getShareUrl(),content,9,6,mMeetingId+"");
        }
    }

    @Override
    public void getMeetingUser(MeetingMemberInfoBean meetingMemberInfoBean) {
        // Only failures are surfaced; a success reply is handled by the separate Retrofit call in
        // getMeetingUser(int, int).
        if (meetingMemberInfoBean.getCode()!=IRequestApi.WEB_RESP_CODE_SUCCESS){
            com.peltanix.science.utils.ToastUtils.showToast(meetingMemberInfoBean.getMessage());
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        //状态栏黑色字体
        StatusBarUtil.setStatusBarMode(this, false, R.color.dt_color_111c);
        // Tells the rest of the app that this screen is in the foreground; onDestroy clears it.
        MainApplication.getInstance().isInStartingMeetingActivity = true;
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_audio://静音切换
                // mute holds the state before the click, and index 0 is the local entry. If the
                // microphone was on, capture stops, mOpenAudio becomes false inside the
                // refreshMute call and the server gets status 2; turning it on reports 1. The
                // listener exists only after initView, so the self entry is already present.
                boolean mute = mOpenAudio;
                MemberEntity dataBean = list.get(0);
                if (dataBean != null) {
                    dataBean.setAudioAvailable(!mute);
                    mMeetingMembersAdapter.notifyItemChanged(0, "audio");
                    mTvSpeaker.setVisibility(View.GONE);
                }
                if (mute) {
                    mTRTCCloud.stopLocalAudio();
                } else {
                    mTRTCCloud.startLocalAudio(TRTC_AUDIO_QUALITY_SPEECH);
                }
                mAudioImg.setSelected(!mute);

                refreshMute(mOpenAudio = !mute);
                if (mOpenAudio){
                    mPresenter.micPhoneStatus(Integer.parseInt(mRoomId),1);
                }else {
                    mPresenter.micPhoneStatus(Integer.parseInt(mRoomId),2);
                }
                break;
            case R.id.img_video://视频播放状态切换
                // Starts or stops the local preview in the self view, flips mOpenVideo, redraws
                // row 0 and reapplies the audio state after 1 s.
                boolean isVideoOn = mOpenVideo;
                MemberEntity bean = list.get(0);
                if (isVideoOn) {//关闭
                    mTRTCCloud.stopLocalPreview();
                } else {
                    MeetingVideoView view = bean.getMeetingVideoView();
                    mTRTCCloud.startLocalPreview(true, view.getLocalPreviewView());
                }
                bean.setVideoAvailable(!isVideoOn);
                mVideoImg.setSelected(!isVideoOn);

                refreshVideo(mOpenVideo = !isVideoOn);
                mMeetingMembersAdapter.notifyItemChanged(0);
                new Handler().postDelayed( new Runnable() {
                    public void run() {
                        onUserAudioAvailable(bean.getUser_id(),mOpenAudio);
                    }
                }, 1000 );
                break;
            case R.id.iv_full_screen:
                // Full screen is entered only from portrait and starts the auto-hide thread
                // through refreshFullScreenUI.
                if (getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    refreshFullScreenUI();
                }
                break;
            case R.id.iv_small_screen:
                if (getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    refreshSmallScreenUI();
                }
                break;
            case R.id.ll_back://悬浮
                // In landscape, back only returns to the portrait share view. In portrait it marks
                // minimising and opens the floating overlay, leaving the room connected.
                if (getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    refreshSmallScreenUI();
                }else if (getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                    MainApplication.getInstance().isBack=true;
                    onShowFloatingView();
                }
                break;
            case R.id.ll_chat://聊天
                // Calling the small-screen handler first leaves landscape full screen before a
                // dialog opens; it does nothing in portrait.
                onClick(mIvSmallScreen);
                showDialogFragment(mChatFragmentDialog, "ChatFragmentDialog");
                break;
            case R.id.ll_data://文件
                onClick(mIvSmallScreen);
                showDialogFragment(mDataFragmentDialog, "DataFragmentDialog");
                break;
            case R.id.ll_invite://邀请
              mPresenter.getShareMeetingUrl(String.valueOf(mMeetingId));
                break;
            case R.id.ll_member://成员
                onClick(mIvSmallScreen);
                showDialogFragment(mMembersFragmentDialog, "MembersFragmentDialog");
                break;
            case R.id.tv_end://结束
                // Clears the minimise flag so that, after a participant confirms, onExitRoom
                // reports leaving to the server.
                MainApplication.getInstance().isBack = false;
                showOperationPop(Integer.parseInt(mRoomId),isCreating);
                break;
            case R.id.tv_meeting_theme://会议号
                // Tapping the title uses a direct Retrofit call and shows the meeting-info popup
                // instead of the share sheet.
                getShareMeetingUrl(String.valueOf(mMeetingId));
                break;
        }
    }
    private void getShareMeetingUrl(String meetingId){
        // Fetches the share data and shows the info popup on success or the server message
        // otherwise; network errors are ignored.
        RetrofitService.getShareMeetingUrl(meetingId)
                .subscribe(new Observer<ArticleShareBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ArticleShareBean articleShareBean) {
                        if (articleShareBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                            ArticleShareBean.DataBean bean = articleShareBean.getData();
                            showPopTip(bean);
                        } else {
                            com.peltanix.science.utils.ToastUtils.showToast(articleShareBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Shows the room number, creator and link in a popup anchored at the bottom; tapping the
     * number or link copies it and cancel dismisses. Each call replaces mPopAdd with a new popup.
     */
    private void showPopTip(ArticleShareBean.DataBean bean) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_meeting_tip, null);
        TextView mTvMeetingNum = contentView.findViewById(R.id.tv_meeting_num);
        TextView mTvMeetingCreator = contentView.findViewById(R.id.tv_meeting_creator);
        TextView mTvMeetingShare = contentView.findViewById(R.id.tv_meeting_share);
        TextView mTvCancel = contentView.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(v -> mPopAdd.dismiss());
        mTvMeetingNum.setText(""+bean.getMeeting_num());
        mTvMeetingCreator.setText(bean.getReal_name());
        mTvMeetingShare.setText(bean.getShareUrl());
        mTvMeetingNum.setOnClickListener(v -> ShareUtils.copyContentToClipboard(this,String.valueOf(bean.getMeeting_num())));
        mTvMeetingShare.setOnClickListener(v -> ShareUtils.copyContentToClipboard(this,bean.getShareUrl()));
        mPopAdd = new HomePopWindow(this, contentView, "#80000000");
        mPopAdd.showAtLocation(mTvMeetingTheme, Gravity.BOTTOM, 0, 0);

    }
    /**
     * A single tap on a video view whose parent is a FrameLayout puts the member back into the
     * grid by clearing showOutSide and reattaching the view.
     */
    private final MeetingVideoView.Listener mMeetingViewClick = new  MeetingVideoView.Listener() {//视频画面点击回调
        @Override
        public void onSingleClick(View view) {
            MeetingVideoView meetingVideoView = (MeetingVideoView) view;
            MemberEntity memberEntity = mStringMeetingMembersMap.get(meetingVideoView.getMeetingUserId());
            ViewParent parent = meetingVideoView.getViewParent();
            if (parent instanceof FrameLayout) {
                memberEntity.setShowOutSide(false);
                meetingVideoView.refreshParent();
            }
        }

        @Override
        public void onDoubleClick(View view) {

        }
    };
    /**
     * Creates a fresh handler for hide messages, starts the 3 s auto-hide thread, sets the share
     * container to 326 dp in height and renders the sharer's sub stream into it fit-to-view.
     */
    private void refreshFullScreenUI() {
        if (mHandler != null) {
            mHandler = null;
        }
        mHandler = new MyHandler(this);
        startCountTimeThread();
        TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
        params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
        params.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
        mIvFullScreen.setVisibility(View.GONE);
        mTvShareScreenUser.setVisibility(View.GONE);
        mIvSmallScreen.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lpBig = mContainerFl.getLayoutParams();
        mTRTCCloud.setRemoteRenderParams(mShowUserId, TRTC_VIDEO_STREAM_TYPE_BIG, params);
        // 全屏
        lpBig.height = ScreenUtil.dip2px(326);
        mContainerFl.setLayoutParams(lpBig);
        mTRTCCloud.startRemoteView(mShowUserId, TRTC_VIDEO_STREAM_TYPE_SUB, mContainerFl);
    }

    // 刷新小屏
    private void refreshSmallScreenUI() {
        stopCountTimeThread();
        TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
        params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;
        params.rotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0;
        mIvFullScreen.setVisibility(View.VISIBLE);
        mLlTab.setVisibility(View.VISIBLE);
        mRlTitle.setVisibility(View.VISIBLE);
        mTvShareScreenUser.setVisibility(View.VISIBLE);

        mIvSmallScreen.setVisibility(View.GONE);
        mTRTCCloud.setRemoteRenderParams(mShowUserId, TRTC_VIDEO_STREAM_TYPE_SMALL, params);

        mTRTCCloud.startRemoteView(mShowUserId, TRTC_VIDEO_STREAM_TYPE_SUB, mContainerFl);
    }
    /**
     * The creator's confirmation ends the meeting on the server, and endMeeting then notifies
     * everyone and closes. A participant's confirmation exits the room, and onExitRoom then
     * reports leaving.
     */
    private void showOperationPop(int meeting_num,boolean isOwner) {
        CommonDialog commonDialog = new CommonDialog(this);
        if (isOwner) {
            commonDialog.setMessage(getString(R.string.trtcmeeting_msg_exit_meeting));
            commonDialog.setNo(getString(R.string.dt_cancel_meeting_no_dialog));
        } else {
            commonDialog.setMessage(getString(R.string.trtcmeeting_msg_confirm_exit_meeting));
            commonDialog.setNo(getString(R.string.dt_cancel_str));
        }
        commonDialog.setYes(getString(R.string.dt_ok_str));
        commonDialog.show();
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();

            if (isOwner) {
                mPresenter.endMeeting(meeting_num);
            } else {
                mTRTCCloud.exitRoom();
            }
        });
    }
    /**
     * Works as a toggle: a visible dialog is dismissed, allowing state loss, and a dialog not yet
     * added is shown. A dialog that is added but not visible is left as it is.
     */
    private void showDialogFragment(DialogFragment fragment, String tag) {
        if (fragment != null) {
            if (fragment.isVisible()) {
                try {
                    fragment.dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                if (!fragment.isAdded()) {
                    fragment.show(getSupportFragmentManager(), tag);

                }
            }
        }
    }
    private void showTimeCount() {
        // The null check on mTimeRunnable keeps a second call from starting a second counter;
        // stopTimeCount resets it so counting can start again.
        if (mTimeRunnable != null) {
            return;
        }
        mTimeCount = 0;
        mTvMeetingTime.setText(getShowTime(mTimeCount));
        if (mTimeRunnable == null) {
            mTimeRunnable = new Runnable() {
                @Override
                public void run() {
                    // Runs on the timer thread, increments once per second and reschedules itself,
                    // so it keeps counting until stopTimeCount removes it.
                    mTimeCount++;
                    if (mTvMeetingTime != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvMeetingTime.setText(getShowTime(mTimeCount));
                            }
                        });
                    }
                    mTimeHandler.postDelayed(mTimeRunnable, 1000);
                }
            };
        }
        mTimeHandler.postDelayed(mTimeRunnable, 1000);
    }
    private void stopTimeCount() {
        mTimeHandler.removeCallbacks(mTimeRunnable);
        mTimeRunnable = null;
    }

    private String getShowTime(int time) {
        // Splits seconds into minutes and seconds for the format string; 125 seconds gives 2 and
        // 5.
        return getString(R.string.trtccalling_called_time_format, time / 60, time % 60);
    }
    private void onShowFloatingView() {
        // Overlay permission is requested only on Android 6.0 and later; if it is denied a toast
        // is shown and the screen stays open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isGrantedDrawOverlays()) {
                PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        startFloatingView();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showLong(getString(R.string.trtcmeeting_toast_need_floating_window_permission));
                    }
                });
            } else {
                startFloatingView();
            }
        }else{
            startFloatingView();
        }
    }
    private void startFloatingView() {
        // The overlay is inflated once. Its close icon exits the room, relaunches this screen with
        // the same room extras through NEW_TASK and CLEAR_TOP, then removes the overlay.
        if (mFloatingWindow == null) {
            mFloatingWindow = getLayoutInflater().inflate(R.layout.layout_floating_window, null);
            ImageView imageView = mFloatingWindow.findViewById(R.id.iv_close);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTRTCCloud != null) {
                        mTRTCCloud.exitRoom();
                    }
                    Intent intent = new Intent(getApplicationContext(), StartingMeetingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("room_id",mRoomId);
                    bundle.putString("room_title",mRoomTitle);
                    bundle.putString("group_id",mGroupId);
                    bundle.putInt("meeting_id",mMeetingId);
                    bundle.putBoolean("open_audio",mOpenAudio);
                    bundle.putBoolean("is_self_create",isCreating);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    hideFloatingWindow();
                }
            });
        }
        showFloatingWindow();
    }
    private void showFloatingWindow() {
        if (mFloatingWindow == null) {
            return;
        }
        WindowManager wm = (WindowManager) mFloatingWindow.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }
        // The window type follows the Android version: application overlay from 8.0, phone type on
        // 7.1 and toast type below that.
        int type = WindowManager.LayoutParams.TYPE_TOAST;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(type);
        // The overlay takes no focus and sits at the right edge with content size, so the app
        // underneath stays usable.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.RIGHT;
        try {
            wm.addView(mFloatingWindow, params);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            hideFloatingWindow();
        }
        // Bringing the main screen to the front is what moves the meeting into the background
        // while the overlay keeps it reachable.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    /**
     * Removes the overlay and clears the reference, which lets exitRoom do its full teardown the
     * next time it runs.
     */
    public void hideFloatingWindow() {
        if (mFloatingWindow == null) {
            return;
        }
        WindowManager wm = (WindowManager) mFloatingWindow.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.removeViewImmediate(mFloatingWindow);
        }
        mFloatingWindow = null;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Full teardown depends on the overlay being gone. Destroying the activity while minimised
        // leaves the SDK, timer and room in place.
        exitRoom();
        MainApplication.getInstance().isInStartingMeetingActivity = false;
    }

    /**
     * Stops capture and preview, detaches the listener, destroys the shared SDK instance, stops
     * the timer and quits its thread, but only when no overlay is showing.
     */
    private void exitRoom() {
        if (mFloatingWindow == null) {
            if (mTRTCCloud != null) {
                mTRTCCloud.stopLocalAudio();
                mTRTCCloud.stopLocalPreview();
                mTRTCCloud.setListener(null);
            }
            mTRTCCloud = null;
            TRTCCloud.destroySharedInstance();
            stopTimeCount();
            mTimeHandlerThread.quit();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves landscape full screen first; in portrait it acts like the end button. The
        // superclass handler is not called, so back is fully handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                refreshSmallScreenUI();
            }
            else if (getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                onClick(mTvMeetingEnd);
            }
        }
        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the auto-hide thread runs, every touch restarts its countdown, and a down touch
        // with both bars hidden brings them back and consumes the event.
        if (countTimeThread != null) {
            countTimeThread.reset();
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                boolean toolbarVisibility = mLlTab.getVisibility() == View.VISIBLE;
                boolean titleVisibility = mRlTitle.getVisibility() == View.VISIBLE;
                if (!toolbarVisibility&&!titleVisibility){
                    mLlTab.setVisibility(View.VISIBLE);
                    mRlTitle.setVisibility(View.VISIBLE);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private void startCountTimeThread() {
        // Replaces any running countdown with a new 3 s one.
        if (countTimeThread != null) {
            countTimeThread.interrupt();
            countTimeThread = null;
        }

        countTimeThread = new CountTimeThread(3);
        countTimeThread.start();
    }
    /**
     * A daemon thread that checks once per second. When no reset has happened for maxVisibleTime
     * it posts a hide message and starts a new window. Example: with 3 s and no touches, a hide is
     * sent about 4 s after start because of the one-second polling. An interrupt during sleep ends
     * the loop.
     */
    private class CountTimeThread extends Thread {
        private final long maxVisibleTime;
        private long startVisibleTime;

        public CountTimeThread(int hideTimeoutS) {
            this.maxVisibleTime = (long) hideTimeoutS * 1000;
            setDaemon(true);
        }

        private synchronized void reset() {
            startVisibleTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            startVisibleTime = System.currentTimeMillis();
            while (!isInterrupted()) {
                // mHandler is checked because stopCountTimeThread clears it before interrupting,
                // so a thread still finishing its sleep sends nothing.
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
     * Built in refreshFullScreenUI on the main thread, so hide messages are handled on the UI
     * thread. It holds the activity only weakly and ignores messages once the activity is gone.
     */
    class MyHandler extends Handler {

        private final WeakReference<StartingMeetingActivity> weakRef;

        private final int MSG_HIDE = 1;

        public MyHandler(StartingMeetingActivity activity) {
            weakRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            StartingMeetingActivity activity = weakRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_HIDE:
                    activity.hide();
                    break;
                default:

                    break;
            }
            super.handleMessage(msg);
        }

        public void sendHideControlMessage() {
            Message msg = this.obtainMessage(MSG_HIDE);
            msg.sendToTarget();
        }
    }

    private MyHandler mHandler;
    private void hide() {
        // Hides the bars only when both are showing, so a state where only one is visible is left
        // alone.
        if (mLlTab.getVisibility() == View.VISIBLE && mRlTitle.getVisibility() == View.VISIBLE) {//标签栏和标题栏都显示时才隐藏
            mLlTab.setVisibility(View.GONE);
            mRlTitle.setVisibility(View.GONE);
        }
    }
}
