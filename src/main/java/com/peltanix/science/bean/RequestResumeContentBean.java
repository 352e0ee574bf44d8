/*
 * Sends a text content value for a talent together with a type code. All three fields are boxed or
 * String types, so each one stays null until it is set.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class RequestResumeContentBean implements Serializable {

    private Integer talentId;
    private String content;
    /**
     * A boxed code that is separate from the content, and nothing here checks that the two match.
     */
    private Integer type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getTalentId() {
        return talentId;
    }

    public void setTalentId(Integer talentId) {
        this.talentId = talentId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
