/*
 * Declares the two callbacks through which the talent detail presenter hands a detail response or
 * a share-URL response to its screen.
 */
package com.peltanix.science.ui.contacts.talents;

import com.peltanix.science.bean.CommonShareUrlBean;
import com.peltanix.science.bean.TalentsDetailBean;
import com.peltanix.science.module.IBaseView;

public interface ITalentsDetailView extends IBaseView {
    void getTalentsDetail(TalentsDetailBean talentsDetailBean);
    void getShareTalentsUrl(CommonShareUrlBean data);
}
