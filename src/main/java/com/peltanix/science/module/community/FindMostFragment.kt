/*
 * Shows a ranking of researchers in one of two forms chosen by the size argument: at 5 a
 * horizontal strip with a sideways refresh header, otherwise a vertical list with a caption
 * header. setArguments must run before init and load, since both read type and size. load asks
 * FindMostModel for the data, and the observer refills the single list both adapters share, then
 * notifies whichever adapter is attached. The adapters are lazy, so only the one picked in init is
 * built.
 */
package com.peltanix.science.module.community

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.databinding.FragmentFindMostBinding
import com.peltanix.science.module.community.vm.FindMostModel
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.getHLinearManager
import com.peltanix.science.util.getLinearManager
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.myToast
import com.peltanix.science.view.horizontalrefresh.NiceRefreshHeader
import com.peltanix.science.view.horizontalrefresh.RefreshCallBack
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_ID

class FindMostFragment : BaseVmFragment<FindMostModel, FragmentFindMostBinding>() {

    /**
     * Shared by reference with the adapters, so updates go through clear and addAll rather than
     * replacing the list.
     */
    private var list = ArrayList<Personage>()
    private val adapter5 by lazy { FindMostAdapter5(this, requireContext(), list) }
    /**
     * Caption row used as the header of adapter20, built on first use.
     */
    private val textView by lazy {
        TextView(requireContext()).apply {
            setPadding(App.border, App.px(10f), 0, App.px(4f))
            setTextSize(14f)
            setTextColor(getResColor(R.color.gray_99))
        }
    }
    private val adapter20 by lazy {
        FindMostAdapter20(this, requireContext(), list).apply {
            addHeaderView(textView)
        }
    }

    /**
     * Read by the adapters on every bind to pick which counter to show.
     */
    var type = typeFind[0]
    /**
     * 5 selects the horizontal strip, and any other value selects the vertical list with header.
     */
    private var size = 5

    override fun getContentId() = R.layout.fragment_find_most

    override fun init() {
        dataBinding.recyclerView.run {
            if (size == 5) {
                layoutManager = getHLinearManager(this.context)
                adapter = adapter5
            } else {
                layoutManager = getLinearManager(this.context)
                adapter = adapter20

                // Caption text follows type, using the same typeFind indexes the adapters check.
                textView.text = when (type) {
                    typeFind[1] -> "收到鲜花最多的科研工作者"
                    typeFind[2] -> "被关注最多的科研工作者"
                    else -> "最新加入的科研工作者"
                }
            }
        }

        if (size == 5) {
            // Only the strip gets the sideways refresh header and callback.
            dataBinding.refreshLayout.setRefreshHeader(NiceRefreshHeader(requireContext()), 1)
            dataBinding.refreshLayout.setRefreshCallback(object : RefreshCallBack {
                override fun onLeftRefreshing() {
                    myToast("left")
                }

                // Pulling from the right opens FindActivity with the same type, then ends the
                // refresh at once without waiting for data.
                override fun onRightRefreshing() {
                    requireActivity()
                        .also { it.startActivity(Intent(it, FindActivity::class.java).putExtra(INTENT_ID, type)) }

                    dataBinding.refreshLayout.onRefreshComplete()
                }
            })
        }

        viewModel.list.observe(this) {
            list.clear()
            list.addAll(it)
            // The safe call skips notifying when no adapter is attached.
            dataBinding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // With no bundle, both values fall back to their defaults. A bundle without INTENT_DATA
        // gives getInt's default of 0, which selects the vertical list.
        type = args?.getString(INTENT_ID, typeFind[0]) ?: typeFind[0]
        size = args?.getInt(INTENT_DATA) ?: size
    }

    override fun load() {
        // Passes type and size to the view model, and results arrive through viewModel.list.
        viewModel.getList(type, size)
    }

}
