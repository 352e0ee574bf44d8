package com.peltanix.science.main.bean

/**
 * message/getUnreadTip: the number of unread messages shown on the Mine tab.
 */
class UnreadBean {
    var unread_num: Int = 0
}
