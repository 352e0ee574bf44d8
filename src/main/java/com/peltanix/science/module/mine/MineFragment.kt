/*
 * Shows the signed-in user's profile tab: name, counters, status badge, recent messages, a banner,
 * and entry points to other screens. init subscribes to LiveData from the shared App view model
 * (user, banner) and from MineModel (msg, contact), and each observer redraws its part of the
 * layout when a value arrives. setListener wires the click handlers, starts the contact and banner
 * requests, and recolors the title bar as the scroll view moves. onResume and load request the
 * unread conversations and user info again, which feeds the same observers. State shared between
 * observers and click handlers lives in fields: the share title and link, the feedback dialog, and
 * the visibility flag.
 */
package com.peltanix.science.module.mine

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.databinding.FragmentMineBinding
import com.peltanix.science.dialog.BottomSelectDialog
import com.peltanix.science.dialog.BottomShareDialog
import com.peltanix.science.http.NetUri
import com.peltanix.science.main.Login
import com.peltanix.science.main.MainActivity
import com.peltanix.science.main.QuickLogin
import com.peltanix.science.module.article.ScienceNewsActivity
import com.peltanix.science.module.article.WebActivity
import com.peltanix.science.module.mine.bean.User
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.module.mine.bean.User_Status_authenticationing
import com.peltanix.science.module.mine.bean.User_Status_receive_homepage
import com.peltanix.science.module.mine.bean.User_Status_tourist
import com.peltanix.science.module.mine.vm.MineModel
import com.peltanix.science.util.getFormatNumW
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getStr
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.util.setStatusTextColor
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.util.StringUtils
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.wxapi.ShareUtil
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_ID

/**
 * The fragment is bound to MineModel and FragmentMineBinding, and its layout comes from
 * getContentId.
 */
class MineFragment : BaseVmFragment<MineModel, FragmentMineBinding>() {

    /**
     * Runs once to set up the view; the observers registered here stay tied to this fragment's
     * lifecycle.
     */
    override fun init() {
        dataBinding.statusBar.setBackgroundColor(Color.TRANSPARENT)
        dataBinding.statusBar.show()
        // Runs a short delay after the status bar is shown, then sets the status text to dark and
        // straight back to light; the final call wins, so the page opens with light status text
        // over the transparent header. A fragment detached by then has no activity and is skipped.
        dataBinding.statusBar.postDelayed({
            activity?.let {
                setStatusTextColor(it, true)
                setStatusTextColor(it, false)
            }
        }, 20)
        (dataBinding.lldata.layoutParams as ConstraintLayout.LayoutParams).topMargin = topMargin
        // Keeps a fixed 75:325 ratio to the screen width less App.px(50f), with integer division.
        // For example, a 1080 px screen and 150 px from px(50f) give 930 * 75 / 325 = 214.
        dataBinding.peltanixLaboratoryLl1.layoutParams.height = (App.screenWidth - App.px(50f)) * 75 / 325
        // The second card copies the first card's height, so both stay equal.
        dataBinding.peltanixLaboratoryLl2.layoutParams.height = dataBinding.peltanixLaboratoryLl1.layoutParams.height
        // Same width-based sizing at a 164:670 ratio. For example, 1080 - 120 = 960 gives 960 *
        // 164 / 670 = 234.
        dataBinding.feedback.layoutParams.height = (App.screenWidth - App.px(40f)) * 164 / 670

        // A null user (signed out) resets the header to empty text and zero counts. A non-null
        // user fills it in. The avatar is updated in both cases.
        App.appViewModel.user.observe(this, { user_: User? ->
            if (user_ == null) {
                dataBinding.name.text = ""
                dataBinding.flower.text = "0"
                dataBinding.follow.text = "0"
                dataBinding.liked.text = "0"

                dataBinding.status.visibility = View.GONE
                dataBinding.share.visibility = View.GONE
                // One second after a null user, MainActivity is switched to its first tab; if the
                // fragment has detached by then, activity is null and nothing is switched.
                App.handler?.postDelayed({
                    (activity as? MainActivity)?.clickPosition(0)
                }, 1000)
            } else {
                // Counts go through getFormatNumW before they are shown, not as raw integers.
                dataBinding.name.text = user_.nick_name

                dataBinding.flower.text = getFormatNumW(user_.flower_nums)
                dataBinding.follow.text = getFormatNumW(user_.follow_num)
                dataBinding.liked.text = getFormatNumW(user_.be_followed_num)

                // The badge shows only for the receive_homepage and authenticationing statuses.
                // When it shows, the name's max width shrinks from 150 to 100 dp-scaled pixels to
                // leave room for it.
                if (User_Status_receive_homepage == user_.user_status || User_Status_authenticationing == user_.user_status) {
                    dataBinding.status.visibility = View.VISIBLE
                    setBgColorCorner(
                        dataBinding.status,
                        Color.parseColor("#5E6B8D"),
                        18 * App.density
                    )
                    dataBinding.status.text = user_.getUserStatusStr()
                    dataBinding.name.maxWidth = App.px(100f)
                } else {
                    dataBinding.status.visibility = View.GONE
                    dataBinding.name.maxWidth = App.px(150f)
                }
                // Tourists and receive_homepage users get no share button. Every other status
                // shows it.
                if (User_Status_tourist == user_.user_status || User_Status_receive_homepage == user_.user_status) {
                    dataBinding.share.visibility = View.GONE
                } else {
                    dataBinding.share.visibility = View.VISIBLE
                }
                // title and linkUrl feed the share dialog, which is built anew on each share tap.
                title = "${user_.nick_name}的主页"
                // The link is ShareUtil.person with the personage id appended. If no user has
                // arrived yet, both title and linkUrl stay null.
                linkUrl = (ShareUtil.person + "${user_.personage_id}")
            }
            dataBinding.avatar.setData(user_)
        })

        // Rebuilds the message preview from each list MineModel emits. An empty list shows the
        // msgEmpty placeholder instead.
        viewModel.msg.observe(this, { list_ ->
            if (list_.isEmpty()) {
                dataBinding.msgContent.visibility = View.GONE
                dataBinding.msgEmpty.visibility = View.VISIBLE
            } else {
                dataBinding.msgContent.visibility = View.VISIBLE
                dataBinding.msgEmpty.visibility = View.GONE
                // Keeps child 0 of msgContent and removes all rows after it. Without this, each
                // new list would add its rows after the old ones.
                dataBinding.msgContent.removeViews(1, dataBinding.msgContent.childCount - 1)
                for (i in list_.indices) {
                    val bean = list_[i]
                    // Only rows after the first get App.border as top padding, so there is spacing
                    // between rows but none above the first.
                    val padding = if (i > 0) App.border else 0
                    // A positive conversation_id means a private conversation row. Zero or
                    // negative means a system message row.
                    if (bean.conversation_id > 0) {
                        //用户私信
                        dataBinding.msgContent.addView(
                            View.inflate(
                                requireContext(),
                                R.layout.item_msg_conversation,
                                null
                            ).run {
                                setPadding(0, padding, 0, 0)
                                findViewById<PersonAvatarView>(R.id.avatar).run {
                                    setData(bean.to_user_info)
                                    // Avatar is forced to a 50 dp-scaled square. The second setW
                                    // argument is 15 times density.
                                    setW(50 * App.density, 15 * App.density)
                                    layoutParams.width = App.px(50f)
                                    layoutParams.height = layoutParams.width
                                }
                                findViewById<TextView>(R.id.name).text =
                                    bean.to_user_info?.nick_name
                                findViewById<TextView>(R.id.post).text = getStr(
                                    bean.to_user_info?.unit_name,
                                    bean.to_user_info?.post
                                )
                                findViewById<TextView>(R.id.desc).text = bean.msg_content
                                findViewById<TextView>(R.id.time).text = bean.format_time
                                // Only read_status 2 hides the unread dot. Any other value,
                                // including unknown ones, shows it.
                                findViewById<View>(R.id.unRead).visibility =
                                    if (bean.read_status == 2) View.GONE else View.VISIBLE
                                setOnClickListener {
                                    // A missing to_user_info counts as id 0, so the tap does
                                    // nothing. With a positive id, the dot is hidden locally
                                    // before SendMsgActivity opens with that id.
                                    if ((bean.to_user_info?.personage_id ?: 0) > 0) {
                                        findViewById<View>(R.id.unRead).visibility = View.GONE
                                        requireActivity().startActivity(
                                            Intent(
                                                requireActivity(),
                                                SendMsgActivity::class.java
                                            )
                                                .putExtra(INTENT_ID, bean.to_user_info?.personage_id ?: 0)
                                        )
                                    }
                                }
                                // run returns the inflated row so addView receives the configured
                                // view.
                                this
                            }
                        )
                    } else {
                        //站内消息
                        dataBinding.msgContent.addView(
                            View.inflate(
                                requireContext(),
                                R.layout.item_msg_system,
                                null
                            ).run {
                                setPadding(0, padding, 0, 0)
                                findViewById<View>(R.id.avatar).run {
                                    layoutParams.width = App.px(50f)
                                    layoutParams.height = layoutParams.width
                                }
                                findViewById<TextView>(R.id.desc).text = bean.msg_content
                                findViewById<TextView>(R.id.time).text = bean.format_time
                                // The dot is looked up once so the click listener can hide it
                                // without another lookup.
                                val unRead = findViewById<View>(R.id.unRead)
                                unRead.visibility = if (bean.read_status == 2) View.GONE else View.VISIBLE
                                setOnClickListener {
                                    // Any tap on a system row hides its dot and opens
                                    // MessageSystemActivity, with no id check.
                                    unRead.visibility = View.GONE
                                    requireActivity().startActivity(
                                        Intent(
                                            requireActivity(),
                                            MessageSystemActivity::class.java
                                        )
                                    )
                                }
                                this
                            }
                        )
                    }
                }
            }
        })

        // Each contact emission replaces the feedback dialog. Until the first one arrives,
        // feedback is null and tapping the feedback card does nothing.
        viewModel.contact.observe(this, { info ->
            feedback = BottomSelectDialog(
                requireActivity(),
                View.inflate(
                    requireActivity(),
                    R.layout.dialog_bottom_selected_image,
                    null
                ).apply {
                    // The handlers call feedback?.dismiss(), which reaches the dialog just
                    // assigned to feedback, because they run only after the assignment.
                    findViewById<View>(R.id.cancel).setOnClickListener {
                        feedback?.dismiss()
                    }
                    // The camara and gallery rows of the reused layout show the mobile number and
                    // email. Tapping either copies it to the clipboard and closes the dialog.
                    findViewById<TextView>(R.id.camara).run {
                        setTextColor(getResColor(R.color.title_33))
                        text = info.mobile
                        setOnClickListener {
                            StringUtils.copyClipboard(info.mobile)
                            feedback?.dismiss()
                        }
                    }
                    findViewById<TextView>(R.id.gallery).run {
                        setTextColor(getResColor(R.color.title_33))
                        text = info.email
                        setOnClickListener {
                            StringUtils.copyClipboard(info.email)
                            feedback?.dismiss()
                        }
                    }
                })
        })

        App.appViewModel.banner.observe(this, { banner ->
            if (banner.requestPosition == 9) {
                dataBinding.banner.setData(banner)
            }
        })
    }

    /**
     * Built by the contact observer and shown by the feedback card's click handler.
     */
    private var feedback: BottomSelectDialog? = null

    /**
     * Computed once when the fragment object is created, using the screen width at that time. For
     * example, a 1080 px width gives 1080 * 46 / 75 = 662, minus App.px(23f).
     */
    private val topMargin = App.screenWidth * 46 / 75 - App.px(23f)

    /**
     * Written by the user observer and read when the share dialog is built.
     */
    private var title: String? = null
    private var linkUrl: String? = null

    override fun setListener() {
        // Shared by the info row and the dynamic entry. It asks a signed-out user to log in. It
        // does nothing if UserManager has no user. Otherwise it opens homepage creation for a
        // tourist and the person detail page for anyone else.
        val info = View.OnClickListener {
            if (!Login.isLogin()) {
                QuickLogin.toLogin()
            } else {
                UserManager.getUser()?.let {  user ->
                    if (user.user_status == User_Status_tourist) {
                        requireActivity().startActivity(Intent(requireActivity(), CreateHomepageActivity::class.java))
                    } else {
                        toPersonDetail(requireActivity(), user.personage_id)
                    }
                }
            }
        }
        dataBinding.llInfo.setOnClickListener(info)
        dataBinding.myDynamic.setOnClickListener(info)

        // The "look more" link and the empty placeholder both open the message list, but only for
        // a logged-in user.
        val msg = View.OnClickListener {
            if (!Login.isLogin()) {
                QuickLogin.toLogin()
            } else {
                requireActivity().startActivity(Intent(requireActivity(), MessageActivity::class.java))
            }
        }
        dataBinding.lookMore.setOnClickListener(msg)
        dataBinding.msgEmpty.setOnClickListener(msg)

        // These three entries launch mini programs through ShareUtil with an empty path. They do
        // not check login.
        dataBinding.thesis.setOnClickListener {
            ShareUtil.uriWXLaunchMiniProgram(requireActivity(), ShareUtil.paper_id, "")
        }
        dataBinding.live.setOnClickListener {
            ShareUtil.uriWXLaunchMiniProgram(requireActivity(), ShareUtil.live_id, "")
        }
        dataBinding.go.setOnClickListener {
            ShareUtil.uriWXLaunchMiniProgram(requireActivity(), ShareUtil.go_id, "")
        }
        dataBinding.news.setOnClickListener {
            startActivity(Intent(requireActivity(), ScienceNewsActivity::class.java))
        }
        dataBinding.myGroup.setOnClickListener {
            // Group and collection pages require login. A signed-out user is sent to quick login
            // instead.
            if (!Login.isLogin()) QuickLogin.toLogin() else {
                requireActivity().startActivity(Intent(requireActivity(), MyGroupActivity::class.java))
            }
        }
        dataBinding.myCollection.setOnClickListener {
            if (!Login.isLogin()) QuickLogin.toLogin() else {
                requireActivity().startActivity(Intent(requireActivity(), CollectionActivity::class.java))
            }
        }

        dataBinding.quit.setOnClickListener {
            // quitDialog is lazy, so the first tap on quit creates it.
            quitDialog.show()
        }

        dataBinding.share.setOnClickListener {
            // Login is checked before the dialog is built, so title and linkUrl are used only for
            // a logged-in user.
            if (!Login.isLogin()) {
                QuickLogin.toLogin()
                return@setOnClickListener
            }
            val shareDialog = BottomShareDialog(requireActivity(), title, linkUrl)
            // The dialog gets the avatar's current bitmap and also the default avatar resource.
            shareDialog.set(dataBinding.avatar.getBitmap())
            shareDialog.set(R.mipmap.default_avatar)
            shareDialog.show()
        }

        dataBinding.agreement.setOnClickListener {
            WebActivity.to(requireActivity(), NetUri.url_useragreement, NetUri.useragreement)
        }
        dataBinding.privacy.setOnClickListener {
            WebActivity.to(requireActivity(), NetUri.url_privacypolicy, NetUri.privacypolicy)
        }

        dataBinding.feedback.setOnClickListener {
            // Null-safe call, because feedback stays null until contact info has loaded.
            feedback?.show()
        }

        // Title bar turns opaque once the header has scrolled under it
        dataBinding.nsv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, _, _ ->
            when {
                // Switches to the white title bar once the scroll passes topMargin less the status
                // and title bar heights. For example, 662 - 72 - 132 = 458 means any scrollY above
                // 458 is white. At or below it, the bar is transparent.
                scrollY > topMargin - App.statusHeight - App.titleHeight -> {
                    dataBinding.statusBar.setBackgroundColor(Color.WHITE)
                    dataBinding.title.setBackgroundColor(Color.WHITE)
                    dataBinding.titleView.setTextColor(getResColor(R.color.title_33))
                    dataBinding.share.setImageResource(R.mipmap.title_share)
                    dataBinding.quit.setImageResource(R.mipmap.title_quit_black)
                    dataBinding.lldata.setBackgroundColor(Color.WHITE)
                    setStatusTextColor(requireActivity(), true)
                }
                else -> {
                    dataBinding.statusBar.setBackgroundColor(Color.TRANSPARENT)
                    dataBinding.title.setBackgroundColor(Color.TRANSPARENT)
                    dataBinding.titleView.setTextColor(Color.WHITE)
                    dataBinding.share.setImageResource(R.mipmap.title_share_white)
                    dataBinding.quit.setImageResource(R.mipmap.title_quit_white)
                    // Going back above the threshold restores the rounded-top drawable instead of
                    // a flat color.
                    dataBinding.lldata.setBackgroundResource(R.drawable.shape_white_top_22_5)
                    setStatusTextColor(requireActivity(), false)
                }
            }
        })

        setFollowClick()

        // Contact info and the banner are requested once per setListener call, not on every
        // resume.
        viewModel.getContactInfo()

        App.appViewModel.getBanner(9)
    }

    /**
     * Skips all work until the fragment has been initialized, since the binding is used below.
     */
    override fun load() {
        if (!hasInit) {
            return
        }
        // Scrolls back to the top, which also moves the title bar back to its transparent state
        // through the scroll listener.
        dataBinding.nsv.scrollTo(0, 0)
        // Data is refreshed here only while the fragment is between onResume and onPause. onResume
        // makes the same two requests on its own.
        if (visibility) {
            viewModel.getUnreadConversation()
            viewModel.getUserInfo()
            setStatusTextColor(requireActivity(), false)
        }
    }

    /**
     * The flower counter only prompts a signed-out user to log in. The follow and liked counters
     * open FollowActivity.
     */
    private fun setFollowClick() {
        val tip = View.OnClickListener {
            if (!Login.isLogin()) QuickLogin.toLogin()
        }
        val follow = View.OnClickListener {
            if (!Login.isLogin()) {
                QuickLogin.toLogin()
                return@OnClickListener
            }
            val user_ = UserManager.getUser()
            // The list opens only when the count is positive. INTENT_ID is 0 here and 1 for the
            // liked list, and INTENT_DATA carries the user's personage id.
            if (user_ != null && user_.follow_num > 0) {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        FollowActivity::class.java
                    ).putExtra(INTENT_ID, 0).putExtra(INTENT_DATA, user_.personage_id)
                )
            }
        }
        val liked = View.OnClickListener {
            if (!Login.isLogin()) {
                QuickLogin.toLogin()
                return@OnClickListener
            }
            val user_ = UserManager.getUser()
            // Same check as the follow list, using be_followed_num and mode 1.
            if (user_ != null && user_.be_followed_num > 0) {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(),
                        FollowActivity::class.java
                    ).putExtra(INTENT_ID, 1).putExtra(INTENT_DATA, user_.personage_id)
                )
            }
        }

        // Each counter and its caption share one listener, so tapping either one acts the same.
        dataBinding.flower.setOnClickListener(tip)
        dataBinding.flowerDesc.setOnClickListener(tip)
        dataBinding.follow.setOnClickListener(follow)
        dataBinding.followDesc.setOnClickListener(follow)
        dataBinding.liked.setOnClickListener(liked)
        dataBinding.likedDesc.setOnClickListener(liked)
    }

    /**
     * Created on first use, after the fragment is attached, because requireActivity is called
     * inside.
     */
    private val quitDialog: BottomSelectDialog by lazy {
        BottomSelectDialog(requireActivity(), View.inflate(requireActivity(), R.layout.dialog_bottom_quit, null)).run {
            // Confirming quit dismisses the dialog, opens quick login, asks MineModel to log out,
            // then clears the stored token, in that order.
            findViewById<View>(R.id.quit).setOnClickListener {
                dismiss()
                QuickLogin.toLogin()
                viewModel.logout()
                Login.setToken(null)
            }
            findViewById<View>(R.id.cancel).setOnClickListener {
                dismiss()
            }
            this
        }
    }

    /**
     * True only between onResume and onPause. load checks it before refreshing.
     */
    private var visibility = false
    override fun onResume() {
        super.onResume()
        visibility = true

        // Each resume requests the unread conversations and the user again, which redraws the
        // header and message rows through the observers.
        viewModel.getUnreadConversation()
        viewModel.getUserInfo()
    }

    override fun onPause() {
        super.onPause()
        visibility = false
    }

    override fun getContentId(): Int {
        return R.layout.fragment_mine
    }
}
