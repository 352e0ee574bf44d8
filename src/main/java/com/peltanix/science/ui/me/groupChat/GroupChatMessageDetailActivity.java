/*
 * Shows one chat screen, built from a ChatInfo that comes either from the intent's "chatInfo"
 * extra or from an offline push notification parsed by OfflineMessageDispatcher. chat() runs from
 * initInjector for the launching intent and again from onNewIntent for each new intent. It sets up
 * the title bar for a one-to-one chat (type 1) or a group chat, then swaps in a
 * GroupChatMessageDetailFragment that receives the same extras bundle. initViews starts a
 * MyTimeTask whose posts to mHandler refresh the group member count. Leaving with the back control
 * or the back key quits the IM group first when the chat is a group.
 */
package com.peltanix.science.ui.me.groupChat;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.offlinePush.OfflineMessageDispatcher;
import com.peltanix.science.ui.article.ReportArticleActivity;
import com.peltanix.science.ui.comment.report.ReportDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

import java.util.TimerTask;

public class GroupChatMessageDetailActivity extends BaseActivity<IBasePresenter> {

    /**
     * Set in initViews and reset to null on both back paths; getInstance returns whatever is held
     * here.
     */
    public static GroupChatMessageDetailActivity instance = null;

    @BindView(R.id.linear_back)
    LinearLayout mLinearBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.linear_more)
    LinearLayout mLinearMore;

    private ChatInfo mChatInfo;
    /**
     * Holds the current chat's id so quitGroup can use it on back; onDestroy blanks it to an empty
     * string.
     */
    public String groupInfo;
    private String groupId;
    private String userId;
    private boolean isGroup;

    public static GroupChatMessageDetailActivity getInstance() {
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_group_chat_message_detail;
    }

    @Override
    protected void initInjector() {
        chat(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        chat(intent);
    }

    /**
     * Reads the chat from the intent, fills the title bar, and mounts the fragment, or finishes
     * the activity when no chat can be resolved.
     */
    private void chat(Intent intent) {
        Bundle bundle = intent.getExtras();
        // With no extras it returns without finishing, so the screen keeps whatever fragment it
        // already shows.
        if (bundle == null) {
            return;
        }
        // A non-null result means the intent came from a notification, so all of the app's
        // notifications are cancelled before the chat opens.
        OfflineMessageBean data = (OfflineMessageBean) OfflineMessageDispatcher.parseOfflineMessage(intent);
        if (data != null) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.cancelAll();
            }
        }
        if (data != null) {
            // Only action 1 builds a ChatInfo. For other actions mChatInfo keeps its earlier
            // value, which is null after any earlier chat() call, so the activity finishes.
            if (data.action == 1) {
                mChatInfo = new ChatInfo();
                mChatInfo.setType(data.chatType);
                mChatInfo.setId(data.sender);
                mChatInfo.setChatName(data.nickname);
                // The chat is written back into the bundle so the fragment, which gets this same
                // bundle, finds it under "chatInfo".
                bundle.putSerializable("chatInfo", mChatInfo);
            }
        } else {
            mChatInfo = (ChatInfo)bundle.getSerializable("chatInfo");
        }

        if (mChatInfo != null) {
            if (mChatInfo.getType() == 1){
                mTvTitle.setText(mChatInfo.getChatName());
                mTvCount.setVisibility(View.GONE);
                mLinearMore.setVisibility(View.VISIBLE);
                userId = mChatInfo.getId();
                isGroup = false;
            }
            else {
                // Group names longer than 15 characters are cut: a 20-character name shows its
                // first 15 characters followed by "...".
                if (mChatInfo.getChatName().length() > 15){
                    mTvTitle.setText(mChatInfo.getChatName().substring(0, 15) + "...");
                }
                else {
                    mTvTitle.setText(mChatInfo.getChatName());
                }
                mTvCount.setVisibility(View.VISIBLE);
                // The first count comes from ChatInfo; getGroupsInfo later replaces it with the
                // size of the fetched member list.
                mTvCount.setText("(" + mChatInfo.getMemberCount() + ")");
                // INVISIBLE rather than GONE keeps the space of the report control in the title
                // layout, so group chats do not get it.
                mLinearMore.setVisibility(View.INVISIBLE);
                groupId = mChatInfo.getId();
                isGroup = true;
            }
            groupInfo = mChatInfo.getId();
            GroupChatMessageDetailFragment mGroupChatMessageDetailFragment = new GroupChatMessageDetailFragment();
            mGroupChatMessageDetailFragment.setArguments(bundle);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.empty_view, mGroupChatMessageDetailFragment);
            // Allowing state loss lets the swap go ahead even when onNewIntent arrives after the
            // activity's state was saved.
            transaction.commitAllowingStateLoss();
            // Cleared so the next chat() call cannot fall back on this chat.
            mChatInfo = null;
        } else {
            finish();
        }
    }

    /**
     * The report option opens ReportArticleActivity with this user id and target type 2; the
     * dialog's other options do nothing.
     */
    private void reportDialog(String userId) {
        ReportDialog reportDialog = new ReportDialog(this, false, 1);
        reportDialog.setClickCallback(new ReportDialog.ClickCallback() {
            @Override
            public void cancleFollow() {

            }

            @Override
            public void relieve() {

            }

            @Override
            public void delete() {

            }

            @Override
            public void report() {
                Intent intent = new Intent(GroupChatMessageDetailActivity.this, ReportArticleActivity.class);
                intent.putExtra("targetId", userId);
                intent.putExtra("targetType", 2);
                startActivity(intent);
            }
        });
        reportDialog.show();
    }

    @Override
    protected void initViews() {
        instance = this;
        mLinearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a group the activity is finished from quitGroup's callback, after the SDK
                // answers, rather than right here.
                if (isGroup) {
                    quitGroup(groupInfo);
                }
                else {
                    finish();
                }
                instance = null;
            }
        });

        mLinearMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDialog(userId);
            }
        });

        setTimer();

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private static final int TIMER = 999;
    private MyTimeTask task;
    /**
     * The timer task only posts TIMER here, so the member query starts on the thread whose looper
     * this handler was created on.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TIMER:
                    getGroupsInfo(groupId);
                    break;
            }
        };
    };

    private void setTimer(){
        // Each run only sends TIMER; the work happens in handleMessage.
        task =new MyTimeTask(10000,new TimerTask() {
            public void run() {
                mHandler.sendEmptyMessage(TIMER);
            }
        });
        task.start();
    }
    private void stopTimer(){
        if (task!=null) {
            task.stop();
        }
    }

    /**
     * Finishes in both callbacks, so the screen closes even when the SDK fails to quit the group.
     */
    public void quitGroup(String groupInfo){
        V2TIMManager.getInstance().quitGroup(groupInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                finish();
            }
        });
    }

    public void getGroupsInfo(String groupId){
        // The shown count is the size of the list returned by this one call; on error the previous
        // count stays.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                mTvCount.setText("(" + v2TIMGroupMemberInfoResult.getMemberInfoList().size() + ")");
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back control. Returning true consumes the key so the default back handling
        // does not also finish the activity before quitGroup answers.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isGroup) {
                quitGroup(groupInfo);
            }
            else {
                finish();
            }
            instance = null;
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        groupInfo = "";
        // Stopping the task ends the TIMER posts once the activity is gone.
        stopTimer();
    }
}
