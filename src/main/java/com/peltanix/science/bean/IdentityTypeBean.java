/*
 * Holds an int code, a message and a list of identity types, each pairing an int identityTypeId
 * with an identityTypeName. DataBean implements the picker library's IPickerViewData, so a list of
 * them can be handed to a wheel picker, which shows the text from getPickerViewText.
 */
package com.peltanix.science.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class IdentityTypeBean implements Serializable {
    private int code;
    private List<DataBean> data;
    private String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Serializable, IPickerViewData {
        private int identityTypeId;
        private String identityTypeName;

        public int getIdentityTypeId() {
            return identityTypeId;
        }

        public void setIdentityTypeId(int identityTypeId) {
            this.identityTypeId = identityTypeId;
        }

        public String getIdentityTypeName() {
            return identityTypeName;
        }

        public void setIdentityTypeName(String identityTypeName) {
            this.identityTypeName = identityTypeName;
        }

        /**
         * Returns the name field itself, so a type with a null name yields null as its picker
         * text. Renaming a type changes what is shown while its id stays the same.
         */
        @Override
        public String getPickerViewText() {
            return identityTypeName;
        }
    }
}
