package com.peltanix.science.main

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.BaseFragment
import com.peltanix.science.base.VPAdapter
import com.peltanix.science.databinding.ActivityMainBinding
import com.peltanix.science.main.bean.WeekBean
import com.peltanix.science.main.vm.MainModel
import com.peltanix.science.module.article.PublishDynamicActivity
import com.peltanix.science.module.community.CommunityFragment
import com.peltanix.science.module.home.HomeFragment
import com.peltanix.science.module.mine.MineFragment
import com.peltanix.science.util.myToast
import com.peltanix.science.util.setFullScreen
import com.peltanix.science.util.setStatusTextColor
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity:BaseActivity<MainModel, ActivityMainBinding>() {
    var list =ArrayList<WeekBean>()
    val HOME ="首页"
    val COMMUNITY="社群"
    val THESIS="论文"
    val MINE="我的"
    override fun getContentId() =R.layout.activity_main

    val fragment =ArrayList<BaseFragment>()
    override fun init() {
        App.setActivity(this)
        fragment.add(HomeFragment())
        fragment.add(CommunityFragment())
        fragment.add(MineFragment())
        dataBinding.vp.adapter = VPAdapter(this,fragment)
        dataBinding.vp.setUserInputEnabled(false)
        dataBinding.tabLayout.init()
        dataBinding.tabLayout
                .setChangeColor(getColor(R.color.gray_cc),getColor(R.color.blue_363d50))
                .addItem(HOME,R.drawable.selector_home)
                .addItem(COMMUNITY,R.drawable.selector_community)
                .addItemMine(MINE,R.drawable.selector_mine)
                .setOnTabChangeListener {
                    dataBinding.vp.setCurrentItem(it,false)
                    fragment[it].load()
                    if (it==0){
                        visibilityAdd(View.VISIBLE)
                    }else{
                        visibilityAdd(View.GONE)
                    }
                }
                .build()
        dataBinding.add.setOnClickListener {
            startActivityForResult(Intent(this,PublishDynamicActivity::class.java),100)
        }
        setFullScreen()
        setStatusTextColor(true)
        // Quick login is set up shortly after the screen starts
        viewModel.viewModelScope.launch {
            delay(500)
            QuickLogin.init()
        }
        viewModel.messageBean.observe(this){
            if (it.unread_num>9){
                dataBinding.tabLayout.msg.visibility =View.VISIBLE
                dataBinding.tabLayout.msg.text =it.unread_num.toString()
                dataBinding.tabLayout.msg.textSize =10f
            }else if (it.unread_num>0){
                dataBinding.tabLayout.msg.visibility =View.VISIBLE
                dataBinding.tabLayout.msg.text =it.unread_num.toString()
                dataBinding.tabLayout.msg.textSize =12f
            }else{
                dataBinding.tabLayout.msg.visibility =View.GONE
            }
        }
        dataBinding.vp.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                dataBinding.tabLayout.setPositionSelected(position)
            }
        })
    }

    fun clickPosition(position: Int){
        if (!isDestroyed&&!isFinishing)
        if (fragment.size>position)
            dataBinding.vp.setCurrentItem(position,false)
    }

    fun visibilityAdd(visibility :Int){
        dataBinding.add.visibility=visibility
    }


    override fun onResume() {
        super.onResume()
        viewModel.getUnreadTip()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==100&&resultCode== RESULT_OK){
            if (dataBinding.vp.currentItem==0)
                fragment[0].load()
        }
    }

    override fun load() {
    }

    override fun onDestroy() {
        super.onDestroy()
        App.setActivity(null)
        App.handler?.removeCallbacksAndMessages(null);
    }

    private var last : Long=0
    override fun onBackPressed() {
        if (System.currentTimeMillis()-last<800){
            MobclickAgent.onKillProcess(this)
            super.onBackPressed()
        }
        last =System.currentTimeMillis()
        myToast("再次 返回 将退出应用")
    }
}
