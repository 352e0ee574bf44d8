/*
 * Gson TypeToken of Any for the honor save reply, whose content the callers ignore.
 */
package com.peltanix.science.module.mine.vm

import com.google.gson.reflect.TypeToken

class SaveHonorToken : TypeToken<Any>() {

}
