/*
 * Holds one page of article comments, with no response code, only data. Each top-level comment
 * carries like state, an isMine value, its author, text, time, a reply count, a list of child
 * replies and a replied-to user. Each child reply carries only its author, its replied-to user and
 * its text. The nested user types reuse two names at two levels, CommentUserInfoBean and
 * ReplyUserInfoBean. Java resolves each use to the innermost one in scope, so top-level and child
 * objects hold different types that cannot be assigned to each other.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class ArticleCommenntListBean implements Serializable {
    /**
     * The only field: unlike most response beans in this package, there is no code or message
     * field to read.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * isLike and likeCount are separate fields, and nothing here adjusts the count when the
         * flag changes, so a caller toggling a like must update both.
         */
        private int isLike;
        private int likeCount;
        private int id;
        private int isMine;
        /**
         * Refers to DataBean.CommentUserInfoBean, the fuller type with avatar and certStatus, not
         * the child reply's type of the same name.
         */
        private CommentUserInfoBean commentUserInfo;
        private String content;
        /**
         * Kept as the string given; no parsing or time-zone handling happens here.
         */
        private String createTime;
        /**
         * Kept apart from childList and never derived from it; for example, a replyCount of 5 can
         * sit beside a two-item childList.
         */
        private int replyCount;
        private List<ChildListBean> childList;
        /**
         * Resolves to DataBean.ReplyUserInfoBean, since the child class's own type of that name is
         * not in scope here.
         */
        private ReplyUserInfoBean replyUserInfo;

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsMine() {
            return isMine;
        }

        public void setIsMine(int isMine) {
            this.isMine = isMine;
        }

        public CommentUserInfoBean getCommentUserInfo() {
            return commentUserInfo;
        }

        public void setCommentUserInfo(CommentUserInfoBean commentUserInfo) {
            this.commentUserInfo = commentUserInfo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        /**
         * Returns the stored list itself, not a copy, so edits made through it change this
         * comment.
         */
        public List<ChildListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<ChildListBean> childList) {
            this.childList = childList;
        }

        public ReplyUserInfoBean getReplyUserInfo() {
            return replyUserInfo;
        }

        public void setReplyUserInfo(ReplyUserInfoBean replyUserInfo) {
            this.replyUserInfo = replyUserInfo;
        }

        /**
         * Top-level author: the only user type in this file with avatar and certStatus.
         */
        public static class CommentUserInfoBean implements Serializable {
            private int virtualStatus;
            private String userId;
            private String realName;
            private String avatar;
            private int certStatus;

            public int getVirtualStatus() {
                return virtualStatus;
            }

            public void setVirtualStatus(int virtualStatus) {
                this.virtualStatus = virtualStatus;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getCertStatus() {
                return certStatus;
            }

            public void setCertStatus(int certStatus) {
                this.certStatus = certStatus;
            }
        }

        /**
         * A nested reply, so a child carries no id, like state or time of its own.
         */
        public static class ChildListBean implements Serializable {
            /**
             * Inside this class, both field types resolve to the nested classes below, which
             * shadow DataBean's types of the same names.
             */
            private ReplyUserInfoBean replyUserInfo;
            private CommentUserInfoBean commentUserInfo;
            private String content;

            public ReplyUserInfoBean getReplyUserInfo() {
                return replyUserInfo;
            }

            public void setReplyUserInfo(ReplyUserInfoBean replyUserInfo) {
                this.replyUserInfo = replyUserInfo;
            }

            public CommentUserInfoBean getCommentUserInfo() {
                return commentUserInfo;
            }

            public void setCommentUserInfo(CommentUserInfoBean commentUserInfo) {
                this.commentUserInfo = commentUserInfo;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Holds only realName, virtualStatus and userId. Copying from a top-level
             * CommentUserInfoBean means setting these three fields one by one, since the types
             * differ.
             */
            public static class CommentUserInfoBean implements Serializable {
                private String realName;
                private int virtualStatus;
                private String userId;

                public String getRealName() {
                    return realName;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public int getVirtualStatus() {
                    return virtualStatus;
                }

                public void setVirtualStatus(int virtualStatus) {
                    this.virtualStatus = virtualStatus;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }
            }

            /**
             * Has the same three fields as DataBean.ReplyUserInfoBean, yet it is a distinct type,
             * so an instance of one cannot be assigned to a field of the other.
             */
            public static class ReplyUserInfoBean implements Serializable {
                private String realName;
                private int virtualStatus;
                private String userId;

                public String getRealName() {
                    return realName;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public int getVirtualStatus() {
                    return virtualStatus;
                }

                public void setVirtualStatus(int virtualStatus) {
                    this.virtualStatus = virtualStatus;
                }

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }
            }
        }

        /**
         * Replied-to user of a top-level comment; it holds no avatar.
         */
        public static class ReplyUserInfoBean implements Serializable {
            private String realName;
            private int virtualStatus;
            private String userId;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public int getVirtualStatus() {
                return virtualStatus;
            }

            public void setVirtualStatus(int virtualStatus) {
                this.virtualStatus = virtualStatus;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
