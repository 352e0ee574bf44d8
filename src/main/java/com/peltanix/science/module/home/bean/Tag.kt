package com.peltanix.science.module.home.bean

/**
 * Holds a label's text with its background and text colour ints.
 */
data class Tag(var tag: String, var bgColor: Int, var textColor: Int)
