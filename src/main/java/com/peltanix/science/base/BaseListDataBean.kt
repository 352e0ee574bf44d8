package com.peltanix.science.base

/**
 * One page of a list that carries its rows in data and the count of all rows in count (comments
 * also carry comment_num).
 */
class BaseListDataBean<T> {
    var data: ArrayList<T>? = null
    /**
     * Both counts stay 0 when the answer leaves them out.
     */
    var count: Int = 0
    var comment_num: Int = 0
}
