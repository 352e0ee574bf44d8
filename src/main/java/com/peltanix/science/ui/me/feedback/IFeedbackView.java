/*
 * Callback the presenter uses to hand a feedback submission's response to the screen.
 */
package com.peltanix.science.ui.me.feedback;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.module.IBaseView;

public interface IFeedbackView extends IBaseView {
    void submitFeedback(CommonDataBean data);
}
