package com.peltanix.science.module.mine.bean

/**
 * One row of a private conversation; type is the row kind of MsgConversationAdapter (1 time,
 * 2 sent text, 3 sent image, 4 received text, 5 received image).
 */
class ConversationBean {
    var conversation_id: Int = 0
    var type: Int = 0
    var content: String = ""
}
