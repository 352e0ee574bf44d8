/*
 * Pairs a talent id with an onoff switch value. Both are boxed Integers, so an unset switch reads
 * null and not 0.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class RequestResumeSwitchBean implements Serializable {

    private Integer talentId;
    private Integer onoff;

    public Integer getOnoff() {
        return onoff;
    }

    public void setOnoff(Integer onoff) {
        this.onoff = onoff;
    }

    public Integer getTalentId() {
        return talentId;
    }

    public void setTalentId(Integer talentId) {
        this.talentId = talentId;
    }
}
