/*
 * Holds the target type constants, the mapping from a target type to its like type, and a table of
 * badge labels and colours keyed by target type.
 */
package com.peltanix.science.module.home.bean

import android.graphics.Color
import com.peltanix.science.R
import com.peltanix.science.util.getResColor

/**
 * 文章
 */
val target_type_article = 3

/**
 * 论文
 */
val target_type_paper = 4

/**
 * 动态
 */
val target_type_dynamic = 5

/**
 * 直播
 */
val target_type_video = 6

/**
 * 招聘
 */
val target_type_recruit = 9

/**
 * 点赞的类型
 */
fun getPraiseType(target_type: Int): Int {
    // Article 3 maps to 1, paper 4 maps to 2 and video 6 maps to 7. Dynamic 5, recruit 9 and any
    // unknown type all map to 6.
    return when (target_type) {
        target_type_article -> 1
        target_type_paper -> 2
        target_type_video -> 7
        target_type_dynamic -> 6
        else -> 6
    }
}

/**
 * Built once when this file's class is initialized, so getResColor runs at that moment. Looking up
 * a type that is absent, such as 7, returns null.
 */
val tags = hashMapOf(
        target_type_article to Tag("文章", Color.parseColor("#FFE1D9"), getResColor(R.color.orange_fd673f)),
        target_type_paper to Tag("论文", Color.parseColor("#FFD8D8"), Color.parseColor("#FF5959")),
        target_type_dynamic to Tag("动态", Color.parseColor("#E5E9FF"), getResColor(R.color.blue_363d50)),
        target_type_video to Tag("直播", Color.parseColor("#E8EFFF"), Color.parseColor("#3370FF")),
        target_type_recruit to Tag("招聘", Color.parseColor("#EEF8F5"), Color.parseColor("#007050"))
)
