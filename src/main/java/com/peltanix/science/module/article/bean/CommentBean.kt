/*
 * Mutable holder for one comment, its counts and its Reply list, adding to whatever Personage
 * declares.
 */
package com.peltanix.science.module.article.bean

import com.peltanix.science.module.mine.bean.Personage

class CommentBean : Personage() {
    var content: String? = null
    var create_time: String? = null
    var del_btn_show: String? = null
    var friendly_time: String? = null
    /**
     * Flags here are kept as strings, not booleans.
     */
    var is_author: String? = null
    var is_like: String? = null
    var like_num: Int = 0
    var reply: List<Reply>? = null
    var reply_count: Int = 0
    var target_id: Int = 0
    var target_type: Int = 0
    var open = false
}
