/*
 * Holds a business code, "trend" by default, and a list of file names.
 */
package com.peltanix.science.util

class Params {
    var business_code = "trend"
    var file_name = ArrayList<String>()
}
