/*
 * Holds claim and follow status flags: string y/n markers plus integer claim status codes.
 */
package com.peltanix.science.module.mine.bean

class Claim {

    //私人档案的认领状态（n尚未开启，y已经开启）
    var is_claim: String?=null
    //认领状态
    var user_claim_status:Int = 0
    //我的认领状态（n我没有认领，y我已经认领）
    var is_myself: String?=null
    //这个是成果的认领状态
    var personage_claim_status:Int = 0
    //关注
    var follow_status:String?=null

}
