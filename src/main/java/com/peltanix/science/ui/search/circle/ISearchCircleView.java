/*
 * Callbacks that a circle search screen implements on top of IBaseView: theme likes, club follows,
 * share links, and list pages whose isRefresh flag tells replacing apart from appending.
 */
package com.peltanix.science.ui.search.circle;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.SearchCircleListBean;
import com.peltanix.science.module.IBaseView;

public interface ISearchCircleView extends IBaseView {
    void likesTheme(LikesBean bean);
    void followClub(CommonDataBean bean);
    void getShareUrlSubject(ArticleShareBean bean);
    void getSearchCicleList(SearchCircleListBean data, boolean isRefresh);
}
