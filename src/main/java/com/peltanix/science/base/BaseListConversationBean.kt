package com.peltanix.science.base

import com.peltanix.science.module.mine.bean.Personage

/**
 * One page of a conversation's messages, with the person on the other side.
 */
class BaseListConversationBean<T> {
    var items: ArrayList<T>? = null
    /**
     * This stays null when the answer carries no other user.
     */
    var to_user_info: Personage? = null
}
