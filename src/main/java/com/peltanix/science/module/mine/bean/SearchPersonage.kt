package com.peltanix.science.module.mine.bean

/**
 * Result of the scholar search of the homepage claim: how many were found and the profiles.
 */
class SearchPersonage {
    var count: Int = 0
    var data: List<Personage>? = null
}
