/*
 * Lists upcoming live sessions grouped by date, and each group row hosts its own nested list of
 * lives. Every bind builds a fresh ScienceLiveAdvanceAdapter for the group. A row tap opens
 * ScienceLiveDetailActivity with the live id, and the subscribe icon leads either to the login
 * flow or to a booking request. The booking path records the tapped position in a field shared by
 * all groups and sends the request through RetrofitService. On a success code it sets that nested
 * item's booking status to 1 and refreshes it.
 */
package com.peltanix.science.adapter.living;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.adapter.ScienceLiveAdvanceAdapter;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.LiveAdvanceListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.net.IRequestJavaApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.communication.ScienceLiveDetailActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LivingAdvanceAdapter extends BaseQuickAdapter<LiveAdvanceListBean.DataBean, BaseViewHolder> {
    private final Context mContext;
    /**
     * Position of the latest subscribe tap; the booking callback reads it when the response
     * arrives, not when the request is sent.
     */
    private int subscribePosition = 0;

    public LivingAdvanceAdapter(Context context) {
        super(R.layout.item_living_advance);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveAdvanceListBean.DataBean item) {
        helper.setText(R.id.tv_paper_date, item.getDateTime() + " · " + "直播交流会");
        helper.setText(R.id.tv_paper_num, String.valueOf(item.getLiveCount()));

        RecyclerView mRecyclerView = helper.getView(R.id.recycler_layout);
        ScienceLiveAdvanceAdapter mScienceLiveAdapter = new ScienceLiveAdvanceAdapter(mContext);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mScienceLiveAdapter);
        mScienceLiveAdapter.setList(item.getLiveDTOS());

        // Child clicks only reach the listener for views registered here, so the subscribe icon
        // must be added before taps on it are handled.
        mScienceLiveAdapter.addChildClickViewIds(R.id.iv_subscribe);
        mScienceLiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("liveId", mScienceLiveAdapter.getItem(position).getLiveId());
            Intent intent = new Intent(mContext, ScienceLiveDetailActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
        mScienceLiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_subscribe) {
                if (ProfileManager.getInstance().isLogin()) {
                    // Status 0 is the only case that sends a booking; an item already at 1 ignores
                    // the tap.
                    if (mScienceLiveAdapter.getItem(position).getLiveBookingStatus() == 0) {
                        subscribePosition = position;
                        booking(mScienceLiveAdapter, mScienceLiveAdapter.getItem(position).getLiveId());
                    }
                } else {
                    // A signed-out user gets the one-key login flow instead, and the tap is not
                    // retried afterwards.
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(mContext, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });
    }

    private void booking(ScienceLiveAdvanceAdapter mScienceLiveAdapter, int liveId) {
        RetrofitService.booking(liveId).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean bean) {
                // Other response codes and errors show no toast and leave the item unchanged.
                if (bean.getCode() == IRequestJavaApi.WEB_RESP_CODE_SUCCESS) {
                    ToastUtils.showToast("预约成功");
                    mScienceLiveAdapter.getItem(subscribePosition).setLiveBookingStatus(1);
                    mScienceLiveAdapter.notifyItemChanged(subscribePosition);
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
}
