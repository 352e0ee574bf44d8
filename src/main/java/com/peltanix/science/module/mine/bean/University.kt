/*
 * Data class that pairs a university id with its name; equality compares both fields.
 */
package com.peltanix.science.module.mine.bean

data class University(var university_id: Int = 0, var university_name: String?= null)
