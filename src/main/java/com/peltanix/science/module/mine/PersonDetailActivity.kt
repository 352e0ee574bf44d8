/*
 * Shows one person's profile page: a header with avatar, name, position, address, counts and bio,
 * and two tabs that each receive the page's id. init reads the id and a claim flag from the
 * intent, builds the tabs and observes the view model, and load (called from outside init) fetches
 * the profile whose observer fills the header and picks own-page or other-page controls. Flower
 * taps only add to a local counter shown on top of the server count, and onPause sends the batch.
 * Avatar, claim and proof uploads all go through ImagePicker and viewModel.upload, each with its
 * own type code.
 */
package com.peltanix.science.module.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.VPAdapter
import com.peltanix.science.databinding.ActivityPersonDetailBinding
import com.peltanix.science.dialog.BottomShareDialog
import com.peltanix.science.dialog.TipDialog
import com.peltanix.science.main.Login
import com.peltanix.science.main.QuickLogin
import com.peltanix.science.module.mine.bean.PersonDetailBean
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.module.mine.vm.PersonDetailModel
import com.peltanix.science.util.ImagePicker
import com.peltanix.science.util.getFormatNumW
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getStr
import com.peltanix.science.util.medium
import com.peltanix.science.util.myToast
import com.peltanix.science.util.regular
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.view.link.STATE_HAS_FOLLOW
import com.peltanix.science.wxapi.ShareUtil
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_ID
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CustomCommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.MyTitleView

class PersonDetailActivity : BaseActivity<PersonDetailModel, ActivityPersonDetailBinding>() {
    private var title1: String ?= null
    private var linkUrl: String ?=null
    /**
     * Built once, on the first share tap, from whatever title1 and linkUrl hold at that moment;
     * lazy never rebuilds it, so later changes to those fields do not reach the dialog.
     */
    private val shareDialog: BottomShareDialog by lazy {
        BottomShareDialog(this,title1,linkUrl)
    }
    /**
     * True when sendMsgCheck found a conversation (id above zero). The message button then opens
     * the message screen without requiring a follow.
     */
    private var check = false
    private val title = mutableListOf("动态", "主页")
    /**
     * Read from INTENT_ID in init, defaulting to 0. It is passed to both tabs, the share link,
     * every upload and the flower batch.
     */
    private var personage_id = 0
    /**
     * Kept from the last profile result so the message screen can be opened with it as
     * INTENT_DATA; it stays null until the first result arrives.
     */
    private var person: Personage? = null
    /**
     * Flowers tapped on this visit but not yet sent; onPause sends the count and resets it to
     * zero.
     */
    private var sendNum = 0
    /**
     * Server count from the last profile result. The label shows it plus sendNum, so local taps
     * appear at once.
     */
    private var flower_nums = 0
    /**
     * From INTENT_DATA; when true, initBottom shows the claim bar for this profile.
     */
    private var needReceive = false

    /**
     * Twelve drawables; getImageView picks one at random for each floating flower.
     */
    private val flowers = mutableListOf(
        R.mipmap.flower1,
        R.mipmap.flower2,
        R.mipmap.flower3,
        R.mipmap.flower4,
        R.mipmap.flower5,
        R.mipmap.flower6,
        R.mipmap.flower7,
        R.mipmap.flower8,
        R.mipmap.flower9,
        R.mipmap.flower10,
        R.mipmap.flower11,
        R.mipmap.flower12
    )
    /**
     * One 24dp params object, anchored bottom-centre, shared by every floating flower view, so all
     * start from the same spot in their container.
     */
    private val params = FrameLayout.LayoutParams(App.px(24f), App.px(24f)).apply {
        this.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }

    override fun init() {
        personage_id = this.intent.getIntExtra(INTENT_ID, 0)
        needReceive = this@PersonDetailActivity.intent.getBooleanExtra(INTENT_DATA,false)

        dataBinding.titleView.addRight(R.mipmap.title_share){
            shareDialog.set(dataBinding.avatar.getBitmap())
            shareDialog.set(R.mipmap.default_avatar)
            shareDialog.show()
        }

        (dataBinding.address.parent as View).visibility = View.GONE
        val fragments = ArrayList<Fragment>()
        val topicFragment = PersonDynamicFragment()
        topicFragment.arguments = Bundle().apply {
            putInt(INTENT_ID, personage_id)
        }
        val homeFragment = PersonHomeFragment()
        homeFragment.arguments = Bundle().apply {
            putInt(INTENT_ID, personage_id)
        }
        fragments.add(topicFragment)
        fragments.add(homeFragment)
        val adapter = VPAdapter(this, fragments)
        // A limit equal to the tab count (2) keeps both fragments alive, so switching tabs never
        // recreates them.
        dataBinding.vp.offscreenPageLimit = title.size
        dataBinding.vp.adapter = adapter
        // Swiping is off; pages change only through the tab titles' click listeners.
        dataBinding.vp.isUserInputEnabled = false

        //指示器
        val commonNavigator = CustomCommonNavigator(this)
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return title.size
            }

            val normalColor = getResColor(R.color.title_33)
            val selectColor = getResColor(R.color.blue_363d50)
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return MyTitleView(context).let {
                    it.setPadding(0, 0, 0, App.px(6f))
                    it.text = title[index]
                    it.textSize = 17f
                    it.selectedSize = 17f
                    it.deSelectedSize = 17f
                    it.selectedTypeface = regular
                    it.selectedTypeface = medium
                    it.normalColor = normalColor
                    it.selectedColor = selectColor
                    it.setOnClickListener { dataBinding.vp.setCurrentItem(index) }
                    it
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                LinePagerIndicator(context).let {
                    it.mode = LinePagerIndicator.MODE_EXACTLY
                    it.lineHeight = 3 * App.density
                    it.lineWidth = 14 * App.density
                    it.roundRadius = 1 * App.density
                    it.setColors(selectColor)
                    return it
                }
            }
        }
        dataBinding.tabLayout.navigator = commonNavigator
        // The indicator is not bound to the pager by itself, so each ViewPager2 callback is
        // forwarded to keep the line and title colours in step.
        dataBinding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                dataBinding.tabLayout.onPageScrolled(
                    position, positionOffset, positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                dataBinding.tabLayout.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                dataBinding.tabLayout.onPageScrollStateChanged(state)
            }
        })
        viewModel.person.observe(this) {
            person = it.personage_info
            dataBinding.avatar.setData(it.personage_info)
            it.personage_info?.let { pInfo ->
                dataBinding.followView.setData(pInfo.personage_id, it.claim?.follow_status)
                // Writes the new state back into the cached bean, so the stored follow_status
                // matches the button after the user follows or unfollows.
                dataBinding.followView.setOnStateChange { status, uid ->
                    if (uid == pInfo.personage_id) {
                        it.claim?.follow_status = if (status == STATE_HAS_FOLLOW) "y" else "n"
                    }
                }
            }
            it.personage_info?.let { personInfo ->
                title1 = personInfo.name + "的主页"
                // The share link is the person base URL with the page id appended, e.g. id 57
                // gives the base followed by "57".
                linkUrl = ShareUtil.person + personage_id

                dataBinding.name.text = personInfo.name
                val pos = getStr(personInfo.unit_name, personInfo.post)
                if (pos.isEmpty()) {
                    dataBinding.position.visibility = View.GONE
                } else {
                    dataBinding.position.visibility = View.VISIBLE
                    dataBinding.position.text = pos
                }

                // Each part is added only if the one before it was present. Country "A", province
                // missing and city "C" gives just "A"; a missing country gives an empty string and
                // hides the row.
                val address = StringBuilder()
                if (!personInfo.country_name.isNullOrEmpty()) {
                    address.append(personInfo.country_name)
                    if (!personInfo.province_name.isNullOrEmpty()) {
                        address.append("·")
                        address.append(personInfo.province_name)
                        if (!personInfo.city_name.isNullOrEmpty()) {
                            address.append("·")
                            address.append(personInfo.city_name)
                        }
                    }
                }
                if (address.toString().isEmpty()) {
                    (dataBinding.address.parent as View).visibility = View.GONE
                } else {
                    (dataBinding.address.parent as View).visibility = View.VISIBLE
                    dataBinding.address.text = address
                }

                flower_nums = personInfo.flower_nums
                // Must run after flower_nums is updated so the label becomes server count plus
                // pending taps.
                setFlower()
                dataBinding.follow.text = getFormatNumW(personInfo.follow_num)
                dataBinding.liked.text = getFormatNumW(personInfo.be_followed_num)
                if (personInfo.profile.isNullOrEmpty()) {
                    dataBinding.descEmpty.visibility = View.VISIBLE
                    dataBinding.desc.visibility = View.GONE
                } else {
                    dataBinding.descEmpty.visibility = View.GONE
                    dataBinding.desc.visibility = View.VISIBLE
                    // Collapses the bio to three lines, measured against the screen width minus
                    // 40dp of side space.
                    dataBinding.desc.setMaxLinesOnShrink(3)
                        .setText(personInfo.profile, App.screenWidth - App.px(40f), 0)
                }
            }
            it.claim?.let { claim ->
                if (claim.is_myself == "y") {
                    dataBinding.avatar.setOnClickListener {
                        ImagePicker.showDialogCrop(this, object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                if (result.size > 0) {
                                    viewModel.upload(personage_id,  "mini_avatar",result[0],0)
                                }
                            }

                            override fun onCancel() {
                            }

                        })
                    }
                    dataBinding.edit.visibility = View.VISIBLE
                    dataBinding.followView.visibility = View.GONE
                    dataBinding.sendMsg.visibility = View.GONE

                    dataBinding.authenticationApply.visibility = View.GONE
                    dataBinding.authentication.visibility = View.GONE
                    // Status 2 shows the apply button; 3 and 4 show the badge with a white,
                    // 15dp-rounded, grey-bordered background; any other value leaves both hidden.
                    when (claim.user_claim_status) {
                        2 -> {
                            dataBinding.authenticationApply.visibility = View.VISIBLE
                        }
                        3, 4 -> {
                            dataBinding.authentication.visibility = View.VISIBLE
                            dataBinding.authentication.background = GradientDrawable().apply {
                                this.setColor(Color.WHITE)
                                this.cornerRadius = 15 * App.density
                                this.setStroke((1 * App.density).toInt(), getResColor(R.color.gray_cc))
                            }
                        }
                    }

                } else {
                    dataBinding.edit.visibility = View.GONE
                    dataBinding.authenticationApply.visibility = View.GONE
                    dataBinding.authentication.visibility = View.GONE
                    dataBinding.sendMsg.visibility = View.GONE
                    dataBinding.followView.visibility = View.VISIBLE
                    // On someone else's page, the message button appears only when their
                    // personage_claim_status is 5 or 6.
                    if (claim.personage_claim_status == 5 || claim.personage_claim_status == 6) {
                        dataBinding.sendMsg.visibility = View.VISIBLE
                    }
                }
                // Runs only when claim is present, so a result without claim leaves the bottom bar
                // as initBottom set it.
                setBottomData(it)
            }
        }

        // After a claim upload succeeds, the user info and the whole page are refreshed, so claim
        // status and the bottom bar reflect the new state.
        viewModel.claim.observe(this){
            UserManager.getUserInfo()
            load()
        }

        viewModel.conversation.observe(this) {
            check = it.conversation_id > 0
        }
        initBottom()

        // Logged-out viewers skip the conversation check; the message button asks them to log in,
        // and the check runs after login.
        if (Login.isLogin()) {
            viewModel.sendMsgCheck(personage_id)
        }
    }

    override fun setListener() {
        dataBinding.follow.setOnClickListener {
            // The list opens only if the formatted count is not exactly "0". Both the number and
            // its caption share this rule, and INTENT_ID 0 selects this list.
            if ("0" != dataBinding.follow.text.toString()) {
                startActivity(
                    Intent(this, FollowActivity::class.java).putExtra(
                        INTENT_ID,
                        0
                    ).putExtra(INTENT_DATA, personage_id)
                )
            }
        }
        dataBinding.followDesc.setOnClickListener {
            if ("0" != dataBinding.follow.text.toString()) {
                startActivity(
                    Intent(this, FollowActivity::class.java).putExtra(
                        INTENT_ID,
                        0
                    ).putExtra(INTENT_DATA, personage_id)
                )
            }
        }
        dataBinding.flower.setOnClickListener {
            // Counted locally only; nothing is sent until onPause.
            sendNum++
            setFlower()
            showFlowerAnimation()
        }
        dataBinding.flowerDesc.setOnClickListener {
            sendNum++
            setFlower()
            showFlowerAnimation()
        }
        dataBinding.liked.setOnClickListener {
            // Same as the follow count, but INTENT_ID 1 is passed and the check reads the liked
            // label.
            if ("0" != dataBinding.liked.text.toString()) {
                startActivity(
                    Intent(this, FollowActivity::class.java).putExtra(
                        INTENT_ID,
                        1
                    ).putExtra(INTENT_DATA, personage_id)
                )
            }
        }
        dataBinding.likedDesc.setOnClickListener {
            if ("0" != dataBinding.liked.text.toString()) {
                startActivity(
                    Intent(this, FollowActivity::class.java).putExtra(
                        INTENT_ID,
                        1
                    ).putExtra(INTENT_DATA, personage_id)
                )
            }
        }
        dataBinding.edit.setOnClickListener {
            // Request code 101 is matched in onActivityResult to reload the profile after a
            // successful edit.
            startActivityForResult(Intent(this@PersonDetailActivity,SelfInfoActivity::class.java),101)
        }
        dataBinding.sendMsg.setOnClickListener {
            // The login callback only re-runs the conversation check; the user has to tap again to
            // open the message screen.
            if(!Login.isLogin()){
                QuickLogin.toLogin({
                    viewModel.sendMsgCheck(personage_id)
                })
            }else {
                if (check) {
                    startActivity(
                        Intent(this, SendMsgActivity::class.java)
                            .putExtra(INTENT_ID, personage_id).putExtra(INTENT_DATA, person)
                    )
                } else {
                    // Without an existing conversation, messaging needs a follow and then passing
                    // UserManager.checkUserStatus; otherwise only a toast is shown.
                    if (dataBinding.followView.isFollow()) {
                        UserManager.checkUserStatus(this,"发送消息哦") {
                            startActivity(
                                Intent(this, SendMsgActivity::class.java)
                                    .putExtra(INTENT_ID, personage_id).putExtra(INTENT_DATA, person)
                            )
                        }
                    } else {
                        myToast("您还没有关注TA哦！")
                    }
                }
            }
        }

        dataBinding.authenticationApply.setOnClickListener {
            ImagePicker.showDialogCrop(this, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.size > 0) {
                        // Upload type 2 sends cropped claim material from the apply button;
                        // initBottom's uncropped claim upload uses 1, and the avatar uses 0.
                        viewModel.upload(personage_id,  "claim_materials",result[0],2)
                    }
                }

                override fun onCancel() {
                }

            })
        }

        //赠送鲜花
        dataBinding.sendFlower.setOnClickListener {
            sendNum++
            setFlower()
            showFlowerAnimation1()
        }

        //当前用户资料变化时刷新头部信息
        App.appViewModel.user.observe(this) {
            // The linked personage id matching the page's id means this is the viewer's own page,
            // so header fields follow live profile edits.
            if(it != null && it.personage_id == personage_id){
                dataBinding.name.text = it.nick_name
                val pos = getStr(it.unit_name, it.post)
                if (pos.isEmpty()) {
                    dataBinding.position.visibility = View.GONE
                } else {
                    dataBinding.position.visibility = View.VISIBLE
                    dataBinding.position.text = pos
                }
                dataBinding.avatar.setData(it)
            }
        }
        // verticalOffset is zero when the app bar is open and negative as it collapses. With
        // position.top at 300 and offset -320 the sum is -20, so the bar title shows the name;
        // above zero the title is cleared.
        dataBinding.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if ((dataBinding.position.top + verticalOffset) > 0) {
                dataBinding.titleView.setTitle("")
            } else {
                dataBinding.titleView.setTitle(dataBinding.name.text.toString())
            }
        }
    }

    /**
     * 头飞花动画
     */
    private fun showFlowerAnimation() {
        // Each tap adds a new view, so rapid taps produce overlapping flowers that are removed one
        // by one as their animations end.
        val imageView = getImageView()
        dataBinding.flFlower .addView(imageView)
        // Together the two animations move the flower up 100dp and fade it out over one second,
        // slowing near the end.
        AnimationSet(true).apply {
            addAnimation(TranslateAnimation(0f, 0f, 0f, -100f * App.density), )
            addAnimation(AlphaAnimation(1f, 0f))
            this.interpolator = DecelerateInterpolator()
            this.duration = 1000
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // The removal is posted so it runs after this animation callback returns, not
                    // while the container is still handling the animation.
                    App.handler?.post {
                        dataBinding.flFlower .removeView(imageView)
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }.let {
            imageView.startAnimation(it)
        }
    }
    /**
     * 赠花动画
     */
    private fun showFlowerAnimation1() {
        // Same rise-and-fade as showFlowerAnimation, but in the flFlower1 container used by the
        // gift button.
        val imageView = getImageView()
        dataBinding.flFlower1.addView(imageView)
        AnimationSet(true).apply {
            addAnimation(TranslateAnimation(0f, 0f, 0f, -100f * App.density), )
            addAnimation(AlphaAnimation(1f, 0f))
            this.interpolator = DecelerateInterpolator()
            this.duration = 1000
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    App.handler?.post {
                        dataBinding.flFlower1.removeView(imageView)
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }.let {
            imageView.startAnimation(it)
        }
    }
    private fun getImageView(): ImageView {
        val imageView = ImageView(this)
        // random() picks any of the twelve drawables with equal chance on each call.
        imageView.setImageResource(flowers.random())
        imageView.layoutParams = params
        return imageView
    }

    override fun onPause() {
        // Taps are batched into one request. Three taps since the last pause send sendFlower(id,
        // 3); zero taps send nothing.
        if(sendNum > 0){
            App.appViewModel.sendFlower(personage_id, sendNum)
        }
        sendNum = 0
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // With a null token this clears every pending callback on the shared App handler,
        // including removals of flowers still animating.
        App.handler?.removeCallbacksAndMessages(null)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when the edit screen started with code 101 returns RESULT_OK; a cancelled
        // edit leaves the page as it is.
        if(resultCode == Activity.RESULT_OK && requestCode == 101){
            load()
        }
    }

    override fun load() {
        viewModel.getPersonInfo(personage_id)
    }

    private fun setFlower() {
        // With 120 from the server and 3 pending taps, the label shows the formatted form of 123.
        dataBinding.flower.text = getFormatNumW(sendNum + flower_nums)
    }

    override fun getContentId(): Int {
        return R.layout.activity_person_detail
    }

    private fun initBottom() {
        // The bar is shown from the intent flag alone, before any profile data arrives;
        // setBottomData may later switch it to the waiting state.
        if (needReceive) {
            dataBinding.bottom.visibility = View.VISIBLE
            dataBinding.bottomBtn.setBgColorCorner(getResColor(R.color.blue_363d50),20 * App.density)
            dataBinding.bottomBtn.text = "这是我的主页，我要认领"
            dataBinding.bottomBtn.setOnClickListener {
                TipDialog.Builder(this)
                    .setTitle("提示")
                    .setContent("我们需要确保学者用户身份的真实性，请上传可证明您身份的工作证/工牌/名片/校园卡等任一材料")
                    .setCancel("取消认领")
                    .setConfirmColor(getResColor(R.color.blue_363d50))
                    .setConfirm("开始上传") {
                        // The tip dialog is dismissed before the picker opens. This picker has no
                        // crop step, unlike the avatar and apply uploads.
                        it.dismiss()
                        ImagePicker.showDialog(this, object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>) {
                                if (result.isNotEmpty()) {
                                    // Type 1 marks a claim upload from the bottom bar; a
                                    // successful claim triggers the claim observer's reload.
                                    viewModel.upload(personage_id, "claim_materials",result.first(),1)
                                }
                            }

                            override fun onCancel() {

                            }

                        })
                    }
                    .create().show()
            }
        } else {
            dataBinding.bottom.visibility = View.GONE
        }
    }

    private fun setBottomData(it: PersonDetailBean) {
        val claim = it.claim
        // Only when the claim is pending (status 3) and this profile's id matches the logged-in
        // user's personage_id is the bar turned into a dimmed, disabled waiting message. Otherwise
        // it keeps its current state.
        if (claim?.user_claim_status == 3 && it.personage_info?.personage_id == UserManager.getUser()?.personage_id) {
            dataBinding.bottom.visibility = View.VISIBLE
            dataBinding.bottomIv.visibility = View.GONE

            dataBinding.bottomBtn.setBgColorCorner(getResColor(R.color.blue_363d50),20 * App.density)
            dataBinding.bottomBtn.alpha = 0.5f
            dataBinding.bottomBtn.isEnabled = false
            dataBinding.bottomBtn.text = "信息核实中，请等待"
        }
    }

}
