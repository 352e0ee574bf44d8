/*
 * Holds one investment event: its time, amount, round and investor names.
 */
package com.peltanix.science.module.search.bean

//投资事件
class InvestEvent {
    var finace_time: String? = null //投资时间
    var amount: String? = null
    var round: String? = null
    var investor_list: MutableList<String>? = null //投资方列表
}
