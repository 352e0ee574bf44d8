/*
 * Runs the launch screen: it gets the user to accept the agreement once, checks the server
 * version, may show an update prompt, then moves on after a splash of at least one second. init
 * branches on the stored "agreement" flag. It either calls viewModel.update() directly or shows
 * the consent dialog first. The LiveData result reaches update(), which decides whether XUpdate's
 * prompt is needed. The paths that continue end in toGo(), which times the splash from the moment
 * recorded in getContentId and finishes this activity after starting MainActivity or the login
 * flow.
 */
package com.peltanix.science.main

import android.content.Intent
import android.os.Build
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.peltanix.science.App
import com.peltanix.science.Config
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.databinding.ActivitySplashBinding
import com.peltanix.science.dialog.TipDialog
import com.peltanix.science.http.NetUri
import com.peltanix.science.main.bean.UpdateBean
import com.peltanix.science.main.updata.AppUpdateDialog
import com.peltanix.science.main.vm.UpdateModel
import com.peltanix.science.module.article.WebActivity
import com.peltanix.science.util.MyClickableSpan
import com.peltanix.science.util.SPUtils
import com.peltanix.science.util.SpannableStringUtils
import com.peltanix.science.util.SystemUtil
import com.peltanix.science.util.getChannel
import com.peltanix.science.util.getResColor
import com.umeng.commonsdk.UMConfigure
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.listener.IUpdateParseCallback
import com.xuexiang.xupdate.proxy.IUpdateParser
import com.xuexiang.xupdate.proxy.IUpdateProxy
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<UpdateModel, ActivitySplashBinding>() {
    /**
     * Start of the splash in epoch milliseconds, set in getContentId and read by toGo to pad the
     * display to one second.
     */
    private var time : Long = 0

    override fun getContentId(): Int {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // On API 28 and up, together with the translucent status bar, this lets the layout
            // extend into a display cutout on the short edges.
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        time = System.currentTimeMillis()
        return R.layout.activity_splash
    }

    override fun init() {
        App.setActivity(null)
        // Consent is stored only when the dialog is confirmed, so the dialog comes back on each
        // launch until the user agrees.
        if(SPUtils.get("agreement", false)){
            updata()
        }else{
            showDialog()
        }
        // Each version result from the view model is handled by update(), which either starts the
        // update prompt or skips it.
        viewModel.update.observe(this, Observer { update(it) })
    }
    override fun load() {
    }

    private fun showDialog(){
        val string = getString(R.string.first_user_again)

        val user = getString(R.string.user_agreement)
        val policy = getString(R.string.user_privacy_policy)
        // The span ranges come from indexOf on the combined text, so the first_user_again string
        // must contain both titles word for word.
        val one = string.indexOf(user)
        val two =  string.indexOf(policy)
        val content = SpannableStringUtils.setString(string).addSpan(one , one + user.length, MyClickableSpan(getResColor(R.color.orange_ff9500)){
            WebActivity.to(this , NetUri.url_useragreement, NetUri.useragreement)
        }).
        addSpan(two , two + policy.length, MyClickableSpan(getResColor(R.color.orange_ff9500)){
            WebActivity.to(this , NetUri.url_privacypolicy, NetUri.privacypolicy)
        }).get()
        val dialog = TipDialog.Builder(this)
            .setTitle("用户协议和隐私条款")
            .setContent(content)
            .setCancel("不同意并退出APP") { finish() }
            .setConfirm("同意并继续") {
                it.dismiss()
                SPUtils.put("agreement", true)
                // Umeng is initialized only after consent. A missing or empty channel from the
                // manifest metadata falls back to "Umeng".
                var channel = getChannel(this, "UMENG_CHANNEL")
                channel = if(channel.isNullOrEmpty()) "Umeng" else channel
                UMConfigure.init(this, Config.umengId, channel, UMConfigure.DEVICE_TYPE_PHONE, "" )
                updata()
            }.create()
        dialog.setCanceledOnTouchOutside(false)
        // Neither back nor a tap outside closes the dialog, so the user must press one of the two
        // buttons.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun updata(){
        viewModel.update()
    }

    private fun toGo(){
        viewModel.viewModelScope.launch {
            delay(20)
            QuickLogin.init()
            val endTime = System.currentTimeMillis() - time
            // Pads the splash to one second from getContentId. If 300 ms have passed it waits 700
            // ms more; past 1000 ms it does not wait.
            if(1000 - endTime > 0) delay(1000 - endTime)
            if(Login.isLogin()) {
                startActivity(Intent(this@SplashActivity , MainActivity::class.java))
            }else{
                // Here MainActivity is started from the login callback, and the splash waits 4 s
                // more before finish().
                QuickLogin.toLogin {
                    startActivity(Intent(this@SplashActivity , MainActivity::class.java))
                }
                delay(4000)
            }
            finish()
        }
    }

    private fun download(){
    }

    private fun update(bean: UpdateBean){
        val version = SystemUtil.getAppVersionNum(App.context)
        try {
            // Removes the dots and reads the rest as a number, so "1.2.3" becomes 123 for
            // comparison with the local version number. A null version gives 0. A parse failure is
            // caught, so the prompt logic below still runs.
            val v = bean.version?.replace(".", "")?.toFloat()?.toInt() ?: 0
            // A local version of 0 or less never counts as current.
            if (version > 0 && version >= v) {
                toGo()
                return
            }
        }catch (e : Exception){
            e.printStackTrace()
        }


        // 获取客户端本地记录 最后一个文件下载过的信息 (当 更新类型不是强制更新并且之前点击了忽略更新 不会在通知)
        val s = SPUtils.get("version", "")
        val isUp = bean.update_type != 1
        // update_type 1 never shows a prompt. Type 3 is prompted even if that version was ignored
        // before; other types are prompted only when the version differs from the stored one.
        if(isUp && (bean.update_type == 3 || bean.version != s)) {
            XUpdate.newBuild(this)
                .updateUrl(Config.baseUrl + NetUri.common_versionUpgrade)
                .updateChecker(object : DefaultUpdateChecker() {
                    // No new version, an ignored one or a failed check shows no prompt, so startup
                    // goes on from here.
                    override fun checkVersion(isGet: Boolean, url: String, params: MutableMap<String, Any>, updateProxy: IUpdateProxy) {
                        // Passes every proxy call to the original and only adds toGo() after
                        // noNewVersion, so the default behaviour is kept.
                        super.checkVersion(isGet, url, params, object : IUpdateProxy by updateProxy {
                            override fun noNewVersion(throwable: Throwable?) {
                                updateProxy.noNewVersion(throwable)
                                toGo()
                            }
                        })
                    }
                })
                .updateParser(object :
                    IUpdateParser {
                    @Throws(Exception::class)
                    override fun parseJson(json: String): UpdateEntity? {
                        // The entity is built from the bean the view model already fetched, not
                        // from the json text. An update exists when is_update is 2, and it is
                        // forced when update_type is 3.
                        return UpdateEntity().setHasUpdate(bean.is_update == 2)
                            .setVersionName(bean.version)
                            .setUpdateContent(bean.msg)
                            .setDownloadUrl(bean.package_file)
                            .setForce(bean.update_type == 3)
                    }

                    @Throws(Exception::class)
                    override fun parseJson(
                        json: String?,
                        callback: IUpdateParseCallback?
                    ) {
                    }

                    // Returning false makes XUpdate use the synchronous parseJson above.
                    override fun isAsyncParser(): Boolean {
                        return false
                    }
                }).updatePrompter { updateEntity, updateProxy, promptEntity ->
                    val dialog = AppUpdateDialog.newInstance(updateEntity, updateProxy)
                    // For a forced update, closing the dialog finishes this activity. Otherwise
                    // the shown version is stored as ignored, which the "version" check above
                    // reads, and startup continues.
                    dialog.setOnDismissClick { isForceUp, version ->
                        if (isForceUp) finish()
                        else {
                            SPUtils.put("version", version)
                            toGo()
                        }
                    }
                    dialog.show()
                }
                .update()
        } else {
            toGo()
        }
    }
}
