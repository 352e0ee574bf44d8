package com.peltanix.science.module.article.bean

import com.peltanix.science.module.search.bean.ItemBrand

/**
 * One quick-news (flash) item; day and time are filled from publish_time by QuickNewsModel.
 */
class QuickBean {
    var id: Int = 0
    var title: String? = null
    var publish_time: Long = 0
    var brand: MutableList<ItemBrand>? = null
    var day: String? = null
    var time: String? = null
}
