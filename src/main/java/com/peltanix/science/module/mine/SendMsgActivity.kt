/*
 * A one-to-one chat screen: it reads the other user's id and profile from the intent, calls
 * sendMsgCheck on load, and then reacts to the view model's LiveData for the conversation id,
 * history pages, each newly sent message and the other user's profile. Pull-to-refresh requests
 * older pages, which are put in front of the messages already shown. Text from the input dialog
 * and images from the gallery or camera are sent through the view model with the current
 * conversation_id and personage_id. conversation_id stays 0 until the conversation observer fires,
 * so anything sent before then carries 0.
 */
package com.peltanix.science.module.mine

import android.view.View
import androidx.lifecycle.viewModelScope
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.databinding.ActivitySendMsgBinding
import com.peltanix.science.dialog.InputTextDialog
import com.peltanix.science.module.mine.adapter.MsgConversationAdapter
import com.peltanix.science.module.mine.bean.ConversationBean
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.mine.vm.SendMsgModel
import com.peltanix.science.util.ImagePicker
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.util.setFullScreen
import com.peltanix.science.util.setStatusTextColor
import com.peltanix.science.view.photo.PhotoViewer
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_ID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//发送消息页面
class SendMsgActivity : BaseActivity<SendMsgModel, ActivitySendMsgBinding>() {


    private var conversation_id = 0 //会话ID
    private var person: Personage? = null
    private var personage_id = 0 // 对方用户 ID
    /**
     * Incremented before each pull and never reset, so the first pull requests page 2.
     */
    private var page = 1
    /**
     * The adapter is built on this same list, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private val list = ArrayList<ConversationBean>()

    private val mAdapter by lazy {
        MsgConversationAdapter(this, list).apply {
            // The viewer opens only for a non-null, non-empty url.
            onImageClick = { iv, url ->
                if (url.isNullOrEmpty().not()) PhotoViewer.setClickSingleImg(url!!).start(dataBinding.root)
            }
        }
    }

    private val dialog: InputTextDialog by lazy {
        InputTextDialog(this).apply {
            setMaxLength(1000)
            setCanSpace(false)
            setHint("输入发送内容")

        }
    }

    override fun init() {
        setFullScreen()
        setStatusTextColor(true)
        dataBinding.statusBar.show()
        personage_id = intent.getIntExtra(INTENT_ID, 0)
        person = intent.getParcelableExtra(INTENT_DATA)
        dataBinding.add.visibility = View.VISIBLE
        dataBinding.send.visibility = View.GONE
        dataBinding.refreshLayout.setEnableLoadMore(false)
        // Pulling down loads older history, and load-more stays off because new messages only come
        // in through the result observer.
        dataBinding.refreshLayout.setOnRefreshListener { page = page + 1; viewModel.getList(conversation_id, page, false) }
        dataBinding.recyclerView.apply {
            linearManager()
            adapter = mAdapter

        }
        dataBinding.input.setBgColorCorner(getResColor(R.color.gray_f5f5f7), App.density * 18)

        /**
         * 检测的ID
         * */
        viewModel.conversation.observe(this, androidx.lifecycle.Observer {
            conversation_id = it.conversation_id

        })
        /**
         * 拉取列表数据
         * */

        viewModel.list.observe(this, androidx.lifecycle.Observer {
            if (it.isSuccess) {
                // A refresh result replaces the whole list. If it is empty, a single hint row of
                // the adapter's type_time is shown instead.
                if (it.isRefresh) {
                    list.clear()
                    if (it.listData.isEmpty()) {
                        /**
                         * 空会话时的提示语
                         * */
                        val bean = ConversationBean().apply {
                            type = mAdapter.type_time
                            content = "为保持良好的网络环境，请友善发言。"
                        }

                        list.add(bean)
                    }
                }
                // Older messages are inserted at index 0, above what is already shown. On an empty
                // refresh this leaves the hint row as the only item.
                list.addAll(0, it.listData)
                mAdapter.notifyDataSetChanged()
                // Once the server reports noMore, pulling is disabled, so no further pages are
                // requested.
                dataBinding.refreshLayout.setEnableRefresh(it.noMore.not())
            }
            // The refresh is finished even when isSuccess is false, so the spinner never stays on.
            dataBinding.refreshLayout.finishRefresh()
            if (it.isRefresh) {
                dataBinding.root.requestLayout()
                scroll2Bottom()
            }
        })
        // Each message returned by a send or an upload is appended at the bottom, and the list
        // then scrolls to it.
        viewModel.result.observe(this, androidx.lifecycle.Observer {
            list.add(it)
            mAdapter.notifyDataSetChanged()
            scroll2Bottom()
        })

        viewModel.fromPerson.observe(this, androidx.lifecycle.Observer {
            it?.let {
                mAdapter.setFromPerson(it)
                //设置对方信息
                dataBinding.avatar.setData(it)

                dataBinding.name.text = it.nick_name
            }
        })
        mAdapter.setFromPerson(person)
        dataBinding.avatar.setData(person)
        // The intent profile's name is preferred, with nick_name as the fallback. A later
        // fromPerson value overwrites the title with nick_name only.
        dataBinding.name.text =
            if (person?.name.isNullOrEmpty()) person?.nick_name else person?.name
    }

    /***
     * 请求网络
     */
    override fun load() {
        viewModel.sendMsgCheck(personage_id)
    }

    override fun getContentId(): Int {
        return R.layout.activity_send_msg
    }

    override fun setListener() {
        dataBinding.llTitle.setOnClickListener { finish() }

        dialog.setOnTextSend {
            viewModel.sendMsg(conversation_id, personage_id, it)
        }

        dataBinding.add.setOnClickListener {
            // Toggles the attachment panel. The overlay view copies the panel's visibility, and a
            // tap on the overlay hides both.
            dataBinding.addMore.visibility = if (dataBinding.addMore.visibility == View.VISIBLE) View.GONE else View.VISIBLE

            dataBinding.view.visibility = dataBinding.addMore.visibility
            scroll2Bottom()
        }

        dataBinding.view.setOnClickListener {
            dataBinding.addMore.visibility = View.GONE
            dataBinding.view.visibility = View.GONE
        }
        dataBinding.toPic.setOnClickListener {
            getGallery()
            // The panel and overlay are hidden right after the picker is launched, whatever its
            // result.
            dataBinding.addMore.visibility = View.GONE
            dataBinding.view.visibility = View.GONE
        }
        dataBinding.toCamera.setOnClickListener {
            getCamara()
            dataBinding.addMore.visibility = View.GONE
            dataBinding.view.visibility = View.GONE
        }
        dataBinding.input.setOnClickListener {
            dialog.show()
        }
    }

    private fun scroll2Bottom() {
        viewModel.viewModelScope.launch {
            // The 100 ms delay gives the RecyclerView time to lay out the new items before
            // scrolling. On an empty list, lastIndex is -1.
            delay(100)
            dataBinding.recyclerView.scrollToPosition(list.lastIndex)
        }
    }


    private fun getGallery() {
        ImagePicker.getGallery(this, 1, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                // Only the first picked item is uploaded, and a cancel does nothing.
                if (result.isNotEmpty()) {
                    viewModel.upload(conversation_id, personage_id, result.first())
                }
            }

            override fun onCancel() {
            }

        })
    }

    private fun getCamara() {
        ImagePicker.getCamara(this, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                // The camera path uploads its first result the same way as the gallery path.
                if (result.isNotEmpty()) {
                    viewModel.upload(conversation_id, personage_id, result.first())
                }
            }

            override fun onCancel() {
            }

        })
    }
}
