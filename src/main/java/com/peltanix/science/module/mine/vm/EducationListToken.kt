/*
 * Gson TypeToken that keeps List<Education> at runtime as the education list request's response
 * type.
 */
package com.peltanix.science.module.mine.vm

import com.google.gson.reflect.TypeToken
import com.peltanix.science.module.mine.bean.Education

class EducationListToken : TypeToken<List<Education>>() {
}
