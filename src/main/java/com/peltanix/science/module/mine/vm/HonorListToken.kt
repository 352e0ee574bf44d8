/*
 * Gson TypeToken that keeps List<Honor> at runtime as the honor list's response type.
 */
package com.peltanix.science.module.mine.vm

import com.google.gson.reflect.TypeToken
import com.peltanix.science.module.mine.bean.Honor

class HonorListToken : TypeToken<List<Honor>>() {
}
