package com.peltanix.science.main.bean

/**
 * What a login call answers: the token later calls carry. An empty token after a WeChat login
 * means the WeChat account has no phone bound yet.
 */
class LoginBean {
    var token: String? = null
    var unionid: String? = null
}
