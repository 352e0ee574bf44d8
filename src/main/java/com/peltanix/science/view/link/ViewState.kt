/*
 * Contract for views redrawn from a follow state code, with those codes.
 */
package com.peltanix.science.view.link

interface ViewState {
    fun setState(state: Int)
    fun setState(state: Int, count: Int)
}

val STATE_NOT_FOLLOW = 0 //未关注
val STATE_HAS_FOLLOW = 1 //已关注
val STATE_FOLLOW_EACH_OTHER = 2 //互关
