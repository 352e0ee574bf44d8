/*
 * One label with a numeric id, a nullable name and an integer readonly marker.
 */
package com.peltanix.science.module.article.bean

class LabelItemBean {
    var id = 0
    var name: String? = null
    var readonly = 0
}
