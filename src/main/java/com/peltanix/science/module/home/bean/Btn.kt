/*
 * Wraps a single integer value in the field btn.
 */
package com.peltanix.science.module.home.bean

class Btn {
    var btn: Int = 0
}
