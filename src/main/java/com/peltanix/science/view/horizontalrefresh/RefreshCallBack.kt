/*
 * Callbacks for a released pull: left for the START header, right for the END header.
 */
package com.peltanix.science.view.horizontalrefresh

/**
 * 左右拉刷新回调
 */
interface RefreshCallBack {
    fun onLeftRefreshing()
    fun onRightRefreshing()
}
