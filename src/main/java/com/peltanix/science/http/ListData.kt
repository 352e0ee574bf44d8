/*
 * Bundles a mutable item list with a success flag, error text, count and two flags.
 */
package com.peltanix.science.http

data class ListData<T>(
    val isSuccess: Boolean,
    val errMessage: String = "",
    val isRefresh: Boolean = false,
    val noMore: Boolean = false,
    val count: Int = 0,
    val listData: MutableList<T> = mutableListOf(),
)
