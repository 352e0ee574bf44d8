/*
 * A paper record that extends BasePraiseBean with text fields only, such as cn_title and en_title
 * beside title, plus link and pdf_link; each starts null.
 */
package com.peltanix.science.module.search.bean

import com.peltanix.science.module.home.bean.BasePraiseBean

//文献
class ItemPaper : BasePraiseBean() {
    var title: String? = null
    var name: String? = null
    var cn_title: String? = null
    var en_title: String? = null
    var author: String? = null
    var periodical: String? = null
    var summary: String? = null
    var brief: String? = null
    var link: String? = null
    var pdf_link: String? = null
    var publish_time: String? = null
    var report_time: String? = null
}
