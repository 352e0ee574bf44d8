package com.peltanix.science.main

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.ActivityLoginBindBinding
import com.peltanix.science.main.bean.Area
import com.peltanix.science.main.vm.LoginModel
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.myToast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LoginBindActivity :BaseActivity<LoginModel, ActivityLoginBindBinding>() {
    private var disposable: Disposable?=null
    var popWnd: PopupWindow? =null
    private val countryCode =ArrayList<Area>()
    private val mAdapter by lazy {
        object : RecyclerAdapter<Area>(this,countryCode,R.layout.popup_item_area_code){
            override fun bindData(holder: ViewHolder, data: Area) {
                (holder.getView(R.id.tv) as TextView).text=data.name
                (holder.getView(R.id.code) as TextView).text=data.id
            }

            override fun setOnItemClickListener(data: Area): View.OnClickListener {
                return View.OnClickListener {
                    dataBinding.areaCode.setText(data.id)
                    popWnd?.dismiss()
                }
            }
        }
    }

    override fun getContentId()=R.layout.activity_login_bind

    override fun init() {
        dataBinding.protocolLl.visibility =View.GONE
        dataBinding.areaCode.setText("+86")
        refreshLoginView()
        viewModel.getAreaCode()
        viewModel.countryCode.observe(this){
            countryCode .addAll(it)
            mAdapter.notifyDataSetChanged()
        }
    }




    private fun showPopup() {
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(R.layout.popup_list, null)
        popWnd= PopupWindow(this)
        popWnd?.contentView =layout
        popWnd?.setBackgroundDrawable(getDrawable(R.drawable.shape_white_6))
        popWnd?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popWnd?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        layout.findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter=mAdapter
            linearManager()
        }
        popWnd?.isOutsideTouchable = true
        popWnd?.showAsDropDown(dataBinding.areaCode)
    }

    override fun setListener() {
        viewModel.resultCode.observe(this){
            refreshValidate()
        }
        viewModel.loginBean.observe(this){
            if (it.token.isNullOrEmpty()) {
                finish()
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
        dataBinding.areaCode.setOnClickListener {
            showPopup()
        }
        dataBinding.otherLogin.setOnClickListener {
            finish()
        }
        dataBinding.getValidate.setTextColor(Color.WHITE)
        dataBinding.getValidate.setBackgroundResource(R.drawable.shape_blue_363d50_25)
        dataBinding.getValidate.setOnClickListener {
            if (dataBinding.dialogPhone.text.toString().length>6)
                viewModel.getCode(dataBinding.dialogPhone.text.toString(),dataBinding.areaCode.text.toString())
            else myToast("请输入手机号码")
        }
        dataBinding.login.setOnClickListener {
            if (dataBinding.dialogPhone.text.toString().length<=6){
                myToast("请输入手机号码")
                return@setOnClickListener
            }
            if (dataBinding.dialogValidate.text.toString().length<4){
                myToast("请输入验证码")
                return@setOnClickListener
            }
            val phone = dataBinding.dialogPhone.text.toString()!!
            val validate = dataBinding.dialogValidate.text.toString()!!
            val area =dataBinding.areaCode.text.toString()!!
            val unionId=intent.getStringExtra("union_id")?:""
            viewModel.loginByWeChat(phone,validate,area,unionId)
        }
    }


    /**
     * 刷新验证码界面
     */
    private fun refreshValidate(){
        dataBinding.getValidate.isEnabled = false
        dataBinding.getValidate.setTextColor(getResColor(R.color.blue_24_363d50))
        dataBinding.getValidate.setBackgroundResource(R.drawable.shape_ecf0ff_25)
        dataBinding.getValidate.text = "60秒后重试"
        disposable=Observable.interval(1,TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                dataBinding.getValidate.text = (59 - it).toString() + "秒后重试"
                if (it > 58) {
                    dataBinding.getValidate.text = "获取验证码"
                    disposable?.dispose()
                    dataBinding.getValidate.isEnabled =true
                    if ((dataBinding.dialogPhone.text?.length?:0)>6){
                        dataBinding.getValidate.setTextColor(Color.WHITE)
                        dataBinding.getValidate.setBackgroundResource(R.drawable.shape_blue_363d50_25)
                    }
                }
            }
    }

    private fun refreshLoginView(){
        dataBinding.login.alpha =1f
        dataBinding.login.isEnabled =true
    }


    override fun load() {}

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }
}
