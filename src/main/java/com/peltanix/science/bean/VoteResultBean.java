/*
 * Response holder for a vote result: a code, a message and a data object carrying a list of
 * options. Each option has a name, a precision string, an int id and an int isMine marker. All
 * levels implement Serializable, so the result can be written as one object graph.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class VoteResultBean implements Serializable {
    private int code;
    private DataBean data;
    private String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until set. For the bean to serialize, the list passed in must itself be
         * Serializable, as ArrayList is; the List type alone does not guarantee it.
         */
        private List<VoteResultBean.DataBean.OptionListBean> optionList;

        public List<VoteResultBean.DataBean.OptionListBean> getOptionList() {
            // Returns the stored list itself, so a caller that adds or removes options changes
            // this bean's state.
            return optionList;
        }

        public void setOptionList(List<VoteResultBean.DataBean.OptionListBean> optionList) {
            this.optionList = optionList;
        }

        public static class OptionListBean implements Serializable {
            private String optionName;
            /**
             * Kept as a String, so any arithmetic or comparison on it needs parsing first.
             */
            private String precision;
            private int optionId;
            /**
             * An int rather than a boolean; it reads 0 when never set.
             */
            private int isMine;

            public String getOptionName() {
                return optionName;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public String getPrecision() {
                return precision;
            }

            public void setPrecision(String precision) {
                this.precision = precision;
            }

            public int getOptionId() {
                return optionId;
            }

            public void setOptionId(int optionId) {
                this.optionId = optionId;
            }

            public int getIsMine() {
                return isMine;
            }

            public void setIsMine(int isMine) {
                this.isMine = isMine;
            }
        }
    }
}
