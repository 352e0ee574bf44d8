/*
 * Extends IBaseView with typed callbacks for refreshed data, an appended page and an empty result.
 */
package com.peltanix.science.module;

public interface ILoadDataView<T> extends IBaseView {
    /**
     * 刷新数据
     */
    void loadData(T data);

    /**
     * 加载更多
     */
    void loadMoreData(T data);

    /**
     * 没有数据
     */
    void loadNoData();
}
