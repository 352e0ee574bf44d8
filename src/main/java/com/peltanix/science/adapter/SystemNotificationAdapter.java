/*
 * Binds system-notification rows, choosing which parts of each row to show from the item's target
 * type and, for the two live target types, from its sub-type. Meeting items (target type 2) have
 * their content parsed as JSON by operateMessage, which fills the time range, the initiator and
 * the title. Live items go through operateLiveMessage, which reads only the title field. Plain
 * messages show the raw content string. The title and creation time are set after the branch for
 * every row.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.SysNotificationBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系統通知列表
 */
public class SystemNotificationAdapter extends BaseQuickAdapter<SysNotificationBean.DataBean.ItemsBean, BaseViewHolder> {
    private final Context mContext;

    public SystemNotificationAdapter(Context context) {
        super(R.layout.item_system_notification_list);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SysNotificationBean.DataBean.ItemsBean item) {
        // Both the content block and the meeting time/initiator line are shown, and all of their
        // text comes from the parsed JSON.
        if (item.getTargetType() == 2) {//会议和会诊
            helper.setGone(R.id.ll_content, false);
            helper.setGone(R.id.linear_meeting_time_initiator, false);
            operateMessage(helper, item.getContent());
        } else if (item.getTargetType() == 3) {//直播
            //视频直播 图文展示
            if ((item.getType() == 4) || (item.getType() == 7) || (item.getType() == 8) || (item.getType() == 9)) {
                // Sub-types 4, 7, 8 and 9 show the content text but hide the meeting line, because
                // a live item has no time range or initiator to display.
                helper.setGone(R.id.ll_content, false);
                helper.setGone(R.id.tv_content, false);
                helper.setGone(R.id.linear_meeting_time_initiator, true);
            } else if ((item.getType() == 5) || (item.getType() == 6)) {
                helper.setGone(R.id.ll_content, true);
            }

            // An empty content string skips parsing and clears tv_content.
            if (!TextUtils.isEmpty(item.getContent())) {
                operateLiveMessage(helper, item.getContent());
            } else {
                helper.setText(R.id.tv_content, "");
            }
        } else if (item.getTargetType() == 4) {//语音直播
            // Voice live follows the same rules as video live. Sub-types 11, 14, 15 and 16 show
            // the content text, and 12 and 13 hide the whole block.
            if ((item.getType() == 11) || (item.getType() == 14) || (item.getType() == 15) || (item.getType() == 16)) {
                helper.setGone(R.id.ll_content, false);
                helper.setGone(R.id.tv_content, false);
                helper.setGone(R.id.linear_meeting_time_initiator, true);
            } else if ((item.getType() == 12) || (item.getType() == 13)) {
                helper.setGone(R.id.ll_content, true);
            }

            if (!TextUtils.isEmpty(item.getContent())) {
                operateLiveMessage(helper, item.getContent());
            } else {
                helper.setText(R.id.tv_content, "");
            }
        } else if (item.getTargetType() == 1) {//普通消息
            // Plain messages show the content string as it is, without JSON parsing. An empty
            // string hides the whole content block rather than only clearing the text.
            if (!TextUtils.isEmpty(item.getContent())) {
                helper.setGone(R.id.ll_content, false);
                helper.setGone(R.id.tv_content, false);
                helper.setGone(R.id.linear_meeting_time_initiator, true);
                helper.setText(R.id.tv_content, item.getContent());
            } else {
                helper.setGone(R.id.ll_content, true);
            }
        }
        // These are set for every target type, including values that none of the branches above
        // match.
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());

    }

    /**
     * Missing fields fall back to optInt's 0 and optString's empty string, so a partial object
     * still renders. Malformed JSON prints the stack trace and leaves the three views as they
     * were.
     */
    private void operateMessage(BaseViewHolder helper, String contentBean) {
        try {
            JSONObject jsonObject = new JSONObject(contentBean);
            int endTime = jsonObject.optInt("endTime");
            String realName = jsonObject.optString("realName");
            int startTime = jsonObject.optInt("startTime");
            String title = jsonObject.optString("title");
            // Times arrive in seconds and are scaled to milliseconds. The day part and the start
            // clock time both come from startTime, so only the end's clock time is shown. With
            // startTime 3600 and endTime 7200, the two clock times are one hour apart.
            helper.setText(R.id.tv_meeting_time, TimeUtils.millis2String(startTime * 1000L, "MM月dd日") + " " + TimeUtils.millis2String(startTime * 1000L, "HH:mm") + "-" + TimeUtils.millis2String(endTime * 1000L, "HH:mm"));
            helper.setText(R.id.tv_meeting_initiator, "发起人: " + realName);
            helper.setText(R.id.tv_content, title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Live content is JSON as well, but only its title field is used, and it is written to
     * tv_content.
     */
    private void operateLiveMessage(BaseViewHolder helper, String contentBean) {
        try {
            JSONObject jsonObject = new JSONObject(contentBean);
            String title = jsonObject.optString("title");
            helper.setText(R.id.tv_content, title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
