/*
 * Mutable record of one reply, naming its comment, its source and target users and personages, and
 * author flags.
 */
package com.peltanix.science.module.article.bean

class Reply {
    var content: String? = null
    var id: Int = 0
    var comment_id: Int = 0
    var reply_type: Int = 0
    var reply_id: Int = 0
    var personage_id: Int = 0
    var user_id: Int = 0
    var to_user_id: Int = 0
    var to_personage_id: Int = 0
    var del_btn_show: String? = null
    var create_time: String? = null
    var from_personage_name: String? = null
    var to_personage_name: String? = null
    /**
     * The author markers, like del_btn_show, are strings rather than booleans.
     */
    var from_personage_is_author: String? = null
    var to_personage_is_author: String? = null
}
