package com.peltanix.science.module.home.bean

import com.peltanix.science.base.BaseDynamic

/**
 * Wraps a payload of any type as a feed item of the given type.
 */
class OtherDynamic<T>(type: Int, var data: T) : BaseDynamic(type)
