/*
 * Records interest in a contact, but only for a user whose identity is certified.
 * getUserCertStatus fetches the certification status. A status of 2 either opens a one-to-one chat
 * or calls contactsBeInterested, and any other status shows a CommonDialog that offers
 * IdentityAuthActivity. contactsBeInterested sends the interest request. On success it shows a
 * toast, may open the chat and sends broadcast 751. A non-success code in either call shows the
 * server message as a toast.
 */
package com.peltanix.science.utils;

import android.content.Context;
import android.content.Intent;

import com.peltanix.science.base.BaseBroadcastUtils;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.UserCertStatusBean;
import com.peltanix.science.net.IRequestJavaApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.me.auth.IdentityAuthActivity;
import com.peltanix.science.ui.me.groupChat.GroupChatMessageDetailActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BeInterestedUtils {

    /**
     * With popUpStatus not 1: chatStatus 1 opens the chat with no request, and chatStatus 2 sends
     * the request with eachOther true. Any other chatStatus, or popUpStatus 1, sends the request
     * with eachOther false, but only when likeStatus is not 1. Example: popUpStatus 1, chatStatus
     * 1, likeStatus 0 sends a one-way request and opens no chat. With likeStatus 1 in that case,
     * nothing happens.
     */
    public static void getUserCertStatus(Context context, int scene, int targetId, int likeStatus, int chatStatus, String userId, String userName, int popUpStatus) {
        RetrofitService.getUserCertStatus().subscribe(new Observer<UserCertStatusBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserCertStatusBean bean) {
                if (bean.getCode() == IRequestJavaApi.WEB_RESP_CODE_SUCCESS) {
                    // A success response with null data produces no action and no toast.
                    if (bean.getData() != null) {
                        if (bean.getData().getCertStatus() == 2){
                            if (popUpStatus != 1){
                                if (chatStatus == 1){
                                    ChatInfo chatInfo = new ChatInfo();
                                    // This builds the same one-to-one ChatInfo as
                                    // contactsBeInterested: type 1, an empty group type and the
                                    // other user's id and name.
                                    chatInfo.setType(1);
                                    chatInfo.setGroupType("");
                                    chatInfo.setId(userId);//单聊,具体的ID
                                    chatInfo.setChatName(userName);//会话名称
                                    // No FLAG_ACTIVITY_NEW_TASK is set, so context should be an
                                    // Activity; the dialog below also needs one to show.
                                    Intent intentChat = new Intent(context, GroupChatMessageDetailActivity.class);
                                    intentChat.putExtra("chatInfo", chatInfo);
                                    context.startActivity(intentChat);
                                } else if (chatStatus == 2){
                                    contactsBeInterested(context, scene, targetId, true, userId, userName);
                                } else {
                                    if (likeStatus != 1) {
                                        contactsBeInterested(context, scene, targetId, false, userId, userName);
                                    }
                                }
                            } else {
                                if (likeStatus != 1) {
                                    contactsBeInterested(context, scene, targetId, false, userId, userName);
                                }
                            }
                        } else {
                            // Both listeners capture this dialog and dismiss it; Yes opens the
                            // identity screen first.
                            CommonDialog dialog = new CommonDialog(context);
                            dialog.setMessage("您还没有通过身份认证，需身份认证通过后，才可表达你的意向哦！");
                            dialog.setNo("取消");
                            dialog.setYes("去认证身份");
                            dialog.setNoOnclickListener(new CommonDialog.onNoOnclickListener() {
                                @Override
                                public void onNoClick() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setYesOnclickListener(new CommonDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    Intent intent = new Intent(context, IdentityAuthActivity.class);
                                    context.startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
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

    /**
     * eachOther chooses the toast and whether the chat opens after a successful request.
     */
    public static void contactsBeInterested(Context context, int scene, int targetId, boolean eachOther, String userId, String userName){
        RetrofitService.contactsBeInterested(scene, targetId).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJavaDataBean bean) {
                if (bean.getCode() == IRequestJavaApi.WEB_RESP_CODE_SUCCESS) {
                    // When both sides are interested, the chat opens straight away with the same
                    // ChatInfo setup as above.
                    if (eachOther){
                        ToastUtils.showToast("已相互感兴趣，可在线交流");
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(1);
                        chatInfo.setGroupType("");
                        chatInfo.setId(userId);//单聊,具体的ID
                        chatInfo.setChatName(userName);//会话名称
                        Intent intentChat = new Intent(context, GroupChatMessageDetailActivity.class);
                        intentChat.putExtra("chatInfo", chatInfo);
                        context.startActivity(intentChat);
                    } else {
                        ToastUtils.showToast("已向对方表达意向，待对方对你感兴趣后就可在线交流");
                    }
                    // This is sent on every successful response, whether or not the chat opened.
                    BaseBroadcastUtils.sendBroadcast(context, 751);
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
