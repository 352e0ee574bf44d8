/*
 * Runs a phone-number login screen with a verification-code step, a country-code picker, a
 * protocol-agreement toggle, a skip action and a WeChat-login action. init finds the views and
 * starts loading area codes into countryCode, which CountryCodeAdapter shares. setListener uses
 * those view fields, so init must run first. "Get code" calls viewModel.getCode, and its result
 * observer starts a 60-second countdown through refreshValidate. "Login" calls viewModel.login,
 * and the login-bean observer opens MainActivity and finishes this screen.
 */
package com.peltanix.science.main

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.databinding.ActivityLoginBinding
import com.peltanix.science.http.NetUri
import com.peltanix.science.main.bean.Area
import com.peltanix.science.main.vm.LoginModel
import com.peltanix.science.module.article.WebActivity
import com.peltanix.science.util.MyClickableSpan
import com.peltanix.science.util.SpannableStringUtils
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.myToast
import com.peltanix.science.wxapi.Author
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.observable.ObservableInterval
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LoginActivity : BaseActivity<LoginModel, ActivityLoginBinding>() {

    private var dialog_validate: EditText? = null
    private var get_validate: TextView? = null
    private var login: TextView? = null
    private var protocol: TextView? = null
    private var protocol_iv: ImageView? = null
    private var disposable: Disposable? = null
    /**
     * Public so that CountryCodeAdapter can dismiss the popup and write the chosen code.
     */
    var popWnd: PopupWindow? = null
    var area_code: TextView? = null
    private var phone: EditText? = null
    private val countryCode: ArrayList<Area> = arrayListOf()
    /**
     * countryCode is passed by reference, so items appended by the observer in init appear in the
     * adapter. The lazy adapter is reused by every popup.
     */
    private val mAdapter: CountryCodeAdapter by lazy { CountryCodeAdapter(this, countryCode) }

    override fun init() {
        // Attaches the login-bind layout inside dataBinding.body and hides its title, title_view
        // and other_login parts.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_login_bind, dataBinding.body, true)
        view.findViewById<View>(R.id.title).visibility = View.GONE
        view.findViewById<View>(R.id.title_view).visibility = View.GONE
        view.findViewById<View>(R.id.other_login).visibility = View.GONE
        area_code = view.findViewById(R.id.area_code)
        phone = view.findViewById(R.id.dialog_phone)
        dialog_validate = view.findViewById(R.id.dialog_validate)
        get_validate = view.findViewById(R.id.get_validate)
        login = view.findViewById(R.id.login)
        protocol = view.findViewById(R.id.protocol)
        protocol_iv = view.findViewById(R.id.protocol_iv)

        // Stays as the default until a popup row is chosen. This text is sent as the area code to
        // both getCode and login.
        area_code?.text = "+86"
        get_validate?.setTextColor(getResColor(R.color.blue_24_363d50))
        val value = "我已阅读并同意" + NetUri.useragreement + "和" + NetUri.privacypolicy
        // The fixed prefix before the agreement name is seven characters, so childurl1 is 7. The
        // span then covers 7 up to 7 plus the length of the agreement name. childurl2 is found the
        // same way further along.
        val childurl1 = value.indexOf(NetUri.useragreement)
        val childurl2 = value.indexOf(NetUri.privacypolicy)
        protocol?.setText(SpannableStringUtils.setString(value)
                    .addSpan(childurl1, childurl1 + NetUri.useragreement.length, MyClickableSpan(getResColor(R.color.orange_ff9500)){
                        WebActivity.to(this@LoginActivity,NetUri.url_useragreement, NetUri.useragreement)
                    })
                        .addSpan(childurl2, childurl2 + NetUri.privacypolicy.length, MyClickableSpan(getResColor(R.color.orange_ff9500)){
                            WebActivity.to(this@LoginActivity,NetUri.url_privacypolicy, NetUri.privacypolicy)
                        })
                        .get())
        // Without LinkMovementMethod, the ClickableSpans would draw but taps on them would not
        // fire.
        protocol?.movementMethod = LinkMovementMethod.getInstance()
        findViewById<View>(R.id.phone).visibility = View.GONE
        refreshLoginView()

        viewModel.getAreaCode()
        // Each emitted list is appended, not swapped in, and the shared adapter is told to redraw.
        viewModel.getCountryCode().observe(this, {
            countryCode.addAll(it)
            mAdapter.notifyDataSetChanged()
        })
    }

    private fun showPopup() {
        val contentView: View = LayoutInflater.from(this).inflate(R.layout.popup_list, null)
        // Each tap builds a fresh PopupWindow and replaces popWnd.
        popWnd = PopupWindow(this)
        popWnd?.contentView = contentView
        popWnd?.setBackgroundDrawable(getDrawable(R.drawable.shape_white_6))
        popWnd?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popWnd?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView.findViewById<RecyclerView>(R.id.recyclerView).also { it.adapter = mAdapter }.linearManager()
        popWnd?.isOutsideTouchable = true
        popWnd?.showAsDropDown(area_code)
    }

    override fun setListener() {
        // Any result emission starts the resend countdown.
        viewModel.getResultCode().observe(this,{
            refreshValidate()
        })
        viewModel.getLoginBean().observe(this,{
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        })
        area_code?.setOnClickListener {
            showPopup()
        }
        // Gives the button the same enabled look that the countdown restores when it ends.
        get_validate?.setTextColor(-0x1)
        get_validate?.setBackgroundResource(R.drawable.shape_blue_363d50_25)
        get_validate?.setOnClickListener {
            // More than six characters is the only test applied to the phone number.
            if (phone?.text.toString().length > 6){
                viewModel.getCode(phone?.text.toString(), area_code?.text.toString())
            }else{
                myToast("请输入手机号码")
            }
        }
        // isSelected starts false. Each tap swaps the icon and flips the flag, and both login and
        // WeChat login require it to be true.
        protocol_iv?.setOnClickListener {
            if (protocol_iv?.isSelected == true) {
                protocol_iv?.setBackgroundResource(R.mipmap.login_icon_agree)
            } else {
                protocol_iv?.setBackgroundResource(R.mipmap.login_icon_agree_pre)
            }
            protocol_iv?.isSelected = !protocol_iv?.isSelected!!
        }
        login?.setOnClickListener {
            // Checks run in order (phone over six characters, code of at least four, agreement
            // selected), and the first failure shows a toast and stops.
            if (phone?.text.toString().length <= 6){
                myToast("请输入手机号码")
                return@setOnClickListener
            }
            if (dialog_validate?.text.toString().length < 4){
                myToast("请输入验证码")
                return@setOnClickListener
            }

            if (protocol_iv != null && protocol_iv?.isSelected == false) {
                val privacy = App.context.getResources().getString(R.string.dt_privacy_str);
                myToast(privacy);
                return@setOnClickListener
            }
            viewModel.login(phone?.text.toString(),dialog_validate?.text.toString(),area_code?.text.toString())
        }

        dataBinding.skip.setOnClickListener {
            // MainActivity is started only when App.activity is null. Otherwise the screen just
            // closes.
            if (App.activity == null){
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }

        dataBinding.wechat.setOnClickListener {
            if (protocol_iv != null && protocol_iv?.isSelected == false) {
                val privacy = App.context.getResources().getString(R.string.dt_privacy_str1);
                myToast(privacy);
                return@setOnClickListener
            }
            //第三方登录相关
            Author(this, Author.Authorize.THIRD_PARTY_LOGIN).wxAuthor(this, Author.Authorize.THIRD_PARTY_LOGIN.name)
        }
    }

    private fun refreshValidate() {
        get_validate?.isEnabled = false
        get_validate?.setTextColor(getResColor(R.color.blue_24_363d50))
        get_validate?.setBackgroundResource(R.drawable.shape_ecf0ff_25)
        get_validate?.text = "60秒后重试"
        // interval emits 0 after one second, so the label shows 59. At tick 59 (the check "it >
        // 58"), about 60 seconds in, the label is reset, the subscription is disposed and the
        // button is enabled again. It regains its enabled colours only if the phone field still
        // holds more than six characters.
        disposable = ObservableInterval.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                get_validate?.text = (59 - it).toString() + "秒后重试"
                if (it > 58) {
                    get_validate?.text = "获取验证码"
                    disposable?.dispose()
                    get_validate?.isEnabled = true
                    if ((phone?.text?.length ?: 0) > 6){
                        get_validate?.setTextColor(-0x1)
                        get_validate?.setBackgroundResource(R.drawable.shape_blue_363d50_25)
                    }
                }
            }
    }

    private fun refreshLoginView() {
        login?.alpha = 1f
        login?.isEnabled = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer writes to this screen's views after destruction.
        disposable?.dispose()
    }

    override fun load() {}

    override fun getContentId(): Int {
        return R.layout.activity_login
    }
}
