/*
 * Models a list of interaction messages: the outer bean holds a code and a DataBean whose items
 * are ItemsBean entries. Each entry names the user who caused the event through an
 * EventUserInfoBean, plus a type, createTime, content text and two target ids. ItemsBean
 * implements MultiItemEntity, so a multi-type adapter from the same library calls getItemType to
 * pick a row layout for each entry. All nested types are static and Serializable, which the outer
 * bean needs in order to serialize as a whole.
 */
package com.peltanix.science.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class InteractionMessageBean implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable, MultiItemEntity {
            private EventUserInfoBean eventUserInfo;
            /**
             * type and itemType are separate fields: the adapter reads only itemType through
             * getItemType, so setting type alone does not change which layout an entry gets.
             */
            private int type;
            private String createTime;
            private String content;
            private int itemType;
            /**
             * Both target ids are Strings and may be null independently; nothing here requires one
             * when the other is set.
             */
            private String targetId;
            private String targetJoinId;

            public EventUserInfoBean getEventUserInfo() {
                return eventUserInfo;
            }

            public void setEventUserInfo(EventUserInfoBean eventUserInfo) {
                this.eventUserInfo = eventUserInfo;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Returns the stored itemType, which defaults to 0 when never set, so every such entry
             * maps to the adapter's view type 0.
             */
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getTargetId() {
                return targetId;
            }

            public void setTargetId(String targetId) {
                this.targetId = targetId;
            }

            public String getTargetJoinId() {
                return targetJoinId;
            }

            public void setTargetJoinId(String targetJoinId) {
                this.targetJoinId = targetJoinId;
            }

            public static class EventUserInfoBean implements Serializable {
                /**
                 * followStatus is a plain int with no allowed range enforced here.
                 */
                private int followStatus;
                private String userId;
                private String avatar;
                private String realName;

                public int getFollowStatus() {
                    return followStatus;
                }

                public void setFollowStatus(int followStatus) {
                    this.followStatus = followStatus;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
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
            }
        }
    }
}
