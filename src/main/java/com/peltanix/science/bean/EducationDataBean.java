/*
 * Holds a code and a list of education entries, each with an id and a name. The entries implement
 * the picker library's IPickerViewData, so a list from getData can be handed to a picker that
 * labels each row with getPickerViewText.
 */
package com.peltanix.science.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class EducationDataBean implements Serializable {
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
        private int educationId;
        private String educationName;

        public int getEducationId() {
            return educationId;
        }

        public void setEducationId(int educationId) {
            this.educationId = educationId;
        }

        public String getEducationName() {
            return educationName;
        }

        public void setEducationName(String educationName) {
            this.educationName = educationName;
        }

        /**
         * Returns the name as the row label; the id is not shown, and a null educationName yields
         * a null label.
         */
        @Override
        public String getPickerViewText() {
            return educationName;
        }
    }
}
