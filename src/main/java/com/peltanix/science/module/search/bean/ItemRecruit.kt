package com.peltanix.science.module.search.bean

import com.peltanix.science.module.mine.bean.IdName
import com.peltanix.science.module.mine.bean.Personage

/**
 * Every field defaults to null or 0, so a missing key in the response leaves that default rather
 * than failing.
 */
class ItemRecruit {
    var id: Int = 0//招聘id
    var personage_id: Int = 0//用户id
    var title: String? = null//招聘标题
    var unit_info: String? = null//企业信息
    var position_name: String? = null//职位名称
    var recruit_unit: String? = null//招聘单位
    var recruit_nums: String? = null//招聘人数
    var salary_info: String? = null//薪资信息
    var work_age_name: String? = null//工龄要求
    var work_age: Int = 0 //工龄
    var education_name: String? = null//教育名称
    var education: Int = 0 //教育
    var education_text: String? = null//学历要求
    var age: String? = null//年龄要求
    var province_name: String? = null//省份
    var city_name: String? = null//城市
    var publish_time: String? = null//发布时间
    var process_info: String? = null//招聘需求描述 - 文本
    var job_info: String? = null//招聘需求描述 - 方案图
    var contact_info: String? = null//联系方式

    /**
     * Both personage and personage_info hold a Personage; the class itself says nothing about
     * which one gets filled.
     */
    var personage: Personage? = null
    var subject_list: MutableList<IdName>? = null

    var personage_info: Personage? = null
}
