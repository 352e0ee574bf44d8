package com.peltanix.science.main.bean

/**
 * One entry of the area-code list: id is the dialling code ("+86"), name the region.
 */
class Area(var id: String = "", var name: String = "")
