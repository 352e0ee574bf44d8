/*
 * Carries an audit id and the approve-or-reject operation code to apply to it. Both are ints that
 * default to 0.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class VerifyFriendsRequestBean implements Serializable {
    /**
     * 审核操作：通过或拒绝
     */
    private int applyOpt;
    /**
     * Identifies the pending item that the applyOpt operation is applied to.
     */
    private int auditId;

    public int getApplyOpt() {
        return applyOpt;
    }

    public void setApplyOpt(int applyOpt) {
        this.applyOpt = applyOpt;
    }

    public int getAuditId() {
        return auditId;
    }

    public void setAuditId(int auditId) {
        this.auditId = auditId;
    }
}
