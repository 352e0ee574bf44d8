/*
 * Groups a person's profile, claim and communities; each stays null until set.
 */
package com.peltanix.science.module.mine.bean

import com.peltanix.science.module.community.bean.Community

class PersonDetailBean {
    var personage_info : Personage ? = null
    var claim : Claim? = null
    var community_list : List<Community>? = null
}
