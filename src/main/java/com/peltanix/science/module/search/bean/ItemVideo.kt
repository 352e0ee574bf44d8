/*
 * A video item that extends BasePraiseBean. Each added field starts null, including label_list, a
 * mutable list of label strings.
 */
package com.peltanix.science.module.search.bean

import com.peltanix.science.module.home.bean.BasePraiseBean

//视频/直播
class ItemVideo : BasePraiseBean() {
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
