package com.peltanix.science.module.community.bean

import com.peltanix.science.module.mine.bean.Personage

/**
 * A person collection: a named set of persons with a cover image, shown on the Find page and in
 * its own detail screen.
 */
class PersonList {
    var id = 0
    var name: String? = null
    var image: String? = null
    var intro: String? = null
    var tag: List<String>? = null
    var is_collect: String? = null
    var personage_num = 0
    var personage: List<Personage>? = null
}
