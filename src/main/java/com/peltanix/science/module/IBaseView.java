/*
 * View contract that presenters call back: loading and error overlays, a lifecycle transformer for
 * Rx streams, and the ends of refresh and load-more. BaseMeetingActivity implements each method.
 */
package com.peltanix.science.module;

import com.trello.rxlifecycle.LifecycleTransformer;

public interface IBaseView {

    /**
     * 全局加载框（加载前）
     */
    void showLoading();

    /**
     * 全局加载框（加载后）
     */
    void hideLoading();

    /**
     * 全局页面状态（错误）
     */
    void showNetError();

    /**
     * 绑定周期
     */
    <T> LifecycleTransformer<T> bindToLife();

    /**
     * 停止刷新
     */
    void finishRefresh();

    /**
     * 无更多数据
     */
    void finishLoadMore();
}
