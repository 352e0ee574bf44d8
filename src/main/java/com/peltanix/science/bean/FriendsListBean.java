/*
 * Holds a list of friend entries, each a DataBean carrying friendId, avatar, realName, certStatus
 * and showInfo. DataBean extends BaseIndexPinyinBean, so the index library can group entries by
 * the string its getTarget returns. Both levels implement Serializable, so the whole list can pass
 * through Java serialization.
 */
package com.peltanix.science.bean;

import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.List;

public class FriendsListBean implements Serializable {
    /**
     * Stored and returned by reference with no copy and no null check, so edits made through
     * getData change this bean's own list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends BaseIndexPinyinBean implements Serializable {
        private int friendId;
        private String avatar;
        private String realName;
        private int certStatus;
        private String showInfo;

        public int getFriendId() {
            return friendId;
        }

        public void setFriendId(int friendId) {
            this.friendId = friendId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getCertStatus() {
            return certStatus;
        }

        public void setCertStatus(int certStatus) {
            this.certStatus = certStatus;
        }

        public String getShowInfo() {
            return showInfo;
        }

        public void setShowInfo(String showInfo) {
            this.showInfo = showInfo;
        }

        /** Indexed by the friend's name. */
        @Override
        public String getTarget() {
            return realName;
        }
    }
}
