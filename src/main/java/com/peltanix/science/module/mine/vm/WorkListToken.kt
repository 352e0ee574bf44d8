/*
 * Gson TypeToken that keeps List<Work> at runtime as the work history list's response type.
 */
package com.peltanix.science.module.mine.vm

import com.google.gson.reflect.TypeToken
import com.peltanix.science.module.mine.bean.Work

class WorkListToken : TypeToken<List<Work>>() {
}
