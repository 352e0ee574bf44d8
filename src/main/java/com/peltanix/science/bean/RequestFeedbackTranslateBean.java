/*
 * Serializable holder for one translation id as a String, which is null until set.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class RequestFeedbackTranslateBean implements Serializable {

    private String translateId;

    public String getTranslateId() {
        return translateId;
    }

    public void setTranslateId(String translateId) {
        this.translateId = translateId;
    }
}
