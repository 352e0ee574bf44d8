/*
 * Holds one community group as plain data: ids and names, intro, cover and banner images, counts
 * with their dynamic and personage lists, and integer flags for membership, management, review and
 * display state.
 */
package com.peltanix.science.module.community.bean

import com.peltanix.science.module.home.bean.DynamicBean
import com.peltanix.science.module.mine.bean.Personage

class Community {

    var community_id = 0 // 小组id
    var community_name: String? = null
    var is_collect: String? = null
    var intro: String? = null
    var is_need_apply = 0
    var type = 0
    var apply_status = 0

    var detail_banner: String? = null
    var member_count = 0
    var audit_status: Int = 0
    var follow_count = 0
    var trends_count = 0
    /**
     * Null until set; the count fields are separate values and are not derived from these lists.
     */
    var trends_list: List<DynamicBean>? = null
    var personage_count = 0
    var personage_list: List<Personage>? = null
    var publish_status = 0
    var is_manager = 0
    var is_show_interaction = 0
    var is_show_company = 0
    var in_member = 0
        //1为已加入

    var id = 0 // 小组id
    var name: String? = null
    var cover_square: String? = null

    var cover_rectangle: String? = null

    var subject_id = 0 // 所属领域id
    var subject_name: String? = null
    var source = 0 // 1为需要导入
}
