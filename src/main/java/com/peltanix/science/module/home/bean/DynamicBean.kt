/*
 * A feed item of type TYPE_DYNAMIC, passed to BaseDynamic. It carries the post text, images,
 * video, link, related people and communities, display times, and the local flags isOpen and
 * hideBottom.
 */
package com.peltanix.science.module.home.bean

import com.peltanix.science.base.BaseDynamic
import com.peltanix.science.base.TYPE_DYNAMIC
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.module.mine.bean.Personage

class DynamicBean : BaseDynamic(TYPE_DYNAMIC) {
    var user_id = 0
    var desc: String? = null
    var title: String? = null
    var banner: MutableList<String>? = null
    var video: String? = null
    var related_personage: MutableList<Personage>? = null

    /**
     * 圈子信息
     */
    var community_info: Community? = null
    var personage_community: MutableList<Community>? = null

    /**
     * 人才信息
     */
    var personage_info: Personage? = null
    var personage: Personage? = null

    /**
     * 是否展开
     */
    var isOpen = false

    /**
     * 隐藏底部
     */
    var hideBottom = false

    /**
     * 招聘的展示
     */
    fun isRecruit(): Boolean {
        // target_type is inherited. An item counts as recruitment only when it equals
        // target_type_recruit, which is 9.
        return target_type_recruit == target_type
    }

    /**
     * 要展示的内容
     */
    var content: String? = null

    /**
     * 展示的发布时间
     */
    var publish_time: String? = null

    /**
     * 展示的发布时间
     */
    var format_time: String? = null

    var link: String? = null

    /**
     * 人才信息的id
     */
    var personage_id = 0

}
