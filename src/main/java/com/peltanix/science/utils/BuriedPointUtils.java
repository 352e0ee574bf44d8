/*
 * Sends analytics event reports to the backend. Each method builds a CommonBean from the app
 * version, device id, brand, network type, user id, OS version, model, IP address and the current
 * time, plus fixed platform and app tag strings. It passes that bean, with the caller's
 * EventInfoBean, to a RetrofitService call. The Observers do nothing with responses or errors, so
 * each report is sent and forgotten.
 */
package com.peltanix.science.utils;

import android.content.Context;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.RequestBuriedPointShareBean;
import com.peltanix.science.bean.RequestBuriedPointStartBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BuriedPointUtils {
    public static void buriedPointStart(Context context, RequestBuriedPointStartBean.EventInfoBean eventInfoBean){
        // The timestamp is taken in milliseconds when the method is called, and the last argument
        // is always an empty string.
        RequestBuriedPointStartBean.CommonBean commonBean = new RequestBuriedPointStartBean.CommonBean(SystemUtil.getAppVersionName(context), SystemUtil.getDeviceId(context),
                SystemUtil.getDeviceBrand(), NetWorkTypeUtil.getNetworkStateName(context), ProfileManager.getInstance().getUserId(), "Android",
                "ly_science_app", SystemUtil.getSystemVersion(), SystemUtil.getSystemModel(), SystemUtil.getIPAddress(context),
                System.currentTimeMillis(), "");
        // The fixed arguments 4 and 10 are passed through unchanged ahead of the beans.
        RetrofitService.buriedPointStart(4, 10, commonBean, eventInfoBean).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJavaDataBean bean) {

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
     * Unlike buriedPointStart, this takes the second leading argument from the caller; the first
     * is fixed at 2.
     */
    public static void buriedPointShare(Context context, int eventObject, RequestBuriedPointShareBean.EventInfoBean eventInfoBean){
        RequestBuriedPointShareBean.CommonBean commonBean = new RequestBuriedPointShareBean.CommonBean(SystemUtil.getAppVersionName(context), SystemUtil.getDeviceId(context),
                SystemUtil.getDeviceBrand(), NetWorkTypeUtil.getNetworkStateName(context), ProfileManager.getInstance().getUserId(), "Android",
                "ly_science_app", SystemUtil.getSystemVersion(), SystemUtil.getSystemModel(), SystemUtil.getIPAddress(context),
                System.currentTimeMillis(), "");
        // As above, the result and any error are not looked at.
        RetrofitService.buriedPointShare(2, eventObject, commonBean, eventInfoBean).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJavaDataBean bean) {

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
