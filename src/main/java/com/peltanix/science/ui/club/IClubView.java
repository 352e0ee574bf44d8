/*
 * Callbacks a presenter uses to hand club screens the responses for joined-club lists, post likes,
 * share links, pinned posts and club activities, each as its own response bean.
 */
package com.peltanix.science.ui.club;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.ClubActivityListBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.MyJoinClubListBean;
import com.peltanix.science.bean.TopPostBean;
import com.peltanix.science.module.IBaseView;

public interface IClubView extends IBaseView {
    void getUserClubListForSwiper(MyJoinClubListBean bean);
    void likesTheme(LikesBean bean);
    void getShareUrl(ArticleShareBean bean);
    void getTopPostByClubId(TopPostBean bean);
    void getClubActivityList(ClubActivityListBean bean);
}
