/*
 * Scholar claim request with an audit status and audit material strings.
 */
package com.peltanix.science.module.mine.bean

class ClaimPersonage {

    //学者Id
    var personage_id:Int = 0

    //1审核中，2审核通过
    var type = 1

    var audit_materials: ArrayList<String> = arrayListOf()
}
