/*
 * A mutable record of a brand and its company, where the numeric ids start at 0 and every text
 * field starts null until assigned.
 */
package com.peltanix.science.module.search.bean

//品牌/公司
class ItemBrand {
    var id: Int = 0
    var company_id: Int = 0
    var brand_id: Int = 0
    var name: String? = null
    var brand_name: String? = null
    var image: String? = null
    var profile: String? = null
    var introduction: String? = null
    var full_name: String? = null
    var address: String? = null
    var establish_time: String? = null
    var website: String? = null
}
