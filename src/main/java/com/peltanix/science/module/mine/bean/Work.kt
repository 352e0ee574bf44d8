/*
 * Holds one work-history entry: its unit, post, start year, an end year of any type, and sort
 * order.
 */
package com.peltanix.science.module.mine.bean

data class Work(
    var id: String? = null,
    var unit_id: Int = 0,
    var unit_type: Int = 0,
    var unit_name: String? = null,
    var post: String? = null,
    var name: String? = null,
    var start_year: Int = 0,
    var end_year: Any? = null,
    var is_so_far: Int = 0,
    var sort: Int = 0
)
