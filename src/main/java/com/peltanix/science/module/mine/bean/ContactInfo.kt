package com.peltanix.science.module.mine.bean

/**
 * The service contact shown in the feedback sheet.
 */
class ContactInfo {
    var mobile: String? = null
    var email: String? = null
}
