/*
 * Presenter contract driven by the view: a load flagged as refresh or not, plus paging.
 */
package com.peltanix.science.module;

public interface IBasePresenter {
    /**
     * 页面第一次加载
     */
    void getData(boolean isRefresh);

    /**
     * 更多数据
     */
    void getMoreData();
}
