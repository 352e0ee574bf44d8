/*
 * Award entry with an untyped year, award text and sort order.
 */
package com.peltanix.science.module.mine.bean

data class Honor(
    var id: Int = 0, //51
    var award_year: Any? = null, //2018
    var awards: String? = null, //测试奖项
    var sort: Int = 0 //6
)
