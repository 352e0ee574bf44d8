/*
 * Opens the screen that a tapped offline push notification points to. At first launch and on each
 * new intent, refreshLinkInfo takes the extension string from a brand-specific source: the value
 * ViVoPushMessageReceiver stored, or the intent extras in each vendor's layout. It passes that
 * string to operateRawValue, which parses it as JSON, starts a meeting detail, system notification
 * or chat screen, and then finishes. Both entry points also record a start event through
 * BuriedPointUtils.
 */
package com.peltanix.science.offlinePush;

import android.content.Intent;
import android.os.Bundle;

import com.peltanix.science.R;
import com.peltanix.science.bean.RequestBuriedPointStartBean;
import com.peltanix.science.meeting.impl.base.TRTCLogger;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.ui.me.groupChat.GroupChatMessageDetailActivity;
import com.peltanix.science.ui.me.notification.SystemNotificationActivity;
import com.peltanix.science.ui.meeting.detail.CommonNoStartMeetingDetailActivity;
import com.peltanix.science.utils.BrandUtil;
import com.peltanix.science.utils.BuriedPointUtils;
import com.tencent.mm.opensdk.utils.Log;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflinePushActivity extends BaseActivity<IBasePresenter> {

    private static final String TAG = OfflinePushActivity.class.getSimpleName();


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_deep_link;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        refreshLinkInfo(getIntent());

        //启动应用（冷启动）
        RequestBuriedPointStartBean.EventInfoBean eventInfoBean = new RequestBuriedPointStartBean.EventInfoBean(2, 0);
        BuriedPointUtils.buriedPointStart(getBaseContext(), eventInfoBean);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when this activity instance is reused. getIntent would still return the first
        // intent, so routing the new one here lets a second notification tap open its own target.
        refreshLinkInfo(intent);

        //启动应用（热启动）
        RequestBuriedPointStartBean.EventInfoBean eventInfoBean = new RequestBuriedPointStartBean.EventInfoBean(2, 0);
        BuriedPointUtils.buriedPointStart(getBaseContext(), eventInfoBean);

    }

    private void refreshLinkInfo(Intent intent) {
        TRTCLogger.i(TAG,"intent" + intent);
        // The ViVo branch ignores the intent and reads what ViVoPushMessageReceiver captured on
        // click. getParams also clears that value, so a second read without a new click gets an
        // empty string, which fails to parse and is only logged.
        if (BrandUtil.isBrandViVo()) {
            String extContent = ViVoPushMessageReceiver.getParams();
            operateRawValue(extContent);
        } else {
            final Bundle bundle = intent.getExtras();
            TRTCLogger.i(TAG,"bundle: " + bundle + " intent: " + intent);
            if (BrandUtil.isBrandXiaoMi()) {
                // XiaoMi delivers a serialized MiPushMessage under "key_message", and the payload
                // sits in its extra map under "ext".
                MiPushMessage miPushMessage = (MiPushMessage) bundle.getSerializable("key_message");
                Map<String, String> extra = miPushMessage.getExtra();
                String extContent = extra.get("ext");
                operateRawValue(extContent);
            } else if (BrandUtil.isBrandHuawei()) {
                Log.d("123123", bundle.toString());
                String extContent = bundle.getString("ext");
                Log.d("123123", extContent);
                operateRawValue(extContent);
            } else if (BrandUtil.isBrandOppo()) {
                // Oppo extras have no fixed key here, so the string value of every extra is tried
                // as a payload. Null values return early in operateRawValue, and each value that
                // parses as JSON is routed.
                Set<String> set = bundle.keySet();
                if (set != null) {
                    for (String key : set) {
                        String value = bundle.getString(key);
                        operateRawValue(value);
                    }
                }
            }
        }
    }

    /**
     * A "data" object selects by targetType: 2 opens meeting targetId with isCreator 0, and
     * anything else opens the system notification list. Only without "data" is "entity" consulted.
     * Any successful parse ends in finish(). A JSONException is only printed and leaves the
     * activity open.
     */
    private void operateRawValue(String message) {
        if (message == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(message);
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                // optInt gives 0 for a missing key, so a payload without targetType goes to the
                // system notification branch. For example, {"data":{"targetType":2,"targetId":15}}
                // opens meeting 15.
                int targetType = data.optInt("targetType");  //目标类型
                int targetId = data.optInt("targetId");  //目标id
                if(targetType == 2){
                    Bundle bundle = new Bundle();
                    bundle.putInt("meeting_id", targetId);
                    bundle.putInt("isCreator", 0);
                    startIntent(CommonNoStartMeetingDetailActivity.class, bundle);
                } else {
                    startIntent(SystemNotificationActivity.class);
                }

            }else {
                // A payload that has neither "data" nor "entity" opens no chat.
                JSONObject entity = jsonObject.optJSONObject("entity");

                if (entity != null) {
                    ChatInfo chatInfo = new ChatInfo();
                    // The chat is opened as type 1 with an empty group type; optString turns a
                    // missing sender or nickname into an empty string.
                    chatInfo.setType(1);
                    chatInfo.setGroupType("");
                    chatInfo.setId(entity.optString("sender"));//设置聊天对方用户 id
                    chatInfo.setChatName(entity.optString("nickname"));//设置聊天对方的昵称
                    Intent intentChat = new Intent(this, GroupChatMessageDetailActivity.class);

                    intentChat.putExtra("chatInfo", chatInfo);
                    startActivity(intentChat);
                }
            }
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
