package com.peltanix.science

/**
 * The app's settings. The server address is one setting: the string resource base_url
 * (res/values/config.xml), which the system property science.baseUrl overrides; the value in use
 * is written back to that property so that every part of the process reads the same address.
 */
object Config {

    val baseUrl: String by lazy {
        // The system property wins over the resource. The first read needs App.context, so it must
        // not happen before App.onCreate.
        val url = System.getProperty("science.baseUrl")
            ?: App.context.getString(R.string.base_url)
        // Lazy runs this once; writing the value back makes later readers of the property see the
        // same address.
        System.setProperty("science.baseUrl", url)
        url
    }

    /** Umeng app key. */
    val umengId = "umeng_app_key"

    /** WeChat open-platform app id. */
    val WXAppId = "wx_app_id"

    /** Aliyun one-key login secret. */
    val authSecret = "one_key_login_secret"

    /** Name under which the pages' JavaScript reaches the app. */
    val ALIAS_ANDROID_JS = "android"
}
