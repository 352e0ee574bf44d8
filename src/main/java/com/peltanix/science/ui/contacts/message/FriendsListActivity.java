/*
 * Shows the user's friends in an alphabetical list with sticky section headers and a side index
 * bar, loaded in one request through the presenter. One list, mData, is shared by the adapter, the
 * header decoration and the index bar, so filling it and calling initData updates all three.
 * Tapping a row, its avatar or its name opens that friend's profile.
 */
package com.peltanix.science.ui.contacts.message;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.ContactListAdapter;
import com.peltanix.science.bean.FriendsListBean;
import com.peltanix.science.injector.components.DaggerFriendsListComponent;
import com.peltanix.science.injector.modules.FriendsListModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.IntentUtils;
import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.widget.IndexBar;
import com.tencent.qcloud.tim.uikit.component.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

public class FriendsListActivity extends BaseActivity<FriendsListPresenter> implements ILoadDataView<FriendsListBean> {

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.tv_friends_num)
    TextView mTvFriendsNum;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.recycler_friends)
    RecyclerView mRecyclerFriends;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    private ContactListAdapter mAdapter;
    private SuspensionDecoration mDecoration;
    /**
     * Single list instance handed to the adapter, the decoration and the index bar; it is appended
     * to and never replaced.
     */
    private final List<FriendsListBean.DataBean> mData = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_friends_list;
    }

    @Override
    protected void initInjector() {
        DaggerFriendsListComponent
                .builder()
                .applicationComponent(getAppComponent())
                .friendsListModule(new FriendsListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mLlBack.setOnClickListener(this);
        CustomLinearLayoutManager mManager = new CustomLinearLayoutManager(this);
        mRecyclerFriends.setLayoutManager(mManager);
        mAdapter = new ContactListAdapter(this);
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(this, "暂无好友~", mRecyclerFriends, R.mipmap.icon_no_database, null));
        mRecyclerFriends.setAdapter(mAdapter);
        mAdapter.addChildClickViewIds(R.id.iv_head);
        // The decoration draws section headers from mData, so it is built with that list before
        // any data arrives.
        mRecyclerFriends.addItemDecoration(mDecoration = new SuspensionDecoration(this, mData));
        //如果add两个，那么按照先后顺序，依次渲染。
        mDecoration.setColorTitleFont(Color.parseColor("#333333"));
        mDecoration.setColorTitleBg(Color.parseColor("#F1F3F5"));
        //indexbar初始化
        mIndexBar.setPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setLayoutManager(mManager);//设置RecyclerView的LayoutManager

        // Child clicks fire only for the ids registered here and for iv_head above.
        mAdapter.addChildClickViewIds(R.id.iv_user_head, R.id.tv_user_name);
        // friendId is passed as a string to the profile screen; row taps and child taps go to the
        // same place.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> IntentUtils.intentUserInfo(this, String.valueOf(mAdapter.getItem(position).getFriendId())));

        mAdapter.setOnItemClickListener((adapter, view, position) -> IntentUtils.intentUserInfo(this, String.valueOf(mAdapter.getItem(position).getFriendId())));
    }

    private void initData() {
        // The title shows the count; for example, 12 friends give "我的好友(12)".
        mTvFriendsNum.setText("我的好友(" + mData.size() + ")");
        // Hands mData to the adapter as its data list.
        mAdapter.setNewInstance(mData);
        // The index bar builds its letters from the same list, then redraws.
        mIndexBar.setSourceDatas(mData).invalidate();
        mDecoration.setDatas(mData);
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        // Always loads the whole friends list; isRefresh is ignored because this screen has no
        // paging.
        mPresenter.getFriendsList();
    }


    @Override
    public void loadData(FriendsListBean data) {
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData())) {
                // Appends to mData, so anything it already holds stays in front.
                mData.addAll(data.getData());
                mIndexBar.setVisibility(View.VISIBLE);
                initData();
            } else {
                // An empty list drops the count from the title and hides the index bar, along with
                // showing the empty view.
                mTvFriendsNum.setText("我的好友");
                mIndexBar.setVisibility(View.GONE);
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            }
        } else {
            // A null data field shows the empty view but leaves the title and the index bar
            // untouched.
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
        }
    }

    @Override
    public void loadMoreData(FriendsListBean data) {

    }

    @Override
    public void loadNoData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

}
