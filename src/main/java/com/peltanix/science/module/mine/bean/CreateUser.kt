package com.peltanix.science.module.mine.bean

/**
 * The body of the homepage and profile saves: base info and the work, education and honour rows.
 */
class CreateUser {
    var name: String? = null
    var profile: String? = null
    var country: Int = 0
    var province: Int = 0
    var city: Int = 0
    var work_list: MutableList<Work>? = null
    var education_list: MutableList<Education>? = null
    var honors_list: MutableList<Honor>? = null
}
