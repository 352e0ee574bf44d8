package com.peltanix.science.module.mine.bean

/**
 * An option of a select list (degree, region, research field, group tag): its id and its name.
 */
open class IdName {
    var id: Int = 0
    var name: String = ""
}
