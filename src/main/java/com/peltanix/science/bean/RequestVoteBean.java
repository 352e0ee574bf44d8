/*
 * Serializable holder for the id of one vote option; as an Integer it is null when unset.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class RequestVoteBean implements Serializable {

    private Integer voteOptionId; // 投票项ID

    public Integer getVoteOptionId() {
        return voteOptionId;
    }

    public void setVoteOptionId(Integer voteOptionId) {
        this.voteOptionId = voteOptionId;
    }
}
