package com.peltanix.science.wxapi

import com.peltanix.science.main.bean.LoginBean

/**
 * The envelope of login/loginByWechatAuth as WXEntryActivity reads it: data holds the token, or
 * only the unionid when the WeChat account has no phone bound yet.
 */
class NetResultWx {
    var code: Int = 0
    var message: String? = null
    /**
     * This is null when the answer carries no data, so check it before reading the token or
     * unionid.
     */
    var data: LoginBean? = null
}
