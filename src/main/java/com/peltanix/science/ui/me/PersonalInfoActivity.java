/*
 * Shows a user's profile page: initViews reads isMyself and userId from the intent and sets the
 * header buttons, updateViews asks the presenter for the profile, and userProfile fills the header
 * and then builds two tab pages whose set depends on the user type. The follow button and the
 * report button share state taken from that profile (userType, followStatus, friendStatus,
 * newFriendId, newName). For user type 2 the follow button follows or unfollows; for other types
 * it opens a chat with a friend or sends a friend request. Presenter callbacks (follow, unFollow,
 * applyFriendsRequest, relieveFriend) update that state and the button icon in place, and
 * broadcast 708 reloads the whole profile.
 */
package com.peltanix.science.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.adapter.meeting.MyPagerAdapter;
import com.peltanix.science.bean.ApplyFriendRequestBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.UserProfileBean;
import com.peltanix.science.bean.UserProfileModel;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerPersonalComponent;
import com.peltanix.science.injector.modules.PersonalModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.ReportArticleActivity;
import com.peltanix.science.ui.comment.report.ReportDialog;
import com.peltanix.science.ui.me.groupChat.GroupChatMessageDetailActivity;
import com.peltanix.science.ui.me.periodical.PeriodicalListFragment;
import com.peltanix.science.ui.user_edit_profile.UserEditProfileActivity;
import com.peltanix.science.utils.ApplyFriendsDialog;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.MyStatusBarUtil;
import com.peltanix.science.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.ILoadConversationCallback;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * features：个人信息 举报弹窗
 */
public class PersonalInfoActivity extends BaseActivity<PersonalPresenter> implements IPersonalView {

    @BindView(R.id.stl_label)
    SlidingTabLayout mStlLabel;
    @BindView(R.id.vp_label)
    ViewPager mVpLabel;

    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_from)
    TextView mTvFrom;

    @BindView(R.id.iv_follow)
    ImageView mIvFollow;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.iv_verified)
    ImageView mIvVerified;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_more_info)
    TextView mTvMoreInfo;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.ll_above_back)
    LinearLayout mLlAboveBack;
    @BindView(R.id.ll_below)
    LinearLayout mLlBelow;
    @BindView(R.id.rl_above)
    RelativeLayout mRlAbove;

    /**
     * Pages of the ViewPager, cleared and rebuilt by refreshUI(int); its size also sets the
     * offscreen page limit.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, replaced together with mFragments so each title stays paired with its page.
     */
    private String[] mTitles;
    /**
     * Read from the intent with a default of true, so an intent without the extra shows the page
     * as the user's own profile.
     */
    private boolean isMyself;
    /**
     * Profile id from the intent; friend requests and unfriending pass it through
     * Integer.parseInt, so those paths expect a numeric id.
     */
    private String userId;
    // 好友状态 2：好友
    private int friendStatus = 0;
    /**
     * Follow state kept as text ("0" to "3"), set from the profile and from the follow and
     * unFollow results; onClick parses it back to an int.
     */
    private String followStatus;
    /**
     * User id as returned by the profile, used as the chat id and as the recipient of the
     * acceptance message.
     */
    private String newFriendId;
    /**
     * Real name from the profile, shown in the chat title and in the unfriend confirmation.
     */
    private String newName;
    private String newAvatar;
    private int userType = 0;//用户类型：1 普通用户 2 媒体用户
    @BindView(R.id.ll_report)
    LinearLayout mLlReport;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initInjector() {

        // Builds the component on the application component, with PersonalModule given this
        // activity, and injects into this activity.
        DaggerPersonalComponent.builder()
                .applicationComponent(getAppComponent())
                .personalModule(new PersonalModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        isMyself = getIntent().getBooleanExtra("isMyself", true);
        userId = getIntent().getStringExtra("userId");
        MyStatusBarUtil.setTransparent(this);
        // On the own profile the follow button is hidden but keeps its space, and the right icon
        // shows edit; for other users it shows the more icon.
        if (isMyself) {
            mIvFollow.setVisibility(View.INVISIBLE);
            mIvRight.setImageResource(R.mipmap.me_icon_big_edit);
        } else {
            mIvFollow.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(R.mipmap.details_nav_more);
        }
        //更多信息
        mTvMoreInfo.setOnClickListener(this);
        //举报
        mLlReport.setOnClickListener(this);
        //关注与发私信
        mIvFollow.setOnClickListener(this);
        //返回
        mLlBack.setOnClickListener(this);
        mLlAboveBack.setOnClickListener(this);
    }

    private void refreshUI(int userType) {
        // a reload (broadcast 708) builds the pages again, so the previous ones go first
        mFragments.clear();
        // Type 2 gets a paper list page and a detail page and hides the more-info link; any other
        // type, including the initial 0, gets article and live pages.
        if (userType == 2) {
            mTvMoreInfo.setVisibility(View.INVISIBLE);
            mTitles = new String[]{"论文", "详细信息"};
            mFragments.add(PeriodicalListFragment.newInstance(userId));
            mFragments.add(PersonalInfoFragment.newInstance(userId, userType));
        } else {
            mTvMoreInfo.setVisibility(View.VISIBLE);
            mTitles = new String[]{"动态", "直播"};
            mFragments.add(CommonArticlesListFragment.newInstance(isMyself, userId));
            mFragments.add(MyLiveListFragment.newInstance(userId, isMyself));
        }
        // A new adapter is set on each call so the pager shows the freshly built fragments rather
        // than the cleared ones.
        mVpLabel.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mStlLabel.setViewPager(mVpLabel);
        // Keeps every page alive instead of recreating it on swipe; with two pages the limit is 2.
        mVpLabel.setOffscreenPageLimit(mFragments.size());
        // Marks the first tab as selected in the tab strip after the pager is attached.
        mStlLabel.onPageSelected(0);
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        // Each load of the screen requests the profile; the answer comes back through userProfile.
        mPresenter.getPersonalInfo(userId);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Follow button: for user type 2 it toggles following, otherwise it depends on
            // friendship. Example: followStatus "3" opens the unfollow confirmation, while "0" or
            // "2" follows at once.
            case R.id.iv_follow:
                //关注按钮 是关注还是发送私信
                if (userType == 2) {
                    //是否关注过
                    // 0：未关注 1:已关注 2:取消关注 3:相互关注
                    if (Integer.parseInt(followStatus) == 1 || Integer.parseInt(followStatus) == 3) {
                        //取消关注
                        CommonDialog dialog = new CommonDialog(this);
                        dialog.setMessage("是否确认不再关注该用户？");
                        dialog.setNoOnclickListener(dialog::dismiss);
                        // Unfollow runs only on confirm; the result arrives in unFollow.
                        dialog.setYesOnclickListener(() -> {
                            mPresenter.unFollow(userId);
                            dialog.dismiss();
                        });
                        dialog.show();
                    } else {
                        //关注他
                        mPresenter.follow(userId);
                    }
                } else {
                    // Friends (status 2) get a chat screen keyed by the profile's user id and real
                    // name; anyone else gets the friend request dialog.
                    if (friendStatus == 2) {
                        //发送私信 跳转
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(1);
                        chatInfo.setGroupType("");
                        chatInfo.setId("" + newFriendId);
                        chatInfo.setChatName(newName);
                        Intent intentChat = new Intent(this, GroupChatMessageDetailActivity.class);
                        intentChat.putExtra("chatInfo", chatInfo);
                        startActivity(intentChat);
                    } else {
                        //加好友 发送好友申请
                        showApplyFriendsDialog();
                    }
                }
                break;
            // On the own profile this button opens profile editing instead of the report dialog.
            case R.id.ll_report:
                if (isMyself) {
                    Intent intent = new Intent(this, UserEditProfileActivity.class);
                    intent.putExtra("userId", userId);
                    startActivity(intent);
                } else {
                    reportDialog(userId);
                }
                break;
            case R.id.ll_above_back:
            case R.id.ll_back:
                // Broadcast 708 is sent before closing; this class reloads its profile whenever it
                // receives 708.
                sendBroadcast(708);
                finish();
                break;
            case R.id.tv_more_info:
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                bundle.putBoolean("isMyself", isMyself);
                // Passes the same userId and isMyself on to the more-info screen.
                startIntent(PersonalMoreInfoActivity.class, bundle);
                break;
        }
    }

    private void showApplyFriendsDialog() {
        //申请好友
        final ApplyFriendsDialog applyFriendsDialog = new ApplyFriendsDialog(this);
        // The dialog is shown before et_apply_info is looked up, and the field is prefilled, e.g.
        // userName "A" gives "我是A".
        applyFriendsDialog.show();
        EditText editText = applyFriendsDialog.findViewById(R.id.et_apply_info);
        editText.setText("我是" + ProfileManager.getInstance().getUserModel().userName);
        applyFriendsDialog.setNoOnclickListener(applyFriendsDialog::dismiss);
        applyFriendsDialog.setYesOnclickListener(() -> {
            // Blank or whitespace-only text keeps the dialog open with a toast; otherwise the
            // trimmed text is sent with userId parsed to an int.
            if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                applyFriendsDialog.dismiss();
                mPresenter.applyFriendsRequest(Integer.parseInt(userId), editText.getText().toString().trim());
            } else {
                ToastUtils.showToast("请填写验证信息");
            }
        });
    }

    private void reportDialog(String userId) {
        //举报弹窗
        ReportDialog reportDialog;
        // Friends get dialog variant 4, whose relieve action leads to unfriending; others get
        // variant 1 with only report handled. Both report actions open ReportArticleActivity with
        // this user as the target.
        if (friendStatus == 2) {
            reportDialog = new ReportDialog(this, false, 4);
            reportDialog.setClickCallback(new ReportDialog.ClickCallback() {
                @Override
                public void report() {
                    Intent intent = new Intent(PersonalInfoActivity.this, ReportArticleActivity.class);
                    intent.putExtra("targetId", userId);
                    intent.putExtra("targetType", 2);//2：用户1：动态
                    startActivity(intent);
                }

                @Override
                public void delete() {

                }

                @Override
                public void relieve() {
                    showRelieveFriendDialog(userId);
                }

                @Override
                public void cancleFollow() {

                }
            });

        } else {
            reportDialog = new ReportDialog(this, false, 1);
            reportDialog.setClickCallback(new ReportDialog.ClickCallback() {
                @Override
                public void report() {
                    Intent intent = new Intent(PersonalInfoActivity.this, ReportArticleActivity.class);
                    intent.putExtra("targetId", userId);
                    intent.putExtra("targetType", 2);//2：用户1：动态
                    startActivity(intent);
                }

                @Override
                public void delete() {

                }

                @Override
                public void relieve() {

                }

                @Override
                public void cancleFollow() {

                }
            });
        }
        reportDialog.show();
    }

    private void showRelieveFriendDialog(String userId) {
        CommonDialog commonDialog = new CommonDialog(this);
        // The prompt names newName from the last profile load.
        commonDialog.setMessage("是否确认解除与" + newName + "的好友关系？");
        commonDialog.show();
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
        // Unfriending runs only on confirm; the result arrives in relieveFriend.
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
            mPresenter.relieveFriend(Integer.parseInt(userId));
        });
    }

    /**
     * 获取用户信息
     *
     * @param bean
     */
    @Override
    public void userProfile(UserProfileBean bean) {
        //用户状态：0:初始化 1:启用 2:禁用 3:注销
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null) {
            // Status 1 shows the profile body; 2 and 3 show the disabled or cancelled banner
            // instead; any other status, or a failed response, leaves the layout as it was.
            if (bean.getData().getStatus() == 1) {
                mRlAbove.setVisibility(View.GONE);
                mLlBelow.setVisibility(View.VISIBLE);
                refreshVerifiedInfo(bean.getData().getCertStatus());
                UserProfileModel userProfileModel = new UserProfileModel();
                // When the profile is the logged-in user's own, its fields are copied into a new
                // UserProfileModel and stored in ProfileManager together with the avatar, so the
                // cached profile matches this response.
                if (bean.getData().getUser_id().equals(ProfileManager.getInstance().getUserId())) {
                    userProfileModel.real_name = bean.getData().getReal_name();
                    userProfileModel.workplace = bean.getData().getWorkplace();
                    userProfileModel.job_title = bean.getData().getJob_title();
                    userProfileModel.certStatus = bean.getData().getCertStatus();
                    userProfileModel.userRole = bean.getData().getUserRole();
                    userProfileModel.introduce = bean.getData().getTitle();
                    userProfileModel.domain = bean.getData().getSubjects();
                    userProfileModel.userWorkDTOS = bean.getData().getUserWorkDTOS();
                    userProfileModel.userEducationDTOS = bean.getData().getUserEducationDTOS();
                    ProfileManager.getInstance().setUserProfileModel(userProfileModel);
                    ProfileManager.getInstance().setAvatar(bean.getData().getAvatar());
                }
                // userType is set before refreshUI(bean) because that method chooses between
                // follow icons and friend icons from it; refreshUI(userType) then rebuilds the
                // tabs.
                userType = bean.getData().getUser_type();
                refreshUI(bean);
                refreshUI(userType);
            } else if (bean.getData().getStatus() == 2) {
                mRlAbove.setVisibility(View.VISIBLE);
                mLlBelow.setVisibility(View.GONE);
                mIvStatus.setImageResource(R.mipmap.img_disable);
                mTvStatus.setText(getString(R.string.dt_user_disable_str));
            } else if (bean.getData().getStatus() == 3) {
                mRlAbove.setVisibility(View.VISIBLE);
                mLlBelow.setVisibility(View.GONE);
                mIvStatus.setImageResource(R.mipmap.img_cancellation);
                mTvStatus.setText(getString(R.string.dt_user_cancellation_str));
            }
        }
    }

    /**
     * 刷新认证特征
     */
    private void refreshVerifiedInfo(int certStatus) {
        // Only certStatus 2 shows the verified badge; every other value hides it.
        if (certStatus == 2) {
            mIvVerified.setVisibility(View.VISIBLE);
        } else {
            mIvVerified.setVisibility(View.GONE);
        }
    }

    private void refreshUI(UserProfileBean bean) {
        UserProfileBean.DataBean bean1 = bean.getData();
        //获取用户ID
        newFriendId = bean1.getUser_id();
        // An empty real name leaves both the shown name and newName from the previous load.
        if (!TextUtils.isEmpty(bean1.getReal_name())) {
            mTvName.setText(bean1.getReal_name());
            newName = bean1.getReal_name();
        }
        // Example: workplace "Lab A" and job title "Professor" give "Lab A  Professor"; no
        // workplace gives just the job title; both empty give the grey placeholder.
        if (TextUtils.isEmpty(bean1.getWorkplace()) && TextUtils.isEmpty(bean1.getJob_title())) {
            mTvFrom.setText("暂未填写");
            mTvFrom.setTextColor(getColor(R.color.dt_color_9b9b));

        } else {
            mTvFrom.setTextColor(getColor(R.color.dt_color_333));
            if (TextUtils.isEmpty(bean1.getWorkplace())) {
                mTvFrom.setText(bean1.getJob_title());
            } else {
                mTvFrom.setText(bean1.getWorkplace() + "  " + bean1.getJob_title());
            }
        }
        newAvatar = bean1.getAvatar();
        GlideUtil.displayImageAvatar(this, bean.getData().getAvatar(), mIvHead);
        // The follow state is stored as text for onClick to parse; friendStatus decides between
        // chat and friend request.
        followStatus = String.valueOf(bean1.getFollowStatus());
        friendStatus = bean1.getFriendStatus();
        if (userType == 2) {
            // There is no case for "0", so a user who is not followed keeps whatever icon the
            // button already had.
            switch (followStatus) {
                case "1":
                    mIvFollow.setImageResource(R.mipmap.icon_me_followed);
                    break;
                case "2":
                    mIvFollow.setImageResource(R.mipmap.icon_me_follow);
                    break;
                case "3":
                    mIvFollow.setImageResource(R.mipmap.icon_me_both_followed);
                    break;
            }
        } else {//只有好友可以发私信，非好友发好友请求
            if (friendStatus == 2) {
                mIvFollow.setImageResource(R.mipmap.icon_me_letter);
            } else {
                mIvFollow.setImageResource(R.mipmap.icon_apply_friend);
            }
        }
    }


    @Override
    protected void onReceiveBroadcast(int code, Bundle bundle) {
        super.onReceiveBroadcast(code, bundle);
        // On 708 the profile is fetched again, and 200 ms later broadcast 726 is sent through a
        // Handler bound to the calling thread.
        if (code == 708) {
            mPresenter.getPersonalInfo(userId);
            new Handler().postDelayed(() -> {
                        sendBroadcast(726);
                    }
                    , 200);
        }
    }


    //关注
    @Override
    public void follow(FollowBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("关注成功");
            // Server result 3 means mutual following; anything else is stored as plain following
            // "1". Both make the next tap offer unfollow.
            if (bean.getData().getFollowStatus() == 3) {
                followStatus = "3";
                //相互关注
                mIvFollow.setImageResource(R.mipmap.icon_me_both_followed);
            } else {
                followStatus = "1";
                //关注
                mIvFollow.setImageResource(R.mipmap.icon_me_followed);
            }
        }
    }

    //取消关注
    @Override
    public void unFollow(CommonDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("取消关注成功");
            // onClick treats status "2" as not followed, so the next tap follows again.
            followStatus = "2";
            mIvFollow.setImageResource(R.mipmap.icon_me_follow);
        }
    }

    /**
     * 好友申请
     *
     * @param bean
     */
    @Override
    public void applyFriendsRequest(ApplyFriendRequestBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Data status 2 means the friendship was made at once: the new friend gets a notice
            // message, and friendStatus 2 turns the button into a chat button. Any other status
            // means the request is still pending.
            if (bean.getData().getStatus() == 2) {
                ToastUtils.showToast("添加好友成功");
                sendCTCMessage(newFriendId);
                friendStatus = 2;
                mIvFollow.setImageResource(R.mipmap.icon_me_letter);
            } else {
                ToastUtils.showToast("好友申请已发出");
            }
        } else {
            // On failure the server's message is shown and no state changes.
            ToastUtils.showToast(bean.getMessage());
        }

    }

    /**
     * 给对方发消息（已通过好友申请，通知）
     */
    public void sendCTCMessage(String userId) {
        // Sends a fixed one-to-one text message to the given id; both callbacks are empty, so
        // success or failure has no effect here.
        V2TIMManager.getInstance().sendC2CTextMessage("我通过了你的好友请求", userId, new V2TIMValueCallback<V2TIMMessage>() {

            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(V2TIMMessage message) {

            }
        });
    }

    /**
     * 解除好友
     */
    @Override
    public void relieveFriend(CommonJavaDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("解除好友成功");
            // Resets to non-friend so the button offers a friend request again.
            friendStatus = 0;
            mIvFollow.setImageResource(R.mipmap.icon_apply_friend);
            // Clears the one-to-one message history with this user.
            V2TIMManager.getMessageManager().clearC2CHistoryMessage(userId, new V2TIMCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int code, String desc) {

                }
            });
            // Loads conversations from sequence 0 and removes each one whose id equals userId,
            // both through the conversation manager and from the loaded provider list.
            ConversationManagerKit.getInstance().loadConversation(0, new ILoadConversationCallback() {
                @Override
                public void onSuccess(ConversationProvider dataSource, boolean isFinished, long nextSeq) {
                    for (int i = 0; i < dataSource.getDataSource().size(); i++) {
                        if (userId.equals(dataSource.getDataSource().get(i).getId())) {
                            //从会话中删除该消息
                            V2TIMManager.getConversationManager().deleteConversation(dataSource.getDataSource().get(i).getConversationId(), new V2TIMCallback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int code, String desc) {

                                }
                            });
                            //从会话列表删除
                            dataSource.deleteConversation(dataSource.getDataSource().get(i).getConversationId());
                        }
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    // A failed load only shows a toast; the friendship is already removed at this
                    // point.
                    ToastUtil.toastLongMessage("加载消息失败");
                }
            });
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

}
