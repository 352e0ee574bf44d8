/*
 * Shows a group's members in a RecyclerView under a header that carries the group's avatar and
 * name. initViews builds the header, the adapter with its empty view, and a tap handler that opens
 * the tapped member's profile. getGroupMember and getGroupInfo each fetch data through
 * RetrofitService for a given group id, filling the list and the header respectively. Both act
 * only on a success code and ignore errors. isDestroy keeps image loading away from a finishing or
 * destroyed activity.
 */
package com.peltanix.science.ui.me.groupChat;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.GroupMemberAdapter;
import com.peltanix.science.bean.GroupInfoBean;
import com.peltanix.science.bean.GroupMemberBean;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.widget.TitleView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 *  群聊成员列表
 */
public class GroupMemberListActivity extends BaseActivity<IBasePresenter> {



    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private GroupMemberAdapter mAdapter;


    private ImageView mIvGroupHead;
    private TextView mTvGroupTitle;

    private String groupId;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_group_member_list;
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
            }
        });


        // Inflated without a parent and added with addHeaderView, so the group avatar and name
        // scroll as the list's first row.
        View headerView = getLayoutInflater().inflate(R.layout.header_group_member, null);
        mIvGroupHead = headerView.findViewById(R.id.iv_group_head);
        mTvGroupTitle = headerView.findViewById(R.id.tv_group_title);


        mAdapter = new GroupMemberAdapter(GroupMemberListActivity.this);
        mAdapter.addHeaderView(headerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Without an item animator, list updates redraw at once with no change animations.
        mRecyclerView.setItemAnimator(null);
        // The empty view is registered here but only takes effect once getGroupMember turns on
        // setUseEmpty.
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(this, "暂无群成员", mRecyclerView, R.mipmap.ic_launcher, null));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the profile of the member at the clicked position, using that item's user
                // id.
                IntentUtils.intentUserInfo(GroupMemberListActivity.this, mAdapter.getItem(position).getUserId());
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    /**
     * On a success code, a non-empty list replaces the adapter data. A null or empty list clears
     * it and enables the empty view. Other codes and errors leave the list unchanged.
     */
    void getGroupMember(String groupId){
        RetrofitService.getGroupMember(groupId).subscribe(new Observer<GroupMemberBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GroupMemberBean bean) {
                if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){
                    if (bean.getData() != null) {
                        if (!EmptyUtils.isEmpty(bean.getData())){
                            mAdapter.setList(bean.getData());
                        }
                        else {
                            mAdapter.setUseEmpty(true);
                            mAdapter.setList(null);
                        }
                    }
                    else {
                        mAdapter.setUseEmpty(true);
                        mAdapter.setList(null);
                    }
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
     * Fills the header from the group info; responses with other codes, null data, or errors leave
     * the header as it was.
     */
    void getGroupInfo(String groupId){
        RetrofitService.getGroupInfo(groupId).subscribe(new Observer<GroupInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GroupInfoBean bean) {
                if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){
                    if (bean.getData() != null){
                        // The avatar load is skipped when the activity is finishing or destroyed,
                        // but the group name is still set.
                        if (!isDestroy(GroupMemberListActivity.this)){
                            GlideUtil.displayImageAvatar(GroupMemberListActivity.this, bean.getData().getIcon(), mIvGroupHead);
                        }
                        mTvGroupTitle.setText(bean.getData().getGroupName());
                    }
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
     * Returns true for a null, finishing or destroyed activity. isDestroyed is only checked from
     * JELLY_BEAN_MR1 on, where the platform provides it, so older versions rely on isFinishing
     * alone.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

}
