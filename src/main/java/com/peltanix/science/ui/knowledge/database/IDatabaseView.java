/*
 * Callback through which the presenter hands a delete reply back to the screen.
 */
package com.peltanix.science.ui.knowledge.database;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.module.IBaseView;

public interface IDatabaseView extends IBaseView {
    void deleteDatabase(CommonJavaDataBean bean);
}
