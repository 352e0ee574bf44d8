package com.peltanix.science.module.search.bean

//资讯
class ItemNews {
    var id: Int = 0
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
