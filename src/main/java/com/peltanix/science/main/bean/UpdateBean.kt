package com.peltanix.science.main.bean

/**
 * common/versionUpgrade: the newest version. is_update 2 = there is an update; update_type 1 = no
 * prompt, 2 = prompt that can be ignored, 3 = forced.
 */
class UpdateBean {
    var version: String? = null
    var is_update: Int = 0
    var update_type: Int = 0
    var msg: String? = null
    var package_file: String? = null
}
