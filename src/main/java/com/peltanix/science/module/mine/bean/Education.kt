package com.peltanix.science.module.mine.bean

//教育经历实体类
data class Education(
    var id: String? = null, //37
    var university_id: Int = 0, //100001
    var specialty: String? = null, //1234555
    var start_year: Int = 0, //2019
    var end_year: Any? = null, //null
    var is_so_far: Int = 0, //1
    var name: String? = null, //教育经历名称
    var degree: Int = 0, //1
    var sort: Int = 0, //1
    var education_name: String? = null, //华南师范大学（列表中有）
    var degree_name: String? = null //本科（列表中有）
)
