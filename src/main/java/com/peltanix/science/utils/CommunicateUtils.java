/*
 * Static helpers that turn a contact action into a server-side communication record and,
 * optionally, a one-to-one chat. getUserCertStatus fetches the user's certification status, and
 * only certStatus 2 lets it continue. With popUpStatus 1 it opens the invitation dialog; otherwise
 * it calls contactsCommunicate directly with a preset greeting chosen by scene.
 * contactsCommunicate posts the record and, on success, either opens the chat page (popUpStatus 0)
 * or shows a sent toast (popUpStatus 1). All results arrive in RxJava callbacks, so the passed
 * Context must still be able to show dialogs and start activities when the response comes back.
 */
package com.peltanix.science.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.peltanix.science.R;
import com.peltanix.science.base.BaseBroadcastUtils;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.UserCertStatusBean;
import com.peltanix.science.net.IRequestJavaApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.me.auth.IdentityAuthActivity;
import com.peltanix.science.ui.me.groupChat.GroupChatMessageDetailActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommunicateUtils {
    /**
     * 判断身份认证状态，未认证通过则弹窗提示去认证，
     * 认证通过则根据 popUpStatus 弹出合作邀请框或直接发送沟通记录
     */
    public static void getUserCertStatus(Context context, int scene, int targetId, int popUpStatus, String userId, String userName, int chatStatus) {

        // No scheduler is applied here, so the thread that runs onNext depends on how
        // RetrofitService builds the Observable; the dialogs and toasts below need it to be the
        // main thread.
        RetrofitService.getUserCertStatus()
                .subscribe(new Observer<UserCertStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserCertStatusBean bean) {
                        // A non-success code stops here and shows the server's message as a toast,
                        // whatever the certification data holds.
                        if (bean.getCode() == IRequestJavaApi.WEB_RESP_CODE_SUCCESS) {
                            // A success response with null data does nothing at all: no dialog and
                            // no toast.
                            if (bean.getData() != null)
                                if (bean.getData().getCertStatus() == 2) {
                                    // content is used only by the direct-send branch; the
                                    // invitation dialog fills in its own default text, which is
                                    // the same as the non-1 scene text here, whatever the scene.
                                    String content;
                                    // Scene 1 gets a greeting saying the sender is interested in
                                    // the posted job; any other scene gets a message offering the
                                    // recipient a suitable position.
                                    if (scene == 1) {
                                        content = "您好，您招聘的岗位我很感兴趣，希望可以和您进一步沟通，谢谢！";
                                    } else {
                                        content = "你好，我这里有一个职位很合适您，方便聊聊吗";
                                    }
                                    /**1 弹出合作邀请框，其他直接发送** */
                                    if (popUpStatus == 1) {
                                        // popUpStatus is passed on unchanged, so after
                                        // confirmation contactsCommunicate takes its popUpStatus 1
                                        // branch and only toasts instead of opening the chat.
                                        showCooperationInvitationDialog(context, scene, targetId, userId, userName, popUpStatus, chatStatus);
                                    } else {
                                        // Any popUpStatus other than 1 lands here, but
                                        // contactsCommunicate acts only on 0 or 1; for example, 2
                                        // sends the record and then shows nothing on success.
                                        contactsCommunicate(context, scene, targetId, content, userId, userName, popUpStatus, chatStatus);
                                    }


                                } else {
                                    /**未认证通过，提示去认证* */
                                    CommonDialog dialog = new CommonDialog(context);
                                    // Any certStatus other than 2 reaches this dialog, which
                                    // offers to cancel or to open IdentityAuthActivity.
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
                                            // Starts identity authentication from the same Context
                                            // that showed the dialog, then closes the dialog; a
                                            // non-Activity Context would need
                                            // FLAG_ACTIVITY_NEW_TASK to start it.
                                            Intent intent = new Intent(context, IdentityAuthActivity.class);
                                            context.startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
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
     * 沟通记录发送
     *
     * @param targetId     目标id
     * @param content      消息内容
     * @param popUpStatus  0 进入聊天页，1 提示合作邀请已发送
     * @param chatStatus   0 先发送消息再进入聊天页，其他直接进入聊天页
     */
    public static void contactsCommunicate(Context context, int scene, int targetId, String content, String userId, String userName, int popUpStatus, int chatStatus) {
        // Posts scene, targetId and content to the server; userId, userName and chatStatus are
        // used only after a success response, to message and open the chat.
        RetrofitService.contactsCommunicate(scene, targetId, content)
                .subscribe(new Observer<CommonJavaDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonJavaDataBean bean) {
                        if (bean.getCode() == IRequestJavaApi.WEB_RESP_CODE_SUCCESS) {

                            // Outcomes: popUpStatus 0 with chatStatus 0 broadcasts 752, sends
                            // content as a text to userId, then opens the chat; chatStatus other
                            // than 0 skips the broadcast and the message and only opens the chat;
                            // popUpStatus 1 broadcasts and toasts.
                            if (popUpStatus == 0) {
                                if (chatStatus == 0) {
                                    BaseBroadcastUtils.sendBroadcast(context, 752);
                                    // sendCTCMessage is asynchronous and its result is not
                                    // awaited, so the chat page opens before the message send
                                    // completes.
                                    sendCTCMessage(userId, content);
                                    // The ChatInfo built from userId and userName goes to
                                    // GroupChatMessageDetailActivity under the extra key chatInfo,
                                    // so the receiving page must read that same key.
                                    ChatInfo chatInfo = new ChatInfo();
                                    chatInfo.setType(1);
                                    chatInfo.setGroupType("");
                                    chatInfo.setId(userId);
                                    chatInfo.setChatName(userName);
                                    Intent intentChat = new Intent(context, GroupChatMessageDetailActivity.class);
                                    intentChat.putExtra("chatInfo", chatInfo);
                                    context.startActivity(intentChat);
                                } else {
                                    // Same ChatInfo and intent as above; this path only opens the
                                    // conversation, with no broadcast and no new message.
                                    ChatInfo chatInfo = new ChatInfo();
                                    chatInfo.setType(1);
                                    chatInfo.setGroupType("");
                                    chatInfo.setId(userId);
                                    chatInfo.setChatName(userName);
                                    Intent intentChat = new Intent(context, GroupChatMessageDetailActivity.class);
                                    intentChat.putExtra("chatInfo", chatInfo);
                                    context.startActivity(intentChat);
                                }
                            } else if (popUpStatus == 1) {
                                BaseBroadcastUtils.sendBroadcast(context, 752);
                                ToastUtils.showToast("合作邀请已发送");
                            }

                        } else if (bean.getCode() == 34002) {
                            CommonDialog dialog = new CommonDialog(context);
                            dialog.setMessage("您的沟通次数已达上限，发布机会后，每天可无限次沟通。");
                            dialog.setNo("取消");
                            dialog.setYes("去发布机会");
                            dialog.setNoOnclickListener(new CommonDialog.onNoOnclickListener() {
                                @Override
                                public void onNoClick() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setYesOnclickListener(new CommonDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    CertStatusUtils.getUserCertStatus(context, 6);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            // Any other failing code just shows the server's message.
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
     * 填写合作需求的弹框，确认后发送沟通记录
     *
     * @param context
     * @param scene
     * @param targetId
     * @param popUpStatus
     */
    public static void showCooperationInvitationDialog(Context context, int scene, int targetId, String userId, String userName, int popUpStatus, int chatStatus) {
        ApplyFriendsDialog applyFriendsDialog = new ApplyFriendsDialog(context);
        applyFriendsDialog.setTitle("发送合作邀请");
        applyFriendsDialog.setMessage("请简单描述你的合作需求");
        // show() comes first because a Dialog's onCreate, where its content is usually set, runs
        // during the first show(); looking up et_apply_info relies on that layout being in place.
        applyFriendsDialog.show();

        EditText editText = applyFriendsDialog.findViewById(R.id.et_apply_info);
        // Prefills the default invitation text; the user may edit it, and the trimmed text is what
        // gets sent, so clearing the field sends an empty content string.
        editText.setText("你好，我这里有一个职位很合适您，方便聊聊吗");
        applyFriendsDialog.setNoOnclickListener(applyFriendsDialog::dismiss);
        // Confirm sends with whatever popUpStatus and chatStatus the caller passed, then closes
        // the dialog at once without waiting for the server reply.
        applyFriendsDialog.setYesOnclickListener(() -> {
            contactsCommunicate(context, scene, targetId, editText.getText().toString().trim(), userId, userName, popUpStatus, chatStatus);
            applyFriendsDialog.dismiss();
        });
    }

    /***
     * 发送单聊文本消息
     * @param targetId 目标id
     * @param content 消息内容
     */
    public static void sendCTCMessage(String targetId, String content) {
        // Sends content as a one-to-one text message to targetId through V2TIMManager; callers
        // pass a userId here, and both callbacks are empty, so neither success nor failure
        // produces any visible effect.
        V2TIMManager.getInstance().sendC2CTextMessage(content, targetId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }


}
