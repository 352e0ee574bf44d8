/*
 * Holds a single boxed chance id, so an unset id stays null rather than 0.
 */
package com.peltanix.science.bean;

public class RequestCancelChanceBean {
    private Integer chanceId;

    public Integer getChanceId() {
        return chanceId;
    }

    public void setChanceId(Integer chanceId) {
        this.chanceId = chanceId;
    }
}
