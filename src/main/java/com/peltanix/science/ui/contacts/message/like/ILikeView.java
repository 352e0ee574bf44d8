/*
 * Callback through which the presenter hands back the server's reply to a like-communicate
 * request.
 */
package com.peltanix.science.ui.contacts.message.like;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.module.IBaseView;

public interface ILikeView extends IBaseView {
    void contactsLikeCommunicate(CommonJavaDataBean bean);
}
