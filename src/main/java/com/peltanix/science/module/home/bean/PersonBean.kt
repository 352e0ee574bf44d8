package com.peltanix.science.module.home.bean

/**
 * Pairs an integer state with a name; being a data class, it compares by value.
 */
data class PersonBean(var state: Int, var name: String)
