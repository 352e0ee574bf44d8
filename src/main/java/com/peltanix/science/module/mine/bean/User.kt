/*
 * Holds a user's profile summary, counters and status code, and turns that code into a display
 * label by comparing it with the six top-level status constants.
 */
package com.peltanix.science.module.mine.bean

/**
 * Top-level Int constants for user_status, numbered 1 to 6; getUserStatusStr compares against
 * them.
 */
val User_Status_tourist = 1 //游客
val User_Status_created_homepage = 2 //已创建主页
val User_Status_receive_homepage = 3 //认领中
val User_Status_authenticationing = 4 //待认证
val User_Status_received = 5 //已认领
val User_Status_authenticationed = 6 //已认证

/**
 * 用户信息
 */
class User {

    /**
     * subject : 科学领域
     * user_status : 1
     * personage_id : 3
     * flower_nums : 3
     * be_followed_num : 1
     * follow_num : 1
     */

    var id: Int = 0
    var nick_name: String? = null
    var avatar: String? = null
    var subject: String? = null
    var user_status: Int = 1                    //用户状态：1 游客 2 已创建主页（验证手机） 3 认领中（提交认领申请） 4待认证（验证身份） 5 已认领（主页展示成功后）6 已认证
    var personage_id: Int = 0
    var flower_nums: Int = 0
    var be_followed_num: Int = 0
    var follow_num: Int = 0
    var unit_name: String? = null
    var post: String? = null
    var is_add_subject: String? = null

    /**
     * Checks each constant in turn and returns the matching label; any status outside 1 to 6, such
     * as 0, keeps the default set below.
     */
    fun getUserStatusStr(): String {
        var ss = "游客"
        if (user_status == User_Status_tourist) ss = "游客"
        else if (user_status == User_Status_created_homepage) ss = "已创建主页"
        else if (user_status == User_Status_receive_homepage) ss = "认领中"
        else if (user_status == User_Status_authenticationing) ss = "认证中"
        else if (user_status == User_Status_received) ss = "已认领"
        else if (user_status == User_Status_authenticationed) ss = "已认证"
        return ss
    }
}
