/*
 * A news item built on BasePraiseBean. It adds text fields that start null and news_type, an
 * integer that starts at 0.
 */
package com.peltanix.science.module.search.bean

import com.peltanix.science.module.home.bean.BasePraiseBean

//资讯
class ItemNews : BasePraiseBean() {
    var title: String? = null
    var name: String? = null
    var banner: String? = null
    var image: String? = null
    var description: String? = null
    var content: String? = null
    var author_name: String? = null
    var publish_time: String? = null
    var diff_time: String? = null
    var news_type: Int = 0
}
