/*
 * Contract the letter-sending presenter calls with the server's reply to a send.
 */
package com.peltanix.science.ui.letter;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.module.IBaseView;

public interface ICreatePersonalLetterView extends IBaseView {
    void sendMessage(CommonDataBean bean);
}
