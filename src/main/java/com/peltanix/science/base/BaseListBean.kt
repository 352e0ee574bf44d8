package com.peltanix.science.base

/**
 * One page of a list as the server answers it: the page's items and the count of all items.
 */
class BaseListBean<T> {
    /**
     * This is null when the answer carries no items. total counts every page, so it can exceed
     * items.size.
     */
    var items: ArrayList<T>? = null
    var total: Int = 0
}
