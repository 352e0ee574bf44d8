package com.peltanix.science.module.community.bean

class ApplyBean {

    /**
     * Stays -1 when the response omits the field, which reads as an error.
     */
    var join_result = -1 // 申请加入小组  -1=出错 0=无需加入 1=申请成功
    var apply_result = -1 // 申请关注  -1=出错 0=无需申请 1=申请成功
}
