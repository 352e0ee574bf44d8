/*
 * Contract through which the detail presenter hands a loaded letter response to its screen.
 */
package com.peltanix.science.ui.letter;

import com.peltanix.science.bean.PrivateLetterDetailBean;
import com.peltanix.science.module.IBaseView;

public interface IPersonalLetterDetailView extends IBaseView {
    void loadDetail(PrivateLetterDetailBean bean);
}
