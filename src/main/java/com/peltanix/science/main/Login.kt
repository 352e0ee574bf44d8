/*
 * Keeps the login token in memory and mirrors it in SPUtils under "login_token", so it can be
 * restored after the process restarts.
 */
package com.peltanix.science.main

import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.util.SPUtils

object Login {

    private var token: String? = SPUtils.get("login_token", "")

    fun setToken(token: String?) {
        this.token = token
        // A null or empty token counts as logout: the stored token and the cached user are both
        // cleared.
        if (token.isNullOrEmpty()) {
            SPUtils.remove("login_token")
            UserManager.saveUser(null)
        } else {
            SPUtils.remove("login_token")
            SPUtils.put("login_token", token)
            UserManager.saveUser(null)
            UserManager.getUser()
        }
    }

    fun getToken(): String? {
        return token
    }

    /**
     * An empty in-memory token is refilled from storage before the check.
     */
    fun isLogin(): Boolean {
        if (token.isNullOrEmpty()) {
            token = SPUtils.get("login_token", "")
            return !token.isNullOrEmpty()
        }
        return true
    }
}
