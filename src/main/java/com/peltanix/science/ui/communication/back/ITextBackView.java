/*
 * Callback contract through which a presenter hands a fetched text-replay response to its view.
 */
package com.peltanix.science.ui.communication.back;

import com.peltanix.science.bean.TextBackBean;
import com.peltanix.science.module.IBaseView;

public interface ITextBackView extends IBaseView {

    void getTextBack(TextBackBean textBackBean);
}
