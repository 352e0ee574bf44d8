/*
 * Carries tag ids as a String array together with a tag-type code and a talent id. The boxed
 * Integer fields stay null when unset.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class RequestCommonTagsBean implements Serializable {

    /**
     * The setter and getter store and return this array reference unchanged, so later changes to
     * the caller's array show up here.
     */
    private String[] tagIds;
    private Integer tagsType;
    private Integer talentId;

    public String[] getTagIds() {
        return tagIds;
    }

    public void setTagIds(String[] tagIds) {
        this.tagIds = tagIds;
    }

    public Integer getTagsType() {
        return tagsType;
    }

    public void setTagsType(Integer tagsType) {
        this.tagsType = tagsType;
    }

    public Integer getTalentId() {
        return talentId;
    }

    public void setTalentId(Integer talentId) {
        this.talentId = talentId;
    }
}
