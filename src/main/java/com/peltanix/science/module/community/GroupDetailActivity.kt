package com.peltanix.science.module.community

import com.peltanix.science.R

/**
 * There are nine entries, and bg_group1 appears at both index 0 and index 2.
 */
val groupDefBg = mutableListOf(
        R.drawable.bg_group1,
        R.drawable.bg_group2,
        R.drawable.bg_group1,
        R.drawable.bg_group4,
        R.drawable.bg_group5,
        R.drawable.bg_group6,
        R.drawable.bg_group7,
        R.drawable.bg_group8,
        R.drawable.bg_group9
)
