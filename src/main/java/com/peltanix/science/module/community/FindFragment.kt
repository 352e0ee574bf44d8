package com.peltanix.science.module.community

import com.peltanix.science.R

/**
 * titleFind and typeFind are matched by index and must stay the same length and order.
 */
val titleFind = mutableListOf("最新加入", "最受欢迎", "最多关注")

val typeFind = mutableListOf("active", "popular", "follow")

val personCollectDefBg = mutableListOf(R.mipmap.person_collect, R.mipmap.person_collect1,
        R.mipmap.person_collect2, R.mipmap.person_collect3,
        R.mipmap.person_collect4, R.mipmap.person_collect5,
        R.mipmap.person_collect6, R.mipmap.person_collect7)
