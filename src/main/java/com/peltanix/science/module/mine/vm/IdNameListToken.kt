/*
 * Gson TypeToken that keeps List<IdName> at runtime for the degree options request.
 */
package com.peltanix.science.module.mine.vm

import com.google.gson.reflect.TypeToken
import com.peltanix.science.module.mine.bean.IdName

class IdNameListToken : TypeToken<List<IdName>>() {
}
