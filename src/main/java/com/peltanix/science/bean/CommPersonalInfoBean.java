/*
 * Holds the fields shown for one person: a head string, a name, extra display text and two int
 * states. Unlike the response beans, it can be built directly through its five-argument
 * constructor as well as through setters.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class CommPersonalInfoBean implements Serializable {
    private int virtualState;
    private int certStatus;
    private String head;
    /**
     * This is typed as CharSequence rather than String, so it can hold any text implementation,
     * such as styled text, and callers that need a String must call toString.
     */
    private CharSequence name;
    private CharSequence showInfo;

    public CommPersonalInfoBean() {
    }

    /**
     * The parameter order differs from the field order, with certStatus before virtualState, so
     * swapping the two int arguments still compiles but stores each value in the wrong field.
     */
    public CommPersonalInfoBean(String head, CharSequence name, CharSequence showInfo, int certStatus, int virtualState) {
        this.head = head;
        this.name = name;
        this.showInfo = showInfo;
        this.certStatus = certStatus;
        this.virtualState = virtualState;
    }

    public int getVirtualState() {
        return virtualState;
    }

    public void setVirtualState(int virtualState) {
        this.virtualState = virtualState;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public CharSequence getName() {
        return name;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }

    public CharSequence getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(CharSequence showInfo) {
        this.showInfo = showInfo;
    }
}
