package com.peltanix.science.module.search.bean

//视频/直播
class ItemVideo {
    var id: Int = 0
    var title: String? = null
    var name: String? = null
    var image: String? = null
    var cover_img: String? = null
    var video_url: String? = null
    var video_length: String? = null
    var publish_time: String? = null
    var push_time: String? = null
    var label_list: MutableList<String>? = null
}
