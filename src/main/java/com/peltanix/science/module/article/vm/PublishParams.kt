package com.peltanix.science.module.article.vm

/**
 * The body of trends_create, also kept as the draft of PublishDynamicActivity.
 */
class PublishParams {
    var content: String? = null
    var banner: MutableList<String>? = null
    var video: String? = null
    var link: String? = null
    var title: String? = null
    var community_id: Int = 0
    var community_name: String? = null
}
