/*
 * Mutable holder for one system message, whose fields start at zero or null until filled in.
 */
package com.peltanix.science.module.mine.bean

class MessageSysBean {

    var target_info : String? = null   // 跳转对应id （不一定就是target_id）
    var id: Int = 0           // 消息代码自增id
    var content: String? = null
    var target_id: Int = 0    // 消息定向id
    var target_type: Int = 0  // 跳转类型
    var read_status: Int = 0  // 是否已读, 已读改为1，未读为0
    var conversation_id: Int = 0  // 会话ID
    var msg_type: Int = 0
    /**
     * The Personage for this message; stays null when absent.
     */
    var user_info : Personage ? = null
    var format_time : String ? = null
}
