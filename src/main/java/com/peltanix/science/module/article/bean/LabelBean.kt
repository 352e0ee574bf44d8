/*
 * Pairs two mutable lists of LabelItemBean, both null until assigned.
 */
package com.peltanix.science.module.article.bean

class LabelBean {
    var user_label: MutableList<LabelItemBean>? = null
    var un_select_label: MutableList<LabelItemBean>? = null
}
