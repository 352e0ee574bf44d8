/*
 * Holds an organisation's id, its type code and its display name.
 */
package com.peltanix.science.module.mine.bean

class UnitBean {

    /**
     * unit_id : 1
     * unit_type : 1
     * name : 斯坦福大学
     */

    var unit_id: Int = 0
    var unit_type: Int = 0
    var name: String? = null
}
