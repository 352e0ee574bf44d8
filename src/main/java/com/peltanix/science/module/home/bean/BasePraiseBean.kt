/*
 * An open base class holding like and collect flags, like, collect and comment counts, and target
 * ids, for subclasses to extend.
 */
package com.peltanix.science.module.home.bean

open class BasePraiseBean {
    var is_like: String? = null
    var is_collect: String? = null
    var collect_num: Int = 0
    var like_num: Int = 0
    var comment_num: Int = 0
    var id: Int = 0
    var literature_id: Int = 0
    var target_id: Int = 0
    var target_type: Int = 0
}
