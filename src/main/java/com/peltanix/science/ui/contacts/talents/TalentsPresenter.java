/*
 * Fetches talent filter options, their user counts, the talent list, membership status and read
 * marks, and hands each decoded reply to the view supplied at construction. Each method starts one
 * request through RetrofitService and subscribes an anonymous Observer whose onNext forwards the
 * bean to the matching view method. Only the talent list request drives the loading indicator; the
 * other requests make no view calls on subscribe, error or completion. No state is kept apart from
 * the view reference, so the calls can be made in any order.
 */
package com.peltanix.science.ui.contacts.talents;

import android.os.Handler;

import com.peltanix.science.bean.CommonBooleanBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.CountTalentTagsFilterNumBean;
import com.peltanix.science.bean.TalentFilterListBean;
import com.peltanix.science.bean.TalentsListBean;
import com.peltanix.science.bean.UserMemberStatusBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class TalentsPresenter implements IBasePresenter {
    /**
     * Every reply is delivered to this view; it is set once in the constructor and never replaced.
     */
    private final ITalentsView mITalentsView;

    /**
     * Both refresh hooks required by the interface have empty bodies, so the talents screen starts
     * its requests through the named methods below instead.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    public TalentsPresenter(ITalentsView iTalentsView) {
        this.mITalentsView = iTalentsView;
    }

    /**
     * 获取人才标签筛选项的用户数
     */
    void countTalentTagsFilterNum() {
        // Only onNext reacts; a failed request leaves the view without a callback, so the caller
        // sees nothing for it.
        RetrofitService.countTalentTagsFilterNum().subscribe(new Observer<CountTalentTagsFilterNumBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CountTalentTagsFilterNumBean bean) {
                mITalentsView.countTalentTagsFilterNum(bean);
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
     * 获取人才标签筛选些项
     */
    void getTalentFilterList() {
        RetrofitService.getTalentFilterList().subscribe(new Observer<TalentFilterListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TalentFilterListBean bean) {
                mITalentsView.getTalentFilterList(bean);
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
     * 保存用户人才标签数据筛选些项
     */
    void saveTalentFilter(List<Integer> ids) {
        // The chosen ids go to the request unchanged; the view receives the generic reply bean and
        // decides what success means.
        RetrofitService.saveTalentFilter(ids).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJavaDataBean bean) {
                mITalentsView.saveTalentFilter(bean);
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
     * 人才管家(人才列表)
     */
    void getTalentsList() {
        // This is the only request here that shows and hides a loading indicator.
        RetrofitService.getTalentsList().subscribe(new Observer<TalentsListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // bindToLife is called before showLoading, in the subscribe step, before any reply
                // can arrive.
                mITalentsView.bindToLife();
                mITalentsView.showLoading();
            }

            @Override
            public void onNext(TalentsListBean bean) {
                mITalentsView.getTalentsList(bean);
            }

            @Override
            public void onError(Throwable e) {
                // Hiding is delayed by 500 ms on a Handler tied to the looper of the thread
                // delivering the callback, so the indicator stays up at least that long after a
                // fast failure.
                new Handler().postDelayed(() -> {
                    mITalentsView.hideLoading();
                }, 500);
            }

            @Override
            public void onComplete() {
                // Completion uses the same 500 ms delay, so success and failure take down the
                // indicator the same way.
                new Handler().postDelayed(() -> {
                    mITalentsView.hideLoading();
                }, 500);
            }
        });
    }

    /**
     * 用户会员状态
     */
    void getUserMemberStatus() {
        RetrofitService.getUserMemberStatus().subscribe(new Observer<UserMemberStatusBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserMemberStatusBean bean) {
                mITalentsView.getUserMemberStatus(bean);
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
     * 读取人才
     *
     * @param talentId
     */
    void readTalent(int talentId) {
        // The talent id is passed straight to the request; the boolean reply is forwarded as is.
        RetrofitService.readTalent(talentId).subscribe(new Observer<CommonBooleanBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonBooleanBean bean) {
                mITalentsView.readTalent(bean);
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
