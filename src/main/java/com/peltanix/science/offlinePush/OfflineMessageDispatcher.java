package com.peltanix.science.offlinePush;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.peltanix.science.meeting.impl.base.TRTCLogger;
import com.peltanix.science.utils.BrandUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * Reads the chat an IM offline push names out of the intent a notification tap delivers: the
 * vendor puts the push's "ext" ({"entity": {...}}) where its SDK does.
 */
public class OfflineMessageDispatcher {

    private static final String TAG = OfflineMessageDispatcher.class.getSimpleName();

    /**
     * @return the OfflineMessageBean of the push, or null when the intent came from no push
     */
    public static Object parseOfflineMessage(Intent intent) {
        // A launch without extras cannot carry push data.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return null;
        }
        String ext = null;
        // Each vendor delivers "ext" its own way. vivo's receiver keeps it, Xiaomi wraps it in a
        // MiPushMessage under "key_message", and the others put it in a plain "ext" extra.
        if (BrandUtil.isBrandViVo()) {
            ext = ViVoPushMessageReceiver.getParams();
        } else if (BrandUtil.isBrandXiaoMi()) {
            Object message = bundle.getSerializable("key_message");
            if (message instanceof MiPushMessage) {
                ext = ((MiPushMessage) message).getExtra().get("ext");
            }
        } else {
            ext = bundle.getString("ext");
        }
        if (ext == null || ext.isEmpty()) {
            return null;
        }
        try {
            Gson gson = new Gson();
            OfflineMessageContainerBean container = gson.fromJson(ext, OfflineMessageContainerBean.class);
            if (container == null || container.entity == null) {
                return null;
            }
            // entity is written back to JSON and parsed again, so it is read as OfflineMessageBean
            // whatever type the container gives it.
            OfflineMessageBean bean = gson.fromJson(gson.toJson(container.entity), OfflineMessageBean.class);
            // A bean without a sender names no chat, so it counts as no push.
            return bean == null || bean.sender == null || bean.sender.isEmpty() ? null : bean;
        } catch (Exception e) {
            TRTCLogger.e(TAG, "parseOfflineMessage: " + e.getMessage());
            return null;
        }
    }
}
