/*
 * Gathers label ids in an empty, non-reassignable mutable list.
 */
package com.peltanix.science.module.article.bean

class ParamsLabel {
    val label_ids: MutableList<Int> = mutableListOf()
}
