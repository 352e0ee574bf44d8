/*
 * Hosts the group chat message list. It sets up the title bar and places a
 * GroupChatMessageFragment into the empty_view container, with no presenter injection. Back closes
 * the screen and sends broadcast 708.
 */
package com.peltanix.science.ui.me.groupChat;

import android.view.View;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.widget.TitleView;

/**
 * 群聊消息
 */
public class GroupChatMessageActivity extends BaseActivity<IBasePresenter> {
    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_group_chat_message;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Still runs after finish(), because finish only schedules the close.
                sendBroadcast(708);
            }
        });
        mTvTitle.setTitle("群聊消息");
        mTvTitle.setRightDrawable(0);
        GroupChatMessageFragment mGroupChatMessageFragment = new GroupChatMessageFragment();
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // in which case it is not restored later.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.empty_view, mGroupChatMessageFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
