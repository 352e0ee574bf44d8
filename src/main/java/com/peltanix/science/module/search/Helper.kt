/*
 * Keeps the recent search strings in memory, newest first, mirrored to SPUtils under "historyStr"
 * as a JSON array. The stored copy is read once when the object is first used, and every add or
 * clear rewrites it.
 */
package com.peltanix.science.module.search

import com.google.gson.reflect.TypeToken
import com.peltanix.science.util.SPUtils
import com.fenvenix.http.gson.GsonUtil

object Helper {
    val historyStr = ArrayList<String>()

    init {
        SPUtils.get("historyStr", "").run {
            val list = GsonUtil.parseJson(this, object : TypeToken<List<String>>() {})
            if (!list.isNullOrEmpty()) {
                historyStr.addAll(list)
            }
        }
    }

    fun clear() {
        historyStr.clear()
        SPUtils.put("historyStr", "")
    }

    fun add(history: String) {
        if (historyStr.contains(history)) {
            historyStr.remove(history)
            historyStr.add(0, history)
        } else {
            historyStr.add(0, history)
            // Only a new entry grows the list, so dropping the last item here keeps at most ten.
            if (historyStr.size > 10) {
                historyStr.removeLast()
            }
        }
        SPUtils.put("historyStr", GsonUtil.toJsonStr(historyStr))
    }
}
