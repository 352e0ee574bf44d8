/*
 * Defines the view-type codes 1000 to 1007 for list items, and BaseDynamic, a praise bean carrying
 * one such type and a position defaulting to 1.
 */
package com.peltanix.science.base

import com.peltanix.science.module.home.bean.BasePraiseBean

val TYPE_HEADER = 1000
val TYPE_FOOTER = 1001

val TYPE_DYNAMIC = 1002
val TYPE_SCIENCE_NEWS = 1003
val TYPE_FIND_PERSON = 1004
val TYPE_FIND_GROUP = 1005
val TYPE_FOLLOW_PERSON = 1006
val TYPE_BANNER = 1007

open class BaseDynamic(var type: Int, var position: Int = 1) : BasePraiseBean()
