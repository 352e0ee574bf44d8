/*
 * Chooses which screen to open from the user's certification status and a caller-supplied type. It
 * fetches the status once. Status 2 opens the resume, add-chance or my-chance screen for type 7, 6
 * or 8. Status 0 or 3 opens CommonNeedAuthActivity with the type, and status 1 shows a long toast
 * saying review is pending. Other status values, and other types with status 2, do nothing. A
 * non-success code shows the server message.
 */
package com.peltanix.science.utils;

import android.content.Context;
import android.content.Intent;

import com.peltanix.science.bean.UserCertStatusBean;
import com.peltanix.science.net.IRequestJavaApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.me.chance.AddChanceActivity;
import com.peltanix.science.ui.me.chance.MyChanceActivity;
import com.peltanix.science.ui.me.talent.CommonNeedAuthActivity;
import com.peltanix.science.ui.me.talent.MyResumeActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CertStatusUtils {

    /**
     * Example: type 6 with status 2 opens AddChanceActivity; type 5 with status 2 does nothing;
     * type 5 with status 0 opens CommonNeedAuthActivity carrying type 5.
     */
    public static void getUserCertStatus(Context context, int type){
        RetrofitService.getUserCertStatus().subscribe(new Observer<UserCertStatusBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserCertStatusBean bean) {
                if (bean.getCode() == IRequestJavaApi.WEB_RESP_CODE_SUCCESS) {
                    if (bean.getData() != null) {
                        switch (bean.getData().getCertStatus()) {
                            case 2:
                                if (type == 7) {
                                    Intent intent = new Intent(context, MyResumeActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK allows a non-Activity context here.
                                    // FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the
                                    // task and closes the activities above it.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } else if (type == 6){
                                    Intent intent = new Intent(context, AddChanceActivity.class);
                                    // AddChanceActivity receives isAdd true and chanceId 0 as
                                    // extras.
                                    intent.putExtra("isAdd", true);
                                    intent.putExtra("chanceId", 0);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } else if (type == 8){
                                    Intent intent = new Intent(context, MyChanceActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                                break;
                            case 0:
                            case 3:
                                // Cases 0 and 3 fall through to one branch; this intent is
                                // declared in the switch's shared scope.
                                Intent intent = new Intent(context, CommonNeedAuthActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The same type value is passed on to the authentication screen.
                                intent.putExtra("type", type);
                                context.startActivity(intent);
                                break;
                            case 1:
                                ToastUtils.showToastLong("您的身份正在审核中，请注意查收手机短信和系统通知~");
                                break;
                        }
                    }
                } else {
                    ToastUtils.showToast(bean.getMessage());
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
