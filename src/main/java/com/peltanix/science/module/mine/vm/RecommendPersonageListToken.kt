/*
 * Gson TypeToken for BaseListBean<Personage>, the paged response type of the recommended personage
 * list.
 */
package com.peltanix.science.module.mine.vm

import com.google.gson.reflect.TypeToken
import com.peltanix.science.base.BaseListBean
import com.peltanix.science.module.mine.bean.Personage

class RecommendPersonageListToken : TypeToken<BaseListBean<Personage>>() {

}
