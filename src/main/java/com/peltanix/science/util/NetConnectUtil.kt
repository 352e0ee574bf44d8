/*
 * Reports whether the active network is connected; a missing ConnectivityManager or no active
 * network gives false.
 */
package com.peltanix.science.util

import android.content.Context
import android.net.ConnectivityManager

object NetConnectUtil {

    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return cm?.activeNetworkInfo?.isConnected == true
    }
}
