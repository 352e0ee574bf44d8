/*
 * Holds a code and a list of classifications, each an id and a name. Each entry also implements
 * the picker library's IPickerViewData, so a list of them can be handed straight to a picker as
 * its options.
 */
package com.peltanix.science.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class RecommendClassifyBean implements Serializable {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable, IPickerViewData {
        private String classifyName;
        private int classifyId;

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public int getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(int classifyId) {
            this.classifyId = classifyId;
        }

        /**
         * The picker shows this text for the entry. It returns classifyName unchanged, so a null
         * name gives null text. classifyId is not part of the text, so the id of a picked row has
         * to be read from the DataBean at that position.
         */
        @Override
        public String getPickerViewText() {
            return classifyName;
        }
    }
}
