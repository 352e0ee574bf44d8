/*
 * Declares the callbacks a circle list screen receives, each taking one result bean: circle
 * detail, liking a subject, share link, live status, entering a live room by number, following or
 * unfollowing the club, and deleting a subject.
 */
package com.peltanix.science.ui.circle;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CircleDetailBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.module.IBaseView;

public interface ICirclelListView extends IBaseView {
    void getCircleDetail(CircleDetailBean bean);
    void likesTheme(LikesBean bean);
    void getShareUrl(ArticleShareBean bean);
    void getLiveStatus(LiveStatusBean bean);
    void enterRoomByLiveNumber(EnterLivingBean bean);
    void followClub(CommonDataBean bean);
    void unFollowClub(CommonDataBean bean);
    void deleteTheme(CommonJavaDataBean bean);

}
