package com.peltanix.science.module.home.bean

/**
 * 置顶新闻
 */
class HomeNewsItem {
    var id: Int = 0
    var title: String? = null
    var is_new: Boolean = false
}
