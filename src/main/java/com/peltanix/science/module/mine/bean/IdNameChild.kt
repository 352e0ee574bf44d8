/*
 * Selectable tree node extending IdName, with child nodes of the same type.
 */
package com.peltanix.science.module.mine.bean

class IdNameChild :IdName(){
    var selected = false
    var child:List<IdNameChild> = ArrayList()
}
