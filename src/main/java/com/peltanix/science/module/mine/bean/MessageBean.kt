/*
 * Message record: content, read status, recipient profile, conversation id, formatted time.
 */
package com.peltanix.science.module.mine.bean

class MessageBean {
    var id = 0
    var msg_content: String? = null
    var read_status = 0
    var to_user_info: Personage? = null
    var conversation_id = 0
    var format_time: String? = null
}
