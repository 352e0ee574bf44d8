package com.peltanix.science.main.bean

/**
 * A day of the week as the main screen lists it.
 */
class WeekBean {
    var id: Int = 0
    var name: String? = null
}
