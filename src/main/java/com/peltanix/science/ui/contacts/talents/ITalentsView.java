/*
 * Declares the callbacks a talents screen implements to receive server responses: a talent list, a
 * member status, a saved filter result, a boolean result, filter tag counts and a filter list.
 * Each method takes one response bean, and it extends IBaseView so the base view operations are
 * available too.
 */
package com.peltanix.science.ui.contacts.talents;

import com.peltanix.science.bean.CommonBooleanBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.CountTalentTagsFilterNumBean;
import com.peltanix.science.bean.TalentFilterListBean;
import com.peltanix.science.bean.TalentsListBean;
import com.peltanix.science.bean.UserMemberStatusBean;
import com.peltanix.science.module.IBaseView;

public interface ITalentsView extends IBaseView {
    void getTalentsList(TalentsListBean talentsListBean);
    void getUserMemberStatus(UserMemberStatusBean talentsListBean);

    void saveTalentFilter(CommonJavaDataBean data);
    void readTalent(CommonBooleanBean data);
    void countTalentTagsFilterNum(CountTalentTagsFilterNumBean data);
    void getTalentFilterList(TalentFilterListBean data);
}
