/*
 * Shows a community's companies as a paged list of cards. load() requests the list for the
 * community id taken from the arguments, and reaching the end of the list requests further pages
 * through the view model. Results arrive through viewModel.dynamic and are merged into one list
 * that backs the adapter. Tapping a card opens that company's detail screen.
 */
package com.peltanix.science.module.community

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.FragmentPersonDynamicBinding
import com.peltanix.science.module.community.vm.GroupCompanyModel
import com.peltanix.science.module.search.bean.ItemBrand
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.util.setBgColorCornerStroke
import com.peltanix.science.util.toCompanyDetail
import com.fenvenix.http.INTENT_ID

class CommunityCompanyFragment :
    BaseVmFragment<GroupCompanyModel, FragmentPersonDynamicBinding>() {
    /**
     * Stays -1 until arguments are set, and a null Bundle also leaves it at -1, so any request
     * then goes out with -1 as the id.
     */
    private var community_id = -1
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        community_id = args?.getInt(INTENT_ID) ?: -1
    }

    var page = 1
    override fun init() {
        dataBinding.refreshLayout.apply {
            // Pull-to-refresh is turned off, so only the load-more listener at the end of the list
            // changes page.
            setEnableRefresh(false)
            // The page counter is bumped before the request; a failed load steps it back, so the
            // next load asks for that page again.
            setOnLoadMoreListener {
                page++
                viewModel.getList(community_id, page)
            }
        }
        dataBinding.recyclerView.linearManager()
        dataBinding.recyclerView.adapter = object : RecyclerAdapter<ItemBrand>(
            requireContext(), list, R.layout.item_company_title
        ) {
            override fun setOnItemClickListener(data: ItemBrand): View.OnClickListener? {
                return View.OnClickListener {
                    requireActivity().toCompanyDetail(data)
                }
            }

            // Each card gets a rounded gray background and a white image frame with a thin border.
            // All sizes are multiplied by App.density; for example, 10 * 3 gives 30 px corners at
            // density 3.
            override fun bindData(holder: ViewHolder, data: ItemBrand) {
                setBgColorCorner(
                    holder.getView(R.id.root),
                    getResColor(R.color.gray_f6f7f8),
                    10 * App.density
                )
                val img = holder.getView(R.id.image) as ImageView
                setBgColorCornerStroke(
                    img,
                    Color.WHITE,
                    getResColor(R.color.gray_ef),
                    0.5F * App.density,
                    4 * App.density
                )
                // Glide is bound to this fragment, and the company placeholder shows until
                // data.image has loaded.
                Glide.with(this@CommunityCompanyFragment).load(data.image)
                    .placeholder(R.mipmap.share_company).into(img)
                (holder.getView(R.id.name) as TextView).text = data.name
            }
        }
        viewModel.dynamic.observeWith({
            // A refresh result replaces the list contents and any other result is appended; noMore
            // switches off further load-more once the result reports the end.
            if (isRefresh) {
                list.clear()
            }
            list.addAll(listData)
            dataBinding.refreshLayout.setNoMoreData(noMore)
            dataBinding.recyclerView.adapter?.notifyDataSetChanged()
        }) {
            // Only load-more failures roll page back, because refresh results are excluded.
            // finishLoadMore runs in every case so the load-more footer stops.
            if (!isSuccess && !isRefresh) page--
            dataBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Backs the adapter. It is changed only inside the observer above, and each change is followed
     * by notifyDataSetChanged.
     */
    private val list = arrayListOf<ItemBrand>()

    override fun getContentId(): Int {
        return R.layout.fragment_person_dynamic
    }

    override fun load() {
        // Does nothing until hasInit is true. The request here passes no page number, unlike the
        // load-more call.
        if (!hasInit)
            return
        viewModel.getList(community_id)
    }

}
