/*
 * A mutable holder for one entry, where id starts at 0 and word at null until set.
 */
package com.peltanix.science.module.search.bean

//热搜词
class HotWord {
    var id: Int = 0
    var word: String? = null
}
