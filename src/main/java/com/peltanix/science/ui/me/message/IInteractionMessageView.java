/*
 * Callbacks through which the presenter returns follow, unfollow and parent-comment replies to the
 * interaction message screen.
 */
package com.peltanix.science.ui.me.message;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.ParentCommentInfoBean;
import com.peltanix.science.module.IBaseView;

public interface IInteractionMessageView extends IBaseView {

    void follow(FollowBean bean);

    void unFollow(CommonDataBean bean);

    void getParentCommentInfo(ParentCommentInfoBean bean);
}
