/*
 * Holds one comment: its id and author ids, text, like count and flag, display time, author
 * profile, and integer flags.
 */
package com.peltanix.science.module.community.bean

import com.peltanix.science.module.mine.bean.Personage

class InteractBean {

    var id = 0 // 评论id
    var user_id = 0
    var personage_id = 0
    var content: String? = null
    var like_num = 0
    var is_like: String? = null
    var is_claim = 0
    var format_time: String? = null
    var user_info: Personage? = null
    var is_self = 0
    var msg_type = 0
}
