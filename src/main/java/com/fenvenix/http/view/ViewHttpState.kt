/*
 * Supplies the loading, empty and error views for a container; the empty and error click callbacks
 * may be null.
 */
package com.fenvenix.http.view

import android.view.View
import android.view.ViewGroup

interface ViewHttpState {

    /**正在加载**/
    fun loadingView(parentView: ViewGroup): View

    /**空数据**/
    fun emptyView(parentView: ViewGroup, onEmptyClick: ((View) -> Unit)?): View

    /**请求异常**/
    fun errorView(parentView: ViewGroup, onErrorClick: ((View) -> Unit)?): View

}
